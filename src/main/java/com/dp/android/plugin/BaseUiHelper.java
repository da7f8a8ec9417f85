/*
 * Default PluginUiHelper in which every operation is empty, and startActivityForResult returns
 * false without starting anything. Subclasses can override just the operations a host supports.
 */
package com.dp.android.plugin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class BaseUiHelper implements PluginUiHelper {
    @Override
    public boolean startActivityForResult(Context context, Intent intent, int requestCode) {
        return false;
    }

    @Override
    public void requestPermissions(Context context, String ratio, int requestCode, String... permissions) {

    }

    @Override
    public void showSystemAlert(Context context, String title, String msg, String buttonStr, View.OnClickListener listner) {

    }

    @Override
    public void startLoading(Context context) {

    }

    @Override
    public void stopLoading(Context context) {

    }

    @Override
    public void showToast(Context context, String message) {

    }

}
