/*
 * Drives the account entries in the drawers of TabHomeActivity and LandlordTabHomeActivity with
 * the RealTabHost shadows. A landlord account is stored directly, the customer home switches to
 * landlord mode, and the landlord home signs out through a confirm dialog. Each step checks
 * Account; after sign-out the test also checks the server's session row for the token and the
 * guest drawer. next() picks up the home that each finishing screen starts, and settle() follows
 * each screen setup or click that starts work.
 */
package com.velralio.android.specialhouse.activity;

import static com.velralio.android.youfang.mvp.presentation.AccountScreens.next;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;

import com.velralio.android.youfang.mvp.presentation.AccountScreens;

import stubserver.StubServer;
import stubserver.StubServerRule;

/** The account entries of the two homes' drawers: switching modes and signing out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class AccountDrawerTest {

    static {
        StubServer.start();
    }

    @Rule public StubServerRule server = new StubServerRule();
    @Rule public AccountScreens.SignedOut signedOut = new AccountScreens.SignedOut();

    @Test public void switchesModesAndSignsOut() throws Exception {
        LoginRegisterResp landlord = new LoginRegisterResp();
        landlord.Uid = "1";
        landlord.AccessToken = "landlord-token";
        landlord.NickName = "王房东";
        landlord.IsLandlord = 1;
        // The account is stored without a login request; the phone number is passed separately
        // from the response.
        Account.getInstance().onLoginOrRegisterSuccess(landlord, "13800000001", Account.FROM_LOGIN);
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        settle();
        assertTrue(Account.getInstance().currentIsCustomer());
        home.findViewById(R.id.side_mode_switch).performClick();
        assertFalse(Account.getInstance().currentIsCustomer());
        // Switching mode finishes the customer home rather than changing it in place.
        assertTrue(home.isFinishing());
        LandlordTabHomeActivity landlordHome = next(home, LandlordTabHomeActivity.class);
        settle();
        landlordHome.findViewById(R.id.side_logout).performClick();
        // Signing out waits on the dialog; its positive button's id comes from the dialog module's
        // R.
        ShadowDialog.getLatestDialog().findViewById(com.velralio.android.specialhouse.dialog.R.id.tv_positive).performClick();
        settle();
        assertFalse(Account.getInstance().isLogin());
        // Null here means the server no longer holds a session for the landlord token.
        assertNull(server.store().find("sessions", "AccessToken", "landlord-token"));
        TabHomeActivity guestHome = next(landlordHome, TabHomeActivity.class);
        settle();
        assertEquals("登录/注册", ((TextView) guestHome.findViewById(R.id.side_user_name)).getText().toString());
        assertTrue(Account.getInstance().currentIsCustomer());
    }
}
