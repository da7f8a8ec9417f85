package com.velralio.android.specialhouse.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velralio.android.specialhouse.account.request.LoginReq;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.framework.netmid.NetStart;
import com.velralio.myelong.usermanager.User;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** Forgets what the process holds, as a restart does; the stores read their preferences again. */
    private static void restart() throws Exception {
        // Held state goes before the handle, so a request still on a worker thread that asks for
        // the handle meanwhile reloads it from the preferences instead of keeping it half cleared.
        for (String[] f : new String[][]{{"com.velralio.android.specialhouse.account.Account", "mAccessToken"},
                {"com.velralio.android.specialhouse.account.Account", "instance"},
                {"com.velralio.myelong.usermanager.User", "userEntity"},
                {"com.velralio.myelong.usermanager.User", "instance"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test public void loginSurvivesRestartUntilLogout() throws Exception {
        NetStart.start();
        LoginReq req = new LoginReq();
        req.PhoneNumber = "13800000002";
        req.ValidateValue = "abc123";
        req.LoginMode = LoginReq.LOGIN_MODE_PWD;
        LoginRegisterResp resp = (LoginRegisterResp) NetStart.await(NetStart.handler(req, LoginRegisterResp.class));
        Account.getInstance().onLoginOrRegisterSuccess(resp, req.PhoneNumber, Account.FROM_LOGIN);
        User.getInstance().setSessionToken(resp.AccessToken);

        restart();
        assertTrue(Account.getInstance().isLogin());
        assertEquals(resp.AccessToken, Account.getInstance().getAccessToken());
        assertEquals("13800000002", Account.getInstance().getRealPhoneNumber());
        assertTrue(User.getInstance().isLogin());

        Account.getInstance().logout();
        User.getInstance().logout();
        restart();
        assertFalse(Account.getInstance().isLogin());
        assertFalse(User.getInstance().isLogin());
        assertEquals("13800000002", Account.getInstance().getOldPhone(NetStart.start()));
    }
}
