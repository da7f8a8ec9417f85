/*
 * Helpers for downloads: the file name taken from a URL, the MD5 of a file's contents, and a label
 * for the active network.
 */
package com.velralio.cloud.download.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class DownloadUtils {

	/**
	 * 下载地址的文件名：最后一段路径，不含查询串；取不到时为null
	 */
	public static String getDownloadFileName(String url) {
		if (url == null) {
			return null;
		}
		String path = url;
		int q = path.indexOf('?');
		if (q >= 0) {
			path = path.substring(0, q);
		}
		int slash = path.lastIndexOf('/');
		String name = slash >= 0 ? path.substring(slash + 1) : path;
		return name.length() == 0 ? null : name;
	}

	/**
	 * 文件内容的md5，32位小写十六进制
	 */
	public static String getMd5ByFile(File file) throws FileNotFoundException {
		// The stream is opened outside the try, so a missing file throws FileNotFoundException,
		// while later read or digest errors return an empty string instead.
		InputStream in = new FileInputStream(file);
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] buf = new byte[8 * 1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				md.update(buf, 0, n);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest()) {
				// Masking with 0xff stops negative bytes from sign-extending, so each byte gives
				// exactly two hex digits and the 16-byte digest gives 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 当前网络的接入点名称(小写，如"cmwap")；wifi为"wifi"，无网络为空串
	 */
	public static String initNetWorkType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null) {
				return "";
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return "wifi";
			}
			// On a non-wifi network the label is the network's extra info in lower case. No active
			// network, no extra info or any exception gives an empty string.
			String extra = info.getExtraInfo();
			return extra == null ? "" : extra.toLowerCase();
		} catch (Exception e) {
			return "";
		}
	}
}
