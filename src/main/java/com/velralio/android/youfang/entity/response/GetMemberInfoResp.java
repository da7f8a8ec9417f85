package com.velralio.android.youfang.entity.response;

import java.io.Serializable;

/**
 * 用户信息返回的entity
 * 
 */
public class GetMemberInfoResp implements Serializable {

	/**
	 * Uid is boxed and may be null. Sex and IsError are primitives, so missing keys read as 0 and
	 * false.
	 */
	public Long Uid;

	public String Avatar;

	public String NickName;
	
	/**
	 * 个人签名
	 */
	public String Intro;

	/**
	 * 1 女 2男
	 */
	public int Sex;

	/**
	 * 生日 格式 1990-12-12（可为空）
	 */
	public String Birth;

	/**
	 * 是否异常（为true时候 下面属性有意义）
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

}
