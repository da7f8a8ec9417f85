/*
 * Gathers device facts for crash reports from the Android framework and the file system: GPS
 * state, presence of su binaries, battery percent, CPU hardware name, supported ABIs, storage of
 * the partition holding the app's files and screen orientation. Each method stands alone with no
 * shared state. Most of them catch any exception and return a neutral value such as false, -1 or
 * 0, so a failing probe yields a default rather than an error.
 */
package com.dp.android.elong.crash.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Device facts added to crash reports.
 */
public class SystemUtils {

    /**
     * False when the location service is absent, the GPS provider is off, or the query throws.
     */
    public static boolean isGpsEnable(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when an su binary stands in one of the usual places.
     */
    public static boolean isRooted() {
        // A hit only proves that a file exists at that path; it is neither run nor checked.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Remaining battery in percent, -1 when unknown.
     */
    public static int getBattery(Context context) {
        try {
            // Registering a null receiver for the sticky battery broadcast returns its last intent
            // without leaving a registration behind.
            Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent == null) {
                return -1;
            }
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Level is scaled to 100 with integer division, e.g. level 37 of scale 50 gives 74; a
            // missing level or a non-positive scale gives -1.
            return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The "Hardware" line of /proc/cpuinfo, else Build.HARDWARE.
     */
    public static String getCpuModel() {
        BufferedReader reader = null;
        try {
            // Reads line by line and stops at the first line that starts with "Hardware".
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    // Keeps the trimmed text after the first colon, e.g. "Hardware : Foo" gives
                    // "Foo"; without a colon indexOf gives -1, so the whole trimmed line is kept.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        // Reached when the file cannot be read or has no Hardware line.
        return Build.HARDWARE;
    }

    /**
     * Joins Build.SUPPORTED_ABIS with commas, e.g. "arm64-v8a,armeabi-v7a"; empty when the array
     * is null or empty.
     */
    public static String getSupportCupAbisString() {
        String[] abis = Build.SUPPORTED_ABIS;
        StringBuilder sb = new StringBuilder();
        if (abis != null) {
            for (String abi : abis) {
                // The comma goes only between entries, so there is none at either end.
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(abi);
            }
        }
        return sb.toString();
    }

    /**
     * Size of the data partition in bytes.
     */
    public static long getTotalRomSpace(Context context) {
        try {
            // Measures the partition that holds the app's files directory; any failure gives 0.
            StatFs stat = new StatFs(context.getFilesDir().getAbsolutePath());
            return stat.getBlockCountLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Bytes available to the app on the same partition that getTotalRomSpace measures, 0 on any
     * failure.
     */
    public static long getAvaliRomSpace(Context context) {
        try {
            StatFs stat = new StatFs(context.getFilesDir().getAbsolutePath());
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "landscape" or "portrait".
     */
    public static String getOrientation(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        // Every orientation other than landscape, including undefined or square, is reported as
        // portrait.
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }
}
