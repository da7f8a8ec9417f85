/*
 * Walks the app from its launcher activity through up to six screens, each built from the intent
 * the one before it started, after granting storage, location and phone-state permissions. For
 * each screen it pushes a GPS fix taken from the location setting, runs the looper for three
 * seconds, logs the showing dialogs, and saves a PNG named by step and class. Intents that name no
 * component are logged and skipped, and the walk stops once a screen starts nothing more.
 */
package com.velralio.android.specialhouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.velralio.android.specialhouse.activity.RealTabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * What ./start runs (not part of the test suite): the Application, then the launcher from the
 * manifest, then each screen it hands on to. Prints each activity with its visible texts and
 * writes a screenshot of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class StartTour {

  @BeforeClass public static void startServer() {
    StubServer.start();
    System.out.println("Backend stand-in: " + StubServer.get().url());
  }

  @Test public void walk() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // The permissions the splash asks for are granted, as a user would on the first start.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.READ_PHONE_STATE);
    Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    File screens = new File("target/screens");
    // mkdirs creates target/screens if it is missing; its result is ignored, so an existing
    // directory is fine.
    screens.mkdirs();
    for (int step = 1; next != null && step <= 6; step++) {
      // Class.forName throws if the class is not on the test classpath, and asSubclass throws
      // ClassCastException if it is not an Activity.
      Class<? extends Activity> type =
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(type, next).setup().get();
      deviceFix(app);
      settle(3000);
      System.out.println("== " + step + ". " + type.getName());
      View root = activity.getWindow().getDecorView();
      for (String text : texts(root, new ArrayList<String>())) {
        System.out.println("   " + text);
      }
      for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
        // getShownDialogs may include dialogs already dismissed, so isShowing filters them out.
        if (dialog.isShowing()) {
          System.out.println("   [dialog] " + String.join(" | ", texts(dialog.getWindow().getDecorView(), new ArrayList<String>())));
        }
      }
      File png = new File(screens, step + "-" + type.getSimpleName() + ".png");
      // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out still gets
      // a 1×1 image.
      Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1),
          Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("   screenshot: " + png.getPath());
      // getNextStartedActivity removes the intent it returns, so the loop below steps past intents
      // with no component to the next in-app screen.
      next = shadowOf(activity).getNextStartedActivity();
      while (next != null && next.getComponent() == null) {
        System.out.println("   (started outside the app: " + next.getAction() + ")");
        next = shadowOf(activity).getNextStartedActivity();
      }
    }
  }

  /** The device's GPS reports the position of the location setting (baidu.location.lat/lng). */
  private static void deviceFix(Context app) {
    // Latitude and longitude are copied from the configured BDLocation into a platform Location
    // for the GPS provider, stamped with the current time.
    BDLocation at = LocationClient.configuredLocation();
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(at.getLatitude());
    fix.setLongitude(at.getLongitude());
    fix.setTime(System.currentTimeMillis());
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
  }

  /** Runs the main looper while answers from the backend stand-in arrive. */
  private static void settle(long millis) throws InterruptedException {
    // Each 100 ms of looper time is matched by 100 ms of real sleep, so 3000 ms runs 30 rounds and
    // takes about 3 s of wall time.
    for (long waited = 0; waited < millis; waited += 100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(100);
    }
  }

  private static List<String> texts(View view, List<String> out) {
    // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
    // skipped whole.
    if (!view.isShown()) {
      return out;
    }
    // Empty texts are skipped and newlines become spaces, so each text prints on one line, in tree
    // order.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.add(((TextView) view).getText().toString().replace('\n', ' '));
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        texts(group.getChildAt(i), out);
      }
    }
    return out;
  }
}
