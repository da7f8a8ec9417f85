/*
 * Drives the ElongApp JavaScript bridge of a WebViewActivity the way page script would, then
 * checks the panels, intents, clipboard, toasts and javascript: callbacks that follow. open()
 * opens the web screen through TabHomeActivity, takes the bridge object off the WebView, and
 * registers fake SMS and mail send targets plus a bare QQ package. Each test calls a bridge
 * method, runs settle() so posted work finishes, and reads the outcome from Robolectric shadows.
 */
package com.velralio.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dp.android.elong.R;
import com.dp.android.web.WebViewJsInteraction;
import com.velralio.framework.netmid.NetStart;
import com.velralio.utils.ShareUtils;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.StubServerRule;

/** Shares and the photo album a page asks for through the ElongApp bridge (nothing of WeChat installed). */
@RunWith(RobolectricTestRunner.class)
public class WebViewShareTest {

    /**
     * Gives the tests the server's base url, to which the page path is appended.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    private WebViewActivity screen;
    private WebView web;
    private WebViewJsInteraction elongApp;

    @Before public void open() {
        // The cast relies on NetStart.start() returning the app's Application, whose package
        // manager the fake apps are registered in.
        Application app = (Application) NetStart.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TabHomeActivity.startWebView(host, server.server().url() + "web/container.html", "活动");
        // getNextStartedActivity pops the intent startWebView sent, so WebViewActivity is built
        // with exactly the url and title passed above.
        screen = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        web = screen.findViewById(R.id.webview_view);
        // This is the object the activity registered under the JavaScript name ElongApp, and tests
        // call it directly in place of page script.
        elongApp = (WebViewJsInteraction) shadowOf(web).getJavascriptInterface("ElongApp");
        // Both fake apps answer the same text/plain send query, so a query for that intent finds
        // both.
        sendApp(app, "com.example.sms", "信息");
        sendApp(app, "com.example.mail", "Email");
        // QQ is only installed as a package with no send activity, and no WeChat package is
        // installed at all.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
    }

    /** An app that takes text/plain sends, under the given label. */
    private static void sendApp(Context app, String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Send";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.activityInfo.applicationInfo.nonLocalizedLabel = label;
        Intent send = new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, info);
    }

    /**
     * Each of the twenty rounds advances the main looper by 100 ms and then sleeps 50 ms, about 2
     * s of looper time and 1 s of wall time, so results posted from other threads run on a later
     * round.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * %s takes platformType, where the tests pass "2" for the panel and "0" for WeChat. The text
     * checked below is shareMessage, a space, then shareLink.
     */
    private static final String DIC = "{\"platformType\":\"%s\",\"shareDic\":{\"shareLink\":\"http://127.0.0.1/p\","
            + "\"shareMessage\":\"来住\",\"wxShareTitle\":\"民宿\",\"shareThumbImageUrl\":\"\"}}";

    /** Taps the panel's entry of the given name; returns the names it listed. */
    private String tapPanel(String name) throws InterruptedException {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(com.velralio.sharelibrary.R.id.popup_multicheck_list);
        // RecyclerView creates item views only during layout, so the list is measured at an exact
        // 900 px width and at most 900 px high, then laid out; entries beyond that height are not
        // listed.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 900, list.getMeasuredHeight());
        StringBuilder names = new StringBuilder();
        // Names are joined with a trailing comma, for example "短信,QQ好友,一键复制,", and an item holding
        // no TextView adds "null".
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            String text = findText(item);
            names.append(text).append(',');
            if (name.equals(text)) {
                // The click goes to the item's icon view, not to the row.
                item.findViewById(com.velralio.sharelibrary.R.id.share_list_item_icon).performClick();
            }
        }
        settle();
        return names.toString();
    }

    /**
     * A depth-first search that returns the first TextView's text, even when empty, and null when
     * the subtree holds none.
     */
    private static String findText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String t = findText(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** shareAll "2": no WeChat, so the panel offers SMS, QQ and copy; SMS sends message and link. */
    @Test public void panelSendsSmsAndCopies() throws Exception {
        elongApp.shareAll("onShare", String.format(DIC, "2"));
        settle();
        assertEquals("短信,QQ好友,一键复制,", tapPanel("短信"));
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.example.sms.Send", sms.getComponent().getClassName());
        assertEquals("来住 http://127.0.0.1/p", sms.getStringExtra(Intent.EXTRA_TEXT));

        // A second shareAll call opens a new panel for the copy entry.
        elongApp.shareAll("onShare", String.format(DIC, "2"));
        settle();
        tapPanel("一键复制");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("来住 http://127.0.0.1/p", clip.getText().toString());
    }

    /** QQ (stand-in answers cancelled) closes the panel and starts nothing. */
    @Test public void qqShareCancelledShowsNothing() throws Exception {
        elongApp.shareAll("onShare", String.format(DIC, "2"));
        settle();
        tapPanel("QQ好友");
        // The latest dialog is still the panel, now dismissed, and a null from
        // getNextStartedActivity shows that no intent was started.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /**
     * WeChat is not installed (the real SDK's check fails): shareAll "0" answers the page an error;
     * shareWx's chat/moments choice tells the user.
     */
    @Test public void weChatMissing() throws Exception {
        elongApp.shareAll("onShare", String.format(DIC, "0"));
        settle();
        // The bridge answers the page by loading a javascript: URL that calls the named callback,
        // here onShare, so the last loaded URL holds that answer.
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onShare(") && js.contains("\"error\":1"));

        elongApp.shareWx("onWx", "{\"link\":\"http://127.0.0.1/p\",\"title\":\"民宿\",\"desc\":\"来住\"}");
        settle();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getListView().getCount());
        // performItemClick calls the list's item listener directly, so a null view works.
        choice.getListView().performItemClick(null, 0, 0);
        settle();
        assertEquals("未安装微信，不能进行分享!", ShadowToast.getTextOfLatestToast());
    }

    /** share (not type 63): the e-mail entry sends the page's image as a stream with its text. */
    @Test public void emailSendsImage() throws Exception {
        elongApp.share("onShare", "{\"type\":\"1\",\"title\":\"民宿\",\"desc\":\"来住\",\"shortlink\":\"http://127.0.0.1/s\","
                + "\"img_url\":\"/tmp/share.png\"}");
        settle();
        AlertDialog panel = (AlertDialog) ShadowDialog.getLatestDialog();
        // Panel rows are maps whose "name" key holds the label. mail stays -1 when no row is named
        // for e-mail; otherwise the last match wins.
        int mail = -1;
        for (int i = 0; i < panel.getListView().getCount(); i++) {
            if ("电子邮件".equals(((java.util.Map<?, ?>) panel.getListView().getItemAtPosition(i)).get("name"))) {
                mail = i;
            }
        }
        panel.getListView().performItemClick(null, mail, mail);
        settle();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.example.mail.Send", sent.getComponent().getClassName());
        assertEquals("image/*", sent.getType());
        assertEquals(Uri.parse("file:///tmp/share.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("来住 http://127.0.0.1/s", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** ShareUtils.getShareList0 lists the apps that take a share; the SMS app picked gets the text. */
    @Test public void appListSendsToPickedApp() throws Exception {
        // isShareToJs is static and keeps its value across tests, so it is reset here before
        // ShareUtils is called directly.
        WebViewJsInteraction.isShareToJs = false; // no page share before this one
        new ShareUtils(screen, null).getShareList0("民宿", "来住 http://127.0.0.1/p", screen);
        AlertDialog panel = (AlertDialog) ShadowDialog.getLatestDialog();
        // Exactly one app is offered, so position 0 is the SMS app checked below.
        assertEquals(1, panel.getListView().getCount());
        panel.getListView().performItemClick(null, 0, 0);
        settle();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.example.sms.Send", sms.getComponent().getClassName());
        assertEquals("来住 http://127.0.0.1/p", sms.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** showPhoto: "from the album" opens the host album with the page's limit; it opens. */
    @Test public void showPhotoOpensAlbum() throws Exception {
        elongApp.showPhoto("onPhoto", "{\"maxNum\":\"3\"}");
        settle();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        // The album is started for a result, and maxNum "3" from the page's JSON arrives as the
        // int extra MaxPictureCount.
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PhotoAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(3, album.getIntExtra("MaxPictureCount", 0));
        PhotoAlbumActivity opened = Robolectric.buildActivity(PhotoAlbumActivity.class, album).setup().get();
        assertEquals(3, opened.getIntent().getIntExtra("maxPhotoCount", 0));
        assertTrue(opened.findViewById(com.velralio.android.specialhouse.R.id.gv_photo_album).isShown());
    }

    /** The camera answers the picture a page asked for (showPhoto's "take a picture"); the page is told its upload starts. */
    @Test public void cameraPictureIsUploaded() throws Exception {
        // A real empty file is created on disk for the picture. setFile and setCallBack put the
        // bridge into the state the camera choice leaves it in.
        java.io.File picture = java.io.File.createTempFile("camera", ".jpg");
        elongApp.setFile(picture);
        elongApp.setCallBack("onPhoto");
        // onActivityResult is called directly with null data; the file given to the bridge is the
        // only picture supplied.
        screen.onActivityResult(WebViewActivity.TAKE_PICTURE, Activity.RESULT_OK, null);
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onPhoto(") && js.contains("\"action\":0"));
    }
}
