/*
 * Plain entity for one logged request, which DebugReqInfoDao maps to table columns by position:
 * id, protocol, host, server url, method, params, headers, state, response, error message and time
 * stamp. The no-argument constructor stamps the creation time. The full constructor is used by the
 * DAO when it reads a row and takes every value, null included, as given.
 */
package com.velralio.framework.net.debug;

/**
 * One logged request (table "DEBUG_REQ_INFO").
 */
public class DebugReqInfo {

    /**
     * Null until the entity is inserted; the DAO then sets it to the new row id.
     */
    private Long id;
    private String protocol;
    private String host;
    private String serverurl;
    private String method;
    private String params;
    private String headers;
    private String state;
    private String response;
    private String errorMsg;
    /**
     * Milliseconds since the epoch. The no-argument constructor fills it from
     * System.currentTimeMillis, and it can be null when read from a row whose column is NULL.
     */
    private Long timeStamp;

    public DebugReqInfo() {
        this.timeStamp = System.currentTimeMillis();
    }

    /**
     * Called by readEntity with cursor values in column order. A null argument stands for a NULL
     * column.
     */
    public DebugReqInfo(Long id, String protocol, String host, String serverurl, String method, String params,
                        String headers, String state, String response, String errorMsg, Long timeStamp) {
        this.id = id;
        this.protocol = protocol;
        this.host = host;
        this.serverurl = serverurl;
        this.method = method;
        this.params = params;
        this.headers = headers;
        this.state = state;
        this.response = response;
        this.errorMsg = errorMsg;
        this.timeStamp = timeStamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getServerurl() {
        return serverurl;
    }

    public void setServerurl(String serverurl) {
        this.serverurl = serverurl;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
