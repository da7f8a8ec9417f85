/*
 * Wraps an AdapterView item-click listener, following the same pattern as OnClickListenerAgent. On
 * each item click it reads the "status" preference into the static Config.mode and passes the item
 * click on according to the mode. In the Nothing mode it forwards the click. In the AutomaticDot
 * mode it records the click and then forwards it. In the ConfigDot mode it shows a dialog whose
 * callbacks record the click or forward it. The parent, view, position and id are passed unchanged
 * to each handler. The trace engine's item-click enter and exit calls wrap the handling.
 */
package com.velralio.android.tracelessdot.agent;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.velralio.android.tracelessdot.Config;
import com.velralio.android.tracelessdot.Mode;
import com.velralio.android.tracelessdot.automaticdot.AutomaticDotMessageCenter;
import com.velralio.android.tracelessdot.configdot.ConfigDotCenter;
import com.velralio.android.tracelessdot.dialog.ClickDotChooseDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class OnItemClickListenerAgent implements AdapterView.OnItemClickListener {

    private AdapterView.OnItemClickListener onItemClickListener;
    private String packageName;

    public OnItemClickListenerAgent(AdapterView.OnItemClickListener onItemClickListener, String packageName) {
        super();
        this.onItemClickListener = onItemClickListener;
        this.packageName = packageName;
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        // The enter call also takes the row position.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        boolean forwarded = false;
        try {
            if (onItemClickListener != null) {
                SharedPreferences sp = view.getContext().getApplicationContext().getSharedPreferences("savior_savior_savior", Context.MODE_PRIVATE);
                if (sp != null) {
                    // Replaces the shared static mode array on every item click, so the latest
                    // click's preference wins for all readers of Config.mode.
                    Config.mode = new Mode[1];
                    // Any status other than the three recognized strings, including a missing key,
                    // is treated as Nothing.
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
                        // In this mode nothing is recorded and the item click is forwarded.
                        case Nothing:
                            //什么也不做
                            forwarded = true;
                            onItemClickListener.onItemClick(parent, view, position, id);
                            break;
                        case ConfigDot:
                            // Forwarding is left to the dialog's gogogo callback, so forwarded
                            // stays false and this call returns without delivering the item click.
                            new ClickDotChooseDialog() {
                                @Override
                                public void dot() {
                                    ConfigDotCenter.init().onItemClick(parent, view, position, id, packageName);
                                }

                                @Override
                                public void gogogo() {
                                    onItemClickListener.onItemClick(parent, view, position, id);
                                }
                            }.show(view, packageName);
                            break;
                        case AutomaticDot:
                            AutomaticDotMessageCenter.init().onItemClick(parent, view, position, id, packageName);
                            forwarded = true;
                            onItemClickListener.onItemClick(parent, view, position, id);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // An exception thrown by the wrapped listener propagates; any other exception in the
            // mode handling still forwards the item click.
            if (forwarded) {
                NBSEventTraceEngine.onItemClickExit();
                // Wrapping keeps the throw unchecked, so onItemClick needs no throws clause; a
                // runtime exception is rethrown as it is.
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
            // No forwarded check is needed here, because every forwarded case has already thrown
            // above.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        }
        // Exit pairs with onItemClickEnter and runs on every path; the catch calls it itself
        // before rethrowing.
        NBSEventTraceEngine.onItemClickExit();


    }
}
