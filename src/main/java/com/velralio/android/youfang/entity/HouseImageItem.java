/*
 * Maps one house image JSON entry: a Chinese name, size and type codes, and two paths, with
 * @JSONField names matching the fields. HouseInfo lists these under HouseImages.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseImageItem implements Serializable {
    @JSONField(name = "ImageNameCn")
    public String ImageNameCn;

    @JSONField(name = "ImageSize")
    public int ImageSize;

    @JSONField(name = "ImageType")
    public int ImageType;

    @JSONField(name = "ImagePath")
    public String ImagePath;

    @JSONField(name = "UploadImagePath")
    public String UploadImagePath;
}
