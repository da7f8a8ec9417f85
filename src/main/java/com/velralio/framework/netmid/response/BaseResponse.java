/*
 * Models the server's reply envelope. fastjson binds the three public fields of subclasses
 * directly, while a plain instance is given its raw text through setContent, which reads the
 * envelope out of it. The JSONField flags keep the getters out of output and keep content out of
 * both directions.
 */
package com.velralio.framework.netmid.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * The reply envelope {"IsError":..,"ErrorCode":..,"ErrorMessage":..}. Subclasses are bound by
 * fastjson; a plain BaseResponse keeps the text and reads the envelope from it.
 */
public class BaseResponse implements IResponse<String> {

    public boolean IsError;

    public String ErrorCode;

    public String ErrorMessage;

    @JSONField(serialize = false, deserialize = false)
    private String content;

    @JSONField(serialize = false)
    public boolean isIsError() {
        return IsError;
    }

    public void setIsError(boolean isError) {
        IsError = isError;
    }

    @JSONField(serialize = false)
    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    @Override
    @JSONField(serialize = false)
    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    @Override
    @JSONField(serialize = false)
    public String getContent() {
        return content;
    }

    @Override
    @JSONField(deserialize = false)
    public void setContent(String content) {
        this.content = content;
        try {
            // When parsing yields null, the three fields keep their old values; a parse exception
            // sets IsError and leaves ErrorCode and ErrorMessage as they were.
            JSONObject object = JSON.parseObject(content);
            if (object != null) {
                // getBooleanValue gives false when the key is absent.
                IsError = object.getBooleanValue("IsError");
                ErrorCode = object.getString("ErrorCode");
                ErrorMessage = object.getString("ErrorMessage");
            }
        } catch (Exception e) {
            IsError = true;
        }
    }
}
