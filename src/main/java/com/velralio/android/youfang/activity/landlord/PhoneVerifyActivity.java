/*
 * Collects a phone number and a verification code, asks the server to send the code, and then
 * submits bank card details received from the caller with the phone and code attached. A code
 * request starts a 60-second countdown on the code button only once the server replies without
 * IsError. A successful save returns RESULT_OK and closes the screen. Both text fields feed one
 * TextWatcher that enables the next-step button only when both are filled, and the phone and
 * verifyCode fields are captured at click time and read later when requests are built.
 */
package com.velralio.android.youfang.activity.landlord;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.request.GetVerifyCodeReq;
import com.velralio.android.youfang.request.SaveBankCardInfoReq;
import com.velralio.android.youfang.util.FormatValidator;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.android.youfang.util.VerifyCodeCountDownTimer;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class PhoneVerifyActivity extends BaseVolleyActivity<IResponse<?>> implements TextWatcher {
    private TextView getVerifyCodeButton;
    private TextView nextStepButton;
    private EditText phoneNumberInput;
    private EditText verifyCodeInput;
    private String verifyCode;
    private String phone;
    private VerifyCodeCountDownTimer countDownTimer;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_phone_verify);
        setHeader(R.string.title_add_bank_card);

        getVerifyCodeButton = (TextView) findViewById(R.id.tv_get_verify_code);
        nextStepButton = (TextView) findViewById(R.id.tv_next_step);
        phoneNumberInput = (EditText) findViewById(R.id.et_phone_number);
        verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);

        getVerifyCodeButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // nextStepButton must already be bound by initContentView when this runs.
        initDefaultState();
    }

    private void initDefaultState() {
        nextStepButton.setEnabled(false);
        addTextWatchers();
    }

    private void addTextWatchers() {
        verifyCodeInput.addTextChangedListener(this);
        phoneNumberInput.addTextChangedListener(this);

    }

    private void submitBankCardInfo() {
        // The request object comes prefilled from the caller under the saveAuthStatus extra; if it
        // is absent nothing is sent and the screen stays open.
        SaveBankCardInfoReq request = (SaveBankCardInfoReq) getIntent().getSerializableExtra("saveAuthStatus");
        if (request != null) {
            request.Mobile = phone;
            // Relies on validateInput having just stored phone and verifyCode; parseInt drops
            // leading zeros, so a code typed as 0123 is sent as 123.
            request.ValidateCode = Integer.parseInt(verifyCode);
            request(request, ApartmentAPI.saveBankCardInfo, StringResponse.class, true);
        }
    }

    @Override
    public void onTaskPost(RequestTask task, IResponse<?> response) {
        super.onTaskPost(task, response);
        // The API tag set when the request was made tells the two response kinds apart.
        ApartmentAPI api = (ApartmentAPI) task.getRequestOption().getHusky();
        JSONObject object;
        // A body that fails to parse as JSON only shows a toast, and neither branch below runs.
        try {
            object = JSON.parseObject(((StringResponse) response).getContent());
        } catch (Exception e) {
            ToastUtils.showToast(this, R.string.parse_error);
            return;
        }
        // Further handling happens only when handleResponse returns false.
        if (!handleResponse(task, object)) {
            switch (api) {
                case getVerifyCode:
                    if (!object.getBoolean("IsError")) {
                        ToastUtils.showToast(this, R.string.verify_code_sent_success);
                        // countDownTimer was created by the click that sent this request, so it is
                        // set here.
                        countDownTimer.start();
                    }
                    break;
                case saveBankCardInfo:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_next_step:
                // Validation failures show a toast and leave the form as it is.
                if (validateInput()) {
                    submitBankCardInfo();
                }
                break;
            case R.id.tv_get_verify_code:
                onVerifyCodeClicked();
                break;
        }
    }

    /**
     * Stores the trimmed phone and code in fields as a side effect. The phone is checked first, so
     * when both are invalid only the phone message appears.
     */
    private boolean validateInput() {
        boolean result = true;
        phone = phoneNumberInput.getText().toString().trim();
        verifyCode = verifyCodeInput.getText().toString().trim();
        if (!FormatValidator.isValidPhone(phone)) {
            result = false;
            ToastUtils.showToast(getApplicationContext(), R.string.phone_format_not_correct);
        } else if (!FormatValidator.isValidVerifyCode(verifyCode)) {
            result = false;
            ToastUtils.showToast(getApplicationContext(), R.string.verify_code_format_not_correct);
        }
        return result;
    }

    private void onVerifyCodeClicked() {
        phone = phoneNumberInput.getText().toString().trim();
        if (!FormatValidator.isValidPhone(phone)) {
            ToastUtils.showToastWithDuration(this, R.string.login_please_input_correct_phone, 1);
        } else {
            // A new timer of 60000 ms ticking every 1000 ms is built on each valid click, but it
            // is started only when the server confirms the code was sent.
            countDownTimer = new VerifyCodeCountDownTimer(this, getVerifyCodeButton, 60000L, 1000L);
            sendVerifyCodeRequest();
        }
    }

    private void sendVerifyCodeRequest() {
        GetVerifyCodeReq request = new GetVerifyCodeReq();
        request.Mobile = phone;
        request.CodeType = 4;
        request(request, ApartmentAPI.getVerifyCode, StringResponse.class, true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both this and afterTextChanged recompute the button state from the two fields, not from
        // the changed text alone.
        nextStepButton.setEnabled(isInputFilled());
    }

    @Override
    public void afterTextChanged(Editable s) {
        nextStepButton.setEnabled(isInputFilled());
    }

    /**
     * Whitespace-only input counts as empty, so two spaces in either field keep the next-step
     * button disabled.
     */
    public boolean isInputFilled() {
        return !(TextUtils.isEmpty(phoneNumberInput.getText().toString().trim())
                || TextUtils.isEmpty(verifyCodeInput.getText().toString().trim()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountdown();
    }

    /**
     * Cancels and drops the timer so that no ticks reach the button after destruction; it does
     * nothing when no code was ever requested.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
