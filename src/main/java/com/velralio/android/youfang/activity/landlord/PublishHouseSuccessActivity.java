/*
 * Shown after a successful publish. Its text link, the header back button and the hardware back
 * key each lead to tab 1 of the landlord home, after shared refresh state is set.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.utils.CityIdResolver;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class PublishHouseSuccessActivity extends BaseVolleyActivity<IResponse<?>> {
    private TextView successTextView;

    @Override
    protected void initView() {
        setContentView(R.layout.act_publish_house_success);

        setHeaderTitle(R.string.publish_succes);

        successTextView = (TextView) findViewById(R.id.tv_after_publish_success);
        successTextView.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so successTextView must already be bound by then.
        updatePublishText();
    }

    private void updatePublishText() {
        // An identity pass of "A" shows the checking label; any other value, including null, shows
        // the modify-info label.
        if ("A".equals(Account.getInstance().getIdentityPass())) {
            successTextView.setText(R.string.auth_checking);
        } else {
            successTextView.setText(R.string.modify_house_info);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.tv_after_publish_success:
                goToHomeTab();
                break;

            case R.id.common_head_back:
                goToHomeTab();
                break;
        }
    }

    private void goToHomeTab() {
        Intent intent = new Intent(this, LandlordTabHomeActivity.class);
        intent.putExtra("tabIndex", 1);
        // Both shared state changes happen before startActivity, so they are already in place when
        // the home page is created.
        CityIdResolver.reset();
        HouseManagerActivity.isRefreshNeeded = true;
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToHomeTab();
            // super.onKeyDown is skipped for the back key, so its default handling is bypassed and
            // only the jump to the home tab runs.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
