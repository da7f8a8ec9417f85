/*
 * Shows an identity-verification prompt. Its button opens the real-name authentication screen for
 * house publishing. Back, from the header or the system key, opens the landlord home activity at
 * tab index 1. Both screens are started by explicit component names inside
 * IntentAction.PACKAGE_NAME rather than by class references.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

/**
 * 身份认证提示页
 */

public class VerifyIdentifyTipActivity extends BaseMvpActivity {
    @Override
    protected BasePresenter createPresenter() {
        // The screen makes no data requests, so it has no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_verify_identity);
        // Must follow setContentView so the views behind the @OnClick handlers exist when bound.
        ButterKnife.bind(this);
        TextView headTitle = (TextView) findViewById(R.id.common_head_title);
        headTitle.setText(R.string.verify_identity);
    }

    @OnClick(R.id.btn_to_verify)
    public void onClickGoVerify() {
        startLandlordAuth();
    }

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        gotoTabHouseManage();
    }

    private void startLandlordAuth() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.youfang.mvp.presentation.RealNameAuthActivity"));
        // Tells the authentication screen that its result is for publishing a house.
        intent.putExtra("real_name_auth_for_what", RealNameAuthResultActivity.FOR_PUBLISH_HOUSE);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        gotoTabHouseManage();
        // Starts the home tab first; the default back handling then finishes this screen.
        super.onBackPressed();
    }

    private void gotoTabHouseManage() {
        Intent in = new Intent();
        in.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity"));
        in.putExtra("tabIndex", 1);
        startActivity(in);
    }
}
