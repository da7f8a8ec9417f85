/*
 * Wraps a click listener and records each click before passing it on. It stores the tapped view's
 * path and id through AUTORecord and logs the view's path string, then calls the wrapped listener
 * between the trace engine's enter and exit calls.
 */
package com.velralio.android.tracelessdot.agent;

import android.util.Log;
import android.view.View;

import com.velralio.android.tracelessdot.Utils;
import com.velralio.android.tracelessdot.auto.AUTORecord;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class NSOnClickListenerAgent implements View.OnClickListener {

    private View.OnClickListener onClickListener;
    private String packageName;

    public NSOnClickListenerAgent(View.OnClickListener onClickListener, String packageName) {
        this.onClickListener = onClickListener;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any exception from recording or logging is printed and swallowed, so the click is still
        // forwarded.
        try {
            Utils.ViewProperty vp = Utils.getViewProperty(v, packageName);
            AUTORecord.doOrder(vp);
            String pathID = Utils.getViewPathID(v, packageName);
            Log.v("LSYIJECT", v.getContext().getPackageName() + "||||||clickInfo----------" + pathID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onClickListener.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
