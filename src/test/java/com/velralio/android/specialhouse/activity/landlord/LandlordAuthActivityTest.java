/*
 * Submits a landlord identity check and follows it to the success screen. A non-landlord user (Uid
 * 2) signs in on the landlord side, types name and ID number, and hands the screen an album result
 * holding one picture file. After submit and settle, the StubServer's "users" record must show
 * AuthState "A" and the typed name, and the uploaded papers must have Size 3. The screen must then
 * start AuthSuccessActivity, and when that is built from the started intent it shows the
 * auth_success_tip string.
 */
package com.velralio.android.specialhouse.activity.landlord;

import static com.velralio.android.specialhouse.activity.landlord.Money.login;
import static com.velralio.android.specialhouse.activity.landlord.Money.next;
import static com.velralio.android.specialhouse.activity.landlord.Money.settle;
import static com.velralio.android.specialhouse.activity.landlord.Money.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LandlordAuthActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }
    /**
     * Holds the picture file; JUnit deletes the folder after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** Name, number and the ID card picture from the album go up together; the identity goes in review. */
    @Test public void sendsTheIdCard() throws Exception {
        // Money.login logs out any earlier account first, then signs in Uid 2 and switches to the
        // landlord side.
        login("2", "guest-token", "13800000002");
        // YouFangApplication sets up the image loader at start.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        LandlordAuthActivity screen = Robolectric.buildActivity(LandlordAuthActivity.class).setup().get();
        type(screen, R.id.et_name, "李游客");
        type(screen, R.id.et_card_num, "110101199003074530");
        File picture = folder.newFile("card.jpg");
        // Three bytes, which is why the upload's Size is asserted as 3 below.
        Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1});
        // Delivers the album's answer directly: request code 1 and a "selectedPhotos" list with
        // the one file path, the same extra the album returns in PhotoAlbumTest.
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent()
                .putExtra("selectedPhotos", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        screen.findViewById(R.id.btn_submit).performClick();
        settle();
        // Found by Uid 2, the user signed in above, so the typed fields are checked as the server
        // stored them.
        JSONObject user = server.store().find("users", "Uid", 2);
        assertEquals("A", user.getString("AuthState"));
        assertEquals("李游客", user.getString("RealName"));
        assertEquals(3, server.last("verifyPapers").getIntValue("Size"));
        // next fails unless the last started activity is AuthSuccessActivity; its intent then
        // builds that screen so any extras reach it.
        AuthSuccessActivity done = Robolectric.buildActivity(AuthSuccessActivity.class,
                next(screen, AuthSuccessActivity.class)).setup().get();
        assertEquals(done.getString(R.string.auth_success_tip),
                ((TextView) done.findViewById(R.id.tv_show_msg)).getText().toString());
    }
}
