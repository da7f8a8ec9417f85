// Stand-in for the lzyzsd JsBridge WebView. App-to-page messages run
// WebViewJavascriptBridge._handleMessageFromNative in the page (held in getStartupMessage()
// until the app's injector sends them); page-to-app messages arrive through the
// "__JsBridgeNative" JavaScript interface, go to the named or default handler, and answers go
// back to the waiting callback.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts null, so a page message without handlerName is only logged and never answered,
     * whereas the library's view starts with a DefaultHandler that answers it.
     */
    private BridgeHandler defaultHandler;
    private List<Message> startupMessage = new ArrayList<Message>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        // Unlike the library's view, these constructors neither enable JavaScript nor install a
        // WebViewClient. Nothing here injects the page script on page load or empties the startup
        // list, so startupMessage stays non-null and collects every outgoing message until
        // setStartupMessage(null) is called.
        addJavascriptInterface(new NativeEndpoint(), "__JsBridgeNative");
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new NativeEndpoint(), "__JsBridgeNative");
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addJavascriptInterface(new NativeEndpoint(), "__JsBridgeNative");
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    /**
     * Runs the script and hands its value (as JSON text) to returnCallback.
     */
    public void loadUrl(String jsUrl, final CallBackFunction returnCallback) {
        String script = jsUrl.startsWith("javascript:") ? jsUrl.substring("javascript:".length()) : jsUrl;
        evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (returnCallback != null) {
                    returnCallback.onCallBack(value);
                }
            }
        });
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        Message message = new Message();
        message.data = data;
        message.handlerName = handlerName;
        if (responseCallback != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, responseCallback);
            message.callbackId = callbackId;
        }
        queueMessage(message);
    }

    private void queueMessage(Message message) {
        if (startupMessage != null) {
            startupMessage.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(Message message) {
        String json = message.toJson().replace("\\", "\\\\").replace("'", "\\'")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        final String command = "javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(command);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(command);
                }
            });
        }
    }

    private void handleFromPage(String json) {
        final Message message;
        try {
            message = Message.fromJson(json);
        } catch (JSONException e) {
            Log.w(TAG, "bad bridge message: " + json);
            return;
        }
        if (message.responseId != null) {
            CallBackFunction callback = responseCallbacks.remove(message.responseId);
            if (callback != null) {
                callback.onCallBack(message.responseData);
            }
            return;
        }
        CallBackFunction responder = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (message.callbackId != null) {
                    Message response = new Message();
                    response.responseId = message.callbackId;
                    response.responseData = data;
                    queueMessage(response);
                }
            }
        };
        BridgeHandler handler = message.handlerName != null ? messageHandlers.get(message.handlerName) : defaultHandler;
        if (handler != null) {
            handler.handler(message.data, responder);
        } else {
            Log.w(TAG, "no handler for " + message.handlerName);
        }
    }

    private final class NativeEndpoint {
        @JavascriptInterface
        public void receive(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleFromPage(json);
                }
            });
        }
    }
}
