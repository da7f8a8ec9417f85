/*
 * Runs after the MVT configuration refreshes successfully: marks MVT as initialized, copies
 * experiment values into static flags and into the DNS and AB-test modules, stores the savior
 * setting, then sends a local broadcast. Setting the values before broadcasting means receivers of
 * boardCastWithMVT read the refreshed state.
 */
package com.velralio.interfaces;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dp.android.elong.AppConstants;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.base.BaseApplication;
import com.velralio.communication.ABTest;
import com.velralio.countly.listener.OnRefreshMvtConfigListener;
import com.velralio.framework.net.dns.DNSParseManager;
import com.velralio.utils.MVTTools;

/**
 * 刷新MVT的配置监听器
 * 
 */
public class IMVTConfigChangeListener implements OnRefreshMvtConfigListener {
    @Override
    public void onRefreshSuccess() {
        AppConstants.isMVTInitialized = true;
        // Only the string "1" enables the flag; any other value, including the default "0", gives
        // 0.
        AppConstants.pluginRNPageABTest = MVTTools.getMvtExpVarValue("372", "361", "0").equals("1") ? 1 : 0;

        DNSParseManager.refreshMVTSwitcher(true);
        // Passes the raw experiment value string, defaulting to "0".
        ABTest.setData("com.velralio.android.hotel",
                "HotelDetailsActivity",
                MVTTools.getMvtExpVarValue("232", "218", "0"));
        saveSaviorMvtConfig();
        // 刷新完成之后通知其它模块
        Intent boardcastIntent = new Intent();
        boardcastIntent.setAction(AppConstants.boardCastWithMVT);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(BaseApplication.getContext());
        localBroadcastManager.sendBroadcast(boardcastIntent);

    }

    @Deprecated
    public static String getMvtExpVarValue(String expId, String varId, String defaultValue) {
        return MVTTools.getMvtExpVarValue(expId, varId, defaultValue);
    }

    /**
     * 保存 savior 的 MVT 的配置
     */
    private void saveSaviorMvtConfig() {
        // Only the value "0" turns savior off; any other string, for example "2", counts as on,
        // and a missing value falls back to "0", so off.
        boolean saviorOpenOrNot = true;
        String openOrNotStr = MVTTools.getMvtExpVarValue("284", "271", "0");
        if ("0".equals(openOrNotStr)) {
            saviorOpenOrNot = false;
        }
        SaviorRecorder.recordSaviorMvt("284", "271", String.valueOf(saviorOpenOrNot ? 1 : 0));
        AppConstants.pluginSaviorABTest = saviorOpenOrNot ? 1 : 0;
    }
}
