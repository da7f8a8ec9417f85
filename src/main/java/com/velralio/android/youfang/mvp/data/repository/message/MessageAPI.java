/*
 * Endpoint table for message and chat requests. Each constant holds a path as its name, a base URL
 * constant and a request type. Its queue level is 2, through the three-argument constructor.
 * getUrl builds the final address by putting Config.getServerUrl() in front of the stored URL.
 */
package com.velralio.android.youfang.mvp.data.repository.message;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * IHusky实现类，专用于消息相关的接口
 *
 */

public enum MessageAPI implements IHusky {
    //消息列表信息
    getMessageList("houseMessage/getMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    //消息类别列表信息
    getMessageListByType("houseMessage/getMessageListByType", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    //消息列表删除
    removeMessageList("im/removeMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),

    //和某人的对话记录
    getOneUserMessageList("im/getOneUserMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    //和某人的未读消息
    getUnReadMessageList("im/getUnReadMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    //发送消息
    insertMessage("im/insertMessage", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY);

    private String name;
    private String url;
    private ReqType type;
    private int queueLev;

    /**
     * Every constant above uses this constructor, so each has queue level 2.
     */
    MessageAPI(String _name, String _url, ReqType _type) {
        this(_name, _url, _type, 2);
    }

    MessageAPI(String _name, String _url, ReqType _type, int _queueLev) {
        name = _name;
        url = _url;
        type = _type;
        queueLev = _queueLev;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants exist once per process, so each setter changes that endpoint for every user
     * of it until the value is set again.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The stored value is the base URL constant, not the path. For example, getMessageList returns
     * Config.getServerUrl() followed by SERVER_URL_HOUSE.
     */
    public String getUrl() {
        return Config.getServerUrl() + url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ReqType getType() {
        return type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    public void setQueueLev(int queueLev) {
        this.queueLev = queueLev;
    }

    /**
     * Returns the same value that setQueueLev stores.
     */
    public int getQueneLev() {
        return queueLev;
    }

    /**
     * Prints the raw url field, so the Config.getServerUrl() prefix that getUrl adds is absent
     * here.
     */
    @Override
    public String toString() {
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }
}
