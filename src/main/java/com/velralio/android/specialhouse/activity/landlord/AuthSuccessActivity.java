/*
 * Shows a fixed confirmation screen that reuses the publish-success layout with the authentication
 * success tip. The header back view, the "go to home" text button and the back key all send the
 * user to LandlordTabHomeActivity. No request is made. The lifecycle overrides only report each
 * stage to the tracing agent around the superclass calls.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class AuthSuccessActivity extends BaseVolleyActivity<IResponse<?>> implements TraceFieldInterface
{
	@Override
	protected void initContentView()
	{
		setContentView(R.layout.act_publish_house_success);
		setHeader(R.string.title_submited);
		// The layout's publish-success text view is relabelled as the go-home button, and it is
		// the only view given this activity as click listener here.
		TextView tvGoHome = (TextView) findViewById(R.id.tv_after_publish_success);
		TextView tvShowMsg = (TextView) findViewById(R.id.tv_show_msg);
		tvShowMsg.setText(R.string.auth_success_tip);
		tvGoHome.setText("去首页");
		tvGoHome.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Both handled ids end in gotoHome. Clicks from any other view fall through, so only the
		// trace enter/exit pair runs.
		switch(v.getId())
		{
			case R.id.common_head_back:
				gotoHome();
				break;
			case R.id.tv_after_publish_success:
				gotoHome();
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void gotoHome()
	{
		// The intent carries no extras or flags, so the launch mode declared for the home activity
		// decides whether an existing instance is reused.
		Intent in = new Intent(this,LandlordTabHomeActivity.class);
		startActivity(in);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key starts the landlord home screen; the default key handling still runs
        // afterwards, for back as for every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            gotoHome();
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Tracing starts only after super.onCreate has returned, whereas the later hooks report to
		// the agent before calling super.
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(bundle);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
