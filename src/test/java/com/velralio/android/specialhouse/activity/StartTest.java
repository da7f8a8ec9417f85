/*
 * Tests the launch path. SplashActivity is built, the main looper is advanced by two seconds, and
 * the test waits for the activity it starts next, which must be either the guest home or the
 * landlord home. splashHandsOn is the shared step. Tests vary what exists before it: a landlord
 * login saved through Account, that login's session removed from the server store, or the server
 * URL property pointed at an address where nothing listens. The shadows named in @Config make the
 * homes' tab widgets hold their indicators, and storage, location and phone-state permissions are
 * granted before each test.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.YouFangApplication;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.framework.netmid.NetStart;
import com.velralio.android.youfang.mvp.presentation.AccountScreens;
import com.velralio.android.youfang.mvp.presentation.LoginNewActivity;
import com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity;
import com.velralio.android.youfang.mvp.presentation.homepage.HomePageMyActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.StubServerRule;

/**
 * The program's start: the launcher splash hands on after 2 s to the guest home, or to the
 * landlord home for a stored landlord login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class StartTest {

    // Applied around each test, while serverFirst starts the server once for the class.
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    @Before
    public void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    private Intent splashHandsOn() throws InterruptedException {
        // Fails early if the application under test is not YouFangApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof YouFangApplication);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup nothing has been started yet, which shows the hand-on waits for the
        // timer rather than happening during creation.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Advances the main looper's clock by the two-second splash delay, running whatever was
        // posted for that time.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // a stored login waits for the server's answer first
        NetStart.until(() -> shadowOf(splash).peekNextStartedActivity() != null, Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        // The wait above only peeks, so the started intent is still queued and is taken here. An
        // assertion fails if the wait ran out with nothing started.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void guestStartReachesHomeWithServedContent() throws Exception {
        Intent next = splashHandsOn();
        assertEquals(TabHomeActivity.class.getName(), next.getComponent().getClassName());
        // The home is built from the exact intent the splash started, so any extras it carried
        // reach TabHomeActivity.
        Activity home = Robolectric.buildActivity(TabHomeActivity.class, next).setup().get();
        // the served content comes back on the network's thread
        assertTrue(NetStart.until(() -> texts(home.getWindow().getDecorView()).contains("附近"), Duration.ofMillis(100)));
    }

    // Saves a landlord session on the device before the splash is built. Uid "1" and the token
    // "landlord-token" match a session the server store holds, as revokedStoredLoginLandsSignedOut
    // shows by finding and removing that session.
    private static void storeLandlordLogin() {
        LoginRegisterResp resp = new LoginRegisterResp();
        resp.AccessToken = "landlord-token";
        resp.Uid = "1";
        resp.NickName = "房东";
        resp.IsLandlord = 1;
        Account.getInstance().saveAccountInfo(resp);
        Account.getInstance().setRealPhoneNumber("13800000001");
        // The account is marked as not currently a customer, and the tests using this login expect
        // the splash to route to LandlordTabHomeActivity.
        Account.getInstance().setCurrentIsCustomer(false);
    }

    @Test
    public void storedLandlordLoginReachesLandlordHome() throws Exception {
        storeLandlordLogin();

        Intent next = splashHandsOn();
        assertEquals(LandlordTabHomeActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(LandlordTabHomeActivity.class, next).setup().get();
        // The landlord home's visible text is checked straight after setup, with no wait, unlike
        // the guest home.
        assertTrue(texts(home.getWindow().getDecorView()).contains("房源"));
    }

    /** A stored token the server has revoked is cleared at start: the guest home opens signed out. */
    @Test
    public void revokedStoredLoginLandsSignedOut() throws Exception {
        storeLandlordLogin();
        // Deleting the session row makes the token unknown to the server, while the account stored
        // on the device stays as it was until the start-up check runs.
        server.store().remove("sessions", server.store().find("sessions", "AccessToken", "landlord-token"));

        Intent next = splashHandsOn();
        assertEquals(TabHomeActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one verifyAccessToken request is expected during start-up.
        assertEquals(1, server.requests("account/verifyAccessToken").size());
        assertFalse(Account.getInstance().isLogin());
    }

    /** Without the server's answer (nothing listens at the server setting) a stored login stands. */
    @Test
    public void storedLoginStandsWithoutTheServersAnswer() throws Exception {
        storeLandlordLogin();
        // The previous value is kept so the finally block can put it back, since other tests read
        // the same system property.
        String serverUrl = System.getProperty(com.velralio.android.specialhouse.Config.SERVER_URL_PROPERTY);
        // Port 1 on the loopback address has nothing listening, so the start-up check gets no
        // answer, and the test expects the stored login to be kept.
        System.setProperty(com.velralio.android.specialhouse.Config.SERVER_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            Intent next = splashHandsOn();
            assertEquals(LandlordTabHomeActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(Account.getInstance().isLogin());
        } finally {
            System.setProperty(com.velralio.android.specialhouse.Config.SERVER_URL_PROPERTY, serverUrl);
        }
    }

    /** A verified landlord, signed in, switches to the landlord home; its drawer shows the badge, which opens the profile. */
    @Test
    public void verifiedLandlordDrawerShowsAuthBadge() throws Exception {
        // Starts signed out and signs in through the login screen itself, rather than storing an
        // Account directly as the other tests do.
        NetStart.signOut();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        AccountScreens.settle();
        // After tv_login_type is clicked, fragment index 1 is taken as the page that holds the
        // phone and password fields.
        AccountScreens.click(login.getWindow().getDecorView(), R.id.tv_login_type);
        View page = login.getSupportFragmentManager().getFragments().get(1).getView();
        AccountScreens.type(page, R.id.etv_phone_no, "13800000001");
        AccountScreens.type(page, R.id.etv_password, "abc123");
        AccountScreens.click(page, R.id.btn_login);
        // A successful login is expected to finish the login screen and start
        // LoginRegisterSelectActivity.
        assertTrue(login.isFinishing());
        AccountScreens.next(login, LoginRegisterSelectActivity.class);

        // The splash's intent is used to build TabHomeActivity without checking its target. The
        // side switch then has to start the landlord home.
        Activity home = Robolectric.buildActivity(TabHomeActivity.class, splashHandsOn()).setup().get();
        home.findViewById(R.id.side_mode_switch).performClick();
        Activity landlordHome = AccountScreens.next(home, LandlordTabHomeActivity.class);
        TextView badge = landlordHome.findViewById(R.id.tv_auth_state);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("已实名认证", badge.getText().toString());
        badge.performClick();
        assertEquals(HomePageMyActivity.class.getName(), shadowOf(landlordHome).getNextStartedActivity().getComponent().getClassName());
    }

    // Walks the view tree depth-first and collects the text of each shown TextView, one per line,
    // so a test can look for a word anywhere on screen without knowing its view id. For example, a
    // group holding a visible TextView "A" and a hidden one "B" gives "A\n".
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        // Only containers recurse. Children of a hidden group are still visited, but isShown is
        // false for all of them, so their text is left out.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
