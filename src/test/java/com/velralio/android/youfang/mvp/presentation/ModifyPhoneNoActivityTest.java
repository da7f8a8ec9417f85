/*
 * Drives the two-step phone-number change against the stub server. secondStep signs in the guest
 * and opens settings. It proves the current number with the SMS code that the server recorded in
 * its "smsCodes" rows, then returns the screen for the new number. The tests type a new number on
 * that screen. They check either the server's user row for Uid 2 together with the local Account
 * singleton, or the toast that refuses the number while the stored number stays unchanged.
 */
package com.velralio.android.youfang.mvp.presentation;

import static com.velralio.android.youfang.mvp.presentation.AccountScreens.click;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.loginGuest;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.next;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.SettingActivity;
import com.velralio.android.youfang.R;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneNoActivityTest {

    static {
        // A static initializer runs when the class loads, before JUnit builds any instance and its
        // rule fields, so the server is already up when StubServerRule is created.
        StubServer.start();
    }

    @Rule public StubServerRule server = new StubServerRule();
    @Rule public AccountScreens.SignedOut signedOut = new AccountScreens.SignedOut();

    /** The account's number is proven first (settings, step one), then the new one. */
    private ModifyPhoneNoActivity secondStep() throws InterruptedException {
        // Every step below runs on the same signed-in guest, so this call has to come first.
        loginGuest();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_modify_phone_no).performClick();
        ModifyPhoneNoActivity first = next(settings, ModifyPhoneNoActivity.class);
        View root = first.getWindow().getDecorView();
        // The first screen is filled in with the guest's current number and locked, so only the
        // code for the existing number can be entered here.
        assertEquals("13800000002", ((TextView) root.findViewById(R.id.cet_phone_no)).getText().toString());
        assertFalse(root.findViewById(R.id.cet_phone_no).isEnabled());
        click(root, R.id.btn_send_verify_code);
        // The code comes from the last row the server recorded for the send, so the test does not
        // depend on how codes are made.
        type(root, R.id.cet_verify_code, server.last("smsCodes").getString("Code"));
        click(root, R.id.btn_next);
        // Passing the first step closes that screen; the second step is a fresh
        // ModifyPhoneNoActivity, taken by next from the intent that the first one started.
        assertTrue(first.isFinishing());
        return next(first, ModifyPhoneNoActivity.class);
    }

    @Test public void changesThePhoneNumber() throws Exception {
        ModifyPhoneNoActivity second = secondStep();
        View root = second.getWindow().getDecorView();
        type(root, R.id.cet_phone_no, "13900000005");
        click(root, R.id.btn_send_verify_code);
        // The send request carries the number just typed, not the account's old one.
        assertEquals("13900000005", server.last("smsCodes").getString("Mobile"));
        type(root, R.id.cet_verify_code, server.last("smsCodes").getString("Code"));
        click(root, R.id.btn_next);
        // The change has to reach both sides: the server row that held 13800000002 and the
        // in-memory Account.
        assertEquals("13900000005", server.store().find("users", "Uid", 2).getString("PhoneNumber"));
        assertEquals("13900000005", Account.getInstance().getRealPhoneNumber());
        assertNull(root.findViewById(R.id.vs_success));
    }

    /** The new number must differ from the old one and be nobody else's. */
    @Test public void refusesTheSameOrATakenNumber() throws Exception {
        View root = secondStep().getWindow().getDecorView();
        // The old number is rejected at the send step, before any code is issued.
        type(root, R.id.cet_phone_no, "13800000002");
        click(root, R.id.btn_send_verify_code);
        assertEquals("新手机号不能和旧手机号一样", ShadowToast.getTextOfLatestToast());
        // 13800000001 belongs to another stored user, so it is refused as already registered.
        type(root, R.id.cet_phone_no, "13800000001");
        click(root, R.id.btn_send_verify_code);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // After both refusals the stored number is still the original one.
        assertEquals("13800000002", server.store().find("users", "Uid", 2).getString("PhoneNumber"));
    }
}
