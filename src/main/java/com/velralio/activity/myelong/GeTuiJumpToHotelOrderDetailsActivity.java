/*
 * Acts as a go-between that opens a hotel order's details from a push notification. It reads the
 * order number from the launching intent and checks login on each resume. A logged-in user is sent
 * to the order details screen and this activity finishes. Otherwise the login screen is opened for
 * a result, and the result handler runs the same check again. isFromResult makes a second
 * logged-out pass close the activity instead of reopening login.
 */
package com.velralio.activity.myelong;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.countly.EventReportTools;
import com.velralio.myelong.usermanager.User;

public class GeTuiJumpToHotelOrderDetailsActivity extends BaseActivity {

	/**
	 * Taken from the "OrderNo" extra and passed on unchanged; 0 when the extra is absent.
	 */
	private long hotelOrderNo;
	/**
	 * Set by onActivityResult so the login check knows the user has already been through the login
	 * screen once.
	 */
	private boolean isFromResult;

	@Override
	protected void initContentView() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hotelOrderNo = Long
				.valueOf(getIntent().getLongExtra("OrderNo",
						0L));
	}

	@Override
	protected void onResume() {
		super.onResume();
		isLoginAndJumpToHotelOrderDetails();
	}

	private void isLoginAndJumpToHotelOrderDetails() {
		if (User.getInstance().isLogin()) {
			jumpToHotelDetailsPage();
			back();
		} else {
			// Back from login but still logged out: clear the flag and close, rather than opening
			// login again.
			if (isFromResult) {
				isFromResult = false;
				back();
			} else {
				UIRouter.getInstance().openUri(this,
						RouteConfig.LoginActivity.getRoutePath(),
						ACTIVIT_YTYPE_GETUI_LOGIN);
			}
		}
	}

	private static final int ACTIVIT_YTYPE_GETUI_LOGIN = 150;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		isFromResult = true;
		switch (requestCode) {
		case ACTIVIT_YTYPE_GETUI_LOGIN:
			isLoginAndJumpToHotelOrderDetails();
			break;

		default:
			back();
			break;
		}
	}

	private void jumpToHotelDetailsPage() {
		try {
			Intent intent = Mantis.getPluginIntent(this,
					RouteConfig.HotelOrderDetailsActivity.getPackageName(),
					RouteConfig.HotelOrderDetailsActivity.getAction());
			intent.putExtra("OrderNo", hotelOrderNo);
			startActivity(intent);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void back() {
		finish();
		// The exit animation plays only on platform levels above 4; the page-back event is
		// reported either way.
		if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
			overridePendingTransition(0, R.anim.need_push_right_out);
		}
		EventReportTools.sendPageBackEvent(this);
	}
}
