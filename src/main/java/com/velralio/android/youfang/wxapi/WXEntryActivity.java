/*
 * Receives the WeChat SDK's callbacks when WeChat returns to the app, and turns a successful
 * sign-in authorization into a launch of WetchatLoginActivity carrying the auth code. onCreate
 * builds an API handle and passes the launching intent to handleIntent, which dispatches back to
 * onReq or onResp on this object. onResp finishes the activity on every path, so it lives only
 * long enough to relay one response.
 */
package com.velralio.android.youfang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.mvp.presentation.WetchatLoginActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private static final String TAG = "WXEntryActivity";

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) {
		MsLog.d(TAG, "BaseReq:" + "type" + req.getType() + ";" + "transaction:" + req.transaction + ";" + "openId:" + req.openId);
	}

	@Override
	public void onResp(BaseResp resp) {
		MsLog.d(TAG, "BaseResp:" + "type:" + resp.getType() + ";" +"errCode:" + resp.errCode + ";" + "errStr:" + resp.errStr + ";" + "transaction:" + resp.transaction + ";" + "openId:" + resp.openId);
		
		switch (resp.getType()) {
		// Message-send responses are only logged above; success and error both fall through with
		// no action.
		case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					break;
				default:
				break;
			}
			break;
		case ConstantsAPI.COMMAND_SENDAUTH:
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// The instanceof check guards the cast, since only SendAuth.Resp carries the code
				// field.
				if (resp instanceof SendAuth.Resp) {
					SendAuth.Resp sendResp = (SendAuth.Resp) resp;
					String code = sendResp.code;
					
					Intent intent = new Intent(getApplicationContext(), WetchatLoginActivity.class);
					// The auth code travels under the key "wetchat_auth_code"; the receiving
					// screen has to read that same key.
					intent.putExtra("wetchat_auth_code", code);
					startActivity(intent);
				}
				
				break;
			default:
				break;
			}
			break;
			default:
				break;
		}
		// Reached for every type and error code, including a cancelled or denied sign-in, which
		// closes the activity without starting anything.
		finish();
	}
	
}
