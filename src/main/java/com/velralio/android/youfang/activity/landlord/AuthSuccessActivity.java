/*
 * Shows a success message with a "去首页" button. The header back id, that button and the first
 * back-key press each call goHome, which resets CityIdResolver and then starts
 * LandlordTabHomeActivity.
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

/**
 * 描述:认证成功
 */
public class AuthSuccessActivity extends BaseVolleyActivity<IResponse<?>> {

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_publish_house_success);
        setHeaderTitle(R.string.title_submited);
        TextView tvGoHome = (TextView) findViewById(R.id.tv_after_publish_success);
        TextView tvShowMsg = (TextView) findViewById(R.id.tv_show_msg);
        tvShowMsg.setText(R.string.auth_success_tip);
        tvGoHome.setText("去首页");
        tvGoHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // super.onClick is not called, so only the two ids handled below respond to clicks here.
        switch (v.getId()) {
        case R.id.common_head_back:
            goHome();
            break;
        case R.id.tv_after_publish_success:
            goHome();
            break;

        default:
            break;
        }
    }

    private void goHome() {
        // The home activity is started with no intent flags, and this activity is not finished
        // here.
        Intent i = new Intent(this, LandlordTabHomeActivity.class);
        // The resolver is reset before the home screen starts, so the home screen begins from the
        // reset state.
        CityIdResolver.reset();
        startActivity(i);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back key press opens home. super still runs afterwards, so the back key's
        // default handling also applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            goHome();
        }
        return super.onKeyDown(keyCode, event);
    }
}
