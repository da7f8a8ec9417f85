package com.velralio.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;

/**
 * Shows nothing itself: opens the plug-in screen named by the extras "package" and "action",
 * handing on the other extras, then closes. Push and link jumps go through it.
 */
public class PluginTransitCenterActivity extends Activity {

	private static final String TAG = "PluginTransitCenter";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent from = getIntent();
		String pkg = from.getStringExtra("package");
		String action = from.getStringExtra("action");
		try {
			Intent target = Mantis.getPluginIntent(this, pkg, action);
			Bundle extras = from.getExtras();
			if (extras != null) {
				extras.remove("package");
				extras.remove("action");
				target.putExtras(extras);
			}
			startActivity(target);
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
		finish();
	}
}
