package com.velralio.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * From Android 7 a full-height popup no longer lies under its anchor by itself; it is placed
 * there by hand.
 */
public class PopupWindowUtilsFor7 {

	public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
		if (Build.VERSION.SDK_INT >= 24) {
			Rect visible = new Rect();
			anchor.getGlobalVisibleRect(visible);
			int height = anchor.getResources().getDisplayMetrics().heightPixels - visible.bottom;
			window.setHeight(height);
		}
		window.showAsDropDown(anchor, xoff, yoff);
	}
}
