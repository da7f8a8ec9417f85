/*
 * Loading dialog over view_dialog_loading, with a lighter window dim; its close button cancels the
 * bound request and dismisses.
 */
package com.velralio.lib.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velralio.lib.ui.view.R;

/**
 * 加载弹出框
 */
public class HttpLoadingDialog extends BaseHttpDialog {

	public HttpLoadingDialog(Context context, int theme) {
		super(context, theme);
		// Wired after the base constructor has inflated mainView.
		setCloseButtonOnClick();
	}

	public HttpLoadingDialog(Context context) {
		super(context);
		setCloseButtonOnClick();
	}

	@Override
	public void setParentView() {
		this.parentViewId = R.layout.view_dialog_loading;
	}

	private void setCloseButtonOnClick() {
		mainView.findViewById(R.id.dialog_close_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no bound request, close only dismisses.
				if (request != null) {
					request.cancel();
				}
				dismiss();
			}
		});
	}
	
	@Override
	protected void init(Context context) {
		// Runs only for the constructors that call init(Context); the 0.18 dim lightens the
		// background far less than full black at 1.
		super.init(context);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0.18f;
		window.setAttributes(lp);
	}
	
}
