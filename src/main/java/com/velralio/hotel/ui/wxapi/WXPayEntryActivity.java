/*
 * Starts WeChat payments and receives their results. Launched with a "wxPaymentUrl" JSON extra, it
 * sends a pay request built from that JSON; when the SDK delivers the reply, onResp saves the
 * outcome to the shared tool, sets RESULT_OK or RESULT_CANCELED and closes. onResume closes the
 * screen on any resume after the first.
 */
package com.velralio.hotel.ui.wxapi;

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

/**
 * 微信客户端回调activity示例
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * False only before the first resume, so returning to this screen, for example from WeChat,
     * closes it.
     */
    private boolean leavePageNext = false;//是否接下来离开当前activity跳转到别的页面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ElongShareUtil.getInstance().registerApp(this);
        // Lets a callback intent reach onResp before the payment extra is checked.
        ElongShareUtil.getInstance().wxApiHandleIntent(this, getIntent(), this);

        String wxPaymentUrl = getIntent().getStringExtra("wxPaymentUrl");//微信支付参数（JSON）
        if (!StringUtils.isEmpty(wxPaymentUrl)) {
            gotoWeixin(wxPaymentUrl);
        }
    }

    /**
     * Takes partnerId, prepayId, nonceStr, timeStamp, package and sign from the JSON, in that
     * order; a parse failure shows a message and finishes.
     */
    private void gotoWeixin(String wxPaymentUrl) {
        if (Utils.isEmptyString(wxPaymentUrl)) {
            Utils.showInfo(WXPayEntryActivity.this, "提示", " 未能获取支付页面");
            finish();
        } else {
            try {
                JSONObject json = JSONObject.parseObject(wxPaymentUrl);
                ElongShareUtil.getInstance().sendWxPayRequest(this,
                        json.getString("partnerId"), json.getString("prepayId"),
                        json.getString("nonceStr"), json.getString("timeStamp"),
                        json.getString("package"),
                        json.getString("sign"));

            } catch (JSONException e) {
                Utils.showInfo(WXPayEntryActivity.this, "提示", "支付页面解析错误");
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ElongShareUtil.getInstance().wxApiHandleIntent(this, getIntent(), this);
    }

    @Override
    protected void initContentView() {
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean payResult = false;
        // Only a pay reply with ERR_OK counts as success; any other type or code is a failure.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            payResult = true;
        }

        // Saved so other screens can read the outcome after this one closes.
        WXSharedPreferencesTools.getInstance().setWXPayResult(this, payResult);
        setResult(payResult ? RESULT_OK : RESULT_CANCELED);
        back();

    }

    @Override
    protected void onResume() {
        if (leavePageNext) {
            back();//用于界面处理
        }
        leavePageNext = true;
        super.onResume();
    }
}
