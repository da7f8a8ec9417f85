/*
 * Launches the app from SplashActivity while signed out, follows the activity it starts, and
 * builds that TabHomeActivity. It then finds the visible HomeFragment and waits until its home
 * data has loaded. RealTabHost and its RealTabSpec are registered as shadows for this class. The
 * looper is idled in virtual time and the thread also sleeps in real time, because the home data
 * comes back on another thread.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.velralio.android.specialhouse.activity.RealTabHost;
import com.velralio.android.specialhouse.activity.SplashActivity;
import com.velralio.android.specialhouse.activity.TabHomeActivity;

import com.velralio.android.youfang.mvp.presentation.GuestStart;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import com.velralio.framework.netmid.NetStart;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class HomeTabTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** From the launcher: the splash hands on to the guest home, whose first tab shows the served home data. */
    @Test public void startShowsHomeData() throws Exception {
        // Signing out first makes the splash take the signed-out path, which should hand on to
        // TabHomeActivity.
        GuestStart.signOut();
        Application app = RuntimeEnvironment.getApplication();
        // Grants storage, location and phone-state permissions before the splash starts, so any
        // check on them during startup sees them as already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by two seconds of virtual time, so a delayed hand-off posted by
        // the splash runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TabHomeActivity.class.getName(), next.getComponent().getClassName());
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class, next).setup().get();
        // Twenty rounds of 100 ms virtual time and 50 ms real sleep, about one second in all, let
        // the tab host attach its fragments.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        HomeFragment fragment = null;
        // Keeps the last HomeFragment found among the attached fragments. It stays null if there
        // is none, and the assert below then fails.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                fragment = (HomeFragment) f;
            }
        }
        assertTrue(fragment != null && fragment.isVisible());
        final HomeFragment shown = fragment;
        // the home data comes back on the network's thread
        NetStart.until(() -> shown.rvHomeContainer.getAdapter().getItemCount() > 3, Duration.ofMillis(100));
        assertEquals(2, fragment.mHeaderView.mBanner.getItemCount());
        assertEquals(4, fragment.mHeaderView.rvNav.getAdapter().getItemCount());
        assertTrue(fragment.rvHomeContainer.getAdapter().getItemCount() > 3);
    }
}
