/*
 * Describes the payment-token endpoint for the network layer: its name, path, request type and
 * queue level.
 */
package com.velralio.android.specialhouse.payment;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum PaymentExtraApi implements IHusky {

    getPayToken("order/getToken", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET);

    private String name;
    private String url;
    private ReqType type;
    private int queneLev;

    PaymentExtraApi(String name, String url, ReqType type) {
        // Constants created without an explicit queue level get 2.
        this(name, url, type, 2);
    }

    PaymentExtraApi(String name, String url, ReqType type, int queneLev) {
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLev);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The setters change the enum constant itself, so every request that uses it sees any change.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // The stored url is appended to Config.getServerUrl() on every call, so a changed server
        // address takes effect without rebuilding the constant.
        return Config.getServerUrl() + url;

    }

    @Override
    public void setUrl(String url) {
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
        return this.queneLev;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    public String toString() {
        // Prints the stored url without the server prefix.
        return this.name + " " + this.url + " " + this.type + " queneLev:" + getQueneLev();
    }

}
