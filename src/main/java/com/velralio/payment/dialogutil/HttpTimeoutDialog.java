/*
 * Dialog for a timed-out http request, filled with default labels and message at construction. The
 * positive button hands the inherited request to onHttpContinue and dismisses; the negative one
 * cancels that request if present and dismisses.
 */
package com.velralio.payment.dialogutil;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.payment.R;

/**
 * 类用途描述：http请求超时对话框
 */
public class HttpTimeoutDialog extends BaseHttpDialog {
	
	private IHttpErrorConfirmListener confirmlistener;

	public HttpTimeoutDialog(Context context) {
		super(context);
		this.mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
		this.mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
		// Defaults only; callers can override them afterwards with the setters.
		this.setPositiveText("继续");
		this.setNegativeText("取消");
		this.setMessage("网络请求超时");
	}

	@Override
	public void setParentView() {
		parentViewId = R.layout.pm_payment_dialog_normal;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_positive_button) {
			if(confirmlistener!=null){
				// Only the continue path reaches the listener; this dialog never calls
				// onHttpErrorConfirm.
				confirmlistener.onHttpContinue(request);
			}
			this.dismiss();
		} else if (v.getId() == R.id.dialog_negative_button) {
			// Cancels only when a request is set; dismiss runs either way.
			if(request!=null)
			{
			request.cancel();
			}
			this.dismiss();
		}
	}
	
	public void bindHttpErrorConfirmListener(IHttpErrorConfirmListener l) {
		this.confirmlistener = l;
	}
	
	@Override
	public void setMessage(String msg) {
		// Unlike the error dialog there is no null check, so the message view is always made
		// visible.
		this.mainView.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
		TextView msgView = (TextView) this.mainView.findViewById(R.id.dialog_message);
		msgView.setText(msg);
	}
	
	@Override
	public void setPositiveText(String msg) {
		TextView msgView = (TextView) this.mainView.findViewById(R.id.dialog_positive_button);
		msgView.setText(msg);
		msgView.setVisibility(View.VISIBLE);
	}

	@Override
	public void setNegativeText(String msg) {
		TextView msgView = (TextView) this.mainView.findViewById(R.id.dialog_negative_button);
		msgView.setText(msg);
		msgView.setVisibility(View.VISIBLE);
	}

}
