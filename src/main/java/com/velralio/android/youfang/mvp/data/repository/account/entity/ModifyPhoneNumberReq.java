/*
 * Carries the fields for changing a user's phone number, with the endpoint bound once in the
 * constructor.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * modifyPhoneNumber 修改手机号
 * 
 */
public class ModifyPhoneNumberReq extends RequestOption {

	/**
	 * Uid 用户id
	 */
	public int Uid;

	/**
	 * OldPhone 用户原手机号
	 * 
	 */
	public String OldPhone;
	
	/**
	 * NewPhone 用户新手机号
	 * 
	 */
	public String NewPhone;
	
	/**
	 * CardNo 身份证号
	 * 
	 */
	public String CardNo;

	public ModifyPhoneNumberReq() {
		// Each new instance targets ApartmentAPI.modifyPhoneNumber without the caller naming it.
		setHusky(ApartmentAPI.modifyPhoneNumber);
	}
}
