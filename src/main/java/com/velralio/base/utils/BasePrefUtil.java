/*
 * Stores string preferences encrypted with AES and keyed to a per-device id, backed by one
 * preferences file plus an in-memory cache map. init() must run first: it captures the application
 * context and sets the id, which is both mixed into the key and appended to each stored plaintext
 * so a read can reject data written under another id. getString and saveString go through the
 * cache and cipher, get and put add type conversion on top, and the overloads that take a file
 * name read and write plain text.
 */
package com.velralio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.velralio.base.BaseApplication;
import com.velralio.base.utils.encrypt.AESUtil;
import com.velralio.base.utils.encrypt.Hex;

import java.util.HashMap;
import java.util.Map;

public class BasePrefUtil {

	/**
	 * Set only by init(); every method here that opens preferences dereferences it, so init() has
	 * to come first.
	 */
	private static Context context;
	public static class PrefKey{
		public static final String PREF_ID= "device_id";
	}
	public static class PrefFileName {
		public static final String elongFileName = "elong_prefs";
	}
	/**
	 * 初始化prefId
	 */
	public static void init() {
		context =  BaseApplication.getContext();
		initPrefId(false);
	}

	/**
	 * With force true a new id is always generated from device info. Otherwise the id is read
	 * through getString, which returns "" while prefId is still empty, and any empty result is
	 * replaced by a generated id. In both cases the id is then saved under PREF_ID.
	 */
	public static void initPrefId(boolean force) {
		if (force) {
			prefId = DeviceInfoUtil.genPrefKey(context);
		} else {
			prefId = getString(PrefKey.PREF_ID);
			if (TextUtils.isEmpty(prefId)) {
				prefId = DeviceInfoUtil.genPrefKey(context);
			}
		}
		saveString(PrefKey.PREF_ID, prefId);
	}

	/**
	 * Serves as the key prefix and as the suffix appended to every stored plaintext; while empty,
	 * getString returns "" and saveString does nothing.
	 */
	private static volatile String prefId;
	/**
	 * Padding that getAesKey appends after the id before taking 64 hex characters.
	 */
	private static final String defaultAesKeyStr = "23456789abcdef12123456786789abcd23456789abcdef12123456786789abcd";

	/**
	 * A non-empty cached value wins. Otherwise the hex ciphertext is decrypted with the id-derived
	 * key and accepted only if it ends with the current id, and the text before that suffix is
	 * returned; for id "abc", plaintext "42abc" gives "42". A failed decrypt or a wrong suffix
	 * gives "". That "" is cached too, but the file is read again next time because only non-empty
	 * cached values are returned.
	 */
	public static String getString(String key) {
		if (TextUtils.isEmpty(prefId)) {
			return "";
		}
		// 从缓存map获取
		if(!TextUtils.isEmpty(valueCacheMap.get(key))){
			return valueCacheMap.get(key);
		}
		String value = "";
		SharedPreferences sp = context.getSharedPreferences(PrefFileName.elongFileName, Context.MODE_PRIVATE);

		final String prefValue = sp.getString(key, "");
		// 解密
		final String decryptStr = decrypt(prefValue, getAesKey(prefId));
		if (TextUtils.isEmpty(decryptStr) || !decryptStr.endsWith(prefId)) {
			// 解密错误，或者prefid不一致
			value = "";
		} else {
			// 去除prefid
			value = decryptStr.substring(0, decryptStr.length() - prefId.length());
			if (value == null) {
				value = "";
			}
		}
		valueCacheMap.put(key, value);//放入缓存map
		return value;
	}

	/**
	 * Encrypts value plus id and stores the hex text; a null value is stored as "". The cache gets
	 * the plain value right away, while apply() writes the file asynchronously.
	 */
	public static void saveString(String key, String value) {
		if (TextUtils.isEmpty(prefId)) {
			return;
		}
		if (value == null) {
			value = "";
		}
		String encryptStr = encrypt(value + prefId, getAesKey(prefId));
		if (encryptStr == null) {
			encryptStr = "";
		}
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PrefFileName.elongFileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, encryptStr);
		valueCacheMap.put(key, value);//放入缓存map
		editor.apply();
	}
	/**
	 * Holds plain keys for the encrypted file and "fileName:key" entries for the plain-text
	 * overloads.
	 */
	private static Map<String, String> valueCacheMap = new HashMap<>();
	/**
	 * Prepends the id to the padding and keeps the first 64 hex characters, which Hex.fromHex
	 * turns into 32 bytes; a 32-character MD5 id takes the first half of the padding.
	 */
	private static byte[] getAesKey(String prefId) {
		if (prefId == null) {
			prefId = "";
		}
		String keys = (prefId + defaultAesKeyStr).substring(0, 64);
		return Hex.fromHex(keys);
	}

	/**
	 * Any exception, such as bad hex or a wrong key, yields "", and callers treat "" as failure.
	 */
	private static String decrypt(String str, byte[] keys) {
		String ret = "";
		try {
			ret = new String(AESUtil.decrypt(keys, Hex.fromHex(str)), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Returns "" on any exception; saveString then stores that empty string.
	 */
	private static String encrypt(String str, byte[] keys) {
		String ret = "";
		try {
			ret = Hex.toHexString(AESUtil.encrypt(keys, str.getBytes("utf-8")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static void remove(String key) {
		// 清除缓存
		valueCacheMap.remove(key);
		SharedPreferences sp = context.getSharedPreferences(PrefFileName.elongFileName, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.remove(key);
		editor.apply();
	}

	/**
	 * Empties the whole cache, including entries from other files, but clears only the main
	 * preferences file.
	 */
	public static void clear() {
		// 清除缓存
		if(valueCacheMap.size() > 0){
			valueCacheMap.clear();
		}
		
		SharedPreferences sp = context.getSharedPreferences(PrefFileName.elongFileName, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.clear();
		editor.apply();
	}

	public static boolean contains(Context context, String key) {
		return contains(context, PrefFileName.elongFileName, key);
	}

	/**
	 * Checks the cache entry named "fileName:key" first, then the file itself.
	 */
	public static boolean contains(Context context, String fileName, String key) {
		// 从缓存map返回
		if(valueCacheMap.containsKey(fileName + ":" + key)){
			return true;
		}
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		return sp.contains(key);
	}

	/**
	 * Returns the stored form, so entries written by saveString(key, value) appear as hex
	 * ciphertext.
	 */
	public static Map<String, ?> getAll(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PrefFileName.elongFileName, Context.MODE_PRIVATE);
		return sp.getAll();
	}

	/**
	 * Reads plain text straight from the file, bypassing the cache and decryption.
	 */
	public static String getString(String fileName, String key) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
	}
	
	private static void saveCache(String fileName, String key, String value) {
		valueCacheMap.put(fileName + ":" + key, value);//放入缓存map
	}
	private static void saveCache(String key, String value) {
		saveCache(PrefFileName.elongFileName, key, value);//放入缓存map
	}
	private static void getCache(String fileName, String key) {
		valueCacheMap.get(fileName + ":" + key);
	}
	private static void getCache(String key) {
		getCache(PrefFileName.elongFileName, key);
	}

	/**
	 * Writes the value unencrypted and does nothing when the file name or key is empty; the cache
	 * entry uses "fileName:key" to keep it apart from the encrypted entries.
	 */
	public static void saveString(String fileName, String key, String value) {
		if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(key)) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();// 获取编辑器
		editor.putString(key, value);
		saveCache(fileName, key, value);//放入缓存map
		editor.apply();
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(String key, T defValue) {
		String value = getString(key);
		Object valueObj = value;

		if (defValue instanceof Boolean) {
			valueObj = TextUtils.isEmpty(value) ? defValue : Boolean.valueOf(value);
		} else if (defValue instanceof Integer) {
			try {
				valueObj = Integer.valueOf(value);
			} catch (Exception e) {
				e.printStackTrace();
				valueObj = defValue;
			}

		} else if (defValue instanceof Float) {
			try {
				valueObj = Float.valueOf(value);
			} catch (Exception e) {
				e.printStackTrace();
				valueObj = defValue;
			}

		} else if (defValue instanceof Double) {
			try {
				valueObj = Double.valueOf(value);
			} catch (Exception e) {
				e.printStackTrace();
				valueObj = defValue;
			}

		} else if (defValue instanceof Long) {
			try {
				valueObj = Long.valueOf(value);
			} catch (Exception e) {
				e.printStackTrace();
				valueObj = defValue;
			}

		}

		return (T) valueObj;
	}

	/**
	 * 缓存数据
	 */
	public static void put(String key, Object value) {
		// String.valueOf turns null into the text "null", which is what gets stored.
		saveString(key, String.valueOf(value));
	}
}
