/*
 * Confirms that a house listing was published and shows a follow-up tip chosen from the account's
 * identity status. Both the on-screen buttons and the system back key lead to the landlord home
 * screen's second tab, which is opened by an explicit component name.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

/**
 * 发布房源成功
 */
public class PublishHouseSuccessActivity extends BaseMvpActivity {
	private TextView tvTip;
	
	@Override protected BasePresenter createPresenter() {
		return null;
	}
	
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_publish_house_success);
		ButterKnife.bind(this);
		((TextView) findViewById(R.id.common_head_title)).setText(R.string.publish_succes);
		tvTip = (TextView) findViewById(R.id.tv_after_publish_success);
		initData();
	}

	private  void initData(){
		// An identity value of "A" shows the "auth checking" tip; any other value, including null,
		// shows the "modify house info" tip.
		if("A".equals(Account.getInstance().getIdentityPass())){
			tvTip.setText(R.string.auth_checking);
		}else {
			tvTip.setText(R.string.modify_house_info);
		}
	}
	
	/**
	 * The show-house text and the header back button share this handler.
	 */
	@OnClick(value = {R.id.show_house_tv, R.id.common_head_back}) public void onClickBack() {
		goToLandLordTabHomePage();
	}
	
	private void goToLandLordTabHomePage() {
		Intent in = new Intent();
		// Targets the home activity by explicit package and class name and passes tabIndex 1 so
		// that tab opens.
		in.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
				"com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity"));
		in.putExtra("tabIndex", 1);
		startActivity(in);
	}

	@Override public void onBackPressed() {
		// Starts the home screen first, and then super.onBackPressed closes this screen.
		goToLandLordTabHomePage();
		super.onBackPressed();
	}
}
