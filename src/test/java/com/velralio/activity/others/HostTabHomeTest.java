package com.velralio.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.dp.android.push.XGMessageReceiver;
import com.tencent.android.tpush.XGPushTextMessage;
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

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class HostTabHomeTest {

    @Rule public StubServerRule server = new StubServerRule();

    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    @After public void signOut() {
        User.getInstance().logout();   // User is a singleton that outlives this test
    }

    /** A link to the member page opens the host's home on its "my" tab. */
    @Test public void memberLinkOpensMyTab() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("elong://MyElong/Home?if=1&of=2"))
                .putExtra("selfScheme", "elong");
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class, link).setup().get();
        CompoundButton[] tabs = (CompoundButton[]) field(home, "mRadioButtons");
        assertTrue(tabs[3].isChecked());
    }

    /** The level-reminder push opens the home on the 我的 page; the 首页 and 发现 tabs show their pages, and 我的 again. */
    @Test public void levelReminderPushOpensHomeThatSwitchesTabs() throws Exception {
        Intent opened = push("gotopersonalcenterlevelreminder");
        assertEquals(TabHomeActivity.class.getName(), opened.getComponent().getClassName());
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class, opened).setup().get();
        idle();
        assertShows(home, "我的");

        tab(home, 0).performClick();
        idle();
        assertShows(home, "首页");

        tab(home, 1).performClick();
        idle();
        assertShows(home, "rndiscover");

        tab(home, 3).performClick();
        idle();
        assertShows(home, "我的");
    }

    /** The custom-channel push opens the channel picker on the default channels, all on the home; a mark taken off stays off. */
    @Test public void customPushOpensChannelPickerThatKeepsMarks() throws Exception {
        Intent opened = push("gotocustom");
        assertEquals(AddChannelActivity.class.getName(), opened.getComponent().getClassName());
        AddChannelActivity picker = Robolectric.buildActivity(AddChannelActivity.class, opened).setup().get();
        List<CompoundButton> boxes = boxes(picker.getWindow().getDecorView(), new ArrayList<CompoundButton>());
        assertEquals(5, boxes.size());
        assertEquals("酒店", boxes.get(0).getText().toString());
        for (CompoundButton box : boxes) {
            assertTrue(box.isChecked());
        }
        boxes.get(2).performClick();
        picker.finish();

        assertEquals("酒店,国际酒店,国际机票,火车票", RuntimeEnvironment.getApplication()
                .getSharedPreferences(TabHomeActivity.FILE_NAME_HOMEPAGE_SHARED_PREFS, Context.MODE_PRIVATE)
                .getString(TabHomeActivity.PREF_KEY_CHANNEL_IN_HOME, null));
        AddChannelActivity again = Robolectric.buildActivity(AddChannelActivity.class, opened).setup().get();
        boxes = boxes(again.getWindow().getDecorView(), new ArrayList<CompoundButton>());
        assertEquals("机票", boxes.get(2).getText().toString());
        assertTrue(!boxes.get(2).isChecked() && boxes.get(3).isChecked());
    }

    /** A signed-in member's home, brought back by the restart service, stores the homestay user id the plug-in login answers, sealed under a fresh IV each time. */
    @Test public void restartedHomeStoresMinSuUserId() throws Exception {
        signIn();
        ElongPrefUtil.remove("minsuUserId");   // BasePrefUtil's value cache outlives earlier tests' homes
        restartedHome();
        String uid = server.store().find("users", "CardNo", "190000000002").getString("Uid");
        NetStart.until(() -> uid.equals(ElongPrefUtil.getString("minsuUserId")), Duration.ofMillis(100));
        assertEquals(uid, ElongPrefUtil.getString("minsuUserId"));
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("elong_prefs", Context.MODE_PRIVATE);
        String sealed = stored.getString("minsuUserId", "");
        ElongPrefUtil.saveString("minsuUserId", uid);
        assertFalse(sealed.equals(stored.getString("minsuUserId", "")));   // the same value is sealed anew
    }

    /** The home keeps the discovery tab's update time and counts that the stand-in answers from its posts. */
    @Test public void homeStoresDiscoveryUpdateTime() throws Exception {
        NetStart.start();
        SharedPreferences prefs = restartedHome().getPrefrences();
        assertTrue(NetStart.until(() -> prefs.contains(TabHomeActivity.TOTAL_COUNT), Duration.ofMillis(100)));
        assertEquals("2017-03-24 18:30:00,1", prefs.getString("getUpdateTime", null));
        assertEquals("0", prefs.getString(TabHomeActivity.DAY_COUNT, null));
        assertEquals("2", prefs.getString(TabHomeActivity.TOTAL_COUNT, null));
        assertEquals(2, prefs.getInt(TabHomeActivity.UPDATE_COUNT, 0));
    }

    /** A message that waited for the signed-in member shows once as a notification; the next start shows none. */
    @Test public void offlineMessageShowsOnce() throws Exception {
        signIn();
        server.store().insert("offlineMessages", JSON.parseObject("{\"CardNo\":\"190000000002\",\"title\":\"春季特惠\","
                + "\"content\":\"精选民宿低至8折\",\"url\":\"gotohome\",\"ex_fields\":{\"type\":1,\"activeid\":\"a1\",\"msgId\":\"m1\"}}"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(notifications).size();

        restartedHome();
        assertTrue(NetStart.until(() -> shadowOf(notifications).size() > before, Duration.ofMillis(100)));
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals("春季特惠", shown.get(shown.size() - 1).extras.getString(Notification.EXTRA_TITLE));

        int asked = server.requests("messagecenter/offline/message").size();
        restartedHome();
        assertTrue(NetStart.until(() -> server.requests("messagecenter/offline/message").size() > asked, Duration.ofMillis(100)));
        idle();
        assertEquals(before + 1, shadowOf(notifications).size());
    }

    /** The member's hotel order waiting for payment puts the dot on the 我的 tab of the home. */
    @Test public void orderWaitingForPaymentMarksMyTab() throws Exception {
        signIn();
        TextView dot = (TextView) restartedHome().findViewById(R.id.tv_myelong_red_message_num);
        assertTrue(NetStart.until(() -> dot.getVisibility() == View.VISIBLE, Duration.ofMillis(100)));
        assertEquals("", dot.getText().toString());
    }

    /** The member's id and name that the home's start fetches reach a web page that asks the member-info bridge. */
    @Test public void webPageGetsMemberInfo() throws Exception {
        signIn();
        TabHomeActivity home = restartedHome();
        String uid = server.store().find("users", "CardNo", "190000000002").getString("Uid");
        assertTrue(NetStart.until(() -> uid.equals(User.getInstance().getMemberId())
                && "李晓游".equals(User.getInstance().getName()), Duration.ofMillis(100)));

        TabHomeActivity.startWebView(home, server.server().url() + "web/container.html", "会员");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        WebView web = screen.findViewById(R.id.webview_view);
        Object bridge = shadowOf(web).getJavascriptInterface("_tc_ntv_user");
        bridge.getClass().getMethod("get_device_info", String.class).invoke(bridge,
                "{\"CBPluginName\":\"p\",\"CBTagName\":\"t\",\"param\":{\"tagname\":\"member\"}}");
        assertTrue(NetStart.until(() -> shadowOf(web).getLastEvaluatedJavascript() != null, Duration.ofMillis(100)));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        String sent = URLDecoder.decode(js.substring(js.indexOf("ntvCB (\"") + 8, js.lastIndexOf('"')), "UTF-8");
        JSONObject member = JSON.parseObject(JSON.parseObject(sent).getJSONObject("param").getString("CBData"))
                .getJSONObject("memberInfo");
        assertEquals(uid, member.getString("memberId"));
        assertEquals("李晓游", member.getString("trueName"));
    }

    /** The star ticket the home fetches for the signed-in member goes, as a cookie, with a partner page the home opens. */
    @Test public void starTicketReachesPartnerPage() throws Exception {
        signIn();
        TabHomeActivity home = restartedHome();
        JSONObject session = server.store().find("sessions", "AccessToken", User.getInstance().getSessionToken());
        assertTrue(NetStart.until(() -> session.containsKey("StarTicket")
                && session.getString("StarTicket").equals(User.getInstance().getStarTicket()), Duration.ofMillis(100)));

        String page = "https://m.ctrip.com/webapp/vacations/";
        TabHomeActivity.startWebView(home, page, "度假");
        Robolectric.buildActivity(WebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        assertTrue(CookieManager.getInstance().getCookie(page).contains("sa_auth=" + session.getString("StarTicket")));
    }

    /** A pushed link opens with the signed-in member's session token on the app's own site only. */
    @Test public void pushedLinkCarriesSessionTokenToOwnSiteOnly() throws Exception {
        signIn();
        String token = User.getInstance().getSessionToken();
        assertTrue(push("http://m.travelapp.example/sale").getStringExtra("url").contains("sessiontoken=" + token));
        assertFalse(push("http://m.example/sale").getStringExtra("url").contains(token));
    }

    /** The home's start binds the signed-in member's push to this device once: the stand-in keeps the device id; the next start binds no more. */
    @Test public void homeBindsMemberPushOnce() throws Exception {
        signIn();
        AppConstants.isBindUserPush = false;   // a static that an earlier test's home may have set
        restartedHome();
        assertTrue(NetStart.until(() -> AppConstants.isBindUserPush, Duration.ofMillis(100)));
        JSONObject binding = server.store().find("pushBindings", "Uid", 2);
        assertEquals(Utils.getDeviceID(RuntimeEnvironment.getApplication()), binding.getString("Cid"));
        assertEquals(3, binding.getIntValue("DeviceType"));

        int binds = server.requests("messagecenter/bindUserPush").size();
        int started = server.requests("mtools/getUpdateTime").size();
        restartedHome();
        assertTrue(NetStart.until(() -> server.requests("mtools/getUpdateTime").size() > started, Duration.ofMillis(100)));
        idle();
        assertEquals(binds, server.requests("messagecenter/bindUserPush").size());
    }

    /** The seed's member signs in on the host sign-in screen. */
    private static void signIn() throws Exception {
        NetStart.start();
        User.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        idle();   // clicks within 700 ms of the start count as repeats
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(NetStart.until(() -> User.getInstance().isLogin(), Duration.ofMillis(100)));
    }

    /** The host home as ElongRestartService opens it, its window in focus as on a device. */
    private static TabHomeActivity restartedHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent restart = new Intent(app, ElongRestartService.class);
        Robolectric.buildService(ElongRestartService.class, restart).create().get().onStartCommand(restart, 0, 1);
        return Robolectric.buildActivity(TabHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup()
                .windowFocusChanged(true).get();
    }

    /** XG hands the app a message whose link is the given one; the tap on its notification starts this intent. */
    private static Intent push(String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.cancelAll();   // so the one shown is this push's
        new XGMessageReceiver().onTextMessage(app, new XGPushTextMessage("通知", "点击查看",
                "{\"url\":\"" + link + "\",\"activeid\":\"a1\",\"msgId\":\"m1\"}"));
        idle();
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static CompoundButton tab(TabHomeActivity home, int index) {
        return (CompoundButton) home.findViewById(R.id.main_radio).findViewWithTag("radio_button" + index);
    }

    /** The tab page area shows the page's text and no other tab's. */
    private static void assertShows(TabHomeActivity home, String page) {
        List<String> shown = texts(home.findViewById(R.id.frame_tab_fragment), new ArrayList<String>());
        shown.remove("YouFang");
        assertEquals("[" + page + "]", shown.toString());
    }

    private static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static List<CompoundButton> boxes(View view, List<CompoundButton> into) {
        if (view instanceof CompoundButton) {
            into.add((CompoundButton) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                boxes(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
