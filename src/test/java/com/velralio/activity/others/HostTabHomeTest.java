package com.velralio.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dp.android.elong.R;
import com.dp.android.push.XGMessageReceiver;
import com.tencent.android.tpush.XGPushTextMessage;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** XG hands the app a message whose link is the given one; the tap on its notification starts this intent. */
    private static Intent push(String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new XGMessageReceiver().onTextMessage(app, new XGPushTextMessage("通知", "点击查看",
                "{\"url\":\"" + link + "\",\"activeid\":\"a1\",\"msgId\":\"m1\"}"));
        idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        shown.get(shown.size() - 1).contentIntent.send();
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
