/*
 * Drives the phone check step before a transfer. It shows the account's phone number and lets the
 * user request a verification code, then type it in. Taps on the code and Next buttons go to
 * WithdrawPhoneVerifyPresenter. The presenter reads the number and code back through the view
 * getters and answers through the view callbacks. A passed code check sends the transfer request
 * taken from the launching intent. A successful transfer opens the success page and closes this
 * screen.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.landlord.WithdrawCashSuccessActivity;
import com.velralio.android.specialhouse.request.AccountToBankCardReq;
import com.velralio.android.specialhouse.ui.AutoAdjustTextView;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.utils.CodeCountDownTimer;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.AccountRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.remote.AccountRemoteDataSource;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

public class WithdrawPhoneVerifyActivity extends BaseMvpActivity<WithdrawPhoneVerifyPresenter> implements
        WithdrawPhoneVerifyView {
    private static final String TAG = "WithdrawPhoneVerify";

    @BindView(R.id.common_head_title)
    AutoAdjustTextView commonHeadTitle;
    @BindView(R.id.tv_phone_tv)
    TextView tvPhoneTv;
    @BindView(R.id.et_phone_verify_code)
    ClearableEditText etPhoneVerifyCode;
    @BindView(R.id.verify_code_btn)
    TextView verifyCodeBtn;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Created anew each time a code send succeeds. It is kept only so onDestroy can cancel the
     * latest one, and stays null until the first send succeeds.
     */
    private CodeCountDownTimer countDownTimer;

    /**
     * Request read from the launching intent and passed unchanged to the presenter once the code
     * check passes. It stays null if the intent or the extra is absent.
     */
    private AccountToBankCardReq mAccountToBankCardReq;

    /**
     * Wires the presenter to the remote data source singleton through the repository and
     * interactor layers.
     */
    @Override protected WithdrawPhoneVerifyPresenter createPresenter() {
        AccountRemoteDataSource accountRemoteDataSource = AccountRemoteDataSource.getInstance();
        AccountInteractor accountInteractor = new AccountInteractor(
            AccountRepositoryImpl.getInstance(accountRemoteDataSource));
        return new WithdrawPhoneVerifyPresenter(accountInteractor);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        if (intent != null) {
            mAccountToBankCardReq = (AccountToBankCardReq) intent
                .getSerializableExtra("AccountToBankCardReq");
        }
        MsLog.d(TAG, "mAccountToBankCardReq = " + mAccountToBankCardReq);

        setContentView(R.layout.activity_withdraw_phone_varify);
        // Binding must follow setContentView so the views exist, and the init calls below depend
        // on the bound fields.
        ButterKnife.bind(this);

        initHeadView();
        initView();
    }

    private void initHeadView() {
        commonHeadTitle.setText("手机验证");
    }

    private void initView() {
        //设置点击某些文字的事件
        SpannableString tvDefaultStr = new SpannableString(getResources().getString(R.string.phone_verify_warning_txt));
        // The clickable range is the last five characters of the string: for a 20-character string
        // the span covers indices 15 to 20.
        int length = tvDefaultStr.length();

        tvDefaultStr.setSpan(new ClickableSpan() {
            @Override public void onClick(View widget) {
                // Opens the phone change screen with true stored under bundle_key_phone_no_type.
                Intent intent = new Intent(WithdrawPhoneVerifyActivity.this, ModifyPhoneNoActivity.class);
                intent.putExtra("bundle_key_phone_no_type", true);
                startActivity(intent);
            }

            @Override public void updateDrawState(TextPaint ds) {
                // Draws the linked part orange with no underline instead of the default link
                // style.
                ds.setColor(getResources().getColor(R.color.theme_orange));
                ds.setUnderlineText(false);
            }
        }, length - 5, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the span's onClick would not receive taps. The transparent
        // highlight stops the tapped range from being tinted.
        tvDefault.setMovementMethod(LinkMovementMethod.getInstance());
        tvDefault.setHighlightColor(getResources().getColor(R.color.transparent));
        tvDefault.setText(tvDefaultStr);

        renderPhone(Account.getInstance().getRealPhoneNumber());

        etPhoneVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both callbacks recompute the Next state, so it is enabled only while the
                // displayed phone and the trimmed code are both non-empty.
                tvNextStep.setEnabled(isFillCompleted());
            }

            @Override public void afterTextChanged(Editable editable) {
                tvNextStep.setEnabled(isFillCompleted());
            }
        });
    }

    private void renderPhone(String phone) {
        MsLog.d(TAG, "phone = " + phone);
        tvPhoneTv.setText(phone);
        // Next is disabled after every phone render, and the text watcher re-enables it once a
        // code is typed.
        tvNextStep.setEnabled(false);
    }

    @Override protected void onResume() {
        super.onResume();

        final String curPhone = Account.getInstance().getRealPhoneNumber();
        final String exitPhone = getPhoneNumber();
        // Runs on every resume. If the account's number no longer matches the displayed one, the
        // new number is shown and the old code is cleared, and the watcher then keeps Next
        // disabled.
        if (!exitPhone.equals(curPhone)) {
            renderPhone(curPhone);
            etPhoneVerifyCode.setText("");
        }
    }

    /**
     * 输入框是否填写完整
     * 如果填写完整，返回true，否则返回false
     */
    public boolean isFillCompleted() {
        // TextUtils.isEmpty treats null as empty, so an unbound view also counts as not filled.
        return !TextUtils.isEmpty(getPhoneNumber()) && !TextUtils.isEmpty(getVerifyCode());
    }

    private void gotoWithdrawSuccessPage() {
        Intent intent = new Intent(this, WithdrawCashSuccessActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so going back from the success page does not return here.
        finish();
    }

    @OnClick({
            R.id.common_head_back,
            R.id.tv_next_step,
            R.id.verify_code_btn,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_head_back:
                finish();
                break;
            case R.id.tv_next_step: {
                // Starts the chain: code check, then onVerifyCheckCodeSuccess, then the transfer
                // request, then onWithdrawCommitSuccess.
                mPresenter.verifyCheckCode();
            }
            break;
            case R.id.verify_code_btn: {
                mPresenter.sendVerifyCode();
            }
            break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops any running countdown, which was handed verifyCodeBtn, once the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override public void startVerifyCountDown() {
        // Disables the button for a 60 000 ms countdown ticking every 1 000 ms, and the button is
        // passed to the timer.
        verifyCodeBtn.setEnabled(false);
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, verifyCodeBtn);
        countDownTimer.start();
    }

    @Override public String getPhoneNumber() {
        // Returns null when the view is not bound, otherwise the trimmed displayed text.
        return tvPhoneTv != null
            ? tvPhoneTv.getText().toString().trim()
            : null;
    }

    @Override public String getVerifyCode() {
        return etPhoneVerifyCode != null
            ? etPhoneVerifyCode.getText().toString().trim()
            : null;
    }

    @Override public void onVerifyCheckCodeSuccess() {
        // The loading indicator shown for the code check is still up here, and the transfer
        // callbacks hide it.
        mPresenter.accountToBankCard(mAccountToBankCardReq);
    }

    @Override public void onWithdrawCommitSuccess() {
        showToast(R.string.withdraw_success);
        gotoWithdrawSuccessPage();
    }
}
