/*
 * Collects the landlord's bank card details, checks them, asks the server whether the card can be
 * used, and then hands them to SMS verification. The holder name and a masked ID come from the
 * account; the user enters the card number and picks the issuing bank and the province and city.
 * The bank and the province/city come back from picker screens through onActivityResult, which
 * also finishes this screen with RESULT_OK once SMS verification succeeds. The card field's
 * watcher and the shared watcher both re-run isFillCompleted to enable the next-step button. The
 * card field also inserts a '\b' separator after every four digits, which onClickNext strips
 * before validation. Text selection on the card field is disabled, and the clipboard is emptied on
 * each resume.
 */
package com.velralio.android.specialhouse.activity.landlord;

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
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.utils.ElongValidator;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.money.BankInfo;
import com.velralio.android.youfang.mvp.data.repository.money.SaveBankCardInfoReq;
import com.velralio.android.youfang.mvp.data.repository.money.VerifyBankCardHandler;
import com.velralio.android.youfang.mvp.data.repository.money.VerifyBankCardReq;
import com.velralio.android.youfang.mvp.data.repository.money.VerifyBankCardResponse;
import com.velralio.android.youfang.mvp.presentation.PhoneVerifyActivity;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class AddBankCardActivity extends BaseMvpActivity implements TextWatcher {
    public static final String TAG = "AddBankCardActivity";

    /**
     * Allowed digit count of a card number once separators and spaces are removed; invalidateData
     * rejects anything outside 16..19.
     */
    public final static int BANK_CARD_NUMBER_COUNT_MIN = 16;
    public final static int BANK_CARD_NUMBER_COUNT_MAX = 19;

    private String mAccountHolder;
    private String mAccountHolderId;
    private String mCardNumber;
    private String encondingBankCardNum;
    private String mProvince;
    private String mCity;
    /**
     * Set only from the bank picker result. createSaveBankCardInfoData reads its id and name, so
     * it must be non-null before SMS verification starts.
     */
    private BankInfo mBankInfo;
    private long cardHistoryId = 0;// 默认为0
    private int cardHistoryType = 2;

    public static final int REQUEST_ISSUING_BANK = 0;// 请求发卡行
    public static final int REQUEST_SELECT_PROVINCE_CITY = 1;// 请求选择所在省市
    public static final int REQUEST_PHONE_VERIFY = 2;// 请求短信验证码

    @BindView(R.id.et_account_holder)
    ClearableEditText etAccountHolder;
    @BindView(R.id.et_account_holder_id)
    TextView etAccountHolderId;
    @BindView(R.id.tv_select_bank)
    TextView tvSelectBank;
    @BindView(R.id.ll_select_bank_bar)
    LinearLayout llSelectBankBar;
    @BindView(R.id.tv_account_province)
    TextView tvAccountProvince;
    @BindView(R.id.ll_account_province_bar)
    LinearLayout llAccountProvinceBar;
    @BindView(R.id.et_card_num)
    ClearableEditText etCardNumber;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.warning_img)
    ImageView warningImg;
    /**
     * Built on the first tap of the warning icon and reused afterwards.
     */
    ConfirmDialog mCustomDialog;

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_bank_card);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.title_add_bank_card);

        setListener();
        initData();
    }

    @OnClick({R.id.warning_img})
    void onClickWarning() {
        if (mCustomDialog == null) {
            mCustomDialog = new ConfirmDialog.Builder(this)
                    .setTitle(getString(R.string.card_user_warning_title))
                    .setMessage(getString(R.string.card_user_warning_content))
                    .setPositiveButton(getString(R.string.house_detail_dialog_confirm), null)
                    .create();
        }
        mCustomDialog.show();
    }

    @OnClick(R.id.ll_select_bank_bar)
    void onClickBank() {
        goToBankPage();
    }

    @OnClick(R.id.ll_account_province_bar)
    void onClickProvince() {
        goToSelectProvincePage();
    }

    @OnClick(R.id.tv_next_step)
    void onClickNext() {
        if (isFillCompleted()) {
            mAccountHolder = etAccountHolder.getText().toString().trim();
            mAccountHolderId = etAccountHolderId.getText().toString().trim();
            mCardNumber = etCardNumber.getText().toString().trim();

            // The field holds '\b' after each group of four digits, so 16 typed digits read back
            // as 20 characters. trim() already drops the trailing '\b', since it sorts below the
            // space character, giving 19; removing the inner separators leaves the 16 digits for
            // the length check.
            if(mCardNumber.contains("\b")) { // 去掉输入时插入的分隔符
                mCardNumber = etCardNumber.getText().toString().trim().replaceAll("\b","");
            }
            if(mCardNumber.contains(" ")) {
                mCardNumber = mCardNumber.replaceAll(" ","");
            }

            // Only when both the name and the length pass is the card sent to the server.
            if (invalidateData()) { // 校验数据
                verifyCardNumber(); // 后台校验银行卡是否可用
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initData() {
        // Name and ID come from the logged-in account; the name field is then locked against
        // editing.
        etAccountHolder.setText(Account.getInstance().getRealName());
        etAccountHolderId.setText(getIdCardStr());

        etAccountHolder.setEnabled(false); // 不可修改

        // Evaluated once here for the prefilled values; the text watchers keep the button state
        // current afterwards.
        tvNextStep.setEnabled(isFillCompleted());
    }

    /**
     * Masks the account's ID number for display. For a value of 15 to 18 characters it keeps the
     * first six and last four, giving first 6 + ' **** **** ' + last 4. A null or empty value, or
     * any other length, yields an empty string, which keeps isFillCompleted false.
     */
    private String getIdCardStr() {
        String idCardNo = Account.getInstance().getIdCardNumber();
        String s = "";
        if (!TextUtils.isEmpty(idCardNo) && idCardNo.length() >= 15 && idCardNo.length() <= 18) {
            String firstIdNum = idCardNo.substring(0, 6);
            String lastIdNum = idCardNo.substring(idCardNo.length() - 4, idCardNo.length());
            s = firstIdNum + " **** **** " + lastIdNum;
        } else {
            MsLog.d(TAG, "idCardNo length = " + (idCardNo == null ? 0 : idCardNo.length()));
        }

        return s;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setListener() {
        etAccountHolder.addTextChangedListener(this);
        // 23 = at most 19 digits plus the four '\b' separators the watcher inserts at lengths 4,
        // 9, 14 and 19.
        etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
        // Long-press is turned off, and the selection action mode refuses to start because
        // onCreateActionMode returns false, so no copy/paste menu opens on the card field.
        etCardNumber.setLongClickable(false);
        etCardNumber.setCustomSelectionActionModeCallback(new android.view.ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        etCardNumber.addTextChangedListener(new TextWatcher() {
            // Text length captured in beforeTextChanged; comparing it with the length afterwards
            // tells typing (longer text) from deleting.
            int beforeLen;
            boolean isType = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeLen = s.length(); // 获取改变之前的长度
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvNextStep.setEnabled(isFillCompleted());
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length(); // 获取改变之后的长度
                isType = len > beforeLen; // 改变之后的长度大于之前的长度 true 否则 false
                if (isType) { // 添加模式
                    // These are the lengths right after each fourth digit once earlier separators
                    // are counted: 4, then 4+1+4 = 9, then 14 and 19. Deletions never trigger
                    // this, so a separator is not re-added while the user backspaces.
                    if (len == 4 || len == 9 || len == 14 || len == 19) { // 如果等于预定长度
                        // setText re-enters this watcher: beforeLen becomes the old length, e.g.
                        // 4, and the new length is 5. Since 5 is not a trigger length, the
                        // re-entry stops after one pass.
                        etCardNumber.setText(s.toString() + "\b"); // 加一分隔符
                        // Places the cursor after the new separator, at the end of the text.
                        etCardNumber.setSelection(len + 1);// 光标移动到最后
                    }
                }

                tvNextStep.setEnabled(isFillCompleted());
            }
        });
        // The bank and province labels are filled from picker results, so watching them re-checks
        // the button once a choice arrives.
        tvAccountProvince.addTextChangedListener(this);
        tvSelectBank.addTextChangedListener(this);
        tvSelectBank.addTextChangedListener(this);
    }

    private boolean invalidateData() {
        boolean result = true;
        // Both checks run even when the first fails, so two toasts can appear. The result is true
        // only when the name passes ElongValidator.isNickName and the card length lies within
        // 16..19.
        if (!ElongValidator.isNickName(this.mAccountHolder)) { // 持卡人姓名校验
            String prompt = getString(R.string.name_format_not_correct);
            Toast.makeText(this, prompt, Toast.LENGTH_LONG).show();
            result = false;
        }

        if (mCardNumber.length() < BANK_CARD_NUMBER_COUNT_MIN || mCardNumber.length() > BANK_CARD_NUMBER_COUNT_MAX) { // 银行卡号错误
            String prompt = getString(R.string.bank_card_number_count_not_correct);
            Toast.makeText(this, prompt, Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }

    // 检查银行卡是否可用
    private void verifyCardNumber() {
        // Returns before showing the loading indicator when hasInternet() reports no connection.
        if (!hasInternet()) {
            return;
        }
        showLoading();

        VerifyBankCardReq req = new VerifyBankCardReq();
        req.AccessToken = Account.getInstance().getAccessToken();
        req.CardNumber = mCardNumber;
        req.RealName = etAccountHolder.getText().toString().trim(); // 去除首尾空格

        // Both callbacks hide the loading indicator first; success goes to renderVerifyBankCard
        // and failure to handleError.
        new VerifyBankCardHandler(req).execute(new BaseCallBack<VerifyBankCardResponse>() {
            @Override
            public void onSuccess(VerifyBankCardResponse response) {
                hideLoading();
                renderVerifyBankCard(response);
            }

            @Override
            public void onError(Exception e) {
                hideLoading();
                handleError(e);
            }
        });
    }

    private void renderVerifyBankCard(VerifyBankCardResponse response) {
        boolean validResult = response.ValidResult;
        // Only a card the server marks ValidResult goes on to SMS verification; otherwise a dialog
        // says the card is unavailable and the user stays on this screen.
        if (validResult) {
            goToPhoneVerifyPage(createSaveBankCardInfoData()); // 去短信验证码输入界面
        } else {
            ConfirmDialog dialog = new ConfirmDialog.Builder(getContext()).setTitle("提示")
                    .setMessage(getString(R.string.the_bank_card_is_unavailable)).setPositiveButton("确定", null)
                    .create();
            dialog.show();// 银行卡不可用
        }
    }

    // 添加卡
    private SaveBankCardInfoReq createSaveBankCardInfoData() {
        // Carries the stripped card number, holder name, bank id and name, and province and city
        // to PhoneVerifyActivity; needs mBankInfo to be non-null.
        SaveBankCardInfoReq req = new SaveBankCardInfoReq();
        req.AccessToken = Account.getInstance().getAccessToken();
        req.BankId = mBankInfo.BankId;
        req.BankName = mBankInfo.BankName;
        req.CardNumber = mCardNumber;
        req.City = mCity;
        req.Province = mProvince;
        req.RealName = mAccountHolder;
        return req;
    }

    private void goToBankPage() { // 前去选择银行界面
        Intent intent = new Intent(this, IssuingBankActivity.class);
        startActivityForResult(intent, REQUEST_ISSUING_BANK);
    }

    private void goToSelectProvincePage() {
        Intent intent = new Intent(this, BankCitySelectActivity.class);
        startActivityForResult(intent, REQUEST_SELECT_PROVINCE_CITY);
    }

    private void goToPhoneVerifyPage(SaveBankCardInfoReq req) { // 前往短信验证码界面
        Intent intent = new Intent(this, PhoneVerifyActivity.class);
        // The request travels as an intent extra under this key, which PhoneVerifyActivity must
        // read back.
        intent.putExtra("key_save_auth_status", req);
        startActivityForResult(intent, REQUEST_PHONE_VERIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, leaving the current selections as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ISSUING_BANK: // 返回的银行
                    mBankInfo = (BankInfo) data.getSerializableExtra("BankInfo");
                    MsLog.d(TAG, "onActivityResult-IssuingBankActivity:" + mBankInfo);
                    // The label is set only when a bank came back, so an empty result leaves the
                    // bank label, and with it the button check, unchanged.
                    if (mBankInfo != null) {
                        tvSelectBank.setText(mBankInfo.BankName);
                    }
                    break;

                case REQUEST_SELECT_PROVINCE_CITY: // 返回的省市信息
                    mProvince = data.getStringExtra("province");
                    mCity = data.getStringExtra("city");
                    MsLog.d(TAG, "onActivityResult-BankCitySelectActivity:" + mProvince + "-" + mCity);
                    // Province and city are joined without a separator; isFillCompleted only needs
                    // this label to be non-blank.
                    tvAccountProvince.setText(mProvince + mCity);
                    break;

                case REQUEST_PHONE_VERIFY: // 短信验证完成
                    // Success after SMS verification ends this screen and reports RESULT_OK to
                    // whoever opened it.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True only when all five fields have non-blank text after trimming. The ID field is blank
     * when getIdCardStr could not mask the ID number, which keeps the button disabled.
     */
    public boolean isFillCompleted() {
        return !TextUtils.isEmpty(etAccountHolder.getText().toString().trim())
                && !TextUtils.isEmpty(etCardNumber.getText().toString().trim())
                && !TextUtils.isEmpty(tvSelectBank.getText().toString().trim())
                && !TextUtils.isEmpty(tvAccountProvince.getText().toString().trim())
                && !TextUtils.isEmpty(etAccountHolderId.getText().toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Shared watcher for the holder name and the bank and province labels; this and
     * afterTextChanged both re-evaluate the button.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        tvNextStep.setEnabled(isFillCompleted());
    }

    @Override
    public void afterTextChanged(Editable s) {
        tvNextStep.setEnabled(isFillCompleted());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
        super.onResume();
        // Overwrites whatever was copied before the screen came to the front. Together with the
        // disabled selection menu, this leaves nothing to paste into the card field.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(""); // 清空剪贴板
    }
}
