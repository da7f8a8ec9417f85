package com.velralio.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.R;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.framework.netmid.NetStart;
import com.velralio.myelong.usermanager.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    @After public void signOut() {
        User.getInstance().logout();   // User is a singleton that outlives this test
    }

    /** Signed out, a member link opens the sign-in screen; a password sign-in there returns with the server's token. */
    @Test public void memberLinkSignsInByPassword() throws Exception {
        NetStart.start();
        AppConstants.setServerUrl(server.server().url());
        ElongAPI.securityLogin.setUrl(AppConstants.SERVER_URL_USER);   // enum urls outlive earlier tests
        User.getInstance().logout();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("elong://MyElong/RedPacketList"))
                .putExtra("selfScheme", "elong");
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class, link).setup().get();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), opened.intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened.intent).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // clicks within 700 ms of the start count as repeats
        login.findViewById(R.id.tv_login).performClick();
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(server.last("sessions").getString("AccessToken"), User.getInstance().getSessionToken());
        assertTrue(User.getInstance().isLogin());
    }
}
