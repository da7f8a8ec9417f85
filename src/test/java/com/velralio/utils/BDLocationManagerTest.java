package com.velralio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.dp.android.elong.AppConstants;
import com.velralio.base.BaseApplication;
import com.velralio.framework.netmid.NetStart;
import com.velralio.location.WGSGPS;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BDLocationManagerTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The manager, its GPS source and the last fix are static: an earlier test's stay otherwise. */
    @Before public void freshManager() throws Exception {
        for (String name : new String[] {"mBdLocationManagerInstance", "oldWGSLng", "oldWGSLat", "oldWBDLng", "oldWBDLat"}) {
            java.lang.reflect.Field f = BDLocationManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == double.class ? (Object) 0d : null);
        }
        java.lang.reflect.Field gps = WGSGPS.class.getDeclaredField("instance");
        gps.setAccessible(true);
        gps.set(null, null);
    }

    /** A GPS fix in Shanghai is looked up on the server and named there. */
    @Test public void fixIsNamedByServer() throws Exception {
        Application app = (Application) NetStart.start();
        AppConstants.setServerUrl(server.server().url());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        final BDLocation[] got = new BDLocation[1];
        BDLocationManager manager = BDLocationManager.getInstance();
        manager.init(app);
        manager.requestLocation(new BDAbstractLocationListener() {
            @Override public void onReceiveLocation(BDLocation location) {
                got[0] = location;
            }
        });
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        for (int i = 0; i < 200 && got[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertNotNull(got[0]);
        assertEquals("上海", manager.getCityName());
        assertEquals(1, server.requests("reverse/address").size());
    }
}
