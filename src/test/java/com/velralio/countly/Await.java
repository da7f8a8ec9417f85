package com.velralio.countly;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs the main looper until a condition holds (answers of the backend stand-in arrive there). */
public final class Await {

  private Await() {
  }

  /** The device is on Wi-Fi (no weak-network queueing of low-priority uploads). */
  public static void onWifi() {
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
  }

  public static boolean until(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 150; i++) {
      if (Boolean.TRUE.equals(condition.call())) {
        return true;
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(100);
    }
    return Boolean.TRUE.equals(condition.call());
  }
}
