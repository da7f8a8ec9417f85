/*
 * Two names for one dp-to-pixel conversion, both delegating to DensityUtil.dip2px and its
 * round-to-nearest rule.
 */
package com.velralio.infrastructure.utils;

import android.content.Context;

/**
 * dp to px.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
