/*
 * Produces and keeps one identifier string per installation, in the form "raw||marked".
 * getDeviceID returns the in-process cache, else the SharedPreferences value, else the first line
 * of a file in the storage root. Only when all three are empty does it build a new value from
 * ANDROID_ID, the Wi-Fi MAC address, the telephony device ID or a random UUID. A new value is
 * written to both stores, so either store alone can supply it later.
 */
package com.velralio.finger.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

/**
 * 获取设备ID
 */
public class DeviceIdUtils {

    /**
     * A candidate identifier that equals any entry here counts as unusable, and getDeviceID moves
     * on to the next source; matching is exact and case-sensitive.
     */
    private static final String[] DEVICEID_WHITE_LIST = {"111111111111111",
            "11111111111111", "Unknown", "02:00:00:00:00:00",
            "000000000000000", "0", "00000000000000", "00000000000",
            "0000000000000000", "00000000", "111111111111119",
            "358888888888886"};

    /**
     * Filled by getPackageName on first use; it forms the identifier file name.
     */
    private static String _packageName;
    /**
     * Process-wide cache of the full "raw||marked" value; once set, getDeviceID returns it without
     * reading storage.
     */
    private static String s_deviceID = null;

    @SuppressLint("MissingPermission")
    public static final String getDeviceID(Context context) {
        if (!TextUtils.isEmpty(s_deviceID)) {
            return s_deviceID;
        }
        // Private preferences file whose "device_id" entry is read first and rewritten only after
        // a fresh build.
        SharedPreferences userDevice = context.getSharedPreferences("user_device_id", Context.MODE_PRIVATE);
        try {
            // 先去Preference中取出设备号
            if (userDevice != null) {
                s_deviceID = userDevice.getString("device_id", null);
                if (!TextUtils.isEmpty(s_deviceID)) {
                    // 如果值不为空就返回当前设备号
                    return s_deviceID;
                }
            }
            // 获取本地SD卡存储的设备号
            s_deviceID = getDeviceIDFromLocal(context);
            if (!TextUtils.isEmpty(s_deviceID)) {
                return s_deviceID;
            }
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            // Null becomes "" so a missing ID and a blank one fail the emptiness check alike.
            deviceId = deviceId == null ? "" : deviceId.trim();
            String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            androidID = androidID == null ? "" : androidID.trim();
            String macAddress = getMacAddress(context);

            String s_deviceID4Log = "";
            String newDeviceID = "";
            // Sources are tried in order: ANDROID_ID, then MAC, then telephony ID. Each must be
            // non-empty and absent from the reject list; otherwise a UUID is used.
            if (!TextUtils.isEmpty(androidID)
                    && !isDeviceIDInWhiteList(androidID)) {
                newDeviceID = androidID;
            } else if (!TextUtils.isEmpty(macAddress) && !isDeviceIDInWhiteList(macAddress)) {
                newDeviceID = macAddress;
            } else if (!TextUtils.isEmpty(deviceId) && !isDeviceIDInWhiteList(deviceId)) {
                newDeviceID = deviceId;
            } else {
                // 如果上面三种都不可用的话，使用UUID随机一个
                newDeviceID = UUID.randomUUID().toString();
            }
            s_deviceID4Log = newDeviceID;
            // The first half keeps the raw value and the second half is its marked form, e.g.
            // "abc" gives "abc||abc0E0010000090".
            newDeviceID = addElongMark2DeviceID(newDeviceID);
            s_deviceID = "" + s_deviceID4Log + "||" + newDeviceID;
        } catch (Exception e) {
            String newDeviceID = UUID.randomUUID().toString();
            s_deviceID = "" + newDeviceID + "||"
                    + addElongMark2DeviceID(newDeviceID);
        }
        // 保存设备ID
        userDevice
                .edit()
                .putString("device_id", s_deviceID)
                .apply();
        // 将设备号ID存在本地
        saveDeviceID2Local(s_deviceID, context);
        return s_deviceID;
    }

    /**
     * Writes the whole value (telNo holds the device ID) to <storage
     * root>/<package>_identifyid.txt, overwriting earlier content, and only while external storage
     * reports "mounted".
     */
    public static final void saveDeviceID2Local(String telNo, Context context) {
        // 将设备号保存在SD卡
        FileWriter writer = null;
        String devicestate = Environment.getExternalStorageState();
        if (!(TextUtils.isEmpty(devicestate) || !devicestate.equals("mounted"))) {
            // 获取sd卡存储路径
            File stateFile = new File(getSDPath());
            // telNo 设备号
            File telFile = new File(stateFile, getPackageName(context)
                    + "_identifyid.txt");
            // A directory occupying the file name is removed first. Otherwise opening the writer
            // throws, and the exception is printed and ignored.
            if (telFile.isDirectory()) {
                telFile.delete();
            }
            try {
                if (!telFile.exists()) {
                    telFile.createNewFile();
                }
                writer = new FileWriter(telFile, false);
                writer.write(telNo);
                writer.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                    }
                }
            }

        }
    }

    /**
     * Returns the first line of the file that saveDeviceID2Local writes, or null when the path is
     * missing, is a directory (which is then deleted), is empty or cannot be read.
     */
    public static final String getDeviceIDFromLocal(Context context) {
        String fileName = getSDPath() + File.separator
                + getPackageName(context) + "_identifyid.txt";
        String devId = null;
        File stateFile = new File(fileName);
        if (stateFile.isDirectory()) {
            stateFile.delete();
            devId = null;
        } else {
            if (!stateFile.exists()) {
                devId = null;
            } else {
                try {
                    FileReader reader = new FileReader(fileName);
                    BufferedReader br = new BufferedReader(reader);
                    devId = br.readLine();
                    br.close();
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return devId;
    }

    /**
     * The external storage root is used when it is mounted and the system data directory
     * otherwise, so the file path depends on the storage state.
     */
    public static String getSDPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        String dir = sdCardExist ? Environment
                .getExternalStorageDirectory().toString() : Environment
                .getDataDirectory().getPath();
        return dir;
    }

    /**
     * 替换设备号固定位置的字符作为标记
     */
    private static final String addElongMark2DeviceID(String deviceId) {
        // Pads the value with '0' to 15 characters, then replaces indexes 4, 7, 10 and 13 with
        // 'E', '1', '0' and '9' and keeps the length. For example, "abc" becomes "abc000000000000"
        // and then "abc0E0010000090".
        String _deviceId;
        if (TextUtils.isEmpty(deviceId) || deviceId.length() < 15) {
            // 补足15位
            _deviceId = deviceId;
            for (int i = _deviceId.length(); i < 15; i++) {
                _deviceId += "0";
            }
        } else {
            _deviceId = deviceId;
        }
        String s = _deviceId.substring(0, 4) + "E"
                + _deviceId.substring(5, 7) + "1" + _deviceId.substring(8, 10)
                + "0" + _deviceId.substring(11, 13) + "9"
                + _deviceId.substring(14);
        return s;
    }

    private static boolean isDeviceIDInWhiteList(String deviceId) {
        boolean b = false;
        for (String white : DEVICEID_WHITE_LIST) {
            if (white.equals(deviceId)) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * Reads the application context once and caches the result, so later calls ignore the context
     * passed in.
     */
    private static String getPackageName(Context ctx) {
        if (_packageName == null) {
            _packageName = ctx.getApplicationContext().getPackageName();
        }
        return _packageName;
    }

    /**
     * Returns the MAC address of the current Wi-Fi connection only while Wi-Fi is connected;
     * otherwise, or on any exception, it returns "". A null address is handled by getDeviceID's
     * emptiness check.
     */
    private static final String getMacAddress(Context context) {
        String macAddress = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                macAddress = info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }
}
