/*
 * Collects device, SIM, network and clock facts as plain values through static, stateless methods,
 * each reading one Android service, file check or JVM default on its own. Most getters catch their
 * own exceptions and fall back to a default such as an empty string, zero, false or a fixed text,
 * so callers get a value instead of a throw. The battery receiver calls are the only pair that
 * must be matched, using the same receiver on the same context.
 */
package com.velralio.payment.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.velralio.payment.broadcast.BatteryReceiver;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;

public class DeviceInfoUtil {

    /**
     * 获取设备类型
     *
     * @return
     */
    public static String deviceType() {
        return "APP";
    }

    /**
     * 获取设备标识（IMEI）
     *
     * @param context
     * @return
     */
    public static String deviceId(Context context) {
        // Starts as an empty string, so the empty value is returned when there is no telephony
        // service or the lookup throws, for example a SecurityException without phone-state
        // permission.
        String deviceid = "";
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                deviceid = telephonyManager.getDeviceId();
            } catch (Exception e) {
            }
        }
        return deviceid;
    }

    /**
     * 获取设备操作类型
     *
     * @return
     */
    public static String deviceOSType() {
        return "Android";
    }

    /**
     * 获取操作系统版本号
     *
     * @return
     */
    public static String deviceOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 是否ROOT
     */
    public static boolean deviceRootState() {
        boolean isRoot = false;
        try {
            // Root is judged only by the presence of an su binary in one of these two system
            // paths; either path existing returns true.
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
                return false;
            } else {
                return true;
            }
        }catch (Exception e){

        }
       // Reached only if a File check throws, in which case the result is false.
       return isRoot;
    }

    /**
     * 注册电池电量监听器
     */
    public static void registBatteryReciver(Context contex, BatteryReceiver batteryReceiver) {
        // A null receiver is silently ignored, so nothing is registered and nothing needs
        // unregistering.
        if (batteryReceiver == null)
            return;
        // Battery-changed is a sticky broadcast, so registering delivers the current battery state
        // to the receiver at once, not only on the next change.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        contex.registerReceiver(batteryReceiver, intentFilter);
    }

    /**
     * 反注册电池电量监听器
     *
     * @param context
     * @param batteryReceiver
     */
    public static void unRegistBatterReciver(Context context, BatteryReceiver batteryReceiver) {
        if (batteryReceiver != null) {
            // Must follow a matching registBatteryReciver call on the same context; Android throws
            // IllegalArgumentException for a receiver that is not registered.
            context.unregisterReceiver(batteryReceiver);
        }
    }

    /*****
     * 获取剩余可用内存
     *
     * @return
     */
    public static long deviceFreeRAM(Context context) {
        long result = 0;
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            if (am != null)
                am.getMemoryInfo(mi);
            // availMem is in bytes; if the service is missing, getMemoryInfo is skipped and the
            // new MemoryInfo's untouched value is returned.
            result = mi.availMem;
        } catch (Exception e) {
        }
        return result;
    }

    /*****
     * 获取当前已安装的应用数量
     *
     * @param context
     * @return
     */
    public static int deviceAppAmount(Context context) {
        int result = 0;
        try {
            PackageManager packageManager = context
                    .getPackageManager();
            if (packageManager == null)
                return result;
            // Flags 0 asks for bare package entries, since only the count is used; a null list, a
            // missing manager or any exception gives 0.
            List<PackageInfo> pinfo = packageManager
                    .getInstalledPackages(0);
            if (pinfo == null)
                return result;
            result = pinfo.size();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取设备的IMEI
     *
     * @param context
     * @return
     */
    public static String deviceIMEI(Context context) {
        String imei = "";
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                // Reads the same value as deviceId, with the same empty-string fallback.
                imei = telephonyManager.getDeviceId();
            } catch (Exception e) {
            }
        }
        return imei;
    }

    /**
     * 取设备imsi
     *
     * @param context
     * @return
     */
    public static String deviceIMSI(Context context) {
        String imsi = "";
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                // Subscriber id comes from the SIM; empty string on a missing service or a thrown
                // exception.
                imsi = telephonyManager.getSubscriberId();
            } catch (Exception e) {
            }
        }
        return imsi;
    }

    /**
     * 获取设备的ICCID
     *
     * @param context
     * @return
     */
    public static String deviceICCID(Context context) {
        String deviceICCID = "";
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                // SIM serial number, with the same empty-string fallback as the other telephony
                // getters.
                deviceICCID = telephonyManager.getSimSerialNumber();
            } catch (Exception e) {
            }
        }
        return deviceICCID;
    }

    /**
     * 获取屏幕分辨率 宽x高
     *
     * @param context
     * @return
     */
    public static String deviceSize(Activity context) {
        // Fixed fallback text returned when reading the display metrics throws.
        String iconSize = "型号问题获取失败";
        try {
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Builds width then height in pixels, e.g. 1080 and 1920 give "1080x1920".
            iconSize = String.valueOf(dm.widthPixels) + "x"
                    + String.valueOf(dm.heightPixels);
        } catch (Exception e) {
        }
        return iconSize;
    }

    /**
     * 获取第一个非回环的IPv4地址
     *
     * @return
     */
    public static String getIpAddressString(){
        try{
            // Interfaces and addresses are scanned in the order the system enumerates them, so the
            // first IPv4 match wins even if several interfaces are up.
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements(); )
            {
                NetworkInterface netI = enNetI.nextElement();

                for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); enumIpAddr.hasMoreElements(); )
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if ((inetAddress instanceof Inet4Address&& !inetAddress.isLoopbackAddress()))
                    {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch (SocketException e){
            e.printStackTrace();
        }
        // Empty string means no non-loopback IPv4 address was found or the interface scan failed.
        return "";
    }

    /***
     * 获取设备时区
     * @return
     */
    public static String systemTimezone(){
        TimeZone tz = TimeZone.getDefault();
        // false selects the standard-time short name, so the result does not switch to a
        // daylight-saving name while DST is in effect.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 当前日期
     * @return
     */
    public static String systemData(){
        String dateString="";
        try {
            // Uses the default locale and time zone; month and day are zero-padded to two digits.
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            dateString=simpleDateFormat.format(new Date());
        } catch (Exception e) {
        }
        return dateString;
    }

    /**
     * 当前时间
     * @return
     */
    public static String systemTime(){
        String dateString="";
        try {
            // 24-hour clock, e.g. 2:05:09 PM formats as "14:05:09".
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm:ss");
            dateString=simpleDateFormat.format(new Date());
        } catch (Exception e) {
        }
        return dateString;
    }
}
