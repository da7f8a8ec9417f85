/*
 * Shows booking choices, such as unit counts, as a single-choice dialog and hands the tapped
 * position back through a listener.
 */
package com.velralio.android.youfang.mvp.presentation.order.fillorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;

import java.util.List;

/**
 * 预订页弹窗
 */
public class PopupWindowUtils {

    /**
     * Offers the choices with the current one checked; a tap reports the chosen index as id and
     * closes the list.
     */
    public static AlertDialog popupSelectProductNumList(Activity activity, List<String> list, int selected,
                                                        final IValueSelectorListener listener) {
        // selected is an index into list, or -1 for none checked. The dialog comes back already
        // shown, so the caller can keep it to dismiss later.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(list.toArray(new String[list.size()]), selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which is a position in list, not the value itself, so the listener maps
                        // it back to its choice.
                        listener.onValueSelected(which);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
