/*
 * Caches a price range payload and its version as strings in app-private SharedPreferences, always
 * through the application context. Saves use apply, which updates the in-memory values at once and
 * writes to disk asynchronously. Loads return an empty string when nothing has been saved.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velralio.base.BaseApplication;

/**
 * Data and version are kept in separate preference files, each holding one key.
 */
public class PriceRangeDataUtil {

	private static final String TAG = "PriceRangeDataUtil";

	/**
	 * 保存缓存
	 * 
	 * @param priceRangeData
	 */
	public static void savePriceRangeData(String priceRangeData) {
		SharedPreferences mSharePreferencesUtil = null;
		mSharePreferencesUtil = BaseApplication.getContext().getSharedPreferences("PriceRangeData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharePreferencesUtil.edit();
		editor.putString("priceRangeData", priceRangeData);
		editor.apply();
	}

	/**
	 * 加载缓存
	 */
	public static String loadPriceRangeData() {
		SharedPreferences mSharePreferencesUtil = BaseApplication.getContext().getSharedPreferences("PriceRangeData", Context.MODE_PRIVATE);
		// An empty string, not null, means no cached data.
		return mSharePreferencesUtil.getString("priceRangeData", "");
	}

	/**
	 * 保存缓存版本
	 * 
	 * @param priceRangeData
	 */
	public static void savePriceRangeVersion(String priceRangeData) {
		SharedPreferences mSharePreferencesUtil = null;
		mSharePreferencesUtil = BaseApplication.getContext().getSharedPreferences("PriceRangeVersion", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharePreferencesUtil.edit();
		// The version's key is spelled the same as its file name, unlike the data key, which
		// starts with a lowercase p; readers must use these exact spellings.
		editor.putString("PriceRangeVersion", priceRangeData);
		editor.apply();
	}

	/**
	 * 加载缓存版本
	 */
	public static String loadPriceRangeVersion() {
		SharedPreferences mSharePreferencesUtil = BaseApplication.getContext()
				.getSharedPreferences("PriceRangeVersion", Context.MODE_PRIVATE);
		return mSharePreferencesUtil.getString("PriceRangeVersion", "");
	}
}
