/*
 * Holds one house image from JSON: its id and URL, with an IsError flag and an error code and
 * message. The Java fields are lower camel case, and the annotations keep the capitalized JSON
 * keys.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseImage implements Serializable{
    private static final long serialVersionUID = -2762509714983344437L;
    @JSONField(name = "ErrorMessage")
    public String errorMessage;
    @JSONField(name = "ErrorCode")
    public String errorCode;
    @JSONField(name = "ImageId")
    public long imageId;
    @JSONField(name = "ImageUrl")
    public String imageUrl;
    @JSONField(name = "IsError")
    public boolean isError;
}
