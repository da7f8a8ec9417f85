package com.velralio.framework.netmid.response;

/**
 * A parsed server reply. T is the type of the raw content the reply keeps.
 */
public interface IResponse<T> {

    T getContent();

    void setContent(T content);

    String getErrorMessage();
}
