/*
 * A password-reset screen where the user enters a phone number, requests an SMS verification code,
 * types a new password twice and submits it to the server. The phone, verifyCode and newPassword
 * fields are filled from the inputs by the click handlers and by isInputValid, and the request
 * builders read them from there. The server sends three kinds of response: the support number, the
 * code request and the password change. All of them come back through onTaskPost, which routes
 * each one by the API enum attached to its request. Text watchers and focus listeners keep the
 * confirm button, the verification-code button and the helper texts in step with the input.
 */
package com.velralio.android.youfang.activity;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.request.GetVerifyCodeReq;
import com.velralio.android.youfang.request.ModifyPasswordReq;
import com.velralio.android.youfang.ui.materialedittext.MaterialEditText;
import com.velralio.android.youfang.utils.ActivityUtil;
import com.velralio.android.youfang.utils.FormatValidator;
import com.velralio.android.youfang.utils.InputFilters;
import com.velralio.android.youfang.utils.ToastUtils;
import com.velralio.android.youfang.utils.VerifyCodeCountDownTimer;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 找回密码
 */

public class FindPasswordActivity extends BaseVolleyActivity<IResponse<?>>
    implements TextWatcher, View.OnFocusChangeListener {
    private MaterialEditText phoneEditText;

    private MaterialEditText verifyCodeEditText;

    private MaterialEditText newPasswordEditText;

    private MaterialEditText confirmPasswordEditText;

    private TextView confirmButton;

    private TextView getVerifyCodeButton;

    /**
     * Rewritten from the phone field by both click handlers and by isInputValid on every edit, so
     * it always holds the latest trimmed text when a request is built.
     */
    private String phone;

    private String verifyCode;

    private String newPassword;

    /**
     * Replaced on each valid tap of the code button and cancelled in onDestroy. It is started only
     * after the server confirms the code was sent.
     */
    private VerifyCodeCountDownTimer verifyCodeTimer;

    /**
     * Raw support number without dashes, set in showServicePhone and dialed by dialServicePhone.
     */
    private String servicePhone;

    @Override
    protected void initViews() {
        setContentView(R.layout.act_find_password);
        setHeaderTitle(R.string.forget_password);
        findViews();
        bindListeners();
    }

    /** 绑定监听器 */
    @TargetApi(11)
    private void bindListeners() {
        // The support number text doubles as a button; clicks reach onClick through the activity
        // listener.
        findViewById(R.id.tv_custom_service_phone).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        getVerifyCodeButton.setOnClickListener(this);
        phoneEditText.setOnFocusChangeListener(this);
        verifyCodeEditText.setOnFocusChangeListener(this);
        newPasswordEditText.setOnFocusChangeListener(this);
        confirmPasswordEditText.setOnFocusChangeListener(this);
        // The phone and code fields use the activity's own watcher, which only refreshes the
        // confirm button. The password fields use PasswordHelperWatcher, which also updates their
        // helper text.
        phoneEditText.addTextChangedListener(this);
        verifyCodeEditText.addTextChangedListener(this);
        newPasswordEditText.addTextChangedListener(new PasswordHelperWatcher());
        confirmPasswordEditText.addTextChangedListener(new PasswordHelperWatcher());
        // Blocks cut, copy and paste on both password fields. The selection callback aborts the
        // action mode, and long clicks are turned off for all versions.
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            newPasswordEditText
                .setCustomSelectionActionModeCallback(new DisabledActionModeCallback());
            confirmPasswordEditText
                .setCustomSelectionActionModeCallback(new DisabledActionModeCallback());
        }
        newPasswordEditText.setLongClickable(false);
        confirmPasswordEditText.setLongClickable(false);
    }

    /** 
     * findViewById
     */
    private void findViews() {
        phoneEditText = (MaterialEditText) findViewById(R.id.met_phone);
        verifyCodeEditText = (MaterialEditText) findViewById(R.id.met_verify_code);
        newPasswordEditText = (MaterialEditText) findViewById(R.id.met_new_password);
        confirmPasswordEditText = (MaterialEditText) findViewById(R.id.met_confirm_password);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        getVerifyCodeButton = (TextView) findViewById(R.id.tv_get_verify_code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        extras = intent.getExtras();

        // Runs after super.onCreate and uses the views assigned in findViews, so those views must
        // already be set when the superclass call returns.
        initInputFilters();
    }

    /** 初始化过滤器 */
    private void initInputFilters() {
        // Each password field keeps only what passwordFilter allows and is capped at 30
        // characters.
        newPasswordEditText.setFilters(new InputFilter[] {
                InputFilters.passwordFilter(),
                new InputFilter.LengthFilter(30)
            });
        confirmPasswordEditText.setFilters(new InputFilter[] {
                InputFilters.passwordFilter(),
                new InputFilter.LengthFilter(30)
            });
        // Both buttons start disabled. The code button is enabled only when the phone field loses
        // focus holding a valid number, and the confirm button only through the text watchers.
        getVerifyCodeButton.setEnabled(false);
        confirmButton.setEnabled(false);
        requestServicePhone();
    }

    public void requestServicePhone() {
        // Asks the server for the value stored under this key. The reply is handled in the getKey
        // branch of onTaskPost.
        JSONObject param = new JSONObject();
        param.put("keyName", "forget_password_service_number");
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(param);
        request(requestOption, ApartmentAPI.getKey, StringResponse.class);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        super.onClick(view);
        // Dispatches by view id; ids not listed are left to the superclass call above.
        switch (view.getId()) {
            case R.id.tv_custom_service_phone:
                dialServicePhone();
                break;
            case R.id.tv_get_verify_code:
                onGetVerifyCodeClicked();
                break;
            case R.id.tv_confirm:
                onConfirmClicked();
                break;
            default:
                break;
        }
    }

    // 拨打客服电话
    private void dialServicePhone() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
        startActivity(intent);
    }

    // 获取验证码
    private void onGetVerifyCodeClicked() {
        // Stored in the field so requestVerifyCode sends exactly the number that passed
        // validation.
        phone = phoneEditText.getText().toString().trim();
        if (!FormatValidator.isValidPhone(phone)) {
            ToastUtils.show(this, R.string.login_please_input_correct_phone, Toast.LENGTH_LONG);
        } else {
            // Cancels any running countdown before replacing it, so two timers never drive the
            // same button.
            if (verifyCodeTimer != null) {
                verifyCodeTimer.cancel();
            }
            // Sixty seconds with one-second ticks. It is not started here; onTaskPost starts it
            // once the send succeeds.
            verifyCodeTimer = new VerifyCodeCountDownTimer(this, getVerifyCodeButton, 60000L,
                1000L);
            requestVerifyCode();
        }
    }

    // 请求验证码
    private void requestVerifyCode() {
        GetVerifyCodeReq getVerifyCodeReq = new GetVerifyCodeReq();
        getVerifyCodeReq.Mobile = phone;
        getVerifyCodeReq.CodeType = 3;
        request(getVerifyCodeReq, ApartmentAPI.getVerifyCode, StringResponse.class, true);
    }

    // 发起修改密码请求
    private void submitPasswordChange() {
        ModifyPasswordReq modifyPasswordReq = new ModifyPasswordReq();
        // Sends the values captured by the most recent onConfirmClicked, which are checked just
        // before this call.
        modifyPasswordReq.PhoneNumber = phone;
        modifyPasswordReq.NewPassword = newPassword;
        modifyPasswordReq.ValidateCode = verifyCode;
        request(modifyPasswordReq, ApartmentAPI.modifyPassword, StringResponse.class, true);
    }

    @Override
    public void onTaskPost(RequestTask task, IResponse<?> response) {
        super.onTaskPost(task, response);
        // The API enum given when the request was issued, used below to tell the three responses
        // apart.
        ApartmentAPI api = (ApartmentAPI) task.getRequest().getHusky();
        JSONObject result = null;
        // Content that is not valid JSON counts as a missing result and leads to the generic
        // server-error toast.
        try {
            result = JSON.parseObject(((StringResponse) response).getContent());
        } catch (RuntimeException e) {
            result = null;
        }
        if (result == null) {
            ToastUtils.show(this, R.string.server_error);
        } else if (!handleResponse(task, result)) {
            switch (api) {
                case getVerifyCode:
                    // The code counts as sent only when IsError is false. In that case the
                    // countdown starts; otherwise nothing further happens here.
                    boolean isSuccess = !result.getBoolean("IsError");
                    if (isSuccess) {
                        ToastUtils.show(this, R.string.verify_code_send_success);
                        verifyCodeTimer.start();
                    }
                    break;
                case modifyPassword:
                    onPasswordModified(result);
                    break;
                case getKey:
                    // 显示客服电话
                    showServicePhone(result);
                    break;
            }
        }
    }

    /** 显示客服电话 */
    private void showServicePhone(JSONObject result) {
        String phone;
        // Sources are tried in order: the server's keyValue, then ActivityUtil, then the bundled
        // contact string if the result is empty.
        if (result.containsKey("keyValue")) {
            phone = result.getString("keyValue");
        } else {
            phone = ActivityUtil.getServicePhone(this);
        }
        if (TextUtils.isEmpty(phone)) {
            phone = getString(R.string.contact_us_phone);
        }
        // Stored before formatting, so the dialer gets plain digits and not the dashed display
        // form.
        servicePhone = phone;
        // Ten digits are split 3-3-4; for example "4001234567" becomes "400-123-4567". The result
        // is 12 characters long, so the 11-digit check below cannot apply to it.
        if (phone.length() == 10) {
            StringBuilder sb = new StringBuilder();
            sb.append(phone.substring(0, 3));
            sb.append("-");
            sb.append(phone.substring(3, 6));
            sb.append("-");
            sb.append(phone.substring(6, 10));
            phone = sb.toString();
        }
        // Eleven digits are split 3-4-4; for example "13812345678" becomes "138-1234-5678".
        // Numbers of any other length are shown unchanged.
        if (phone.length() == 11) {
            StringBuilder sb = new StringBuilder();
            sb.append(phone.substring(0, 3));
            sb.append("-");
            sb.append(phone.substring(3, 7));
            sb.append("-");
            sb.append(phone.substring(7, 11));
            phone = sb.toString();
        }
        TextView customServicePhoneTextView = (TextView) findViewById(R.id.tv_custom_service_phone);
        customServicePhoneTextView.setText(phone);
    }

    /**
     * 密码修改处理
     * @param result 服务器返回内容
     */
    private void onPasswordModified(JSONObject result) {
        // Shows the success toast, then closes the screen through the superclass
        // onBackPressedExceptLogout.
        Toast.makeText(FindPasswordActivity.this, R.string.modify_succeed, Toast.LENGTH_SHORT)
            .show();
        onBackPressedExceptLogout();
    }

    // 点击完成按钮时调用
    private void onConfirmClicked() {
        // Reads every field again so the checks and the later request use the current text.
        phone = phoneEditText.getText().toString().trim();
        newPassword = newPasswordEditText.getText().toString().trim();
        verifyCode = verifyCodeEditText.getText().toString().trim();
        String confirmPassword = confirmPasswordEditText.getText().toString().trim();
        // Checks empty fields first, then each format, then whether the two passwords match. The
        // first failure shows its message and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.register_phone_cannot_null);
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(this, R.string.register_input_verify_code_hint);
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(this, R.string.login_password_cannot_null);
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.show(this, R.string.confirm_password_can_not_be_null);
        } else if (!FormatValidator.isValidPhone(phone)) {
            ToastUtils.show(this, R.string.login_please_input_correct_phone);
        } else if (!FormatValidator.isValidVerifyCode(verifyCode)) {
            ToastUtils.show(this, R.string.please_input_six_verify_code_hint);
        } else if (!FormatValidator.isValidPassword(newPassword)) {
            ToastUtils.show(this, R.string.register_password_hint);
        } else if (!FormatValidator.isValidPassword(confirmPassword)) {
            ToastUtils.show(this, R.string.register_password_hint);
        } else if (!newPassword.equals(confirmPassword)) {
            // A mismatch appears as helper text under the confirm field instead of a toast.
            confirmPasswordEditText.setHelperText(getString(R.string.twice_password_not_same));
        } else {
            submitPasswordChange();
        }
    }

    // 清除剪贴板
    @TargetApi(11)
    private void clearClipboard() {
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE, and setting empty text replaces
        // whatever was copied. This runs each time a password field gains or loses focus.
        ClipboardManager clipMgr = (ClipboardManager) getSystemService("clipboard");
        clipMgr.setText("");
    }

    // 取消验证码倒计时
    @Override
    protected void onDestroy() {
        // Cancels the timer so it stops ticking against this screen's button after the activity is
        // gone.
        super.onDestroy();
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
            verifyCodeTimer = null;
        }
    }

    /**
     * Uses the same format checks as onConfirmClicked but does not compare the two passwords. The
     * button can therefore be enabled with passwords that differ, and onConfirmClicked reports
     * that case. As a side effect it refreshes the phone, verifyCode and newPassword fields.
     */
    private boolean isInputValid() {
        phone = phoneEditText.getText().toString().trim();
        newPassword = newPasswordEditText.getText().toString().trim();
        verifyCode = verifyCodeEditText.getText().toString().trim();
        String confirmPassword = confirmPasswordEditText.getText().toString().trim();
        boolean isPhoneValid = FormatValidator.isValidPhone(phone);
        boolean isVerifyCodeValid = FormatValidator.isValidVerifyCode(verifyCode);
        boolean isNewPasswordValid = FormatValidator.isValidPassword(newPassword);
        boolean isConfirmPasswordValid = FormatValidator.isValidPassword(confirmPassword);
        return isPhoneValid && isVerifyCodeValid && isNewPasswordValid && isConfirmPasswordValid;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit to the phone or code field.
        confirmButton.setEnabled(isInputValid());
    }

    @Override
    public void onFocusChange(View view, boolean isInFocus) {
        // For the phone field, losing focus checks the number and gaining focus resets the look.
        // For the password fields, either change clears the clipboard and re-checks the text.
        switch (view.getId()) {
            case R.id.met_phone:
                String text = phoneEditText.getText().toString().trim();
                if (!isInFocus) {
                    // Neutral underline colour, used when the number is valid or the field is
                    // empty.
                    int color = 0xFFD9D8DC;
                    if (!TextUtils.isEmpty(text)) {
                        // The code button changes only when focus leaves a non-empty phone field.
                        // Typing alone never enables it, and emptying the field leaves it as it
                        // was.
                        getVerifyCodeButton.setEnabled(FormatValidator.isValidPhone(text));
                        phoneEditText.setUnderlineColor(FormatValidator.isValidPhone(text) ? color
                            : getResources().getColor(R.color.theme_error));
                        phoneEditText.setHelperText(FormatValidator.isValidPhone(text) ? "" : getText(R.string.label_phone_hint));
                    } else {
                        phoneEditText.setUnderlineColor(color);
                    }
                } else {
                    // On gaining focus any error styling is cleared so the user can edit without
                    // the warning showing.
                    phoneEditText.setUnderlineColor(getResources().getColor(R.color.theme_white));
                    phoneEditText.setHelperText("");
                }
                break;
            case R.id.met_new_password:
                {
                    clearClipboard();
                    String inputPassword = newPasswordEditText.getText().toString().trim();
                    // An empty field clears the helper text. Non-empty text shows the rule hint
                    // only when it fails isValidPassword.
                    if (!TextUtils.isEmpty(inputPassword)) {
                        if (!FormatValidator.isValidPassword(inputPassword)) {
                            newPasswordEditText.setHelperText(getString(R.string.register_password_hint));
                        } else {
                            newPasswordEditText.setHelperText("");
                        }
                    } else {
                        newPasswordEditText.setHelperText("");
                    }
                }
                break;
            case R.id.met_confirm_password:
                {
                    clearClipboard();
                    String inputPassword = confirmPasswordEditText.getText().toString()
                        .trim();
                    if (!TextUtils.isEmpty(inputPassword)) {
                        if (!FormatValidator.isValidPassword(inputPassword)) {
                            confirmPasswordEditText.setHelperText(getString(R.string.register_password_hint));
                        } else {
                            confirmPasswordEditText.setHelperText("");
                        }
                    } else {
                        confirmPasswordEditText.setHelperText("");
                    }
                }
                break;
        }
    }

    /**
     * 检查完成按钮是否可用, 设置MaterialEditText的HelperText
     */
    private class PasswordHelperWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Refreshes the confirm button first, then sets helper text only on whichever password
            // field has focus. If neither has focus, the helper texts are left alone.
            confirmButton.setEnabled(isInputValid());
            MaterialEditText focusedMaterialEditText = null;
            if (newPasswordEditText.isFocused()) {
                focusedMaterialEditText = newPasswordEditText;
            }
            if (confirmPasswordEditText.isFocused()) {
                focusedMaterialEditText = confirmPasswordEditText;
            }
            if (null != focusedMaterialEditText) {
                focusedMaterialEditText.setHelperText(s.length() > 0
                    && !FormatValidator.isValidPassword(s.toString()) ? getString(R.string.register_password_hint) : "");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static class DisabledActionModeCallback implements ActionMode.Callback {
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
    }
}
