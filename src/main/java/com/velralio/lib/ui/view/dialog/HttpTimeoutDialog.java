/*
 * Timeout prompt over view_dialog_normal with preset message and button texts. The positive button
 * asks the listener to continue the bound request; the negative button cancels that request. Both
 * then dismiss.
 */
package com.velralio.lib.ui.view.dialog;

import android.content.Context;
import android.view.View;

import com.velralio.lib.ui.view.R;

public class HttpTimeoutDialog extends BaseHttpDialog implements View.OnClickListener{
	
	private IHttpErrorConfirmListener confirmlistener;

	public HttpTimeoutDialog(Context context) {
		super(context);
		mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
		mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
		// Set after the base constructor has inflated mainView, which these setters need.
		setPositiveText("继续");
		setNegativeText("取消");
		setMessage("网络不给力");
	}

	@Override
	public void setParentView() {
		this.parentViewId = R.layout.view_dialog_normal;
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == R.id.dialog_positive_button) {
			if(confirmlistener != null){
				// Receives the bound request, or null if none was bound.
				confirmlistener.onHttpContinue(request);
			}
			dismiss();
		} else if(viewId == R.id.dialog_negative_button) {
			if(request != null)
			{
				request.cancel();
			}
			dismiss();
		}
		
	}
	
	/**
	 * Returns this so the call can be chained, e.g. new
	 * HttpTimeoutDialog(ctx).bindHttpErrorConfirmListener(l).show().
	 */
	public HttpTimeoutDialog bindHttpErrorConfirmListener(IHttpErrorConfirmListener confirmlistener){
		this.confirmlistener = confirmlistener;
		return this;
	}

}
