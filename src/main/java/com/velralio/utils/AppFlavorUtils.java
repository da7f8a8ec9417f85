/*
 * Chooses the WX entry and WX pay entry activity classes for the running build flavor. It compares
 * the app's package name with two known names and uses a fallback class for any other package.
 */
package com.velralio.utils;

import com.velralio.app.lite.wxapi.WXEntryActivity;
import com.velralio.app.lite.wxapi.WXPayEntryActivity;
import com.velralio.base.BaseApplication;
import com.velralio.common.utils.AppInfoUtil;

/**
 * app 口味区分
 * 
 *
 */
public class AppFlavorUtils {

    /**
     * For example, the package name com.velralio.hotel.ui fails the first test and returns the
     * hotel.ui wxapi class. An unknown name falls through to the default class.
     */
    public static Class<?> getWXEntryActivityClass() {
        if ("com.velralio.app.lite".equals(AppInfoUtil.getPkgName(BaseApplication.getContext()))) {
            return WXEntryActivity.class;
        } else if ("com.velralio.hotel.ui".equals(AppInfoUtil.getPkgName(BaseApplication.getContext()))) {
            return com.velralio.hotel.ui.wxapi.WXEntryActivity.class;
        } else {
            return com.dp.android.elong.wxapi.WXEntryActivity.class;
        }
    }

    /**
     * This makes the same three-way choice as getWXEntryActivityClass, so a new flavor needs a
     * branch in both methods.
     */
    public static Class<?> getWXPayEntryActivityClass() {
        if ("com.velralio.app.lite".equals(AppInfoUtil.getPkgName(BaseApplication.getContext()))) {
            return WXPayEntryActivity.class;
        } else if ("com.velralio.hotel.ui".equals(AppInfoUtil.getPkgName(BaseApplication.getContext()))) {
            return com.velralio.hotel.ui.wxapi.WXPayEntryActivity.class;
        } else {
            return com.dp.android.elong.wxapi.WXPayEntryActivity.class;
        }
    }
}
