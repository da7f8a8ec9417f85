/*
 * Switches push service for a user, with isoff stored as a single byte flag.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class SetPushServiceOnOrOff extends RequestOption {
	public String uid;
	public byte isoff;
}
