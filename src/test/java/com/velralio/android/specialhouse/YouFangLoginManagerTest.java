/*
 * Robolectric tests of YouFangLoginManager: each test puts a session token and card number on the
 * host User singleton, runs YouFangLogin, and then checks the listener flags, the Account
 * singleton and the rows and requests that StubServerRule exposes from the server. The server is
 * started from a static block, so it is up when the class loads and before either rule wraps a
 * test. The two sign-in tests share hostLogin; the logout test calls YouFangLogin(0) directly,
 * with the host already signed out.
 */
package com.velralio.android.specialhouse;

import static com.velralio.android.youfang.mvp.presentation.AccountScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.myelong.usermanager.User;

import com.velralio.android.youfang.mvp.presentation.AccountScreens;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class YouFangLoginManagerTest {

    static {
        StubServer.start();
    }

    @Rule public StubServerRule server = new StubServerRule();
    @Rule public AccountScreens.SignedOut signedOut = new AccountScreens.SignedOut();

    /**
     * Index 0 is set by onLoginSuccess and index 1 by onLoginFailed; JUnit makes a new instance
     * for each test, so both start false.
     */
    private final boolean[] answer = new boolean[2];

    private void hostLogin(long card) throws InterruptedException {
        User.getInstance().setSessionToken("host-session");
        User.getInstance().setCardNo(card);
        // The listener is set before YouFangLogin is called, and the card number passed in is read
        // back from User rather than taken from the argument.
        YouFangLoginManager.getInstance(RuntimeEnvironment.getApplication())
                .setListener(new YouFangLoginManager.YouFangLoginListener() {
                    public void onLoginSuccess() { answer[0] = true; }
                    public void onLoginFailed() { answer[1] = true; }
                }).YouFangLogin(User.getInstance().getCardNo());
        settle();
    }

    /** The host's member card signs its account in, and the account is bound to push once. */
    @Test public void hostMemberSignsIn() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4");
        hostLogin(190000000002L);
        assertTrue(answer[0]);
        assertEquals("2", Account.getInstance().getUserId());
        // The binding is looked up by the numeric Uid 2 that card 190000000002 signed in as.
        JSONObject binding = server.store().find("pushBindings", "Uid", 2);
        assertEquals(3, binding.getIntValue("DeviceType"));
        assertEquals("a1b2c3d4", binding.getString("Cid"));
        assertEquals(1, server.requests("houseMessage/saveUserRelation").size());
    }

    /** A member new to the app gets an account made for the card. */
    @Test public void newMemberGetsAnAccount() throws Exception {
        hostLogin(190000000077L);
        JSONObject user = server.store().find("users", "CardNo", "190000000077");
        assertEquals(user.getString("Uid"), Account.getInstance().getUserId());
    }

    /** A host that is signed out signs the app out too, and nothing is asked of the backend. */
    @Test public void hostLogoutSignsOut() throws Exception {
        AccountScreens.loginGuest();
        User.getInstance().logout();
        YouFangLoginManager.getInstance(RuntimeEnvironment.getApplication()).YouFangLogin(0);
        assertFalse(Account.getInstance().isLogin());
        assertTrue(server.requests("account/elongPluginLogin").isEmpty());
    }
}
