/*
 * Collects device traits, builds a JSON body with a header, the traits and a Sign value, and sends
 * it through RequestExecutor to the FingerApi endpoint. send only queues the work on ThreadUtil;
 * buildParam runs on the worker thread, so the context must still be usable there.
 */
package com.velralio.finger;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.velralio.base.utils.async.Action;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.finger.utils.DeviceIdUtils;
import com.velralio.finger.utils.EncodeUtils;
import com.velralio.finger.utils.HttpUtils;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;

import org.json.JSONObject;

import java.util.Locale;

/**
 * 设备指纹：收集设备特征，附上校验值后在后台上报
 */
public class TCELFingerPrint {

    /**
     * Eagerly built single instance; the private constructor leaves getInstance as the only way
     * in.
     */
    private static final TCELFingerPrint instance = new TCELFingerPrint();

    private TCELFingerPrint() {
    }

    public static TCELFingerPrint getInstance() {
        return instance;
    }

    /**
     * Returns at once; collecting and sending run on a worker thread.
     */
    public void send(final Context context) {
        ThreadUtil.execute(new Action() {
            @Override
            public void runs() {
                // Everything in this try, building the body included, is caught and only printed,
                // so failures never reach the caller of send.
                try {
                    RequestOption option = new RequestOption();
                    option.setJsonParam(buildParam(context.getApplicationContext()));
                    option.setBeanClass(StringResponse.class);
                    option.setHusky(FingerApi.sendFingerPrint);
                    RequestExecutor.executeRequest(option);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * {"Header":{...},"FingerPrint":{...},"Sign":xor of the fingerprint values}
     */
    JSONObject buildParam(Context context) throws Exception {
        // Starts from the shared header object and adds FingerPrint and Sign to it.
        JSONObject param = HttpUtils.getHeaderParam(context);
        JSONObject finger = new JSONObject();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        finger.put("DeviceId", DeviceIdUtils.getDeviceID(context));
        finger.put("Brand", Build.BRAND);
        finger.put("Model", Build.MODEL);
        finger.put("Manufacturer", Build.MANUFACTURER);
        finger.put("OsVersion", Build.VERSION.RELEASE);
        // Screen is width x height in pixels, so a 1080 by 2340 display gives 1080x2340.
        finger.put("Screen", metrics.widthPixels + "x" + metrics.heightPixels);
        finger.put("Language", Locale.getDefault().getLanguage());
        finger.put("PackageName", context.getPackageName());
        // FingerPrint must be complete before Sign is computed, since the sign is taken over the
        // finished object; a key added after this point would fall outside it.
        param.put("FingerPrint", finger);
        param.put("Sign", EncodeUtils.xor(finger));
        return param;
    }
}
