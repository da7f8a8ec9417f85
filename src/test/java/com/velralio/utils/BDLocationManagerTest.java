/*
 * Follows a GPS fix from the launcher to the home screen's city label. The splash forwards to
 * TabHomeActivity, and the stub server's reverse/address answer turns a simulated fix into a city.
 * The home offers that city in a dialog, and accepting it sets the label. Static state in
 * BDLocationManager and WGSGPS is reset by reflection before any test runs. RealTabHost shadows
 * are installed through Config for the home's tabs.
 */
package com.velralio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.velralio.android.specialhouse.activity.RealTabHost;
import com.velralio.android.specialhouse.activity.SplashActivity;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.dialog.R;
import com.velralio.framework.netmid.NetStart;
import com.velralio.location.WGSGPS;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class BDLocationManagerTest {

    @Rule public StubServerRule server = new StubServerRule();

    /**
     * The app starts against the stand-in, as ./start runs it. The manager, its GPS source and the
     * last fix are static: they go before the app starts, or an earlier test's stay.
     */
    @BeforeClass public static void serverFirst() throws Exception {
        StubServer.start();
        // Each field is chosen by its type: double fields get 0d, the instance field gets null. A
        // renamed field makes getDeclaredField throw NoSuchFieldException, and the class fails.
        for (String name : new String[] {"mBdLocationManagerInstance", "oldWGSLng", "oldWGSLat", "oldWBDLng", "oldWBDLat"}) {
            java.lang.reflect.Field f = BDLocationManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == double.class ? (Object) 0d : null);
        }
        // The GPS source's singleton is cleared the same way, so it is built again for this run.
        java.lang.reflect.Field gps = WGSGPS.class.getDeclaredField("instance");
        gps.setAccessible(true);
        gps.set(null, null);
    }

    /**
     * From the launcher, the device's GPS fix in Chengdu is named by the server; the guest home
     * offers the located city and, taken, shows it.
     */
    @Test public void launcherHomeShowsLocatedCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage, location and phone-state permissions are granted before the splash is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of main-looper time let the splash run its timed step and start the home.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TabHomeActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(TabHomeActivity.class, next).setup().get();

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The fix carries the current time. Its latitude 30.5728 and longitude 104.0668 are the
        // point whose city the checks expect.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5728);
        fix.setLongitude(104.0668);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        final Dialog[] offer = new Dialog[1];
        // The one-element array lets the lambda hand out the dialog it finds, since a lambda can
        // only capture effectively final locals.
        assertTrue(NetStart.until(() -> (offer[0] = cityOffer()) != null, Duration.ofMillis(50)));
        // Exactly one reverse lookup: the fix is resolved once.
        assertEquals(1, server.requests("reverse/address").size());
        assertEquals("成都", BDLocationManager.getInstance().getCityName());
        assertEquals("系统检测到您当前的城市为成都,是否要更换城市",
                ((TextView) offer[0].findViewById(R.id.tv_content)).getText().toString());
        // Accepting the offer, then idling the main looper, lets the home update its location
        // label.
        offer[0].findViewById(R.id.tv_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView city = (TextView) home.findViewById(com.velralio.android.youfang.R.id.tv_location);
        assertNotNull(city);
        assertEquals("成都", city.getText().toString());
    }

    /** The shown dialog that offers the located city. */
    private static Dialog cityOffer() {
        // getShownDialogs also returns closed dialogs, hence the isShowing check. Unrelated
        // dialogs may lack the content view, hence the null check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView content = (TextView) dialog.findViewById(R.id.tv_content);
            if (dialog.isShowing() && content != null && content.getText().toString().startsWith("系统检测到")) {
                return dialog;
            }
        }
        return null;
    }
}
