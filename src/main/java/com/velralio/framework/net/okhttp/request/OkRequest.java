/*
 * Represents one HTTP call: it keeps the options, callback and id, and hands itself to the
 * ELongOkHttp instance on execute or retry. getRequest builds the OkHttp Request in a fixed order.
 * First the URL is resolved, then the POST body is built, then headers are copied. For URLs that
 * NetUtils.isA accepts, headers are folded into the JSON params, and the plaintext is encrypted
 * with the AES key, wrapped in a JSON envelope and gzipped. cancel acts on the Call attached
 * through setCall.
 */
package com.velralio.framework.net.okhttp.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velralio.base.utils.BaseAppInfoUtil;
import com.velralio.base.utils.LogUtil;
import com.velralio.framework.net.dns.DNSParseManager;
import com.velralio.framework.net.dns.Tools;
import com.velralio.framework.net.okhttp.ELongOkHttp;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.process.ProcessUtils;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.rsasupport.RsaSupportManager;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkRequest implements IRequest {

    private static final String TAG = "OkRequest";
    //请求参数和回调函数
    private final BaseRequestOption reqOption;

    private final INetworkCallback responseCallback;

    private final int mId;
    //请求
    private Call call;
    //是否取消请求
    private boolean canceled;
    /*
     * 是否发送A请求
     */
    private boolean lowLevel;
    /*
     * 开始请求时间
     */
    private long startReqTime;
    /*
     * 是否使用http dns
     */
    private boolean isDNSPolicyUsed = false;

    public OkRequest(int id, BaseRequestOption reqOption,
                     INetworkCallback callback) {
        this.reqOption = reqOption;
        responseCallback = callback;
        mId = id;
        // With the base getHttpHeader, which creates the map when missing, the RSA support header
        // is in place before convertHeader2Body or initHeaders read the headers.
        RsaSupportManager.setRsaSupportHeader(reqOption, reqOption.getHttpHeader());
    }

    public boolean isLowLevel() {
        return lowLevel;
    }

    public void setLowLevel(boolean lowLevel) {
        this.lowLevel = lowLevel;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public void cancel() {
        // Does nothing until setCall has attached a Call. After that it marks the request
        // canceled, cancels the call and reports onCancel with this request.
        if (call != null) {
            canceled = true;
            call.cancel();
            responseCallback.onCancel(this);
        }
    }

    @Override
    public void cancelNow() {
        cancel();
    }

    /**
     * 重试时直接调用此处
     */
    @Override
    public void retry() {
        // Same path as execute: this same object, with its id and options, is handed to
        // ELongOkHttp again.
        startReq();
    }

    @Override
    public void execute() {
        startReq();
    }

    @Override
    public boolean isProcess() {
        // Always returns true after an empty log line, so isInNetworkProcess is always true as
        // well.
        LogUtil.i("");
        return true;

    }

    @Override
    public INetworkCallback getIResponseCallback() {
        return responseCallback;
    }

    @Override
    public boolean isInNetworkProcess() {
        return isProcess();
    }

    @Override
    public BaseRequestOption getReqOption() {
        return reqOption;
    }

    private void startReq() {
        ELongOkHttp.getInstance().execute(this);
    }


    private void initUrl(Request.Builder builder) {
        String url = this.reqOption.getUrl();
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http://" + url;
        }

        url = NetConfig.getHttpsUrl(url);
        reqOption.setUrl(url);

        // When HTTP-DNS returns an IP that differs from the host, the builder gets the IP URL plus
        // a Host header naming the original host. The stored option URL keeps the host name.
        if (DNSParseManager.isDomainPolicyOpen()) {
            String hostName;

            hostName = Tools.getHostName(url);
            String ip = DNSParseManager.parseHost2IP(hostName);

            if (!TextUtils.isEmpty(ip) && !ip.equals(hostName)) {
                try {
                    if (null != this.reqOption.getHttpHeader()) {
                        setDNSPolicyUsed(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                builder.addHeader("Host", hostName);
                url = Tools.getIpUrl(url, hostName, ip);
            }
        }

        builder.url(url);
    }

    /**
     * Copies only entries whose key and value are both non-empty, then sets the body's
     * Content-Type and adds Connection: close. From getRequest this runs after convertHeader2Body,
     * so isA requests copy only the replaced header map.
     */
    public void initHeaders(Request.Builder builder, String contentType) {
        Map<String, String> map = reqOption.getHttpHeader();
        if (map != null && map.size() > 0) {
            //TODO 等确认是否需要移除头部为空的情况，后续优化需要细化到各个Driver做各自的修改
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        // Removing first drops any Content-Type copied from the map, so a single value, matching
        // the body, is sent.
        builder.removeHeader("Content-Type");
        builder.addHeader("Content-Type", contentType);
        builder.addHeader("Connection", "close");
    }

    private static final String gzipContentType = "application/x-gzip";

    public Request getRequest() {
        Request.Builder builder = new Request.Builder();
        initUrl(builder);

        String contentType = "application/x-www-form-urlencoded";

        //post请求
        if (reqOption.getMethod() == ReqType.JAVA_POST_BODY.getMethod()) {
            RequestBody body;
            byte[] data;
            try {
                // convertHeader2Body runs before build so the headers are already folded into the
                // JSON params. An option that is not a RequestOption fails the cast and ends in
                // the IllegalStateException below.
                if (NetUtils.isA(reqOption.getUrl())) {//A请求包裹json
                    convertHeader2Body();
                    String plaintext = ((RequestOption) reqOption).build();
                    String ciphertext = ProcessUtils.encryptByKey(plaintext, RsaSupportManager.getAesKey(reqOption));
                    JSONObject itembj = new JSONObject();
                    // The envelope has ct fixed to 3, v set to the app version name and r set to
                    // the ciphertext; the whole JSON text is gzipped next.
                    itembj.put("ct", "3");
                    itembj.put("v", BaseAppInfoUtil.getVerName());
                    itembj.put("r", ciphertext);

                    data = itembj.toString().getBytes("utf-8");
                    contentType = gzipContentType;
                    //是否使用gzip
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // The stream is closed before toByteArray so the gzip trailer is part of the
                    // data.
                    GZIPOutputStream gos = new GZIPOutputStream(bos);
                    gos.write(data);
                    gos.flush();
                    gos.close();
                    data = bos.toByteArray();
                } else {
                    // Other POSTs send postData as given. updataGzip only changes the declared
                    // type to application/gzip and does not compress the bytes here.
                    data = reqOption.getPostData();

                    if (reqOption.isUpdataGzip())
                        contentType = "application/gzip";
                    else
                        contentType = "application/x-www-form-urlencoded";
                }

                body = RequestBody.create(MediaType.parse(contentType),
                        data);
                builder.method("POST", body);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while encoding, encrypting, casting or compressing aborts building
                // the request instead of sending a partial body.
                throw new IllegalStateException(e);
            }
        }

        initHeaders(builder, contentType);
        return builder.build();
    }

    /**
     * Example: headers {token: t, compress: x, "": y} give JSON params {head: {token: t}, body:
     * the previous params or {}}. The header map becomes only Accept-Charset utf-8 plus compress
     * from getCompress. Keys that also appear in that new map are left out of head. Exceptions are
     * only printed, leaving whatever state was reached.
     */
    private void convertHeader2Body() {
        try {
            Map<String, String> header = reqOption.getHttpHeader();
            JSONObject jsonParam = new JSONObject();
            JSONObject headerjb = new JSONObject();
            if (header != null) {
                Map<String, String> iheader = new HashMap<String, String>();
                iheader.put("Accept-Charset", "utf-8");
                iheader.put("compress", reqOption.getCompress());
                for (Iterator iterator = header.entrySet().iterator(); iterator
                        .hasNext(); ) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator
                            .next();
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        if (!iheader.containsKey(entry.getKey())) {
                            headerjb.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                JSONObject bo = ((RequestOption) reqOption).getJsonParam();
                if (bo == null) {
                    bo = new JSONObject();
                }
                jsonParam.put("head", headerjb);
                jsonParam.put("body", bo);
                ((RequestOption) reqOption).setJsonParam(jsonParam);
                reqOption.setHttpHeader(iheader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getStartReqTime() {
        return startReqTime;
    }

    public void setStartReqTime(long startReqTime) {
        this.startReqTime = startReqTime;
    }

    public boolean isDNSPolicyUsed() {
        return isDNSPolicyUsed;
    }

    public void setDNSPolicyUsed(boolean isDNSPolicyUsed) {
        this.isDNSPolicyUsed = isDNSPolicyUsed;
    }
}
