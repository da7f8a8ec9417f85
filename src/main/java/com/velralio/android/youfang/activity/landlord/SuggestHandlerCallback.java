package com.velralio.android.youfang.activity.landlord;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the delayed street search that each edit of the search text posts (what = 1, obj = text).
 */
class SuggestHandlerCallback implements Handler.Callback {
	private final PublishHouseAddressSelectActivity activity;

	SuggestHandlerCallback(PublishHouseAddressSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1 && !activity.isFinishing()) {
			activity.requestMarkers((String) msg.obj);
			return true;
		}
		return false;
	}
}
