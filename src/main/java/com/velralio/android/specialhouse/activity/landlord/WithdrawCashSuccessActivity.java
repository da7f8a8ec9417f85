/*
 * Shows the act_withdraw_cash_success layout, whose tv_goto_landlord_home view opens
 * LandlordTabHomeActivity and then closes this screen.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class WithdrawCashSuccessActivity extends BaseMvpActivity {

    @Override
    protected BasePresenter createPresenter() {
        // The screen keeps no presenter; it only shows a layout and handles one tap.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_withdraw_cash_success);
        findViewById(R.id.tv_goto_landlord_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLandlordHome();
            }
        });
    }

    private void goToLandlordHome() {
        Intent intent = new Intent(this, LandlordTabHomeActivity.class);
        startActivity(intent);
        // Finishing drops this screen from the back stack, so Back from the landlord home does not
        // return here.
        finish();
    }
}
