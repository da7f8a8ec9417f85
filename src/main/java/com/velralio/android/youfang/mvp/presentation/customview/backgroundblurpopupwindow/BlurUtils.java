/*
 * Static helpers that read an Activity's window flags for fullscreen and translucent status bar,
 * and find the status bar height in pixels.
 */
package com.velralio.android.youfang.mvp.presentation.customview.backgroundblurpopupwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

public class BlurUtils {

    /**
     * 判断window是否是全屏
     */
    public static boolean isFullScreen(Activity activity) {
        final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // Masking then comparing is true only when that flag bit is set, whatever other flags the
        // window holds.
        return ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 判断statusBar是否是半透明
     */
    public static boolean isTranslucentStatusBar(Activity activity) {
        // The translucent-status flag exists from API 19, so older releases report false without
        // reading any flags.
        if (Build.VERSION.SDK_INT >= 19) {//KITKAT
            final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            return (attrs.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            return false;
        }
    }

    public static float getStatusBarHeight(Context context) {
        int heightResourceId = context
                .getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the platform lacks this dimen, so the height falls back to 0.
        if (heightResourceId > 0) {
            return context.getResources().getDimensionPixelSize(heightResourceId);
        }
        return 0;
    }
}
