/*
 * Wraps one network call: executeRequest asks the NetFrameworkManager driver for an IRequest built
 * from the RequestOption, starts it, and schedules a main-thread timeout notice. The driver then
 * reports back through the INetworkCallback methods, which forward each stage to the caller's
 * IResponseCallback and to an optional static debugger shared by all instances. onPost, onError
 * and onCancel each clear responseCallback and drop pending handler messages, so once one of them
 * has delivered a final notice, later ones find no callback and stay silent. The volatile canceled
 * flag, set by cancel, silences later ready, doing, post, error and timeout notices.
 */
package com.velralio.framework.netmid;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.utils.LogUtil;
import com.velralio.framework.net.driver.NetFrameworkManager;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.netmid.parser.ParseUtils;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class ElongRequest implements INetworkCallback {

    /**
     * Delay in milliseconds (15 seconds) between starting the request and checking for the timeout
     * notice; the notice only informs the caller and does not stop the request.
     */
    public static final int HTTP_TIMEOUT_MESSAGE = 15000;

    private static final int WHAT_EVENT_TIMEOUT = 0;

    private IResponseCallback responseCallback;

    private volatile boolean canceled;

    private boolean showDialog;

    protected RequestOption requestOption;

    protected IRequest request;

    /**
     * Bound to the main looper, so the timeout notice runs on the main thread whichever thread
     * called executeRequest. It fires only if the request is still in process, not canceled and
     * not yet finished by a callback that cleared responseCallback; the request keeps running
     * either way.
     */
    protected Handler requestHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_EVENT_TIMEOUT:
                    if (request.isProcess() && !canceled && responseCallback != null) {
                        responseCallback.onTaskTimeoutMessage(ElongRequest.this);
                        if (requestDebuger != null) {
                            requestDebuger.onTaskTimeoutMessage(ElongRequest.this);
                        }
                    }
            }
        }
    };

    public RequestOption getRequestOption() {
        return requestOption;
    }

    public ElongRequest(RequestOption option, IResponseCallback responseCallback) {
        this.requestOption = option;
        this.responseCallback = responseCallback;
    }

    public static ElongRequest create(RequestOption option, IResponseCallback responseCallback) {
        return new ElongRequest(option, responseCallback);
    }

    /**
     * Starts the driver request unless cancel already ran; the timeout is scheduled even then, but
     * the handler ignores it once canceled. Exceptions are logged and swallowed, and the caller
     * still gets this instance back; if getRequest throws, request stays null and no timeout is
     * scheduled.
     */
    public ElongRequest executeRequest() {
        if (requestOption == null) {
            throw new IllegalArgumentException("requestOption can not be null.");
        }
        try {
            request = NetFrameworkManager.getInstance().getRequestDriver()
                    .getRequest(requestOption.process(), this);
            if (!canceled) {
                request.execute();
            }
            requestHandler.sendEmptyMessageDelayed(WHAT_EVENT_TIMEOUT, HTTP_TIMEOUT_MESSAGE);
        } catch (Exception e) {
            LogWriter.logException("ElongRequest", 3, e);
        }
        return this;
    }

    @Override
    public void onReady(IRequest request) {
        // Ready and doing notices are skipped when no callback was given, so such requests run
        // without reporting these stages.
        if (!canceled && responseCallback != null) {
            responseCallback.onTaskReady(this);
            if (requestDebuger != null) {
                requestDebuger.onTaskReady(this);
            }
        }
    }

    @Override
    public void onDoing(IRequest request) {
        if (!canceled && responseCallback != null) {
            responseCallback.onTaskDoing(this);
            if (requestDebuger != null) {
                requestDebuger.onTaskDoing(this);
            }
        }
    }

    /**
     * Pretty-prints JSON for the log; null input gives an empty string, and malformed input makes
     * Gson's parser throw, which the catch in onPost absorbs.
     */
    public static String formatJson(String json) {
        String result = "";
        if (json != null) {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(json);
            result = gson.toJson(je);
        }
        return result;
    }

    @Override
    public void onPost(IRequest request, byte[] data) {
        if (!canceled) {
            if (responseCallback != null) {
                // Parsing runs before any check; it yields null when the bean class is not one
                // ParseUtils handles, and that null is turned into an error with code -1 below.
                IResponse<?> resp = ParseUtils.parse(requestOption.getBeanClass(), data);
                // The try guards only the log line, so a failure in formatJson or build cannot
                // stop the response from being delivered.
                try {
                    if (resp == null || request == null || request.getReqOption() == null) {
                        onError(request, new NetFrameworkError("未知错误", -1));
                    } else {
                        LogUtil.i("method " + request.getReqOption().getMethod() + " api "
                                + request.getReqOption().getUrl() + " param " + requestOption.build() + "\n" +
                                formatJson(new String(data)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // onError above may already have consumed the callback
                if (responseCallback != null) {
                    responseCallback.onTaskPost(this, resp);
                    if (requestDebuger != null) {
                        requestDebuger.onTaskPost(this, resp);
                    }
                }
                // Cleared so that later onError or onCancel calls from the driver find no callback
                // and stay silent.
                responseCallback = null;
            }
            // The response has arrived, so the pending timeout message is dropped.
            requestHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCancel(IRequest request) {
        if (request != null && request.getReqOption() != null) {
            LogUtil.i("api " + request.getReqOption().getUrl() + " canceled");
        }
        // The canceled flag is not checked here, so the cancel notice is delivered even after
        // cancel(); clearing the callback keeps it to a single delivery.
        if (responseCallback != null) {
            responseCallback.onTaskCancel(this);
            if (requestDebuger != null) {
                requestDebuger.onTaskCancel(this);
            }
            responseCallback = null;
        }
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns 0 until the driver request has been created.
     */
    public int getId() {
        return request != null ? request.getId() : 0;
    }

    /**
     * The flag is set first so a cancel issued before executeRequest has built the driver request
     * still keeps it from executing; once the request exists, the cancel is forwarded to it.
     */
    public void cancel() {
        canceled = true;
        if (request != null) {
            request.cancel();
        }
    }

    public void retry() {
        if (request != null) {
            request.retry();
        }
    }

    /**
     * Reports true while no driver request exists yet, so a request still queued by
     * RequestExecutor counts as in process.
     */
    public boolean isProcess() {
        return request == null ? true : request.isProcess();
    }

    public boolean isInNetworkProcess() {
        return isProcess();
    }

    public Boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public void onError(IRequest request, NetFrameworkError ex) {
        if (!canceled) {
            if (request != null && request.getReqOption() != null) {
                LogUtil.i("api " + request.getReqOption().getUrl() + " error: " + ex.getMessage());
            }
            if (responseCallback != null) {
                // Errors with code 102 reach the caller as a timeout notice rather than an error,
                // while the debugger still receives onTaskError.
                if (ex.getErrorCode() == 102) {
                    responseCallback.onTaskTimeoutMessage(this);
                } else {
                    responseCallback.onTaskError(this, ex);
                }
                if (requestDebuger != null) {
                    requestDebuger.onTaskError(this, ex);
                }
                responseCallback = null;
            }
            requestHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static, so one debugger observes every ElongRequest; it receives notices only when the
     * request also has a caller callback.
     */
    private static IResponseCallback requestDebuger;

    public static void setDefaultRequestDebuger(IResponseCallback requestDebuger) {
        ElongRequest.requestDebuger = requestDebuger;
    }
}
