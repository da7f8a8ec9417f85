/*
 * Feeds WXEntryActivity a Bundle built like a WeChat SendAuth response and follows the sign-in it
 * starts. signIn builds the entry activity, expects it to finish at once, takes the
 * WetchatLoginActivity it started, and settles. One test uses a code whose WeChat account is tied
 * to a phone, and another a new account that must register a phone with an SMS code and a
 * password. The others use a code already marked used in the server's wxAuthCodes table and a
 * cancelled response that starts nothing.
 */
package com.velralio.android.youfang.wxapi;

import static com.velralio.android.youfang.mvp.presentation.AccountScreens.click;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.next;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.settle;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.WetchatLoginActivity;

import com.velralio.android.youfang.mvp.presentation.AccountScreens;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    static {
        // Started when the class loads, ahead of the rules, so sign-in requests have a server to
        // reach.
        StubServer.start();
    }

    @Rule public StubServerRule server = new StubServerRule();
    @Rule public AccountScreens.SignedOut signedOut = new AccountScreens.SignedOut();

    /** What the WeChat app sends back after the user allowed the sign-in: an auth code. */
    private static Intent fromWeChat(String code) {
        // errCode 0 marks an authorization the user allowed.
        return fromWeChat(code, 0);
    }

    private static Intent fromWeChat(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The state value is fixed; each test's response carries the same one.
        resp.state = "wechat_sdk_demo_test";
        Bundle extras = new Bundle();
        // toBundle writes the response fields into extras; the message keys below are added
        // alongside them.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 0x27000D41);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        // The checksum bytes come from the same content string, version and package put in the
        // extras above, so all three must be changed together.
        extras.putByteArray("_mmessage_checksum",
                com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D41, "com.tencent.mm"));
        extras.putInt("_wxapi_command_type", 1);
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
    }

    private WetchatLoginActivity signIn(String code) throws InterruptedException {
        // Building with setup runs the entry activity's onCreate, which reads these extras.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(code)).setup().get();
        // The entry activity finishes right away and leaves the work to the screen it opens.
        assertTrue(entry.isFinishing());
        // next returns the screen the entry activity launched, typed as WetchatLoginActivity.
        WetchatLoginActivity screen = next(entry, WetchatLoginActivity.class);
        // Waits for the sign-in request to finish, so callers can assert on the account and the
        // server log at once.
        settle();
        return screen;
    }

    /** A WeChat account bound to a phone signs straight in. */
    @Test public void boundWeChatSignsIn() throws Exception {
        WetchatLoginActivity screen = signIn("wx-code-guest");
        // "2" is the user id of the account behind wx-code-guest, the same id the push test binds.
        assertEquals("2", Account.getInstance().getUserId());
        assertEquals("wx-openid-guest",
                server.requests("account/otherThirdLogin").get(0).getJSONObject("Params").getString("OpenId"));
        assertTrue(screen.isFinishing());
    }

    /** An unbound one asks for a phone; a new number registers with the code and keeps the openid. */
    @Test public void newWeChatBindsAPhone() throws Exception {
        WetchatLoginActivity screen = signIn("wx-code-new");
        // No one is signed in yet: an account with no phone stops at the phone step.
        assertFalse(Account.getInstance().isLogin());
        View page = screen.findViewById(R.id.fl_container);
        type(page, R.id.etv_phone_no, "13900000007");
        click(page, R.id.btn_send_verify_code);
        // The toast shows the number is not registered yet, which is why the password row must now
        // be visible.
        assertEquals("该手机号尚未注册，请设置密码并绑定", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_password_container).getVisibility());
        // The code is read from the newest smsCodes row, so it is whatever the server issued after
        // the send click.
        type(page, R.id.etv_verify_code, server.last("smsCodes").getString("Code"));
        type(page, R.id.etv_password, "wx1234");
        click(page, R.id.btn_login);
        // The new user row is found by its openid, which shows the openid was kept through the
        // phone registration.
        JSONObject user = server.store().find("users", "OpenId", "wx-openid-new");
        assertEquals("13900000007", user.getString("PhoneNumber"));
        // The signed-in user id must equal the new row's Uid, both compared as strings.
        assertEquals(user.getString("Uid"), Account.getInstance().getUserId());
    }

    /** A code is good once: WeChat's refusal is shown and nobody is signed in. */
    @Test public void usedCodeIsRefused() throws Exception {
        // The code row is marked Used before the sign-in, so the server refuses it.
        server.store().find("wxAuthCodes", "Code", "wx-code-guest").put("Used", true);
        signIn("wx-code-guest");
        // The toast passes on WeChat's error code 40163 and its message as received.
        assertEquals("微信授权失败:code40163;message:code been used", ShadowToast.getTextOfLatestToast());
        assertFalse(Account.getInstance().isLogin());
    }

    /** A sign-in the user cancelled in WeChat opens nothing. */
    @Test public void cancelledInWeChat() {
        // A null code with errCode -2 is the response for a cancelled sign-in.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(null, -2)).setup().get();
        assertTrue(entry.isFinishing());
        // Nothing was started, so no login screen follows a cancellation.
        assertEquals(null, org.robolectric.Shadows.shadowOf(entry).getNextStartedActivity());
    }
}
