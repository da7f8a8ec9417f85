package com.velralio.finger;

import com.velralio.base.config.BaseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * 设备指纹上报接口
 */
public enum FingerApi implements IHusky {
    sendFingerPrint("fingerprint/send", BaseConstants.BaseServer.SERVER_URL_ONLINE, ReqType.JAVA_POST_BODY);

    private String name;
    private String url;
    private ReqType type;

    FingerApi(String name, String url, ReqType type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    @Override
    public int getQueneLev() {
        return 0;
    }
}
