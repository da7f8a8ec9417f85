package com.velralio.android.tracelessdot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.tracelessdot.config.SaviorConstants;
import com.velralio.android.tracelessdot.db.SaviorDaoHelper;
import com.velralio.android.tracelessdot.db.SaviorEventManager;
import com.velralio.android.tracelessdot.support.SaviorSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import com.velralio.base.BaseApplication;
import com.velralio.framework.netmid.NetStart;

import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SaviorLifecycleTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** Page shows and closes are recorded from the Application's start and uploaded when sent. */
    @Test public void pagesAreRecordedAndUploaded() throws Exception {
        // Events that earlier tests left in the process-wide queue and database go with them.
        for (Class<?> type : new Class<?>[]{SaviorEventManager.class, SaviorDaoHelper.class}) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        SaviorConstants.SAVIOR_UPLOAD_URL = server.server().url() + "newLog/";
        // what YouFangApplication.initSavior does at start
        Savior.init(NetStart.start(), SaviorCompany.ELONG, 1L, SaviorAppKey.MINSU, "ch", "device", new SaviorSupport() {
            public boolean isLogin() { return false; }
            public double getLongitude() { return 0; }
            public double getLatitude() { return 0; }
        });
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        page.pause();
        SaviorEventManager.getInstance(Savior.getContext()).send();
        for (int i = 0; i < 30 && server.requests("upload").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        List<JSONObject> uploads = server.store().where("events", e -> "upload".equals(e.getString("Route")));
        assertEquals(1, uploads.size());
        String logs = uploads.get(0).getJSONObject("Params").getString("logs");
        assertTrue(logs, logs.contains("\"eventtype\":\"show\"") && logs.contains("\"category\":\"close\""));
        assertTrue(logs.contains("\"pagename\":\"android.app.Activity\""));
    }
}
