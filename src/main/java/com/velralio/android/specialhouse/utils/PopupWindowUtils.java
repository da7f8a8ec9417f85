package com.velralio.android.specialhouse.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;

import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.service.UpdateApkService;

/**
 * Popups shared by the screens.
 */
public class PopupWindowUtils {

    /**
     * Offers the new version; on "立即更新" UpdateApkService downloads and installs it.
     */
    public static void popUpdateVersion(final Activity activity, String version, String whatsNew, final String downloadUrl) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new ConfirmDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setMessage(whatsNew)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, UpdateApkService.class);
                        intent.putExtra("server_url", downloadUrl);
                        activity.startService(intent);
                    }
                })
                .create()
                .show();
    }

    /**
     * A list with the selected row checked; a tap closes it and hands the row's index to the
     * listener as values[0].
     */
    public static void popupValueSingleCheckListAutoSelect(Activity activity, final int id, String title, ListAdapter adapter,
                                                           int selectedIndex, final IValueSelectorListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(adapter, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onValueSelected(id, which);
                        }
                    }
                })
                .show();
    }
}
