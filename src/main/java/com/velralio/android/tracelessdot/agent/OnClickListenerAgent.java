/*
 * Wraps a click listener and handles each click according to a mode read from SharedPreferences.
 * The "status" value is read on every click and stored as a one-element array in the static
 * Config.mode. In the Nothing mode the click is forwarded and nothing is recorded. In the
 * AutomaticDot mode the click is recorded and then forwarded. In the ConfigDot mode a choice
 * dialog is shown, and its callbacks record the click or forward it. Each click is wrapped in the
 * trace engine's enter and exit calls.
 */
package com.velralio.android.tracelessdot.agent;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.velralio.android.tracelessdot.Config;
import com.velralio.android.tracelessdot.Mode;
import com.velralio.android.tracelessdot.automaticdot.AutomaticDotMessageCenter;
import com.velralio.android.tracelessdot.configdot.ConfigDotCenter;
import com.velralio.android.tracelessdot.dialog.ClickDotChooseDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class OnClickListenerAgent implements View.OnClickListener {

    private View.OnClickListener onClickListener;
    private String packageName;

    public OnClickListenerAgent(View.OnClickListener onClickListener, String packageName) {
        super();
        this.onClickListener = onClickListener;
        this.packageName = packageName;
    }

    @Override
    public void onClick(final View view) {

        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Set just before the wrapped listener is called, so the catch can tell an exception from
        // that listener apart from one raised while picking the mode.
        boolean forwarded = false;
        try {
            if (onClickListener != null) {
                SharedPreferences sp = view.getContext().getApplicationContext().getSharedPreferences("savior_savior_savior", Context.MODE_PRIVATE);
                if (sp != null) {
                    // Config.mode is a shared static that each click replaces; if the preferences
                    // object were null, the mode from the previous click would be used.
                    Config.mode = new Mode[1];
                    // Only "nothing", "config" and "automatic" are recognized; a missing key or
                    // any other value falls back to Nothing.
                    String status = sp.getString("status", "nothing");
                    if (status.equals("nothing")) {
                        Config.mode[0] = Mode.Nothing;
                    } else if (status.equals("config")) {
                        Config.mode[0] = Mode.ConfigDot;
                    } else if (status.equals("automatic")) {
                        Config.mode[0] = Mode.AutomaticDot;
                    } else {
                        Config.mode[0] = Mode.Nothing;
                    }
                }
                for (Mode mode : Config.mode) {
                    switch (mode) {
                        // In this mode nothing is recorded and the click is forwarded.
                        case Nothing:
                            //什么也不做
                            forwarded = true;
                            onClickListener.onClick(view);
                            break;
                        // forwarded stays false here: dot records the click, gogogo forwards it,
                        // and both run later from the dialog, not in this call.
                        case ConfigDot:
                            new ClickDotChooseDialog() {
                                @Override
                                public void dot() {
                                    ConfigDotCenter.init().onClick(view, packageName);
                                }

                                @Override
                                public void gogogo() {
                                    onClickListener.onClick(view);
                                }
                            }.show(view, packageName);
                            break;
                        case AutomaticDot:
                            AutomaticDotMessageCenter.init().onClick(view, packageName);
                            forwarded = true;
                            onClickListener.onClick(view);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // After forwarding, a runtime exception from the wrapped listener is rethrown, so the
            // click is not delivered a second time.
            if (forwarded && e instanceof RuntimeException) {
                NBSEventTraceEngine.onClickEventExit();
                throw (RuntimeException) e;
            }
            // Any exception in the mode handling before forwarding still forwards the click.
            if (onClickListener != null && !forwarded) {
                onClickListener.onClick(view);
            }
        }
        // Exit pairs with the enter call above and runs on every path; the catch calls it itself
        // before it rethrows.
        NBSEventTraceEngine.onClickEventExit();

    }
}
