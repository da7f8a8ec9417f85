/*
 * Tests the recommend row in two package setups: one with no activity answering a plain-text
 * ACTION_SEND, and one with a single such activity registered on the shadow package manager. Each
 * test builds SettingActivity without signing in. The outcome is read from the latest toast or
 * from the list in the latest dialog.
 */
package com.velralio.android.specialhouse.activity;

import static com.velralio.android.youfang.mvp.presentation.AccountScreens.click;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.presentation.AccountScreens;

import java.util.Map;

import stubserver.StubServer;
import stubserver.StubServerRule;

/** "Recommend to friends" in the settings: the share panel and its WeChat send. */
@RunWith(RobolectricTestRunner.class)
public class SettingShareTest {

    static {
        StubServer.start();
    }

    @Rule public StubServerRule server = new StubServerRule();
    @Rule public AccountScreens.SignedOut signedOut = new AccountScreens.SignedOut();

    /** No app takes a text send: the app says there is none to share with. */
    @Test public void noShareAppSaysSo() throws Exception {
        // Nothing is registered for ACTION_SEND in this test, so the package manager reports no
        // app and the click only produces the toast.
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(screen.getWindow().getDecorView(), R.id.tv_recommend_to_friends);
        assertEquals("暂无分享应用", ShadowToast.getTextOfLatestToast());
    }

    /** With a text-send app, the panel offers WeChat chat and moments; the WeChat SDK finds no WeChat, which the user is told. */
    @Test public void panelOffersWeChat() throws Exception {
        // A ResolveInfo with a package, an activity name and a label is enough for the shadow
        // package manager to report one app for the intent it is registered under.
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "com.example.sms";
        sms.activityInfo.name = "com.example.sms.Send";
        sms.activityInfo.applicationInfo = new ApplicationInfo();
        sms.activityInfo.applicationInfo.nonLocalizedLabel = "信息";
        // The entry is registered against ACTION_SEND with the default category and type
        // text/plain. The assertions below depend on the screen's query matching exactly that
        // intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain"), sms);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(screen.getWindow().getDecorView(), R.id.tv_recommend_to_friends);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Even though the registered app is the SMS entry, the panel lists two rows, both WeChat
        // targets. Each row is a Map whose "name" key holds its label.
        assertEquals(2, list.getCount());
        assertEquals("微信好友", ((Map<?, ?>) list.getItemAtPosition(0)).get("name"));
        assertEquals("微信朋友圈", ((Map<?, ?>) list.getItemAtPosition(1)).get("name"));
        // performItemClick with a null view and position 0 picks the first row. settle() then lets
        // the resulting toast appear before it is read.
        list.performItemClick(null, 0, 0);
        settle();
        assertEquals("未安装微信，不能进行分享!", ShadowToast.getTextOfLatestToast());
    }
}
