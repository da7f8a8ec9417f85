/*
 * Enumerates request descriptors that the network layer reads through IHusky. Each constant holds
 * a name, an address argument, a request type and a queue level. The three-argument constructor
 * passes a queue level of 2. getUrl builds the full address at each call from
 * Config.getServerUrl() plus the stored address, so a server switch made after startup is picked
 * up.
 */
package com.velralio.android.specialhouse;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum LoginApi implements IHusky {



    pluginLogin("account/elongPluginLogin", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    bindingUserId2PushService("houseMessage/saveUserRelation",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    ;

    private String name;
    private String url;
    private ReqType type;
    private int queueLev;

    LoginApi(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    LoginApi(String name, String url, ReqType type, int queRate) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queueLev = queRate;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so every setter here changes that value for all
     * later users of the constant in the process.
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
        return type;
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
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }
}
