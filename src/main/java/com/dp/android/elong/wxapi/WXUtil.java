package com.dp.android.elong.wxapi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.R;
import com.dp.android.elong.crash.LogWriter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * WeChat helpers of the host: the sign-in request, the red-packet share and plain GETs of the
 * WeChat web API.
 */
public class WXUtil {

	private static final String TAG = "WXUtil";

	/** Set while a share comes from sending red packets. */
	public static boolean isComeFromSendBounds = false;

	/** Set while a red-packet share runs. */
	public static boolean isComeFromeHongBaoShare = false;

	/**
	 * The body of a GET, null when it failed.
	 */
	public static byte[] httpGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				out.write(b, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Asks WeChat to sign the user in; the answer comes to WXEntryActivity.
	 */
	public static boolean Outhor(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.WEIXIN_APPID, true);
		api.registerApp(AppConstants.WEIXIN_APPID);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "elong_login";
		return api.sendReq(req);
	}

	/**
	 * Lets the user send a web page to a WeChat chat or the moments. The param is the page's JSON
	 * ("link" or "url", "title", "desc"); the web client that asked is kept by the caller.
	 */
	public static void shareHongbaoToWeiXinDialog(final Context context, String param, Object webViewClient) {
		final JSONObject share;
		try {
			share = JSON.parseObject(param);
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
			return;
		}
		if (share == null) {
			return;
		}
		isComeFromeHongBaoShare = true;
		final String link = share.containsKey("link") ? share.getString("link") : share.getString("url");
		new AlertDialog.Builder(context)
				.setItems(new String[] {"微信好友", "微信朋友圈"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ElongShareUtil.getInstance().shareWeb2WX(context,
								which == 0 ? ElongShareWXType.SHARE_2_SESSION
										: ElongShareWXType.SHARE_2_CIRCLE_OF_FRIENDS,
								link, share.getString("title"), share.getString("desc"),
								R.drawable.need_shared_icon);
					}
				}).show();
	}
}
