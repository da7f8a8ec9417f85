/*
 * Signs in a guest account with a mobile number, opens FeedbackActivity, submits the form through
 * submit(), and then checks what the server stored and which requests reached it. Before each test
 * the earlier account is logged out and the guest is signed in, so the phone field starts from
 * that account.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.framework.netmid.NetStart;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    private FeedbackActivity screen;

    @Before public void open() {
        NetStart.start();
        // Logging out first clears any account left by an earlier test before the guest is stored.
        Account.getInstance().logout();
        LoginRegisterResp guest = new LoginRegisterResp();
        guest.Uid = "2";
        guest.AccessToken = "guest-token";
        guest.Mobile = "13800000002";
        // No phone is passed here, so the phone shown on the form comes from guest.Mobile.
        Account.getInstance().onLoginOrRegisterSuccess(guest, null, Account.FROM_LOGIN);
        screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private void submit(String content, String phone, String email) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.et_feedback_content)).setText(content);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_email)).setText(email);
        screen.findViewById(R.id.tv_submit).performClick();
        // Runs at least 20 and at most 80 rounds, stopping after round 20 once NetStart.quiet() is
        // true. Each round moves the main looper 100 ms on and sleeps 50 ms so worker threads can
        // run. That gives 2 to 8 s of looper time and 1 to 4 s of real time.
        for (int i = 0; i < 80 && (i < 20 || !NetStart.quiet()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The form opens with the account's phone; a valid submit is stored and closes the screen. */
    @Test public void sendsFeedback() throws Exception {
        assertEquals("13800000002", ((EditText) screen.findViewById(R.id.et_phone)).getText().toString());
        submit(" 房间照片和实际不符 ", "13800000002", "li@example.com");
        JSONObject row = server.last("feedbacks");
        // The stored opinion has the spaces around the typed text trimmed off.
        assertEquals("房间照片和实际不符", row.getString("Opinion"));
        assertEquals("li@example.com", row.getString("Mailbox"));
        assertEquals(2, row.getIntValue("Uid"));
        assertEquals(screen.getString(R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** Each bad field is named in turn and nothing is sent. */
    @Test public void checksTheFields() throws Exception {
        submit("", "13800000002", "");
        assertEquals(screen.getString(R.string.content_can_not_be_null), ShadowToast.getTextOfLatestToast());
        // A character outside the basic plane, given as a surrogate pair, is refused with
        // content_limited rather than with the empty-content message.
        submit("好\uD83D\uDE00", "13800000002", "");
        assertEquals(screen.getString(R.string.content_limited), ShadowToast.getTextOfLatestToast());
        submit("好", "2800000002", "");
        assertEquals(screen.getString(R.string.login_please_input_correct_phone), ShadowToast.getTextOfLatestToast());
        submit("好", "13800000002", "li@");
        assertEquals(screen.getString(R.string.feedback_email_format_not_correct), ShadowToast.getTextOfLatestToast());
        // Neither a row nor a request exists, so every refusal happened before anything was sent.
        assertTrue(server.rows("feedbacks").isEmpty());
        assertTrue(server.requests("feedback/addFeedbackInfo").isEmpty());
    }
}
