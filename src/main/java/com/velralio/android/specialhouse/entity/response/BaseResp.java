/*
 * Reply error fields that fastjson fills from the JSON keys with the same names as these public
 * fields.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The reply envelope every homestay API answer carries:
 * {"IsError":false,"ErrorCode":0,"ErrorMessage":null, ...}.
 */
public class BaseResp {

    public boolean IsError;
    public int ErrorCode;
    public String ErrorMessage;

    /**
     * serialize = false stops fastjson from writing these values a second time under
     * getter-derived keys when the object is turned back into JSON.
     */
    @JSONField(serialize = false)
    public boolean isError() {
        return IsError;
    }

    @JSONField(serialize = false)
    public int getErrorCode() {
        return ErrorCode;
    }

    @JSONField(serialize = false)
    public String getErrorMessage() {
        return ErrorMessage;
    }
}
