// Stand-in for the Getui push SDK's entry point. initialize() starts the given push service;
// once a GTIntentService is registered too, it gets (on the main thread) the pid, this install's
// client id (made once, kept in prefs "igexin_stub") and online=true. sendFeedbackMessage answers
// with a FeedbackCmdMessage. A test or ./start hands the registered service a pass-through
// message with the static PushManager.deliverMessage(context, payload). As the SDK does, the
// client id also goes out as the broadcast "com.igexin.sdk.action.<PUSH_APPID>" (the app's
// manifest meta-data) to the app's receivers, extra "action" 10002 with "clientid"; a message
// goes to the registered GTIntentService, or without one as that broadcast, 10001 with
// "payload", "taskid" and "messageid".
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushManager {

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private Context appContext;
    private boolean initialized;
    private GTIntentService intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialize(context, null);
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (pushService != null) {
            try {
                appContext.startService(new Intent(appContext, pushService));
            } catch (RuntimeException e) {
                Log.w(TAG, "push service not started: " + e);
            }
        }
        initialized = true;
        handOnline();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        if (appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        try {
            GTIntentService instance = service.newInstance();
            instance.attach(appContext);
            intentService = instance;
        } catch (Exception e) {
            Log.w(TAG, "cannot create " + service, e);
            return;
        }
        handOnline();
    }

    public boolean sendFeedbackMessage(Context context, final String taskId, final String messageId,
            final int actionId) {
        if (!initialized) {
            return false;
        }
        final GTIntentService target = intentService;
        if (target != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    target.onReceiveCommandResult(appContext, new FeedbackCmdMessage(clientId(), appContext.getPackageName(),
                            taskId, String.valueOf(actionId), "ok", System.currentTimeMillis()));
                }
            });
        }
        return true;
    }

    /**
     * Hands a pass-through message to the registered GTIntentService, or without one to the app's
     * receivers, as a push would (test/start hook). Returns false when push is not initialized.
     */
    public static boolean deliverMessage(Context context, String payload) {
        final PushManager manager = INSTANCE;
        final GTIntentService target = manager.intentService;
        if (!manager.initialized) {
            return false;
        }
        final GTTransmitMessage message = new GTTransmitMessage(payload.getBytes(Charset.forName("UTF-8")),
                manager.clientId());
        if (target != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    target.onReceiveMessageData(manager.appContext, message);
                }
            });
            return true;
        }
        Bundle data = new Bundle();
        data.putInt("action", 10001);
        data.putByteArray("payload", message.getPayload());
        data.putString("taskid", "task-" + System.currentTimeMillis());
        data.putString("messageid", UUID.randomUUID().toString().replace("-", ""));
        manager.broadcast(data);
        return true;
    }

    private void handOnline() {
        final GTIntentService target = intentService;
        if (!initialized) {
            return;
        }
        final String clientId = clientId();
        if (target != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    target.onReceiveServicePid(appContext, Process.myPid());
                    target.onReceiveClientId(appContext, clientId);
                    target.onReceiveOnlineState(appContext, true);
                }
            });
        }
        Bundle data = new Bundle();
        data.putInt("action", 10002);
        data.putString("clientid", clientId);
        broadcast(data);
    }

    /** Sends the SDK's broadcast to the app's receivers; none when the manifest names no PUSH_APPID. */
    private void broadcast(Bundle data) {
        String appId = null;
        try {
            Bundle meta = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            appId = meta == null ? null : meta.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no app info: " + e);
        }
        if (appId == null) {
            return;
        }
        Intent intent = new Intent("com.igexin.sdk.action." + appId);
        intent.setPackage(appContext.getPackageName());
        intent.putExtras(data);
        appContext.sendBroadcast(intent);
    }

    private synchronized String clientId() {
        SharedPreferences prefs = appContext.getSharedPreferences("igexin_stub", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        return clientId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
