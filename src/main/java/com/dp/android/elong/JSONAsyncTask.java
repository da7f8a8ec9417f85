/*
 * Runs one form-encoded JSON request off the main thread through BaseAsyncTask. execTask builds
 * and starts the task, onPreExecute may show the host's loading dialog, doInBackground turns
 * params into a JSONObject and calls the static request, and onPostExecute or onCancelled
 * dismisses that dialog before the base class reports to the listener. JSONHttpJavaThread also
 * calls request directly. request catches its failures and returns them as an error object built
 * by error.
 */
package com.dp.android.elong;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.infrastructure.concurrent.AsyncExecutable;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;
import com.velralio.infrastructure.concurrent.ICustomDialog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * A JSON request of the host's older services: the action's address is url + action, the public
 * "Header" goes out as HTTP headers and the rest as the form field "req" (in the query when
 * "isGetRequest" is set). The result handed to the listener is the reply object, or an object
 * with "jsonHelperError" and "jsonHelperErrorCode" (0 network, 1 server, 2 unreadable reply).
 */
public class JSONAsyncTask extends BaseAsyncTask {

	private static final String TAG = "JSONAsyncTask";

	/** Dialog flag: show the screen's loading dialog while the request runs. */
	public static final int FLAG_SHOW_LOADING = 1;

	/**
	 * Values of "jsonHelperErrorCode" in the object that error builds.
	 */
	public static final int ERROR_NETWORK = 0;
	public static final int ERROR_SERVER = 1;
	public static final int ERROR_PARSE = 2;

	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 20000;

	private final Object host;
	private final String url;
	private final String action;
	private final Object params;
	private final int dialogFlags;
	private final boolean compress;
	/**
	 * Set only when onPreExecute took the host's dialog; dismissLoading clears it so a later
	 * dismiss finds nothing.
	 */
	private ICustomDialog loadingDialog;

	private JSONAsyncTask(Object host, int id, String url, String action, Object params,
			BaseAsyncTaskListener listener, int type, int dialogFlags, boolean compress) {
		super(id, type, listener);
		this.host = host;
		this.url = url;
		this.action = action;
		this.params = params;
		this.dialogFlags = dialogFlags;
		this.compress = compress;
	}

	public static JSONAsyncTask execTask(Object host, int id, String url, String action,
			Object params, BaseAsyncTaskListener listener, int type, int dialogFlags) {
		// Without compress no "Accept-Encoding: gzip" header is sent, though a gzip reply is still
		// unpacked by sniffing its first bytes.
		return execTask(host, id, url, action, params, listener, type, dialogFlags, false);
	}

	/**
	 * Starts the request at once; the returned task can be cancelled.
	 */
	public static JSONAsyncTask execTask(Object host, int id, String url, String action,
			Object params, BaseAsyncTaskListener listener, int type, int dialogFlags,
			boolean compress) {
		JSONAsyncTask task = new JSONAsyncTask(host, id, url, action, params, listener, type,
				dialogFlags, compress);
		task.execute();
		return task;
	}

	@Override
	protected void onPreExecute() {
		// A dialog needs both the flag bit and a host that implements AsyncExecutable; any other
		// host runs without one.
		if ((dialogFlags & FLAG_SHOW_LOADING) != 0 && host instanceof AsyncExecutable) {
			loadingDialog = ((AsyncExecutable) host).getLoadingDialog();
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... args) {
		// Any other params type is turned into a JSONObject by fastjson first.
		JSONObject json = params instanceof JSONObject ? (JSONObject) params
				: (JSONObject) JSON.toJSON(params);
		return request(url, action, json, compress);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Dismissed before the base class passes the result on, so the listener never sees the
		// dialog still up.
		dismissLoading();
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		dismissLoading();
		super.onCancelled();
	}

	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	static JSONObject error(int code) {
		JSONObject obj = new JSONObject();
		obj.put("jsonHelperError", true);
		obj.put("jsonHelperErrorCode", code);
		return obj;
	}

	/**
	 * Sends the request and reads the reply; see the class comment for the wire form.
	 */
	static JSONObject request(String url, String action, JSONObject params, boolean compress) {
		HttpURLConnection conn = null;
		try {
			// Works on a clone so removing the control keys leaves the caller's object intact;
			// null params send an empty object "{}".
			JSONObject body = params == null ? new JSONObject() : params.clone();
			JSONObject header = body.getJSONObject("Header");
			boolean isGet = body.getBooleanValue("isGetRequest");
			// These keys steer the request or are sent as headers, so they are taken out of the
			// "req" payload.
			body.remove("Header");
			body.remove("isNewJavaApi");
			body.remove("isGetRequest");
			body.remove("Key");
			// E.g. the body {"a":1} becomes req=%7B%22a%22%3A1%7D.
			String req = "req=" + URLEncoder.encode(body.toJSONString(), "UTF-8");
			String address = url + (action == null ? "" : action);
			if (isGet) {
				// Joins with "&" when the address already has a query, e.g. "x?v=1" gives
				// "x?v=1&req=…".
				address += (address.contains("?") ? "&" : "?") + req;
			}
			conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (header != null) {
				for (Map.Entry<String, Object> e : header.entrySet()) {
					// Null header values are skipped; every other value is sent as its
					// String.valueOf text.
					if (e.getValue() != null) {
						conn.setRequestProperty(e.getKey(), String.valueOf(e.getValue()));
					}
				}
			}
			if (compress) {
				conn.setRequestProperty("Accept-Encoding", "gzip");
			}
			if (!isGet) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(req.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			// Any status other than 200 gives the server error without reading the body.
			if (code != HttpURLConnection.HTTP_OK) {
				return error(ERROR_SERVER);
			}
			InputStream in = new BufferedInputStream(conn.getInputStream());
			// The services gzip their replies, with or without saying so in a header.
			in.mark(2);
			int b0 = in.read();
			int b1 = in.read();
			in.reset();
			if (b0 == 0x1f && b1 == 0x8b) {
				in = new GZIPInputStream(in);
			}
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buffer.write(b, 0, n);
			}
			in.close();
			String text = new String(buffer.toByteArray(), "UTF-8");
			if (TextUtils.isEmpty(text)) {
				return error(ERROR_PARSE);
			}
			try {
				JSONObject reply = JSON.parseObject(text);
				// A reply that parses to null, or that is not a JSON object and so throws, counts
				// as unreadable.
				return reply == null ? error(ERROR_PARSE) : reply;
			} catch (Exception e) {
				return error(ERROR_PARSE);
			}
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
			return error(ERROR_NETWORK);
		} finally {
			// Runs on every path, including the early error returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
