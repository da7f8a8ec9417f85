/*
 * Static helpers of the log module that share no state: the public request JSON with the module's
 * header, AES encryption of report text, Java serialization of objects to and from files,
 * appending crash text to a cache file, and small lookups for device ID, permissions, last
 * location and a GMT+8 calendar. The file and location helpers swallow exceptions and report
 * failure as false or null, so callers must check the result.
 */
package com.dp.android.elong.crash.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.crash.constants.AppConstants;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers of the log module: the public report JSON, file storage and the report cipher.
 */
@SuppressWarnings("deprecation")
public class Utils {

    /**
     * A fresh object whose "Header" holds the request header of the log module.
     */
    public static JSONObject getPublicJSON() {
        JSONObject params = new JSONObject();
        JSONObject header = new JSONObject();
        // Entries are copied into a new object on every call, so adding keys to this header leaves
        // HttpHeader's map unchanged.
        header.putAll(HttpHeader.getHttpHeader());
        params.put("Header", header);
        return params;
    }

    /**
     * AES of the text under the key (its UTF-8 bytes, cut or zero-padded to 16), in Base64.
     */
    public static String encryptByKey(String text, String key) throws Exception {
        // Arrays.copyOf cuts or pads the key bytes to 16, e.g. a 20-byte key keeps its first 16
        // and a 5-byte key gains 11 zero bytes; 16 bytes select AES-128.
        byte[] keyBytes = Arrays.copyOf((key == null ? "" : key).getBytes("UTF-8"), 16);
        // PKCS5 padding fills the text up to whole 16-byte blocks, e.g. 20 bytes become 32 before
        // Base64.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // NO_WRAP keeps the Base64 text on one line, with no inserted newlines.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static HttpClient CreateHttpsClient() {
        return new DefaultHttpClient();
    }

    public static String getDeviceID(Context context) {
        return DeviceIdUtil.getDeviceID(context);
    }

    /**
     * False for a null context; otherwise true only when the permission is granted to this process
     * or its caller.
     */
    public static boolean checkPermission(Context context, String permission) {
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static Calendar getCalendarInstance() {
        // The zone is fixed at GMT+8, whatever zone the device itself is set to.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
    }

    /**
     * The last position known to the system, null without the permission or a fix.
     */
    public static Location getLocation(Context context) {
        // Either location permission is enough; with neither, the system is not asked at all.
        if (!checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return null;
        }
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // A GPS fix is preferred, and the network provider is asked only when GPS has none.
            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (Exception e) {
            // A null service or any thrown error also gives null.
            return null;
        }
    }

    /**
     * Writes the object by Java serialization, creating missing parent folders first; false when
     * any step throws, e.g. when the object is not Serializable.
     */
    public static boolean saveObject(String path, Object object) {
        ObjectOutputStream out = null;
        try {
            File file = new File(path);
            // A bare file name has no parent, so mkdirs is skipped.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // An existing file is overwritten, not appended to.
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The object saved at the path, null when there is none or it cannot be read.
     */
    public static Object restoreObject(String path) {
        File file = new File(path);
        // Folders and missing paths give null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            // Corrupt data or a class that cannot be loaded also gives null.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * "/Date(<millis>+0800)/", the date form of the backend's JSON.
     */
    public static String toJSONDate(Calendar calendar) {
        // Only the millis are variable and the +0800 suffix is fixed text, e.g. 1000 millis give
        // "/Date(1000+0800)/".
        return "/Date(" + calendar.getTimeInMillis() + "+0800)/";
    }

    /**
     * Appends the stack trace and the text to crashlog.txt in the cache directory.
     */
    public static void writeErrorInfo(Throwable e, String info) {
        FileWriter writer = null;
        try {
            // The true flag opens the file in append mode, so each call adds to earlier entries;
            // CACHEDIR is joined directly to the name, so it must end with a separator.
            writer = new FileWriter(AppConstants.CACHEDIR + "crashlog.txt", true);
            if (e != null) {
                // Each part starts with CRLF; a null throwable or null text is skipped, so two
                // nulls write nothing, though the file is still created.
                writer.write("\r\n" + LogWriter.getStackTrace(e));
            }
            if (info != null) {
                writer.write("\r\n" + info);
            }
        } catch (Exception ex) {
        } finally {
            // Exceptions from opening, writing or closing are all dropped, so the caller is not
            // told of a failure.
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ex) {
                }
            }
        }
    }
}
