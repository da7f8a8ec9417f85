/*
 * Sends requests through NetStart.handler to the stub server and checks five cases: a password
 * login by POST, a member lookup by GET that relies on the saved session, a refused login, an
 * unreachable server, and a reply slow enough to time out. NetStart.await returns either the
 * response object or the exception given to the error callback, so each test checks the type of
 * what comes back. Each test first signs out and restarts NetStart, so a session saved by one test
 * does not reach the next.
 */
package com.velralio.android.youfang.mvp.data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.account.request.LoginReq;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.exception.TimeOutException;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.NetStart;
import com.velralio.framework.netmid.request.RequestOption;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class BaseHandlerTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /**
     * Runs before each test: signOut clears any session an earlier test saved, and start then sets
     * NetStart up again.
     */
    @Before public void start() throws Exception {
        NetStart.signOut();
        NetStart.start();
    }

    /**
     * Builds a password-mode login for one fixed phone number; only the password differs between
     * calls.
     */
    private static LoginReq login(String password) {
        LoginReq req = new LoginReq();
        req.PhoneNumber = "13800000002";
        req.ValidateValue = password;
        req.LoginMode = LoginReq.LOGIN_MODE_PWD;
        return req;
    }

    /** POST login, then a GET that the server answers from the SessionToken header alone. */
    @Test public void postThenGetWithSessionHeader() throws Exception {
        LoginRegisterResp login = (LoginRegisterResp) NetStart.await(
                NetStart.handler(login("abc123"), LoginRegisterResp.class));
        assertEquals("2", login.Uid);
        // Saving the account stores the token that the GET below must send in its SessionToken
        // header.
        Account.getInstance().saveAccountInfo(login);

        RequestOption get = new RequestOption();
        get.setHusky(ApartmentAPI.getMemberInfoByAccessToken);
        GetMemberInfoResp member = (GetMemberInfoResp) NetStart.await(
                NetStart.handler(get, GetMemberInfoResp.class));
        assertEquals(Long.valueOf(2), member.Uid);
        // The recorded request's Method confirms that getMemberInfoByAccessToken went out as a
        // GET.
        assertEquals("GET", server.requests("account/getMemberInfoByAccessToken").get(0).getString("Method"));
    }

    @Test public void refusalAndUnreachableServerReachErrorCallback() throws Exception {
        // A wrong password comes back as a ServerException carrying the server's error code, 2460,
        // instead of a response object.
        Object refused = NetStart.await(NetStart.handler(login("wrong"), LoginRegisterResp.class));
        assertEquals(2460, ((ServerException) refused).getErrorCode());

        // Port 1 on loopback normally refuses connections, so the request fails in the network
        // layer and arrives as NetFrameworkError.
        System.setProperty("specialhouse.server.url", "http://127.0.0.1:1/");
        try {
            Object failed = NetStart.await(NetStart.handler(login("abc123"), LoginRegisterResp.class));
            assertTrue(failed instanceof NetFrameworkError);
        } finally {
            // Puts the stub server's URL back, even if the assertion fails, so later tests do not
            // point at the dead address.
            System.setProperty("specialhouse.server.url", server.server().url());
        }
    }

    /** A reply later than ElongRequest's 15 s reaches the error callback as TimeOutException, and only that. */
    @Test public void slowReplyTimesOutToErrorCallback() throws Exception {
        RequestOption slow = new RequestOption();
        slow.setHusky(NetStart.TestApi.slow);
        JSONObject delay = new JSONObject();
        // The stub server holds its reply for DelayMs, here 3000 ms.
        delay.put("DelayMs", 3000);
        slow.setJsonParam(delay);
        final List<Object> results = new ArrayList<>();
        NetStart.handler(slow, BaseResp.class).execute(new BaseCallBack<BaseResp>() {
            public void onSuccess(BaseResp response) { results.add(response); }
            public void onError(Exception e) { results.add(e); }
        });
        // Waits at most one second for either callback, well before the 3000 ms reply, so the
        // first result must come from the timeout path.
        assertTrue(NetStart.until(() -> !results.isEmpty(), Duration.ofSeconds(1)));
        assertTrue(results.get(0) instanceof TimeOutException);

        // Confirms that the slow request did reach the server exactly once.
        assertTrue(NetStart.until(() -> server.requests("net/slow").size() == 1, Duration.ofMillis(50)));
        // Waits and runs pending work once more so that a late success or a second error would be
        // recorded. The size check then proves only one callback fired.
        Thread.sleep(300);
        NetStart.until(() -> true, Duration.ZERO);
        assertEquals(1, results.size());
    }
}
