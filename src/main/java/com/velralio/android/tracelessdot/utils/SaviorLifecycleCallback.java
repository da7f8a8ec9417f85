/*
 * Records page enter and leave events from activity lifecycle callbacks and keeps click agents
 * injected into the resumed screen. On resume it sets PageData's page name and enter time, records
 * an enter event and registers a pre-draw listener on the decor view. On pause it removes that
 * listener, records a leave event under the same page name and stores the class name as the origin
 * page for the next screen.
 */
package com.velralio.android.tracelessdot.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.entity.EventType;
import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.entity.data.PageData;
import com.velralio.android.tracelessdot.newagent.ViewUtils;

public class SaviorLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "SaviorLifecycleCallback";

    /**
     * Only the latest resumed activity's listener is held; removal in onActivityPaused relies on
     * one activity pausing before the next resumes, as the Android lifecycle orders them.
     */
    private ViewTreeObserver.OnPreDrawListener mAgentInjector;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(final Activity activity) {
        // The activity reference is kept only in debug mode, where the configuration tool uses it
        // to open screens.
        if (Savior.getInstance().isDebugModel()) {
            PageData.activity = activity;
        }

        PageData.pageName = activity.getClass().getName();
        PageData.enterTime = System.currentTimeMillis();
        NodeSavior savior = new NodeSavior();
        savior.setPageName(PageData.pageName);
        // The key comes from the class name joined with the show event type, so every visit to one
        // page shares it.
        savior.setIndentifier(ViewUtils.getViewKey(savior.getPageName() + EventType.show));
        SaviorRecorder.recordEnter(savior);

        // Click and item-click listeners of the screen get their agents, now and before each
        // draw (rows bound later or while scrolling), so that taps are recorded.
        final View root = activity.getWindow().getDecorView();
        mAgentInjector = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewUtils.injectAgents(root, activity.getPackageName());
                // Returning true lets the draw go ahead.
                return true;
            }
        };
        root.getViewTreeObserver().addOnPreDrawListener(mAgentInjector);
        ViewUtils.injectAgents(root, activity.getPackageName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(mAgentInjector);
        if (PageData.activity != null) {
            // Cleared on every pause, so no paused activity stays referenced.
            PageData.activity = null;
        }
        NodeSavior savior = new NodeSavior();
        // PageData.pageName still names the pausing activity, since only onActivityResumed changes
        // it.
        savior.setPageName(PageData.pageName);
        savior.setIndentifier(ViewUtils.getViewKey(savior.getPageName() + EventType.close));
        SaviorRecorder.recordLeave(savior);

        // Set after the leave record is made, so the next resumed page reads this class name as
        // its origin.
        PageData.orgPageName = activity.getClass().getName();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


}
