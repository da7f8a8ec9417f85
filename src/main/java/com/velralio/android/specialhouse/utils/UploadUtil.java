/*
 * Sends one local file to a server as a multipart/form-data POST over HttpURLConnection and
 * returns the reply body as text. getInstance hands out one shared instance. uploadFileNew opens
 * the connection, writes each entry of the optional JSON parameters as a text part, streams the
 * file as the part named "file", and closes the body with the end boundary; only then does it read
 * the status and the reply. The connection is disconnected on every path out of the method,
 * including when an exception is thrown.
 */
package com.velralio.android.specialhouse.utils;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Posts a file as a multipart form: each parameter as a text part, the file as part "file".
 */
public class UploadUtil {

    private static UploadUtil instance;

    public static synchronized UploadUtil getInstance() {
        // Created lazily on the first call; the method is synchronized so two threads cannot each
        // create an instance.
        if (instance == null) {
            instance = new UploadUtil();
        }
        return instance;
    }

    /**
     * The server's reply text; null when the server did not answer 200.
     */
    public String uploadFileNew(String filePath, String requestUrl, JSONObject param) throws Exception {
        File file = new File(filePath);
        // A random UUID as the boundary makes it unlikely that the same text appears inside a
        // parameter or the file bytes, where it would end a part early.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = (HttpURLConnection) new URL(requestUrl).openConnection();
        try {
            conn.setDoOutput(true);
            // Connecting may take up to 15 s and each read up to 30 s; past that an exception
            // leaves the method, and the caller has to handle it.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (param != null) {
                for (Map.Entry<String, Object> entry : param.entrySet()) {
                    out.writeBytes("--" + boundary + "\r\n");
                    out.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                    // Values become text through String.valueOf, so a null value is sent as the
                    // text null, and they are encoded as UTF-8 rather than through writeBytes.
                    out.write(String.valueOf(entry.getValue()).getBytes("UTF-8"));
                    out.writeBytes("\r\n");
                }
            }
            out.writeBytes("--" + boundary + "\r\n");
            // The header is written as UTF-8 bytes because writeBytes keeps only the low byte of
            // each char, which would mangle a non-ASCII file name.
            out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n").getBytes("UTF-8"));
            out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int n;
            try {
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // The leading CRLF ends the file part; the boundary followed by two dashes marks the
            // end of the whole body.
            out.writeBytes("\r\n--" + boundary + "--\r\n");
            out.flush();
            out.close();
            // Any status other than 200, including other 2xx codes, yields null rather than an
            // exception.
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream reply = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while ((n = reply.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            reply.close();
            return new String(body.toByteArray(), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
