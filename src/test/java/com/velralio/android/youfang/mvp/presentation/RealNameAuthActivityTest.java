/*
 * Checks real-name verification against the stub server, using the sign-in and navigation helpers
 * from Money. One test goes from the publish tip to the form. It uploads three ID pictures through
 * uploadPicFile and submits the name and ID number, then checks the stored auth state, the paper
 * ids and the result screen. The other test submits without pictures and expects a toast, no paper
 * request and an unchanged state.
 */
package com.velralio.android.youfang.mvp.presentation;

import static com.velralio.android.specialhouse.activity.landlord.Money.login;
import static com.velralio.android.specialhouse.activity.landlord.Money.next;
import static com.velralio.android.specialhouse.activity.landlord.Money.settle;
import static com.velralio.android.specialhouse.activity.landlord.Money.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class RealNameAuthActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // JUnit runs this once before any test instance and its rules are created.
        StubServer.start();
    }
    /**
     * Holds the picture files for each test and deletes them afterwards.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** From the publish tip: three ID pictures go up, then the name and number put the guest's identity in review. */
    @Test public void submitsIdPapers() throws Exception {
        login("2", "guest-token", "13800000002");
        VerifyIdentifyTipActivity tip = Robolectric.buildActivity(VerifyIdentifyTipActivity.class).setup().get();
        tip.findViewById(R.id.btn_to_verify).performClick();
        // This next returns the started intent, so the screen is built from it and keeps whatever
        // extras the tip screen put in.
        Intent intent = next(tip, RealNameAuthActivity.class);
        RealNameAuthActivity screen = Robolectric.buildActivity(RealNameAuthActivity.class, intent).setup().get();
        // Picture types 1 to 3 each get their own three-byte file, and the last byte is the type
        // so the files differ; uploadPicFile is called directly, without going through a picker.
        for (int type = 1; type <= 3; type++) {
            File picture = folder.newFile("id-" + type + ".jpg");
            Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) type});
            screen.uploadPicFile(type, picture);
        }
        settle();
        // Each upload leaves one row on the server.
        assertEquals(3, server.rows("verifyPapers").size());
        type(screen, R.id.cet_real_name, "李游客");
        type(screen, R.id.cet_id_card, "110101199003074530");
        screen.findViewById(R.id.tv_right_menu).performClick();
        settle();
        JSONObject user = server.store().find("users", "Uid", 2);
        // After the submit the state moves from "E", as left by the other test, to "A", and all
        // three picture ids are tied to the user.
        assertEquals("A", user.getString("AuthState"));
        assertEquals("110101199003074530", user.getString("IdNumber"));
        assertEquals(3, user.getJSONArray("PaperImageIds").size());
        Intent result = next(screen, RealNameAuthResultActivity.class);
        // The default of 0 makes a missing extra fail rather than pass.
        assertEquals(1, result.getIntExtra(RealNameAuthResultActivity.REAL_NAME_AUTH_FOR_WHAT, 0));
    }

    /** Without all three pictures nothing is submitted. */
    @Test public void needsAllThreePictures() throws Exception {
        login("2", "guest-token", "13800000002");
        // Opened directly, with no pictures uploaded.
        RealNameAuthActivity screen = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        type(screen, R.id.cet_real_name, "李游客");
        type(screen, R.id.cet_id_card, "110101199003074530");
        screen.findViewById(R.id.tv_right_menu).performClick();
        settle();
        assertEquals("请上传有效证件的照片", ShadowToast.getTextOfLatestToast());
        // The check happens in the app: no papers request reaches the server and the state stays
        // "E".
        assertEquals(0, server.requests("account/newVerifyPapers").size());
        assertEquals("E", server.store().find("users", "Uid", 2).getString("AuthState"));
    }
}
