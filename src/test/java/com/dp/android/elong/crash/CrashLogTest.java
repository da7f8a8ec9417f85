package com.dp.android.elong.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.constants.IConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    private Application app;

    @Before public void setUp() {
        app = RuntimeEnvironment.getApplication();
        IConfig.WRITE_LOG_TO_WHERE = 2;
    }

    /** The logs of this type that tell of this text (a late report of an earlier test's may come in too). */
    private List<JSONObject> logs(String type, String text) throws InterruptedException {
        java.util.function.Predicate<JSONObject> match = r -> type.equals(r.getString("LogType"))
                && r.getString("Log").contains(text);
        for (int i = 0; i < 100; i++) {
            List<JSONObject> rows = server.store().where("logs", match);
            if (!rows.isEmpty()) {
                return rows;
            }
            Thread.sleep(50);
        }
        return server.store().where("logs", match);
    }

    /** An error logged by the app is reported, with its stack, to the log server. */
    @Test public void loggedErrorReachesLogServer() throws Exception {
        ActivityCrashHandler.getInstance().init(app);
        LogWriter.logException("test", LogWriter.LOG_LEVEL_ERROR, new IllegalStateException("boom"));
        List<JSONObject> rows = logs("android_exception", "boom");
        assertEquals(1, rows.size());
        assertEquals("third/log", rows.get(0).getString("Route"));
        JSONObject detail = JSON.parseObject(rows.get(0).getString("Log"));
        assertTrue(detail.getString("detail").contains("boom"));
    }

    /** A crash is kept on the device and sent when the app starts again; then the file goes. */
    @Test public void crashIsSentOnNextStart() throws Exception {
        ActivityCrashHandler handler = ActivityCrashHandler.getInstance();
        handler.init(app);
        handler.uncaughtException(Thread.currentThread(), new RuntimeException("crashed"));
        File saved = new File(AppConstants.CACHEDIR + "crash.log");
        assertTrue(saved.exists());
        assertTrue(logs("android_crash", "crashed").isEmpty());

        handler.init(app);
        List<JSONObject> rows = logs("android_crash", "crashed");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).getString("Log").contains("crashed"));
        assertFalse(saved.exists());
    }

    /** Warnings stay on the device. */
    @Test public void warningIsNotReported() throws Exception {
        ActivityCrashHandler.getInstance().init(app);
        LogWriter.logException("test", LogWriter.LOG_LEVEL_WARNING, new IllegalStateException("minor"));
        Thread.sleep(300);
        assertTrue(server.store().where("logs", r -> r.getString("Log").contains("minor")).isEmpty());
    }
}
