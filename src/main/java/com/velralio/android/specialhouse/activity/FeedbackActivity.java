/*
 * Collects feedback text, a phone number and an optional email, checks them, and sends them with
 * the device model in an AddFeedbackReq. onCreate wires the submit view to onClick, which runs
 * validate before sendRequest. validate stores the trimmed inputs into mContent, mPhoneNumber and
 * mEmail, and sendRequest reads those fields, so the two must run in that order. A successful
 * response shows a toast and leaves the screen.
 */
package com.velralio.android.specialhouse.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.request.AddFeedbackReq;
import com.velralio.android.specialhouse.utils.EVerifyString;
import com.velralio.android.specialhouse.utils.ElongValidator;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class FeedbackActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Trimmed copies of the inputs, refreshed by validate on each submit; mPhoneNumber first holds
     * the account's number set in initPhoneNumber.
     */
    private String mContent, mPhoneNumber, mEmail;
    private EditText etContent;
    private EditText etPhoneNumber;
    private TextView tvSubmit;
    private EditText etEmail;

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        super.onBackPressed();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_feedback);

        // The back-button binding looks the view up in the inflated layout, so it has to follow
        // setContentView.
        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.title_feedback);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        etContent = (EditText) findViewById(R.id.et_feedback_content);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone);
        etEmail = (EditText) findViewById(R.id.et_email);
        tvSubmit.setOnClickListener(this);

        initData();
    }

    private void initData() {
        initPhoneNumber();
    }

    private void initPhoneNumber() {
        // Prefills the phone field from the account; the user may edit it, and validate reads the
        // field again before use.
        mPhoneNumber = Account.getInstance().getRealPhoneNumber();
        etPhoneNumber.setText(mPhoneNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if (validate()) {
                    sendRequest();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns true only when every check passes. Checks run in order and only the first failure
     * gets a toast: empty content with a bad phone number shows only the empty-content message.
     */
    private boolean validate() {
        boolean valid = false;
        mContent = etContent.getText().toString().trim();
        mPhoneNumber = etPhoneNumber.getText().toString().trim();
        mEmail = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            Toast.makeText(this, R.string.content_can_not_be_null, Toast.LENGTH_LONG).show();
        } else if (EVerifyString.containsLimitedWords(mContent)) {
            Toast.makeText(this, R.string.content_limited, Toast.LENGTH_LONG).show();
        } else {
            if (TextUtils.isEmpty(mPhoneNumber)) {
                Toast.makeText(this, R.string.register_phone_cannot_null, Toast.LENGTH_LONG).show();
            } else if (!ElongValidator.isInlandPhone(mPhoneNumber)) {
                Toast.makeText(this, R.string.login_please_input_correct_phone, Toast.LENGTH_LONG).show();
            } else if (!TextUtils.isEmpty(mEmail) && !ElongValidator.isEmail(mEmail)) {
                Toast.makeText(this, R.string.feedback_email_format_not_correct, Toast.LENGTH_LONG).show();
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private void sendRequest() {
        // Without a connection nothing is sent and no message is shown here.
        if (hasInternet()) {
            AddFeedbackReq req = new AddFeedbackReq();

            req.PhoneNumber = mPhoneNumber;
            // Reads the email field again; since validate ran in the same click, this equals
            // mEmail.
            req.Mailbox = etEmail.getText().toString().trim();
            req.Opinion = mContent;
            req.PhoneModel = Build.MODEL;

            BaseRespHandler<AddFeedbackReq> respHandler = new BaseRespHandler<>(req);
            respHandler.execute(new BaseCallBack<BaseResp>() {
                @Override
                public void onSuccess(BaseResp response) {
                    showToast(R.string.feedback_submit_success);
                    // Calls the superclass back handling directly, closing the screen after the
                    // toast.
                    FeedbackActivity.super.onBackPressed();
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }
}
