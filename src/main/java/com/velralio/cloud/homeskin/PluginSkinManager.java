/*
 * Holds one skin apk at a time, loaded from a file path into a Resources object and a PackageInfo.
 * setContext must be called before loadApk; without it, loadApk returns with nothing loaded. Each
 * loadApk first clears the previous skin, so after a failure both getters return null.
 */
package com.velralio.cloud.homeskin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 加载下载好的皮肤apk，提供其资源与包信息。加载失败时两者都为null
 */
public class PluginSkinManager {

	private static final PluginSkinManager instance = new PluginSkinManager();

	private Context mContext;
	private Resources mPluginResources;
	private PackageInfo mPluginPackageArchiveInfo;

	private PluginSkinManager() {
	}

	public static PluginSkinManager getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		mContext = context.getApplicationContext();
	}

	public void loadApk(String apkPath) {
		// Clearing first means a failed or skipped load never leaves the previous skin in place.
		mPluginResources = null;
		mPluginPackageArchiveInfo = null;
		if (mContext == null || apkPath == null || !new File(apkPath).isFile()) {
			return;
		}
		try {
			PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(apkPath,
					PackageManager.GET_ACTIVITIES);
			if (info == null) {
				return;
			}
			// addAssetPath is invoked by reflection on a fresh AssetManager to point it at the
			// apk. Building Resources with the host's display metrics and configuration makes the
			// skin resolve dimensions and qualifiers the same way the host does.
			AssetManager assetManager = AssetManager.class.newInstance();
			Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
			addAssetPath.invoke(assetManager, apkPath);
			Resources superRes = mContext.getResources();
			mPluginResources = new Resources(assetManager, superRes.getDisplayMetrics(),
					superRes.getConfiguration());
			// Set last, so the package info is present only when the resources were built.
			mPluginPackageArchiveInfo = info;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Resources getPluginResources() {
		return mPluginResources;
	}

	public PackageInfo getPluginPackageArchiveInfo() {
		return mPluginPackageArchiveInfo;
	}
}
