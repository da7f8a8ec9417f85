/*
 * Drives password login by collecting the account, the password and, when the server asks for one,
 * an image verification code, then posting them and reporting the outcome to the host activity
 * through LoginInteractionListener. Views are bound in onViewCreated, while listeners and the
 * stored-account prefill come later in onActivityCreated, so initView must run before initEvent
 * and initData. Whenever the account is set or changes, getCheckCode asks the server whether a
 * code is needed, and onTaskPost routes both kinds of reply by the API stored on the request. The
 * shared fields isNeedCheckCode and currAccount decide whether the code field is shown and sent,
 * and whether a new query is due.
 */
package com.velralio.fragment.login;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.dp.android.elong.base.BaseVolleyFragment;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.ui.UIUtils;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.interfaces.LoginInteractionListener;
import com.velralio.myelong.usermanager.User;
import com.velralio.ui.EditTextWithDel;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pwd Login View Fragment
 */
public class PwdLoginFragment extends BaseVolleyFragment<IResponse<?>> {

	private final static String MVT_PAGE_EVENT = "userLoginPage";

	private EditTextWithDel phoneText;
	private EditTextWithDel pwdText;
	private EditTextWithDel checkCodeText;
	private CheckedTextView showPwdCtv;
	private View checkCodeLayout;
	private ProgressBar phoneLine;
	private ProgressBar pwdLine;
	private ProgressBar checkCodeLine;
	/**
	 * One animator is shared by all three underline bars, so starting one cancels any that is
	 * still running.
	 */
	private ObjectAnimator linesAnimator;
	private ImageView checkCodeIv;
	private View loginBtn;

	private DisplayImageOptions options;

	/**
	 * Set only from server replies in processCheckCodeResult and reset when the account changes;
	 * when true, a code must be entered and is sent with the login.
	 */
	private boolean isNeedCheckCode = false;
	/**
	 * The last account checked for code need; it is compared with the phone field on focus loss so
	 * an unchanged account is not queried again.
	 */
	private String currAccount = null;

	private LoginInteractionListener mListener;

	@Override
	protected void init() {
	}

	@Override
	protected int attachLayoutRes() {
		return R.layout.fragment_pwd_login;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pwd_login, container, false);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Every login outcome is reported through mListener, so attaching to an activity that does
		// not implement the interface throws.
		if (activity instanceof LoginInteractionListener) {
			mListener = ((LoginInteractionListener) activity);
		} else {
			throw new RuntimeException(activity.toString() + " must implement LoginInteractionListener");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onViewCreated has bound the views that both calls use.
		initEvent();
		initData();
	}

	private void initView(View view) {
		phoneText = (EditTextWithDel) view.findViewById(R.id.login_phone);
		pwdText = (EditTextWithDel) view.findViewById(R.id.login_password);
		showPwdCtv = (CheckedTextView) view.findViewById(R.id.ctv_show_pwd);
		checkCodeLayout = view.findViewById(R.id.login_checkcode_container);
		phoneLine = (ProgressBar) view.findViewById(R.id.line_phone);
		pwdLine = (ProgressBar) view.findViewById(R.id.line_pwd);
		checkCodeLine = (ProgressBar) view.findViewById(R.id.line_checkcode);
		checkCodeText = (EditTextWithDel) view.findViewById(R.id.login_checkcode_input);
		checkCodeIv = (ImageView) view.findViewById(R.id.login_checkcode_image);
		loginBtn = view.findViewById(R.id.tv_login);
	}

	private void initEvent() {
		loginBtn.setOnClickListener(this);
		showPwdCtv.setOnClickListener(this);
		checkCodeIv.setOnClickListener(this);

		UIUtils.treatEditTextInputChinese(phoneText);
		UIUtils.treatEditTextInputChinese(pwdText);
		phoneText.addTextChangedListener(phoneTextWatcher);
		phoneText.setOnFocusChangeListener(focusChangeListener);
		pwdText.setOnFocusChangeListener(focusChangeListener);
		checkCodeText.setOnFocusChangeListener(focusChangeListener);
	}

	private void initData() {
		// The verification image shows a placeholder while loading or for an empty URL, and the
		// view is reset before each load.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.no_verify_code)
				.resetViewBeforeLoading(true)
				.showImageOnLoading(R.drawable.no_verify_code)
				.build();

		updatePwdShowState(showPwdCtv.isChecked());

		String phone = null;
		String aesphone = User.getInstance().getAccountNumber();
		try {
			// The stored account is encrypted; a failed decryption is logged and leaves phone
			// null, so nothing is prefilled.
			if (!TextUtils.isEmpty(aesphone)) {
				phone = Utils.decodingAndDecrypt(aesphone);
			}
		} catch (Exception e) {
			LogWriter.logException("BaseActivity", "", e);
		}
		if (phone != null) {
			phoneText.setText(phone);
			phoneText.setSelection(phone.length());
			// Recording the prefilled account keeps the first focus loss from querying it again,
			// and the query here runs with auto-login off.
			currAccount = phone;
			getCheckCode(false);
		}

	}

	private void updatePwdShowState(boolean isShowPwd) {
		if (isShowPwd) {
			pwdText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			pwdText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		//光标移到最后
		pwdText.setSelection(pwdText.length());
	}

	private void updateCheckCodeShowState(boolean isShow) {
		if (isShow) {
			checkCodeLayout.setVisibility(View.VISIBLE);
			checkCodeLine.setVisibility(View.VISIBLE);
		} else {
			checkCodeLayout.setVisibility(View.GONE);
			checkCodeLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Also true when currAccount is still null, even for an empty field, because equals(null) is
	 * false.
	 */
	private boolean isAccountChanged() {
		if (!phoneText.getText().toString().equals(currAccount)) {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while isWindowLocked() reports true.
		if (isWindowLocked()) {
			return;
		}
		super.onClick(v);

		int id = v.getId();
		if (id == R.id.tv_login) {
			// The login is sent and the click recorded only when validation passes.
			if (validateInputData()) {
				requestLogin();
				MVTTools.recordClickEvent(MVT_PAGE_EVENT, "safe_login");
			}
		} else if (id == R.id.login_checkcode_image) {
			getCheckCode(false);
		} else if (id == R.id.ctv_show_pwd) {
			// The check state is toggled by hand, then the password field switches between plain
			// and masked text.
			boolean isShowPwd = !showPwdCtv.isChecked();
			showPwdCtv.setChecked(isShowPwd);
			updatePwdShowState(isShowPwd);
		}
	}

	// 账号须为数字、手机号或邮箱，密码长度6到30个字符
	private boolean validateInputData() {
		// Both fields are trimmed first; the account passes if it is all digits, matches the phone
		// pattern or is an email, and the password must be 6 to 30 characters, so "abcde" fails
		// and "abcdef" passes.
		String account = phoneText.getText().toString().trim();
		String pwd = pwdText.getText().toString().trim();

		boolean isNumber = ElongValidator.checkStringWithRegex(account, "^[0-9]+$");
		boolean isTelNumber = ElongValidator.checkStringWithRegex(account, "^(1[0-9])\\d{9}");
		boolean isEmail = StringUtils.isEmail(account);

		if (!isNumber && !isTelNumber && !isEmail) {
			Utils.showInfo(getActivity(), null, getString(R.string.login_account_warning));
			return false;
		}
		if (TextUtils.isEmpty(pwd)) {
			Utils.showInfo(getActivity(), null, getString(R.string.password_error_null));
			return false;
		}
		int min = 6;
		int max = 30;
		int cur = pwd.length();
		boolean condition = cur >= min && cur <= max;
		if (!condition) {
			Utils.showInfo(getActivity(), null, getString(R.string.password_error_length));
			return false;
		}
		return true;
	}

	private void requestLogin() {
		JSONObject params = new JSONObject();
		params.put("userName", phoneText.getText().toString().trim());
		params.put("passWord", pwdText.getText().toString().trim());
		// When a code is required but the field is empty, a prompt is shown and no request goes
		// out.
		if (isNeedCheckCode) {
			if (StringUtils.isEmpty(checkCodeText.getText().toString())) {
				Utils.showInfo(getActivity(), null, getString(R.string.input_verify_code));
				return;
			}
			params.put("verifyCode", checkCodeText.getText().toString().trim());
		}
		params.put("channel", "3");
		RequestOption req = new RequestOption();
		req.setJsonParam(params);
		requestHttp(req, ElongAPI.securityLogin, StringResponse.class,
				true);
	}

	/**
	 * isAutoLogin rides on the request tag so the reply handler knows whether to log in straight
	 * away; an empty phone field sends nothing.
	 */
	private void getCheckCode(Boolean isAutoLogin) {
		String phoneNo = phoneText.getText().toString();
		if (!TextUtils.isEmpty(phoneNo)) {
			JSONObject params = new JSONObject();
			params.put("userName", phoneNo);
			params.put("channel", "3");

			RequestOption req = new RequestOption();
			req.setJsonParam(params);
			req.setTag(isAutoLogin);
			requestHttp(req, ElongAPI.checkNeedVerifyCode,
					StringResponse.class, false);
		}

	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		// A null response or content that fails to parse is dropped, and the parse failure is
		// logged.
		if (t == null) {
			return;
		}
		JSONObject result;
		try {
			result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
		} catch (JSONException e) {
			LogWriter.logException("BaseActivity", "", e);
			return;
		}

		// The API value attached to the request, read through getHusky, picks the reply branch.
		ElongAPI api = (ElongAPI) request.getRequestOption().getHusky();
		switch (api) {
			case securityLogin: {
				boolean isError = result.getBooleanValue("IsError");
				if (isError) {
					//10064表示未注册
					String errorCode = result.getString("ErrorCode");
					if (StringUtils.isNotEmpty(errorCode) && "10064".equals(errorCode.trim())) {
						showUnregisterDialog();
						// Leaves the switch, so no success or code handling runs for an
						// unregistered account.
						break;
					} else if (StringUtils.isNotEmpty(errorCode) && "10009".equals(errorCode.trim())) {
						// For 10009 the password and code are cleared and the password field gets
						// focus, then handling continues below like any other error.
						pwdText.setText("");
						checkCodeText.setText("");
						pwdText.requestFocus();
					}
				}

				// On success the account is stored encrypted with auto-login on, the user info is
				// refreshed, the dynamic-login flag is cleared and any WebView cookies are dropped
				// before the host is told.
				if (checkNetworkResponse(result)) {
					User.getInstance().setAutoLogin(true);
					String aesphone = Utils.encryptAndEncoding(phoneText.getText().toString());
					User.getInstance().setAccountNumber(aesphone);

					//登陆成功之后，保存用户最新登陆信息
					User m_user = User.getInstance();
					m_user.updateSecurityUserInfo(result);
					m_user.setDynamicLogin(false);
					//清空WebView的Cookie
					WebViewActivity webObj = WebViewActivity.getInstance();
					if (null != webObj) {
						webObj.clearWebViewCook();
					}
					mListener.onLoginSuccess();
				} else {
					// Level 3 goes to the host's high-security path; otherwise the reply may call
					// for a code, passed with auto-login off so a failed login does not resend
					// itself.
					if (3 == result.getIntValue("level")) {
						mListener.onHighSecurityLevel();
					} else {
						processCheckCodeResult(result, false);
					}
				}
				break;
			}
			case checkNeedVerifyCode:
				if (checkNetworkResponse(result)) {
					if (3 == result.getIntValue("level")) {
						mListener.onHighSecurityLevel();
					} else {
						// The tag holds the Boolean that was given to getCheckCode for this
						// request.
						Boolean isAutoLogin = (Boolean) request.getRequestOption().getTag();
						processCheckCodeResult(result, isAutoLogin);
					}
				}
				break;
			default:
				break;
		}
	}

	private void processCheckCodeResult(JSONObject result, boolean isAutoLogin) {
		// A code is needed when level is 2 or needVerifyCode is true; for example, level 1 with
		// needVerifyCode false hides the field and, on auto-login, sends the login at once.
		if (2 == result.getIntValue("level") || result.getBooleanValue("needVerifyCode")) {
			isNeedCheckCode = true;
		} else {
			isNeedCheckCode = false;
		}
		updateCheckCodeShowState(isNeedCheckCode);
		if (isNeedCheckCode) {
			String imageURL = result.getString("verifyCodeUrl");
			showCheckCodeImg(imageURL);
		}

		if (isAutoLogin && !isNeedCheckCode) {
			requestLogin();
		}
	}

	private void showUnregisterDialog() {
		final String phone = phoneText.getText().toString();
		// Only an account matching the phone pattern gets the register dialog, whose positive
		// button passes the untrimmed text to onGotoRegister; any other account gets a toast.
		boolean isTelNumber = ElongValidator.checkStringWithRegex(phone, "^(1[0-9])\\d{9}");
		if (isTelNumber) {
			String hintMessage = String.format(getString(R.string.unregister_hint), phone.trim());
			Utils.showConfirmDialog(getActivity(), "立即注册", hintMessage, R.string.goto_register, R.string.cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								mListener.onGotoRegister(phone);
							}
						}
					});
		} else {
			Utils.showToast(getActivity(), "账号未注册", true);
		}
	}

	/**
	 * 显示验证码图片
	 *
	 * @param imageURL
	 */
	private void showCheckCodeImg(String imageURL) {
		checkCodeIv.destroyDrawingCache();

		// Evicting the URL from the memory and disk caches forces a fresh image even when the
		// server reuses the same URL.
		if (!StringUtils.isEmpty(imageURL)) {
			ImageLoader.getInstance().getMemoryCache().remove(imageURL);
			ImageLoader.getInstance().getDiskCache().remove(imageURL);
		}
		ImageLoader.getInstance().displayImage(imageURL, checkCodeIv, options);
		checkCodeText.setText("");

		//验证码显示时清空手机号焦点
		phoneText.clearFocus();
	}

	/**
	 * Fills both fields and asks whether a code is needed; the login follows automatically only if
	 * the reply requires none.
	 */
	public void autoLogin(String telNo, String pwd) {
		phoneText.setText(telNo);
		pwdText.setText(pwd);
		getCheckCode(true);
	}

	private TextWatcher phoneTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The login button is enabled only while the trimmed phone text is non-empty.
			if (StringUtils.isNotEmpty(s.toString().trim())) {
				loginBtn.setEnabled(true);
			} else {
				loginBtn.setEnabled(false);
			}
		}
	};

	View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			int id = v.getId();
			if (id == R.id.login_phone) {
				if (hasFocus) {
					getLineAnimator(phoneLine).start();
				} else {
					// A changed account hides the code field, resets the flag and queries again,
					// so the code state matches the new account.
					if (isAccountChanged()) {
						currAccount = phoneText.getText().toString();
						isNeedCheckCode = false;
						updateCheckCodeShowState(isNeedCheckCode);

						getCheckCode(false);
					}
					// On focus loss the underline stays full when the field has text and goes
					// empty otherwise.
					if (!StringUtils.isEmpty(phoneText.getText().toString())) {
						phoneLine.setProgress(100);
					} else {
						phoneLine.setProgress(0);
					}
				}
			} else if (id == R.id.login_password) {
				if (hasFocus) {
					getLineAnimator(pwdLine).start();
				} else {
					if (!StringUtils.isEmpty(pwdText.getText().toString())) {
						pwdLine.setProgress(100);
					} else {
						pwdLine.setProgress(0);
					}
				}
			} else if (id == R.id.login_checkcode_input) {
				if (hasFocus) {
					getLineAnimator(checkCodeLine).start();
				} else {
					if (!StringUtils.isEmpty(checkCodeText.getText().toString())) {
						checkCodeLine.setProgress(100);
					} else {
						checkCodeLine.setProgress(0);
					}
				}
			}
		}
	};

	private ObjectAnimator getLineAnimator(ProgressBar view) {
		if (linesAnimator != null) {
			linesAnimator.cancel();
		}
		// Animates progress from 0 to 100 over 300 ms; the caller is the one that starts it.
		linesAnimator = ObjectAnimator.ofInt(view, "progress", 0, 100);
		linesAnimator.setDuration(300);
		return linesAnimator;
	}

}
