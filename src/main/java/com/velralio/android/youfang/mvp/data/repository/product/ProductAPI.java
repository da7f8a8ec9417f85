/*
 * Each constant holds a path name, a base URL part, a request type and a queue level, which the
 * networking layer reads through IHusky. getUrl asks Config for the server address on every call
 * and appends the stored URL part, so the address is looked up each time rather than fixed when
 * the enum loads.
 */
package com.velralio.android.youfang.mvp.data.repository.product;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * Guest-side house endpoints that the apartment API does not name: the filter panel and the house
 * detail. Same layout as the other endpoint enums.
 */
public enum ProductAPI implements IHusky {

    getFilterList("house/getFilterList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getProductDetails("house/getHouseDetail", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET);

    private String name;
    private String url;
    private ReqType type;
    private int queueLev;

    /**
     * Constants that give no queue level get 2.
     */
    ProductAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    ProductAPI(String name, String url, ReqType type, int queueLev) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queueLev = queueLev;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        return Config.getServerUrl() + url;
    }

    @Override
    public void setUrl(String url) {
        // Enum constants are shared, so this replaces the URL part for every later user of that
        // constant.
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    @Override
    public int getQueneLev() {
        return queueLev;
    }
}
