/*
 * Splash screen that initializes the push SDK and, after a 1000 ms delay, hands off to a
 * SplashRunnable. routeAfterLaunch compares the saved version code with the current one. On a
 * newer version it sends an app activation request, opens the product tour and saves the new code;
 * otherwise it opens the home tabs. Either way the splash finishes. onDestroy clears the handler
 * so a pending delayed post does not run after the screen is gone.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.utils.ActivityUtil;
import com.velralio.android.youfang.utils.CityIdResolver;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.igexin.sdk.PushManager;

public class SplashActivity extends BaseVolleyActivity<IResponse<?>> {
    public static final String CLASS_TAG = SplashActivity.class
            .getSimpleName();

    private Handler handler = new Handler();

    @Override
    protected void initView() {
        setupWindow();
        setContentView(R.layout.act_splash);

        PushManager.getInstance().initialize(this.getApplicationContext());
        // The runnable is posted on the handler field so onDestroy can remove it if the screen
        // closes during the delay.
        handler.postDelayed(new SplashRunnable(this), 1000);
    }

    /**
     * Runnable Splash启动完成后的动作
     */
    final void routeAfterLaunch() {
        int versionLast = ActivityUtil.getSavedVersionCode(this);
        int versionNow = CityIdResolver.getVersionCode(this);

        // Example: saved code 5 and current code 6 leads to the tour path. Equal codes, or a saved
        // code above the current one, go to home.
        if (versionNow > versionLast) {
            // 已经升级
            activateApp();
            startActivity(new Intent(this, ProductTourActivity.class));
            // The new code is saved after the tour starts, so later launches of the same version
            // skip the tour.
            ActivityUtil.saveVersionCode(this, versionNow);
            finish();
            // can not go back to Splash
        } else {
            // 否则进行进入主页流程
            startActivity(new Intent(this, TabHomeActivity.class));
            finish();
        }
    }

    private void activateApp() {
        // Sends IsDoubtful false and TokenType 2 as the JSON body to appActive. No reply handling
        // for it is defined in this class.
        RequestOption option = new RequestOption();
        JSONObject param = new JSONObject();
        param.put("IsDoubtful", false);
        param.put("TokenType", 2);
        option.setJsonParam(param);
        request(option, ApartmentAPI.appActive, StringResponse.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including the
        // delayed runnable.
        handler.removeCallbacksAndMessages(null);
    }
}
