/*
 * Provides one instance through getInstance, with dialog entry points that take an activity,
 * messages, colors and click listeners. Each body shown only checks its arguments and returns, and
 * showCustomServiceDialog has no statements, so calls return without visible effect.
 */
package com.velralio.utils;

import android.app.Activity;
import android.view.View;

public class SingleDialog {

	/**
	 * Created when the class is initialized, and the private constructor blocks any other
	 * instance.
	 */
	private static final SingleDialog INSTANCE = new SingleDialog();

	private SingleDialog() {

	}

	public static SingleDialog getInstance() {
		return INSTANCE;
	}

	public void CommonDialog(Activity mActivity, String mRspDesc, String message) {
		if (mActivity == null || mRspDesc == null || mRspDesc.equals("")
				|| message == null || !message.equals("")) {
			return;
		}

	}

	public void CommonDialog(Activity mActivity, String mRspDesc,
			String message, View.OnClickListener OnClickListener) {
		if (mActivity == null || mRspDesc == null || mRspDesc.equals("")
				|| message == null || !message.equals("")) {
			return;
		}

	}

	public void CommonDialogView(Activity mActivity, View view,
			String leftMessage, int leftColor, String rightMessage,
			int rightColor, View.OnClickListener onClickListener) {
		if (mActivity == null || view == null || leftMessage == null
				|| leftMessage.equals("") || rightMessage == null
				|| rightMessage.equals("") || onClickListener != null) {
			return;
		}


	}

	public void showCustomServiceDialog(Activity mActivity, String leftMessage,
			int leftColor, String rightMessage, int rightColor, String reason,
			final View.OnClickListener leftListener,
			final View.OnClickListener rgithListener) {

	}

}
