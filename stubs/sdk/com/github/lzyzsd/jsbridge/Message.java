// Stand-in for the lzyzsd JsBridge message between page and app, as JSON:
// {callbackId, responseId, responseData, data, handlerName}.
package com.github.lzyzsd.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries one bridge message between page and app. Its fields are package-private with no getters
 * or setters, unlike the library's Message, so code outside this package can neither read nor set
 * them.
 */
public class Message {

    String callbackId;
    String responseId;
    String responseData;
    String data;
    String handlerName;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("callbackId", callbackId);
            json.putOpt("responseId", responseId);
            json.putOpt("responseData", responseData);
            json.putOpt("data", data);
            json.putOpt("handlerName", handlerName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    static Message fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        Message message = new Message();
        message.callbackId = optString(json, "callbackId");
        message.responseId = optString(json, "responseId");
        message.responseData = optString(json, "responseData");
        message.data = optString(json, "data");
        message.handlerName = optString(json, "handlerName");
        return message;
    }

    private static String optString(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        Object value = json.opt(key);
        return value instanceof String ? (String) value : String.valueOf(value);
    }
}
