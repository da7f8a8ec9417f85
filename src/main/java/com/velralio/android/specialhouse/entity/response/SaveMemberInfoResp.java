/*
 * Response body for saving basic member info, carrying error fields and a saved flag.
 */
package com.velralio.android.specialhouse.entity.response;

/**
 * 保存个人基本信息接口返回
 */
public class SaveMemberInfoResp {

    public boolean IsError;
    public String ErrorCode;
    public String ErrorMessage;

    public boolean IsSave;
}
