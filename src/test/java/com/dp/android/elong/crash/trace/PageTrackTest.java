package com.dp.android.elong.crash.trace;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dp.android.elong.crash.ActivityCrashHandler;
import com.velralio.activity.others.VRWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PageTrackTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** Once the crash handler watches the app, an opened screen heads the page trail and the
     *  app's coming to the front is reported as active. */
    @Test public void openedScreenIsTrackedAndActiveReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityCrashHandler.getInstance().init(app);

        Robolectric.buildActivity(VRWebViewActivity.class).create().start().resume();

        assertEquals(VRWebViewActivity.class.getName(), PageTrackUtils.peekLastPageName());
        for (int i = 0; i < 100 && server.store().where("logs", r -> "active".equals(r.getString("LogType"))).isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, server.store().where("logs", r -> "active".equals(r.getString("LogType"))).size());
    }
}
