/*
 * Request options for fetching one publisher's calendar rule; the settings screen fills
 * PublisherUid from the account id.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetCalendarRuleReq extends RequestOption {

	private static final long serialVersionUID = 1L;
	
	public Long PublisherUid;//int64 发布人ID

}
