/*
 * Runs deferred start-up work for the application. initBackground queues startup recording,
 * message-manager setup, two push registrations and a "start" launch event as one Action on
 * ThreadUtil, then sends the fingerprint from the calling thread. initDNSConfig installs a
 * DNSInterface that reads the DNS configuration from ElongCloudManager, then starts DNS resolution
 * through DNSParseManager. Both methods take BaseApplication.getContext(), so the application
 * context must be set before either is called.
 */
package com.velralio.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;
import com.dp.elong.mipush.ElongMessageManager;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.LogUtil;
import com.velralio.base.utils.async.Action;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.finger.TCELFingerPrint;
import com.velralio.framework.net.dns.DNSInterface;
import com.velralio.framework.net.dns.DNSParseManager;
import com.velralio.framework.netmid.NetConfig;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.util.List;

public class LazyAppInitutil {
    /**
     * The steps inside the queued Action run in the order written: startup record, message
     * manager, initOPPOPush, voviPush, then the launch event, which MVTTools posts to its own
     * handler thread. The fingerprint send after execute sits outside the Action, so it runs on
     * the thread that called initBackground.
     */
    public static void initBackground() {
        // Declared final so that the anonymous Action can capture it.
        final Context c = BaseApplication.getContext();
        ThreadUtil.execute(new Action() {

            @Override
            public void runs() {
                SaviorRecorder.recordStartUp();
                ElongMessageManager.init(c);
                // initOPPOPush catches every Exception itself, so a failure there still lets
                // voviPush and the launch event run. voviPush has no such guard, and an exception
                // from it would skip the launch event.
                initOPPOPush();
                voviPush(c);
                // Queues a LanchEvent whose "pt" is "start"; MVTTools captures the current if, of
                // and ch values at this call.
                MVTTools.recoreAppLanch("start");
            }

        });
        // Runs on the caller's thread, not inside the queued Action.
        TCELFingerPrint.getInstance().send(c);

    }


    public static void initDNSConfig() {
        long start = System.currentTimeMillis();
        // The interface is set before resolution starts. getDNSConfig does no caching here: each
        // call fetches the ElongCloudManager instance and asks it for the config.
        NetConfig.setDnsInterface(new DNSInterface() {

            @Override
            public String getDNSConfig() {
                ElongCloudManager elongCloudManager = ElongCloudManager.getInstance(BaseApplication.getContext());

                return elongCloudManager.getDNSConfig();
            }
        });
        DNSParseManager dnsParseManager = DNSParseManager.getInstance(BaseApplication.getContext());
        // Starts resolution only after the DNS interface above has been registered.
        dnsParseManager.startDNSResorve();

    }

    /**
     * Initializes PushClient and asks it to turn push on. The listener only logs the returned
     * state code. The support check runs after the turn-on request, so its result does not gate
     * that request; it is only logged.
     */
    private static void voviPush(Context c) {
        PushClient.getInstance(c).initialize();
        PushClient.getInstance(c).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                LogUtil.d("vivopush打开推送", state + "");
            }
        });

        // Holds the isSupport() result, which is used only in the log line below.
        boolean Regid = PushClient.getInstance(c).isSupport();
        LogUtil.d("vivopush", Regid + "");

    }

    /**
     * Registers with PushManager only when Build.MODEL equals one of the listed strings exactly.
     * The comparison is case-sensitive and over the whole string, so a MODEL of "OPPO R11s" does
     * not match "OPPO R11S". Any Exception, including one from register, is caught and printed.
     */
    private static void initOPPOPush() {
        try {

            String pp[] = {"OPPO R15", "OPPO R11S", "OPPO R11S PLUS", "OPPO R11", "OPPO R11 PLUS", "OPPO R9S", "OPPO R9S PLUS", "OPPO R9", "OPPO R9 PLUS", "OPPO R7S", "OPPO R7", "OPPO R7 PLUS",
                    "OPPO A77", "OPPO A59", "OPPO A57", "OPPO A53", "OPPO A37", "OPPO A33", "OPPO A31"};
            Log.v("oppo", "start");
            // The manufacturer is only logged; the decision uses MODEL alone.
            String carrier = Build.MANUFACTURER;
            Log.v("oppo", "carrier" + carrier);
            String model = Build.MODEL;
            Log.v("oppo", "model" + model);
            int i = 0;
            int j = pp.length;
            int p = 0;
            // Counts matches in p. The list entries are all distinct, so p ends at 0 or 1, and
            // only p > 0 is tested.
            for (i = 0; i < j; i++) {

                String s = pp[i];
                if (s.equals(model)) {
                    p = p + 1;
                }

            }
            if (p > 0) {
                // Every callback below only logs its code or string; none stores a result or acts
                // on it.
                PushManager.getInstance().register(BaseApplication.getContext(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new PushCallback() {
                    @Override
                    public void onRegister(int i, String s) {
                        Log.v("oppo", "onRegister" + s);

                    }

                    @Override
                    public void onUnRegister(int i) {
                        Log.v("oppo", "onUnRegister" + i);

                    }

                    @Override
                    public void onGetAliases(int i, List<SubscribeResult> list) {
                        Log.v("oppo", "onGetAliases" + i);

                    }

                    @Override
                    public void onSetAliases(int i, List<SubscribeResult> list) {
                        Log.v("oppo", "onSetAliases" + i);

                    }

                    @Override
                    public void onUnsetAliases(int i, List<SubscribeResult> list) {
                        Log.v("oppo", "onUnsetAliases" + i);

                    }

                    @Override
                    public void onSetUserAccounts(int i, List<SubscribeResult> list) {
                        Log.v("oppo", "onSetUserAccounts" + i);

                    }

                    @Override
                    public void onUnsetUserAccounts(int i, List<SubscribeResult> list) {
                        Log.v("oppo", "onUnsetUserAccounts" + i);

                    }

                    @Override
                    public void onGetUserAccounts(int i, List<SubscribeResult> list) {
                        Log.v("oppo", "onGetUserAccounts" + i);

                    }

                    @Override
                    public void onSetTags(int i, List<SubscribeResult> list) {
                        Log.v("oppo", "onSetTags" + i);

                    }

                    @Override
                    public void onUnsetTags(int i, List<SubscribeResult> list) {
                        Log.v("oppo", "onUnsetTags" + i);

                    }

                    @Override
                    public void onGetTags(int i, List<SubscribeResult> list) {
                        Log.v("oppo", "onGetTags" + i);

                    }

                    @Override
                    public void onGetPushStatus(int i, int i1) {
                        Log.v("oppo", "onGetPushStatus" + i);

                    }

                    @Override
                    public void onSetPushTime(int i, String s) {
                        Log.v("oppo", "onSetPushTime" + i);

                    }

                    @Override
                    public void onGetNotificationStatus(int i, int i1) {
                        Log.v("oppo", "onGetNotificationStatus" + i);

                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
