/*
 * Keeps a process-wide, synchronized list of ActivityInfo entries in push order, so the last one
 * pushed is the top.
 */
package com.velralio.mobile.plugin.hr;

import android.content.pm.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The plug-in screens that are open, newest last.
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;

    private final List<ActivityInfo> stack = new ArrayList<ActivityInfo>();

    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public synchronized void push(ActivityInfo info) {
        // Duplicates are allowed: pushing the same info twice stores it twice.
        stack.add(info);
    }

    public synchronized void remove(ActivityInfo info) {
        // List.remove drops only the first matching entry, so a twice-pushed info stays once.
        stack.remove(info);
    }

    /**
     * The newest open plug-in screen, null when none is open.
     */
    public synchronized ActivityInfo getTopActInfo() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public synchronized void clear() {
        stack.clear();
    }
}
