/*
 * Exchanges a WeChat sign-in code for an openid on a background thread and reports it to a
 * listener. doInBackground builds the oauth2 access_token URL from the code, performs a request
 * with 10-second timeouts and returns the UTF-8 body, or null on an empty code, a non-200 status
 * or an I/O failure. onPostExecute runs on the main thread, parses the body as JSON and calls
 * onSuccess with "openid" when present, otherwise onFail with errcode and errmsg; a null body
 * gives onFail(0, null). The listener is held weakly, so one that has been collected receives
 * nothing.
 */
package com.velralio.android.youfang.wxapi;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WxAccessTokenTask extends AsyncTask<String, String, String> {
	/**
	 * Setting (system property) that points the WeChat sign-in service at another host, e.g. a
	 * local server ("http://127.0.0.1:8081/", with the trailing slash).
	 */
	public static final String API_URL_PROPERTY = "wechat.api.url";

	/**
	 * Weak so a pending request does not keep the listener, such as a screen, from being
	 * collected.
	 */
	private WeakReference<GetOpenIdListener> weakReference;

	public WxAccessTokenTask(GetOpenIdListener getTokenListener) {
		weakReference = new WeakReference<GetOpenIdListener>(getTokenListener);
	}

	@Override
	protected String doInBackground(String... params) {
		String code = null;
		
		// The code is the first parameter; an empty or null code returns null at once, which ends
		// in onFail(0, null).
		if (!TextUtils.isEmpty(params[0])) {
			code = params[0];
		}else{
			return null;
		}
		
		String mUrl = System.getProperty(API_URL_PROPERTY, "https://api.weixin.qq.com/") + "sns/oauth2/access_token?appid="
				+ "YOUR_WX_APP_ID"
				+ "&secret="
				+ "YOUR_WX_APP_SECRET"
				+ "&code="
				+ code + "&grant_type=authorization_code";
		
		HttpURLConnection httpConnection = null;
		try {
			URL url = new URL(mUrl);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setConnectTimeout(10000);
			httpConnection.setReadTimeout(10000);
			
			// Any status other than 200 skips the read and falls through to return null.
			if (HttpURLConnection.HTTP_OK == httpConnection.getResponseCode()) {
				InputStream is = httpConnection.getInputStream();
				
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				
				byte[] buffer = new byte[1024];
				// Reads 1024-byte chunks until read returns -1, then returns the whole body; the
				// finally block still disconnects.
				while (true) {
					int len = is.read(buffer);
					if (-1 != len) {
						byteArrayOutputStream.write(buffer, 0, len);
						byteArrayOutputStream.flush();
					}else{
						return byteArrayOutputStream.toString("utf-8");
					}
				}
			}
		} catch (MalformedURLException e) {
			
		} catch (IOException e) {

		}finally{
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (!TextUtils.isEmpty(result)) {
			JSONObject jsonObject = JSON.parseObject(result);
			// Success is decided by a substring test on the raw text, so any body containing
			// "openid" is treated as success.
			if(result.contains("openid")){
				GetOpenIdListener getTokenListener = weakReference.get();
				if (getTokenListener != null) {
					getTokenListener.onSuccess(jsonObject.getString("openid"));
				}
			}else{
				GetOpenIdListener getTokenListener = weakReference.get();
				if (getTokenListener != null) {
					getTokenListener.onFail(jsonObject.getInteger("errcode"), jsonObject.getString("errmsg"));
				}
			}
		} else {
			GetOpenIdListener getTokenListener = weakReference.get();
			if (getTokenListener != null) {
				getTokenListener.onFail(0, null);
			}
		}

	}

	/**
	 * Both callbacks are invoked from onPostExecute, on the main thread.
	 */
	public interface GetOpenIdListener {

		public void onSuccess(String openId);

		public void onFail(int errCode, String errMsg);
	}
}
