/*
 * Result of saving member info: error flag, code, message and IsSave.
 */
package com.velralio.android.youfang.entity.response;

public class SaveMemberInfoResp{

	/**
	 * 是否错误
	 */
	public boolean IsError;

	/**
	 * 错误码
	 */
	public String ErrorCode;

	/**
	 * 错误信息
	 */
	public String ErrorMessage;

	/**
	 * 是否保存成功
	 */
	public boolean IsSave;
}
