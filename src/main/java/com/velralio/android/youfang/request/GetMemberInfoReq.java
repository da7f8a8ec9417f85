/*
 * Member info request carrying an access token and a TagType that picks which info groups come
 * back.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

/**
 * 获取会员信息
 *
 */
public class GetMemberInfoReq extends RequestOption {
    public String AccessToken;// 后台需要(客户端暂时用不到)
    // 标签类型   0:个人信息1:基本信息2:房客账户信息4:房东账户信息8:通讯信息16:联系信息32:配置信息64:房客身份认证信息128:房东认证信息256:房东身份信息512:房东证件信息1024:房东头像信息(Photo)
    public Integer TagType;

    /**
     * Only delegates to the parent, adding no headers.
     */
    @Override
    public void setHttpHeader(Map<String, String> map) {
        super.setHttpHeader(map);
    }
}
