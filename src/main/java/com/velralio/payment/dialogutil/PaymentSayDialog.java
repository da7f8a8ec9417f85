/*
 * A plain dialog with no title bar that shows a fixed layout and closes itself when its confirm
 * text is tapped.
 */
package com.velralio.payment.dialogutil;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velralio.android.payment.R;

public class PaymentSayDialog extends Dialog{

	private Context context;
	
	public PaymentSayDialog(Context context) {
		super(context);
		this.context=context;
		init();
	}
	
	private void init() {
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.pm_payment_say_dialog);
		TextView confirmtv=(TextView)findViewById(R.id.payment_say_config_tv);
		confirmtv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dismiss();
				
			}
		});
	}
	
}
