/*
 * Decides whether the device screen has a notch or cutout. One static check reads the standard
 * DisplayCutout from API 28. Four vendor checks each probe a single source: a system property read
 * through SystemProperties, a package-manager feature, or a vendor class loaded by reflection. The
 * reflective checks catch failures, log them and report false. getNotch runs on the lazily created
 * singleton: it takes the generic result first, then lets the vendor check that matches
 * Build.MANUFACTURER decide.
 */
package com.velralio.common.view.bangscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;
import java.util.List;

public class NotchManage {

    /**
     * volatile, so a thread that passes the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile NotchManage instance = null;

    public static NotchManage getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (null == instance) {
            synchronized (NotchManage.class) {
                if (null == instance) {
                    instance = new NotchManage();
                }
            }
        }
        return instance;
    }

    private NotchManage() {

    }

    public static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    public static final int VIVO_NOTCH = 0x00000020;  //是否有刘海
    public static final int VIVO_FILLET = 0x00000008; //是否有圆角

    public static boolean hasXiaomiNotch() {
        // SystemProperties.get returns "" rather than null when the property is absent or
        // unreadable, so this equals call cannot fail and yields false.
        return SystemProperties.getInstance().get("ro.miui.notch").equals("1");
    }

    public static boolean hasOppoNotch(Context context) {
        // The answer is only whether the package manager reports this feature name.
        return context.getPackageManager()
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");

            @SuppressWarnings("unchecked")
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // isFeatureSupport is called with the notch flag. The result is compared by its string
            // form, so only a value printing as "true" counts.
            Object object = method.invoke(FtFeature, VIVO_NOTCH);
            ret = object.toString().equals("true");

        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtVivo Exception");
        } finally {
            // ret is still false unless the invoke succeeded and returned true.
            return ret;
        }
    }

    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            @SuppressWarnings("unchecked")
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            Object object = get.invoke(HwNotchSizeUtil);
            ret = object.toString().equals("true");
        } catch (ClassNotFoundException e) {
            Log.e("elong", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("elong", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("elong", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }

    }

    public static boolean hasAndroidPNotch(Activity activity) {
        boolean isNotchScreen = false;
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null && (Build.VERSION.SDK_INT >= 28)) { // 28 --> android P
            // Android P 刘海屏、水滴屏全面屏判断
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            // Root insets are null until the decor view is attached to a window, so calling this
            // too early gives false.
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    // One or more bounding rectangles means part of the screen is cut out.
                    if (rects != null && rects.size() > 0) {
                        isNotchScreen = true;
                    }
                }
            }
        }
        return isNotchScreen;
    }

    /**
     * Checks run in order and each match overwrites isNotch, so a manufacturer check replaces the
     * DisplayCutout result. DisplayCutout is consulted only from API 28 on; other devices fall
     * through to it or to false.
     */
    public boolean getNotch(Activity context) {
        boolean isNotch = false;
        // Compared with case-sensitive equals against the exact strings below.
        String phoneTyep = Build.MANUFACTURER;
        if (Build.VERSION.SDK_INT >= 28) {
            isNotch = hasAndroidPNotch(context);
        }
        if (phoneTyep.equals("Xiaomi")) {
            // Example: a Xiaomi phone on API 29 whose DisplayCutout reports a rectangle, but whose
            // ro.miui.notch is not "1", ends up false.
            isNotch = hasXiaomiNotch();
        }
        if (phoneTyep.equals("OPPO")) {
            isNotch = hasOppoNotch(context);
        }
        if (phoneTyep.equals("Vivo")) {
            isNotch = hasNotchAtVivo(context);
        }
        if (phoneTyep.equals("HUAWEI")) {
            isNotch = hasNotchInScreen(context);
        }
        return isNotch;
    }
}
