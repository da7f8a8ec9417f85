/*
 * Landlord home screen on BaseMapActivity, using layout act_landlord_home and no presenter, as
 * createPresenter returns null. For the Back key, onKeyDown returns false without calling super,
 * so Back is not passed on from here.
 */
package com.velralio.android.youfang.activity.landlord;

import android.os.Bundle;
import android.view.KeyEvent;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.product.map.BaseMapActivity;

/**
 * 房东端的首页。
 */
public class LandlordHomeActivity extends BaseMapActivity<BasePresenter> {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected int createLayoutId() {
		return R.layout.act_landlord_home;
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
