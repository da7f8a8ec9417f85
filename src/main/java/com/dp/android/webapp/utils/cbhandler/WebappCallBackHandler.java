/*
 * Sends replies from native code to the page and tracks callbacks for activity results. cbToH5
 * wraps plugin and tag names, data, tagname and an optional stop flag into a CBObject. It
 * serialises the object to JSON, URL-encodes it, and posts a call to the page's ntvCB bridge
 * function onto a Handler. addResultCallBack issues request codes mapped to callbacks, and
 * webappCallback later dispatches and removes each one. The class also keeps de-duplicated lists
 * of view handlers and destroy handlers.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import com.dp.android.webapp.WebappCache;
import com.dp.android.webapp.entity.base.BaseParamsObject;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.base.cbdata.CBObject;
import com.dp.android.webapp.entity.base.cbdata.CBParamsObject;
import com.dp.android.webapp.entity.base.cbdata.JsonHelper;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.utils.handler.IDestroyHandler;
import com.dp.android.webapp.utils.handler.IH5ViewHandler;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * webapp回调方法
 */
public class WebappCallBackHandler extends ServiceWebappPlugin {

	public WebappCallBackHandler(IWebapp iWebapp) {
		super(iWebapp);
	}

	/**
	 * Keyed by request code; an entry is removed the first time its result is dispatched.
	 */
	private HashMap<Integer, IWebappResultCallBack> mapResultCallBack = new HashMap<Integer, IWebappResultCallBack>();
	/**
	 * A rolling counter kept between 0 and 199 by addResultCallBack.
	 */
	private int baseReqCode = 0;

	private ArrayList<IH5ViewHandler> listH5ViewHandler = new ArrayList<IH5ViewHandler>();
	private ArrayList<IDestroyHandler> listDestroyHandler = new ArrayList<IDestroyHandler>();
	/**
	 * A Handler built with no argument is bound to the looper of the thread that creates this
	 * object, so the script runs on that thread.
	 */
	Handler mHandler = new Handler();

	/**
	 * Sends a reply with no stop flag and no bridge info.
	 */
	public void cbToH5(String cbPluginName, String cbTagName, String tagname,
			String cbData) {
		cbToH5(cbPluginName, cbTagName, tagname, cbData, null);
	}

	public void cbToH5(String cbPluginName, String cbTagName, String tagname,
			String cbData, String isStop) {
		cbToH5(cbPluginName, cbTagName, tagname, cbData, isStop, null);
	}

	public void cbToH5(String cbPluginName, String cbTagName, String tagname,
			final String cbData, String isStop, Object bridgeInfo) {
		final CBObject cb = new CBObject();
		cb.pluginname = cbPluginName;
		cb.tagname = cbTagName;
		// Data and tagname are set together, so if only one is non-empty the other is copied as it
		// is. With data, tagname and isStop all empty, param stays null.
		if (!TextUtils.isEmpty(cbData) || !TextUtils.isEmpty(tagname)) {
			if (cb.param == null) {
				cb.param = new CBParamsObject();
			}
			cb.param.CBData = cbData;
			cb.param.tagname = tagname;
		}
		if (!TextUtils.isEmpty(isStop)) {
			if (cb.param == null) {
				cb.param = new CBParamsObject();
			}
			cb.param.isStop = isStop;
		}
		final String params = JsonHelper.getInstance().toJson(cb);
		// Nothing is queued when the activity is finishing, so that reply is dropped.
		if (!iWebapp.getWebappActivity().isFinishing()) {
			try {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							LogUtil.i("jsbridget","==params==="+cbData);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
								// URLEncoder writes spaces as '+', which are rewritten to %20; for
								// example, "b c" travels as "b%20c". The encoded text has no
								// quotes, so it cannot end the double-quoted argument early. On
								// systems below KitKat no script is run.
								iWebapp.getWebView().evaluateJavascript("javascript:window._tc_bridge_public && window._tc_bridge_public.ntvCB && window._tc_bridge_public.ntvCB (\""
										+ URLEncoder.encode(params, "UTF-8")
										.replaceAll("\\+", "%20") + "\")",
										new ValueCallback<String>() {
											@Override
											public void onReceiveValue(String value) {
												LogUtil.i("jsbridget","=evaluateJavascript="+value);
											}
										});
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns true only when a callback was registered for this code. The entry is removed before
	 * the callback runs, so each callback fires at most once.
	 */
	public boolean webappCallback(int requestCode, int resultCode, Intent data) {
		boolean ret = false;
		IWebappResultCallBack iWebappCB = mapResultCallBack.get(requestCode);
		if (iWebappCB != null) {
			mapResultCallBack.remove(requestCode);
			iWebappCB.onWebappResult(requestCode, resultCode, data);
			ret = true;
		}
		return ret;
	}

	public int addResultCallBack(IWebappResultCallBack iWebappCB) {
		// Codes go from 1301 to 1499, then 1300 when the counter wraps to 0, so a code is reused
		// after 200 allocations.
		baseReqCode = (++baseReqCode) % 200;
		int reqCode = 1300 + baseReqCode;

		// A clash is only logged; the put below replaces the older callback.
		if (mapResultCallBack.containsKey(reqCode)) {
			Log.i("wrn webapp", "err reqcode" + reqCode);
		}
		// A null callback still gets a code, but nothing is stored for it.
		if (iWebappCB != null) {
			if (!TextUtils.isEmpty(iWebapp
					.getIHandlerProxy().getMark())) {
				// The page mark is recorded per code in the shared WebappCache map, and only when
				// the mark is non-empty.
				WebappCache.mapWebappReqCode.put(reqCode, iWebapp
						.getIHandlerProxy().getMark());
			}
			mapResultCallBack.put(reqCode, iWebappCB);
		}
		return reqCode;
	}

	public interface IWebappResultCallBack {
		void onWebappResult(int requestCode, int resultCode, Intent intent);
	}

	/**
	 * Null and already-present handlers are ignored, so each handler appears at most once.
	 */
	public void addIH5ViewHandler(IH5ViewHandler iH5ViewHandler) {
		if (iH5ViewHandler != null) {
			if (!listH5ViewHandler.contains(iH5ViewHandler)) {
				listH5ViewHandler.add(iH5ViewHandler);
			}
		}
	}

	public void removeIH5ViewHandler(IH5ViewHandler iH5ViewHandler) {
		if (iH5ViewHandler != null) {
			listH5ViewHandler.remove(iH5ViewHandler);
		}
	}

	/**
	 * As with view handlers, null and duplicate destroy handlers are ignored.
	 */
	public void addIDestroyHandler(IDestroyHandler iDestroyHandler) {
		if (iDestroyHandler != null) {
			if (!listDestroyHandler.contains(iDestroyHandler)) {
				listDestroyHandler.add(iDestroyHandler);
			}
		}
	}

	public void removeIDestroyHandler(IDestroyHandler iDestroyHandler) {
		if (iDestroyHandler != null) {
			listDestroyHandler.remove(iDestroyHandler);
		}
	}

	/**
	 * The request is parsed only for its callback names, tagname and bridge info. A null cbObject
	 * sends the reply without data.
	 */
	public void cbObj(H5CallContent h5CallContent, Object cbObject) {

		if (h5CallContent != null) {
			H5CallTObject<BaseParamsObject> h5CallTObject = h5CallContent
					.getH5CallContentObject(BaseParamsObject.class);
			if (h5CallTObject == null)
				return;
			String tagname = null;
			if (h5CallTObject.param != null) {
				tagname = h5CallTObject.param.tagname;
			}
			String cbStr = null;
			if (cbObject != null) {
				cbStr = JsonHelper.getInstance().toJson(cbObject);
			}
			cbToH5(h5CallTObject.CBPluginName, h5CallTObject.CBTagName,
					tagname, cbStr, null,h5CallTObject.bridgeInfo);
		}
	}
}
