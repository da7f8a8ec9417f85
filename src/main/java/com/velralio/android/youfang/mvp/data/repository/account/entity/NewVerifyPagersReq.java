/*
 * Carries identity papers for verification: token, card type, name, ID number and the ids of
 * uploaded images.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/** 
 * newVerifyPagers (验证证件)
 *
 */
public class NewVerifyPagersReq  extends RequestOption{

	/**
	 * AccessToken 用户AccessToken
	 */
	public String AccessToken;
	
	/**
	 * CardType 证件类型
	 */
	public int CardType;
	
	/**
	 * RealName 用户姓名
	 */
	public String RealName;
	
	/**
	 * IDNumber 身份证号
	 */
	public String IDNumber;
	
	/**
	 * ImageIdList 图片id列表
	 */
	public List<Integer> ImageIdList;


	public NewVerifyPagersReq() {
		// Binds each instance to ApartmentAPI.newVerifyPapers; ImageIdList stays unset until the
		// caller fills it.
		setHusky(ApartmentAPI.newVerifyPapers);
	}

}
