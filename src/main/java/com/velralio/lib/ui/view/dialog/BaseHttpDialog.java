/*
 * Base for dialogs tied to a network request: during construction it asks the subclass for a
 * layout id, inflates it into a title-less transparent window and keeps it as mainView. The text
 * setters fill fixed view ids in that layout, so every subclass layout must define them. show and
 * dismiss act only when the context is an Activity that is not finishing.
 */
package com.velralio.lib.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.lib.ui.view.R;

public abstract class BaseHttpDialog extends Dialog {
	
	protected int parentViewId;
	protected View mainView;
	
	/**
	 * Request bound by bindRequest for subclass buttons to continue or cancel; stays null if none
	 * is bound.
	 */
	protected ElongRequest request;

	private Context context;

	protected BaseHttpDialog(Context context) {
		super(context);
		init(context);
	}
	protected BaseHttpDialog(Context context, boolean apkRes) {
		super(context);
		init(context, apkRes);
	}
	public BaseHttpDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}
	public BaseHttpDialog(Context context, int theme, boolean apkRes) {
		super(context, theme);
		init(context, apkRes);
	}
	protected void init(Context context) {
		// The one-argument form inflates with the application context.
		init(context, true);
	}
	protected void init(Context context, boolean apkRes) {
		this.context = context;
		// Must come first so parentViewId is set before inflation; it runs from the constructor,
		// before the subclass constructor body.
		setParentView();
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		// Color 0 is fully transparent, so only the inflated layout is visible.
		window.setBackgroundDrawable(new ColorDrawable(0));
		
		if(apkRes)
		{
			// Application context inflates without the activity theme; the false branch uses the
			// given context and its theme.
			mainView = LayoutInflater.from(context.getApplicationContext()).inflate(parentViewId, null);
		}
		else
		{
			mainView = LayoutInflater.from(context).inflate(parentViewId, null);
		}
		setContentView(mainView);
		setCancelable(true);
	}
	
	public void bindRequest(ElongRequest request) {
		this.request = request;
	}
	
	/**
	 * dialog parent view
	 */
	public abstract void setParentView();
	
	public void setMessage(String msg) {
		// The message view is made visible first, then filled.
		mainView.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
		TextView msgView = (TextView) mainView.findViewById(R.id.dialog_message);
		msgView.setText(msg);
	}
	public void setTitle(String title) {
		mainView.findViewById(R.id.dialog_title_container).setVisibility(View.VISIBLE);
		TextView msgView = (TextView) mainView.findViewById(R.id.dialog_title);
		msgView.setText(title);
	}
	
	public void setPositiveText(String positiveString) {
		TextView msgView = (TextView) mainView.findViewById(R.id.dialog_positive_button);
		msgView.setText(positiveString);
		msgView.setVisibility(View.VISIBLE);
	}
	
	public void setNegativeText(String negativeString) {
		TextView msgView = (TextView) mainView.findViewById(R.id.dialog_negative_button);
		msgView.setText(negativeString);
		msgView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void show() {
		// With a non-Activity context the dialog is never shown.
		if(context instanceof Activity) {
			boolean isFinish = ((Activity)context).isFinishing();
			if(!isFinish)	{
				super.show();
			}
		}
	}
	
	@Override
	public void dismiss() {
		// A non-Activity or finishing activity leaves the dialog in place; other failures are
		// logged, not thrown.
		if(context instanceof Activity) {
			boolean isFinish = ((Activity)context).isFinishing();
			if(!isFinish) {
				try {
					super.dismiss();
				}catch (Exception e) {
					LogWriter.logException("BaseHttpDialog", 0, e);
				}
			}
		}
	}
}
