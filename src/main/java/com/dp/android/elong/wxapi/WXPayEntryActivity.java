/*
 * Sends a WeChat Pay request and reports its outcome. onCreate registers with ElongShareUtil and
 * passes it the launch intent. If a "wxPaymentUrl" extra is present, it parses that extra as JSON
 * and sends a pay request built from its fields. onResp stores whether the response was a
 * successful pay command, sets RESULT_OK or RESULT_CANCELED, and finishes.
 */
package com.dp.android.elong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.Utils;
import com.velralio.android.youfang.wxapi.WXSharedPreferencesTools;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {


    /**
     * False on the first onResume, so opening the screen does not close it. Every later resume,
     * such as returning with no response, calls back().
     */
    private boolean leavePageNext = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 首先去注册
        ElongShareUtil.getInstance()
                .registerApp(this);
        ElongShareUtil.getInstance()
                .wxApiHandleIntent(this, getIntent(), this);
        // 支付接口的逻辑
        String wxPaymentUrl = getIntent().getStringExtra("wxPaymentUrl");
        if (!StringUtils.isEmpty(wxPaymentUrl)) {
            gotoWeixin(wxPaymentUrl);
        }
    }

    private void gotoWeixin(String wxPaymentUrl) {
        if (Utils.isEmptyString(wxPaymentUrl)) {
            Utils.showInfo(this, "提示", " 未能获取支付页面");
            finish();
            return;
        }
        JSONObject wxPayPayJSONObject;
        try {
            // The extra is a JSON object, not a URL. partnerId, prepayId, nonceStr, timeStamp,
            // package and sign are passed in that order, and a missing key passes null. Invalid
            // JSON shows a dialog and finishes.
            wxPayPayJSONObject = JSONObject.parseObject(wxPaymentUrl);
            ElongShareUtil.getInstance()
                    .sendWxPayRequest(this, wxPayPayJSONObject.getString("partnerId"), wxPayPayJSONObject
                            .getString("prepayId"), wxPayPayJSONObject.getString("nonceStr"), wxPayPayJSONObject
                            .getString("timeStamp"), wxPayPayJSONObject.getString("package"), wxPayPayJSONObject
                            .getString("sign"));
        } catch (JSONException e) {
            Utils.showInfo(this, "提示", "支付页面解析错误");
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ElongShareUtil.getInstance()
                .wxApiHandleIntent(this, getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both the pay command type and ERR_OK are required. Any other response, such as a
        // cancelled payment, stores false.
        boolean success = resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode
                .ERR_OK;
        WXSharedPreferencesTools.getInstance().setWXPayResult(this, success);

        setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);

        back();
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void onResume() {
        if (leavePageNext) {
            back();
        }
        leavePageNext = true;
        super.onResume();
    }
}
