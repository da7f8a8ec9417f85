/*
 * Request setting, for one uid, whether push reminders are received.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

public class SetPushServiceOnOrOff extends RequestOption{
	
	public String uid;
	public byte isoff;// 设置接收提醒和通知 0为开启 1为关闭
}
