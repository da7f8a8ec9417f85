package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/** 
 * saveMemberInfo (保存用户信息)
 *
 */
public class SaveMemberInfoReq extends RequestOption {

	/**
	 * AccessToken 用户AccessToken
	*/
	public String AccessToken;
	
	/**
	 * Brith 用户生日
	 */
	public String Brith;
	
	/**
	 * Intro 用户自我介绍
	 */
	public String Intro;
	
	/**
	 * NickName 用户昵称
	 */
	public String NickName;
	
	/**
	 * Sex 用户性别
	 */
	public int Sex;
	

	/**
	 * Creating the request fixes its endpoint. Sex defaults to 0 unless the caller sets it.
	 */
	public SaveMemberInfoReq() {
		setHusky(ApartmentAPI.saveMemberInfo);
	}
}
