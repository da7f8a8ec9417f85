/*
 * Shows a fixed layout whose one wired control leads to the landlord home screen. Tapping it
 * resolves the city id, starts LandlordTabHomeActivity and finishes this screen. The back key also
 * triggers the base class's back handling.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class WithdrawCashSuccessActivity extends BaseVolleyActivity<IResponse<?>> {

    private TextView gotoHomeView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_withdraw_cash_success);

        gotoHomeView = (TextView) findViewById(R.id.tv_goto_landlord_home);
        gotoHomeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The base class handles the click before the local switch, and ids other than the home
        // link do nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_goto_landlord_home:
                goToLandlordHome();
                break;
        }

    }

    private void goToLandlordHome() {
        Intent intent = new Intent(this, LandlordTabHomeActivity.class);
        CityIdResolver.resolveCityId();
        startActivity(intent);
        // Finishing removes this screen from the back stack, so going back from the home screen
        // does not return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sets a static flag on another activity before handleBackKey runs. Returning
            // super.onKeyDown means the back event is still processed normally afterwards.
            AccountManagerActivity.isRunning = true;
            handleBackKey();
        }
        return super.onKeyDown(keyCode, event);
    }
}
