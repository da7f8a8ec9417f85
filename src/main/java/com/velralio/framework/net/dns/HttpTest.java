/*
 * Probes an IP with a plain-HTTP GET for /dnstest.html, optionally with a Host header, and returns
 * the status code or -1 when the request throws.
 */
package com.velralio.framework.net.dns;

import android.text.TextUtils;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTest {
	/**
	 * Sentinel returned when the request throws before a status is read.
	 */
	static public final int STATUS = -1;

	public int speedTest(String ip, String host) {
		int retonse = STATUS;
		try {
			// A Host header lets the server at a bare IP answer as that domain; DNSParseManager
			// sets allowRestrictedHeaders so the header is sent.
			retonse = Http.runHttp("http://" + ip + "/dnstest.html", host);
			Log.e("DNS", "IP:" + ip + ",status:" + retonse);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retonse;
	}

	/**
	 * Sends no Host header, so the server sees the bare IP.
	 */
	public int speedTest(String ip) {
		return speedTest(ip, null);
	}

	static public class Http {

		/**
		 * 向url发送GET请求(可指定Host头),返回响应状态码
		 */
		public static int runHttp(String url, String host) throws Exception {
			URL parsedUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) parsedUrl
					.openConnection();
			// Connecting and reading each get a 10-second timeout; a timeout throws, and speedTest
			// then returns -1.
			connection.setConnectTimeout(10 * 1000);
			if (!TextUtils.isEmpty(host)) {
				connection.addRequestProperty("Host", host);
			}

			connection.setReadTimeout(10 * 1000);
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("GET");
			connection.connect();

			// Any status, including errors such as 404 or 500, is returned as a number rather than
			// thrown.
			int status = connection.getResponseCode();

			connection.disconnect();

			return status;

		}
	}

}
