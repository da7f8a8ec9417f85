/*
 * Feedback request carrying the opinion text and the sender's contact details.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 意见反馈网络请求
 *
 */
public class AddFeedbackReq extends RequestOption {
	
	//意见内容
	public String Opinion;
	//邮箱地址
	public String Mailbox;
	//联系电话
	public String PhoneNumber;

	/**
	 * Device model string, null unless set.
	 */
	public String PhoneModel;

	
}
