package com.dp.android.elong;

/**
 * The promotion entrance and activity that a hotel search came from, by the place it was started.
 */
public enum HotelSearchTraceIDConnected {

	getIdWithHomeSearchKeyWithDestination("", "");

	private String strEntraceId;
	private String strActivityId;

	HotelSearchTraceIDConnected(String strEntraceId, String strActivityId) {
		this.strEntraceId = strEntraceId;
		this.strActivityId = strActivityId;
	}

	public String getStrEntraceId() {
		return strEntraceId;
	}

	public String getStrActivityId() {
		return strActivityId;
	}
}
