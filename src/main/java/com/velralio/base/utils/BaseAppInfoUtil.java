/*
 * Reads the app's package name, version and label from the package manager, either for a given
 * context or, in the no-argument forms, for the context BaseApplication stored. The
 * first-installed channel comes from the app_info preferences file and is only read here.
 */
package com.velralio.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velralio.base.BaseApplication;

/**
 * Name, version and channel of the installed app, read from the package manager.
 */
public class BaseAppInfoUtil {

    private static final String PREF_FILE = "app_info";
    private static final String KEY_FIRST_CHANNEL = "first_installed_channel";

    /**
     * Relies on BaseApplication having attached. Before that the stored context is null and this
     * throws NullPointerException, and so do the other no-argument getters except
     * getFirstInstalledChannelID.
     */
    public static String getPkgName() {
        return getPkgName(BaseApplication.getContext());
    }

    public static String getPkgName(Context context) {
        return context.getPackageName();
    }

    public static String getVerName() {
        return getVerName(BaseApplication.getContext());
    }

    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package entry gives "" here and 0 for the version code instead of an
        // exception.
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo(BaseApplication.getContext());
        return info != null ? info.versionCode : 0;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label != null ? label.toString() : "";
    }

    /**
     * The channel stored at the first start, or null before one was stored.
     */
    protected static String getFirstInstalledChannelID() {
        Context context = BaseApplication.getContext();
        // Unlike the other no-argument getters, this one returns null when no application context
        // is stored yet.
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
                .getString(KEY_FIRST_CHANNEL, null);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for the basic package fields only, which include the version name and
            // code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
