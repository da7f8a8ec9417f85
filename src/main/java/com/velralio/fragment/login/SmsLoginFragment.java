/*
 * Runs a phone-number plus SMS-code login screen: it fetches selectable area codes, enables the
 * send-code and login buttons only while the prefixed number matches the current area code's rule,
 * and sends code and login requests whose endpoints depend on an A/B switch. Every reply comes
 * back through onTaskPost, which dispatches on the request's API value. A remaining countdown is
 * kept in the static AppConstants.TIMES_REMAIN, so onStart can resume it after the screen is
 * rebuilt. After a variant-B login, the code may ask for the TC binding status, and it may show a
 * binding prompt before it finally calls the hosting activity's onLoginSuccess.
 */
package com.velralio.fragment.login;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.dp.android.elong.base.BaseVolleyFragment;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.ui.UIUtils;
import com.velralio.abtest.ABTTools;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.entity.AreaCodeEntity;
import com.velralio.entity.AreaCodeListResponse;
import com.velralio.entity.myelong.AreaCodeReq;
import com.velralio.payment.customview.WithdrawPopWindow;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.interfaces.LoginInteractionListener;
import com.velralio.myelong.usermanager.User;
import com.velralio.ui.EditTextWithDel;
import com.velralio.utils.ABTestSwitch;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据用户手机号码和短信验证码登录
 */
public class SmsLoginFragment extends BaseVolleyFragment<IResponse<?>> {

    /**
     * Page name passed to every MVTTools click event recorded on this screen.
     */
    private final String MVT_PAGE_EVENT = "userLoginPage";

    private EditTextWithDel phoneEt;
    private EditTextWithDel smsCodeEt;
    private ProgressBar phoneLine;
    private ProgressBar smsCodeLine;
    private TextView getSmsCodeTv;
    private TextView loginTv;
    /**
     * Resend countdown; replaced on each successful code request and cancelled on login, while its
     * progress is mirrored into AppConstants.TIMES_REMAIN.
     */
    private TimeCount timeCount;

    //区号相关
    private List<WithdrawPopWindow.PopEntity> AreaListData;
    /**
     * Prefix and validation rule applied to the typed number; starts as an empty prefix with the
     * mainland rule, then switches to the first fetched entry or to the user's pick.
     */
    private AreaCodeEntity currentAreaCode;
    /**
     * Server-provided area codes; the popup's selected position indexes into this list.
     */
    private List<AreaCodeEntity> areaCodeEntities;
    /**
     * Stays null until area codes arrive, which is why a click on the area label re-requests them
     * instead of opening the popup.
     */
    private WithdrawPopWindow withdrawPopWindow;

    /**
     * 展示区域弹窗
     */
    private TextView showAreaCodePop;

    /**
     * Storage path that, with LOCAL_KEY_CLOSE_BIND_TC_DATE, holds a JSON map from card number to
     * the date the bind prompt was declined.
     */
    private final static String LOCAL_PATH_LOGIN = "login";
    public final static String LOCAL_KEY_CLOSE_BIND_TC_DATE = "bind/closeBindTCDate";// 关闭绑定同程账号弹窗的日期

    /**
     * Shared by both underline bars, so starting one bar's animation cancels the other's.
     */
    private ObjectAnimator linesAnimator;

    /**
     * Set in onAttach; every login path ends by calling its onLoginSuccess.
     */
    private LoginInteractionListener mListener;

    public SmsLoginFragment() {
    }

    @Override
    protected void init() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_sms_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sms_login, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement the listener, or attaching fails at once rather than later,
        // on login success.
        if (activity instanceof LoginInteractionListener) {
            mListener = (LoginInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement LoginInteractionListener");
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Prefills the phone field from the stored, encrypted account number, but only when the
        // decrypted value fits the mainland pattern (1, then ten more digits).
        String phone = null;
        String aesphone = User.getInstance().getAccountNumber();
        try {
            if (!TextUtils.isEmpty(aesphone)) {
                phone = Utils.decodingAndDecrypt(aesphone);
            }
        } catch (Exception e) {
            LogWriter.logException("BaseActivity", "", e);
        }


        // A decryption failure is only logged, which leaves phone null so that no prefill happens.
        if (phone != null) {
            boolean isTelNumber = ElongValidator
                    .checkStringWithRegex(phone, "^(1[0-9])\\d{9}");
            if (isTelNumber) {
                phoneEt.setText(phone);
                phoneEt.setSelection(phone.length());
            }
        }
        // A phone number passed in the intent overrides the stored one and zeroes the countdown,
        // so a new code can be requested for it at once.
        String phoneNo = getActivity().getIntent().getStringExtra("phoneNumber");
        if (!StringUtils.isEmpty(phoneNo)) {
            phoneEt.setText(phoneNo);
            phoneEt.setSelection(phoneNo.length());
            //传入手机号时重置倒计时
            AppConstants.TIMES_REMAIN = 0;
        }
        // Re-evaluates both buttons for whatever number is now in the field, before any countdown
        // is resumed.
        setSmsCodeBtnEnable(phoneEt.getText().toString().trim());
        // Example: if 42000 ms were left when the screen was left, a new 42-second TimeCount
        // resumes the disabled resend label.
        if (AppConstants.TIMES_REMAIN != 0) {
            if (timeCount != null) {
                timeCount.cancel();
            }
            timeCount = new TimeCount(AppConstants.TIMES_REMAIN, 1000);
            timeCount.start();
        }
    }

    private void initView(View view) {
        phoneEt = (EditTextWithDel) view.findViewById(R.id.etwd_phone);
        smsCodeEt = (EditTextWithDel) view.findViewById(R.id.etwd_sms_code);
        phoneLine = (ProgressBar) view.findViewById(R.id.line_phone);
        smsCodeLine = (ProgressBar) view.findViewById(R.id.line_sms_code);
        getSmsCodeTv = (TextView) view.findViewById(R.id.tv_get_sms_code);
        loginTv = (TextView) view.findViewById(R.id.tv_login);
        showAreaCodePop = (TextView) view.findViewById(R.id.tv_show_areacode_pop);
    }

    /**
     * Runs after initView, so the views are already bound when listeners are attached.
     */
    private void initEvent() {
        getSmsCodeTv.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        showAreaCodePop.setOnClickListener(this);
        // The watcher is registered before updateAreaCodeDesc runs, so the setText calls there
        // also re-check the button states.
        phoneEt.addTextChangedListener(phoneTextWatcher);
        ////初始化区号-为不请求区号做准备
        currentAreaCode = new AreaCodeEntity();
        currentAreaCode.setAcCode("");
        currentAreaCode.setRegRule("^(1[0-9])\\d{9}");
        updateAreaCodeDesc();


        phoneEt.setOnFocusChangeListener(focusChangeListener);
        smsCodeEt.setOnFocusChangeListener(focusChangeListener);

    }

    /**
     * Blocks Chinese input in both fields through UIUtils, then starts the asynchronous area-code
     * fetch whose reply is handled in processAreaCode.
     */
    private void initData() {
        UIUtils.treatEditTextInputChinese(phoneEt);
        UIUtils.treatEditTextInputChinese(smsCodeEt);
        //拉取区号
        getAreaCodeRequest();
    }

    public void onClick(View v) {
        // Returns early while the window is locked, so rapid taps do not fire duplicate requests.
        if (isWindowLocked())
            return;
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_get_sms_code) {
            handleClickGetSMSCode();
        } else if (id == R.id.tv_login) {
            handleClickLoginEvent();
        } else if (id == R.id.tv_show_areacode_pop) {
            // Hides the keyboard first so the bottom-anchored popup is not covered; the popup is
            // not dismissed by outside touches.
            if (withdrawPopWindow != null) {
                //隐藏键盘
                Utils.hideSoftKeyboard(getActivity());
                withdrawPopWindow.setOutsideTouchable(false);
                withdrawPopWindow.showAtLocation(getActivity().getWindow().
                        getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                getAreaCodeRequest();
            }
        }
    }

    /**
     * Login only proceeds when both fields are non-empty; variant B of the account test uses the
     * V2 endpoint, whose reply can lead to the TC binding check.
     */
    private void handleClickLoginEvent() {
        if (validateInputData()) {
            if (ABTestSwitch.getTEAccountABTest() == ABTTools.Result.B) {
                requestLoginForABTestNew();
            } else {
                requestLogin();
            }
            MVTTools.recordClickEvent(MVT_PAGE_EVENT, "dp_login");
        }
    }

    private void handleClickGetSMSCode() {
        // The countdown disables this button, so taps during the resend wait are ignored here.
        if (getSmsCodeTv.isEnabled()) {
            if (ABTestSwitch.getTEAccountABTest() == ABTTools.Result.B) {
                requestSmsCodeForABTestNew();
            } else {
                requestSmsCode();
            }
            // Clears any earlier code and focuses the code field so that the new code can be typed
            // straight in.
            smsCodeEt.setText("");
            smsCodeEt.requestFocus();
            MVTTools.recordClickEvent(MVT_PAGE_EVENT, "sendDP");
        }
    }

    /**
     * Sends the prefixed number, the typed code and channel "3" to the V2 login endpoint; its
     * reply is routed to processValidCodeLoginV2Response.
     */
    private void requestLoginForABTestNew() {
        JSONObject params = new JSONObject();
        String phone = "";
        // If no area code is set, an empty mobile is sent instead of the bare number.
        if (currentAreaCode != null) {
            phone = currentAreaCode.getAcCode()
                    + phoneEt.getText().toString().trim();
        }
        params.put("mobile", phone);
        params.put("validCode", smsCodeEt.getText().toString().trim());
        params.put("channel", "3");
        RequestOption req = new RequestOption();
        req.setJsonParam(params);
        requestHttp(req, ElongAPI.validCodeLoginV2, StringResponse.class, true);
    }

    /**
     * Same payload as the V2 variant, but sent to validCodeLogin, whose reply is handled inline in
     * onTaskPost.
     */
    private void requestLogin() {
        JSONObject params = new JSONObject();
        String phone = "";
        if (currentAreaCode != null) {
            phone = currentAreaCode.getAcCode()
                    + phoneEt.getText().toString().trim();
        }
        params.put("mobile", phone);
        params.put("validCode", smsCodeEt.getText().toString().trim());
        params.put("channel", "3");
        RequestOption req = new RequestOption();
        req.setJsonParam(params);
        requestHttp(req, ElongAPI.validCodeLogin,
                StringResponse.class, true);
    }

    // **************************** Functional Methods **********************************************
    private boolean validateInputData() {
        // The SMS code is checked before the phone, so with both empty only the code hint shows;
        // it returns true only when neither is empty.
        String phone = phoneEt.getText().toString();

        String smsCode = smsCodeEt.getText().toString();
        if (Utils.isEmptyString(smsCode)) {
            Utils.showInfo(getActivity(), null, getString(R.string.login_dynamic_code_hint));
        } else if (Utils.isEmptyString(phone)) {
            Utils.showInfo(getActivity(), null, getString(R.string.login_phone_hint));
        } else {
            return true;
        }

        return false;
    }

    /**
     * 请求动态短信验证码
     */
    private void requestSmsCode() {
        // Default-variant code request: the area prefix is put in front of the number, e.g. "" +
        // "13800138000" stays "13800138000".
        String phone = phoneEt.getText().toString().trim();
        //请求拼上区号
        if (currentAreaCode != null) {
            phone = currentAreaCode.getAcCode() + phone;
        }
        JSONObject params = new JSONObject();
        params.put("mobile", phone);
        params.put("channel", "3");
        RequestOption req = new RequestOption();
        req.setJsonParam(params);
        requestHttp(req, ElongAPI.validCodeGet, StringResponse.class, true);
    }

    /**
     * Variant-B code request: it goes to mobileValidCode with a "type" field and no channel, and
     * both replies share one success branch in onTaskPost.
     */
    private void requestSmsCodeForABTestNew() {
        String phone = phoneEt.getText().toString().trim();
        //请求拼上区号
        if (currentAreaCode != null) {
            phone = currentAreaCode.getAcCode() + phone;
        }
        JSONObject params = new JSONObject();
        params.put("mobile", phone);
        params.put("type", 1);
        RequestOption req = new RequestOption();
        req.setJsonParam(params);
        requestHttp(req, ElongAPI.mobileValidCode, StringResponse.class, true);
    }

    /**
     * 登录页区号请求
     */
    private void getAreaCodeRequest() {
        // Asks for the language-1 area-code list; a failure while building or sending the request
        // is only logged, so the default area code stays in effect.
        try {
            AreaCodeReq areaCodeReq = new AreaCodeReq();
            areaCodeReq.language = 1;
            requestHttp(areaCodeReq, ElongAPI.getAreaCode,
                    StringResponse.class, false);
        } catch (Exception e) {
            LogWriter.logException("BaseActivity", -2, e);
        }
    }

    /**
     * 请求返回处理
     */
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        // A null response is ignored, and content that does not parse as a JSON object is logged
        // and dropped before any dispatch.
        if (t != null) {

            JSONObject result = null;
            try {
                result = (JSONObject) JSONObject.parse(((StringResponse) t)
                        .getContent());

                if (result == null) {
                    return;
                }
            } catch (JSONException e) {
                LogWriter.logException("BaseActivity", "", e);
                return;
            }

            // The API value stored on the request option decides which handler gets the parsed
            // JSON.
            switch ((ElongAPI) request.getRequestOption().getHusky()) {
                case mobileValidCode:
                case validCodeGet:
                    // Both code endpoints share this branch: on success, a fresh 60-second
                    // countdown starts and the number without its area prefix is saved encrypted
                    // as the account number.
                    if (checkNetworkResponse(result)) {
                        // 设置60秒发送下一条验证码
                        timeCount = new TimeCount(60 * 1000, 1000);
                        timeCount.start();
                        String aesphone = Utils.encryptAndEncoding(phoneEt.getText().toString().trim());
                        User.getInstance()
                                .setAccountNumber(aesphone);
                        Toast.makeText(getActivity(), getString(R.string.cash_account_auth_code_send), Toast.LENGTH_LONG).show();
                    }
                    break;
                case validCodeLoginV2:
                    processValidCodeLoginV2Response(result);
                    break;
                case validCodeLogin:
                    if (checkNetworkResponse(result)) {
                        // Zeroes the stored countdown and stops the timer, so that a later visit
                        // does not resume the resend wait.
                        AppConstants.TIMES_REMAIN = 0;
                        if (timeCount != null) {
                            timeCount.cancel();
                        }

                        // 清除WebView cookie
                        WebViewActivity webObj = WebViewActivity.getInstance();
                        if (webObj != null) {
                            webObj.clearWebViewCook();
                        }

                        // The account number is kept only when prefix plus number fits the
                        // mainland pattern; otherwise it is blanked, so onStart will not prefill a
                        // foreign number.
                        User.getInstance().setAutoLogin(true);
                        String phoneNo = currentAreaCode.getAcCode() + phoneEt.getText().toString().trim();
                        boolean isInlandNumber = ElongValidator.checkStringWithRegex(
                                phoneNo, "^(1[0-9])\\d{9}");
                        if (isInlandNumber) {
                            String encodePhone = Utils.encryptAndEncoding(phoneNo);
                            User.getInstance().setAccountNumber(encodePhone);
                        } else {
                            User.getInstance().setAccountNumber("");
                        }
                        User m_user = User.getInstance();
                        m_user.updateSecurityUserInfo(result);
                        m_user.setDynamicLogin(true);

                        // An auto-registered account first sees a notice about setting a password,
                        // and success is reported only once that dialog's button is pressed.
                        boolean isAutoRegister = result
                                .getBooleanValue("autoRegist");
                        if (isAutoRegister) {
                            String info = "已完成注册，稍后可在“我的->设置->账号与安全”中设置初始密码。";
                            Utils.showInfo(getActivity(), "设置初始密码",
                                    info, R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            SmsLoginFragment.this.mListener.onLoginSuccess();
                                        }
                                    });
                        } else {
                            mListener.onLoginSuccess();
                        }
                    }
                    break;
                // Area codes are applied only when checkNetworkResponse accepts the reply;
                // otherwise the current code is kept.
                case getAreaCode:
                    if (checkNetworkResponse(result)) {
                        processAreaCode(result);
                    }
                    break;
                // Reply to the request sent by requestTCBindStatus; there is no case for bindingTC
                // in this switch.
                case bindingStatus:
                    processBindingStatusResponse(result);
                    break;

            }
        }
    }

    /**
     * An error reply, or an account that is already bound, goes straight to onLoginSuccess; only
     * an unbound account sees the binding prompt.
     */
    private void processBindingStatusResponse(JSONObject result) {
        boolean isError = result.getBooleanValue("IsError");
        if (!isError) {
            boolean isBindTc = result.getBooleanValue("tcBindingStatus");
            if (!isBindTc) {
                Utils.showConfirmDialog(getActivity(),
                        "当前账号是否需要关联绑定同程账号",
                        "绑定账号会帮您实现同程艺龙整个平台的同一手机号码账号互通，互通后您可以获得：\n" +
                                "\t•\t更丰富的会员权益\n" +
                                "\t•\t更容易达成更高会员等级\n" +
                                "\t•\t预订信息同步，在各端下单无需反复录入\n" +
                                "\t•\t浏览记录和收藏信息相互通用\n" +
                                "\t*\t绑定后暂不能解绑，后续会完善，敬请期待",
                        R.string.bind_tip_ok, R.string.bind_tip_cancel, false,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Accepting sends the bind request; declining records today's date
                                // for this card so isShowBindTipByCardNo suppresses the prompt for
                                // more than 30 days.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    requestBindTCAccount();
                                    MVTTools.recordClickEvent(MVT_PAGE_EVENT, "agree");
                                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    saveCloseBindTipDateWithCardNo(User.getInstance().getCardNo());
                                    MVTTools.recordClickEvent(MVT_PAGE_EVENT, "disagree");
                                }
                                // Runs after either button, so login finishes whether or not the
                                // user chose to bind.
                                mListener.onLoginSuccess();
                            }
                        }
                );
            } else {
                mListener.onLoginSuccess();
            }
        } else {
            mListener.onLoginSuccess();
        }
    }

    /**
     * Same login bookkeeping as the validCodeLogin branch, except that a non-auto-registered login
     * goes on to the TC binding check rather than finishing at once.
     */
    private void processValidCodeLoginV2Response(JSONObject result) {
        if (checkNetworkResponse(result)) {
            AppConstants.TIMES_REMAIN = 0;
            if (timeCount != null) {
                timeCount.cancel();
            }

            // 清除WebView cookie
            WebViewActivity webObj = WebViewActivity.getInstance();
            if (webObj != null) {
                webObj.clearWebViewCook();
            }

            User.getInstance().setAutoLogin(true);
            String phoneNo = currentAreaCode.getAcCode()
                    + phoneEt.getText().toString().trim();
            boolean isInlandNumber = ElongValidator.checkStringWithRegex(
                    phoneNo, "^(1[0-9])\\d{9}");
            if (isInlandNumber) {
                String encodePhone = Utils.encryptAndEncoding(phoneNo);
                User.getInstance().setAccountNumber(encodePhone);
            } else {
                User.getInstance().setAccountNumber("");
            }
            User m_user = User.getInstance();
            m_user.updateSecurityUserInfo(result);
            m_user.setDynamicLogin(true);

            boolean isAutoRegister = result
                    .getBooleanValue("autoRegist");
            if (isAutoRegister) {
                String info = "已完成注册，稍后可在“我的->设置->账号与安全”中设置初始密码。";
                Utils.showInfo(getActivity(), "设置初始密码",
                        info, R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                SmsLoginFragment.this.mListener.onLoginSuccess();
                            }
                        });
            } else {
                // Success is reported from inside requestTCBindStatus or
                // processBindingStatusResponse, not here.
                requestTCBindStatus();
            }
        }
    }

    private void requestTCBindStatus() {
        // The status is requested only in variant B and when the prompt has not been declined for
        // this card within 30 days; otherwise login finishes immediately.
        if (ABTestSwitch.getTEAccountABTest() == ABTTools.Result.B && isShowBindTipByCardNo(User.getInstance().getCardNo())) {
            RequestOption option = new RequestOption();
            JSONObject param = new JSONObject();
            param.put("cardNo", User.getInstance().getCardNo());
            option.setJsonParam(param);
            requestHttp(option, ElongAPI.bindingStatus, StringResponse.class, false);
        } else {
            mListener.onLoginSuccess();
        }
    }

    private void requestBindTCAccount() {
        String phone = "";
        // Builds the bind payload from the card number, the prefixed mobile and position 0.
        if (currentAreaCode != null) {
            phone = currentAreaCode.getAcCode()
                    + phoneEt.getText().toString().trim();
        }
        RequestOption option = new RequestOption();
        JSONObject params = new JSONObject();
        params.put("cardNo", User.getInstance().getCardNo());
        params.put("mobile", phone);// sms登录使用的手机号
        params.put("position", 0);// 0-登录页
        option.setJsonParam(params);
        option.setHusky(ElongAPI.bindingTC);
        try {
            // The request is executed directly, passing null as the second argument; any exception
            // is only printed, and login success is reported by the dialog handler regardless.
            RequestExecutor.executeRequest(option.process(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理得到的areaCode
     */
    private void processAreaCode(JSONObject result) {

        // Maps the whole reply onto AreaCodeListResponse; a missing entity list leaves the current
        // area code untouched.
        AreaCodeListResponse areaCodeListResponse = JSON.toJavaObject(result, AreaCodeListResponse.class);

        if (areaCodeListResponse != null && areaCodeListResponse.getAreaCodeEntities() != null) {
            areaCodeEntities = areaCodeListResponse.getAreaCodeEntities();
            if (areaCodeEntities != null && areaCodeEntities.size() > 0) {
                //默认拿第0个
                currentAreaCode = areaCodeEntities.get(0);
                updateAreaCodeDesc();
                String areaCodeDesc = currentAreaCode.getAcDsc();
                getAreaData4UI(areaCodeEntities, areaCodeDesc);
            } else {
                // 区号列表为空时 默认为中国手机区号
                currentAreaCode = new AreaCodeEntity();
                currentAreaCode.setAcCode("");
                currentAreaCode.setRegRule("^(1[0-9])\\d{9}");
                updateAreaCodeDesc();
            }
        }
    }

    /**
     * 设置 获取短信验证码 和 登录 的可用状态
     */
    private void setSmsCodeBtnEnable(String phoneNo) {
        try {
            // With no area code nothing changes, so the buttons keep their previous state.
            if (currentAreaCode == null) {
            } else {
                // Example: prefix "852" with number "91234567" checks "85291234567" against that
                // entry's rule.
                boolean isTelNumber = ElongValidator
                        .checkStringWithRegex(currentAreaCode.getAcCode() + phoneNo, currentAreaCode.getRegRule());
                if (isTelNumber) {
                    loginTv.setEnabled(true);
                } else {
                    loginTv.setEnabled(false);
                }
                // The send-code button is only touched when no countdown is running, so an active
                // countdown keeps it disabled even for a valid number.
                if (AppConstants.TIMES_REMAIN == 0) {
                    if (isTelNumber) {
                        getSmsCodeTv.setEnabled(true);
                    } else {
                        getSmsCodeTv.setEnabled(false);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the check disables login, while the send-code button is left as
            // it was.
            loginTv.setEnabled(false);
        }
    }

    /**
     * 构建区号弹窗数据
     */
    private void getAreaData4UI(List<AreaCodeEntity> entityList, String currentDesc) {
        // Builds one popup row per non-null entry, shown with its description, and flags the row
        // whose description equals currentDesc as selected.
        if (entityList != null && entityList.size() > 0) {
            AreaListData = new ArrayList<>();
            for (AreaCodeEntity temp : entityList) {
                if (temp != null) {
                    WithdrawPopWindow.PopEntity p = new WithdrawPopWindow.PopEntity();
                    if (!TextUtils.isEmpty(currentDesc) && currentDesc.equals(temp.getAcDsc())) {
                        p.setSeleced(true);
                    }
                    p.setItemLeftShow(true);
                    p.setItemDesc(temp.getAcDsc());
                    AreaListData.add(p);
                }
            }
        }
        // The popup is created only when rows exist, which leaves withdrawPopWindow null, and
        // clicks on the area label re-fetching, until then.
        if (AreaListData != null && AreaListData.size() > 0) {
            withdrawPopWindow = new WithdrawPopWindow(getActivity(),
                    AreaListData, new WithdrawPopWindow.OnPopSelecedListener() {

                @Override
                public void currentSelecedItem(WithdrawPopWindow.PopEntity seleced, int position) {
                    if (areaCodeEntities != null && areaCodeEntities.size() > 0) {
                        // Picking the code already in use does nothing; a different code clears
                        // the typed number and refreshes the label, which also clears the SMS
                        // code.
                        if (!currentAreaCode.getAcCode().equals(areaCodeEntities.get(position).getAcCode())) {
                            currentAreaCode = areaCodeEntities.get(position);
                            //区号切换清空手机号
                            phoneEt.setText("");
                            updateAreaCodeDesc();
                        }
                    }

                }
            });
            withdrawPopWindow.setPopTitle("选择国家或地区");
            withdrawPopWindow.setPopTitleBg(R.color.color_F4F4F4);
        }
    }

    /**
     * 切换区号
     */
    private void updateAreaCodeDesc() {
        // Shows "+" and the code, or "+86" for an empty code, then clears the SMS code so that a
        // code sent for another number is not reused.
        if (currentAreaCode != null) {
            try {
                String areaCode4Show;
                if (TextUtils.isEmpty(currentAreaCode.getAcCode())) {
                    // 区号为空时 默认显示中国手机区号
                    areaCode4Show = "86";
                } else {
                    areaCode4Show = currentAreaCode.getAcCode();
                }
                showAreaCodePop.setText("+" + areaCode4Show);
                //每次切换区号的时候清空验证码
                smsCodeEt.setText("");
                String phone = null;
                String aesphone = User.getInstance().getAccountNumber();
                try {
                    if (!TextUtils.isEmpty(aesphone)) {
                        phone = Utils.decodingAndDecrypt(aesphone);
                    }
                } catch (Exception e) {
                    LogWriter.logException("BaseActivity", "", e);
                }
                // The stored number is restored only while the empty mainland prefix is current;
                // under any other prefix the field is cleared.
                if (phone != null) {
                    // 首先判断phone是否符合中国大陆的手机号段格式
                    boolean isTelNumber = ElongValidator
                            .checkStringWithRegex(phone, "^(1[0-9])\\d{9}");
                    if (isTelNumber && TextUtils.isEmpty(currentAreaCode.getAcCode())) {
                        phoneEt.setText(phone);
                        phoneEt.setSelection(phone.length());
                    } else {
                        phoneEt.setText("");
                    }
                }
                // The intent's phone number, if present, wins over whatever the earlier steps put
                // in the field.
                String phoneNo = getActivity().getIntent().getStringExtra("phoneNumber");
                if (!StringUtils.isEmpty(phoneNo)) {
                    phoneEt.setText(phoneNo);
                    phoneEt.setSelection(phoneNo.length());
                }
            } catch (Exception e) {
                Log.e("BaseActivity", e.toString());
            }
        }
    }

    /**
     * Cancels the previous animation and returns a new 300 ms 0-to-100 progress animation for the
     * given bar; the caller must start it.
     */
    private ObjectAnimator getLineAnimator(ProgressBar view) {
        if (linesAnimator != null) {
            linesAnimator.cancel();
        }
        linesAnimator = ObjectAnimator.ofInt(view, "progress", 0, 100);
        linesAnimator.setDuration(300);
        return linesAnimator;
    }

    /**
     * EditText获取焦点属性动画
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // On focus, the field's underline animates to full; on blur, it stays full if text
            // remains and drops to 0 if the field is empty.
            int id = view.getId();
            if (id == R.id.etwd_phone) {
                if (hasFocus) {
                    getLineAnimator(phoneLine).start();
                } else {
                    if (!StringUtils.isEmpty(phoneEt.getText().toString())) {
                        phoneLine.setProgress(100);
                    } else {
                        phoneLine.setProgress(0);
                    }
                }
            } else if (id == R.id.etwd_sms_code) {
                if (hasFocus) {
                    getLineAnimator(smsCodeLine).start();
                } else {
                    if (!StringUtils.isEmpty(smsCodeEt.getText().toString())) {
                        smsCodeLine.setProgress(100);
                    } else {
                        smsCodeLine.setProgress(0);
                    }
                }
            }
        }
    };

    /**
     * Only afterTextChanged acts, re-checking both buttons with the trimmed number after each
     * edit.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setSmsCodeBtnEnable(s.toString().trim());
        }
    };

    /**
     * Card number 0 never shows the prompt; any failure reading or parsing the stored map falls
     * back to showing it.
     */
    private boolean isShowBindTipByCardNo(long cardNo) {
        boolean isShow = true;
        try {
            if (cardNo == 0) {
                isShow = false;
            } else {
                Calendar currCal = CalendarUtils.getCalendarInstance();
                String listStr = Utils.getFromGlobalLocal(
                        LOCAL_PATH_LOGIN,
                        LOCAL_KEY_CLOSE_BIND_TC_DATE);
                LinkedHashMap<String, Date> bindHashMap;
                // Nothing stored yet means an empty map, so any non-zero card sees the prompt.
                if (StringUtils.isEmpty(listStr)) {
                    bindHashMap = new LinkedHashMap<String, Date>();
                } else {
                    bindHashMap = JSONObject.parseObject(listStr,
                            new TypeReference<LinkedHashMap<String, Date>>() {
                            });
                }

                // 关闭弹窗30天内不再提示
                if (bindHashMap.containsKey("" + cardNo)) {
                    Date closeDate = bindHashMap.get("" + cardNo);
                    // Example: a decline recorded 31 days ago gives a gap over 30 and shows the
                    // prompt again, while a gap of exactly 30 keeps it hidden.
                    isShow = Utils.getDateSpace(closeDate, currCal.getTime()) > 30 ?
                            true : false;
                }
            }
        } catch (Exception e) {
            isShow = true;
            LogWriter.logException("BaseActivity", -2, e);
        }
        return isShow;
    }

    /**
     * Adds or overwrites this card's decline date in the stored map, trims it to five entries and
     * writes it back as JSON; card 0 is not recorded.
     */
    private void saveCloseBindTipDateWithCardNo(long cardNo) {
        if (cardNo != 0) {
            Calendar currCal = CalendarUtils.getCalendarInstance();
            String listStr = Utils.getFromGlobalLocal(
                    LOCAL_PATH_LOGIN,
                    LOCAL_KEY_CLOSE_BIND_TC_DATE);
            LinkedHashMap<String, Date> bindHashMap;
            if (StringUtils.isEmpty(listStr)) {
                bindHashMap = new LinkedHashMap<String, Date>();
            } else {
                bindHashMap = JSONObject.parseObject(listStr,
                        new TypeReference<LinkedHashMap<String, Date>>() {
                        });
            }
            bindHashMap.put("" + cardNo, currCal.getTime());
            // 最多保留5条记录，超出时移除最早的一条
            if (bindHashMap.size() > 5) {
                try {
                    bindHashMap.remove(getHeadByReflection(bindHashMap).getKey());
                } catch (NoSuchFieldException e) {
                    LogWriter.logException("BaseActivity", -2, e);
                    // If the reflective lookup fails, the first entry from the map's iterator is
                    // removed instead.
                    bindHashMap.remove(getHead(bindHashMap).getKey());
                } catch (IllegalAccessException e) {
                    LogWriter.logException("BaseActivity", -2, e);
                    bindHashMap.remove(getHead(bindHashMap).getKey());
                }
            }
            Utils.saveToGlobalLocal(LOCAL_PATH_LOGIN,
                    LOCAL_KEY_CLOSE_BIND_TC_DATE,
                    JSONObject.toJSONString(bindHashMap));
        }
    }

    public <K, V> Map.Entry<K, V> getHeadByReflection(LinkedHashMap<K, V> map)
            throws NoSuchFieldException, IllegalAccessException {
        // Reads LinkedHashMap's private "head" field; on a runtime where that field does not
        // exist, NoSuchFieldException sends the caller to getHead.
        Field tail = map.getClass().getDeclaredField("head");
        tail.setAccessible(true);
        return (Map.Entry<K, V>) tail.get(map);
    }

    /**
     * Returns the first entry in iteration order, or null for an empty map.
     */
    public <K, V> Map.Entry<K, V> getHead(LinkedHashMap<K, V> map) {
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        Map.Entry<K, V> tail = null;
        if (iterator.hasNext()) {
            tail = iterator.next();
        }
        return tail;
    }

    /**
     * 获取验证码倒计时
     */
    class TimeCount extends CountDownTimer {
        /**
         * Counts down in steps of countDownInterval, mirroring the time left into
         * AppConstants.TIMES_REMAIN so that onStart can resume it.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Zeroing TIMES_REMAIN first lets setSmsCodeBtnEnable re-enable the button when the
            // number is valid.
            AppConstants.TIMES_REMAIN = 0;
            // UI updates are skipped once the fragment has no activity, but the static remaining
            // time is still updated.
            if (getActivity() != null) {
                getSmsCodeTv.setText(R.string.login_dynamic_get_code);
                setSmsCodeBtnEnable(phoneEt.getText().toString().trim());
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if (getActivity() != null) {
                getSmsCodeTv.setEnabled(false);
                // Integer division truncates, e.g. 41999 ms shows as 41 before the resend text.
                String timeLeftStr = millisUntilFinished / 1000
                        + getResources().getString(
                        R.string.login_dynamic_reget_code);
                getSmsCodeTv.setText(timeLeftStr);
            }

            // Stored on every tick, so leaving the screen mid-countdown keeps the remaining
            // milliseconds for the next onStart.
            AppConstants.TIMES_REMAIN = millisUntilFinished;
        }
    }

}
