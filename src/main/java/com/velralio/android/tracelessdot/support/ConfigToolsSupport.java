/*
 * Declares the hooks a debug configuration tool must supply: setup with the application, a query
 * for its event switch, show and hide, and two entry screens.
 */
package com.velralio.android.tracelessdot.support;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.velralio.android.tracelessdot.entity.data.NodeSavior;

public interface ConfigToolsSupport {

    /**
     * 初始化
     * @param application
     */
    void init(Application application);

    boolean isEventOpen();

    void show();

    void hide();

    void toShowConfigActivity(Activity activity);

    void toViewConfigActivity(Activity activity, View view, NodeSavior nodeSavior);

}
