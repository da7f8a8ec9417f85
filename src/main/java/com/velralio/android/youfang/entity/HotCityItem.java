/*
 * Maps one hot-city JSON entry onto public fields, each @JSONField name matching its field name so
 * the capitalised keys are kept.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class HotCityItem {
    @JSONField(name = "CityId")
    public String CityId;
    @JSONField(name = "ImgUrl")
    public String ImgUrl;
    @JSONField(name = "CityName")
    public String CityName;
    @JSONField(name = "JianPin")
    public String JianPin;
    @JSONField(name = "PinYin")
    public String PinYin;

}
