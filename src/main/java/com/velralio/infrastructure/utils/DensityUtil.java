/*
 * Converts dp and sp to whole pixels from the display metrics.
 */
package com.velralio.infrastructure.utils;

import android.content.Context;

/**
 * dp/sp to px.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values: 10dp at density 2.75 gives 27.5,
        // then 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
