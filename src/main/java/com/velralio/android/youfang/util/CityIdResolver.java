/*
 * Holds a null test and the screen's pixel width and height, taken from the given context's
 * display metrics.
 */
package com.velralio.android.youfang.util;

import android.content.Context;

/**
 * Small checks and screen sizes of the old screens.
 */
public class CityIdResolver {

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
