/*
 * Exercises the profile screen end to end against the stub server: opening it from the home page,
 * saving edits, changing the avatar, the birthday picker and leaving with unsaved edits. settle is
 * called after each screen opens so that its server calls finish before the fields are read.
 * Results and started intents are not passed between activities by Robolectric, so the tests feed
 * them back by hand through shadowOf. Each test checks the server's row for Uid 2, the Account
 * singleton or the dialog state.
 */
package com.velralio.android.youfang.mvp.presentation;

import static com.velralio.android.youfang.mvp.presentation.AccountScreens.click;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.loginGuest;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.next;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.settle;
import static com.velralio.android.youfang.mvp.presentation.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.homepage.HomePageMyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PerfectAccountInfoActivityTest {

    static {
        StubServer.start();
    }

    @Rule public StubServerRule server = new StubServerRule();
    @Rule public AccountScreens.SignedOut signedOut = new AccountScreens.SignedOut();

    private PerfectAccountInfoActivity fromHomePage(HomePageMyActivity home) throws InterruptedException {
        // Lets the home page finish loading before the tap, then lets the profile screen fetch the
        // stored profile before its fields are checked.
        settle();
        home.findViewById(R.id.common_reset).performClick();
        PerfectAccountInfoActivity screen = next(home, PerfectAccountInfoActivity.class);
        settle();
        return screen;
    }

    /** The profile opens with the stored card; the edits are saved and shown on the home page. */
    @Test public void editsTheProfile() throws Exception {
        loginGuest();
        HomePageMyActivity home = Robolectric.buildActivity(HomePageMyActivity.class).setup().get();
        PerfectAccountInfoActivity screen = fromHomePage(home);
        View root = screen.getWindow().getDecorView();
        // The fields show the stored user row; month "06" matches the Birth value that is still
        // saved unchanged below.
        assertEquals("李游客", ((TextView) root.findViewById(R.id.nick_name)).getText().toString());
        assertTrue(((RadioButton) root.findViewById(R.id.male)).isChecked());
        assertEquals("06", ((TextView) root.findViewById(R.id.birth_month)).getText().toString());
        type(root, R.id.nick_name, "小李");
        ((RadioButton) root.findViewById(R.id.female)).setChecked(true);
        type(root, R.id.personal_profile_content, "喜欢老城区");
        // On this screen the same common_reset id is the save button, whereas on the home page it
        // opened this screen.
        click(root, R.id.common_reset);
        JSONObject user = server.store().find("users", "Uid", 2);
        assertEquals("小李", user.getString("NickName"));
        // Sex moves to 2 after switching from male to female.
        assertEquals(2, user.getIntValue("Sex"));
        // The birthday was not touched, so it goes back to the server as it was loaded.
        assertEquals("1992-06-15", user.getString("Birth"));
        assertEquals("喜欢老城区", user.getString("Intro"));
        assertTrue(screen.isFinishing());
        // The result is delivered with the intent home actually started, so home handles it as the
        // answer to that request and refreshes the name shown.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("小李", ((TextView) home.findViewById(R.id.tv_mypage_name)).getText().toString());
    }

    /** A picked picture is cropped and uploaded; the server keeps it as the avatar. */
    @Test public void changesTheAvatar() throws Exception {
        loginGuest();
        // FileProvider keeps its roots in a static cache: drop the roots of an earlier test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it has to be made accessible before it is read; this has to
        // happen before the screen builds any content Uri.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // With storage mounted and both storage permissions already granted, the picking path runs
        // without asking for anything.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PerfectAccountInfoActivity screen = Robolectric.buildActivity(PerfectAccountInfoActivity.class).setup().get();
        settle();
        click(screen.getWindow().getDecorView(), R.id.ly_account_photo);
        // The negative button leads to the picture picker: the intent started next is answered
        // with a "photo_picker_result" list.
        ShadowDialog.getLatestDialog().findViewById(com.velralio.android.specialhouse.dialog.R.id.tv_negative).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg");
        picked.getParentFile().mkdirs();
        // The picked file has four bytes, so its upload can be told apart from the cropped file's
        // five.
        new FileOutputStream(picked).write(new byte[]{1, 2, 3, 4});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getAbsolutePath());
        // Answering the picker with one path makes the screen start a crop of that file.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photo_picker_result", paths));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent's "output" Uri names the file the screen will read back; the test plays
        // the crop tool and writes five bytes there.
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        new FileOutputStream(cropped).write(new byte[]{5, 6, 7, 8, 9});
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        settle();
        JSONObject avatar = server.last("avatars");
        // Size 5 shows that the cropped file (5 bytes) was uploaded, not the picked one (4 bytes).
        assertEquals(5, avatar.getIntValue("Size"));
        // The local account takes on whatever avatar value the server stored.
        assertEquals(server.store().find("users", "Uid", 2).getString("Avatar"), Account.getInstance().getAvatar());
    }

    /** A member without a birthday cancels the date picker; a second tap opens it again. */
    @Test public void birthdayPickerReopensAfterCancel() throws Exception {
        loginGuest();
        // The server row loses its birthday before the screen loads it, so the picker opens with
        // no stored date.
        server.store().find("users", "Uid", 2).put("Birth", null);
        PerfectAccountInfoActivity screen = Robolectric.buildActivity(PerfectAccountInfoActivity.class).setup().get();
        settle();
        click(screen.getWindow().getDecorView(), R.id.birth_year);
        // The dialog is cancelled rather than dismissed through a button; the second tap must
        // still get a new, showing dialog.
        ShadowDialog.getLatestDialog().cancel();
        click(screen.getWindow().getDecorView(), R.id.birth_year);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Back with nothing changed just leaves; with an edit it asks, and "no" drops the edit unsent. */
    @Test public void backAsksBeforeDroppingEdits() throws Exception {
        loginGuest();
        PerfectAccountInfoActivity screen = Robolectric.buildActivity(PerfectAccountInfoActivity.class).setup().get();
        settle();
        type(screen.getWindow().getDecorView(), R.id.nick_name, "小李");
        // With an edit pending, back shows a confirmation dialog instead of closing.
        screen.onBackPressed();
        assertTrue(!screen.isFinishing());
        // Choosing the negative button closes the screen and discards the edit.
        ShadowDialog.getLatestDialog().findViewById(com.velralio.android.specialhouse.dialog.R.id.tv_negative).performClick();
        assertTrue(screen.isFinishing());
        // No save request was sent.
        assertTrue(server.requests("account/saveMemberInfo").isEmpty());
        // A fresh screen with no edits closes straight away on back, with no dialog.
        PerfectAccountInfoActivity again = Robolectric.buildActivity(PerfectAccountInfoActivity.class).setup().get();
        settle();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
