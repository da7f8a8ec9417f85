/*
 * Describes the hotel pay-token call for the IHusky network layer: its name, a POST body request
 * type, queue level 2, and a URL that falls back to PaymentConfig.SERVER_URL_HOTEL until setUrl
 * gives one.
 */
package com.velralio.paymentimpl;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.payment.PaymentConfig;

/**
 * 收银台之外的酒店支付接口，地址随 PaymentConfig.SERVER_URL_HOTEL
 */
public enum PaymentExtraApi implements IHusky {

    hotel_getPayToken("getPayToken", ReqType.JAVA_POST_BODY);

    private String name;
    /**
     * An enum constant is a single instance, so a URL set here applies to every use of
     * hotel_getPayToken.
     */
    private String url;
    private ReqType type;

    PaymentExtraApi(String name, ReqType type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        // The config value is read on each call, so changes to it apply while url is unset;
        // setUrl(null) returns to the fallback.
        return url != null ? url : PaymentConfig.SERVER_URL_HOTEL;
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
        return 2;
    }
}
