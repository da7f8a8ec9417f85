/*
 * Single-constant enum naming the fingerprint endpoint; the constant carries a path, a request
 * type and an optional address override.
 */
package com.velralio.finger;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * 设备指纹上报接口
 * Unless set, the address is the host's current server address.
 */
public enum FingerApi implements IHusky {
    sendFingerPrint("fingerprint/send", ReqType.JAVA_POST_BODY);

    private String name;
    private String url;
    private ReqType type;

    FingerApi(String name, ReqType type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        // Until setUrl is called, or after it is set back to null, the address falls back to
        // AppConstants.SERVER_URL, read on each call.
        return url != null ? url : AppConstants.SERVER_URL;
    }

    @Override
    public void setUrl(String url) {
        // Enum constants are single shared instances, so an address set here applies to every
        // later use of the constant.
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
