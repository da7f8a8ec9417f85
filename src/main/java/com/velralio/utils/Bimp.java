package com.velralio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo paths picked for an upload: drr for a post, cdrr for a complaint.
 */
public class Bimp {

	public static List<String> drr = new ArrayList<String>();
	public static List<String> cdrr = new ArrayList<String>();

	public static void clearData() {
		drr.clear();
	}

	public static void clearComplaintData() {
		cdrr.clear();
	}

	/**
	 * The picture at the URL.
	 */
	public static Bitmap decodeUrl(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		InputStream in = conn.getInputStream();
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
			conn.disconnect();
		}
	}
}
