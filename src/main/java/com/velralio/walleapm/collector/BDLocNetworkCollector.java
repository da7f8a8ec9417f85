/*
 * Records one network request whose target is a fixed server URL given at construction rather than
 * a connection proxy, using the same collected fields and commit path as NetworkCollector.
 * onRequestStart stamps the start time, splits the URL into protocol, host, path and port, marks
 * the start state and commits. A completion or error call then marks the request done and commits
 * again. The isReqStarted and isComplete flags make each of these calls take effect at most once.
 */
package com.velralio.walleapm.collector;

import com.velralio.walleapm.exception.WalleExceptionReporter;

import java.net.MalformedURLException;
import java.net.URL;

public class BDLocNetworkCollector extends NetworkCollector {

    /**
     * Parsed only in onRequestStart; a malformed value skips the URL fields, but the start state
     * is still collected and committed.
     */
    private String serverUrl = "";

    public BDLocNetworkCollector(String id, String url) {
        super(id);
        serverUrl = url;
    }

    public static final String URL_ACCURACY_MY = "http://accuracy.locate.example/my/";

    public static final String URL_ACCURACY_LOC = "http://accuracy.locate.example/loc/";

    public static final String URL_GPS_MY = "http://gps.locate.example/my/";

    public static final String URL_GPS_LOC = "http://gps.locate.example/loc/";

    /**
     * get data on begin
     */
    public void onRequestStart() {
        if (!isReqStarted()) {
            // Set before any collecting, so a second call returns at once even if this one throws.
            isReqStarted = true;
            try {
                collect(NetCollectorConstants.REQUEST_STARTTIME, "" + System.currentTimeMillis());

                // 解析url
                try {
                    URL url = new URL(serverUrl);
                    collect(NetCollectorConstants.REQUEST_URLPROTOCOL, url.getProtocol());
                    collect(NetCollectorConstants.REQUEST_URLHOST, url.getHost());
                    collect(NetCollectorConstants.REQUEST_URLPATH, url.getPath());
                    collect(NetCollectorConstants.REQUEST_PORT, String.valueOf(getReuqestPort(url)));
                    // No lookup or connection is made here, so the DNS IP and the request method
                    // are stored as empty strings.
                    collect(NetCollectorConstants.REQUEST_DNS_IP, "");
                } catch (MalformedURLException ignore) {
                }

                // 解析请求方法
                collect(NetCollectorConstants.REQUEST_METHOD, "");
                collect(NetCollectorConstants.REQUEST_STATE, "" + NetCollectorConstants.REQUESTSTATE_START);
                // The base commitNetData forwards only if a status code or exception has already
                // been collected, and this method collects neither.
                commitNetData();
            } catch (Exception e) {
                WalleExceptionReporter.reportException("onRequestStart", e);
            }
        }
    }

    /**
     * get data on error
     */
    public void onRequestError(String message) {
        if (!isComplete()) {
            try {
                collect(NetCollectorConstants.RESPONSE_STATUSCODE, "200");
                collect(NetCollectorConstants.REQUEST_EXCEPTION, message);
                collect(NetCollectorConstants.REQUEST_STATE, NetCollectorConstants.REQUESTSTATE_ERROR + "");
                // onRequestComplete(String) sets isComplete and commits, keeping the error state
                // collected here.
                onRequestComplete(message);
            } catch (Exception e) {
                WalleExceptionReporter.reportException("onRequestError", e);
            }
        }
    }
    
    

    /**
     * complete with the given value stored as exception, state error
     */
    public void onRequestComplete(String value) {
        if(!isComplete()){
        	// Marked complete before collecting, so a failure below still blocks later completions
        	// and errors.
        	isComplete = true;
	        try {
	            collect(NetCollectorConstants.RESPONSE_STATUSCODE, "200");
	            collect(NetCollectorConstants.REQUEST_EXCEPTION, value);
	            collect(NetCollectorConstants.REQUEST_STATE, NetCollectorConstants.REQUESTSTATE_ERROR + "");
	            commitNetData();
	        } catch (Exception e) {
	            WalleExceptionReporter.reportException("onRequestComplete", e);
	        }
        }
    }

    /**
     * get data on end
     */
    @Override
    public void onRequestComplete() {
        if (!isComplete()) {
            isComplete = true;
            try {
                collect(NetCollectorConstants.RESPONSE_STATUSCODE, "200");
                collect(NetCollectorConstants.REQUEST_STATE, NetCollectorConstants.REQUESTSTATE_COMPLETE + "");
                long receivetime = System.currentTimeMillis();
                collect(NetCollectorConstants.REQUEST_ENDTIME, "" + receivetime);
                // Reads back the start time stored by onRequestStart; if it cannot be parsed, the
                // exception is reported and this call commits nothing. Example: a start of 1000
                // and a receive time of 1450 give 450, stored as the DNS time.
                long startTime = Long.parseLong(getCollectData().get(NetCollectorConstants.REQUEST_STARTTIME));
                long dnsUsedTime = receivetime - startTime;
                collect(NetCollectorConstants.REQUEST_DNS_TIME, "" + dnsUsedTime);
                commitNetData();
            } catch (Exception e) {
                WalleExceptionReporter.reportException("onRequestComplete", e);
            }
        }
    }
}
