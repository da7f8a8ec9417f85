/*
 * Holds process-wide network settings in static fields and forwards others to ProcessConfig,
 * TimeoutConfig, BaseProcess and NetFrameworkManager. init reads the debug flag once, so setDebug
 * affects it only when called before init. It also answers two questions about a URL: whether it
 * should be upgraded to https, and whether it matches a list of low-level endpoints, both by
 * substring match against fixed lists built in static blocks.
 */
package com.velralio.framework.netmid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velralio.framework.net.TimeoutConfig;
import com.velralio.framework.net.debug.DebugReqManager;
import com.velralio.framework.net.dns.DNSInterface;
import com.velralio.framework.net.driver.NetFrameworkManager;
import com.velralio.framework.netmid.process.BaseProcess;
import com.velralio.framework.netmid.process.ISessionClient;
import com.velralio.framework.netmid.process.ProcessConfig;

import java.util.ArrayList;
import java.util.List;

public class NetConfig {

    private static Context applicationContext;
    private static boolean debug;
    private static boolean https;
    private static boolean newGzip;
    private static List<String> httpsList = new ArrayList<String>();

    private static DNSInterface mDnsInterface;

    static {
        httpsList.add("http://mobile-api.example/".replace("http://", ""));
    }

    public static Context getContext() {
        return applicationContext;
    }

    public static void setContext(Context context) {
        applicationContext = context;
    }

    /**
     * The DebugReqManager is created only if setDebug(true) was called beforehand; enabling debug
     * later does not create it here.
     */
    public static void init(Context context) {
        setContext(context);
        NetFrameworkManager.getInstance().init(context);
        if (debug) {
            DebugReqManager.getInstance(context);
        }
    }

    public static boolean isNewGzip() {
        return newGzip;
    }

    public static void setNewGzip(boolean newGzip) {
        NetConfig.newGzip = newGzip;
    }

    public static boolean isHttps() {
        return https;
    }

    public static String getHttpsUrl(String url) {
        if (isHttps() && !TextUtils.isEmpty(url)) {
            for (String hUrl : httpsList) {
                if (url.contains(hUrl)) {
                    url = url.replace("http://", "https://");
                    break;
                }
            }
        }
        return url;
    }

    public static void setHttps(boolean isHttps) {
        https = isHttps;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebugOn() {
        return debug;
    }

    public static void setSessionClient(ISessionClient sessionClient) {
        BaseProcess.SetSessionClient(sessionClient);
    }

    /**
     * A null or empty key is logged and ignored, leaving the earlier value in ProcessConfig.
     */
    public static void setApiKey(String apiKey) {
        if (apiKey == null || apiKey.length() == 0) {
            Log.e("HttpConfig", "Illigal Api Key!");
        } else {
            ProcessConfig.apiKey = apiKey;
        }
    }

    /**
     * Same rule as setApiKey: null or empty input is logged and the previous compress type kept.
     */
    public static void setCompressType(String compressType) {
        if (compressType == null || compressType.length() == 0) {
            Log.e("HttpConfig", "Illigal Compress Type!");
        } else {
            ProcessConfig.compressType = compressType;
        }
    }

    public static void setIsCompressForDotNetResponse(boolean isCompress) {
        ProcessConfig.isCompressForDotNetResponse = isCompress;
    }

    public static void setHttpConnectTimeout(int timeout) {
        TimeoutConfig.TIME_OUT = timeout;
    }

    public static void setTraceId(String traceId) {
        ProcessConfig.traceId = traceId;
    }

    /**
     * Any listed host or path fragment found anywhere in the URL counts as a match; null or empty
     * input gives false.
     */
    public static boolean isLowLevelUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            for (String lowUrl : lowLevelUrls) {
                if (url.contains(lowUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Declared below its use but filled by the static initializers in textual order during class
     * initialization, so it is populated before any static method can run.
     */
    private static List<String> lowLevelUrls = new ArrayList<String>();

    static {
        lowLevelUrls.add("savior.example");
        lowLevelUrls.add("fireeye1.example");
        lowLevelUrls.add("fireeye.example");
        lowLevelUrls.add("/mtools/uploadMvtLog");
        lowLevelUrls.add("/mtools/abtesting/app/shunt/result");
    }


    public static void setDnsInterface(DNSInterface dnsInterface)
    {
       mDnsInterface = dnsInterface;
    }

    public static DNSInterface getDnsInterface()
    {
        return mDnsInterface;
    }


}
