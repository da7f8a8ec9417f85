/*
 * Phone-number login screen with two modes: password login and dynamic login with an SMS
 * verification code. Clicks are routed through onClick to validation in login or
 * requestVerifyCode, which send requests whose responses come back to onTaskPost; the request type
 * taken from the task decides which branch handles the reply. A successful login or a
 * missing-nickname reply stores the account data through saveLoginInfo. The useCommonLogin flag is
 * shared state that picks the visible inputs, the login mode code sent and whether the password is
 * saved. Register and nickname-completion screens are opened for a result and close this screen
 * when they return OK.
 */
package com.velralio.android.youfang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.base.DialogUtil;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.youfang.push.PushManager2;
import com.velralio.android.youfang.request.GetVerifyCodeReq;
import com.velralio.android.youfang.request.LoginReq;
import com.velralio.android.youfang.util.FormatValidator;
import com.velralio.android.youfang.util.InputFilters;
import com.velralio.android.youfang.util.PhoneNumberCodec;
import com.velralio.android.youfang.util.StringUtils;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.android.youfang.util.VerifyCodeCountDownTimer;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 类描述：登陆界面
 */
public class LoginActivity extends BaseVolleyActivity<IResponse<?>> {
	/**
	 * Built in requestVerifyCode before the code request is sent, started only when the server
	 * confirms the code was sent, and cancelled in onDestroy.
	 */
	private VerifyCodeCountDownTimer verifyCodeTimer;
	private TextView commonLoginTab;
	private TextView dynamicLoginTab;
	private EditText usernameInput;
	private EditText passwordInput;
	private EditText verifyCodeInput;
	private View leftUnderline;
	private View rightUnderline;
	private TextView getVerifyCodeButton;
	private TextView usernameLabel;
	private TextView passwordLabel;
	private TextView loginButton;
	private TextView fastRegisterButton;
	private TextView findPasswordButton;

	/**
	 * Filled from the inputs just before a request and reused later by savePhoneAndPassword when
	 * the response arrives, so they must not change in between.
	 */
	private String phoneNumber;
	/**
	 * Holds the password in password mode and the verification code in dynamic mode.
	 */
	private String password;
	private String comeFrom;
	/**
	 * Captured each time password mode is applied and put back into the phone input when switching
	 * to dynamic mode; the first call from initContent always runs in password mode, so it is set
	 * before dynamic mode can read it.
	 */
	private String savedUsername;
	/**
	 * True for password login, false for dynamic login; it is changed only by the tab clicks.
	 */
	private boolean useCommonLogin = true;

	@Override
	protected void initContent() {
		setContentView(R.layout.act_login);
		setHeaderTitle(R.string.login);

		findViews();
		// Must run after findViews because it writes to the bound views; with the default flag it
		// applies password mode.
		switchLoginMode();
		bindClickListeners();
	}

	/**
	 * bind some widgets with click listeners
	 */
	private void bindClickListeners() {
		commonLoginTab.setOnClickListener(this);
		dynamicLoginTab.setOnClickListener(this);
		getVerifyCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		fastRegisterButton.setOnClickListener(this);
		findPasswordButton.setOnClickListener(this);
	}

	/**
	 * bind some widgets with their id
	 */
	private void findViews() {
		commonLoginTab = (TextView) findViewById(R.id.tv_commen_login);
		dynamicLoginTab = (TextView) findViewById(R.id.tv_dynamic_login);

		usernameInput = (EditText) findViewById(R.id.et_username);

		passwordInput = (EditText) findViewById(R.id.et_password);
		// Sets the default typeface on the password field explicitly.
		passwordInput.setTypeface(Typeface.DEFAULT);

		verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
		leftUnderline = findViewById(R.id.view_underline_left);
		rightUnderline = findViewById(R.id.view_underline_right);
		getVerifyCodeButton = (TextView) findViewById(R.id.tv_get_verify_code);
		usernameLabel = (TextView) findViewById(R.id.tv_username_label);
		passwordLabel = (TextView) findViewById(R.id.tv_password_label);
		loginButton = (TextView) findViewById(R.id.tv_login);
		fastRegisterButton = (TextView) findViewById(R.id.tv_fast_regist);

		// underline
		fastRegisterButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		fastRegisterButton.getPaint().setAntiAlias(true);

		findPasswordButton = (TextView) findViewById(R.id.tv_find_password);
		// underline
		findPasswordButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		findPasswordButton.getPaint().setAntiAlias(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		readIntentExtras();
		
	}

	/**
	 * read from intent
	 */
	private void readIntentExtras() {
		// 根据"comeFrom"或"fromWhere"获取来源
		comeFrom = getIntent().getStringExtra("comeFrom");
		// "comeFrom" takes priority; "fromWhere" is read only when it is missing or empty.
		if (StringUtils.isEmpty(comeFrom)) {
			comeFrom = getIntent().getStringExtra("fromWhere");
		}
		// Relies on passwordInput already being bound by findViews; input is limited by the
		// password filter and capped at 30 characters.
		passwordInput.setFilters(new InputFilter[] { InputFilters.passwordFilter(),
				new InputFilter.LengthFilter(30) });
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// 普通登陆时才刷新手机号
		if (useCommonLogin) {
			// In dynamic mode the typed phone number is left as it is instead of being overwritten
			// with the stored one.
			fillSavedPhone();
		}
	}

	/**
	 * get saved phone and set to username input
	 */
	private void fillSavedPhone() {
		// The stored number is kept encoded by PhoneNumberCodec.encode in savePhoneAndPassword and
		// decoded here for display.
		String savedPhone = Account.getInstance().getPhoneNumber();		
		if (!StringUtils.isEmpty(savedPhone)) {
			String formatterSavedPhone = PhoneNumberCodec.decode(savedPhone);
			
			if (StringUtils.isNotEmpty(formatterSavedPhone)) {
				usernameInput.setText(formatterSavedPhone);
				// Places the cursor after the last character of the restored number.
				usernameInput.setSelection(formatterSavedPhone.length());				
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Records the click for tracking first, then lets the base class handle it, before the
		// screen-specific handling below.
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);

		switch (v.getId()) {
		case R.id.tv_get_verify_code:
			requestVerifyCode();
			break;
		case R.id.tv_commen_login:
			useCommonLogin = true;
			// 切换登陆方式
			switchLoginMode();
			// Switching back to password mode also restores the stored phone number, as onResume
			// does.
			fillSavedPhone();
			break;
		case R.id.tv_dynamic_login:
			useCommonLogin = false;
			// 切换登陆方式
			switchLoginMode();
			break;
		case R.id.tv_find_password:
			gotoFindPassword();
			break;
		case R.id.tv_login:
			login();
			break;
		case R.id.tv_fast_regist:
			gotoRegister();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only OK results act: code 0 comes from registration and 1 from nickname completion, and
		// both register for push and close this screen; code 2 from password recovery is ignored.
		if (resultCode == Activity.RESULT_OK) {			
			switch (requestCode) {
			case 0:
				PushManager2.getInstance().register(this);
				back();
				break;
			case 1:						
				PushManager2.getInstance().register(this);
				back();
				break;
			}
		}
		
	}

	/**
	 * 请求获取动态验证码
	 */
	private void requestVerifyCode() {
		// 获取用户名
		phoneNumber = usernameInput.getText().toString().trim();

		// 校验用户输入的手机号是否正确
		boolean isCorrectPhone = FormatValidator.isPhoneNumber(usernameInput
				.getText().toString().trim());

		// The number is checked before any timer or request is created, so an invalid number only
		// shows a toast.
		if (!isCorrectPhone) {
			ToastUtils
					.show(this, R.string.login_please_input_correct_phone, 1);

		} else {
			// 60秒倒计时
			verifyCodeTimer = new VerifyCodeCountDownTimer(this,
					getVerifyCodeButton, 60 * 1000, 1 * 1000);

			// 请求获取动态验证码
			sendVerifyCodeRequest();
		}
	}

	/**
	 * 请求获取动态验证码
	 */
	private void sendVerifyCodeRequest() {
		GetVerifyCodeReq req = new GetVerifyCodeReq();
		req.Mobile = phoneNumber;
		req.CodeType = 2;
		
		request(req, ApartmentAPI.getDynamicVerifyCode,
				StringResponse.class, true);
	}

	/**
	 * 用户登陆
	 */
	private void login() {
		// Checks run in order: empty phone, phone format, then empty and format checks on the
		// password or the code for the current mode; the first failure shows a toast and no
		// request is sent.
		phoneNumber = usernameInput.getText().toString().trim();

		if (StringUtils.isEmpty(phoneNumber)) {
			ToastUtils.show(this, R.string.login_username_cannot_null);

		} else if (!FormatValidator.isPhoneNumber(phoneNumber)) {
			ToastUtils.show(this, R.string.login_please_input_correct_phone);

		} else {
			// 校验密码(验证码)
			String loginType;

			// 使用的普通登陆方式
			if (useCommonLogin) {
				// 获取密码
				password = passwordInput.getText().toString().trim();

				if (StringUtils.isEmpty(password)) {
					ToastUtils.show(this, R.string.login_password_cannot_null);
					return;

				} else if (!FormatValidator.isPassword(password)) {
					ToastUtils.show(this,
							R.string.login_password_formatter_not_correct);
					return;

				} else {
					// Mode code "10" is sent for password login.
					loginType = "10";
				}

			} else {
				// 获取验证码
				password = verifyCodeInput.getText().toString().trim();

				if (StringUtils.isEmpty(password)) {
					ToastUtils.show(this,
							R.string.login_verify_code_cannot_null);
					return;

				} else if (!FormatValidator.isVerifyCode(password)) {
					ToastUtils.show(this,
							R.string.login_verify_code_formatter_not_correct);
					return;

				} else {					
					// Mode code "20" is sent for verification-code login; the code itself goes in
					// the password field of the request.
					loginType = "20";
				}
			}

			// 请求登陆
			requestLogin(loginType);
		}
	}

	/**
	 * 请求登陆
	 */
	private void requestLogin(String loginType) {
		LoginReq req = new LoginReq();
		req.LoginMode = loginType;
		req.PhoneNumber = phoneNumber;
		req.ValidateValue = password;
		
		request(req, ApartmentAPI.login, StringResponse.class,
				true);
	}

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> iResponse) {
		super.onTaskPost(task, iResponse);

		// The API constant stored on the request option tells which request this reply belongs to.
		ApartmentAPI husky = (ApartmentAPI) task.getRequestOption()
				.getHusky();

		JSONObject json = null;
		try {
			// Unparseable content shows a parse-error toast and a null result ends handling
			// silently; both return before any branch below.
			json = JSON.parseObject(((StringResponse) iResponse).getContent());
			if (json == null) {
				return;
			}
		} catch (Exception e) {
			ToastUtils.show(this, R.string.parse_error);
			return;
		}
		
		// 完善资料
		if ("2482".equals(json.getString("ErrorCode"))) {
			// Error code "2482" is handled before handleResponse, so this reply never reaches the
			// generic handling; when handleResponse returns true the reply is treated as handled
			// and nothing else happens here.
			handleMissingNickname(json);
		
		} else if (handleResponse(task, json)) {
			
		} else {
			
			switch (husky) {
			// 获取动态验证码
			case getDynamicVerifyCode:
				// The countdown starts only when the reply reports no error, so a failed send
				// leaves the button usable.
				if (!json.getBoolean("IsError")) {
					ToastUtils.show(this, R.string.verify_code_sent_success);
					verifyCodeTimer.start();
				}
				break;

			case login:
				// The reply is read as LoginRegisterResp and stored as a logged-in account; the
				// result is set to OK before the screen closes so the caller sees a successful
				// login.
				LoginRegisterResp resp = JSONObject.parseObject(
						json.toJSONString(), LoginRegisterResp.class);

				if (resp != null) {
					saveLoginInfo(resp, true);
				}
				
				setResult(Activity.RESULT_OK);
				
				PushManager2.getInstance().register(this);

				back();
				break;

			}
			
		}
	}

	/**
	 * 2482 错误码，没填写昵称，引导去填写
	 */
	private void handleMissingNickname(JSONObject json) {
		// Account data is saved with the login flag false, so the user is not counted as logged in
		// until the nickname step finishes.
		final LoginRegisterResp resp = JSONObject.parseObject(
				json.toJSONString(), LoginRegisterResp.class);
		saveLoginInfo(resp, false);
		
		DialogUtil.showDialog(this, 
				getString(R.string.nickname_can_not_be_null),
				"", R.string.go_to_fill_nickname, 
				new FillNicknameListener(this));
	}
	
	/**
	 * go to perfect account info page
	 */
	final void gotoPerfectAccountInfo() {
		// Request code 1 makes onActivityResult register push and close this screen when the
		// nickname screen returns OK.
		Intent intent = new Intent(LoginActivity.this,
				PerfectAccountInfoActivity.class);
		this.startActivityForResult(intent, 1);
	}

	/**
	 * go to register
	 */
	private void gotoRegister() {
		// Request code 0 lets a successful registration close this screen through
		// onActivityResult.
		Intent intent = new Intent(this, RegisterActivity.class);
		this.startActivityForResult(intent, 0);
	}

	private void gotoFindPassword(){
		// Request code 2 has no case in onActivityResult, so returning from password recovery
		// keeps this screen open.
		Intent find = new Intent(this, FindPasswordActivity.class);
		startActivityForResult(find, 2);
	}

	/**
	 * Copies the reply into the Account singleton; isLogin is true for a normal login and false
	 * for the missing-nickname case.
	 */
	private void saveLoginInfo(LoginRegisterResp resp, boolean isLogin) {
		Account.getInstance().setLogin(isLogin);
		Account.getInstance().refreshSessionToken(resp.AccessToken);
		Account.getInstance().setUserId(resp.Uid);

		Account.getInstance().setAvatar(resp.Avatar);
		Account.getInstance().setIdentityPass(resp.IdentityPass);
		Account.getInstance().setIdentityPassDecription(
				resp.IdentityPassDecription);
		Account.getInstance().setNickName(resp.NickName);
		// The server flags are integers; only the value 1 counts as true, so 0 or 2 both give
		// false.
		Account.getInstance().setIsCustomer(resp.IsCustomer == 1);
		Account.getInstance().setIsLandlord(resp.IsLandlord == 1);

		// Uses the phoneNumber and password fields set when the request was built.
		savePhoneAndPassword();
	}

	/**
	 * 保存用户名和密码
	 */
	private void savePhoneAndPassword() {
		// The phone number is stored encoded and decoded again by fillSavedPhone.
		String formatterPhoneNumber = PhoneNumberCodec.encode(phoneNumber);

		Account.getInstance().setPhoneNumber(formatterPhoneNumber);

		// Only a real password is stored; in dynamic mode the field holds a one-time code, which
		// is not kept.
		if (useCommonLogin) {
			Account.getInstance().setPassword(password);
		}
	}

	/**
	 * 登陆方式的切换
	 */
	private void switchLoginMode() {		
		// Switches tab colours, underlines, labels, hints and which of the password and code
		// inputs is visible; password mode also captures the current phone text for the next
		// switch.
		if (useCommonLogin) {
			savedUsername = usernameInput.getText().toString().trim();
			
			commonLoginTab.setTextColor(getResources().getColor(
					R.color.orange));
			leftUnderline.setBackgroundResource(R.color.orange);

			dynamicLoginTab.setTextColor(getResources().getColor(R.color.white));
			rightUnderline.setBackgroundResource(R.color.white);

			getVerifyCodeButton.setVisibility(View.GONE);

			usernameLabel.setText(R.string.login_username_common);
			usernameInput.setHint(R.string.login_input_phone_number_common_hint);

			passwordLabel.setText(R.string.login_password_common);
			passwordInput.setVisibility(View.VISIBLE);

			verifyCodeInput.setVisibility(View.GONE);

		} else {
			// Puts back the number captured in password mode and moves the cursor to its end.
			usernameInput.setText(savedUsername);
			usernameInput.setSelection(savedUsername.length());
			
			commonLoginTab.setTextColor(getResources().getColor(R.color.white));
			leftUnderline.setBackgroundResource(R.color.white);

			dynamicLoginTab.setTextColor(getResources()
					.getColor(R.color.orange));
			rightUnderline.setBackgroundResource(R.color.orange);

			getVerifyCodeButton.setVisibility(View.VISIBLE);

			usernameLabel.setText(R.string.login_username_dynamic);
			usernameInput
					.setHint(R.string.login_input_phone_number_dynamic_hint);

			passwordLabel.setText(R.string.login_password_dynamic);
			passwordInput.setVisibility(View.GONE);

			verifyCodeInput.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// cancel request verify code timer
		cancelVerifyCodeTimer();
	}

	/**
	 * cancel the verify code count down timer
	 */
	private void cancelVerifyCodeTimer() {
		// Cancelling and clearing the reference stops the countdown from updating the button after
		// the screen is gone.
		if (verifyCodeTimer != null) {
			verifyCodeTimer.cancel();
			verifyCodeTimer = null;
		}
	}
}
