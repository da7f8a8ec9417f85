/*
 * Result of a photo upload, mapping capitalized JSON keys onto lowercase fields: the stored
 * image's URL and id, or an error flag, code and message.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

//上传图片
public class HouseImage implements Serializable
{
    private static final long serialVersionUID = -2762509714983344437L;

    @JSONField(name = "ImageUrl")
    public String imageUrl;

    @JSONField(name = "ImageId")
    public long imageId;

    @JSONField(name = "ErrorCode")
    public String errorCode;

    @JSONField(name = "IsError")
    public boolean isError;

    @JSONField(name = "ErrorMessage")
    public String errorMessage;

}
