// Stand-in for the OPPO push SDK's entry point: register() answers code 0 with this install's
// register id (made once, kept in prefs "mcssdk_stub").
package com.coloros.mcssdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.coloros.mcssdk.callback.PushCallback;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("mcssdk_stub", Context.MODE_PRIVATE);
        String registerId = prefs.getString("register_id", null);
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("register_id", registerId).apply();
        }
        if (callback != null) {
            callback.onRegister(0, registerId);
        }
    }
}
