/*
 * Landlord profile data bound by fastjson: id, name, picture URL, intro, occupation,
 * authentication text and contact text.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

public class PreviewLandlord {

    @JSONField(name = "LandlordId")
    public String LandlordId;


    @JSONField(name = "LandlordName")
    public String LandlordName;


    @JSONField(name = "LandlordPicUrl")
    public String LandlordPicUrl;


    /**
     * ConnectType is an int, so a missing key yields 0; its codes are not defined here.
     */
    @JSONField(name = "ConnectType")
    public int ConnectType;


    @JSONField(name = "LandlordIntro")
    public String LandlordIntro;

    /**
     * 认证信息
     */
    @JSONField(name = "AuthenticationInfo")
    public String AuthenticationInfo;

    /**
     * 房东联系信息
     */
    @JSONField(name = "ConnectInfo")
    public String ConnectInfo;


    @JSONField(name = "Occupation")
    public String Occupation;

}
