/*
 * Binds each public method of ElongAppJSInterface to a WebViewJSBridge handler of the same name. A
 * page calling a handler by name then reaches the matching method on the supplied implementation
 * through reflection.
 */
package com.dp.android.web;

import android.util.Log;

import com.dp.android.hybridge.ElongAppJSInterface;
import com.dp.android.hybridge.ElongBridgeHandler;
import com.dp.android.hybridge.ElongCallBackFunction;
import com.dp.android.hybridge.WebViewJSBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 用于将ElongAppJSInterface注册进入WebViewJSBridge对象中的帮助类
 *
 */
public class RegisterElongAppJSInterface {
	private static final String TAG="RegisterElongAppJS";
	/**
	 * 注册
	 *
	 * @param webview
	 *            webview对象
	 * @param elongApp
	 *            JS接口
	 */
	private static void registerHandler(WebViewJSBridge webview, final ElongAppJSInterface elongApp) {

		// For an interface type, getMethods returns its public methods, including inherited ones.
		// Each method name becomes one handler name, and overloads would register the same name
		// twice.
		Method[] methods = ElongAppJSInterface.class.getMethods();
		int size = methods.length;
		Log.i(TAG, "methods size="+size);
		//支持多数据同等级的注册
		for (int i = 0; i < size; i++) {
			//了解反射Method.invoke的方式,ElongAppJSInterface的方法必须有两个对象
			final String callbackName = methods[i].getName();
			webview.registerHandler(callbackName, new ElongBridgeHandler() {
				@Override
				public void handler(String paramsJsonStr, ElongCallBackFunction cbfunction) {
					try {
						// The lookup runs again on each call and requires the exact
						// (ElongCallBackFunction, String) signature. A name without it throws
						// NoSuchMethodException, which is printed, and the call is dropped.
						Method method = ElongAppJSInterface.class.getMethod(callbackName, new Class[] { ElongCallBackFunction.class, String.class });
						// The argument order matches the interface signatures: callback first,
						// then the JSON parameter string.
						method.invoke(elongApp, new Object[] { cbfunction, paramsJsonStr });
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						// Exceptions thrown inside the implementation arrive wrapped here and are
						// only printed, so the bridge keeps running.
						e.printStackTrace();
					}
				}
			});

		}
	}

	/**
	 * 将 {@code WebViewJSBridge}与 {@link ElongAppJSInterface}进行关联
	 *
	 * @param webview
	 *            封装的webview对象
	 * @param elongApp
	 *            与本地进行交流的自定义接口
	 */
	public static void registerJSInterface(WebViewJSBridge webview, ElongAppJSInterface elongApp) {
		registerHandler(webview, elongApp);
	}

}
