/*
 * Tip screen that prompts the landlord to verify identity. The verify button opens
 * LandlordAuthActivity. The header back control and the back key both open LandlordTabHomeActivity
 * on the house tab. The activity itself is the click listener, and the remaining overrides report
 * lifecycle events to the NBS tracing agent.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 认证身份提示页面
 */
@NBSInstrumented
public class VerifyIdentifyTipActivity extends BaseVolleyActivity<IResponse<?>> implements TraceFieldInterface {
    private Button toVerifyBtn;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_verify_identity);
        setHeader(R.string.verify_identity);

        findViewById();
    }

    private void findViewById() {
        toVerifyBtn = (Button) findViewById(R.id.btn_to_verify);
        // Passing this routes the button's clicks into the onClick override below.
        toVerifyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The superclass handler runs first for every click, and the switch then adds this
        // screen's own action for the same view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_to_verify: {
                startLandlordAuth();
            }
            break;
            // The header back arrow also opens the house tab, after whatever the superclass did
            // with the click.
            case R.id.common_head_back:{
                gotoTabHouseManage();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void startLandlordAuth() {
        Intent in = new Intent(this, LandlordAuthActivity.class);
        startActivity(in);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The down event of the back key opens the landlord home, and
        // default key handling still runs afterwards.
        int action = event.getAction();
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            gotoTabHouseManage();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void gotoTabHouseManage() {
        Intent in = new Intent(this, LandlordTabHomeActivity.class);
        // The tabIndex extra selects which tab LandlordTabHomeActivity shows; MAIN_TAB_HOUSE picks
        // the house management tab.
        in.putExtra("tabIndex", LandlordTabHomeActivity.MAIN_TAB_HOUSE);
        startActivity(in);
    }
    /**
     * The overrides from here to the end only add NBS trace calls around the normal lifecycle.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
