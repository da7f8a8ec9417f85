/*
 * Collects feedback text, a phone number and an optional email, validates them, and sends them as
 * an addFeedback request. On creation the phone field is filled from the account's number,
 * formatted. A submit tap runs validateInput, which stores the trimmed inputs in fields and shows
 * a toast for the first failing check. Only when every check passes does submitFeedback build an
 * AddFeedbackReq from those fields and the device model. onTaskPost parses the reply, and on
 * success shows a toast and closes the screen.
 */
package com.velralio.android.youfang.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.request.AddFeedbackReq;
import com.velralio.android.youfang.util.ContentLimitChecker;
import com.velralio.android.youfang.util.FormatValidator;
import com.velralio.android.youfang.util.PhoneNumberCodec;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opinions or suggestions; Feedback form page
 */
public class FeedbackActivity extends BaseVolleyActivity<IResponse<?>> {

	private TextView submitButton;
	private EditText contentEdit, phoneEdit, emailEdit;

	// 待上传的意见
	private String opinion;
	// 待上传的手机号
	private String phoneNumber;
	// 待上传的Email
	private String email;

	@Override
	protected void initView() {
		setContentView(R.layout.act_feedback);
		setHeaderTitle(R.string.title_feedback);
		submitButton = (TextView) findViewById(R.id.tv_submit);
		contentEdit = (EditText) findViewById(R.id.et_feedback_content);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		emailEdit = (EditText) findViewById(R.id.et_email);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	private void initData() {
		fillPhoneNumber();
	}

	/** 填入用户账户的电话号码 */
	private void fillPhoneNumber() {
		String number = Account.getInstance().getPhoneNumber();
		if (!TextUtils.isEmpty(number)) {
			// When the account has no number, phoneNumber keeps its current value, which is still
			// null here.
			phoneNumber = PhoneNumberCodec.format(number);
		}
		phoneEdit.setText(phoneNumber);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_submit:
			// 尝试提交
			if (validateInput()) {
				prepareSubmit();
				submitFeedback();
			}
			break;
		default:
			break;
		}
	}

	/** 验证输入合法性，在所有输入均正确的情况下，返回 true，否则返回 false，并Toast输入错误信息 */
	private boolean validateInput() {
		// Email is optional: an empty email passes, so non-empty content within the limit plus a
		// valid phone returns true.
		boolean ok = false;
		opinion = contentEdit.getText().toString().trim();
		phoneNumber = phoneEdit.getText().toString().trim();
		email = emailEdit.getText().toString().trim();
		if (TextUtils.isEmpty(opinion)) {
			ToastUtils.show(FeedbackActivity.this, R.string.content_can_not_be_null);
		} else if (ContentLimitChecker.isOverLimit(opinion)) {
			ToastUtils.show(FeedbackActivity.this, R.string.content_limited);
		} else if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtils.show(FeedbackActivity.this, R.string.register_phone_cannot_null);
		} else if (!FormatValidator.isValidPhone(phoneNumber)) {
			ToastUtils.show(FeedbackActivity.this, R.string.login_please_input_correct_phone);
		} else if (!TextUtils.isEmpty(email) && !FormatValidator.isValidEmail(email)) {
			ToastUtils.show(FeedbackActivity.this, R.string.feedback_email_format_not_correct);
		} else {
			ok = true;
		}
		return ok;
	}

	private void submitFeedback() {
		AddFeedbackReq request = new AddFeedbackReq();
		request.PhoneNumber = phoneNumber;
		// Mailbox is read again from the edit field, trimmed the same way as in validateInput.
		request.Mailbox = emailEdit.getText().toString().trim();
		request.Opinion = opinion;
		// The device model is sent along with the feedback.
		request.PhoneModel = Build.MODEL;
		request(request, ApartmentAPI.addFeedback, StringResponse.class, true);
	}

	private void prepareSubmit() {}

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> iresponse) {
		super.onTaskPost(task, iresponse);
		ApartmentAPI api = (ApartmentAPI) task.getRequestOption().getHusky();
		StringResponse response = (StringResponse) iresponse;
		JSONObject jsonObject = null;
		try {
			// Any runtime exception from parsing leaves jsonObject null, which is reported below
			// as a server error.
			jsonObject = JSON.parseObject(response.getContent());
		} catch (RuntimeException e) {
			jsonObject = null;
		}
		if (jsonObject == null) { 
			ToastUtils.show(this, R.string.server_error);
			return;
		}
		// A true result means the base class has already dealt with the reply.
		if (handleResponse(task, jsonObject)) {
			return;
		}
		switch (api) {
		case addFeedback:
			ToastUtils.show(this, R.string.feedback_submit_success);
			// The screen closes only after the server confirms the feedback was added.
			finishActivity();
			break;
		default:
			break;
		}
	}
}
