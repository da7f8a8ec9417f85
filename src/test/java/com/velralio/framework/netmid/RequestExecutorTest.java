/*
 * Drives RequestExecutor and a screen's requestHttp against the stub server. One test checks that
 * a reply reaches the callback unpacked as text. The other checks that the loading, timeout and
 * error dialogs each appear in turn. Before each test, NetStart signs out and resets the in-flight
 * request count, so state left by earlier tests does not change the outcome. Callbacks and dialogs
 * are posted to the main looper, so results are polled by settling it.
 */
package com.velralio.framework.netmid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.request.LoginReq;
import com.velralio.android.specialhouse.activity.landlord.AuthSuccessActivity;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.lib.ui.view.dialog.HttpErrorDialog;
import com.velralio.lib.ui.view.dialog.HttpLoadingDialog;
import com.velralio.lib.ui.view.dialog.HttpTimeoutDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class RequestExecutorTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /**
     * Runs before each test because the account, the click debouncer and the request counter are
     * static.
     */
    @Before public void start() throws Exception {
        NetStart.signOut();
        NetStart.start();
    }

    /** The stand-in gzips each reply (no Content-Encoding): the caller gets it unpacked. */
    @Test public void gzippedReplyReachesCallerUnpacked() throws Exception {
        LoginReq req = new LoginReq();
        req.PhoneNumber = "13800000001";
        req.ValidateValue = "abc123";
        req.LoginMode = LoginReq.LOGIN_MODE_PWD;
        // StringResponse keeps the raw body, so the test parses the JSON itself.
        req.setBeanClass(StringResponse.class);
        // A one-element array the anonymous callback can write. Either outcome fills it, so the
        // wait also ends on error, and the Uid assertion then fails on the "error <code>" text.
        final String[] content = new String[1];
        RequestExecutor.executeRequest(req, new IResponseCallback() {
            public void onTaskReady(ElongRequest r) { }
            public void onTaskDoing(ElongRequest r) { }
            public void onTaskPost(ElongRequest r, IResponse<?> resp) { content[0] = ((StringResponse) resp).getContent(); }
            public void onTaskCancel(ElongRequest r) { }
            public void onTaskTimeoutMessage(ElongRequest r) { }
            public void onTaskError(ElongRequest r, NetFrameworkError e) { content[0] = "error " + e.getErrorCode(); }
        });
        assertTrue(NetStart.until(() -> content[0] != null, Duration.ofMillis(50)));
        assertEquals("1", JSONObject.parseObject(content[0]).getString("Uid"));
    }

    /** A screen's request shows the loading dialog, a late reply the timeout dialog, a failure the error dialog. */
    @Test public void requestDialogsShowOnScreen() throws Exception {
        // setup runs the screen through resume, so it can show dialogs.
        AuthSuccessActivity screen = Robolectric.buildActivity(AuthSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthSuccessActivity.class)).setup().get();
        RequestOption slow = new RequestOption();
        JSONObject delay = new JSONObject();
        // DelayMs makes the stub hold its answer for 3000 ms, long enough for the timeout dialog
        // to be expected first.
        delay.put("DelayMs", 3000);
        slow.setJsonParam(delay);
        screen.requestHttp(slow, NetStart.TestApi.slow, true);
        // Small 10 ms clock steps catch the loading dialog before a later dialog replaces it as
        // the latest.
        assertTrue(NetStart.until(() -> showing(HttpLoadingDialog.class), Duration.ofMillis(10)));
        Thread.sleep(200);
        // One-second steps move the looper clock past the timeout quickly, while the stub's real 3
        // s delay is still running.
        assertTrue(NetStart.until(() -> showing(HttpTimeoutDialog.class), Duration.ofSeconds(1)));
        // The late reply still comes and closes the dialogs.
        assertTrue(NetStart.until(() -> !showing(HttpTimeoutDialog.class), Duration.ofMillis(50)));

        // The stub answers 404 for this unknown path, which must raise the error dialog.
        screen.requestHttp(new RequestOption(), NetStart.TestApi.missing, true);
        assertTrue(NetStart.until(() -> showing(HttpErrorDialog.class), Duration.ofMillis(50)));
    }

    /**
     * Only the latest dialog is checked, so an older dialog left open does not count.
     */
    private static boolean showing(Class<? extends Dialog> type) {
        Dialog latest = ShadowDialog.getLatestDialog();
        return type.isInstance(latest) && latest.isShowing();
    }
}
