/*
 * Exercises the share panels ElongShareUI and ElongShareLinkAddMsgUI on a bare Activity. Setup
 * registers an SMS app for text/plain ACTION_SEND and installs the QQ package, so the panels see
 * those targets and no WeChat. Each test builds a panel from a page's share JSON, turns targets on
 * with setters and calls getShareList to show the dialog. It then lays out the dialog's grid
 * through panel, taps a cell and reads the clipboard, toast or started intent. Each further tap
 * gets a newly built panel with its own settings.
 */
package com.velralio.sharelibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.velralio.sharelibrary.R;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ElongShareUITest {

    /** What a page hands the share panel (ElongApp.shareAll's shareDic). */
    private static final String PAGE_SHARE = "{\"wxShareTitle\":\"春季特惠\",\"wxFriendTitle\":\"春季特惠\","
            + "\"shareMessage\":\"精选民宿低至8折\",\"desc\":\"春季特惠来了\",\"shareLink\":\"http://127.0.0.1/web/promo.html\","
            + "\"shortLink\":\"http://127.0.0.1/s/1\",\"shareThumbImageUrl\":\"\"}";

    /**
     * A plain Activity built anew before each test; its package manager holds the registered share
     * targets.
     */
    private Activity page;

    @Before public void phone() {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        // The resolve info needs a package, a class name and an application label. The label is
        // the name the panel shows for SMS, the first entry the checks expect.
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "com.example.mms";
        sms.activityInfo.name = "com.example.mms.ComposeActivity";
        sms.activityInfo.applicationInfo = new ApplicationInfo();
        sms.activityInfo.applicationInfo.packageName = "com.example.mms";
        sms.activityInfo.applicationInfo.nonLocalizedLabel = "短信";
        // Registered for ACTION_SEND with the default category and the text/plain type, so only an
        // intent matching all three resolves to it.
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain"), sms);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(page.getPackageManager()).installPackage(qq);
    }

    /** The panel's targets, by name, after its grid is laid out. */
    private List<String> panel(RecyclerView grid) {
        // RecyclerView only creates view holders during layout. The grid is therefore measured and
        // laid out on a 1080 by 1920 area before findViewHolderForAdapterPosition is asked for
        // each cell. A cell left outside that area would give null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.share_list_item_textview)).getText().toString());
        }
        return names;
    }

    private void tap(RecyclerView grid, int position) throws InterruptedException {
        // The click goes to the icon inside the cell. The short sleep lets background work run
        // before the main looper is drained, so the clipboard, toast or started activity is in
        // place.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.share_list_item_icon).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A page's share shows SMS, QQ and copy (no WeChat app here); copy and SMS carry the page's text. */
    @Test public void pageShareOffersInstalledTargets() throws Exception {
        ElongShareUI share = new ElongShareUI(page, PAGE_SHARE);
        // The WeChat friend session is turned on as well, yet with no WeChat installed only three
        // entries appear.
        share.setNewFriendSession(true);
        share.setNeedShowQQShare(true);
        share.setNeedCopyShare(true);
        share.setNeedSmsShare(true);
        share.getShareList();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.popup_multicheck_list);
        List<String> names = panel(grid);
        assertEquals("[短信, QQ好友, 一键复制]", names.toString());

        // Position 2 is the copy entry, third in the list checked above.
        tap(grid, 2);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("精选民宿低至8折 http://127.0.0.1/web/promo.html", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // A second panel with only SMS turned on, so SMS is at position 0 in the newest dialog.
        share = new ElongShareUI(page, PAGE_SHARE);
        share.setNeedSmsShare(true);
        share.getShareList();
        tap(latestPanelGrid(), 0);
        // The started intent names the registered compose activity and carries the same text as
        // the copy.
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.mms.ComposeActivity", sent.getComponent().getClassName());
        assertEquals("精选民宿低至8折 http://127.0.0.1/web/promo.html", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    private RecyclerView latestPanelGrid() {
        // Each getShareList shows another dialog, so the newest one is taken and laid out so that
        // its holders exist before a tap.
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.popup_multicheck_list);
        panel(grid);
        return grid;
    }

    /** The link-with-message panel copies the short link and texts the description with it. */
    @Test public void linkPanelUsesShortLink() throws Exception {
        ElongShareLinkAddMsgUI share = new ElongShareLinkAddMsgUI(page, PAGE_SHARE);
        share.setNeedCopyShare(true);
        share.setNeedSmsShare(true);
        share.getShareList();
        RecyclerView grid = latestPanelGrid();
        // In this panel copy sits at position 1, after SMS.
        tap(grid, 1);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/s/1", clipboard.getText().toString());

        share = new ElongShareLinkAddMsgUI(page, PAGE_SHARE);
        share.setNeedSmsShare(true);
        share.getShareList();
        tap(latestPanelGrid(), 0);
        Intent sent = shadowOf(page).getNextStartedActivity();
        // The SMS text for this panel uses desc, not shareMessage, followed by the short link.
        assertEquals("春季特惠来了 http://127.0.0.1/s/1", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The WeChat friend entry, with the panel's default settings, builds the share: it fetches the page's picture. */
    @Test public void friendEntrySharesByDefault() throws Exception {
        // The server's handler thread counts the latch down, so the test thread can wait for the
        // picture request wherever it is made.
        final java.util.concurrent.CountDownLatch fetched = new java.util.concurrent.CountDownLatch(1);
        // Port 0 lets the system pick a free port, which getAddress reads back to build the
        // thumbnail URL.
        com.sun.net.httpserver.HttpServer pictures = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        pictures.createContext("/thumb.png", exchange -> {
            fetched.countDown();
            // A 404 with no body ends the exchange. The test only needs the request to arrive, not
            // an image.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        pictures.start();
        try {
            ElongShareUI share = new ElongShareUI(page, PAGE_SHARE.replace("\"shareThumbImageUrl\":\"\"",
                    "\"shareThumbImageUrl\":\"http://127.0.0.1:" + pictures.getAddress().getPort() + "/thumb.png\""));
            java.util.HashMap<String, Object> friend = new java.util.HashMap<String, Object>();
            friend.put("name", "微信好友");
            friend.put("type", ElongShareUI.SHARE_TYPE_WEIXIN_FRIDEND);
            share.listMap.add(friend); // the panel lists it when WeChat is installed
            // With the friend target at position 0 of listMap, onClick at that position runs its
            // share path without a dialog.
            share.onClick(null, 0);
            // Waits up to five seconds; false means no picture request reached the server.
            assertTrue(fetched.await(5, java.util.concurrent.TimeUnit.SECONDS));
        } finally {
            // Stopping in finally frees the port even when the wait fails.
            pictures.stop(0);
        }
    }

    /** With no target at all the panel doesn't open; the user is told. */
    @Test public void noTargetTellsUser() {
        ElongShareUI share = new ElongShareUI(Robolectric.buildActivity(Activity.class).setup().get(), PAGE_SHARE);
        share.setNeedSmsShare(false);
        shadowOf(page.getPackageManager()).deletePackage("com.tencent.mobileqq");
        // With SMS off and QQ removed, getShareList has no target. It must show a toast and no
        // open dialog.
        share.getShareList();
        assertEquals("暂无分享应用", ShadowToast.getTextOfLatestToast());
        // Passes if no dialog was shown or the newest one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
