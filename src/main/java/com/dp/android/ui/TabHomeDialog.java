package com.dp.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dp.android.elong.R;

import java.util.List;

/**
 * The upgrade prompt of the home screen: what the new version brings, with upgrade and later
 * buttons in its content view.
 */
public class TabHomeDialog extends Dialog {

	public TabHomeDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Shows the lines of what is new, one a line.
	 */
	public void setDialogMessage(Context context, List<String> lines) {
		TextView message = (TextView) findViewById(R.id.tabhome_dialog_message);
		if (message == null || lines == null) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (String line : lines) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(line);
		}
		message.setText(sb.toString());
	}

	/**
	 * Makes the dialog's layout four fifths of the screen wide.
	 */
	public void reSetDialogtWidth(View layout) {
		if (layout == null) {
			return;
		}
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		int width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
		if (params == null) {
			params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			params.width = width;
		}
		layout.setLayoutParams(params);
	}

	/**
	 * Sets the window's size; -1 fills, -2 wraps.
	 */
	public void setDialogSize(int width, int height) {
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = width;
			lp.height = height;
			window.setAttributes(lp);
		}
	}
}
