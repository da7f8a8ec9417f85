// Stand-in for the vivo push SDK's client. Push is supported only on a vivo device
// (Build.MANUFACTURER); elsewhere turnOnPush answers state 101 (not supported).
package com.vivo.push;

import android.content.Context;
import android.os.Build;

public class PushClient {

    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(isSupport() ? 0 : 101);
        }
    }
}
