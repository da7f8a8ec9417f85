/*
 * Collects exceptions and app-start events, wraps them in the shared JSON envelope from
 * Utils.getPublicJSON, and uploads them to a log server on background threads. init must run
 * first: it stores the Context and ILogSupport in static fields that most methods read. The
 * reporting paths, logException above warning level, the sendCrashLogToServer overloads and
 * appLaunched, all end in sendCrashLogToServer(JSONObject, boolean), which calls
 * JSONPostForDotNetAPI on a new thread and from there JSONPostV2. JSONPostV2 saves the server's
 * allowSave flag and time offset in the "apm_prefs" preferences, where they gate later
 * "android_crash" uploads and feed getServerTimeOffset.
 */
package com.dp.android.elong.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.constants.AppConstants;
import com.dp.android.elong.crash.constants.IConfig;
import com.dp.android.elong.crash.support.ILogSupport;
import com.dp.android.elong.crash.support.LogConfig;
import com.dp.android.elong.crash.trace.PageTrackUtils;
import com.dp.android.elong.crash.utils.ActiveException;
import com.dp.android.elong.crash.utils.NetUtils;
import com.dp.android.elong.crash.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Every member is static, so context, logSupport and the launch data are shared by the whole
 * process once init sets them.
 */
@SuppressWarnings("deprecation")
public class LogWriter
{

    /**
     * Levels run from NORMAL (-2) to CRASH (1); the logException overloads upload only levels
     * above LOG_LEVEL_WARNING, that is ERROR (0) and CRASH (1).
     */
    public static final int   LOG_LEVEL_NORMAL             = -2;

    public static final int   LOG_LEVEL_WARNING            = -1;

    public static final int   LOG_LEVEL_ERROR              = 0;

    public static final int   LOG_LEVEL_CRASH              = 1;

    /**
     * Request-type codes; parseDotNetParam2JavaParam tags its converted payload with
     * REQUEST_TYPE_CRASH (2).
     */
    public static final int   REQUEST_TYPE_NORMAL          = 0;

    public static final int   REQUEST_TYPE_TIMEOUT         = 1;

    public static final int   REQUEST_TYPE_CRASH           = 2;

    public static final int   REQUEST_TYPE_EXCEPTION       = 3;

    public static final int   REQUEST_TYPE_UNNORMAL_STATUSCODE = 4;

    /**
     * Query suffix added to every upload URL, with %1$s filled by a fresh random UUID, giving
     * "<server>app/log?randomId=<uuid>".
     */
    private static final String  LOGREQUESTURL_PREFIX      = "?randomId=%1$s";

    public static final String TAG                        = "LogWriter";

    /**
     * Set by init; getServerTimeOffset, collectExceptionInfoForFireEye, appActive and JSONPostV2
     * all read it, so reporting must not start before init.
     */
    public static Context       context;

    /**
     * Supplies the login state, phone number, card number and API key; sendCrashLogToServer and
     * parseDotNetParam2JavaParam call it without a null check.
     */
    public static ILogSupport   logSupport;

    public static long          sLaunchTime                = 0;                        // 本次启动的时间戳
    public static long          sServerTimeOffset          = 0;                        // 服务器和本机的时间偏差

    /**
     * Filled from the context in init; it is null until then.
     */
    public static String        PACKAGE_NAME               = null;

    public static void init(Context context, ILogSupport logSupportArg)
    {
        LogWriter.context = context;
        logSupport = logSupportArg;
        sLaunchTime = Utils.getCalendarInstance().getTimeInMillis();
        PACKAGE_NAME = context.getPackageName();
    }

    public static boolean hasInit()
    {
        return context != null && logSupport != null;
    }

    /**
     * Copies the LogConfig switches into global static flags, which take effect for every later
     * call; for example DEBUG_ON decides whether logException writes to Logcat.
     */
    public static void config(LogConfig logConfig)
    {
        AppConstants.isSendHttpsExceptionOpen = logConfig.openSendHttpException;
        AppConstants.isMonitor = logConfig.openMonitor;
        IConfig.DEBUG_ON = logConfig.openDebug;
        IConfig.AUTO_TEST_ON = logConfig.openAutoTest;
        IConfig.WRITE_LOG_TO_WHERE = logConfig.WRITE_LOG_TO_WHERE;
    }

    /**
     * Returns the in-memory offset when it is non-zero; otherwise it reads the "offset" value that
     * JSONPostV2 last stored, defaulting to 0, so a true offset of zero also causes a preferences
     * read.
     */
    public static long getServerTimeOffset()
    {
        if (sServerTimeOffset == 0 && context != null)
        {
            SharedPreferences sp = context.getSharedPreferences("apm_prefs", Context.MODE_PRIVATE);
            return sp.getLong("offset", 0);
        }
        return sServerTimeOffset;
    }

    /**
     * Writes to Logcat only, and only when DEBUG_ON is set; nothing is uploaded.
     */
    public static final void logException(String tag, String message, Throwable throwable)
    {
        if (IConfig.DEBUG_ON)
        {
            Log.e(tag, message, throwable);
        }
    }

    /**
     * The level decides the upload: -2 or -1 only logs locally, while 0 or 1 also sends a record
     * whose text ActivityCrashHandler.getCrashDetail builds.
     */
    public static final void logException(String tag, int level, Exception exception)
    {
        if (IConfig.DEBUG_ON)
        {
            Log.e(tag, "", exception);
        }
        if (level > LOG_LEVEL_WARNING)
        {
            // 将所有的exception日志都采集下来，给fireeye 系统使用
            collectExceptionInfoForFireEye(exception.getClass().getName(), exception);
        }
    }

    /**
     * Unlike the three-argument level overload, this one takes the structured AppCrashDetail path,
     * sending the full cause-chain stack trace with the level as the exception type.
     */
    public static final void logException(String tag, int level, String url,
            Exception exception)
    {
        if (IConfig.DEBUG_ON)
        {
            Log.e(tag, "", exception);
        }
        if (level > LOG_LEVEL_WARNING)
        {
            sendCrashLogToServer(exception.getClass().getName(), getStackTrace(exception), level);
        }
    }

    /**
     * Yields "PhoneNo:<number>" for a logged-in user and an empty string otherwise.
     */
    private static final String getUserInfo()
    {
        StringBuffer buffer = new StringBuffer();
        if (logSupport.isLogin())
        {
            buffer.append("PhoneNo:");
            buffer.append(logSupport.getUserPhoneNo());
        }
        return buffer.toString();
    }

    /**
     * Copies version, OS, channel and client type from the envelope's Header, adds device and user
     * fields, and hands the envelope to the async sender. Any failure here, such as a missing
     * Header making header.get throw, is printed and swallowed, so the caller never sees an
     * exception.
     */
    public static final void sendCrashLogToServer(String exceptionTitle, String stackTrace, int exceptionType)
    {
        try
        {
            JSONObject params = Utils.getPublicJSON();
            JSONObject details = new JSONObject();
            JSONObject header = (JSONObject) params.get("Header");
            String pageName = PageTrackUtils.peekLastPageName();
            // Falls back to "application" when no page has been tracked yet, for example during
            // startup.
            if (pageName == null)
            {
                pageName = "application";
            }
            details.put("PageName", pageName);
            details.put("ExceptionName", exceptionTitle);
            details.put("ExceptionType", Integer.valueOf(exceptionType));
            // The one-argument URLEncoder.encode uses the platform default charset, so spaces
            // become "+" and line breaks become "%0A".
            details.put("ExceptionsStackDetail", URLEncoder.encode(stackTrace));
            details.put("AppVersion", header.get("Version"));
            details.put("OsVersion", header.get("OsVersion"));
            details.put("DeviceModel", Build.MODEL);
            details.put("NetWorkType", Integer.valueOf(NetUtils.getNetworkType()));
            details.put("DeviceStatus", "Unknown");
            details.put("ChannelId", header.get("ChannelId"));
            details.put("ClientType", header.get("ClientType"));
            details.put("PhoneNumber", logSupport.getUserPhoneNo());
            details.put("ElongAccount", Long.valueOf(logSupport.getUserCardNo()));
            details.put("NetWorkCarrier", NetUtils.getCarrierNetworkType());
            details.put("CrashTime", Utils.toJSONDate(Utils.getCalendarInstance()));
            params.put("AppCrashDetail", details);
            params.put("logType", "android_exception");
            // 将所有的exception日志都采集下来，给fireeye 系统使用
            sendCrashLogToServer(params, false);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing before init. Each record gets a random logId, a fixed "time" of "0", and a body
     * built by ActivityCrashHandler from the throwable.
     */
    private static void collectExceptionInfoForFireEye(String exceptionTitle, Throwable e)
    {
        if (hasInit())
        {
            JSONObject params = Utils.getPublicJSON();
            try
            {
                String log = ActivityCrashHandler.getCrashDetail(context, exceptionTitle, e);
                params.put("logType", "android_exception");
                params.put("logId", UUID.randomUUID().toString());
                params.put("log", log);
                params.put("time", "0");
                sendCrashLogToServer(params, false);
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Uses the exception's class name as the title and its full cause-chain stack trace as the
     * detail, and logs it locally first when debugging.
     */
    public static final void sendCrashLogToServer(Exception e, int exceptionType)
    {
        if (IConfig.DEBUG_ON)
        {
            logException(TAG, "", e);
        }
        sendCrashLogToServer(e.getClass().getName() + "", getStackTrace(e), exceptionType);
    }

    /**
     * Returns at once and uploads on a new minimum-priority thread per call, so a burst of reports
     * starts one thread each, and arrival order at the server is not fixed. A true walleskipflag
     * later adds "&walleskipflag=1" to the URL.
     */
    public static final void sendCrashLogToServer(final JSONObject content, final boolean walleskipflag)
    {
        Thread thread = new Thread()
        {

            public void run()
            {
                JSONPostForDotNetAPI(content, walleskipflag);
            }
        };
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * Works on a clone of Header, so the caller's envelope is unchanged, and adds TraceId, Network
     * and UserId. If a step throws, for example because AppCrashDetail is missing, the error is
     * logged at NORMAL level, which only reaches Logcat, and the partly filled object is still
     * returned.
     */
    private static final JSONObject parseDotNetParam2JavaParam(JSONObject dotnetParam)
    {
        JSONObject javaParam = null;
        try
        {
            javaParam = new JSONObject();
            JSONObject header = dotnetParam.getJSONObject("Header").clone();

            header.put("TraceId", UUID.randomUUID().toString());
            header.put("Network", NetUtils.getCarrierNetworkType());
            header.put("UserId", logSupport.getUserCardNo());

            javaParam.put("exception",
                    ((JSONObject) dotnetParam.get("AppCrashDetail")).getString("ExceptionsStackDetail"));
            javaParam.put("httpResultCode", 0);
            javaParam.put("expendTime", 0);
            javaParam.put("requestStartTime", Long.valueOf(System.currentTimeMillis()));
            javaParam.put("requestUrl", "");
            javaParam.put("type", Integer.valueOf(REQUEST_TYPE_CRASH));
            javaParam.put("Header", header);
        }
        catch (Exception e)
        {
            logException(TAG, LOG_LEVEL_NORMAL, e);
        }
        return javaParam;
    }

    /**
     * Prints the throwable and then each getCause in turn. For an exception with one cause, the
     * output holds the outer trace, which already has its own "Caused by" section, followed by the
     * cause's trace again.
     */
    public static final String getStackTrace(Throwable throwable)
    {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        Throwable cause = throwable;
        // 依次打印异常及其所有cause的堆栈
        while (cause != null)
        {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // The text is taken from the StringWriter before the PrintWriter is closed.
        String result = writer.toString();
        printWriter.close();
        return result;
    }

    public static final void sendLog2MonitorServer(String traceID, String url, String exceptionMessage, long startTime,
            long costTime, int httpCode, int requestType)
    {
    }

    private static final void JSONPostForJavaAPI(final JSONObject param)
    {
    }

    public static final void sendHttpStatus2Server(final JSONObject params, String url, final int statusCode)
    {
    }

    public static final void sendHttpStatus2Server(String url, final int statusCode)
    {
    }

    public static final void sendHttpStatus2Server(String params, String url, final int statusCode)
    {
    }

    public static final void sendHttpException2MonitorServer(final String url, final Exception e)
    {
    }

    public static final void sendHttpException2MonitorServer(String params, String url, final Exception e)
    {
    }

    public static final void sendHttpException2MonitorServer(final JSONObject params, String url, final Exception e)
    {
    }

    public static final void checkServerErrorMessage(String traceID, String url, Object result, long startTime,
            long costTime)
    {
    }

    /**
     * Sends an "active" event with an empty log and the current time in milliseconds as a string;
     * JSONPostV2 reads the reply to this event to refresh allowSave and offset.
     */
    public static final void appLaunched()
    {

        JSONObject params = Utils.getPublicJSON();

        params.put("log", "");
        params.put("logType", "active");
        params.put("time", String.valueOf(Utils.getCalendarInstance().getTimeInMillis()));
        sendCrashLogToServer(params, false);
    }

    /**
     * Counts a launch only in the process whose name equals the package name, so an extra process
     * such as ":remote" sends nothing. Needs init to have set context.
     */
    public static final void appActive()
    {

        if (context.getPackageName().equals(getCurProcessName(context)))
        {
            appLaunched();
        }
    }

    /**
     * Looks up this pid among the running processes; if it is not listed the result is null, and
     * appActive then sends nothing.
     */
    private static String getCurProcessName(Context context)
    {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses())
        {
            if (appProcess.pid == pid)
            {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Works on a clone, so removing the control keys leaves the caller's object intact; the code
     * below still reads logType from the original paramJson.
     */
    private static final void JSONPostV2(final String url, final JSONObject paramJson, final boolean isWap, final boolean walleskipflag)
    {
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        HttpClient client = null;
        try
        {
            JSONObject param = paramJson.clone();

            // Blocks "android_crash" records when the server last replied with allowSave false.
            // The default is true before any reply, and the thrown exception is caught below, so
            // the upload is skipped quietly.
            if ("android_crash".equals(paramJson.getString("logType"))){

                SharedPreferences sp = context.getSharedPreferences("apm_prefs", Context.MODE_PRIVATE);
                boolean isSave = sp.getBoolean("allowSave", true);
                if (!isSave){
                    throw new IllegalStateException("network log upload not allowed.");
                }
            }

            HttpPost request;
            JSONObject header = param.getJSONObject("Header");
            // An empty or missing Key in the payload falls back to the key supplied by logSupport.
            String key = param.getString("Key");
            if ((TextUtils.isEmpty(key)) && (logSupport != null))
            {
                key = logSupport.getNewApiKey();
            }
            // Header is removed from the body but sent as HTTP request headers through
            // copyProperties below.
            param.remove("Header");
            // 实际最后发送给服务端的参数中，将这几个特殊参数都去掉再发送。
            param.remove("isNewJavaApi");
            param.remove("isGetRequest");
            param.remove("Key");
            // The encrypted text is always computed, but in SDK mode the plain JSON is posted
            // instead.
            String encrptJsonText = Utils.encryptByKey(param.toString(), key);

            String requestUrl = url.concat(String.format(LOGREQUESTURL_PREFIX, UUID.randomUUID().toString()));
            if (walleskipflag)
            {
                requestUrl = requestUrl.concat("&walleskipflag=1");
            }

            request = new HttpPost(requestUrl);
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            if (ActivityCrashHandler.isSDK())
            {
                nameValuePair.add(new BasicNameValuePair("req", param.toString()));
            }
            else
            {
                nameValuePair.add(new BasicNameValuePair("req", encrptJsonText));
            }

            request.setEntity(new UrlEncodedFormEntity(nameValuePair, "UTF-8"));
            request.setHeader("Content-Type", "application/x-www-form-urlencoded");
            copyProperties(request, header);
            // The client is chosen by the first five characters: "https" gets Utils' HTTPS client
            // and anything else the default client. A URL shorter than five characters throws, and
            // that is caught below.
            if (requestUrl.substring(0, 5).equals("https"))
            {
                client = Utils.CreateHttpsClient();
            }
            else
            {
                client = new DefaultHttpClient();
            }
            HttpResponse response = client.execute(request);
            // Only a 200 reply from the app-log endpoint to an "active" event is read. In SDK mode
            // the URL points at the third endpoint, so this branch is never taken.
            if (response.getStatusLine().getStatusCode() == 200 && requestUrl.contains(AppConstants.SERVER_URL_APP_LOG + "log")
                    && "active".equals(paramJson.getString("logType"))) {

                try {
                    InputStream inputStream = response.getEntity().getContent();
                    // Reads the body in 1 KB chunks until read returns -1, and then decodes it
                    // with the platform default charset.
                    byte[] data = new byte[1024];
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    int count;
                    while ((count = inputStream.read(data)) != -1)
                    {
                        outputStream.write(data, 0, count);
                    }

                    JSONObject object = JSON.parseObject(new String(outputStream.toByteArray()));
                    if (object == null) {
                        // The early return still runs the finally block, so the client is shut
                        // down.
                        return;
                    }
                    // Missing fields give false and 0, so a reply without allowSave blocks later
                    // crash uploads until another reply allows them.
                    boolean allowSave = object.getBooleanValue("allowSave");
                    long offset = object.getLongValue("offset");

                    SharedPreferences sp = context.getSharedPreferences("apm_prefs", Context.MODE_PRIVATE);
                    sp.edit().putBoolean("allowSave", allowSave).apply();
                    sp.edit().putLong("offset", offset).apply();

                } catch (Exception e) {
                    // Reports a parse failure at ERROR level, which uploads an "android_exception"
                    // record, not an "active" one, so this branch does not run again for it.
                    logException(TAG, LOG_LEVEL_ERROR, new ActiveException(paramJson.toJSONString(), e));
                }
            }
        }
        catch (Exception exception)
        {
            // Network, encryption or policy failures are only printed; there is no retry.
            exception.printStackTrace();
        }
        finally
        {
            if (os != null)
            {
                try
                {
                    os.close();
                }
                catch (IOException ioe)
                {
                    logException(TAG, "", ioe);
                }
            }
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException ioe)
                {
                    logException(TAG, "", ioe);
                }
            }

            if (conn != null)
            {
                conn.disconnect();
            }
            // Shuts down the connection manager, because each upload creates its own client.
            if (client != null && client.getConnectionManager() != null)
            {
                client.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * 通过后台接口上报数据到，使用.NET框架
     * 
     * @param content
     */
    private static final void JSONPostForDotNetAPI(final JSONObject content, final boolean walleskipflag)
    {
        // Both log servers follow the app's server setting.
        String server = com.velralio.android.specialhouse.Config.getServerUrl();
        // Both endpoints are rebuilt on every upload from the current server URL, so a server
        // change applies from the next report, for example "<server>app/log".
        AppConstants.SERVER_URL_APP_LOG = server + "app/";
        AppConstants.SERVER_URL_THIRD_LOG = server + "third/";
        // SDK builds post to the third-party endpoint and app builds to the app endpoint; both use
        // the same JSONPostV2 path.
        if (ActivityCrashHandler.isSDK())
        {
            JSONPostV2(AppConstants.SERVER_URL_THIRD_LOG + "log", content, false, walleskipflag);
        }
        else
        {
            JSONPostV2(AppConstants.SERVER_URL_APP_LOG + "log", content, false, walleskipflag);
        }
    }

    public static void collectCrashInfoForElong(JSONObject jFireeyeCrashInfo)
    {
    }

    /**
     * Builds "logId=<id>,reportId=<id>" then the detail and stackCode, each on its own line, from
     * the nested "log" JSON. If parsing fails or "log" is missing, it returns the whole record as
     * a JSON string.
     */
    private static String getCrashInfo(JSONObject jCrash)
    {
        String ret = "";
        try
        {
            JSONObject jCrashLog = JSON.parseObject(jCrash.getString("log"));
            StringBuffer sb = new StringBuffer();
            sb.append("logId=").append(jCrash.getString("logId"));
            sb.append(",reportId=").append(jCrashLog.getString("reportId")).append("\n");
            sb.append(jCrashLog.getString("detail")).append("\n");
            sb.append(jCrashLog.getString("stackCode"));
            ret = sb.toString();
        }
        catch (Exception e)
        {
            ret = jCrash.toJSONString();
        }

        return ret;

    }

    /**
     * Copies each JSON key as a request header, choosing the setter by the object's runtime type;
     * objects of any other type are left unchanged.
     */
    private static void copyProperties(Object http, JSONObject json)
    {

        Iterator<String> iterator = json.keySet().iterator();
        String key;
        try
        {
            while (iterator.hasNext())
            {

                key = iterator.next();
                // HttpPost is the type that JSONPostV2 passes in, and the other branches also work
                // for GET, PUT and URLConnection requests.
                if (http instanceof HttpGet)
                {
                    ((HttpGet) http).setHeader(key, json.getString(key));
                }
                else if (http instanceof HttpPut)
                {
                    ((HttpPut) http).setHeader(key, json.getString(key));
                }
                else if (http instanceof HttpPost)
                {
                    ((HttpPost) http).setHeader(key, json.getString(key));
                }
                else if (http instanceof HttpURLConnection)
                {
                    ((HttpURLConnection) http).setRequestProperty(key, json.getString(key));
                }
            }

        }
        catch (JSONException e)
        {
            // A JSON error stops the loop, so headers already copied stay set and the rest are
            // skipped.
            logException(TAG, "", e);
        }
    }

    private static final void JSONPostForOldCrashAPI(final JSONObject param, final boolean walleskipflag)
    {

    }

}
