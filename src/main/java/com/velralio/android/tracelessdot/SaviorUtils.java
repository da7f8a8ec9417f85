package com.velralio.android.tracelessdot;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.tracelessdot.entity.data.PageData;

/**
 * Hands the app's tracking session to H5 pages, so their own records join it.
 */
public class SaviorUtils {

    /**
     * JSON text of the current session: session id, company, platform, appkey, device id, channel
     * and the page the H5 page was opened from.
     */
    public static String getWebViewParams() {
        Savior savior = Savior.getInstance();
        JSONObject params = new JSONObject();
        params.put("sessionid", savior.getSessionId());
        params.put("company", savior.getCompany());
        params.put("platid", savior.getPlatid());
        params.put("appkey", savior.getAppKey());
        params.put("deviceid", savior.getDeviceid());
        params.put("refchid", savior.getRefChId());
        params.put("orgpagename", PageData.pageName);
        return params.toJSONString();
    }
}
