package com.velralio.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.framework.netmid.NetStart;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.PayTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    @Before public void signedOut() {
        NetStart.start();
        for (ElongAPI api : ElongAPI.values()) {   // enum urls outlive earlier tests
            if (api.getUrl() != null && api.getUrl().contains("/user/")) {
                api.setUrl(AppConstants.SERVER_URL_USER);
            }
        }
        ElongAPI.getAreaCode.setUrl(AppConstants.SERVER_URL_MTOOLS);
        User.getInstance().logout();
    }

    @After public void signOut() {
        User.getInstance().logout();   // User is a singleton that outlives this test
    }

    /** Signed out, a member link opens the sign-in screen; a password sign-in there returns with the server's token. */
    @Test public void memberLinkSignsInByPassword() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("elong://MyElong/RedPacketList"))
                .putExtra("selfScheme", "elong");
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class, link).setup().get();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), opened.intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened.intent).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        settle(1000);   // clicks within 700 ms of the start count as repeats
        login.findViewById(R.id.tv_login).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            settle(100);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(server.last("sessions").getString("AccessToken"), User.getInstance().getSessionToken());
        assertTrue(User.getInstance().isLogin());
    }

    /** The number kept for the next sign-in is not the same ciphertext each time the same number is stored, and reads back. */
    @Test public void keptNumberIsNotDeterministic() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        settle(1000);
        login.findViewById(R.id.tv_login).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            settle(100);
        }
        String kept = User.getInstance().getAccountNumber();
        assertEquals("13800000002", Utils.decodingAndDecrypt(kept));
        assertNotEquals(Utils.encryptAndEncoding("13800000002"), kept);
    }

    /** On the SMS page a new number signs in with the code the server sent, and becomes a member. */
    @Test public void newNumberSignsInBySms() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle(1000);
        login.findViewById(R.id.tv_sms_login).performClick();
        settle(1000);
        View sms = login.getFragmentManager().findFragmentById(R.id.login_fragment_container).getView();   // the password page holds a tv_login too
        ((EditText) sms.findViewById(R.id.etwd_phone)).setText("13900000009");
        sms.findViewById(R.id.tv_get_sms_code).performClick();
        for (int i = 0; i < 100 && server.last("smsCodes") == null; i++) {
            settle(100);
        }
        ((EditText) sms.findViewById(R.id.etwd_sms_code)).setText(server.last("smsCodes").getString("Code"));
        settle(1000);
        int sessions = server.rows("sessions").size();
        sms.findViewById(R.id.tv_login).performClick();
        for (int i = 0; i < 100 && server.rows("sessions").size() == sessions; i++) {
            settle(100);
        }
        // The answer comes back on the network's thread; then the notice shows (the loading dialog may still be the latest).
        assertTrue(NetStart.until(() -> PayTesting.dialogText("设置初始密码") != null, Duration.ofMillis(100)));
        PayTesting.dialogText("设置初始密码").getRootView().findViewById(R.id.dialog_positive_button).performClick();   // "registered" notice
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13900000009", server.last("users").getString("PhoneNumber"));
        assertEquals(server.last("sessions").getString("AccessToken"), User.getInstance().getSessionToken());
    }

    /** A code countdown resumed on coming back to the SMS page ends with the sign-in, so the next sign-in can ask for a code at once. */
    @Test public void smsSignInEndsResumedCountdown() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        settle(1000);
        login.findViewById(R.id.tv_sms_login).performClick();
        settle(1000);
        View sms = login.getFragmentManager().findFragmentById(R.id.login_fragment_container).getView();
        ((EditText) sms.findViewById(R.id.etwd_phone)).setText("13800000002");
        sms.findViewById(R.id.tv_get_sms_code).performClick();
        for (int i = 0; i < 100 && AppConstants.TIMES_REMAIN == 0; i++) {   // the code is sent and its countdown runs
            settle(100);
        }
        controller.pause().stop();   // leaves the screen and comes back while the countdown runs
        controller.restart().resume();
        ((EditText) sms.findViewById(R.id.etwd_sms_code)).setText(server.last("smsCodes").getString("Code"));
        settle(1000);
        sms.findViewById(R.id.tv_login).performClick();
        for (int i = 0; i < 100 && !User.getInstance().isLogin(); i++) {
            settle(100);
        }
        settle(2000);
        User.getInstance().logout();

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle(1000);
        next.findViewById(R.id.tv_sms_login).performClick();
        settle(1000);
        View nextSms = next.getFragmentManager().findFragmentById(R.id.login_fragment_container).getView();
        ((EditText) nextSms.findViewById(R.id.etwd_phone)).setText("13800000002");
        assertTrue(nextSms.findViewById(R.id.tv_get_sms_code).isEnabled());
    }

    /** Turned while open, the sign-in screen shows one page, not the restored page under a new one. */
    @Test public void turnedScreenShowsOnePage() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        settle(1000);
        controller.recreate();
        settle(1000);
        ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.login_fragment_container);
        int shown = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    private static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
