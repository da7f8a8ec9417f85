/*
 * Shows short toasts through one shared Toast instance and hides the soft keyboard first. The
 * first call styles the toast with a translucent dark background and white text, and later calls
 * reuse it and only change the text. The center and position variants share the last message and
 * call timestamps, so repeats of the same text within 300 ms are not shown again.
 */
package com.velralio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * Created once by whichever show method runs first; its styling stays, and only
	 * showToastAtBottom sets gravity again on later calls.
	 */
	private static Toast toast;
	/**
	 * Time in ms (elapsedRealtime) of the previous call, while twoTime holds the current one.
	 */
	private static long oneTime = 0;
	private static long twoTime = 0;
	private static String oldMsg;

	/**
	 * 自定义toast
	 * 
	 * @param content
	 *            要显示的文本
	 */
	public static void showToastAtCenter(Context context, String content) {
		// A null content returns before the keyboard is touched.
		if (content == null)
			return;

		hiddenKeyboard(context);

		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
			View toastView = toast.getView();

			toastView.setMinimumWidth(DensityUtil.dip2px(context, 300));
			toastView.setMinimumHeight(DensityUtil.dip2px(context, 50));

			toastView.setBackgroundColor(Color.parseColor("#80000000"));
			TextView text = (TextView) toastView.findViewById(android.R.id.message);
			text.setTextColor(Color.WHITE);
			text.setTextSize(16);
			text.setText(content);
			text.setGravity(Gravity.CENTER);

			toast.setView(toastView);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			oneTime = twoTime = SystemClock.elapsedRealtime();
			oldMsg = content;
		} else {
			twoTime = SystemClock.elapsedRealtime();
			if (content.equals(oldMsg)) {
				// The same text is shown again only if more than 300 ms have passed since the
				// previous call. With calls at 1000 and 1200 ms, the second is skipped.
				if (twoTime - oneTime > 300) {
					toast.show();
				}
			} else {
				oldMsg = content;
				toast.setText(content);
				toast.show();
			}
		}
		// Runs for every non-null call, so the 300 ms window counts from the latest request,
		// whether or not it was shown.
		oneTime = twoTime;
	}

	public static void showToastAtPostition(Context context, String content,
			int toTop, int toLeft) {
		if (content == null)
			return;

		hiddenKeyboard(context);

		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
			View toastView = toast.getView();

			toastView.setMinimumWidth(DensityUtil.dip2px(context, 300));
			toastView.setMinimumHeight(DensityUtil.dip2px(context, 50));

			toastView.setBackgroundColor(Color.parseColor("#80000000"));
			TextView text = (TextView) toastView.findViewById(android.R.id.message);
			text.setTextColor(Color.WHITE);
			text.setTextSize(16);
			text.setText(content);
			text.setGravity(Gravity.CENTER);

			toast.setView(toastView);
			// Gravity is set only when the toast is created, so toTop moves it up by that many
			// pixels on first use only.
			toast.setGravity(Gravity.CENTER, 0, -toTop);
			toast.show();
			oneTime = twoTime = SystemClock.elapsedRealtime();
			oldMsg = content;
		} else {
			twoTime = SystemClock.elapsedRealtime();
			if (content.equals(oldMsg)) {
				if (twoTime - oneTime > 300) {
					toast.show();
				}
			} else {
				oldMsg = content;
				toast.setText(content);
				toast.show();
			}
		}
		oneTime = twoTime;
	}

	/**
	 * Toast Message
	 */
	public static void showToastAtBottom(Context context, String message) {
		// Unlike the other two, a null context is skipped here, the message is passed through
		// unchecked, and repeats are not suppressed.
		if (context != null) {

			hiddenKeyboard(context);

			if (toast == null) {
				toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
				View toastView = toast.getView();
				toastView.setMinimumWidth(DensityUtil.dip2px(context, 300));
				toastView.setBackgroundColor(Color.parseColor("#80000000"));
				TextView view = (TextView) toastView
						.findViewById(android.R.id.message);
				view.setTextColor(Color.WHITE);
				toast.setMargin(0, 0);
			} else {
				toast.setText(message);
			}
			// Set on every call, 70 dp above the bottom, so the placement also applies to a toast
			// first created by another method.
			toast.setGravity(Gravity.BOTTOM, 0, DensityUtil.dip2px(context, 70));
			toast.show();
		}
	}

	/**
	 * The cast requires the context to be an Activity; any other context throws
	 * ClassCastException.
	 */
	public static void hiddenKeyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
