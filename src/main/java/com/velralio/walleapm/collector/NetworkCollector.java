/*
 * Gathers the fields of one network request into key/value data and hands them to the network
 * manager, reading request and response details from whichever client library made the call
 * through an IHttpConnectProxy. A request moves through onRequestStart, an optional
 * onRequestResponse, and then one of onRequestComplete, onRequestError, onWebViewReceivedError,
 * onRequestDisconnect or setReceiveByteCount, each of which calls onRequestComplete in its normal
 * path. Three flags make start, response and completion each take effect at most once, and
 * isComplete also stops errors after completion. commitNetData forwards only data carrying a
 * status code or exception.
 */
package com.velralio.walleapm.collector;

import android.os.Looper;
import android.text.TextUtils;

import com.velralio.base.service.JsonService;
import com.velralio.walleapm.WalleContext;
import com.velralio.walleapm.collector.networkproxy.IHttpConnectProxy;
import com.velralio.walleapm.exception.ExceptionHandler;
import com.velralio.walleapm.exception.WalleExceptionReporter;
import com.velralio.walleapm.harvest.NetBean;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

public class NetworkCollector extends BaseNetCollector {

    private String id = "";

    private NetBean netBean;

    /**
     * Guards onRequestResponse so that response fields are taken from the first call only.
     */
    private boolean isReqRespCheck;

    /**
     * Protected so subclasses can set it directly; once true, it is never reset in this class.
     */
    protected boolean isReqStarted;

    protected boolean isComplete;

    //{{构造方法
    public NetworkCollector(String id) {
        super();
        this.id = id;
        // The id is stored in the collected data from construction, so it travels with the data
        // before any request event.
        collect("id", id);
    }
    //}}

    /**
     * 网络请求开始
     *
     * @param iHttpConnectProxy
     */
	public void onRequestStart(IHttpConnectProxy iHttpConnectProxy) {
        // A second start or a null proxy leaves the collected data untouched.
        if (isReqStarted() || iHttpConnectProxy == null) {
            return;
        }
        // Recorded before any parsing, so a malformed URL still leaves a start time.
        collect(NetCollectorConstants.REQUEST_STARTTIME, "" + System.currentTimeMillis());

        //请求开始
        isReqStarted = true;

        String host = "";
        String urlhost = "";
        String providhost = "";
        try {
            // 解析url
            try {
                URL url = new URL(iHttpConnectProxy.getRequestUrl());
                urlhost = url.getHost();
                // Takes the first value of the Host request header, or an empty string if the
                // header is absent.
                providhost = iHttpConnectProxy.getRequestHeaders().get("Host") == null ? "" :(iHttpConnectProxy.getRequestHeaders().get("Host")).get(0);

                //Http头部的Host字段非空时优先使用，否则使用Url的Host
                host = TextUtils.isEmpty(providhost) ? urlhost: providhost;

                collect(NetCollectorConstants.REQUEST_URLPROTOCOL, url.getProtocol());
                collect(NetCollectorConstants.REQUEST_URLHOST, host);
                collect(NetCollectorConstants.REQUEST_URLPATH, url.getPath());
                // The query key is left out entirely when the URL has none.
                if (url.getQuery() != null) {
                    collect(NetCollectorConstants.REQUEST_QUERYSTRING, url.getQuery());
                }
                collect(NetCollectorConstants.REQUEST_PORT, String.valueOf(getReuqestPort(url)));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }


            // 解析IP
            try {
                //ip域名解析只在非主线程进行
                long t0 = System.currentTimeMillis();
                // The blocking name lookup runs only off the main thread; on the main thread no
                // DNS IP is stored and the measured time is close to zero.
                if(Looper.myLooper()!=Looper.getMainLooper()){
                    InetAddress addr = InetAddress.getByName(host);
                	collect(NetCollectorConstants.REQUEST_DNS_IP, addr.getHostAddress());
                }
                long t1 = System.currentTimeMillis();
                long dnsUseTime = t1-t0;

                //当http头部的Host字段非空且不等于Url的Host值时，Url的Host即为服务器IP
                if(!TextUtils.isEmpty(providhost) && !urlhost.equals(providhost)){
                    // Reached when a non-empty Host header differs from the URL host. Example: the
                    // URL host is a literal address and the header names the site, so the URL host
                    // is stored as the server IP and the DNS time is forced to 0.
                    collect(NetCollectorConstants.REQUEST_SERVER_IP, urlhost);
                    collect(NetCollectorConstants.REQUEST_DNS_TIME, "0");
                } else{
                    collect(NetCollectorConstants.REQUEST_DNS_TIME, "" + dnsUseTime);
                }

            } catch (UnknownHostException e) {
                e.printStackTrace();
            }

            // Reached even when the URL parsing or the lookup failed, since each of those has its
            // own catch.
            collect(NetCollectorConstants.REQUEST_METHOD, iHttpConnectProxy.getRequestMethod());
        } catch (Exception e) {
            WalleExceptionReporter.reportException("onRequestStart", e);
        }
    }

    /**
     * 请求返回
     *
     * @param iHttpConnectProxy
     */
    public void onRequestResponse(IHttpConnectProxy iHttpConnectProxy) {
        if (isReqRespCheck)
            return;
        isReqRespCheck = true;
        try {
            long receivetime = System.currentTimeMillis();
            collect(NetCollectorConstants.RESPONSE_GETTIME, "" + receivetime);
            collect(NetCollectorConstants.RESPONSE_STATUSCODE, "" + iHttpConnectProxy.getResponseCode());
            collect(NetCollectorConstants.RESPONSE_HEADER, iHttpConnectProxy.getResponseHeaders());
            collect(NetCollectorConstants.RESPONSE_BODY, iHttpConnectProxy.getResponseBody());
            long charseize = iHttpConnectProxy.getContentLength();
            // Proxies return -1 for an unknown length, so nothing is stored in that case; a length
            // of 0 is still kept.
            if (charseize >= 0) {
                collect(NetCollectorConstants.REQUEST_BYTESRECEIVE, "" + charseize);
            }
        } catch (Exception e) {
            WalleExceptionReporter.reportException("onRequestResponse", e);
        }

    }

    /**
     * 获取端口号
     *
     * @param uRL
     * @return
     */
    protected int getReuqestPort(URL uRL) {
        int port = uRL.getPort();
        if (port == -1) {
            if ("http".equals(uRL.getProtocol())) {
                port = 80;
            } else if ("https".equals(uRL.getProtocol())) {
                port = 443;
            }
        }
        return port;
    }

    /**
     * 请求结束，三个节点之一，提交
     */
    public void onRequestComplete() {

        if (isComplete())
            return;
        // Set before collecting, so a failure below still prevents a second commit.
        isComplete = true;
        try {
            collect(NetCollectorConstants.REQUEST_STATE, "" + NetCollectorConstants.REQUESTSTATE_COMPLETE);
            collect(NetCollectorConstants.REQUEST_ENDTIME, "" + System.currentTimeMillis());
            commitNetData();
        } catch (Exception e) {
            WalleExceptionReporter.reportException("onRequestComplete", e);
        }

    }

    /**
     * 数据回传
     */
    @Override
    public void commitNetData() {
        // Data with neither a status code nor an exception is not forwarded, which drops a request
        // that has only started.
        if (!TextUtils.isEmpty(getCollectData().get(NetCollectorConstants.RESPONSE_STATUSCODE)) || !TextUtils.isEmpty(getCollectData().get(NetCollectorConstants.REQUEST_EXCEPTION))) {
            WalleContext.getInstance().getINetManager().commitNetData(this);
        }
    }

    /**
     * 请求错误，三个节点之一，提交
     *
     * @param iHttpConnectProxy
     */
    public void onRequestError(IHttpConnectProxy iHttpConnectProxy, Throwable e) {
        if (isComplete())
            return;
        try {
            int errorCode = ExceptionHandler.exceptionToErrorCode(e);
            // An interrupted request is discarded: the collected data is cleared and the request
            // is not marked complete, so this call makes no commit.
            if (errorCode == -1111) {// 网络请求被打断时返回-1111，丢弃
                getCollectData().clear();
                return;
            }
            collect(NetCollectorConstants.RESPONSE_STATUSCODE, "" + iHttpConnectProxy.getResponseCode());
            collect(NetCollectorConstants.REQUEST_EXCEPTION, "" + errorCode);
            collect(NetCollectorConstants.REQUEST_HEADERS, JsonService.toJsonString(iHttpConnectProxy.getRequestHeaders()));
            collect(NetCollectorConstants.REQUEST_BODY, iHttpConnectProxy.getRequestBody());
        } catch (Exception e2) {
            WalleExceptionReporter.reportException("onRequestError", e2);
        }
        // Runs even if collecting the error fields threw, so the request is still marked complete.
        onRequestComplete();
    }
    
    /**
     * WebView error code
     * @param exeptionErrorCode
     */
    public void onWebViewReceivedError(int exeptionErrorCode){
    	
    	if (isComplete())
            return;
    	
    	try {
    		// Converted with the int overload of exceptionToErrorCode; unlike onRequestError, no
    		// code is discarded here.
    		int errorCode = ExceptionHandler.exceptionToErrorCode(exeptionErrorCode);
            collect(NetCollectorConstants.REQUEST_EXCEPTION, "" + errorCode);
            onRequestComplete();
        } catch (Exception e2) {
            WalleExceptionReporter.reportException("onWebViewReceivedError", e2);
        }
    }

    /**
     * 请求断开的接口
     */
    public void onRequestDisconnect() {
        // A disconnect before start does nothing, so an unstarted request is never committed from
        // here.
        if (isReqStarted()) {
            onRequestComplete();
        }
    }

    public void setReceiveByteCount(long receiveBytesCount) {
        collect(NetCollectorConstants.REQUEST_BYTESRECEIVE, "" + receiveBytesCount);
        // The received byte count is a final event: it completes and commits the request, and if
        // the request is already complete only the stored count changes.
        onRequestComplete();
    }

    public void setSendByteCount(long sendBytesCount) {
        // Unlike the received count, this does not complete the request.
        collect(NetCollectorConstants.REQUEST_BYTESSEND, "" + sendBytesCount);
    }

    public void setRequestType(int useLibValue) {
        collect(NetCollectorConstants.REQUEST_USELIB, "" + useLibValue);
    }

    public String getId() {
        return id;
    }

    public boolean isReqStarted() {
        return isReqStarted;
    }

    public boolean isComplete(){
        return isComplete;
    }

    @Override
    public NetBean getNetBean() {
        return netBean;
    }

    @Override
    public void setNetBean(NetBean netBean) {
        this.netBean = netBean;
    }
}
