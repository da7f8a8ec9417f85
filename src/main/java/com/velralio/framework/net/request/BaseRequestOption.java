/*
 * Holds one request's settings: URL, raw POST bytes, method code, header map, queue level, https
 * flag, compression name, AES session and two flags. Every getter carries JSONField(serialize =
 * false), so fastjson leaves these out when an option is serialized. The header map and
 * compression name are filled lazily on read. reset and getAction have no behavior in this class.
 */
package com.velralio.framework.net.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.rsasupport.RsaSupportService;

import java.util.HashMap;
import java.util.Map;

public class BaseRequestOption {
    /**
     * Levels run from 0 to 3, WATCH to IMMEDIATE. queneLev starts at 0, the WATCH value.
     */
    public static final int QUEUE_LEVEL_WATCH = 0;

    public static final int QUEUE_LEVEL_BACKGROUND = 1;

    public static final int QUEUE_LEVEL_FORGROUND = 2;

    public static final int QUEUE_LEVEL_IMMEDIATE = 3;
    /**
     * 请求url
     */
    private String url;
    /**
     * (json)请求传参内容
     */
    private byte[] postData;
    /**
     * 请求是post还是get
     */
    private int method;
    /*
     * 请求所需传递的参数
     */
    private Map<String, String> httpHeader;

    /*
     * 请求队列的优先级别
     */
    private int queneLev;

    /*
     * 是否为https
     */
    private boolean isHttps;

    /**
     * 数据压缩类型
     */
    private String compress;

    /*
     * rsa会话
     */
    private RsaSupportService.AesSession aesSession;
    /**
     * 是否需要加密body
     */
    private boolean aesNecessary = true;

    /*
     * 是否使用gzip压缩数据
     */
    private boolean updataGzip = false;

    /**
     * Known compression names; getCompress falls back to GZIP when none is set.
     */
    public interface CompressType {
        String LZSS = "lzss";
        String GZIP = "gzip";
    }

    /**
     * 获取http请求头
     *
     * @return 返回以Key-Value形式配置的http请求头
     */
    @JSONField(serialize = false)
    public Map<String, String> getHttpHeader() {
        // Created on first read, so callers never get null and can add entries directly. After
        // setHttpHeader(null), the next read starts a fresh empty map.
        if (httpHeader == null) {
            httpHeader = new HashMap<String, String>();
        }
        return httpHeader;
    }

    /**
     * 设置基本的http头
     *
     * @param header
     */
    public void setHttpHeader(Map<String, String> header) {
        // Stores the caller's map itself, so later changes through either reference are shared.
        httpHeader = header;
    }

    @JSONField(serialize = false)
    public String getUrl() {
        return url;
    }

    /**
     * 设置基本的请求参数
     *
     * @param url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @JSONField(serialize = false)
    public byte[] getPostData() {
        // Returns the stored array itself, not a copy.
        return postData;
    }

    /**
     * 设置基本的post请求参数
     */
    public void setPostData(byte[] postData) {
        this.postData = postData;
    }

    @JSONField(serialize = false)
    public int getMethod() {
        // A plain int code, compared in OkRequest against ReqType.JAVA_POST_BODY.getMethod(); it
        // defaults to 0.
        return method;
    }

    /**
     * 设置基本的请求的方式
     */
    public void setMethod(int method) {
        this.method = method;
    }

    @JSONField(serialize = false)
    public int getQueneLev() {
        return queneLev;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    @JSONField(serialize = false)
    public boolean isHttps() {
        return isHttps;
    }

    public void setHttps(boolean isHttps) {
        this.isHttps = isHttps;
    }

    @JSONField(serialize = false)
    public String getCompress() {
        // A null value is replaced by gzip and stored, so the default sticks. OkRequest sends this
        // value as the compress header of isA requests.
        if (compress == null) {
            compress = CompressType.GZIP;
        }
        return compress;
    }

    public void setCompress(String compress) {
        this.compress = compress;
    }

    @JSONField(serialize = false)
    public RsaSupportService.AesSession getAesSession() {
        return aesSession;
    }

    public void setAesSession(RsaSupportService.AesSession aesSession) {
        this.aesSession = aesSession;
    }

    public void reset() {
    }

    @JSONField(serialize = false)
    public boolean isAesNecessary() {
        return aesNecessary;
    }

    public void setAesNecessary(boolean aesNecessary) {
        this.aesNecessary = aesNecessary;
    }

    @JSONField(serialize = false)
    public String getAction() {
        return null;
    }

    @JSONField(serialize = false)
    public boolean isUpdataGzip() {
        // Starts false. In OkRequest it only switches the declared Content-Type of non-isA POSTs
        // to application/gzip.
        return updataGzip;
    }

    public void setUpdataGzip(boolean updataGzip) {
        this.updataGzip = updataGzip;
    }


}
