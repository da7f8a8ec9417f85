// Stand-in for the lzyzsd JsBridge helpers. The library ships its page script as an asset; the
// stand-in carries it as BRIDGE_JS and gives it when the app's assets lack the file.
package com.github.lzyzsd.jsbridge;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BridgeUtil {

    static final String BRIDGE_JS_FILE = "WebViewJavascriptBridge.js";

    /**
     * Page side of the bridge: window.WebViewJavascriptBridge with init, send, registerHandler,
     * callHandler and _handleMessageFromNative; messages to the app go through the
     * __JsBridgeNative.receive interface that BridgeWebView adds.
     */
    static final String BRIDGE_JS = "(function() {\n"
            + "  if (window.WebViewJavascriptBridge) { return; }\n"
            + "  var handlers = {}, callbacks = {}, uid = 1, defaultHandler = null, waiting = [];\n"
            + "  function post(message) { window.__JsBridgeNative.receive(JSON.stringify(message)); }\n"
            + "  function doSend(message, callback) {\n"
            + "    if (callback) { var id = 'cb_' + (uid++) + '_' + new Date().getTime();"
            + " callbacks[id] = callback; message.callbackId = id; }\n"
            + "    post(message);\n"
            + "  }\n"
            + "  function dispatch(message) {\n"
            + "    if (message.responseId) {\n"
            + "      var callback = callbacks[message.responseId];\n"
            + "      if (callback) { delete callbacks[message.responseId]; callback(message.responseData); }\n"
            + "      return;\n"
            + "    }\n"
            + "    var respond = function() {};\n"
            + "    if (message.callbackId) { var callbackId = message.callbackId;"
            + " respond = function(data) { post({responseId: callbackId, responseData: data}); }; }\n"
            + "    var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;\n"
            + "    if (handler) { handler(message.data, respond); }\n"
            + "  }\n"
            + "  window.WebViewJavascriptBridge = {\n"
            + "    init: function(handler) {\n"
            + "      defaultHandler = handler;\n"
            + "      var queued = waiting; waiting = null;\n"
            + "      for (var i = 0; i < queued.length; i++) { dispatch(queued[i]); }\n"
            + "    },\n"
            + "    send: function(data, callback) { doSend({data: data}, callback); },\n"
            + "    registerHandler: function(name, handler) { handlers[name] = handler; },\n"
            + "    callHandler: function(name, data, callback) { doSend({handlerName: name, data: data}, callback); },\n"
            + "    _handleMessageFromNative: function(json) {\n"
            + "      var message = JSON.parse(json);\n"
            + "      if (waiting && !message.responseId && !message.handlerName && !defaultHandler) {"
            + " waiting.push(message); } else { dispatch(message); }\n"
            + "    }\n"
            + "  };\n"
            + "  var ready = document.createEvent('Events');\n"
            + "  ready.initEvent('WebViewJavascriptBridgeReady');\n"
            + "  ready.bridge = window.WebViewJavascriptBridge;\n"
            + "  document.dispatchEvent(ready);\n"
            + "})();\n";

    /**
     * Returns the asset's text unchanged, with line breaks and comment lines kept, whereas the
     * library's helper joins the lines without newlines, drops lines starting with //, and returns
     * null on any read failure.
     */
    public static String assetFile2Str(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return BRIDGE_JS_FILE.equals(fileName) ? BRIDGE_JS : null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
