/*
 * Supplies UI services to the plugin layer: permission requests, system alerts, toasts, and a
 * single tracked loading dialog that is replaced on each start and dismissed on stop.
 */
package com.dp.android.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dp.android.elong.Utils;
import com.dp.android.plugin.PluginUiHelper;
import com.velralio.utils.DialogUtil;
import com.velralio.utils.permissions.ElongPermissions;

public class TravelUiHelper implements PluginUiHelper {
    private DialogUtil dialogUtil;

    @Override
    public boolean startActivityForResult(Context mContext, Intent intent, int requestCode) {
        // Starts nothing and always reports false.
        return false;
    }

    @Override
    public void requestPermissions(Context mContext, String action, int requestCode, String... permissions) {
        // A request from a non-Activity context is dropped without any callback.
        if (mContext instanceof Activity) {
            ElongPermissions.requestPermissions((Activity) mContext, action, requestCode, permissions);
        }
    }

    @Override
    public void showSystemAlert(Context ctx, String title, String message, String buttonStr, View.OnClickListener rightListener) {
        Utils.showSystemAlert(ctx, title, message, buttonStr, rightListener);
    }

    @Override
    public void startLoading(Context mContext) {
        // Dismisses any earlier dialog first, so at most one loading dialog is tracked.
        stopLoading(mContext);
        if (mContext != null) {
            dialogUtil = new DialogUtil(mContext);
            dialogUtil.showHttpLoading();
        }
    }

    @Override
    public void stopLoading(Context mContext) {
        if (dialogUtil != null) {
            dialogUtil.hideLoading();
            // Clearing the field makes repeated stopLoading calls harmless.
            dialogUtil = null;
        }
    }

    @Override
    public void showToast(Context mContext, String message) {
         if (mContext != null) {
             Utils.showToast(mContext, message, false);
         }
    }
}
