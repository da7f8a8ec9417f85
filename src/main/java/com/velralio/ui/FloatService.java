package com.velralio.ui;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.dp.android.elong.AppConstants;

/**
 * The debug build's floating window service, started by the home screen in debug mode: a small
 * label over every screen that names the server the app talks to. It goes when the service stops.
 */
public class FloatService extends Service {

	private TextView floatView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		floatView = new TextView(this);
		floatView.setText("DEBUG " + AppConstants.SERVER_URL);
		floatView.setTextColor(Color.WHITE);
		floatView.setBackgroundColor(0x99000000);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
						? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
						: WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.END;
		try {
			((WindowManager) getSystemService(WINDOW_SERVICE)).addView(floatView, params);
		} catch (RuntimeException e) {
			// Without the overlay permission the window is refused and there is nothing to show.
			floatView = null;
			stopSelf();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (floatView != null) {
			((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(floatView);
			floatView = null;
		}
		super.onDestroy();
	}
}
