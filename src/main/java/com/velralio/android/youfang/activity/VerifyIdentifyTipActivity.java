/*
 * Shows a landlord an identity-verification tip whose button opens LandlordAuthActivity. The
 * header back button and the back key both return to the landlord home on tab 1, after resetting
 * CityIdResolver and setting HouseManagerActivity.isRefreshNeeded so house data is reloaded.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.activity.landlord.HouseManagerActivity;
import com.velralio.android.youfang.activity.landlord.LandlordAuthActivity;
import com.velralio.android.youfang.activity.landlord.LandlordTabHomeActivity;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class VerifyIdentifyTipActivity extends BaseVolleyActivity<IResponse<?>> {

	private Button verifyButton;
	
	@Override
	protected void setupContentView() {
		setContentView(R.layout.act_verify_identity);
		setHeader(R.string.verify_identity);
		verifyButton = (Button) findViewById(R.id.btn_to_verify);
		verifyButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The base class handles its shared clicks first, then the cases below run.
		super.onClick(v);

		switch (v.getId()) {

		case R.id.common_head_back:
			backToLandlordHome();
			break;
			
		case R.id.btn_to_verify:
			openLandlordAuth();
			break;
		
		default:
			break;
		}
	}
	
	private void openLandlordAuth() {
		startActivity(new Intent(this, LandlordAuthActivity.class));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key down starts the landlord home; super still handles the key
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			backToLandlordHome();
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 返回房东主页。<br>
	 * {@link HouseManagerActivity#isRefreshNeeded}表示是否需要重新加载房屋数据。
	 */
	private void backToLandlordHome() {

		// Tab index 1 is passed as the landlord home's starting tab; the refresh flag is set
		// before startActivity, so it is already true when that screen runs.
		Intent landlord = new Intent(this, LandlordTabHomeActivity.class);
		landlord.putExtra("tabIndex", 1);
		CityIdResolver.reset();
		HouseManagerActivity.isRefreshNeeded = true;
		startActivity(landlord);		
	}

}
