/*
 * Hosts the home screen by giving its host base class an intent chosen by the app's package name,
 * and tells local receivers whenever the fragment is hidden or shown.
 */
package com.velralio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.utils.LogUtil;
import com.velralio.common.route.AppPageRouter;
import com.velralio.common.utils.AppInfoUtil;

/**
 * 首页Fragment
 * 
 */
public class HomeFragment extends ActivityHostFragment {

	@Override
	protected Intent getActivityIntent() {
		Intent intent = null;

		try {
			LogUtil.i("launch HomeFragment getActivityIntent "
					+ System.currentTimeMillis());
			// The lite package gets the eLongLiteHome route and any other package gets eLongHome;
			// a null intent or a logged exception falls through to the base class intent.
			if ("com.velralio.app.lite".equals(AppInfoUtil
					.getPkgName(getActivity()))) {
				intent = AppPageRouter.getAppIntent("", "eLongLiteHome");
			} else {
				intent = AppPageRouter.getAppIntent("", "eLongHome");
			}

			if (intent != null) {
				return intent;
			}
		} catch (Exception e) {
			LogWriter.logException("HomeFragment", 0, e);
		}
		return super.getActivityIntent();
	}

	@Override
	protected Class<? extends Activity> getActivityClass() {
		return null;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Sent only while attached to an activity, carrying the hidden flag and type 1 under the
		// FLAG_LEVEL_REMINDER action so local receivers can react to visibility changes.
		Intent intent = new Intent();
		intent.putExtra("hide", hidden);
		intent.putExtra("type", 1);
		intent.setAction(AppConstants.FLAG_LEVEL_REMINDER);
		if (getActivity() != null) {
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
		}

	}

}
