package com.velralio.framework.netmid.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Keeps the reply text as it came.
 */
public class StringResponse implements IResponse<String> {

    private String content;

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The ErrorMessage of the reply envelope, or null when the text is no JSON object.
     */
    @Override
    public String getErrorMessage() {
        try {
            JSONObject object = JSON.parseObject(content);
            return object == null ? null : object.getString("ErrorMessage");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return content;
    }
}
