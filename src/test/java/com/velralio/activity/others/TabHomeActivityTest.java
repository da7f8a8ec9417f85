package com.velralio.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dp.android.elong.R;
import com.velralio.android.auth.LoginActivity;
import com.velralio.framework.netmid.NetStart;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.ElongPrefUtil;
import com.velralio.utils.ElongRestartService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TabHomeActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    @After public void signOut() {
        User.getInstance().logout();   // User is a singleton that outlives this test
    }

    /** A signed-in member's home, brought back by the restart service, stores the homestay user id the plug-in login answers. */
    @Test public void restartedHomeStoresMinSuUserId() throws Exception {
        Application app = (Application) NetStart.start();
        User.getInstance().logout();
        ElongPrefUtil.remove("minsuUserId");   // BasePrefUtil's value cache outlives earlier tests' homes
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // clicks within 700 ms of the start count as repeats
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(NetStart.until(() -> User.getInstance().isLogin(), Duration.ofMillis(100)));

        Intent restart = new Intent(app, ElongRestartService.class);
        Robolectric.buildService(ElongRestartService.class, restart).create().get().onStartCommand(restart, 0, 1);
        Robolectric.buildActivity(TabHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(NetStart.until(() -> !ElongPrefUtil.getString("minsuUserId").isEmpty(), Duration.ofMillis(100)));
        assertEquals(server.store().find("users", "CardNo", "190000000002").getString("Uid"),
                ElongPrefUtil.getString("minsuUserId"));
    }
}
