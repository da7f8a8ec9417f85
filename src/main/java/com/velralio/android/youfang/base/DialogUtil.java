package com.velralio.android.youfang.base;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Plain dialogs of the old screens.
 */
public class DialogUtil {

    /**
     * A notice with one button that closes it.
     */
    public static AlertDialog show(Context context, int titleId, int messageId) {
        return new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
