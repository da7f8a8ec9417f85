/*
 * Shows a request error with view_dialog_normal; the static helpers build the dialog, bind the
 * request and listener, set the text and show it. The positive button passes the bound request to
 * the listener and then dismisses; the negative button calls dail and then dismisses.
 */
package com.velralio.lib.ui.view.dialog;

import android.content.Context;
import android.view.View;

import com.velralio.framework.netmid.ElongRequest;
import com.velralio.lib.ui.view.R;

public class HttpErrorDialog extends BaseHttpDialog implements View.OnClickListener {
	
	private IHttpErrorConfirmListener errConfirmListener;

	public HttpErrorDialog(Context context) {
		super(context);
		// mainView exists here because the base constructor has already inflated the layout.
		mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
		mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
	}

	/**
	 * Only the positive button is made visible here.
	 */
	public static void ShowConfirm(Context context, ElongRequest request, String ErrorMessage, IHttpErrorConfirmListener errConfirmListener){
		HttpErrorDialog dialog = new HttpErrorDialog(context);
		dialog.setErrConfirmListener(errConfirmListener);
		dialog.bindRequest(request);
		dialog.setMessage(ErrorMessage);
		dialog.setPositiveText("确定");
		dialog.show();
	}
	
	/**
	 * Like ShowConfirm, but also shows the negative button.
	 */
	public static void ShowConfirmWithDail(Context context, ElongRequest request, String ErrorMessage, IHttpErrorConfirmListener errConfirmListener){
		HttpErrorDialog dialog = new HttpErrorDialog(context);
		dialog.setErrConfirmListener(errConfirmListener);
		dialog.bindRequest(request);
		dialog.setMessage(ErrorMessage);
		dialog.setPositiveText("确定");
		dialog.setNegativeText("电话预定");
		dialog.show();
	}

	@Override
	public void setParentView() {
		// Runs inside the base init, before inflation.
		this.parentViewId = R.layout.view_dialog_normal;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == R.id.dialog_positive_button) {
			if(errConfirmListener != null) {
				// Receives the bound request, or null if none was bound.
				errConfirmListener.onHttpErrorConfirm(request);
			}
			dismiss();
		} else if(viewId == R.id.dialog_negative_button) {
			dail();
			dismiss();
		}

	}

	private void dail() {
	}

	public void setErrConfirmListener(IHttpErrorConfirmListener errConfirmListener) {
		this.errConfirmListener = errConfirmListener;
	}
	
}
