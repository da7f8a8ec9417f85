/*
 * Keeps the app's A/B experiment lookups in one place; each method asks ABTTools for the result of
 * one fixed experiment key.
 */
package com.velralio.utils;

import com.velralio.abtest.ABTTools;

/**
 * AB 测试集中管理在此类中,方便管理
 * 
 */

public class ABTestSwitch {

	/** 登陆 ABTest */
	public static ABTTools.Result getTEAccountABTest() {
		return ABTTools.getABResult("20180929_binding946");
	}
	/**  微信登录无手机号码账号绑定流程新页面测试 * */
	public static boolean isWxBindPhoneNoABTestNew(){
		return ABTTools.Result.B == ABTTools.getABResult("20190117_bindingwechat950");
	}
}
