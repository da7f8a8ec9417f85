/*
 * Exercises the settings screen against the StubServer. It covers the push and sound switches with
 * their stored preferences and server calls, the new-version badge and update download, the rows
 * hidden when signed out, cache clearing, the about page and the contact screen. Most tests go
 * through open(), which signs a guest in, builds the activity and calls settle().
 * signedOutHidesAccountRows instead builds the screen without signing in. The server is started in
 * a static initialiser, so it runs when the class loads, ahead of the rules applied around each
 * test.
 */
package com.velralio.android.specialhouse.activity;

import static com.velralio.android.youfang.mvp.presentation.AccountScreens.click;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.loginGuest;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.service.UpdateApkService;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.youfang.activity.ContactUsActivity;

import com.velralio.android.youfang.mvp.presentation.AccountScreens;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    static {
        StubServer.start();
    }

    @Rule public StubServerRule server = new StubServerRule();
    @Rule public AccountScreens.SignedOut signedOut = new AccountScreens.SignedOut();

    /**
     * Signs the guest in before the activity is built, so the screen is created with a login
     * present. settle() follows so that calls started during creation are handled before a test
     * inspects the screen.
     */
    private SettingActivity open() throws InterruptedException {
        loginGuest();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        return screen;
    }

    /** The switch the server got last (the push binding made at start may land in between). */
    private int lastSwitch() {
        // The value comes from the request's Params object under the lower-case key isoff. If no
        // such request was recorded, sent.get(-1) throws, so each caller clicks a switch before
        // reading it.
        java.util.List<com.alibaba.fastjson.JSONObject> sent = server.requests("houseMessage/setUserRelationIsOff");
        return sent.get(sent.size() - 1).getJSONObject("Params").getIntValue("isoff");
    }

    /** Sound off keeps push on (2); push off (0) hides the sound row; both are kept on the server. */
    @Test public void switchesPushAndSound() throws Exception {
        SettingActivity screen = open();
        View root = screen.getWindow().getDecorView();
        // The sound row is clicked first, while push is still on, and the server must then receive
        // 2 rather than 0.
        click(root, R.id.ll_sound_switch_bar);
        assertEquals(2, lastSwitch());
        assertFalse(PrefUtils.getIsOpenSound(screen));
        // Turning push off sends 0 and, as the last check shows, hides the sound row, so the sound
        // row can only be tested before this step.
        click(root, R.id.ll_push_switch_bar);
        assertEquals(0, lastSwitch());
        assertFalse(PrefUtils.getIsRecievePush(screen));
        assertEquals(View.GONE, root.findViewById(R.id.ll_sound_switch_bar).getVisibility());
    }

    /** Opening the screen with push on and sound off shows and keeps sound off. */
    @Test public void openingKeepsSoundOff() throws Exception {
        // Both preferences are written on the application before open(), so the screen sees them
        // while it is created. The test then checks both the stored flag and the Switch widget.
        PrefUtils.setIsReceivePush(RuntimeEnvironment.getApplication(), true);
        PrefUtils.setIsOpenSound(RuntimeEnvironment.getApplication(), false);
        SettingActivity screen = open();
        assertFalse(PrefUtils.getIsOpenSound(screen));
        assertFalse(((android.widget.Switch) screen.findViewById(R.id.sound_switch_button)).isChecked());
    }

    /** A newer version on the server shows the badge; the update check offers it and starts the download. */
    @Test public void offersANewerVersion() throws Exception {
        // The first appVersion row is given a higher version before the screen opens, so the check
        // made at start sees an update and shows the badge.
        server.store().rows("appVersion").get(0).put("currentVersion", "9.9.0");
        // Storage and package-install permissions are granted up front so the update path can go
        // on to start the download service.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        SettingActivity screen = open();
        View root = screen.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_new_version).getVisibility());
        click(root, R.id.ll_update);
        // The positive button's id lives in the dialog module's R class, not the app's.
        ShadowDialog.getLatestDialog().findViewById(com.velralio.android.specialhouse.dialog.R.id.tv_positive).performClick();
        // Other services may be started before the download, so the loop skips started services
        // until it reaches UpdateApkService. If none matches, getNextStartedService eventually
        // gives null and the loop fails on getComponent().
        Intent download = shadowOf(screen).getNextStartedService();
        while (!UpdateApkService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(screen).getNextStartedService();
        }
        assertEquals(UpdateApkService.class.getName(), download.getComponent().getClassName());
        // The expected address is built from the StubServer's own URL plus the apk path, so it
        // follows whatever address the server runs on.
        assertEquals(server.server().url() + "download/youfang.apk", download.getStringExtra("server_url"));
    }

    /** Signed out, the switches and the phone and password entries are hidden. */
    @Test public void signedOutHidesAccountRows() throws Exception {
        // There is no loginGuest() here, unlike open(), so the screen is built signed out, and the
        // visibility checks run straight after setup.
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.ll_push_switch_bar).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_modify_phone_no).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_modify_word).getVisibility());
    }

    /** Clearing the image cache spins for a second, then says so; "about" opens the about page. */
    @Test public void clearsCacheAndOpensAbout() throws Exception {
        SettingActivity screen = open();
        View root = screen.getWindow().getDecorView();
        root.findViewById(R.id.tv_clear_image_cache).performClick();
        // The progress bar and the disabled button are checked before settle(), while clearing is
        // still under way. After settle() the bar is gone and the toast has been shown.
        assertEquals(View.VISIBLE, root.findViewById(R.id.pb_clear_cache).getVisibility());
        assertFalse(root.findViewById(R.id.tv_clear_image_cache).isEnabled());
        settle();
        assertEquals(View.GONE, root.findViewById(R.id.pb_clear_cache).getVisibility());
        assertEquals("清除缓存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(root, R.id.tv_about);
        assertEquals(AboutAppActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** 联系客服 opens the contact screen with the service number. */
    @Test public void contactUsOpensTheContactScreen() throws Exception {
        SettingActivity screen = open();
        click(screen.getWindow().getDecorView(), R.id.tv_contact_us);
        // AccountScreens.next is given the screen and the expected class and returns the
        // ContactUsActivity, whose views are then read.
        ContactUsActivity contact = AccountScreens.next(screen, ContactUsActivity.class);
        TextView phone = contact.findViewById(com.velralio.android.youfang.R.id.tv_contact_phone);
        // The phone text is compared with the youfang module's contact_us_phone string resource
        // rather than a literal number.
        assertEquals(contact.getString(com.velralio.android.youfang.R.string.contact_us_phone), phone.getText().toString());
    }
}
