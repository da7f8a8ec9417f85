/*
 * Checks the Savior event tracker end to end: page show and close events recorded after
 * Savior.init, and a click on a guest home row, must both appear in the single upload the stub
 * server receives. Each test first nulls the process-wide singletons of the event manager and
 * database helper by reflection, so no queued events from earlier tests reach the upload. It then
 * drives activities with Robolectric and calls upload, which triggers a send and polls for the
 * request. The asserts search the uploaded logs string for JSON fragments instead of parsing it.
 */
package com.velralio.android.tracelessdot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.tracelessdot.db.SaviorDaoHelper;
import com.velralio.android.tracelessdot.db.SaviorEventManager;
import com.velralio.android.tracelessdot.support.SaviorSupport;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import com.velralio.android.specialhouse.YouFangApplication;
import com.velralio.android.specialhouse.activity.RealTabHost;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.GuestStart;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.framework.netmid.NetStart;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SaviorLifecycleTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** Page shows and closes are recorded from the Application's start and uploaded when sent. */
    @Test public void pagesAreRecordedAndUploaded() throws Exception {
        // Cleared first so the single upload checked below holds only this test's events.
        forgetEarlierEvents();
        // what YouFangApplication.initSavior does at start
        Savior.init(NetStart.start(), SaviorCompany.ELONG, 1L, SaviorAppKey.MINSU, "ch", "device", new SaviorSupport() {
            public boolean isLogin() { return false; }
            public double getLongitude() { return 0; }
            public double getLatitude() { return 0; }
        });
        // setup runs create, start and resume, which gives the show event; pause gives the close
        // event. A plain Activity is used, so the page name is android.app.Activity.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        page.pause();
        String logs = upload();
        assertTrue(logs, logs.contains("\"eventtype\":\"show\"") && logs.contains("\"category\":\"close\""));
        assertTrue(logs.contains("\"pagename\":\"android.app.Activity\""));
    }

    /** From the guest home, as the app starts it: a tap on a house row opens the house and is uploaded as a click. */
    @Test
    @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
    public void tapOnGuestHomeRowIsUploaded() throws Exception {
        forgetEarlierEvents();
        GuestStart.signOut();
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        GuestStart.settle();
        RecyclerView rows = home.findViewById(R.id.rv_home_container);
        // Scrolling by the height of the first child moves past the header, so house rows are
        // among the laid-out children; the idle after it lets layout run before the search.
        rows.scrollBy(0, rows.getChildAt(0).getHeight());   // past the header to the houses
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        // Stops at the first child that has a click listener. If none has one, row stays null and
        // performClick throws, failing the test.
        for (int i = 0; i < rows.getChildCount() && row == null; i++) {
            row = rows.getChildAt(i).hasOnClickListeners() ? rows.getChildAt(i) : null;
        }
        row.performClick();
        assertEquals(ProductDetailActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        String logs = upload();
        assertTrue(logs, logs.contains("\"eventtype\":\"click\"")
                && logs.contains("\"pagename\":\"" + TabHomeActivity.class.getName() + "\""));
    }

    /** Events that earlier tests left in the process-wide queue and database go with them. */
    private void forgetEarlierEvents() throws Exception {
        // Nulls every static field whose type is the class itself, which reaches the singleton
        // instance without naming the field; the next getInstance then builds a new one.
        for (Class<?> type : new Class<?>[]{SaviorEventManager.class, SaviorDaoHelper.class}) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Sends what was recorded, as the switch to the background does; the logs of the one upload. */
    private String upload() throws InterruptedException {
        SaviorEventManager.getInstance(Savior.getContext()).send();
        // Polls up to 30 times, about 3 seconds, and stops as soon as the server has recorded an
        // upload request.
        for (int i = 0; i < 30 && server.requests("upload").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        List<JSONObject> uploads = server.store().where("events", e -> "upload".equals(e.getString("Route")));
        // Exactly one upload is required, so a second send fails the test; the logs field of its
        // Params is the string that gets searched.
        assertEquals(1, uploads.size());
        return uploads.get(0).getJSONObject("Params").getString("logs");
    }
}
