package com.velralio.android.youfang.mvp.data.exception;

import com.velralio.android.specialhouse.entity.response.BaseResp;

/**
 * The server answered with IsError set. Carries its message, its error code and, when known, the
 * whole response.
 */
public class ServerException extends Exception {

    private int errorCode;

    private BaseResp content;

    public ServerException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ServerException(String message, int errorCode, BaseResp content) {
        this(message, errorCode);
        this.content = content;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public BaseResp getContent() {
        return content;
    }
}
