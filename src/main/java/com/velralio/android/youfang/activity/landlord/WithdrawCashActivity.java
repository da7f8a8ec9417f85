/*
 * Collects a withdrawal amount and a destination bank card, checks them, and hands an
 * AccountToBankCardReq to WithdrawPhoneVerifyActivity for SMS verification. On creation the
 * withdrawal limit comes from the intent extra keyCanBeExtracted, and the user's default card is
 * requested from the server; the response arrives in onTaskPost and is shown masked by
 * showBankCard. A card can also be picked through CommonlyUsedCardActivity for a result.
 * canProceed recomputes the next-step button's enabled state whenever the amount or the card label
 * text changes, and submitWithdraw repeats the checks in more detail before starting verification.
 * A touch outside the focused amount field hides the soft keyboard.
 */
package com.velralio.android.youfang.activity.landlord;

import android.app.Activity;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.base.DialogUtil;
import com.velralio.android.youfang.entity.BankCardInfo;
import com.velralio.android.youfang.request.AccountToBankCardReq;
import com.velralio.android.youfang.util.StringUtils;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 提现到银行卡
 */
public class WithdrawCashActivity extends BaseVolleyActivity<IResponse<?>> implements TextWatcher {

    private TextView addCardText;
    private EditText amountInput;
    private TextView defaultHintView;
    private TextView nextStepView;

    /**
     * Selected card; null until the server or the card picker supplies one, and submitWithdraw
     * refuses to continue while it is null.
     */
    private BankCardInfo bankCard;
    /**
     * Millisecond timestamp set once in loadAmountLimit, so every submission from one screen
     * instance carries the same trade number.
     */
    private String outTradeNo;
    /**
     * Withdrawal limit from the intent; it stays 0 when the extra is empty, which keeps canProceed
     * false and makes submitWithdraw return without a message.
     */
    Double maxWithdrawable = 0.0;

    @Override
    protected void initViews() {
        setContentView(R.layout.act_withdraw_cash);
        setHeader(R.string.title_withdraw_cash);
        addCardText = (TextView) findViewById(R.id.tv_add_cash_card);
        amountInput = (EditText) findViewById(R.id.et_money);
        defaultHintView = (TextView) findViewById(R.id.tv_default);
        nextStepView = (TextView) findViewById(R.id.tv_next_step);
        bindListeners();
    }

    private void bindListeners() {
        addCardText.setOnClickListener(this);
        nextStepView.setOnClickListener(this);
        // Watching the card label means that setting its text after a card loads also re-runs
        // canProceed.
        addCardText.addTextChangedListener(this);
        amountInput.addTextChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses amountInput and nextStepView, which must
        // already be bound by initViews.
        loadAmountLimit();
    }

    private void loadAmountLimit() {
        long currentTime = System.currentTimeMillis();
        outTradeNo = "" + currentTime;
        // 查看金额
        Intent intent = getIntent();
        String money = intent.getStringExtra("keyCanBeExtracted");
        // Example: an extra of "250.5" gives 250.5 and a hint ending in "250.5元"; a null or empty
        // extra gives 0.0.
        maxWithdrawable = TextUtils.isEmpty(money) ? 0 : Double.valueOf(money);
        amountInput.setHint("本次最多可提现: " + maxWithdrawable + "元");
        // Starts disabled; the card response or the text watchers enable it once canProceed
        // passes.
        nextStepView.setEnabled(false);
        // 查询默认银行卡
        queryBankCard();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
        case R.id.tv_next_step:
            onNextStep();
            break;
        case R.id.tv_add_cash_card:
            chooseCard();
            break;
        default:
            break;
        }
    }

    private void onNextStep() {
        // canProceed is checked again at click time, and only then do the detailed validations in
        // submitWithdraw run.
        if (canProceed()) {
            submitWithdraw();
        }
    }

    /**
     * 判断是否填写了完整的银行卡信息
     */
    private boolean isRequestComplete(AccountToBankCardReq request) {
        // All seven fields must be non-empty; the amount text is not checked numerically here.
        if (request == null || TextUtils.isEmpty(request.amount) || TextUtils.isEmpty(request.bankAccountName)
                || TextUtils.isEmpty(request.BankAccountNo) || TextUtils.isEmpty(request.BankName)
                || TextUtils.isEmpty(request.ProvinceName) || TextUtils.isEmpty(request.CityName)
                || TextUtils.isEmpty(request.outTradeNo)) {

            return false;
        }
        return true;
    }

    /**
     * 提交数据，进入短信验证界面
     */
    private void submitWithdraw() {
        // Without a card no request can be built, so the incomplete-info dialog is shown.
        if (bankCard == null) {
            DialogUtil.showDialog(WithdrawCashActivity.this, R.string.withdraw_failed, R.string.withdraw_info_not_completed);
            return;
        }
        AccountToBankCardReq accountToBankCardReq = new AccountToBankCardReq();
        accountToBankCardReq.amount = amountInput.getText().toString().trim();
        accountToBankCardReq.bankAccountName = bankCard.RealName;
        accountToBankCardReq.BankAccountNo = bankCard.CardNumber;
        accountToBankCardReq.BankName = bankCard.BankName;
        accountToBankCardReq.ProvinceName = bankCard.Province;
        accountToBankCardReq.CityName = bankCard.City;
        accountToBankCardReq.outTradeNo = outTradeNo;
        // Empty amount text becomes 0 so it falls into the incomplete-info branch below.
        Double amount = TextUtils.isEmpty(accountToBankCardReq.amount) ? 0 : Double
                .valueOf(accountToBankCardReq.amount);

        if (!isRequestComplete(accountToBankCardReq)) {
            DialogUtil.showDialog(WithdrawCashActivity.this, R.string.withdraw_failed, R.string.withdraw_info_not_completed);
            return;
        }
        // With no known limit the submission stops here with no message.
        if (maxWithdrawable <= 0) {
            return;
        }
        // Example with maxWithdrawable 100: "150" shows the balance toast, "0" shows the
        // incomplete-info dialog, and "80" or exactly "100" goes on to verification.
        if (amount > 0) {
            if (amount > maxWithdrawable) {
                Toast toast = Toast.makeText(WithdrawCashActivity.this, "提现金额大于账户余额，无法提交", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
        } else {
            DialogUtil.showDialog(WithdrawCashActivity.this, R.string.withdraw_failed, R.string.withdraw_info_not_completed);
            return;
        }
        Intent intent = new Intent(this, WithdrawPhoneVerifyActivity.class);
        intent.putExtra("AccountToBankCardReq", accountToBankCardReq);
        startActivity(intent);
    }

    @Override
    public void onTaskPost(RequestTask task, IResponse<?> response) {
        super.onTaskPost(task, response);
        // The key stored in the RequestOption identifies which API call this response belongs to.
        ApartmentAPI key = (ApartmentAPI) task.getRequestOption().getHusky();
        JSONObject o;
        try {
            // Content that fastjson cannot parse shows the parse-error toast and stops.
            o = JSON.parseObject(((StringResponse) response).getContent());
        } catch (Exception e) {
            ToastUtils.showToast(WithdrawCashActivity.this, R.string.parse_error);
            return;
        }
        if (o == null) {
            return;
        }
        // When the base class's handleResponse returns true the response counts as handled and is
        // not dispatched further.
        if (handleResponse(task, o)) {
            return;
        }
        switch (key) {
        // Only the default-card query is dispatched; other keys are ignored.
        case getMainBankCardInfoByUid:
            showBankCard((StringResponse) response);
            break;
        default:
            break;
        }
    }

    /**
     * 显示银行卡信息
     */
    private void showBankCard(StringResponse response) {
        // The same content is parsed again, this time as a BankCardInfo.
        bankCard = JSON.parseObject(response.getContent(), BankCardInfo.class);
        // A missing card or empty card number puts back the add-card label and disables the
        // button.
        if (bankCard == null || TextUtils.isEmpty(bankCard.CardNumber)) {
            addCardText.setText(R.string.add_cash_card);
            setNextEnabled(false);
        } else {
            addCardText.setText(maskCardNumber(bankCard.CardNumber));
            setNextEnabled(true);
        }
    }

    /**
     * 请求默认提现银行卡信息
     */
    private void queryBankCard() {
        RequestOption queryBankCardInfo = new RequestOption();
        JSONObject param = new JSONObject();
        // The answer comes back asynchronously to onTaskPost under the key
        // getMainBankCardInfoByUid.
        param.put("Uid", Account.getInstance().getUserId());
        queryBankCardInfo.setJsonParam(param);
        request(queryBankCardInfo, ApartmentAPI.getMainBankCardInfoByUid, StringResponse.class);
    }

    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            // Even with a card, the button is enabled only if canProceed also passes, for example
            // once an amount is entered.
            nextStepView.setEnabled(canProceed());
            defaultHintView.setVisibility(View.GONE);
        } else {
            nextStepView.setEnabled(false);
            // The default hint is visible only while no usable card is set.
            defaultHintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加银行卡，或者修改原来的银行卡
     */
    private void chooseCard() {
        Intent intent = new Intent(this, CommonlyUsedCardActivity.class);
        // Request code 0 matches case 0 in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 0:
                // A returned card replaces the current one directly; when the result is OK but
                // carries no data, the default card is queried from the server again.
                if (data != null) {
                    bankCard = (BankCardInfo) data.getSerializableExtra("bankCardInfo");
                    addCardText.setText(maskCardNumber(bankCard.CardNumber));
                    setNextEnabled(true);
                } else {
                    queryBankCard();
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * 给银行卡卡号打马赛克
     */
    private String maskCardNumber(String cardNumber) {
        String maskedCardNumber = "";
        if (StringUtils.isEmpty(cardNumber)) {
            return maskedCardNumber;
        }
        int len = cardNumber.length();
        // The first two digits stay visible.
        String prefix = cardNumber.substring(0, 2);
        if (len == 16) {
            // 16 digits keep the last four: "6222020200001234" becomes "62** **** **** 1234".
            String suffix = cardNumber.substring(len - 1 - 3, len);
            maskedCardNumber = prefix + "** **** **** " + suffix;
        } else if (len == 19) {
            // 19 digits keep the last three as suffix and the single digit before them as suffix1:
            // "6222020200001234567" becomes "62** **** **** ***4 567".
            String suffix = cardNumber.substring(len - 1 - 2, len);
            String suffix1 = cardNumber.substring(len - 1 - 3, len - 3);
            maskedCardNumber = prefix + "** **** **** ***" + suffix1 + " " + suffix;
        }
        // Any length other than 16 or 19 yields an empty string.
        return maskedCardNumber;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluated both during and after each change so the button tracks the current text.
        nextStepView.setEnabled(canProceed());
    }

    @Override
    public void afterTextChanged(Editable s) {
        nextStepView.setEnabled(canProceed());
    }

    /**
     * 是否可以点击下一步
     */
    private boolean canProceed() {
        String amount = amountInput.getText().toString().trim();
        String card = addCardText.getText().toString();
        // The card label counts as chosen only when it is non-empty and differs from the literal
        // 添加储蓄卡; a positive limit is also required.
        if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(card) && !"添加储蓄卡".equals(card) && maxWithdrawable > 0) {
            return true;
        }
        return false;
    }

    /**
     * 点击软键盘以外的地方使软件键盘自动消失
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first down event of a gesture is checked, and the event is always passed on to
        // super, so the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                IBinder token = v.getWindowToken();
                hideKeyboard(token);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断点击的事件坐标是否在输入框的范围以外
     */
    private boolean isOutsideEditText(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] loc = { 0, 0 };
            // The top-left corner in window coordinates is compared with the event's x and y.
            view.getLocationInWindow(loc);
            int left = loc[0];
            int top = loc[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Strict comparisons treat a touch exactly on an edge as outside: for a field at left
            // 40 and width 600, x 40 and x 640 are outside while x 41 is inside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }

        // When the focused view is not an EditText, or nothing has focus, the keyboard is left
        // alone.
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
