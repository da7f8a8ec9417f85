/*
 * Covers sign-up reached from the select screen's register link. One test takes a new number
 * through the register-type SMS code to a created and signed-in account. One shows that the form
 * checks run in a fixed order, each replacing the previous toast, and that nothing is sent while
 * any check fails. One shows that a number that is already registered gets no code and is offered
 * to the sign-in screen, with the number carried over.
 */
package com.velralio.android.youfang.mvp.presentation;

import static com.velralio.android.youfang.mvp.presentation.AccountScreens.click;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.next;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.R;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class RegisterNewActivityTest {

    static {
        // Starts the server when the class loads, before the rule fields exist.
        StubServer.start();
    }

    @Rule public StubServerRule server = new StubServerRule();
    @Rule public AccountScreens.SignedOut signedOut = new AccountScreens.SignedOut();

    /**
     * Every test enters sign-up the way a user does, so the select screen's link is tested too.
     */
    private RegisterNewActivity open() {
        LoginRegisterSelectActivity select = Robolectric.buildActivity(LoginRegisterSelectActivity.class).setup().get();
        select.findViewById(R.id.tv_register).performClick();
        return next(select, RegisterNewActivity.class);
    }

    /** A new number gets a register code; with it and a password the account is made and signed in. */
    @Test public void registers() throws Exception {
        RegisterNewActivity screen = open();
        View root = screen.getWindow().getDecorView();
        type(root, R.id.etv_phone_no, "13900000009");
        click(root, R.id.btn_send_verify_code);
        JSONObject code = server.last("smsCodes");
        // Codes sent for sign-up carry CodeType "1".
        assertEquals("1", code.getString("CodeType"));
        type(root, R.id.etv_verify_code, code.getString("Code"));
        type(root, R.id.etv_password, "pass1234");
        click(root, R.id.btn_register);
        JSONObject user = server.store().find("users", "PhoneNumber", "13900000009");
        assertEquals("pass1234", user.getString("Password"));
        // The signed-in user id is the Uid of the row that was just created.
        assertEquals(user.getString("Uid"), Account.getInstance().getUserId());
        // next asserts that the screen went on to the select screen after registering.
        next(screen, LoginRegisterSelectActivity.class);
    }

    /** The checks run before anything is sent: number, then password, then code. */
    @Test public void checksTheForm() throws Exception {
        View root = open().getWindow().getDecorView();
        // Ten digits fail the first check, the number check, before the password is looked at.
        type(root, R.id.etv_phone_no, "1390000000");
        click(root, R.id.btn_register);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(root, R.id.etv_phone_no, "13900000009");
        // Three characters are below the 6 to 30 range, so the second check fails.
        type(root, R.id.etv_password, "abc");
        click(root, R.id.btn_register);
        assertEquals("输入6-30位数字或字母的密码", ShadowToast.getTextOfLatestToast());
        type(root, R.id.etv_password, "abc123");
        // A five-digit code fails the last check, which needs exactly 6 digits.
        type(root, R.id.etv_verify_code, "12345");
        click(root, R.id.btn_register);
        assertEquals("验证码应为6位数字", ShadowToast.getTextOfLatestToast());
        // None of the three attempts sent a register request.
        assertTrue(server.requests("account/register").isEmpty());
    }

    /** A registered number gets no code; the screen offers to sign in with it instead. */
    @Test public void registeredNumberGoesToLogin() throws Exception {
        RegisterNewActivity screen = open();
        View root = screen.getWindow().getDecorView();
        // 13800000002 is already stored for a user, so sending is refused on the server side.
        type(root, R.id.etv_phone_no, "13800000002");
        click(root, R.id.btn_send_verify_code);
        // No code row was created for the registered number.
        assertTrue(server.rows("smsCodes").isEmpty());
        assertTrue(screen.confirmDialog.isShowing());
        // The positive button goes to sign-in and passes the number along in
        // "transfer_phone_number", without signing anyone in.
        screen.confirmDialog.findViewById(com.velralio.android.specialhouse.dialog.R.id.tv_positive).performClick();
        LoginNewActivity login = next(screen, LoginNewActivity.class);
        assertEquals("13800000002", login.getIntent().getStringExtra("transfer_phone_number"));
        assertFalse(Account.getInstance().isLogin());
    }
}
