/*
 * UI operations that plugin code asks of its host: starting an activity with a request code,
 * requesting permissions, showing an alert, toggling a loading indicator and showing a toast, each
 * given a Context.
 */
package com.dp.android.plugin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public interface PluginUiHelper {
    boolean startActivityForResult(Context context, Intent intent, int requestCode);

    void requestPermissions(Context context, String ratio, int requestCode, String... permissions);

    void showSystemAlert(Context context, String title, String msg, String buttonStr, View.OnClickListener listner);

    void startLoading(Context context);

    void stopLoading(Context context);

    void showToast(Context context, String message);
}
