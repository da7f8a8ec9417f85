package com.velralio.android.auth;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.base.PluginBaseActivity;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.fragment.login.PwdLoginFragment;
import com.velralio.fragment.login.SmsLoginFragment;
import com.velralio.interfaces.LoginInteractionListener;

/**
 * The host's sign-in screen (route RouteConfig.LoginActivity). It holds the password and the SMS
 * sign-in fragments, one shown at a time, and closes with RESULT_OK once either has signed in.
 * A "phoneNumber" extra opens the SMS page, which fills it in.
 */
public class LoginActivity extends PluginBaseActivity implements LoginInteractionListener, View.OnClickListener {

	private TextView pwdTab;
	private TextView smsTab;
	private PwdLoginFragment pwdLoginFragment;
	private SmsLoginFragment smsLoginFragment;

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_host_login;
	}

	@Override
	protected void init() {
		pwdTab = (TextView) findViewById(R.id.tv_pwd_login);
		smsTab = (TextView) findViewById(R.id.tv_sms_login);
		pwdTab.setOnClickListener(this);
		smsTab.setOnClickListener(this);
		pwdLoginFragment = (PwdLoginFragment) getFragmentManager().findFragmentByTag(PwdLoginFragment.class.getName());
		smsLoginFragment = (SmsLoginFragment) getFragmentManager().findFragmentByTag(SmsLoginFragment.class.getName());
		if (TextUtils.isEmpty(getIntent().getStringExtra("phoneNumber"))) {
			showPwdLogin();
		} else {
			showSmsLogin();
		}
	}

	@Override
	public void onClick(View v) {
		if (isWindowLocked()) {
			return;
		}
		if (v.getId() == R.id.tv_pwd_login) {
			showPwdLogin();
		} else if (v.getId() == R.id.tv_sms_login) {
			showSmsLogin();
		}
	}

	private void showPwdLogin() {
		if (pwdLoginFragment == null) {
			pwdLoginFragment = new PwdLoginFragment();
		}
		show(pwdLoginFragment, smsLoginFragment);
		pwdTab.setSelected(true);
		smsTab.setSelected(false);
	}

	private void showSmsLogin() {
		if (smsLoginFragment == null) {
			smsLoginFragment = new SmsLoginFragment();
		}
		show(smsLoginFragment, pwdLoginFragment);
		smsTab.setSelected(true);
		pwdTab.setSelected(false);
	}

	/**
	 * A fragment is added the first time it is shown and hidden afterwards, so each page keeps
	 * what was typed in it.
	 */
	private void show(Fragment shown, Fragment hidden) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (hidden != null && hidden.isAdded()) {
			transaction.hide(hidden);
		}
		if (shown.isAdded()) {
			transaction.show(shown);
		} else {
			transaction.add(R.id.login_fragment_container, shown, shown.getClass().getName());
		}
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onLoginSuccess() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * An account of the high security level signs in with an SMS code only.
	 */
	@Override
	public void onHighSecurityLevel() {
		showSmsLogin();
	}

	@Override
	public void onGotoRegister(String phone) {
		Bundle bundle = new Bundle();
		bundle.putString("phoneNumber", phone);
		UIRouter.getInstance().openUri(this, RouteConfig.LoginRegisterActivity.getRoutePath(), bundle);
	}
}
