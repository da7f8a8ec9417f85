/*
 * Collects and checks a bank card to bind for the logged-in account. The holder name and a masked
 * ID number are copied from Account and cannot be edited. The issuing bank and the province/city
 * are picked in child activities (request codes 0 and 1) and come back through onActivityResult.
 * The next-step button is enabled only while all five fields are non-empty. submitForm removes
 * spaces and backspace characters from the card number, checks that it has 16–19 characters and
 * sends a verify request. In onTaskPost, a valid result opens PhoneVerifyActivity (request code
 * 2), and when that returns OK this screen finishes with RESULT_OK.
 */
package com.velralio.android.youfang.activity.landlord;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.activity.BankCitySelectActivity;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.base.DialogUtil;
import com.velralio.android.youfang.entity.BankCardInfo;
import com.velralio.android.youfang.request.SaveBankCardInfoReq;
import com.velralio.android.youfang.request.VerifyBankCardReq;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.youfang.ui.LoadingDialog;
import com.velralio.android.youfang.util.FormatValidator;
import com.velralio.android.youfang.util.Logger;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 添加绑定银行卡
 */
public class AddBankCardActivity extends BaseVolleyActivity<IResponse<?>> implements TextWatcher, ClearableEditText.TextWatcherListener {

    private ClearableEditText holderNameEdit; // 持卡人无法更改,从个人实名认证中获取
    private TextView holderIdText; // 持卡人身份证号,从个人实名认证中获取
    private TextView bankNameText; // 开户行,点击开户行进入银行选择列表
    private TextView provinceText; // 省市选择
    TextView nextStepButton; // 下一步
    private LinearLayout bankSelectBar; // 银行选择部分
    private LinearLayout provinceBar; // 省市选择部分
    private ImageView warningImage; // 信息框提示

    LoadingDialog warningDialog; // 警示对话框

    ClearableEditText cardNumEdit; // 手动输入银行卡号

    private BankCardInfo bankCardInfo; // 从银行卡列表中获取信息

    private String cardNumber; // 最终需要的银行卡号
    private String province; // 选择的省
    private String city; // 选择的市
    private String realName; // 持卡人
    private String idCardMasked; // 身份证号

    // 当前页面请求状态值
    private int requestState = UNPOST;
    private final static int UNPOST = 2; // 初始状态
    private long lastActionTime = 0;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_add_bank_card);
        setHeaderTitle(R.string.title_add_bank_card);

        holderNameEdit = (ClearableEditText) findViewById(R.id.et_account_holder);
        holderIdText = (TextView) findViewById(R.id.et_account_holder_id);
        cardNumEdit = (ClearableEditText) findViewById(R.id.et_card_num);
        bankNameText = (TextView) findViewById(R.id.tv_select_bank);
        provinceText = (TextView) findViewById(R.id.tv_account_province);
        nextStepButton = (TextView) findViewById(R.id.tv_next_step);
        bankSelectBar = (LinearLayout) findViewById(R.id.ll_select_bank_bar);
        provinceBar = (LinearLayout) findViewById(R.id.ll_account_province_bar);
        warningImage = (ImageView) findViewById(R.id.warning_img);
        warningImage.setOnClickListener(this);
        // bindListeners uses every view found above, so it must stay after the lookups.
        bindListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData fills views that were looked up in initContentView, so it runs only after
        // super.onCreate.
        this.initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        holderNameEdit.setText(Account.getInstance().getRealName());
        holderIdText.setText(getMaskedIdCard());
        // The name comes only from the account, so editing is turned off.
        holderNameEdit.setEnabled(false);
        nextStepButton.setEnabled(isInputComplete());
    }

    private String getMaskedIdCard() {
        String idCardNo = Account.getInstance().getIdCardNumber();
        // Only lengths 15–18 are masked. The result is the first six characters, " **** **** ",
        // then the last four, so an 18-character number becomes 21 characters. Any other length
        // returns an empty string, which leaves the ID view blank and keeps isInputComplete false.
        if (TextUtils.isEmpty(idCardNo) || idCardNo.length() < 15 || idCardNo.length() > 18) {
            Logger.log("PluginBaseActivity", "idCardNo = " + idCardNo);
            return "";
        } else {
            return idCardNo.substring(0, 6) + " **** **** " + idCardNo.substring(idCardNo.length() - 4, idCardNo.length());
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void bindListeners() {
        bankSelectBar.setOnClickListener(this);
        provinceBar.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        holderNameEdit.setTextWatcherListener(this);
        // Input is capped at 23 characters, counting any separators. The 16–19 limit is checked
        // later, on the number after spaces are removed.
        cardNumEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(23) });
        // Long-click is disabled and a custom selection action-mode callback is set on the
        // card-number field.
        cardNumEdit.setLongClickable(false);
        cardNumEdit.setCustomSelectionActionModeCallback(new SelectionCallback(this));
        cardNumEdit.setTextWatcherListener(new CardNumberWatcher(this));
        // The province and bank texts are set from onActivityResult, so these watchers re-evaluate
        // the button each time a selection comes back.
        provinceText.addTextChangedListener(this);
        bankNameText.addTextChangedListener(this);
        bankNameText.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        // The click is traced and passed to the base class first. After that, a null view or a
        // true isClickBlocked() result ends handling.
        if (v == null || isClickBlocked()) {
            return;
        }
        switch (v.getId()) {
        case R.id.warning_img:
            // A new warning dialog is opened only when none is currently showing, so repeated taps
            // do not stack dialogs.
            if (warningDialog == null || !warningDialog.isShowing()) {
                warningDialog = DialogUtil
                        .showConfirmDialog(this, R.string.card_user_warning_title, R.string.card_user_warning_content, R.string.house_detail_dialog_confirm, null);
            }
            break;
        case R.id.ll_select_bank_bar:
            openBankSelector();
            break;
        case R.id.ll_account_province_bar:
            openCitySelector();
            break;
        case R.id.tv_next_step:
            submitForm();
            break;

        default:
            break;
        }

    }

    private void submitForm() {
        // 提交表单
        if (isInputComplete()) {
            realName = holderNameEdit.getText().toString().trim();
            idCardMasked = holderIdText.getText().toString().trim();
            cardNumber = cardNumEdit.getText().toString().trim();
            // The card number is read again from the field with all backspace characters, then all
            // spaces, removed. For example, "6222 0000 0000 0000" becomes 16 digits.
            if (cardNumber.contains("\b")) {
                cardNumber = cardNumEdit.getText().toString().trim().replaceAll("\b", "");
            }
            if (cardNumber.contains(" ")) {
                cardNumber = cardNumEdit.getText().toString().trim().replaceAll(" ", "");
            }
            if (validateInput()) {
                verifyBankCard();
            }
        }
    }

    /**
     * 校验输入内容的完整性
     */
    private boolean validateInput() {
        if (!FormatValidator.isValidName(realName)) {
            ToastUtils.show(this, R.string.name_format_not_correct);
        }

        // Only the card-number length decides the return value. For example, 15 characters fails
        // with a toast and 19 passes.
        if (cardNumber.length() < 16 || cardNumber.length() > 19) {
            ToastUtils.show(this, R.string.bank_card_number_count_not_correct);
            return false;
        } else {
            return true;
        }
    }

    private void verifyBankCard() {

        VerifyBankCardReq req = new VerifyBankCardReq();
        Account account = Account.getInstance();
        req.AccessToken = account.getAccessToken();
        req.CardNumber = cardNumber;
        req.RealName = holderNameEdit.getText().toString().trim();

        // The response comes back asynchronously in onTaskPost as a StringResponse.
        requestHttp(req, ApartmentAPI.verifyBankCard, StringResponse.class, true);
    }

    private SaveBankCardInfoReq buildSaveRequest() {
        SaveBankCardInfoReq req = new SaveBankCardInfoReq();
        Account account = Account.getInstance();
        req.AccessToken = account.getAccessToken();
        // bankCardInfo is set in onActivityResult at the same time as the bank name text, which
        // isInputComplete requires to be non-empty.
        req.BankId = bankCardInfo.BankId;
        req.BankName = bankCardInfo.BankName;
        req.CardNumber = cardNumber;
        req.City = city;
        req.Province = province;
        req.RealName = realName;
        return req;
    }

    @Override
    public void onTaskPost(RequestTask reqTask, IResponse<?> resInfo) {
        super.onTaskPost(reqTask, resInfo);
        // This value identifies which API call produced the response, and the switch below uses
        // it.
        ApartmentAPI isService = (ApartmentAPI) reqTask.getRequestOption().getHusky();

        // 获取json对象
        JSONObject jsonObject = null;
        try {
            // The content is cast to StringResponse, which is the type verifyBankCard requests. If
            // parsing fails, a toast is shown and handling stops.
            jsonObject = JSON.parseObject(((StringResponse) resInfo).getContent());
        } catch (Exception e) {
            ToastUtils.show(this, R.string.parse_error);
            return;
        }
        if (jsonObject != null) {
            // Per-API handling runs only when handleResponse returns false.
            boolean result = handleResponse(reqTask, jsonObject);
            if (!result) {
                switch (isService) {
                case verifyBankCard:
                    handleVerifyResult(jsonObject);
                    break;
                default:
                    break;
                }
            }
        }
    }

    private void handleVerifyResult(JSONObject jsonObject) {
        // getBooleanValue gives false when ValidResult is missing, so a missing value also shows
        // the card-unavailable tip.
        if (jsonObject.getBooleanValue("ValidResult")) {
            goPhoneVerify(buildSaveRequest());
        } else {
            DialogUtil.showTipDialog(this, "提示", this.getString(R.string.the_bank_card_is_unavailable));
        }
    }

    /**
     * 选择银行卡
     */
    private void openBankSelector() {
        startActivityForResult(new Intent(this, IssuingBankActivity.class), 0);
    }

    /**
     * 选择开户行所在地
     */
    private void openCitySelector() {
        startActivityForResult(new Intent(this, BankCitySelectActivity.class), 1);
    }

    /**
     * 填写手机验证码
     */
    private void goPhoneVerify(SaveBankCardInfoReq req) {
        Intent intent = new Intent(this, PhoneVerifyActivity.class);
        // The whole save request is passed on as the extra "saveAuthStatus" for the next step to
        // use.
        intent.putExtra("saveAuthStatus", req);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child results are ignored, so earlier selections stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 0: // 选择银行卡
                bankCardInfo = (BankCardInfo) data.getSerializableExtra("bankCardInfo");
                if (bankCardInfo != null) { // 正常情况，至少不为空
                    bankNameText.setText(bankCardInfo.BankName);
                }

                break;
            case 1: // 选择开户行所在地
                // The extra key is read as "procince". If either extra is missing, Java string
                // concatenation shows it as "null" in the province text.
                province = data.getStringExtra("procince");
                city = data.getStringExtra("city");
                provinceText.setText(province + city);
                break;
            case 2:
                // A successful phone verification passes RESULT_OK back to the caller and closes
                // this screen.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
            }
        }
    }

    /**
     * 输入内容的完整性
     */
    public boolean isInputComplete() {
        // All five displayed values must be non-empty after trimming. A blank masked ID alone
        // keeps the button disabled.
        return !TextUtils.isEmpty(holderNameEdit.getText().toString().trim())
                && !TextUtils.isEmpty(cardNumEdit.getText().toString().trim())
                && !TextUtils.isEmpty(bankNameText.getText().toString().trim())
                && !TextUtils.isEmpty(provinceText.getText().toString().trim())
                && !TextUtils.isEmpty(holderIdText.getText().toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button state is re-evaluated both during and after each text change of the watched
        // views.
        this.nextStepButton.setEnabled(isInputComplete());
    }

    @Override
    public void afterTextChanged(Editable s) {
        nextStepButton.setEnabled(isInputComplete());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
        super.onResume();
        // Every time this screen resumes, the clipboard contents are replaced with empty text.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText("");
    }
}
