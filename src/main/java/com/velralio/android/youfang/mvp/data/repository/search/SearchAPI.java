/*
 * Describes search suggestion endpoints as IHusky constants, each pairing a request path, a base
 * URL, a request type and a queue level.
 */
package com.velralio.android.youfang.mvp.data.repository.search;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum SearchAPI implements IHusky {

    /**
     * All three use the three-argument constructor, so each is a GET on the house server at queue
     * level 2.
     */
    houseSuggestV("suggest/houseSuggestV", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    houseSuggestNew("suggest/houseSuggestNew", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    searchSuggest("suggest/searchSuggest", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET);

    private String name;
    private String url;
    private ReqType type;
    private int queueLev;

    SearchAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    SearchAPI(String name, String url, ReqType type, int queueLev) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queueLev = queueLev;
    }

    /**
     * Returns the path, such as "suggest/houseSuggestV", not the constant name from name().
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so setters change the value for every user of
     * that constant.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        return Config.getServerUrl() + url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return this.type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    public void setQueueLev(int queueLev) {
        this.queueLev = queueLev;
    }

    @Override
    public int getQueneLev() {
        return queueLev;
    }

    @Override
    public String toString() {
        return this.name + " " + this.url + " "
                + this.type + " queneLev:" + getQueneLev();
    }
}
