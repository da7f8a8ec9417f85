/*
 * Produces a device identifier and keeps it the same on later calls. A lookup goes from an
 * in-memory cache to SharedPreferences, then to a text file on storage, and only then builds a new
 * id from ANDROID_ID, the Wi-Fi MAC, the telephony device id or a random UUID, rejecting empty
 * values and those in DEVICEID_WHITE_LIST. A new id is stored as the raw value, "||" and a marked
 * copy, and is then written to preferences and to the file. All state is static.
 */
package com.dp.android.elong.crash.utils;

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

public class DeviceIdUtil {

    /**
     * Name of the private preferences file and the key under which the finished id is kept.
     */
    private static final String PRE_NAME = "elong_crash";
    private static final String PRE_DEVICEID = "device_id";


    /**
     * Process-wide cache; once it is non-empty, getDeviceID returns it without touching
     * preferences or storage.
     */
    private static String s_deviceID = null;

    /**
     * Exact strings matched by isDeviceIDInWhiteList; a candidate equal to any of them is treated
     * like an empty one and the next source is tried.
     */
    private static final String[] DEVICEID_WHITE_LIST = {"111111111111111", "11111111111111",
            "Unknown", "02:00:00:00:00:00", "000000000000000", "0", "00000000000000",
            "00000000000", "0000000000000000", "00000000", "111111111111119", "358888888888886"};

    /**
     * Cache for getMacAddress; it stays null while Wi-Fi is not connected, so a later call can try
     * again.
     */
    private static String s_macAddress = null;

    public final static String getDeviceID(Context context) {
        if (!TextUtils.isEmpty(s_deviceID))
            return s_deviceID;

        if (context == null)
            return null;

        SharedPreferences sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        try {
            if (sp != null) {
                // A stored value wins over every other source and returns before the save steps
                // below, so it is not rewritten.
                s_deviceID = sp.getString(PRE_DEVICEID, null);
                if (!TextUtils.isEmpty(s_deviceID))
                    return s_deviceID;
            }

            // 从SD卡上读取上次保存的deviceId
            s_deviceID = getDeviceIDFromLocal(context);
            // A value read from the file also returns early, so it is not copied back into
            // preferences.
            if (!TextUtils.isEmpty(s_deviceID))
                return s_deviceID;

            String originalID = null;

            // androidID
            originalID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // Turns null into empty and trims, so an id made only of whitespace counts as empty.
            originalID = originalID == null ? "" : originalID.trim();
            if (TextUtils.isEmpty(originalID) || isDeviceIDInWhiteList(originalID)) {
                // macID
                originalID = getMacAddress(context);
                if (TextUtils.isEmpty(originalID)
                        || isDeviceIDInWhiteList(originalID)) {

                    // Without READ_PHONE_STATE, originalID keeps the rejected MAC value (null,
                    // empty or listed), and the next check sends it to the UUID fallback.
                    if(Utils.checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                        // telePhonyID
                        TelephonyManager mTelephonyManager = (TelephonyManager) context
                                .getSystemService(Context.TELEPHONY_SERVICE);
                        originalID = mTelephonyManager.getDeviceId();
                        originalID = originalID == null ? "" : originalID.trim();
                    }
                    if (TextUtils.isEmpty(originalID)
                            || isDeviceIDInWhiteList(originalID)) {
                        // 获取不到IMEI值权限不够，则随机一个ID
                        originalID = UUID.randomUUID().toString();
                    }
                }
            }
            String localIMEI = originalID;
            originalID = addElongMark2DeviceID(originalID);
            // Example: the raw id "abcdefghijklmno" is stored as
            // "abcdefghijklmno||abcdEfg1ij0lm9o".
            s_deviceID = "" + localIMEI + "||" + originalID;

        } catch (Exception e) {
            // Any failure above, including a failing system service call, falls back to a random
            // UUID in the same raw||marked form.
            String uuid = UUID.randomUUID().toString();
            s_deviceID = uuid + "||" + addElongMark2DeviceID(uuid);
        }

        // Only newly built ids reach this point; apply writes the preferences asynchronously, then
        // the file is written.
        if (sp != null) {
            sp.edit().putString(PRE_DEVICEID, s_deviceID).apply();
        }

        saveDeviceID2Local(context, s_deviceID);

        return s_deviceID;

    }

    private final static String getDeviceIDFromLocal(Context context) {
        // The path is the storage root plus "<package>_identifyid.txt"; the root is the data
        // directory when external storage is not mounted.
        String filePath = getSDPath() + File.separator + context.getPackageName() + "_identifyid.txt";
        File pushIdFile = new File(filePath);
        // A directory at that path is deleted so the check below sees only a regular file;
        // File.delete succeeds only on an empty directory.
        if (pushIdFile != null && pushIdFile.isDirectory()) {
            pushIdFile.delete();
        }

        String identifyid = null;

        // 在sd卡上读取
        if (pushIdFile != null && pushIdFile.exists()) {
            try {
                FileReader fr = new FileReader(filePath);
                BufferedReader br = new BufferedReader(fr);
                // Only the first line is read; a read error is ignored and leaves null, which
                // makes getDeviceID build a new id.
                identifyid = br.readLine();
                br.close();
                fr.close();
            } catch (Exception e) {
            }
        }
        return identifyid;
    }

    /**
     * 获取SD卡的路径
     */
    private static String getSDPath() {
        File sdDir = null;
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        // Uses external storage when it is mounted and the system data directory otherwise.
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
            return sdDir.toString();
        } else {
            sdDir = Environment.getDataDirectory();
            return sdDir.getPath();
        }
    }

    private static String getMacAddress(Context ctx) {
        if (!TextUtils.isEmpty(s_macAddress))
            return s_macAddress;

        try {
            NetworkInfo info = ((ConnectivityManager) ctx.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(1);
            // When not connected, returns the cached value, which is null or empty at this point,
            // and caches nothing.
            if (info == null || info.getState() != NetworkInfo.State.CONNECTED) {
                return s_macAddress;
            }
            WifiInfo wifiInfo = ((WifiManager) ctx.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE)).getConnectionInfo();
            s_macAddress = wifiInfo.getMacAddress();
        } catch (Exception e) {
            // An error yields null, which getDeviceID treats as unusable before moving on to the
            // telephony id.
            return null;
        }

        return s_macAddress;
    }

    private static boolean isDeviceIDInWhiteList(String deviceID) {
        boolean bIsInWhiteList = false;
        // Linear exact-match scan; case and whitespace must match exactly.
        for (String item : DEVICEID_WHITE_LIST) {
            if (item.equals(deviceID)) {
                bIsInWhiteList = true;
                break;
            }
        }

        return bIsInWhiteList;
    }

    private final static String addElongMark2DeviceID(String deviceId) {
        // 如果IMEI小于15位的话，用0补齐
        if (TextUtils.isEmpty(deviceId) || deviceId.length() < 15) {
            for (int i = deviceId.length(); i < 15; i++) {
                deviceId += "0";
            }
        }
        // Overwrites the characters at indexes 4, 7, 10 and 13 with E, 1, 0 and 9 and keeps the
        // rest, so the length is unchanged; for a 36-character UUID everything from index 14 on is
        // kept.
        deviceId = deviceId.substring(0, 4) + "E" + deviceId.substring(5, 7) + "1"
                + deviceId.substring(8, 10) + "0" + deviceId.substring(11, 13) + "9"
                + deviceId.substring(14);
        return deviceId;
    }

    private final static void saveDeviceID2Local(Context context, String deviceid) {
        String state = Environment.getExternalStorageState();
        // Unlike getDeviceIDFromLocal, saving is skipped unless external storage is mounted, so
        // the file is only ever written there.
        if (TextUtils.isEmpty(state) || !state.equals(Environment.MEDIA_MOUNTED))
            return;

        File sdCardDir = new File(getSDPath());
        File pushIdFile = new File(sdCardDir, context.getPackageName() + "_identifyid.txt");
        if (pushIdFile != null && pushIdFile.isDirectory()) {
            pushIdFile.delete();
        }
        FileWriter writer = null;
        try {
            if (!pushIdFile.exists()) {
                pushIdFile.createNewFile();
            }
            // append=false replaces any earlier content, leaving the id as the single line that
            // the reader takes.
            writer = new FileWriter(pushIdFile, false);
            writer.write(deviceid);
            writer.flush();
        } catch (Exception e) {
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
