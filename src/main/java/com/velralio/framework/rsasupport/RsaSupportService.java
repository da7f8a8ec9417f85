/*
 * Runs a two-request handshake that produces an AES session. Request A fetches a signed
 * negotiation key plus config, which is checked against the embedded public key. The key recovered
 * from it encrypts a fresh random 16-character AES key, and request B posts that ciphertext to get
 * back a signed session key and lifetime. Callers queue through waitForAesSesion;
 * mSessionInProcess lets only one handshake run at a time, and its outcome goes to every queued
 * listener before the list and all pending timeouts are cleared. A persisted server whitelist and
 * blacklist decide, through isNeedAesSession, which actions need a session.
 */
package com.velralio.framework.rsasupport;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.framework.net.driver.IRequestDriver;
import com.velralio.framework.net.driver.NetFrameworkManager;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.process.Base64;
import com.velralio.framework.netmid.process.BaseProcess;
import com.velralio.framework.netmid.process.HttpHeader;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RsaSupportService {

	private static final String TAG = "AesSupportService";

	/** 会话过期时间错误吗 */
	public static final String ERRORCODE_SESSIONKEY_EXPIRED = "799";

	/** RsaSupportService服务正常返回状态 */
	private static final String STATUS_OK = "OK";

	/**
	 * 服务器公钥
	 */
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD140madu68vjvedGNvo+xrEzk1\n"
			+ "gYlRzfdLtQOljCsXs/8cJ986h0+UdybhZIsVrstzdkYrLwd2IAiMZjaYcbn/Eir+\n"
			+ "3T22lJ+ncfWOBFIi2B9A2EziCQlMhgGiasPMmxpNXrlASXRW8gQUgwKiX20i8s0Q\n"
			+ "Wb5lNVF/FVLYB/IBuQIDAQAB";

	/** 协商结果默认有效期：30分钟 */
	private static final long SESSIONKEY_EXPIRED_DEFAULT_TIME = 1800000;

	// 10个数字，52个大小写字母
	private static final String AESKEY_RANDOMCHARSET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	// aesKey 长度
	private static final int AESKEY_LENGTH = 16;

	/** 协商配置文件的名字 */
	private static final String NEGOCONFIG_SPNAME = "nego_config";

	/** 协商配置文件内negoversion */
	private static final String NEGOCONFIG_KEY_NEGOVERSION = "nego_version";

	/** 协商配置文件内whitelist */
	private static final String NEGOCONFIG_KEY_WHITELIST = "whitelist";

	/** 协商配置文件内blacklist */
	private static final String NEGOCONFIG_KEY_BLACKLIST = "blacklist";

	private String BASE_URL = "http://mobile-api.example/";

	private String URL_A = "commu/a?protocolName=ETLSv1.0";

	private String URL_B = "commu/b";

	private String[] whitelist, blacklist;

	/**
	 * True from the moment request A is started until onSessionAvailable or onSessionFailed resets
	 * it; while true, further callers only join the listener list.
	 */
	private boolean mSessionInProcess = false;

	/**
	 * Copy-on-write so the loops in onSessionAvailable and onSessionFailed can iterate while the
	 * timeout handler removes entries.
	 */
	private List<AesSessionListener> mSessionListeners = new CopyOnWriteArrayList<RsaSupportService.AesSessionListener>();

	private AesSession mAesSession;
	/**
	 * Handshake state shared between the A and B steps: aesKey is the plain random key, aesString
	 * its encrypted Base64 form posted in request B.
	 */
	private String aesString, aesKey;

	public interface AesSessionListener {
		void onSessionSuccess(AesSession session);

		void onSessionFail();

		void onSessionInprogress();

		void onSessionTimeout();
	}

	/**
	 * NetConfig must already hold a Context, because initNegoConfig reads SharedPreferences here.
	 */
	public RsaSupportService() {
		initNegoConfig();
		/**
		 * 超时，在session协商获取到之后，会清除所有消息。
		 */
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Each timeout message carries its own listener as obj, so only that caller times
				// out; removing it keeps it from also getting success or failure later, while the
				// handshake itself keeps running.
				if (msg.obj instanceof AesSessionListener) {
					((AesSessionListener) msg.obj).onSessionTimeout();
					mSessionListeners.remove(msg.obj);
				}
			}
		};
	}

	Handler mHandler;

	public void waitForAesSesion(AesSessionListener aesSessionListener,
			long timeout) {
		// The listener is added before the handshake starts so a result arriving quickly still
		// reaches it; timeout of zero or less means it waits without a timeout.
		mSessionListeners.add(aesSessionListener);
		if (timeout > 0) {
			Message msg = mHandler.obtainMessage(0, aesSessionListener);
			mHandler.sendMessageDelayed(msg, timeout);
		}
		aesSessionListener.onSessionInprogress();
		updateAesSessionKey();
	}

	public void updateAesSessionKey() {
		if (!mSessionInProcess) {
			mSessionInProcess = true;
			getRequestA();
		}
	}

	private BaseRequestOption getRequestAOption() {
		BaseRequestOption reqOpA = new BaseRequestOption();
		reqOpA.setUrl(getURL_A());
		reqOpA.setMethod(0);

		Map<String, String> reqOpAHeader = getHttpHeader();
		// Sends the stored config version, -1 when none is saved yet.
		reqOpAHeader.put("negoversion", getNegoVersion() + "");
		reqOpA.setHttpHeader(reqOpAHeader);
		reqOpA.setQueneLev(BaseRequestOption.QUEUE_LEVEL_FORGROUND);
		reqOpA.setAesNecessary(false);
		return reqOpA;
	}

	private BaseRequestOption getRequestBOption(String aesString) {
		BaseRequestOption reqOptionB = new BaseRequestOption();
		reqOptionB.setUrl(getURL_B());
		reqOptionB.setMethod(1);
		reqOptionB.setHttpHeader(getHttpHeader());
		reqOptionB.setQueneLev(BaseRequestOption.QUEUE_LEVEL_FORGROUND);
		// The encrypted key goes as a URL-encoded form field named commuKey.
		reqOptionB.setPostData(("commuKey=" + URLEncoder.encode(aesString))
				.getBytes());
		reqOptionB.setAesNecessary(false);
		return reqOptionB;
	}

	private void getRequestA() {
		IRequest requestA;
		try {
			requestA = NetFrameworkManager.getInstance().getRequestDriver()
					.getRequest(getRequestAOption(), new INetworkCallback() {

						@Override
						public void onReady(IRequest request) {
						}

						@Override
						public void onPost(IRequest request, byte[] t) {
							handleRequestAResponse(t);
						}

						@Override
						public void onError(IRequest request, NetFrameworkError ex) {
							onSessionFailed("RequestA onError. eCode="
									+ ex.getErrorCode() + " eMsg:"
									+ ex.getMessage(), false);
						}

						@Override
						public void onDoing(IRequest request) {
						}

						@Override
						public void onCancel(IRequest request) {
							// Network errors and cancels pass send=false, so they are never
							// reported to LogWriter, only to listeners.
							onSessionFailed("RequestB canceled.", false);
						}
					});
			requestA.execute();
		} catch (Exception e) {
			LogWriter.logException("RsaSupportService", 3, e);
			onSessionFailed("RequestA create or execute error.", false);
		}
	}

	private void handleRequestAResponse(byte[] data) {
		String respA = null;
		String negoKey, sign;
		try {
			// The inner catch returns so request B is only built once aesString is set; the outer
			// catch covers failures thrown while starting request B.
			try {
				respA = new String(data);
				JSONObject jRespA = JSON.parseObject(respA);

				negoKey = jRespA.getString("negoKey");
				sign = jRespA.getString("sign");
				// 存储协商配置信息
				saveNegoConfig(jRespA);

				// 校验A过程的返回签名
				byte[] byteNegokey = Base64.decode(negoKey);
				// The signature is checked over the Base64-decoded negoKey bytes, not over the
				// string.
				if (!RSACoder.verify(byteNegokey, PUBLIC_KEY, sign)) {
					onSessionFailed("negoKey verify false. RespA=" + respA);
					return;
				}

				// 通过公钥解密，获取X1
				byte[] x1_b = RSACoder.decryptByPublicKey(byteNegokey, PUBLIC_KEY);

				aesKey = getRandomAesKey(AESKEY_LENGTH);

				// x1为加密函数的密钥，进行解密；详解协议，加密aeskey!
				byte[] aes_key_with_x1 = RSACoder.encryptByPublicKey(
						aesKey.getBytes(), RSACoder.encryptBASE64(x1_b));

				// 将加密后数据转base64
				aesString = Base64.encode(aes_key_with_x1);

			} catch (Exception e) {
				onSessionFailed("handle respA error. RespA=" + respA, e);
				return;
			}
			getRequestB();
		} catch (Exception e) {
			onSessionFailed("Session Failed.", e);
		}

	}

	private void getRequestB() {

		IRequestDriver driver = NetFrameworkManager.getInstance()
				.getRequestDriver();
		IRequest requestB;
		try {
			requestB = driver.getRequest(getRequestBOption(aesString), new INetworkCallback() {

				@Override
				public void onReady(IRequest request) {
				}

				@Override
				public void onDoing(IRequest request) {
				}

				@Override
				public void onPost(IRequest request, byte[] t) {
					handleReuqestBResponse(t);
				}

				@Override
				public void onCancel(IRequest request) {
					onSessionFailed("RequestB canceled.", false);
				}

				@Override
				public void onError(IRequest request, NetFrameworkError ex) {
					onSessionFailed("RequestB onError. eCode="
							+ ex.getErrorCode() + " eMsg:" + ex.getMessage(), false);
				}

			});
			requestB.execute();
		} catch (Exception e) {
			LogWriter.logException("RsaSupportService", 3, e);
			onSessionFailed("RequestB create or execute error.", false);
		}
	}

	private void handleReuqestBResponse(byte[] data) {

		String respB = null;
		String status = null, sessionkey, expiredTime, sign_b;
		try {
			respB = new String(data);
			JSONObject jRespB = JSON.parseObject(respB);

			status = jRespB.getString("status");
			sessionkey = jRespB.getString("sessionkey");
			sign_b = jRespB.getString("sign");
			expiredTime = jRespB.getString("expiredTime");
			if (STATUS_OK.equals(status)) {

				// 校验B过程的返回签名
				byte[] byteSessionKey = Base64.decode(sessionkey);
				if (!RSACoder.verify(byteSessionKey, PUBLIC_KEY, sign_b)) {
					onSessionFailed("sessionkey verify failed. RespB=" + respB);
					return;
				}

				// The server gives seconds: "600" becomes 600000 ms. A missing or non-numeric
				// value makes parseLong throw, and the 30-minute default is kept.
				long expiredTimeMillons = SESSIONKEY_EXPIRED_DEFAULT_TIME;
				try {
					expiredTimeMillons = Long.parseLong(expiredTime) * 1000;
				} catch (Exception e) {
				}

				onSessionAvailable(aesKey, sessionkey, expiredTimeMillons);
			} else {
				onSessionFailed("Status Error. STATUS=" + status);
			}
		} catch (Exception e) {
			onSessionFailed("handle respB error. RespB=" + respB, e);
		}
	}

	private void onSessionAvailable(String aesKey, String sessionKey,
			long expiredTime) {
		// A zero or negative lifetime, e.g. expiredTime "0", is rejected here as a failed session.
		if (TextUtils.isEmpty(aesKey) || TextUtils.isEmpty(sessionKey)
				|| expiredTime <= 0) {
			onSessionFailed("create session error:{aesKey=" + aesKey
					+ ",sessionKey=" + sessionKey + ",expiredTime="
					+ expiredTime + "}");
			return;
		}

		mAesSession = new AesSession(aesKey, sessionKey, expiredTime);
		mSessionInProcess = false;
		for (AesSessionListener listener : this.mSessionListeners) {
			listener.onSessionSuccess(mAesSession);
		}
		// Clears the timeouts of every waiting listener at once, since all of them have just been
		// answered.
		this.mHandler.removeCallbacksAndMessages(null);
		this.mSessionListeners.clear();
	}

	/**
	 * Builds the key from 62 characters; 16 draws give a 16-byte ASCII key for encryption.
	 */
	private String getRandomAesKey(int AESKEY_LENGTH) {

		StringBuilder sb = new StringBuilder(AESKEY_LENGTH);
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < AESKEY_LENGTH; i++) {
			sb.append(AESKEY_RANDOMCHARSET.charAt(random
					.nextInt(AESKEY_RANDOMCHARSET.length())));
		}
		return sb.toString();
	}

	private void onSessionFailed(String errorMsg) {
		onSessionFailed(errorMsg, null, true);
	}

	private void onSessionFailed(String errorMsg, Exception e) {
		onSessionFailed(errorMsg, e, true);
	}

	private void onSessionFailed(String errorMsg, boolean send) {
		onSessionFailed(errorMsg, null, send);
	}

	/**
	 * Resets mSessionInProcess first so the next updateAesSessionKey starts a new handshake;
	 * errors are logged only when send is true and the network is ready.
	 */
	private void onSessionFailed(String errorMsg, Exception e, boolean send) {
		mSessionInProcess = false;
		if (send) {
			if (NetUtils.isNetworkReady(NetConfig.getContext())) {
				LogWriter.logException(
						TAG,
						0,
						e == null ? new RsaSupportException(errorMsg)
								: new RsaSupportException(errorMsg, e));
			}
		}

		for (AesSessionListener listener : this.mSessionListeners) {
			listener.onSessionFail();
		}
		this.mHandler.removeCallbacksAndMessages(null);
		this.mSessionListeners.clear();
	}

	/**
	 * 获取当前的session
	 * 
	 */
	public AesSession getAesSession() {
		// Returns the last session even if it has expired or been marked unavailable; callers
		// check it with AesSession.isAesSessionAvailable.
		return mAesSession;
	}

	private Map<String, String> getHttpHeader() {
		// A new map is filled, so adding negoversion or DeviceId does not change the shared header
		// map.
		Map<String, String> headers = new LinkedHashMap<String, String>();
		headers.putAll(HttpHeader.getHttpHeader());
		headers.put("DeviceId", BaseProcess.getDeviceId());
		return headers;
	}

	/**
	 * 获取协商配置的版本号
	 */
	private int getNegoVersion() {
		Context mContext = NetConfig.getContext();
		SharedPreferences sp = mContext.getSharedPreferences(NEGOCONFIG_SPNAME,
				Context.MODE_PRIVATE);
		return sp.getInt(NEGOCONFIG_KEY_NEGOVERSION, -1);
	}

	/**
	 * 协商配置信息存储到本地
	 * 
	 * @param respNegoConfig
	 */
	private void saveNegoConfig(JSONObject respNegoConfig) {
		try {
			// A missing negoversion throws here and is only logged, skipping the reload below; the
			// handshake still continues.
			int negoVersion = Integer.valueOf(respNegoConfig
					.getString("negoversion"));
			// Lists are only replaced when the server version is newer; a newer response without a
			// list key deletes that stored list.
			if (negoVersion > getNegoVersion()) {
				Context mContext = NetConfig.getContext();
				SharedPreferences sp = mContext.getSharedPreferences(
						NEGOCONFIG_SPNAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt(NEGOCONFIG_KEY_NEGOVERSION, negoVersion);
				if (respNegoConfig.containsKey(NEGOCONFIG_KEY_WHITELIST)) {
					editor.putString(NEGOCONFIG_KEY_WHITELIST,
							respNegoConfig.getString(NEGOCONFIG_KEY_WHITELIST));
				} else {
					editor.remove(NEGOCONFIG_KEY_WHITELIST);
				}

				if (respNegoConfig.containsKey(NEGOCONFIG_KEY_BLACKLIST)) {
					editor.putString(NEGOCONFIG_KEY_BLACKLIST,
							respNegoConfig.getString(NEGOCONFIG_KEY_BLACKLIST));
				} else {
					editor.remove(NEGOCONFIG_KEY_BLACKLIST);
				}
				editor.commit();
			}
			initNegoConfig();
		} catch (Exception e) {
			LogWriter.logException(TAG, 0,
					new RsaSupportException("saveNegoConfig error", e));
		}
	}

	/**
	 * 从本地读取协商配置信息
	 */
	private void initNegoConfig() {
		Context mContext = NetConfig.getContext();
		SharedPreferences sp = mContext.getSharedPreferences(NEGOCONFIG_SPNAME,
				Context.MODE_PRIVATE);
		String whitelistString = sp
				.getString(NEGOCONFIG_KEY_WHITELIST, null);
		if (!TextUtils.isEmpty(whitelistString)) {
			whitelist = whitelistString.replace("[", "").replace("]", "")
					.replace("\"", "").split(",");
		} else {
			whitelist = null;
		}

		String blacklistString = sp
				.getString(NEGOCONFIG_KEY_BLACKLIST, null);
		if (!TextUtils.isEmpty(blacklistString)) {
			blacklist = blacklistString.replace("[", "").replace("]", "")
					.replace("\"", "").split(",");
		} else {
			blacklist = null;
		}
	}

	/**
	 * 清除内存和本地的黑白名单配置
	 */
	public void clearNegoConfig() {
		whitelist = null;
		blacklist = null;
		Context mContext = NetConfig.getContext();
		SharedPreferences sp = mContext.getSharedPreferences(NEGOCONFIG_SPNAME,
				Context.MODE_PRIVATE);
		// nego_version is kept, so new lists arrive only once the server sends a higher version.
		sp.edit().remove(NEGOCONFIG_KEY_WHITELIST)
				.remove(NEGOCONFIG_KEY_BLACKLIST).commit();
	}

	/**
	 * 根据黑白名单检查是否需要做aes协商
	 * 
	 * @param action
	 */
	public boolean isNeedAesSession(String action) {
		// The blacklist wins over the whitelist, and with no whitelist nothing needs a session.
		if (TextUtils.isEmpty(action)) {
			return false;
		}
		// 先检查黑名单
		if (blacklist != null && blacklist.length > 0) {
			for (String black : blacklist) {
				if (black != null && black.length() > 0 && black.charAt(0) != '/') {
					black = "/" + black;
				}
				// 黑名单包含*号的去掉
				if (action.contains(black.replace("*", ""))) {
					return false;
				}
			}
		}

		// 检查白名单
		if (whitelist != null && whitelist.length > 0) {
			for (String white : whitelist) {
				if (white != null && white.length() > 0 && white.charAt(0) != '/') {
					white = "/" + white;
				}
				// 白名单包含*号的去掉
				if (action.contains(white.replace("*", ""))) {
					return true;
				}
			}
		} else {
			return false;
		}

		return false;
	}

	public String getURL_A() {
		return BASE_URL + URL_A;
	}

	public String getURL_B() {
		return BASE_URL + URL_B;
	}

	public void setBASE_URL(String baseUrl) {
		this.BASE_URL = baseUrl;
	}


	/**
	 * Holds the negotiated keys with a lifetime in milliseconds counted from construction.
	 */
	public static class AesSession {

		private String aesKey;

		private String sessionKey;

		private long expiredTime;

		private long createTimeStamp;

		private boolean isAvailable = true;

		public AesSession(String aesKey, String sessionKey, long expiredTime) {
			this.aesKey = aesKey;
			this.sessionKey = sessionKey;
			this.expiredTime = expiredTime;
			this.createTimeStamp = System.currentTimeMillis();
		}

		/**
		 * Session must not be null. With expiredTime 600000 created at T, it is available at
		 * T+599999 and not at T+600000; setAvailable(false) ends it early.
		 */
		public static boolean isAesSessionAvailable(AesSession session) {
			return session.isAvailable && System.currentTimeMillis() -
					session.createTimeStamp < session.expiredTime;
		}

		public String getAesKey() {
			return aesKey;
		}

		public String getSessionKey() {
			return sessionKey;
		}

		public long getExpiredTime() {
			return expiredTime;
		}

		public void setAvailable(boolean available) {
			isAvailable = available;
		}

		@Override
		public String toString() {
			return "AesSession [aesKey=" + aesKey + ", sessionKey=" + sessionKey + ", expiredTime="
					+ expiredTime + ", createTimeStamp=" + createTimeStamp + ", isAvailable="
					+ isAvailable + "]";
		}

	}
}
