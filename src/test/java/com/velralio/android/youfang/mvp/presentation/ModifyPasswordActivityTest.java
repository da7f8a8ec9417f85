/*
 * Tests the password reset screen against the stub server. One test reaches the screen from the
 * password sign-in page through forgot-password, checks that the typed number is carried over, and
 * resets the stored password with the code the server sent. The other test opens the screen
 * directly, enters a code that cannot match, and checks that the stored password is unchanged and
 * the toast appears.
 */
package com.velralio.android.youfang.mvp.presentation;

import static com.velralio.android.youfang.mvp.presentation.AccountScreens.click;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.next;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    static {
        StubServer.start();
    }

    @Rule public StubServerRule server = new StubServerRule();
    @Rule public AccountScreens.SignedOut signedOut = new AccountScreens.SignedOut();

    /** "Forgot password" on the password page: the number goes along, a code resets the password. */
    @Test public void resetsThePassword() throws Exception {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        View loginRoot = login.getWindow().getDecorView();
        click(loginRoot, R.id.tv_login_type);
        // The number typed on the password page is the one the reset screen must show.
        type(login.getSupportFragmentManager().getFragments().get(1).getView(), R.id.etv_phone_no, "13800000001");
        click(loginRoot, R.id.tv_forget_password);
        ModifyPasswordActivity screen = next(login, ModifyPasswordActivity.class);
        View root = screen.getWindow().getDecorView();
        assertEquals("13800000001", ((android.widget.TextView) root.findViewById(R.id.etv_phone_no)).getText().toString());
        click(root, R.id.btn_send_verify_code);
        JSONObject code = server.last("smsCodes");
        // The recorded code must have CodeType 3, the type this screen's request asks for.
        assertEquals("3", code.getString("CodeType"));
        type(root, R.id.etv_verify_code, code.getString("Code"));
        type(root, R.id.etv_password, "newpass9");
        click(root, R.id.btn_complete);
        // Reads the user record straight from the server's store to confirm that the change took
        // effect there.
        assertEquals("newpass9", server.store().find("users", "Uid", 1).getString("Password"));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** A wrong code changes nothing and the server's words are shown. */
    @Test public void wrongCodeIsRefused() throws Exception {
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        type(root, R.id.etv_phone_no, "13800000001");
        click(root, R.id.btn_send_verify_code);
        String code = server.last("smsCodes").getString("Code");
        // Picks a code that is sure to differ from the real one: 000001 if the sent code is
        // 000000, otherwise 000000.
        type(root, R.id.etv_verify_code, code.equals("000000") ? "000001" : "000000");
        type(root, R.id.etv_password, "newpass9");
        click(root, R.id.btn_complete);
        // abc123 is Uid 1's password before the test, the same one the password sign-in test uses,
        // so it must still be there.
        assertEquals("abc123", server.store().find("users", "Uid", 1).getString("Password"));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
    }
}
