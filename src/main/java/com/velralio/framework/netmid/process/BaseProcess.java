/*
 * Fills a RequestOption with transport settings before it is sent. process copies the queue level
 * from the request's husky, sets the method given at construction, switches an http URL to https
 * when the option asks for it, builds the header map, and finally hands the option to
 * RsaSupportManager. Most header values come from one static ISessionClient shared by all
 * instances, which SetSessionClient must install first. The subclasses shown call super.process
 * first, then set the final URL and, for posts, the body.
 */
package com.velralio.framework.netmid.process;

import android.os.Build;
import android.text.TextUtils;

import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.rsasupport.RsaSupportManager;
import com.velralio.packer.helper.PackerNg;

import java.util.Map;
import java.util.UUID;

public class BaseProcess implements IProcess {
    /**
     * HTTP method code, as given by a ReqType's getMethod, applied to every request this instance
     * processes.
     */
    private int method;
    /**
     * Static, so one client serves every process object; setHeaders calls it directly, so it must
     * be set before the first request.
     */
    private static ISessionClient sessionInit;
    /**
     * A fresh UUID per setHeaders call, kept so subclasses can read the value sent as TraceId.
     */
    protected String traceID;

    /**
     * Format template with positional arguments: action (%1$s), compress flag as true or false
     * (%2$b) and random id (%3$s); the request data is appended after req=.
     */
    protected static final String DOTNET_PREFIX = "action=%1$s&compress=%2$b&randomId=%3$s&version=1.2&req=";
    /**
     * Query-string template: request data (%1$s), then random id (%2$s).
     */
    protected static final String JAVA_PREFIX = "?req=%1$s&randomId=%2$s";

    public BaseProcess(int method) {
        this.method = method;
    }

    @Override
    public void process(RequestOption requestOption) {
        // Order matters: setHttps rewrites the husky URL before subclasses read it, and the RSA
        // option is applied last, once method, URL and headers are in place.
        setQueneLev(requestOption);
        setMethod(requestOption);
        setHttps(requestOption);
        setHeaders(requestOption);
        RsaSupportManager.getInstance().setRsaSupportOption(requestOption);
    }

    private void setQueneLev(RequestOption requestOption) {
        requestOption.setQueneLev(requestOption.getHusky().getQueneLev());
    }

    private void setMethod(RequestOption requestOption) {
        requestOption.setMethod(method);
    }

    private void setHttps(RequestOption requestOption) {
        String url = requestOption.getHusky().getUrl();
        if (requestOption.isHttps() && url.startsWith("http://")) {
            requestOption.getHusky().setUrl(url.replace("http://", "https://"));
        }
    }

    protected void setHeaders(RequestOption requestOption) {
        Map<String, String> header = HttpHeader.getHttpHeader();
        traceID = UUID.randomUUID().toString();
        header.put("TraceId", traceID);
        header.put("compress", requestOption.getCompress());
        header.put("Content-Type", ProcessConfig.CONTENT_TYPE);
        header.put("Accept-Charset", ProcessConfig.ACCEPT_CHARSET);
        header.put("SessionToken", getSessionToken());
        header.put("DeviceId", getDeviceId());
        header.put("UserTraceId", sessionInit.getUserTraceId());
        header.put("Guid",sessionInit.getIMEI());
        //PhoneModel 中含控制字符(制表符除外)或非 ASCII 字符时替换为 unKnown
        String phoneModel = Build.MODEL;
        // Example: "Pixel 7" is sent unchanged, while a model containing é (0xE9) or a newline
        // (0x0A) is sent as unKnown; an empty or null model passes through as is.
        if (!TextUtils.isEmpty(phoneModel)) {
            int phoneModelLen = phoneModel.length();
            for (int i = 0; i < phoneModelLen; i++) {
                char ch = phoneModel.charAt(i);
                if((ch <= 0x1f && ch != 0x9) || ch >= 0x7f){
                    phoneModel = "unKnown";
                    break;
                }
             }
        }
		header.put("PhoneModel", phoneModel);
        header.put("Network", NetUtils.getNetworkTypeS(NetConfig.getContext()));
        header.put("longitude", sessionInit.getLongitude() + "");
        header.put("latitude", sessionInit.getLatitude() + "");
        header.put("cloudType", "eLong");
        String refId = PackerNg.getChannel();
        header.put("refid", refId);

        // Each optional session value is put when non-empty and its key removed otherwise, so no
        // empty header is sent for it.
        if (!TextUtils.isEmpty(sessionInit.getOuterFrom())) {
            header.put("OuterFrom", sessionInit.getOuterFrom());
        } else {
            header.remove("OuterFrom");
        }
        //InnerFrom
        if(!TextUtils.isEmpty(sessionInit.getInnerFrom())){
            header.put("InnerFrom", sessionInit.getInnerFrom());
        }else{
            header.remove("InnerFrom");
        }
        //Channel
        if(!TextUtils.isEmpty(sessionInit.getChannel())){
            header.put("Channel", sessionInit.getChannel());
        }else{
            header.remove("Channel");
        }
        //ChId
        if (!TextUtils.isEmpty(sessionInit.getChanneldId())) {
            header.put("ChId", sessionInit.getChanneldId());
        } else {
            header.remove("ChId");
        }
        //如果存在则加上
        if(!TextUtils.isEmpty(sessionInit.getMvtInfo())){
            header.put("MvtConfig" , sessionInit.getMvtInfo());
        }else{
            header.remove("MvtConfig");
        }
        if(!TextUtils.isEmpty(sessionInit.getCoorsys())){
            header.put("coorsys",sessionInit.getCoorsys());
        }else{
            header.remove("coorsys");
        }
        if(!TextUtils.isEmpty(sessionInit.getPositioning())){
            header.put("positioning",sessionInit.getPositioning());
        }else{
            header.remove("positioning");
        }

	    // add "ChannelId" -----------------start--------
		if (!TextUtils.isEmpty(sessionInit.getChanneldId()))
        {
            header.put("ChannelId", sessionInit.getChanneldId());
        }
        else
        {
	        header.put("ChannelId", "ewandroid");
        }

		// add "saviortraceid" --------begin-----------
	    if (!TextUtils.isEmpty(ProcessConfig.traceId)){
		    header.put("saviortraceid" , ProcessConfig.traceId);
	    }
	    // add "saviortraceid" --------end-----------

		header.put("dimension", sessionInit.getDimension());
        // The header map is attached only once it is complete.
        requestOption.setHttpHeader(header);
    }

    /**
     * Installs the session source shared by all instances; call it before processing any request.
     */
    public static final void SetSessionClient(ISessionClient session) {
        sessionInit = session;
    }

    /**
     * ProcessPostBody uses this key to encrypt the request body.
     */
    public String getAesKey(RequestOption requestOption) {
        return RsaSupportManager.getAesKey(requestOption);
    }

    /**
     * Null when no session client is installed; the two getters below behave the same way.
     */
    private static final String getSessionToken() {
        return sessionInit != null ? sessionInit.getSession() : null;
    }

    public static final String getDeviceId() {
        return sessionInit != null ? sessionInit.getDeviceId() : null;
    }

    public static final String getIMEI() {
        return sessionInit != null ? sessionInit.getIMEI() : null;
    }
}
