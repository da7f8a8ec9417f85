/*
 * Declares the payment module's extra endpoint, getPayToken, as an IHusky constant that holds a
 * name, path, request type and queue level.
 */
package com.velralio.android.youfang.payment;

import com.velralio.android.youfang.ApiConfig;
import com.velralio.framework.netmid.api.ReqType;

/**
 * 支付模块扩展网络请求api
 */
public enum PaymentExtraApi implements
        com.velralio.framework.netmid.api.IHusky {
    getPayToken("order/getToken", ApiConfig.API_PATH, ReqType.JAVA_GET);

    /** API名称 */
    private String name;

    /** API路径 */
    private String url;

    /** 请求类型 */
    private ReqType type;

    /** 优先级 */
    private int queneLevel;

    PaymentExtraApi(String name, String url, ReqType type) {
        // Defaults the queue level to 2 when none is given.
        this(name, url, type, 2);
    }

    PaymentExtraApi(String name, String url, ReqType type, int queneLevel) {
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLevel);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // The full URL joins ApiConfig.BASE_URL with the stored path, and the name is not part of
        // it here.
        return ApiConfig.BASE_URL + url;
    }

    @Override
    public void setUrl(String url) {
        // setUrl changes the path for every user of this constant, since enum values are shared
        // singletons.
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    @Override
    public int getQueneLev() {
        return queneLevel;
    }

    public void setQueneLev(int queneLev) {
        this.queneLevel = queneLev;
    }

    @Override
    public String toString() {
        // toString shows the stored path, not the full URL from getUrl.
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }
}
