/*
 * Shows confirmation dialogs through a CustomDialogBuilder, but only when the given Context is not
 * an Activity that is finishing. The two String overloads build the dialog the same way. Both call
 * handleDialogStyle to choose the title and message text, attach one listener to both buttons, set
 * whether the dialog can be cancelled, and show it. The int overload first turns a string resource
 * into text and then delegates. Callers get null back when nothing was shown.
 */
package com.velralio.lib.ui.view.services;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.lib.ui.view.R;

/**
 *         dialog工具类
 */
public class DialogServices {

    /**
     * Longest trimmed message, in characters, that may be promoted to the title when no title is
     * given.
     */
    private final static int MAX_TITLE_LENGTH = 11;

    /**
     * Only acts when the title is empty; in that case message must be non-null because it is
     * trimmed. A 20-character message keeps its text and gets the default title resource, while a
     * 6-character message becomes the title and the body is set to null.
     */
    private static void handleDialogStyle(Context ctx, String title, String message, CustomDialogBuilder dialogBuilder) {
        if (TextUtils.isEmpty(title)) {
            if (message.trim().length() > MAX_TITLE_LENGTH) {
                title = ctx.getResources().getString(R.string.uc_dialog_title_default);
            } else {
                title = message;
                message = null;
            }
        }
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
    }

    public final static CustomDialogBuilder showConfirmDialog(Context ctx, String title, String message,
                                                              final int okBtnResId, int cancelBtnResId, DialogInterface.OnClickListener confirmListener) {
        CustomDialogBuilder confirmDialog = null;
        // Skips a finishing Activity; a non-Activity Context always passes this check.
        if (!((ctx instanceof Activity) && ((Activity) ctx).isFinishing())) {
            confirmDialog = new CustomDialogBuilder(ctx, CustomDialogBuilder.DIALOG_IDS, 1);
            handleDialogStyle(ctx, title, message, confirmDialog);
            confirmDialog.setPositiveButton(okBtnResId, confirmListener);
            // The same listener handles both the positive and the negative button.
            confirmDialog.setNegativeButton(cancelBtnResId, confirmListener);
            // This overload always builds a dialog that cannot be cancelled; the overload below
            // takes cancelable as a parameter.
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }
        return confirmDialog;
    }

    public final static CustomDialogBuilder showConfirmDialog(Context ctx, String title, String message,
                                                              final int okBtnResId, int cancelBtnResId, boolean cancelable,
                                                              DialogInterface.OnClickListener confirmListener) {
        CustomDialogBuilder confirmDialog = null;
        if (!((ctx instanceof Activity) && ((Activity) ctx).isFinishing())) {
            confirmDialog = new CustomDialogBuilder(ctx, CustomDialogBuilder.DIALOG_IDS, 1);
            handleDialogStyle(ctx, title, message, confirmDialog);
            confirmDialog.setPositiveButton(okBtnResId, confirmListener);
            confirmDialog.setNegativeButton(cancelBtnResId, confirmListener);
            confirmDialog.setCancelable(cancelable);
            confirmDialog.show();
        }
        return confirmDialog;
    }

    public final static CustomDialogBuilder showConfirmDialog(Context ctx, String title, int message,
                                                              final int okBtnResId, int cancelBtnResId, boolean cancelable,
                                                              DialogInterface.OnClickListener confirmListener) {
        // The resource id is resolved with ctx.getString first, so the title-length rule is
        // applied to the resolved text.
        return showConfirmDialog(ctx, title, ctx.getString(message), okBtnResId, cancelBtnResId, cancelable,
                confirmListener);
    }
}
