/*
 * Carries the measurements of one network request, from host and timing through response data to
 * the device's carrier, location and address, as a NetBean that is also Serializable. Every field
 * is a reference type, so a value never set stays null rather than zero. The status field carries
 * fastjson's JSONField(serialize = false), so it stays on the object but is left out when fastjson
 * writes it as JSON. The three constructors set nothing, only the request ID, or every field, and
 * the getters and setters read and write the fields directly.
 */
package com.velralio.walleapm.harvest.elongimpl.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.walleapm.harvest.NetBean;

import java.io.Serializable;

/**
 * 默认实现的数据对象类
 * 
 */
public class ElongNetMesInfo extends NetBean implements Serializable {

    /**
     * Request identifier, also the only field set by the single-argument constructor; like the
     * rest, it is null until set.
     */
    private String requestID;
    /** 请求域名 */
    private String requestHost;
    /** 服务器IP地址 */
    private String serverIP;
    /** DNS解析地址 */
    private String dnsHost;
    /** 服务路径 */
    private String serviceURL;
    /** 端口 */
    private String port;
    /** 请求协议方式 */
    private String scheme;
    /** 是否为 webview 请求 */
    private String isWebView;
    /** 开始请求时间戳 毫秒 */
    private Long startRequestTime;
    /** dns解析时间 seconds */
    private Double dnsTime;
    /** connection time seconds */
    private Double connectionTime;
    /** 收到第一包的时间 seconds */
    private Double firstPacketTime;
    /** request to finish requst time seconds */
    private Double totalTime;
    /** 请求应答的字节 */
    private Long totalResponseBytes;
    /** request result status code */
    private Integer httpStatusCode;
    /** request method http code post get */
    private String httpMethod;
    /** mobile carrier 移动运营商 */
    private String mobileCarrier;
    /** 网络接入技术 */
    private String radioAccessTechnology;
    /** curent address country */
    private String currentCountry;
    /** curent address province */
    private String currentProvince;
    /** curent address city */
    private String currentCity;
    /** 终端IP 地址 */
    private String deviceIPAddress;
    /** 请求参数 */
    private String queryStr;
    /** 应答header */
    private String responseHeader;
    /** 应答body */
    private String responseStr;
    /** 异常描述 */
    private String networkErrorDes;
    /** longitude 经度 */
    private String longitude;
    /** latitude 纬度 */
    private String latitude;
    /** 网络类型 */
    private String networkType;

    /** request body */
    private String requestBody;
    /** the header of request */
    private String requestHeader;
    /** 状态 */
    @JSONField(serialize = false)
    private Integer status;

    /**
     * Leaves every field null for the setters to fill.
     */
    public ElongNetMesInfo() {
        super();
    }

    /**
     * Keys the object by request ID alone and leaves every other field null.
     */
    public ElongNetMesInfo(String requestID) {
        super();
        this.requestID = requestID;
    }

    /**
     * Parameters follow field order except near the end, where requestHeader comes before
     * requestBody even though requestBody is declared first. Pass them in the parameter order
     * shown, or the two values end up swapped.
     */
    public ElongNetMesInfo(String requestID,

            String requestHost,

            String serverIP,

            String dnsHost,

            String serviceURL,

            String port,

            String scheme,

            String isWebView,

            Long startRequestTime,

            Double dnsTime,

            Double connectionTime,

            Double firstPacketTime,

            Double totalTime,

            Long totalResponseBytes,

            Integer httpStatusCode,

            String httpMethod,

            String mobileCarrier,

            String radioAccessTechnology,

            String currentCountry,

            String currentProvince,

            String currentCity,

            String deviceIPAddress,

            String queryStr,

            String responseHeader,

            String responseStr,

            String networkErrorDes,

            String longitude,

            String latitude,
            String networkType,
            String requestHeader,

            String requestBody,

            Integer status) {
        // The superclass constructor runs first, then each argument is stored as given, nulls
        // included.
        super();
        this.requestID = requestID;
        this.requestHost = requestHost;
        this.serverIP = serverIP;
        this.dnsHost = dnsHost;
        this.serviceURL = serviceURL;
        this.port = port;
        this.scheme = scheme;
        this.isWebView = isWebView;
        this.startRequestTime = startRequestTime;
        this.dnsTime = dnsTime;
        this.connectionTime = connectionTime;
        this.firstPacketTime = firstPacketTime;
        this.totalTime = totalTime;
        this.totalResponseBytes = totalResponseBytes;
        this.httpStatusCode = httpStatusCode;
        this.httpMethod = httpMethod;
        this.mobileCarrier = mobileCarrier;
        this.radioAccessTechnology = radioAccessTechnology;
        this.currentCountry = currentCountry;
        this.currentProvince = currentProvince;
        this.currentCity = currentCity;
        this.deviceIPAddress = deviceIPAddress;
        this.queryStr = queryStr;
        this.responseHeader = responseHeader;
        this.responseStr = responseStr;
        this.networkErrorDes = networkErrorDes;
        this.longitude = longitude;
        this.latitude = latitude;
        this.networkType = networkType;
        this.requestHeader = requestHeader;
        this.requestBody = requestBody;
        this.status = status;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getRequestHost() {
        return requestHost;
    }

    public void setRequestHost(String requestHost) {
        this.requestHost = requestHost;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getDnsHost() {
        return dnsHost;
    }

    public void setDnsHost(String dnsHost) {
        this.dnsHost = dnsHost;
    }

    public String getServiceURL() {
        return serviceURL;
    }

    public void setServiceURL(String serviceURL) {
        this.serviceURL = serviceURL;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Stores text rather than a boolean, so any string is accepted, not only "true" or "false".
     */
    public String getIsWebView() {
        return isWebView;
    }

    public void setIsWebView(String isWebView) {
        this.isWebView = isWebView;
    }

    /**
     * Returns a boxed Long; assigning it to a long unboxes it and throws NullPointerException when
     * the value was never set.
     */
    public Long getStartRequestTime() {
        return startRequestTime;
    }

    /**
     * A primitive long argument is autoboxed, so callers may pass either form.
     */
    public void setStartRequestTime(Long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    /**
     * Like the other Double durations, this is null until set, and unboxing an unset value throws
     * NullPointerException.
     */
    public Double getDnsTime() {
        return dnsTime;
    }

    public void setDnsTime(Double dnsTime) {
        this.dnsTime = dnsTime;
    }

    public Double getConnectionTime() {
        return connectionTime;
    }

    public void setConnectionTime(Double connectionTime) {
        this.connectionTime = connectionTime;
    }

    public Double getFirstPacketTime() {
        return firstPacketTime;
    }

    public void setFirstPacketTime(Double firstPacketTime) {
        this.firstPacketTime = firstPacketTime;
    }

    public Double getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Double totalTime) {
        this.totalTime = totalTime;
    }

    public Long getTotalResponseBytes() {
        return totalResponseBytes;
    }

    public void setTotalResponseBytes(Long totalResponseBytes) {
        this.totalResponseBytes = totalResponseBytes;
    }

    /**
     * Null until a code is set; comparing the result with an int such as 200 unboxes it, which
     * throws NullPointerException when it is null.
     */
    public Integer getHttpStatusCode() {
        return httpStatusCode;
    }

    /**
     * Accepts an int through autoboxing, as well as an Integer or null.
     */
    public void setHttpStatusCode(Integer httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public String getMobileCarrier() {
        return mobileCarrier;
    }

    public void setMobileCarrier(String mobileCarrier) {
        this.mobileCarrier = mobileCarrier;
    }

    public String getRadioAccessTechnology() {
        return radioAccessTechnology;
    }

    public void setRadioAccessTechnology(String radioAccessTechnology) {
        this.radioAccessTechnology = radioAccessTechnology;
    }

    public String getCurrentCountry() {
        return currentCountry;
    }

    public void setCurrentCountry(String currentCountry) {
        this.currentCountry = currentCountry;
    }

    public String getCurrentProvince() {
        return currentProvince;
    }

    public void setCurrentProvince(String currentProvince) {
        this.currentProvince = currentProvince;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getDeviceIPAddress() {
        return deviceIPAddress;
    }

    public void setDeviceIPAddress(String deviceIPAddress) {
        this.deviceIPAddress = deviceIPAddress;
    }

    public String getQueryStr() {
        return queryStr;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }

    public String getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(String responseHeader) {
        this.responseHeader = responseHeader;
    }

    public String getResponseStr() {
        return responseStr;
    }

    public void setResponseStr(String responseStr) {
        this.responseStr = responseStr;
    }

    public String getNetworkErrorDes() {
        return networkErrorDes;
    }

    /**
     * The error is kept as a description string, not as an exception object.
     */
    public void setNetworkErrorDes(String networkErrorDes) {
        this.networkErrorDes = networkErrorDes;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Latitude and longitude are stored as strings, not numbers, so no range is checked here.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(String requestHeader) {
        this.requestHeader = requestHeader;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * A bean rebuilt from fastjson output sees null here, because the field is left out of the
     * JSON even though it is readable in memory.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Setting this value does not change what fastjson writes.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

}
