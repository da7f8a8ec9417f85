/*
 * Registration screen that collects a phone number, SMS code, nickname and password, and signs the
 * user in once the server accepts them. A tap on the code button checks the phone format, builds a
 * fresh countdown and sends the code request. A tap on register checks every field and sends the
 * register request. Both replies come back through onTaskPost, which parses the JSON and routes by
 * the API value stored on the request. A code reply without error starts the countdown; a register
 * reply is bound to LoginRegisterResp, copied into the Account singleton, and the screen closes
 * with RESULT_OK.
 */
package com.velralio.android.youfang.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.youfang.request.GetVerifyCodeReq;
import com.velralio.android.youfang.request.RegisterReq;
import com.velralio.android.youfang.utils.ContentLimitChecker;
import com.velralio.android.youfang.utils.FormatValidator;
import com.velralio.android.youfang.utils.InputFilters;
import com.velralio.android.youfang.utils.PhoneNumberCodec;
import com.velralio.android.youfang.utils.StringUtils;
import com.velralio.android.youfang.utils.ToastUtils;
import com.velralio.android.youfang.utils.VerifyCodeCountDownTimer;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 描述：注册页面
 */
public class RegisterActivity extends BaseVolleyActivity<IResponse<?>> {

	private EditText phoneEditText, verifyCodeEditText, nameEditText, passwordEditText;
	/**
	 * Snapshots of the inputs taken at click time. The send methods and savePhoneAndPassword read
	 * these fields, not the views, so they hold the values from the most recent requestVerifyCode
	 * or submitRegister.
	 */
	private String phoneNumber, verifyCode, nickName, password;
	/**
	 * Replaced on every valid code request and started only after the server confirms the send;
	 * onDestroy cancels it.
	 */
	private VerifyCodeCountDownTimer verifyCodeTimer;
	private TextView getVerifyCodeButton, registerButton;
	private ImageView passwordSwitch;
	/**
	 * Starts false, so the first tap on the switch shows the password as plain text.
	 */
	private boolean passwordVisible = false;

	@Override
	protected void initViews() {
		// 去除 Activity 标题标签
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request above has to come before setContentView; Android rejects window
		// features requested after content is added.
		setContentView(R.layout.act_register);

		// 设置 Activity 标题文字
		setHeaderTitle(R.string.register);

		// 初始化控件
		phoneEditText = (EditText) findViewById(R.id.et_phone);
		verifyCodeEditText = (EditText) findViewById(R.id.et_verify_code);
		passwordEditText = (EditText) findViewById(R.id.et_password);
		nameEditText = (EditText) findViewById(R.id.et_name);
		registerButton = (TextView) findViewById(R.id.tv_register);
		getVerifyCodeButton = (TextView) findViewById(R.id.tv_get_verify_code);
		passwordSwitch = (ImageView) findViewById(R.id.iv_password_switch);

		// 使用默认字体
		passwordEditText.setTypeface(Typeface.DEFAULT);

		// 设置监听器
		registerButton.setOnClickListener(this);
		getVerifyCodeButton.setOnClickListener(this);
		passwordSwitch.setOnClickListener(this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();
		// Needs passwordEditText and nameEditText to be assigned already, so it must run after the
		// views have been found.
		setupInputFilters();
	}

	/**
	 * 设置密码框和昵称输入框的过滤器
	 * 密码长度限制为30，昵称长度限制为10
	 */
	private void setupInputFilters() {
		// setFilters replaces any filters set in the layout; the character filter runs first, then
		// the length cap.
		passwordEditText.setFilters(new InputFilter[] { InputFilters.passwordFilter(), new InputFilter.LengthFilter(30) });
		nameEditText.setFilters(new InputFilter[] { InputFilters.nickNameFilter(), new InputFilter.LengthFilter(10) });
	}

	@Override
	public void onClick(View v) {
		// The click is recorded for tracing before the base class and the switch handle it.
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_get_verify_code:
			requestVerifyCode();
			break;
		case R.id.iv_password_switch:
			togglePasswordVisibility();
			break;
		case R.id.tv_register:
			submitRegister();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示/隐藏密码
	 */
	private void togglePasswordVisibility() {
		if (!passwordVisible) {
			// 显示密码
			passwordSwitch.setImageResource(R.drawable.icon_sun);
			passwordVisible = true;
			passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT);// 设置输入框可见的EditText组件
		} else {
			// 隐藏密码
			passwordSwitch.setImageResource(R.drawable.icon_moon);
			passwordVisible = false;
			// Changing the input type can replace the field's typeface, which is why the typeface
			// is set back to default at the end.
			passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 设置隐藏
		}
		// 将光标移到文字末尾
		String content = passwordEditText.getText().toString().trim();
		passwordEditText.requestFocus();
		passwordEditText.setSelection(content.length());
		// 使用默认字体
		passwordEditText.setTypeface(Typeface.DEFAULT);
	}

	/**
	 * 请求验证码
	 */
	private void requestVerifyCode() {
		phoneNumber = phoneEditText.getText().toString().trim();
		// An invalid number returns here, before any timer is built or request sent.
		if (!FormatValidator.isValidPhone(phoneNumber)) {
			ToastUtils.showWithDuration(this, R.string.login_please_input_correct_phone, Toast.LENGTH_LONG);
			return;
		}
		// 每次点击都重新创建倒计时实例
		verifyCodeTimer = new VerifyCodeCountDownTimer(this, getVerifyCodeButton, 60000L, 1000L);
		sendVerifyCodeRequest();
	}

	/**
	 * 发送验证码请求
	 */
	private void sendVerifyCodeRequest() {
		GetVerifyCodeReq req = new GetVerifyCodeReq();
		req.Mobile = phoneNumber;
		req.CodeType = 1;
		request(req, ApartmentAPI.getDynamicVerifyCode, StringResponse.class, true);
	}

	/**
	 * 发送注册请求
	 */
	private void sendRegisterRequest() {
		RegisterReq req = new RegisterReq();
		req.PhoneNumber = phoneNumber;
		req.Password = password;
		req.ValidateCode = verifyCode;
		req.NickName = nickName;
		request(req, ApartmentAPI.register, StringResponse.class, true);
	}

	@Override
	public void onTaskPost(RequestTask requestTask, IResponse<?> response) {
		super.onTaskPost(requestTask, response);
		// The API value stored on the request option tells which of the two requests this reply
		// belongs to.
		ApartmentAPI api = (ApartmentAPI) requestTask.getRequestOption().getHusky();
		JSONObject jsonObject = null;
		try {
			// Both requests ask for StringResponse, so the cast holds; any parse failure is
			// treated like an empty reply and shows the server error toast.
			jsonObject = JSON.parseObject(((StringResponse) response).getContent());
		} catch (RuntimeException e) {
			jsonObject = null;
		}
		if (jsonObject == null) {
			ToastUtils.show(this, R.string.server_error);
			return;
		}
		// When the base class reports the reply as handled, nothing else runs for either API.
		if (handleResponse(requestTask, jsonObject)) {
			return;
		}
		switch (api) {
		case getDynamicVerifyCode: {
			boolean isError = jsonObject.getBoolean("IsError");
			// The success toast and the countdown depend only on IsError being false; on an error
			// the button is left as it was.
			if (!isError) {
				ToastUtils.show(this, R.string.verify_code_send_success);
				verifyCodeTimer.start();
			}
			break;
		}
		case register:
			handleRegisterResponse(jsonObject);
			break;
		default:
			break;
		}
	}

	/**
	 * 处理注册结果
	 * @param jsonObject JSONObject
	 */
	private void handleRegisterResponse(JSONObject jsonObject) {
		// The parsed object is turned back into JSON text so that fastjson can bind it to the
		// typed response class.
		String data = jsonObject.toJSONString();
		LoginRegisterResp resp = JSON.parseObject(data, LoginRegisterResp.class);
		if (resp != null) {
			saveLoginInfo(resp);
			Toast.makeText(this, R.string.register_succeed, Toast.LENGTH_SHORT).show();
			// RESULT_OK tells the calling screen that the user is now registered and logged in.
			setResult(RESULT_OK);
			goBack();
		}
	}

	/**
	 * 保存登陆信息
	 * 
	 * @param resp resp
	 */
	private void saveLoginInfo(LoginRegisterResp resp) {
		// Every Account field is filled from the register reply, so the user is logged in without
		// a separate login step.
		Account.getInstance().setLogin(true);
		Account.getInstance().refreshSessionToken(resp.AccessToken);
		Account.getInstance().setUserId(resp.Uid);
		Account.getInstance().setAvatar(resp.Avatar);
		Account.getInstance().setIdentityPass(resp.IdentityPass);
		Account.getInstance().setIdentityPassDecription(resp.IdentityPassDecription);
		Account.getInstance().setNickName(resp.NickName);
		// Only the value 1 counts as true; for example, IsCustomer of 0 or 2 both give false.
		Account.getInstance().setIsCustomer(resp.IsCustomer == 1);
		Account.getInstance().setIsLandlord(resp.IsLandlord == 1);
		// 保存手机号和密码
		savePhoneAndPassword();
	}

	/**
	 * 存储手机号和密码
	 */
	private void savePhoneAndPassword() {
		String pwd = password;
		// The phone number is passed through PhoneNumberCodec.encrypt before storing, while the
		// password is stored as typed.
		String desPhoneNumber = PhoneNumberCodec.encrypt(phoneNumber);
		Account.getInstance().setPhoneNumber(desPhoneNumber);
		Account.getInstance().setPassword(pwd);
	}

	/**
	 * 向服务器提交注册请求
	 */
	private void submitRegister() {
		phoneNumber = phoneEditText.getText().toString().trim();
		password = passwordEditText.getText().toString().trim();
		verifyCode = verifyCodeEditText.getText().toString().trim();
		nickName = nameEditText.getText().toString().trim();

		// Empty checks come first in field order, then the sensitive-word check, then the format
		// checks; the first failure shows one toast and stops. For example, an empty code with a
		// badly formed phone shows only the code hint.
		if (StringUtils.isEmpty(phoneNumber)) {
			ToastUtils.show(this, R.string.register_phone_cannot_null);
		} else if (StringUtils.isEmpty(verifyCode)) {
			ToastUtils.show(this, R.string.register_input_verify_code_hint);
		} else if (StringUtils.isEmpty(password)) {
			ToastUtils.show(this, R.string.login_password_cannot_null);
		} else if (StringUtils.isEmpty(nickName)) {
			ToastUtils.show(this, R.string.register_nickname_not_null);
		} else if (ContentLimitChecker.containsSensitiveWord(nickName)) {
			ToastUtils.show(this, R.string.register_nickname_cannot_contains_sensitive_word);
		} else if (!FormatValidator.isValidPhone(phoneNumber)) {
			ToastUtils.show(this, R.string.login_please_input_correct_phone);
		} else if (!FormatValidator.isValidVerifyCode(verifyCode)) {
			ToastUtils.show(this, R.string.register_input_verify_code_hint);
		} else if (!FormatValidator.isValidPassword(password)) {// 检测登录密码格式
			ToastUtils.show(this, R.string.register_password_error_hint);
		} else if (!FormatValidator.isValidNickName(nickName)) { // 检测用户昵称
			// A nickname that fails the format check gets the same message as an empty one.
			ToastUtils.show(this, R.string.register_nickname_not_null);
		} else {
			sendRegisterRequest();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the countdown so that it stops ticking against the button once the screen is
		// gone.
		cancelVerifyCodeTimer();
	}

	/**
	 * 释放 VerifyCodeCountDownTimer 资源
	 */
	private void cancelVerifyCodeTimer() {
		if (verifyCodeTimer != null) {
			verifyCodeTimer.cancel();
			verifyCodeTimer = null;
		}
	}

}
