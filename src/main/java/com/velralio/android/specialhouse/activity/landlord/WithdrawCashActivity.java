/*
 * Collects a withdrawal amount and a bank card, checks them against the available balance passed
 * in the intent, and hands a filled AccountToBankCardReq to WithdrawPhoneVerifyActivity. On
 * creation it builds a trade number from the user id and the current time, then fetches the main
 * bank card. The card label's text, set by that fetch or by the card-picker result, is what
 * canGoNext reads to decide whether a card exists. Text watchers on the amount field and on the
 * card label re-run canGoNext to enable the next button. A touch override hides the keyboard when
 * the user taps outside the focused EditText.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.request.AccountToBankCardReq;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.withdraw.WithdrawCashUtil;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.money.GetMainBackCardHandler;
import com.velralio.android.youfang.mvp.data.repository.money.GetMainBankCardReq;
import com.velralio.android.youfang.mvp.data.repository.money.GetMainBankCardResponse;
import com.velralio.android.youfang.mvp.presentation.WithdrawPhoneVerifyActivity;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class WithdrawCashActivity extends BaseMvpActivity implements TextWatcher, View.OnClickListener {

    /**
     * The card picker's request code; it is the only code onActivityResult handles.
     */
    public static final int REQUEST_CODE_COMMONLY_USED_CARD = 0;
    public static final int REQUEST_CODE_WITHDRAW_SUCCESS = 1;
    // 账户可取金额
    public static final String KEY_CAN_BE_EXTRACTED = "keyCanBeExtracted";

    Double mCanWithdrawMoneyNum = 0D;  // 当前账户可提现金额
    private TextView tvAddCashCard;
    private EditText etMoney;
    private TextView tvDefault;
    private TextView tvNext;
    /**
     * Stays null until a fetch succeeds or a card is picked, and while it is null requestWithdraw
     * only shows the failure dialog.
     */
    private GetMainBankCardResponse mBankCardInfo; // 当前提现使用的银行卡信息

    private static final String TAG = "WithdrawCashActivity";

    private String outTradeNo; // 电话认证流水号


    @OnClick(R.id.common_head_back)
    public void onClickBack(){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_withdraw_cash);
        ButterKnife.bind(this);
        tvAddCashCard = (TextView) findViewById(R.id.tv_add_cash_card);
        etMoney = (EditText) findViewById(R.id.et_money);
        tvDefault = (TextView) findViewById(R.id.tv_default);
        tvNext = (TextView) findViewById(R.id.tv_next_step);
        TextView tvTitle = (TextView) findViewById(R.id.common_head_title);
        tvTitle.setText(R.string.title_withdraw_cash);
        setListener();
        initData();
    }

    private void initData() {
        String userId = Account.getInstance().getUserId();
        // User id "u1" at millis 123 gives "u1123"; with no user id it is empty, so validate later
        // fails.
        outTradeNo = TextUtils.isEmpty(userId) ? "" : userId + System.currentTimeMillis();

        // A missing extra gives 0, which keeps canGoNext false.
        mCanWithdrawMoneyNum = getIntent().getDoubleExtra(KEY_CAN_BE_EXTRACTED, 0);
        etMoney.setHint("本次最多可提现: " + mCanWithdrawMoneyNum + "元");
        // Stays disabled until a card is shown and the amount makes canGoNext true.
        tvNext.setEnabled(false);
        getMainBankCard();
    }

    private void setListener() {
        tvAddCashCard.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Watching the card label means that setting its text after a fetch or a pick also
        // re-evaluates the next button.
        tvAddCashCard.addTextChangedListener(this);
        etMoney.addTextChangedListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next_step:
                onClickNextStep();
                break;
            case R.id.tv_add_cash_card:
                goToCommonlyCardPage();
                break;
        }
    }


    private void onClickNextStep() {
        // Repeats the enable check, so a click proceeds only under the same conditions that enable
        // the button.
        if (canGoNext()) {
            requestWithdraw();
        }
    }

    /**
     * 验证参数是否完整
     */
    private boolean validate(AccountToBankCardReq req) {
        return req != null && !TextUtils.isEmpty(req.amount) && !TextUtils.isEmpty(req.bankAccountName)
                && !TextUtils.isEmpty(req.BankAccountNo) && !TextUtils.isEmpty(req.BankName) && !TextUtils.isEmpty(req.ProvinceName) && !TextUtils.isEmpty(req.CityName)
                && !TextUtils.isEmpty(req.outTradeNo);
    }

    private void requestWithdraw() {
        // A missing card or a card with no mobile number shows the failure dialog before any
        // request is built.
        if (mBankCardInfo == null || mBankCardInfo.Mobile == null) {
            showFailedDialog();
            return;
        }
        AccountToBankCardReq req = new AccountToBankCardReq();
        req.amount = etMoney.getText().toString().trim();
        req.bankAccountName = mBankCardInfo.RealName;
        req.BankAccountNo = mBankCardInfo.CardNumber;
        req.BankName = mBankCardInfo.BankName;
        req.ProvinceName = mBankCardInfo.Province;
        req.CityName = mBankCardInfo.City;
        req.outTradeNo = outTradeNo;
        Double withdrawMoney;
        // canGoNext has already parsed this trimmed text, so valueOf gets a number here; empty
        // text maps to 0.
        if (TextUtils.isEmpty(req.amount)) {
            withdrawMoney = Double.valueOf(0);
        } else {
            withdrawMoney = Double.valueOf(req.amount);
        }
        // Checks in order: all fields filled, then a positive balance, then a positive amount,
        // then an amount within the balance. With a balance of 100, an amount of 150 shows the
        // toast and 80 opens verification.
        if (!validate(req)) {
            showFailedDialog();
        } else if (mCanWithdrawMoneyNum > 0) {

            if (withdrawMoney > 0) {

                if (withdrawMoney > mCanWithdrawMoneyNum) {
                    Toast toast = Toast.makeText(this, "提现金额大于账户余额，无法提交", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {

                    Intent intent = new Intent(WithdrawCashActivity.this, WithdrawPhoneVerifyActivity.class);
                    // The request travels as an intent extra, so AccountToBankCardReq must be a
                    // type that putExtra accepts.
                    intent.putExtra("AccountToBankCardReq", req);
                    startActivity(intent);
                }
            } else {
                showFailedDialog();
            }
        }
    }

    private void showFailedDialog() {
        ConfirmDialog dialog = new ConfirmDialog.Builder(this)
                .setTitle(getString(R.string.withdraw_failed))
                .setMessage(getString(R.string.withdraw_info_not_completed))
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
    }


    private void getMainBankCard() {
        // With no connection nothing is requested and no loading is shown.
        if (hasInternet()) {
            showLoading();
            GetMainBankCardReq req = new GetMainBankCardReq();
            req.Uid = Account.getInstance().getUserId();
            GetMainBackCardHandler getMainBackCardHandler = new GetMainBackCardHandler(req);
            getMainBackCardHandler.execute(new BaseCallBack<GetMainBankCardResponse>() {
                @Override
                public void onSuccess(GetMainBankCardResponse response) {
                    hideLoading();
                    mBankCardInfo = response;
                    // A null response or an empty card number counts as no card: the label gets
                    // the add-card string and the next button is disabled.
                    if (mBankCardInfo == null || TextUtils.isEmpty(mBankCardInfo.CardNumber)) {
                        tvAddCashCard.setText(R.string.add_cash_card);
                        resetViewStatus(false);
                    } else {
                        // The label shows the number as formatted by disposeCardNum, not the raw
                        // number.
                        tvAddCashCard.setText(WithdrawCashUtil.disposeCardNum(mBankCardInfo.CardNumber));
                        resetViewStatus(true);
                    }
                }


                @Override
                public void onError(Exception e) {
                    handleError(e);
                    hideLoading();
                }
            });
        }

    }

    private void resetViewStatus(boolean hasBoundCard) {
        // Next needs both a bound card and a passing canGoNext; the default hint shows only when
        // no card is bound.
        tvNext.setEnabled(hasBoundCard && canGoNext());
        tvDefault.setVisibility(hasBoundCard ? View.GONE : View.VISIBLE);
    }

    private void goToCommonlyCardPage() {
        Intent intent = new Intent(this, CommonlyUsedCardActivity.class);
        startActivityForResult(intent, REQUEST_CODE_COMMONLY_USED_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current card is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_COMMONLY_USED_CARD:
                    // The picked card comes from the bankCardInfo extra; with no data the main
                    // card is fetched again.
                    if (data != null) {
                        mBankCardInfo = (GetMainBankCardResponse) data.getSerializableExtra("bankCardInfo");
                        tvAddCashCard.setText(WithdrawCashUtil.disposeCardNum(mBankCardInfo.CardNumber));
                        resetViewStatus(true);
                    } else {
                        getMainBankCard();
                    }
                    break;

            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both text callbacks recompute the button state, so each edit evaluates it twice.
        tvNext.setEnabled(canGoNext());
    }

    @Override
    public void afterTextChanged(Editable s) {
        tvNext.setEnabled(canGoNext());
    }

    /**
     * 提现卡已设置，输入的提现数额大于 0，且可提现金额大于 0，即可点击下一步页面
     */
    private boolean canGoNext() {
        boolean canGo = false;
        String addCard = tvAddCashCard.getText().toString();
        // The card counts as set only when the label is non-empty and not the literal add-card
        // text, so the label text doubles as card state.
        if (!TextUtils.isEmpty(addCard) && !"添加储蓄卡".equals(addCard)) {
            Double money = 0D;
            try {
                // Empty or unparseable input throws here, is logged, and leaves money at 0, which
                // keeps next disabled.
                money = Double.parseDouble(etMoney.getText().toString().trim());
            } catch (Exception e) {
                MsLog.d(TAG, "canGoNext e = " + e.toString());

            }
            // Both values must be positive, e.g. amount 50 with balance 0 still returns false.
            if (money > 0 && mCanWithdrawMoneyNum > 0) {
                canGo = true;
            }
        }
        return canGo;
    }

    /**
     * 点击输入框外部收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获取当前焦点，判断点击的是不是EditText
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Only ACTION_DOWN can hide the keyboard; every event is still passed to the
            // superclass.
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 是否需要收起键盘
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // 获取EditText的位置
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // The edge tests are strict, so a touch exactly on an edge counts as outside and hides
            // the keyboard.
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // 判断点击位置坐标，是否在编辑框内，是则返回false，不收起键盘，反之返回true，收起键盘
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则不收起
        return false;
    }

    // 收起键盘
    private void hideKeyboard(IBinder token) {
        // A view without a window token has no keyboard window to close.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
