/*
 * Turns ACTION_BATTERY_CHANGED broadcasts into a battery percentage for one listener; other
 * actions, or a null listener, are ignored.
 */
package com.velralio.payment.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * 电量变化的广播，把电量百分比交给监听者
 */
public class BatteryReceiver extends BroadcastReceiver {

	public interface BatteryReceiveListener {
		void batterySocInfo(float soc);
	}

	private BatteryReceiveListener listener;

	public BatteryReceiver(BatteryReceiveListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			return;
		}
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Skips a missing level (-1) or a zero scale. For example, level 45 with scale 50 gives
		// 90.0.
		if (level >= 0 && scale > 0) {
			listener.batterySocInfo(level * 100f / scale);
		}
	}
}
