/*
 * Lazily creates one shared manager with double-checked locking and, in init, builds and
 * initializes an OkHttp-based request driver with the given context. getRequestDriver throws until
 * init has completed without error, so init must run first.
 */
package com.velralio.framework.net.driver;

import android.content.Context;

import com.velralio.framework.net.okhttp.driver.OkHttpDriver;

/**
 * 网络框架总管理器
 * 
 */
public class NetFrameworkManager {

	private Context mContext;
	private IRequestDriver mRequestDriver;
	/**
	 * volatile so getInstance never hands out a half-built instance across threads.
	 */
	private static volatile NetFrameworkManager mNetRequestManager;
	private boolean hasInit;

	public static NetFrameworkManager getInstance() {
		// DCL方式实现单例模式
		if (mNetRequestManager == null) {
			synchronized (NetFrameworkManager.class) {
				if (mNetRequestManager == null) {
					mNetRequestManager = new NetFrameworkManager();
				}
			}
		}
		return mNetRequestManager;
	}

	private NetFrameworkManager() {

	}

	/**
	 * 初始化框架
	 * 
	 * @param context
	 */
	public void init(Context context) {
		// Stored before the null check, so a null argument still overwrites an earlier context
		// before throwing.
		mContext = context;
		if (mContext == null) {
			throw new IllegalArgumentException("init method param context can not be null.");
		}
		try {
			mRequestDriver = new OkHttpDriver();
			mRequestDriver.initialize(mContext);
		} catch (Exception e) {
			throw new RuntimeException("Exception when new IRequestDriver instance.", e);
		}
		// Reached only when the driver initialized, so a failed init leaves hasInit as it was.
		hasInit = true;
	}

	/**
	 * 获取RequestDriver驱动
	 * 
	 * @return 底层驱动
	 */
	public IRequestDriver getRequestDriver() {
		checkInit();
		return mRequestDriver;
	}

	/**
	 * 检测是否初始化框架
	 */
	private void checkInit() {
		if (!hasInit) {
			throw new IllegalStateException(
					"ELNetManager has'nt init. call ELNetManager init method in your application's oncreate.");
		}
	}

	public Context getContext() {
		return mContext;
	}
}
