/*
 * Inflates the bill details layout and nothing more: no view is filled in, no listener is set and
 * no request is sent, so the screen shows only what the layout itself holds. The remaining
 * overrides just report lifecycle stages to the tracing agent.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.os.Bundle;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/************************************************************************
 * 描述： 房东端账单详情
 ***********************************************************************/
@NBSInstrumented
public class BillDetailsActivity extends BaseVolleyActivity<IResponse<?>> implements TraceFieldInterface {


    @Override
    protected void initContentView() {
        setContentView(R.layout.act_bill_details);

    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs before tracing starts, while onPostCreate, onPostResume, onStart and
        // onStop report to the agent before delegating.
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Started and stopped are reported as a pair keyed by the class name, so these two
        // overrides must change together.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
