/*
 * Describes one GET request for the network layer through IHusky. It is built like the login
 * requests: name, stored address, request type, and a queue level of 2 by default.
 */
package com.velralio.android.specialhouse;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum OrderApi implements IHusky {
    getOrderLog("order/orderLog",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_GET);

    private String name;
    private String url;
    private ReqType type;
    private int queueLev;

    OrderApi(String name,String url,ReqType type){
        this(name,url,type,2);
    }

    OrderApi(String name,String url,ReqType type,int queRate){
        this.name = name;
        this.url = url;
        this.type = type;
        this.queueLev = queRate;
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
        // Built at each call from Config.getServerUrl() plus the stored address; setUrl replaces
        // only the stored part, never the prefix.
        return Config.getServerUrl() +url;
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

    /**
     * Changes the level on this shared constant for every caller.
     */
    public void setQueueLev(int queueLev) {
        this.queueLev = queueLev;
    }

    @Override
    public int getQueneLev() {
        return queueLev;
    }

    @Override
    public String toString() {
        return name + " " +url+" " +type+ " queneLev:" + getQueneLev();
    }
}
