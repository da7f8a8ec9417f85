/*
 * Walks the sign-in screens against the stub server. It covers SMS code login, password login, the
 * register prompt for unknown numbers, keeping a typed number across recreation, and the WeChat
 * and already-signed-in paths. The server starts in a static block before the rules, and the
 * SignedOut rule clears the cached account and re-enables click debouncing before each test. The
 * AccountScreens helpers type into views, click and then settle the looper, and open the next
 * started activity. server.last and server.store read what the server recorded, so checks on codes
 * and bindings come after the clicks that cause them.
 */
package com.velralio.android.youfang.mvp.presentation;

import static com.velralio.android.youfang.mvp.presentation.AccountScreens.click;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.next;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.settle;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.R;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterSelectActivityTest {

    static {
        // The static block starts the server when the class loads, before any rule or test runs.
        StubServer.start();
    }

    @Rule public StubServerRule server = new StubServerRule();
    @Rule public AccountScreens.SignedOut signedOut = new AccountScreens.SignedOut();

    /**
     * Opens the sign-in chooser, taps phone sign-in, and builds the LoginNewActivity it started.
     * settle() then lets that activity's fragments and startup requests finish.
     */
    private LoginNewActivity openLogin() throws InterruptedException {
        LoginRegisterSelectActivity select = Robolectric.buildActivity(LoginRegisterSelectActivity.class).setup().get();
        select.findViewById(R.id.btn_login_phone).performClick();
        LoginNewActivity login = next(select, LoginNewActivity.class);
        settle();
        return login;
    }

    /** SMS sign-in: the code the backend sent signs the guest in, is used up, and push is bound. */
    @Test public void smsLogin() throws Exception {
        LoginNewActivity login = openLogin();
        // Fragment 0 is the SMS page, and its root view is where the fields are looked up.
        View page = login.getSupportFragmentManager().getFragments().get(0).getView();
        type(page, R.id.etv_phone_no, "13800000002");
        click(page, R.id.btn_send_verify_code);
        // server.last reads the newest code the server stored, so the test types the same code the
        // app was sent.
        JSONObject code = server.last("smsCodes");
        assertEquals("13800000002", code.getString("Mobile"));
        // The send button must be disabled once a code has been sent.
        assertFalse(page.findViewById(R.id.btn_send_verify_code).isEnabled());
        type(page, R.id.etv_verify_code, code.getString("Code"));
        click(page, R.id.btn_login);
        assertTrue(Account.getInstance().isLogin());
        assertEquals("2", Account.getInstance().getUserId());
        // The server must mark the code as used once it has signed someone in.
        assertTrue(code.getBooleanValue("Used"));
        assertEquals("13800000002", Account.getInstance().getRealPhoneNumber());
        assertTrue(login.isFinishing());
        // Sign-in must also bind a push client id for Uid 2 on the server; a non-empty Cid shows
        // the binding request arrived.
        JSONObject binding = server.store().find("pushBindings", "Uid", 2);
        assertTrue(binding.getString("Cid").length() > 0);
    }

    /** Password sign-in: a wrong password is refused with the server's words, the right one signs in. */
    @Test public void passwordLogin() throws Exception {
        LoginNewActivity login = openLogin();
        // Tapping tv_login_type switches to the password page, which is fragment 1.
        click(login.getWindow().getDecorView(), R.id.tv_login_type);
        View page = login.getSupportFragmentManager().getFragments().get(1).getView();
        type(page, R.id.etv_phone_no, "13800000001");
        type(page, R.id.etv_password, "abc124");
        click(page, R.id.btn_login);
        // The toast must show the server's refusal text unchanged.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Account.getInstance().isLogin());
        type(page, R.id.etv_password, "abc123");
        click(page, R.id.btn_login);
        // Uid 1 is the account behind 13800000001 on the server.
        assertEquals("1", Account.getInstance().getUserId());
        assertTrue(login.isFinishing());
    }

    /** Two unregistered numbers tried in turn: "register" on the second prompt takes the second number. */
    @Test public void registerTakesTheLastNumber() throws Exception {
        LoginNewActivity login = openLogin();
        click(login.getWindow().getDecorView(), R.id.tv_login_type);
        View page = login.getSupportFragmentManager().getFragments().get(1).getView();
        type(page, R.id.etv_password, "abc123");
        type(page, R.id.etv_phone_no, "13900000001");
        click(page, R.id.btn_login);
        // The first unknown number raises the register prompt, and the negative button dismisses
        // it without registering.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        type(page, R.id.etv_phone_no, "13900000002");
        click(page, R.id.btn_login);
        // Accepting the second prompt must start RegisterNewActivity with the number typed last,
        // 13900000002, not the first one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterNewActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("13900000002", register.getStringExtra("transfer_phone_number"));
    }

    /** A number typed for SMS sign-in, the screen turned: password sign-in still gets the number. */
    @Test public void numberSurvivesRecreate() throws Exception {
        ActivityController<LoginNewActivity> screen = Robolectric.buildActivity(LoginNewActivity.class).setup();
        settle();
        type(screen.get().getSupportFragmentManager().getFragments().get(0).getView(), R.id.etv_phone_no, "13800000002");
        // recreate() destroys and rebuilds the activity as on rotation, so the typed number must
        // pass through saved state.
        screen.recreate();
        settle();
        LoginNewActivity login = screen.get();
        click(login.getWindow().getDecorView(), R.id.tv_login_type);
        // Finds the password page by type instead of by index; if no such page exists, the test
        // fails below.
        for (Fragment page : login.getSupportFragmentManager().getFragments()) {
            if (page instanceof PwdLoginFragment) {
                assertEquals("13800000002", ((TextView) page.getView().findViewById(R.id.etv_phone_no)).getText().toString());
                return;
            }
        }
        throw new AssertionError("no password page");
    }

    /** Without the WeChat app the WeChat button says so; a signed-in user is sent back at once. */
    @Test public void weChatMissingAndAlreadySignedIn() throws Exception {
        LoginRegisterSelectActivity select = Robolectric.buildActivity(LoginRegisterSelectActivity.class).setup().get();
        // The test environment has no WeChat app installed, so the button must show a toast
        // instead of opening it.
        click(select.getWindow().getDecorView(), R.id.btn_login_wechat);
        assertEquals("没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        AccountScreens.loginGuest();
        // With a guest already signed in, a new chooser must finish at once with RESULT_OK.
        LoginRegisterSelectActivity again = Robolectric.buildActivity(LoginRegisterSelectActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(again).getResultCode());
    }
}
