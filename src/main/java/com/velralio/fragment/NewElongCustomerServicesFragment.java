/*
 * Hosts the RNMainActivity route with fixed business, page and home-tab extras. Because
 * getActivityClass returns null, a null intent from any exception sends the base class into its
 * loading and retry path.
 */
package com.velralio.fragment;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.velralio.common.route.AppPageRouter;
import com.velralio.common.utils.AppInfoUtil;

/**
 * RN客服
 */

public class NewElongCustomerServicesFragment extends ActivityHostFragment {

    private int mShowIndex = 0;

    @Override
    protected Class<? extends Activity> getActivityClass() {
        return null;
    }

    @Override
    protected Intent getActivityIntent() {
        Intent intent = null;
        try {
            intent = AppPageRouter.getAppIntent(RouteConfig.RNMainActivity);
            intent.putExtra("fromHomeTab", true);
            intent.putExtra("business", "elongcustomer");
            intent.putExtra("page", "home");
            // The "params" extra is a JSON string whose appType is "1" or "2" for the two package
            // names checked and "0" for any other, e.g. {"appType":"0"}.
            JSONObject jsonObject = new JSONObject();

            if ("com.velralio.hotel.ui".equals(AppInfoUtil.getPkgName(getActivity()))) {
                jsonObject.put("appType", "1");
            } else if ("com.velralio.app.lite".equals(AppInfoUtil.getPkgName(getActivity()))) {
                jsonObject.put("appType", "2");
            } else {
                jsonObject.put("appType", "0");
            }

            intent.putExtra("params", jsonObject.toJSONString());
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setShowIndex(int mShowIndex) {
        this.mShowIndex = mShowIndex;
    }
}
