/*
 * showInfoWithCustomText and both showConfirmDialog overloads first check that the context can
 * show a dialog and return null when it cannot. Otherwise each builds a CustomDialogBuilder with
 * its DIALOG_IDS, sets the title only when it is not empty, then sets the message and buttons,
 * shows the dialog and returns the builder. showInfo and the shorter showConfirmDialog only fill
 * in defaults and delegate.
 */
package com.velralio.android.specialhouse.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.dp.android.ui.CustomDialogBuilder;

/**
 * Toasts and message dialogs of the landlord screens. The dialogs are shown at once; the builder
 * is returned so a caller can dismiss it later.
 */
public class DialogUtils {

    public static void showToast(Context context, String msg, boolean isLong) {
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * One confirm button that just closes the dialog.
     */
    public static CustomDialogBuilder showInfo(Context context, String title, String message) {
        // The button is labelled with the platform's OK string and has a null listener.
        return showInfoWithCustomText(context, title, message, android.R.string.ok, null);
    }

    public static CustomDialogBuilder showInfoWithCustomText(Context context, String title, String message,
                                                             int buttonTextId, DialogInterface.OnClickListener listener) {
        if (!isShowable(context)) {
            // Callers must be ready for null when the context is null or the activity is
            // finishing.
            return null;
        }
        CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 0);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // buttonTextId is a string resource id, not text.
        builder.setPositiveButton(buttonTextId, listener);
        builder.show();
        return builder;
    }

    /**
     * Two buttons; the listener hears DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public static CustomDialogBuilder showConfirmDialog(Context context, String title, String message, int positiveId,
                                                        int negativeId, DialogInterface.OnClickListener listener) {
        // This overload makes the dialog cancelable.
        return showConfirmDialog(context, title, message, positiveId, negativeId, true, listener);
    }

    public static CustomDialogBuilder showConfirmDialog(Context context, String title, String message, int positiveId,
                                                        int negativeId, boolean cancelable,
                                                        DialogInterface.OnClickListener listener) {
        if (!isShowable(context)) {
            return null;
        }
        CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 0);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(positiveId, listener);
        // Both buttons share one listener, which tells them apart by the which argument.
        builder.setNegativeButton(negativeId, listener);
        builder.setCancelable(cancelable);
        builder.show();
        return builder;
    }

    private static boolean isShowable(Context context) {
        // Showing a dialog on a finishing activity can fail with a bad window token, so such
        // contexts are refused.
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }
}
