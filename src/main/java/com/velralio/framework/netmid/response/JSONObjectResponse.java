/*
 * Holds a reply as whatever parsed object it is given, with no conversion on set or get.
 */
package com.velralio.framework.netmid.response;

import com.alibaba.fastjson.JSONObject;

/**
 * Keeps the reply as parsed JSON.
 */
public class JSONObjectResponse implements IResponse<Object> {

    private Object content;

    @Override
    public Object getContent() {
        return content;
    }

    @Override
    public void setContent(Object content) {
        this.content = content;
    }

    @Override
    public String getErrorMessage() {
        // Only a fastjson JSONObject yields a message; any other content, null included, gives
        // null.
        return content instanceof JSONObject ? ((JSONObject) content).getString("ErrorMessage") : null;
    }
}
