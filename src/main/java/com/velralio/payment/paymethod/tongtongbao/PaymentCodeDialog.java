/*
 * Shows a non-cancelable dialog that asks the user to set a payment password before paying. The
 * confirm option asks the client from CAPwdResetClientUtil for an intent and starts it for a
 * result on the given activity, or shows a toast if no intent comes back. It then records a click
 * event and closes. The cancel option only closes the dialog.
 */
package com.velralio.payment.paymethod.tongtongbao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.extraction.facade.ThirdPayFacade;
import com.velralio.payment.utils.CAPwdResetClientUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;

public class PaymentCodeDialog extends Dialog implements View.OnClickListener {
	private View layout_2;

	private TextView payment_capay_set_pwd_tv;

	private TextView payment_capay_set_pwd_cancel_tv;

	private Context context;

	private Activity activity;

	/**
	 * The context supplies resources and the layout inflater, while the activity is the one that
	 * launches the password screen, so the result goes back to that activity.
	 */
	public PaymentCodeDialog(@NonNull Context context, Activity activity) {
		super(context);
		this.context = context;
		this.activity = activity;
		init(context);
	}

	private void init(Context context) {
		Window window = getWindow();
		// Window features must be requested before setContentView, so this step has to stay ahead
		// of the inflation below.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawable(new ColorDrawable(context.getResources()
				.getColor(android.R.color.transparent)));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		LayoutInflater inflater = LayoutInflater.from(context);
		layout_2 = inflater.inflate(R.layout.pm_payment_code_layout, null);
		setContentView(layout_2);
		// Back presses and outside touches do not close the dialog, so the two text buttons are
		// the only way to dismiss it.
		setCancelable(false);
		setViewWidth((LinearLayout) findViewById(R.id.dialog_container_layout));
		payment_capay_set_pwd_tv = (TextView) findViewById(R.id.payment_capay_set_pwd_tv);
		payment_capay_set_pwd_cancel_tv = (TextView) findViewById(R.id.payment_capay_set_pwd_cancel_tv);
		payment_capay_set_pwd_tv.setOnClickListener(this);
		payment_capay_set_pwd_cancel_tv.setOnClickListener(this);
	}

	private void setViewWidth(LinearLayout linearLayout) {
		// The cast works only while the container's parent in the layout is a LinearLayout; any
		// other parent type throws a ClassCastException here.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The container takes 11/15 of the screen width; for example, 1080 px wide gives
		// (int)(72.0 * 11) = 792 px.
		layoutParams.width = (int) (dm.widthPixels / 15.0 * 11.0);
		linearLayout.setLayoutParams(layoutParams);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.payment_capay_set_pwd_tv) {
			Intent resetIntent = CAPwdResetClientUtil.getCAPwdClient().getCAPwdIntent(activity);
			if (resetIntent != null) {
				// The launched screen gets a flag saying it was opened from the payment flow, and
				// its result comes back under the Tong Tong Bao request code.
				resetIntent.putExtra("isFromPayment", true);
				activity.startActivityForResult(resetIntent, ThirdPayFacade.ACTIVITY_TONG_TONG_BAO_PAY);
			} else {
				PaymentUtil.showToast(activity, activity.getString(R.string.payment_cannot_get_myelong_resetpassword), true);
			}
			// The click event is sent and the dialog is closed whether or not an intent was found.
			PaymentCountlyUtils.sendClickSpot("paymentCashPage", "ca_firstsetpassword");
			dismiss();
		} else if (i == R.id.payment_capay_set_pwd_cancel_tv) {
			dismiss();
		}

	}
}
