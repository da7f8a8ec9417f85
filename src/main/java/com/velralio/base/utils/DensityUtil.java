/*
 * Converts dp to whole pixels using the context's display density, and reports the screen's pixel
 * width and height.
 */
package com.velralio.base.utils;

import android.content.Context;

/**
 * dp/px conversion and screen size.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel: 3dp at
        // density 1.5 gives 4.5 + 0.5, so 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
