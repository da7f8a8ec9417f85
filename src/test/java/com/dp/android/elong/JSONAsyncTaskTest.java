/*
 * Runs JSONAsyncTask requests under Robolectric against a local test server and checks what
 * reaches the listener's post-execute callback. The server starts once per class, and
 * NetStart.start runs before each test. await pumps the main looper until the callback has stored
 * its value in a one-slot array. One test reads the orders list from a reply; the other points at
 * a closed port and expects the error fields to be set.
 */
package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.NetStart;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class JSONAsyncTaskTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /**
     * One-slot holder so the anonymous listener can hand back the reply; it stays null until
     * onTaskPostExecute runs.
     */
    private final Object[] result = new Object[1];

    private final BaseAsyncTaskListener listener = new BaseAsyncTaskListener() {
        public void onTaskPreExecute(BaseAsyncTask task) { }
        public void onTaskProgressUpdate(BaseAsyncTask task, Object value) { }
        public void onTaskPostExecute(BaseAsyncTask task, Object value) { result[0] = value; }
        public void onTaskCancelled(BaseAsyncTask task) { }
        public boolean ignoreTaskResult(Object... args) { return false; }
    };

    @Before public void setUp() {
        NetStart.start();
    }

    private JSONObject await() throws InterruptedException {
        // At most 200 rounds, each advancing looper time by 50 ms and sleeping 25 ms of real time,
        // which is about five seconds in total; on timeout await returns null and the caller's
        // dereference fails.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // The cast fails if the listener received something other than a JSONObject.
        return (JSONObject) result[0];
    }

    /** The feedback list's request brings the member's hotel orders of the last six months. */
    @Test public void hotelOrdersOfMember() throws Exception {
        JSONObject param = JSONInterfaceManager.buildPublicJSONGet();
        param.put("CardNo", "190000000001");
        param.put("StartTime", "2026-6-1");
        param.put("PageSize", 20);
        JSONAsyncTask.execTask(null, 1, AppConstants.SERVER_URL_NEWMYELONG, "getHotelOrderList",
                param, listener, 0, 0);
        // Expects exactly two orders for this card number, with the first one numbered 30001.
        JSONArray orders = await().getJSONArray("orders");
        assertEquals(2, orders.size());
        assertEquals(30001, orders.getJSONObject(0).getIntValue("orderNo"));
    }

    /** A refused connection gives the network error result the screens check for. */
    @Test public void unreachableServerGivesNetworkError() throws Exception {
        // Port 1 on the loopback address normally refuses connections at once, so the task fails
        // fast instead of waiting for a timeout.
        JSONAsyncTask.execTask(null, 1, "http://127.0.0.1:1/", "getHotelOrderList",
                JSONInterfaceManager.buildPublicJSONGet(), listener, 0, 0);
        JSONObject reply = await();
        assertTrue(reply.getBooleanValue("jsonHelperError"));
        // The error code must be exactly ERROR_NETWORK; the error flag alone does not pass.
        assertEquals(JSONAsyncTask.ERROR_NETWORK, reply.getIntValue("jsonHelperErrorCode"));
    }
}
