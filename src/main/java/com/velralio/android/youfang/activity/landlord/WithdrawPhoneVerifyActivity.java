/*
 * Screen that checks a one-time code sent to the account's phone before sending a withdrawal
 * request handed over by the previous screen. onCreate reads the serialized AccountToBankCardReq
 * from the intent, and initViews shows the decoded phone number and keeps the next-step button
 * disabled until a code is typed. Tapping the code button sends a getVerifyCode request, and the
 * countdown starts when that succeeds; tapping next step validates the input and sends
 * checkVerificationCode. onTaskPost dispatches by API: a passed code check sends the stored
 * withdrawal request, and a successful withdrawal shows a toast and opens the success page.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.request.AccountToBankCardReq;
import com.velralio.android.youfang.request.GetPhoneVerifyCodeReq;
import com.velralio.android.youfang.request.VerifyPhoneCodeReq;
import com.velralio.android.youfang.ui.AutoAdjustTextView;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.youfang.ui.MsgImageView;
import com.velralio.android.youfang.util.FormatValidator;
import com.velralio.android.youfang.util.Logger;
import com.velralio.android.youfang.util.PhoneNumberCodec;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.android.youfang.util.VerifyCodeCountDownTimer;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Results of every request sent with request(...) arrive in onTaskPost, identified by the
 * ApartmentAPI value stored as the request option's husky.
 */
public class WithdrawPhoneVerifyActivity extends BaseVolleyActivity<IResponse<?>> {
	@Bind(R.id.common_head_back) ImageView commonHeadBack;
	@Bind(R.id.common_head_title) AutoAdjustTextView commonHeadTitle;
	@Bind(R.id.ll_common_head_title) LinearLayout llCommonHeadTitle;
	@Bind(R.id.common_search) ImageView commonSearch;
	@Bind(R.id.common_message) MsgImageView commonMessage;
	@Bind(R.id.common_head_container) RelativeLayout commonHeadContainer;
	@Bind(R.id.tv_phone_tv) TextView tvPhoneTv;
	@Bind(R.id.et_phone_verify_code) ClearableEditText etPhoneVerifyCode;
	@Bind(R.id.verify_code_btn) TextView verifyCodeBtn;
	@Bind(R.id.tv_default) TextView tvDefault;
	@Bind(R.id.tv_next_step) TextView tvNextStep;

	private String phoneNumber;	// 验证用的手机号
	private AccountToBankCardReq accountReq;	// 提现到银行卡请求
	/**
	 * A new timer is built on each code-button tap and started only once the server reports the
	 * code was sent; onDestroy cancels it.
	 */
	private VerifyCodeCountDownTimer verifyCodeTimer;	// 验证码倒计时

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取传递的提现请求对象
		Intent intent = getIntent();
		if (intent != null) {
			// Stays null when the extra is missing, and in that case a passed code check sends
			// nothing.
			accountReq = (AccountToBankCardReq) intent.getSerializableExtra("AccountToBankCardReq");
		}
		
		Logger.log("WithdrawPhoneVerify", "mAccountToBankCardReq = " + accountReq);
	}

	@Override
	protected void initViews() {
		// ButterKnife.bind must follow setContentView because the bound views are looked up in
		// that layout, and both header and setupViews use them.
		setContentView(R.layout.activity_withdraw_phone_varify);
		ButterKnife.bind(this);
		setHeaderTitle();
		setupViews();
	}

	private void setHeaderTitle() {
		commonHeadTitle.setText("手机验证");
	}

	private void setupViews() {
		SpannableString tempStr = new SpannableString(getResources().getString(R.string.phone_verify_warning_txt));
		// Colors the last 11 characters of the warning text in the theme orange; for example, a
		// 30-character string gets the span on indexes 19 to 29.
		int start = tempStr.length() - 11;
		int end = tempStr.length();
		tempStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_orange)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tvDefault.setText(tempStr);
		
		// The stored number is decoded with PhoneNumberCodec before display; if it is empty,
		// phoneNumber stays null and the phone label keeps its layout text.
		String phone = Account.getInstance().getPhoneNumber();
		if (!TextUtils.isEmpty(phone)) {
			phoneNumber = PhoneNumberCodec.decode(phone);
		}
		
		Logger.log("WithdrawPhoneVerify", "phone = " + phoneNumber);
		
		if (!TextUtils.isEmpty(phoneNumber)) {
			tvPhoneTv.setText(phoneNumber);
		}
		
		// 下一步按钮禁用
		tvNextStep.setEnabled(false);
		// 监听输入框输入状态，控制下一步按钮状态
		etPhoneVerifyCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so clearing the code disables the button again.
				tvNextStep.setEnabled(isInputValid());
			}
		});
	}
	
	/**
	* 判断手机号和验证码是否都已填写
	 */
	public boolean isInputValid() {
		// Both values are trimmed, so a code made only of spaces counts as empty.
		String phone = tvPhoneTv.getText().toString().trim();
		String verifyCode = etPhoneVerifyCode.getText().toString().trim();
		
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode)) {
			return false;
		} else {
			return true;
		}
	}
	
	private void onWithdrawSuccess(StringResponse response) {
		ToastUtils.show(this, R.string.withdraw_success);
		goToSuccessPage();
	}

	private void goToSuccessPage() {
		Intent intent = new Intent(this, WithdrawCashSuccessActivity.class);
		startActivity(intent);
		// Sets AccountManagerActivity's static isRunning flag before this screen finishes.
		AccountManagerActivity.isRunning = true;
		finish();
	}

	@OnClick({R.id.tv_next_step, R.id.common_head_back, R.id.verify_code_btn})
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		super.onClick(view);
		// Clicks on a null view, or made while isClickLocked() reports true, are dropped after the
		// tracing and base-class calls have run.
		if (view == null || isClickLocked()) return;
		switch (view.getId()) {
		case R.id.common_head_back:
			finish();
			break;
		case R.id.verify_code_btn:
			// Each tap builds a new 60-second timer that ticks every second; it is not started
			// here but in onTaskPost after the send succeeds.
			verifyCodeTimer = new VerifyCodeCountDownTimer(this, verifyCodeBtn, 60000, 1000);
			GetPhoneVerifyCodeReq req = new GetPhoneVerifyCodeReq();
			req.Mobile = phoneNumber;
			// The request for a code and the check of that code both send code type "5".
			req.CodeType = "5";
			request(req, ApartmentAPI.getVerifyCode, true);
			break;
		case R.id.tv_next_step:
			if (validateInputs()) {
				VerifyPhoneCodeReq req2 = new VerifyPhoneCodeReq();
				req2.Mobile = phoneNumber;
				// The code is sent as typed, without trimming.
				req2.Code = etPhoneVerifyCode.getText().toString();
				req2.CodeType = "5";
				request(req2, ApartmentAPI.checkVerificationCode, false);
			}
			break;
		 default:
			 break;
		}
	}
	
	/**
	* 验证输入信息是否有效
	* @return true-信息有效，false-信息无效
	 */
	private boolean validateInputs() {
		// 验证手机号码有效性
		if (!FormatValidator.isValidPhoneNumber(phoneNumber)) {
			ToastUtils.show(getApplicationContext(), R.string.phone_format_not_correct);
			return false;
		}
		// 验证验证码有效性
		if (!FormatValidator.isValidVerifyCode(new String(etPhoneVerifyCode.getText().toString()))) {
			ToastUtils.show(getApplicationContext(), R.string.verify_code_format_not_correct);
			return false;
		}
		return true;
	}

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> rawResponse) {
		super.onTaskPost(task, rawResponse);
		
		ApartmentAPI husky = (ApartmentAPI) task.getRequestOption().getHusky();

		// A null parse result or a parse exception ends handling; only the exception shows a
		// toast.
		JSONObject response = null;
		try {
			response = JSON.parseObject(((StringResponse)rawResponse).getContent());
			if (response == null){
				return;
			}
		} catch (Exception e) {
			ToastUtils.show(this, R.string.parse_error);
			return;
		}
		
		switch(husky){
			// 提现请求返回
			case accountToBankCard:
				if (response.getBoolean("IsError") == false) {
					onWithdrawSuccess((StringResponse)rawResponse);
				} else {
					ToastUtils.show(this, "提现失败");
				}
				break;
			case getVerifyCode:
				if (response.getBoolean("IsError") == false) {
					ToastUtils.show(this, R.string.verify_code_send_success);
					// The countdown starts only on a successful send, using the timer built in
					// onClick.
					verifyCodeTimer.start();
				}
				break;
				
			case checkVerificationCode:
				boolean isError = response.getBoolean("IsError");
				if (!isError) {
					// The withdrawal is sent only after the server accepts the code.
					if (accountReq != null) {
						// 开始后台提现请求
						request(accountReq, ApartmentAPI.accountToBankCard, true);
					}
				} else {
					ToastUtils.show(this, "验证码输入错误");
				}
				break;
			
			default:
				break;
		}
	}

	@Override
	public void onTaskCancel(RequestTask task) {
		super.onTaskCancel(task);
	}

	@Override
	public void onTaskTimeoutMessage(RequestTask task) {
		super.onTaskTimeoutMessage(task);
	}

	@Override
	public void onTaskError(RequestTask task, NetFrameworkError error) {
		super.onTaskError(task, error);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any running countdown and drops the timer when the screen is destroyed.
		if (verifyCodeTimer != null) {
			verifyCodeTimer.cancel();
			verifyCodeTimer = null;
		}
	}
}
