package com.velralio.android.youfang.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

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

    /**
     * A question with a confirm button (text given) that runs the listener, and a cancel button.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, int confirmId,
            DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmId, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
