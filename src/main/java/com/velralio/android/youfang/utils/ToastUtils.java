/*
 * Shows short-duration toasts from a string or a string resource.
 */
package com.velralio.android.youfang.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the old screens.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The resource is resolved first. An unknown id throws Resources.NotFoundException from
     * getString.
     */
    public static void show(Context context, int msgId) {
        show(context, context.getString(msgId));
    }
}
