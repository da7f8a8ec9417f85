/*
 * Receives WeChat SDK callbacks for login authorization and sharing, and also starts authorization
 * requests itself, depending on the launch extras. init() reads the extras and a stored login flag
 * to choose a flow. It either sends an auth request tagged with the transaction "", "userinfo" or
 * "author" and finishes at once, or it hands the incoming intent to the SDK so the reply reaches
 * onResp. onResp branches on the response type and transaction: auth codes are exchanged on worker
 * threads for openid and access token, then for user info, and all of these are saved in the
 * activity's preferences. Results go back through setResult, broadcasts, or weixinLoginHandler on
 * the main thread, and the isFromSetting value written in init decides later whether the
 * phone-binding route opens.
 */
package com.velralio.app.lite.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.base.BaseVolleyActivity;
import com.velralio.android.youfang.wxapi.WXSharedPreferencesTools;
import com.dp.android.elong.wxapi.WXUtil;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.countly.EventReportTools;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.sharelibrary.ElongShareUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 授权和分享时回调到这里，支付回调到WXPayEntryActivity中
 */
@SuppressLint("HandlerLeak")
public class WXEntryActivity extends BaseVolleyActivity<IResponse<?>> implements
		IWXAPIEventHandler {
	/**
	 * Message codes for weixinLoginHandler; worker threads post them so that the following step
	 * continues on the main thread.
	 */
	private static final int MSG_WHAT_OK_OPENID = 1;
	private static final int MSG_WHAT_ERROR_OPENID = -1;
	private static final int MSG_WHAT_OK_UNIONID = 10;
	/**
	 * Result code for the userinfo flow, used when cached user info already exists and in every
	 * exit through sendReturnMsg.
	 */
	public static final int WEI_XIN = 1987;
	private static final String appId = AppConstants.WEIXIN_APPID;
	/**
	 * Copied from WXSharedPreferencesTools in init; when true, the flag is cleared and a fresh
	 * auth request is sent instead of the intent being handled.
	 */
	private boolean isFromLogin;
	/**
	 * Set once getUserInfo starts; from then on an openid error only shows a toast and leaves the
	 * screen open.
	 */
	private boolean isGetUnion = false;

	@Override
	protected int attachLayoutRes() {
		return 0;
	}

	@Override
	protected void init() {
		showLoading();
		isFromLogin = WXSharedPreferencesTools.getInstance().isFromLogin(this);

		// Launch from the settings screen: writes isFromSetting as "true" so the later unionid
		// step skips phone binding, then sends an auth request and finishes.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey("isSetting")) {
			SaveFromState("true");
			// 由设置界面中绑定微信进入，发起微信授权
			RegisterIWXAPI();
		} else {
			// Userinfo mode: if a profile is already cached, the caller gets WEI_XIN at once;
			// otherwise an auth request tagged "userinfo" is sent, and onResp routes its reply to
			// getUserWholeInfo.
			if (getIntent().getExtras() != null
					&& getIntent().getExtras().getString("userinfo") != null
					&& getIntent().getExtras().getString("userinfo")
							.equals("userinfo")) {
				Intent intent = getIntent();
				String result = getWxUserInfo();
				if (result != null) {
					setResult(WEI_XIN, intent);
					back();
					return;
				}

				RegisterIWXAPINEW();// 注册微信
			} else if (getIntent().getExtras() != null
					&& getIntent().getExtras().containsKey("isAuthor")) {
				sendAuth();
			}

			// Also checked after the branches above, so a pending login writes isFromSetting as
			// "false", which later makes the unionid step open the phone-binding route; the flag
			// is cleared first so that the next launch handles its intent normally.
			if (isFromLogin) {
				SaveFromState("false");
				WXSharedPreferencesTools.getInstance().setIsFromLogin(this,
						false);
				if (!isFinishing()) {// not when a request above has already been sent and closed this screen
					RegisterIWXAPI();// 注册微信
				}
			} else {
				// Plain callback launch: the intent and this handler go to the share utility so
				// the SDK reply arrives in onResp.
				ElongShareUtil.getInstance().wxApiHandleIntent(this, getIntent(), this);
			}
		}
	}

	// 执行授权请求
	public void sendAuth() {

		// The transaction "author" makes onResp take the branch that exchanges the code through
		// getAccessToken; this screen closes now, and the reply comes in a later launch.
		ElongShareUtil.getInstance().sendWxAuth(this, "snsapi_userinfo", "none", "author");
		System.out.println("授权登录");
		setResult(RESULT_OK);
		back();

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	// 注册微信并发起授权
	private void RegisterIWXAPI() {

		ElongShareUtil.getInstance().registerApp(this);

		// An empty transaction sends the reply to the treatAuth branch of onResp.
		ElongShareUtil.getInstance().sendWxAuth(this, "snsapi_userinfo", "none", "");
		setResult(RESULT_OK);
		back();
		return;
	}

	// 注册微信并发起授权，回调时获取用户信息
	private void RegisterIWXAPINEW() {

		ElongShareUtil.getInstance().registerApp(this);

		// The transaction "userinfo" routes the reply to getUserWholeInfo.
		ElongShareUtil.getInstance().sendWxAuth(this, "snsapi_userinfo", "none", "userinfo");
		setResult(RESULT_OK);
		back();
		return;
	}

	/**
	 * 取本地保存的user
	 */
	private String getWxUserInfo() {
		return getPrefrences().getString("weixin_userinfo", null);
	}

	private String getWXSessionToken() {
		return getPrefrences().getString("weixin_sessiontoken", null);
	}

	private String getWxOpenId() {
		return getPrefrences().getString("weixin_openid", null);
	}

	/**
	 * 保存user到本地
	 * 
	 * @param userInfo
	 */
	private void SaveWxUserInfo(String userInfo) {
		// Null or empty values are skipped, so a failed lookup never erases a stored value; the
		// openid, unionid and token savers follow the same rule.
		if (!TextUtils.isEmpty(userInfo)) {
			Editor edit = getPrefrences().edit();
			edit.putString("weixin_userinfo", userInfo);
			edit.commit();
		}
	}

	/**
	 * 保存用户微信唯一ID得到的的openid
	 * 
	 * @param openId
	 */
	private void SaveWxOpenId(String openId) {
		if (!TextUtils.isEmpty(openId)) {
			Editor edit = getPrefrences().edit();
			edit.putString("weixin_openid", openId);
			edit.commit();
		}
	}

	private void SaveWxUnionId(String unionId) {
		if (!TextUtils.isEmpty(unionId)) {
			Editor edit = getPrefrences().edit();
			edit.putString("weixin_unionid", unionId);
			edit.commit();
		}
	}

	private String getWxUnionId() {
		return getPrefrences().getString("weixin_unionid", null);
	}

	/**
	 * 保存微信用户token
	 * 
	 * @param sessionToken
	 */
	private void SaveWXSessionToken(String sessionToken) {
		if (!TextUtils.isEmpty(sessionToken)) {
			Editor edit = getPrefrences().edit();
			edit.putString("weixin_sessiontoken", sessionToken);
			edit.commit();
		}
	}

	/**
	 * 保存是否由设置界面进入,为true时为是,为false不是
	 */
	private void SaveFromState(String state) {
		// Stored as the text "true" or "false"; the unionid handler compares only against "false",
		// so a missing value behaves like "true".
		Editor edit = getPrefrences().edit();
		edit.putString("isFromSetting", state);
		edit.commit();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// After setIntent, later getIntent calls, including the intent returned with WEI_XIN,
		// refer to the new callback intent.
		setIntent(intent);
		ElongShareUtil.getInstance().wxApiHandleIntent(this, getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Auth replies branch on the transaction set when the request was sent: "userinfo",
		// "author", or anything else (including empty) for the login and settings flows.
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			if (resp.transaction != null && resp.transaction.equals("userinfo")) {
				SendAuth.Resp _resp = (SendAuth.Resp) resp;
				String code = _resp.code;
				// In userinfo mode errCode is not checked; a null code on its own ends the flow
				// with WEI_XIN.
				if (code == null) {
					Intent intent = getIntent();
					setResult(WEI_XIN, intent);
					back();
				} else
					getUserWholeInfo(code);
			} else if (resp.transaction != null && "author".equals(resp.transaction)) {
				// Both an empty code and a refusal end with result 1000; only a non-empty code
				// goes on to getAccessToken.
				if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
					// 用户同意
					String code = ((SendAuth.Resp) resp).code;
					if (TextUtils.isEmpty(code)) {
						setResult(1000, null);
						back();
					} else {
						getAccessToken(code);
					}
				} else {
					// 用户拒绝授权
					setResult(1000, null);
					back();
				}
			} else {
				// The code may be null here; treatAuth reports that as an openid error.
				String code = ((SendAuth.Resp) resp).code;
				treatAuth(code);
			}
		} else if (resp.transaction != null && "hybrid_needCallback".equals(resp.transaction)) {
			Intent intent = new Intent("wxShare_hybrid_needCallback");
			intent.setPackage(getPackageName());
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// Built from values stored by earlier auth flows; a missing value is written as
				// the text null in quotes, e.g. openId "o1", token "t1", no unionid gives
				// {"openId":"o1","accessToken":"t1","unionId":"null"}.
				String data = "{\"openId\":\"" + getWxOpenId() + "\"" + "," + "\"accessToken\":\""
						+ getWXSessionToken() + "\"" + "," + "\"unionId\":\"" + getWxUnionId()
						+ "\"}";
				// error is 0 only for ERR_OK; every other errCode sends 1 with a matching message.
				intent.putExtra("error", 0);
				intent.putExtra("data", data);
				intent.putExtra("msg", getString(R.string.errcode_success));
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				intent.putExtra("error", 1);
				intent.putExtra("msg", getString(R.string.errcode_cancel));
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				intent.putExtra("error", 1);
				intent.putExtra("msg", getString(R.string.errcode_deny));
				break;
			default:
				intent.putExtra("error", 1);
				intent.putExtra("msg", getString(R.string.errcode_unknown));
				break;
			}

			sendBroadcast(intent);
			back();
		} else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			if (resp.transaction == null) {
				back();
				return;
			}
			// Payment-share replies forward the raw errCode in a broadcast, with no toast.
			if (resp.transaction.equals(PAYMENT_SHARE_PAY_TRANSACTION)) {
				Intent intent = new Intent(PAYMENT_SHARE_PAY_RESULT_ACTION);
				intent.putExtra(PAYMENT_SHARE_PAY_RESULT_CODE, resp.errCode);
				sendBroadcast(intent);
				back();
			} else {
				String result;
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					result = getString(R.string.errcode_success);
					// The add-exp broadcast fires only for a successful share tagged
					// weixin_share_addexp while a user is logged in.
					if (resp.transaction.equals(WEIXIN_SHARE_ADD_EXP) && User.getInstance().isLogin()) {
						Intent addIntent = new Intent(WEIXIN_SHARE_ADDEXP_ACTION);
						sendBroadcast(addIntent);
					}
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					result = getString(R.string.errcode_cancel);
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					result = getString(R.string.errcode_deny);
					break;
				default:
					result = getString(R.string.errcode_unknown);
					break;
				}

				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
				back();
			}

		}
	}

	/**
	 * 根据用户同意授权返回的code，获取access_token
	 * 
	 * @param code
	 */
	private void getAccessToken(final String code) {

		// Runs on a worker thread because WXUtil.httpGet blocks; the code is exchanged for openid
		// and access_token, both are stored, and then user info is fetched or the flow ends with
		// 2000.
		new Thread() {
			@Override
			public void run() {
				String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
						+ AppConstants.WEIXIN_APPID
						+ "&secret=YOUR_WEIXIN_APP_SECRET&code="
						+ code + "&grant_type=authorization_code";

				byte[] buf = WXUtil.httpGet(url);
				// A missing or empty body posts MSG_WHAT_ERROR_OPENID, which shows a toast and
				// finishes unless getUserInfo has started.
				if (buf == null || buf.length == 0) {
					weixinLoginHandler.sendEmptyMessage(MSG_WHAT_ERROR_OPENID);
					return;
				}

				String content = new String(buf);
				if (Utils.isEmptyString(content)) {
					weixinLoginHandler.sendEmptyMessage(MSG_WHAT_ERROR_OPENID);
					return;
				}

				try {
					JSONObject json = JSONObject.parseObject(content);
					String openid = json.getString("openid");
					String access_token = json.getString("access_token");
					SaveWxOpenId(openid);
					SaveWXSessionToken(access_token);

					// 获取用户信息
					if (AppConstants.needUserInfo) {
						requestUserinfo(access_token, openid);
					} else {
						setResult(2000, null);
						back();
					}

				} catch (JSONException e) {
					System.out.println("------------------获取token发生异常-------------------"
							+ e.toString());
					weixinLoginHandler.sendEmptyMessage(MSG_WHAT_ERROR_OPENID);
					return;
				}
			}
		}.start();
	}

	private void requestUserinfo(String access_token, String openid) {
		new Thread() {
			@Override
			public void run() {
				// handled marks the one path that leaves finishing to the handler; on every other
				// outcome, exceptions included, the finally block calls back().
				boolean handled = false;
				try {
					String url = "https://api.weixin.qq.com/sns/userinfo?access_token="
							+ access_token
							+ "&openid="
							+ openid;

					byte[] buf = WXUtil.httpGet(url);
					String content = new String(buf);
					JSONObject json = JSONObject
							.parseObject(content);
					// A null parse result hands off to sendReturnMsg, which ends with WEI_XIN
					// instead of 2000 or 1000.
					if (json == null) {
						handled = true;
						sendReturnMsg();
						return;
					}
					SaveWxUserInfo(json.toJSONString());
					setResult(2000, null);
				} catch (Exception e) {
					setResult(1000, null);
				} finally {
					if (!handled) {
						back();
					}
				}
			}
		}.start();
	}

	/**
	 * 发送返回消息
	 */
	private void sendReturnMsg() {
		// Common exit for the user-info flows: the MSG_RETURN case returns WEI_XIN with the
		// current intent and finishes.
		Message msg = new Message();
		msg.what = MSG_RETURN;
		weixinLoginHandler.sendMessage(msg);
	}

	private final int MSG_RETURN = 20;
	/**
	 * Created when the activity is constructed on the main thread, so handleMessage runs there
	 * while worker threads post into it.
	 */
	private Handler weixinLoginHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Intent intent = getIntent();

			switch (msg.what) {
			// The literal 20 matches MSG_RETURN.
			case 20:
				setResult(WEI_XIN, intent);
				back();
				break;
			case MSG_WHAT_OK_OPENID: {
				String openId = (String) msg.obj;

				// Reads back the token that treatAuth saved before posting this message, so that
				// save must come first.
				getUserInfo(getWXSessionToken(), openId);
			}
				break;
			case MSG_WHAT_ERROR_OPENID:
				showToast(getString(R.string.weixin_code_warning));
				if (!isGetUnion) {
					back();
				}
				break;
			case MSG_WHAT_OK_UNIONID: {
				String unionId = (String) msg.obj;

				// Stores the unionid (skipped when null) and sets result 4 when either share flag
				// is set; only isComeFromeHongBaoShare is then cleared.
				SaveWxUnionId(unionId);
				if (WXUtil.isComeFromeHongBaoShare || WXUtil.isComeFromSendBounds) {
					setResult(4);
				}
				WXUtil.isComeFromeHongBaoShare = false;
				final String isFrom = getPrefrences().getString("isFromSetting", null);
				// Only a flow started by a pending login ("false") opens the phone-binding route,
				// and the login flag is cleared again.
				if ("false".equals(isFrom)) {
					UIRouter.getInstance().openUri(WXEntryActivity.this,RouteConfig.WXBindPhoneNoActivity.getRoutePath());
					WXSharedPreferencesTools.getInstance().setIsFromLogin(WXEntryActivity.this, false);
				}
				back();
			}
				break;
			default:
				break;
			}
		};
	};

	private void getUserInfo(final String access_token, final String openId) {
		// Set before the thread starts, so an openid error posted afterwards no longer finishes
		// the screen.
		isGetUnion = true;
		new Thread() {
			@Override
			public void run() {

				String url = "https://api.weixin.qq.com/sns/userinfo?access_token="
						+ access_token
						+ "&openid="
						+ openId;

				byte[] buf = WXUtil.httpGet(url);
				if (buf == null) {
					sendReturnMsg();
					return;
				}
				String content = new String(buf);
				JSONObject json;
				try {
					json = JSONObject.parseObject(content);
				} catch (Exception e) {
					json = null;// a body that is not JSON fails the same way as an empty one
				}
				// A parsed body saves the profile and posts its unionid, possibly null, as
				// MSG_WHAT_OK_UNIONID; a missing or unparseable body posts MSG_RETURN.
				if (json != null) {
					SaveWxUserInfo(json.toJSONString());
					String unionid = json.getString("unionid");

					Message msg = Message.obtain();
					msg.what = MSG_WHAT_OK_UNIONID;
					msg.obj = unionid;
					weixinLoginHandler.sendMessage(msg);
				} else {
					sendReturnMsg();
				}
			}
		}.start();
	}

	/**
	 * 本地已有token和openid时直接获取用户信息，否则先用code换取access_token再获取用户信息
	 * 
	 * @param code
	 */
	private void getUserWholeInfo(final String code) {
		// Every path, exceptions included, ends in sendReturnMsg, so the caller always gets
		// WEI_XIN once the profile has or has not been saved.
		new Thread() {
			@Override
			public void run() {
				try {
					String access_token = getWXSessionToken();
					String openId = getWxOpenId();

					// The stored pair is reused only when both values exist; for example, a token
					// with no openid makes the code get exchanged and both values saved again
					// before the profile request.
					if (TextUtils.isEmpty(access_token) || TextUtils.isEmpty(openId)) {
						String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
								+ appId
								+ "&secret=YOUR_WEIXIN_APP_SECRET&code="
								+ code
								+ "&grant_type=authorization_code";

						byte[] buf = WXUtil.httpGet(url);
						if (buf == null || buf.length == 0) {
							sendReturnMsg();
							return;
						}

						String result = new String(buf);

						if (TextUtils.isEmpty(result)) {
							sendReturnMsg();
							return;
						} else {
							JSONObject json = JSONObject.parseObject(result);
							String openId1 = json.getString("openid");
							SaveWxOpenId(openId1);

							String access_token1 = json.getString("access_token");
							SaveWXSessionToken(access_token1);

							buf = WXUtil.httpGet("https://api.weixin.qq.com/sns/userinfo?access_token="
									+ access_token1 + "&openid=" + openId1);
							result = new String(buf);

							if (TextUtils.isEmpty(result)) {
								sendReturnMsg();
								return;
							} else {
								json = JSONObject.parseObject(result);
								SaveWxUserInfo(result);
								String unionid = json.getString("unionid");
								if (unionid != null) {
									SaveWxUnionId(unionid);
								}
								sendReturnMsg();
							}
						}
					} else {
						String url = "https://api.weixin.qq.com/sns/userinfo?access_token="
								+ access_token
								+ "&openid="
								+ openId;

						byte[] buf = WXUtil.httpGet(url);
						String result = new String(buf);
						JSONObject json = JSONObject.parseObject(result);
						if (json == null) {
							sendReturnMsg();
						} else if (json.containsKey("errcode")) {
							// An errcode in the reply means the stored token was rejected;
							// removing only the token makes the next userinfo launch take the
							// exchange branch with a fresh code.
							getPrefrences().edit().remove("weixin_sessiontoken").commit();
							sendReturnMsg();
						} else {
							SaveWxUserInfo(json.toJSONString());
							// The raw reply, written second, replaces the re-serialized JSON saved
							// just above.
							SaveWxUserInfo(result);
							String unionid = json.getString("unionid");
							if (unionid != null) {
								SaveWxUnionId(unionid);
							}
							sendReturnMsg();
						}
					}
				} catch (Exception e) {
					sendReturnMsg();
				}
			}
		}.start();
	}

	/**
	 * Exchange for the login and settings flows: the token and openid are stored, then the flow
	 * continues directly with getUserInfo when a share flag is set and openid exists, or else
	 * through MSG_WHAT_OK_OPENID.
	 */
	private void treatAuth(final String code) {
		new Thread() {
			@Override
			public void run() {

				if (Utils.isEmptyString(code)) {
					sendGetOpenIdError();
					return;
				}

				String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
						+ AppConstants.WEIXIN_APPID
						+ "&secret=YOUR_WEIXIN_APP_SECRET&code="
						+ code + "&grant_type=authorization_code";

				byte[] buf = WXUtil.httpGet(url);
				if (buf == null || buf.length == 0) {
					sendGetOpenIdError();
					return;
				}

				String content = new String(buf);
				if (Utils.isEmptyString(content)) {
					sendGetOpenIdError();
					return;
				}

				String openid;
				try {
					JSONObject json = JSONObject.parseObject(content);
					openid = json.getString("openid");
					String access_token = json.getString("access_token");
					SaveWXSessionToken(access_token);
					SaveWxOpenId(openid);
					if ((WXUtil.isComeFromeHongBaoShare || WXUtil.isComeFromSendBounds) && openid != null) {
						getUserInfo(access_token, openid);
						return;
					}

				} catch (JSONException e) {
					sendGetOpenIdError();
					return;
				}

				// A reply that parses but has no openid ends as an openid error.
				if (openid == null) {
					sendGetOpenIdError();
					return;
				} else {
					Message msg = Message.obtain();
					msg.what = MSG_WHAT_OK_OPENID;
					msg.obj = openid;
					weixinLoginHandler.sendMessage(msg);
				}
			}

			private void sendGetOpenIdError() {
				weixinLoginHandler.sendEmptyMessage(MSG_WHAT_ERROR_OPENID);
			}
		}.start();
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Transaction and broadcast names; onResp matches the transaction and reuses the action and
	 * the result-code extra key.
	 */
	private final String PAYMENT_SHARE_PAY_TRANSACTION = "payment_share_pay_transaction";
	private final String PAYMENT_SHARE_PAY_RESULT_ACTION = "payment_share_pay_result_action";
	private final String PAYMENT_SHARE_PAY_RESULT_CODE = "share_pay_result_code";

	//分享完成后发广播
	private final String WEIXIN_SHARE_ADD_EXP = "weixin_share_addexp";
	private final String WEIXIN_SHARE_ADDEXP_ACTION = "weixin_share_addexp_action";

	@SuppressWarnings("deprecation")
	@Override
	public void back() {
		// Common exit for every flow: dialogs are dismissed before finish, and a page-back event
		// is reported.
		dismissAllDialog();
		finish();
		// 端内埋点
		EventReportTools.sendPageBackEvent(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStop() {
		dismissAllDialog();
		super.onStop();
	}
}
