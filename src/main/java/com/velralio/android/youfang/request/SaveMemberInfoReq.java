/*
 * Request to save a member's nickname, sex, intro and birthday with an access token; the header
 * override only forwards to RequestOption.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

/**
 * 保存用户信息 请求
 */
public class SaveMemberInfoReq extends RequestOption {
    public String AccessToken;

    /**昵称**/
    public String NickName;

    /**性别**/
    public int Sex;

    /**自我简介**/
    public String Intro;

    /**生日**/
    public String Brith;

    @Override
    public void setHttpHeader(Map<String, String> header) {
        super.setHttpHeader(header);
    }
}
