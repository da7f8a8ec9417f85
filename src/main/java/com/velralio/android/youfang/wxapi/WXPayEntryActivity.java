/*
 * Starts a WeChat Pay request from a JSON order passed in the intent and records the outcome for
 * other screens. onCreate hands the intent to the SDK and, when the "wxPaymentUrl" extra is
 * non-empty, gotoWeixin parses it into a PayReq and sends it. When WeChat calls back, onResp
 * stores success in WXSharedPreferencesTools, sets the activity result and finishes. onResume
 * closes the activity on any resume after the first, so coming back from WeChat without a callback
 * does not leave it open.
 */
package com.velralio.android.youfang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);

		String wxPaymentUrl = getIntent().getStringExtra("wxPaymentUrl");
		if (!StringUtils.isEmpty(wxPaymentUrl)) {
			gotoWeixin(wxPaymentUrl);
		}

		Log.e("wxpay", "onCreate");
	}

	/**
	 * 请求微信支付
	 * 
	 * @param wxPaymentUrl
	 */
	private void gotoWeixin(String wxPaymentUrl) {
		// An empty order shows a toast and closes the activity without contacting WeChat.
		if (TextUtils.isEmpty(wxPaymentUrl)) {
			Toast.makeText(this, "未能获取支付页面", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			PayReq req = new PayReq();
			try {
				// The extra holds a JSON object, not a URL; its "package" field maps to
				// packageValue. A parse error shows a toast and finishes before anything is sent.
				JSONObject json = JSONObject.parseObject(wxPaymentUrl);
				req.appId = "YOUR_WX_APP_ID";
				req.partnerId = json.getString("partnerId");
				req.prepayId = json.getString("prepayId");
				req.nonceStr = json.getString("nonceStr");
				req.timeStamp = json.getString("timeStamp");
				req.packageValue = json.getString("package");
				req.sign = json.getString("sign");
			} catch (JSONException e) {
				Toast.makeText(this, "支付页面解析错误", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
            try {
                // registerApp runs before sendReq on this local handle; a failure while sending is
                // only logged, and the activity is not finished here.
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                api.registerApp("YOUR_WX_APP_ID");
                api.sendReq(req);
            } catch (Exception e) {
                LogWriter.logException("", 0, e);
            }
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// setIntent first so later getIntent calls see the newest intent; this is the path by
		// which the pay response arrives when the activity already exists.
		api.handleIntent(intent, this);

		Log.e("wxpay", "onNewIntent");
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("wxpay", "resp.getType():" + resp.getType() + "resp.errCode"
				+ resp.errCode);

		boolean toresult = false;
		// Success needs both the pay type and errCode 0; a user cancel, for example, has a
		// non-zero errCode, so false is stored and RESULT_CANCELED returned.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0){
			toresult = true;
		}
		WXSharedPreferencesTools.getInstance().setWXPayResult(WXPayEntryActivity.this, toresult);
		setResult(toresult?RESULT_OK:RESULT_CANCELED);
		finish();
	}

	/**
	 * leavePageNext为true时退出activity，从而达到跳转至另一页面后，回退就立刻返回上一页面的功能。
	 */
	private boolean leavePageNext = false;

	@Override
	protected void onResume() {
		// The first resume after creation sees false and only sets the flag; a later resume, such
		// as returning from WeChat, finds it true and finishes.
		if (leavePageNext) {

			finish();
		}
		leavePageNext = true;
		super.onResume();
	}

}
