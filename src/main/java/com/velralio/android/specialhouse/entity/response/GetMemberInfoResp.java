package com.velralio.android.specialhouse.entity.response;

import java.io.Serializable;

/**
 * 用户信息返回的entity
 * 
 */
public class GetMemberInfoResp extends BaseResp implements Serializable {

	/**
	 * Uid is boxed and may be null. Sex is a primitive, so a missing key reads as 0.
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
}
