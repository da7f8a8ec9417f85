/*
 * Feedback request: the constructor hands ApartmentAPI.addFeedback to setHusky, and the caller
 * fills the opinion, phone model, contact number and mailbox fields.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

@SuppressWarnings("serial")
public class AddFeedbackReq extends RequestOption {

	public AddFeedbackReq() {
		setHusky(ApartmentAPI.addFeedback);
	}

	/*** 意见 */
	public String Opinion;
	/** 手机型号 */
	public String PhoneModel;
	/** 联系电话 */
	public String PhoneNumber;
	/** 邮箱 */
	public String Mailbox;

}
