// Stand-in for the Getui push SDK's push service, which an app subclasses and hands to
// PushManager.initialize. The stand-in keeps no connection, so the service has nothing to run.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
