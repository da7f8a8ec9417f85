/*
 * Sends one file as the single "file" part of a multipart/form-data POST, then reads the JSON
 * reply for its "url" field. The shared instance from getInstance holds no state. uploadFile
 * blocks on network I/O for up to the 15-second connect and read timeouts, so Android requires it
 * to run off the main thread.
 */
package com.velralio.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Posts a picture as a multipart form and returns the address the server gives it.
 */
public class UploadUtil {

	private static UploadUtil instance;

	public static synchronized UploadUtil getInstance() {
		if (instance == null) {
			instance = new UploadUtil();
		}
		return instance;
	}

	/**
	 * The "url" of the JSON reply; null when the upload failed.
	 */
	public String uploadFile(String filePath, String requestUrl) throws Exception {
		File file = new File(filePath);
		// A random UUID as the boundary keeps the delimiter from turning up inside the file bytes.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = (HttpURLConnection) new URL(requestUrl).openConnection();
		conn.setDoOutput(true);
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		byte[] buffer = new byte[4096];
		int n;
		try {
			out.writeBytes("--" + boundary + "\r\n");
			// This header is written as UTF-8 bytes because writeBytes keeps only the low byte of
			// each char and would garble non-ASCII file names.
			out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n").getBytes("UTF-8"));
			out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
			InputStream in = new FileInputStream(file);
			try {
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			// The final delimiter ends with two dashes; without it the server cannot tell that the
			// form is complete.
			out.writeBytes("\r\n--" + boundary + "--\r\n");
			out.flush();
		} catch (Exception e) {
			try {
				out.close();
			} catch (Exception ignored) {
			}
			conn.disconnect();
			throw e;
		}
		out.close();
		// Any status other than 200, including other 2xx codes, yields null without reading the
		// body.
		if (conn.getResponseCode() != 200) {
			conn.disconnect();
			return null;
		}
		InputStream reply = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		while ((n = reply.read(buffer)) != -1) {
			body.write(buffer, 0, n);
		}
		reply.close();
		conn.disconnect();
		// When parsing yields no object, the result is null, the same as for a failed upload.
		JSONObject obj = JSON.parseObject(new String(body.toByteArray(), "UTF-8"));
		return obj == null ? null : obj.getString("url");
	}
}
