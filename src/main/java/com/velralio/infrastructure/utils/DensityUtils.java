/*
 * Alternate names that all delegate to DensityUtil, so dip2px and dp2px return identical values.
 */
package com.velralio.infrastructure.utils;

import android.content.Context;

/**
 * dp/sp to px.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * Uses scaledDensity, so the result follows the user's font size.
     */
    public static int sp2px(Context context, float spValue) {
        return DensityUtil.sp2px(context, spValue);
    }
}
