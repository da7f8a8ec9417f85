package com.velralio.framework.netmid.api;

/**
 * One endpoint: path (name), base address (url), request type and queue level.
 */
public interface IHusky {

    String getName();

    String getUrl();

    void setUrl(String url);

    ReqType getType();

    int getQueneLev();
}
