package com.velralio.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Sizes of the screen and of the navigation bar.
 */
public class DensityUtil extends com.velralio.base.utils.DensityUtil {

	public static int getWindowWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	/** The whole display, bars included. */
	public static Point getRealScreenSize(Context context) {
		Point size = new Point();
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		display.getRealSize(size);
		return size;
	}

	/** What the navigation bar takes: across on the right, or down at the bottom. */
	public static Point getNavigationBarSize(Context context) {
		Point app = new Point();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getSize(app);
		Point real = getRealScreenSize(context);
		if (app.x < real.x) {
			return new Point(real.x - app.x, app.y);
		}
		if (app.y < real.y) {
			return new Point(app.x, real.y - app.y);
		}
		return new Point();
	}
}
