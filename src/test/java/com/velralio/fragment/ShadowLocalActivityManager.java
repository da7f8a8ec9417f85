/*
 * Keeps one ActivityController per id, plus per-id records of which activities are resumed or
 * stopped, so each life-cycle step runs at most once per state change. currentId marks the
 * activity last started or reused, and that is the only one resumed. managerResumed remembers
 * whether the host is resumed, so an activity started later joins that state at once. The code
 * keeps an id out of the resumed and stopped sets at the same time.
 */
package com.velralio.fragment;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Robolectric can't launch an activity inside another one (ActivityThread.startActivityNow, which
 * LocalActivityManager uses, needs the device's system context and package service), so this
 * shadow does what the device does for the manager's callers (ActivityHostFragment): it creates,
 * starts and resumes the named activity and hands out its window, keeps one activity per id, and
 * passes the life cycle on. Registered for every test in robolectric.properties.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {

    /**
     * A LinkedHashMap, so dispatchStop and dispatchDestroy walk the activities in start order.
     */
    private final Map<String, ActivityController<? extends Activity>> activities =
            new LinkedHashMap<String, ActivityController<? extends Activity>>();
    private final Set<String> resumed = new HashSet<String>();
    private final Set<String> stopped = new HashSet<String>();
    private String currentId;
    private boolean managerResumed;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        ActivityController<? extends Activity> controller = activities.get(id);
        // filterEquals ignores extras, so an intent that differs only in extras reuses the running
        // activity and just makes it current.
        if (controller != null && controller.getIntent().filterEquals(intent)) {
            currentId = id;
            return controller.get().getWindow();
        }
        // A different intent under a used id tears the old activity down first, since the map
        // holds one per id.
        if (controller != null) {
            destroy(id);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // The activity stops after postCreate; it is resumed below or later in dispatchResume,
            // only while the manager itself is resumed.
            controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null);
        } catch (ClassNotFoundException e) {
            // The intent's text goes into the message so a failing test shows which component
            // could not be loaded.
            throw new IllegalArgumentException(intent.toString(), e);
        }
        activities.put(id, controller);
        currentId = id;
        if (managerResumed) {
            controller.resume();
            resumed.add(id);
        }
        return controller.get().getWindow();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return currentId == null ? null : activities.get(currentId).get();
    }

    @Implementation
    protected void dispatchResume() {
        managerResumed = true;
        if (currentId != null && !resumed.contains(currentId)) {
            // A stopped activity is restarted before resume, which runs onRestart and onStart
            // ahead of onResume.
            if (stopped.remove(currentId)) {
                activities.get(currentId).restart();
            }
            activities.get(currentId).resume();
            resumed.add(currentId);
        }
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        managerResumed = false;
        // Set.remove returns false if the id was not resumed, so pause never runs twice.
        if (currentId != null && resumed.remove(currentId)) {
            activities.get(currentId).pause();
        }
    }

    @Implementation
    protected void dispatchStop() {
        // Every activity is stopped, not just the current one, and any resumed one is paused
        // first.
        for (Map.Entry<String, ActivityController<? extends Activity>> entry : activities.entrySet()) {
            if (resumed.remove(entry.getKey())) {
                entry.getValue().pause();
            }
            if (stopped.add(entry.getKey())) {
                entry.getValue().stop();
            }
        }
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        // The keys are copied because destroy removes entries from the map while the loop runs.
        for (String id : new ArrayList<String>(activities.keySet())) {
            destroy(id);
        }
        currentId = null;
    }

    private void destroy(String id) {
        ActivityController<? extends Activity> controller = activities.remove(id);
        // Steps down from whatever state the activity is in: pause if resumed, stop unless already
        // stopped, then destroy.
        if (resumed.remove(id)) {
            controller.pause();
        }
        if (!stopped.remove(id)) {
            controller.stop();
        }
        controller.destroy();
    }
}
