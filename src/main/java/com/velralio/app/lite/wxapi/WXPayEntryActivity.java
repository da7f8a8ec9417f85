/*
 * Runs WeChat Pay: on creation it registers the app, lets the SDK read the launch intent, and, if
 * a wxPaymentUrl extra is present, parses it as JSON and sends a pay request. The SDK reply
 * arrives in onResp, which stores success in WXSharedPreferencesTools, sets RESULT_OK or
 * RESULT_CANCELED, and closes the screen; onResume also closes it when the screen comes back into
 * view again.
 */
package com.velralio.app.lite.wxapi;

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

public class WXPayEntryActivity extends BaseActivity implements
		IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ElongShareUtil.getInstance().registerApp(this);
		ElongShareUtil.getInstance().wxApiHandleIntent(this, getIntent(), this);
		String strLocal = getIntent().getStringExtra("wxPaymentUrl");
		if (!StringUtils.isEmpty(strLocal)) {
			gotoWeixin(strLocal);
		}
	}

	/**
	 * Any JSON parse error shows a message and finishes; a key missing from the JSON is passed on
	 * as null.
	 */
	private void gotoWeixin(String strJson) {

		if (Utils.isEmptyString(strJson)) {
			Utils.showInfo(this, "提示", " 未能获取支付页面");
			finish();
		} else {
			try {
				JSONObject json = JSONObject.parseObject(strJson);
				ElongShareUtil.getInstance().sendWxPayRequest(this,
						json.getString("partnerId"),json.getString("prepayId"),
						json.getString("nonceStr"), json.getString("timeStamp"),
						json.getString("package"), json.getString("sign"));
			} catch (JSONException e) {
				Utils.showInfo(this, "提示", "支付页面解析错误");
				finish();
			}
		}
	}

	@Override
	protected void initContentView() {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		ElongShareUtil.getInstance().wxApiHandleIntent(this, getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		boolean isPaySuccess = false;
		// Only a pay-type reply with ERR_OK counts as success; any other type or code stores false
		// and returns RESULT_CANCELED.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX
				&& resp.errCode == BaseResp.ErrCode.ERR_OK)
			isPaySuccess = true;

		WXSharedPreferencesTools.getInstance().setWXPayResult(this, isPaySuccess);
		int resultCode = isPaySuccess ? RESULT_OK : RESULT_CANCELED;
		setResult(resultCode);

		back();
	}
	
	private boolean leavePageNext = false;//是否被其他页面挡住
	@Override
	protected void onResume() {
		// The first onResume only sets the flag; any later resume, such as a return from WeChat
		// without a callback, closes the screen.
		if (leavePageNext) {
			back();
		}
		leavePageNext = true;
		super.onResume();
	}
}
