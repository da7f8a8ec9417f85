/*
 * Verification code request with a mobile number, empty by default, and an int code type.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetVerifyCodeReq extends RequestOption {
	public String Mobile = "";// 手机号码
	public int CodeType;// 0 - 无用户的手机号码，当前用户未登录或登录状态下，当前用户和验证用户都无验证码 1
						// - 有用户的手机号码，当前用户未登录或登录状态下，当前用户和验证用户都无验证码
}
