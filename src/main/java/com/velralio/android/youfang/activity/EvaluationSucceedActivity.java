/*
 * Shows a confirmation screen after an evaluation is published and sends the user back to a home
 * tab screen. The go-home button, the header back button and the hardware back key all call
 * goHome. goHome picks the customer or landlord tab host from the current account, passes it a tab
 * index, and finishes this screen.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.activity.landlord.LandlordTabHomeActivity;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class EvaluationSucceedActivity extends BaseVolleyActivity<IResponse<?>> {
	private TextView goHomeButton;

	@Override
	protected void initView() {
		setContentView(R.layout.act_evaluation_succeed);
		setHeaderTitle(R.string.title_publish_evaluation);
		goHomeButton = (TextView) findViewById(R.id.tv_go_home);
		// The activity itself is the listener, so taps arrive in onClick below.
		goHomeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_go_home:
		// The header back button goes to the home tab screen instead of only closing this screen.
		case R.id.common_head_back:
			goHome();
			break;
		default:
			break;
		}
	}

	// 返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goHome();
		}

		// goHome has already called finish, and the key event is still passed on to the
		// superclass.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回首页
	 */
	private void goHome() {
		Intent goTabHome = new Intent();
		if (Account.getInstance().currentIsCustomer()) {
			goTabHome.setClass(this, TabHomeActivity.class);
		} else {
			goTabHome.setClass(this, LandlordTabHomeActivity.class);
		}
		// Both tab hosts receive the same "tabIndex" extra, so this key must match what each of
		// them reads.
		goTabHome.putExtra("tabIndex", 2);
		startActivity(goTabHome);
		finish();
	}
}
