package com.dp.android.elong.crash.trace;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.ActivityCrashHandler;
import com.velralio.activity.others.VRWebViewActivity;
import com.velralio.base.BaseApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PageTrackTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** Once the crash handler watches the app, an opened screen heads the page trail and the
     *  app's coming to the front is reported as active. */
    @Test public void openedScreenIsTrackedAndActiveReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConstants.setServerUrl(server.server().url());
        ActivityCrashHandler.getInstance().init(app);

        Robolectric.buildActivity(VRWebViewActivity.class).create().start().resume();

        assertEquals(VRWebViewActivity.class.getName(), PageTrackUtils.peekLastPageName());
        for (int i = 0; i < 100 && server.store().where("logs", r -> "active".equals(r.getString("LogType"))).isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, server.store().where("logs", r -> "active".equals(r.getString("LogType"))).size());
    }
}
