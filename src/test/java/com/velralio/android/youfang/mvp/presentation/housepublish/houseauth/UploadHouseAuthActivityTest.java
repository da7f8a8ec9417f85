/*
 * Robolectric test that a Beijing house stops at the rental safety letter when published, and that
 * handing in the letter's photos moves the house on. photos() writes small files to the app's
 * cache directory, and pick() feeds their paths to the upload screen as if they came back from its
 * photo picker. The test checks PublishState before and after the letter, and counts the uploaded
 * image rows.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.houseauth;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.next;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.housepublish.FillInfoActivityTest;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;
import com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo.FillInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class UploadHouseAuthActivityTest {

    /**
     * The assertions read the house row and the houseAuthImages rows through this rule.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once for the class, before any test builds an activity.
        StubServer.start();
    }

    /**
     * Used by other tests as well; writes n files named photo0.jpg, photo1.jpg and so on, and
     * returns their absolute paths in order.
     */
    public static ArrayList<String> photos(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // The names restart at photo0 on each call, so photos(2) overwrites the files written
            // by an earlier photos(1).
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // The last byte is the index, so the files written in one call differ from each
                // other.
                out.write(new byte[]{1, 2, 3, (byte) i});
            }
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    /** Taps the "add" cell and returns the photos from the picker it opens. */
    static void pick(Activity letter, ArrayList<String> paths) throws InterruptedException {
        RecyclerView grid = (RecyclerView) letter.findViewById(R.id.recycle_view);
        // An unlaid-out RecyclerView has no children, so it is measured at a 1080 x 1920 size and
        // laid out before getChildAt(0) is used.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Child 0 is expected to be the add cell that opens the picker.
        grid.getChildAt(0).performClick();
        // get, unlike peek, takes the intent off the queue, so the next pick() finds its own
        // picker intent.
        Intent picker = shadowOf(letter).getNextStartedActivityForResult().intent;
        assertEquals("com.velralio.android.specialhouse.activity.landlord.PhotoPickerActivity", picker.getComponent().getClassName());
        // The paths go back under the extra key photo_picker_result, with RESULT_OK.
        shadowOf(letter).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photo_picker_result", paths));
        settle();
    }

    /** A Beijing house needs the rental safety letter: publishing asks for it, and handing it in sends the house to review. */
    @Test public void handsInTheLetterOfABeijingHouse() throws Exception {
        Landlord.login();
        // City 20202 / 北京 is the case that needs the letter.
        long id = FillInfoActivityTest.filledHouse(server.store(), "20202", "北京");
        FillInfoActivity hub = FillInfoActivityTest.hub(id);
        tap(hub.findViewById(R.id.tv_publish));
        settle();
        // Publishing parks the house at PublishState 6 before the letter screen opens.
        assertEquals(6, server.store().find("houses", "HouseId", id).getIntValue("PublishState"));
        UploadHouseAuthActivity letter = next(hub, UploadHouseAuthActivity.class);
        pick(letter, photos(1));
        // Two separate picks of one and two paths are expected to add up to three images.
        pick(letter, photos(2));
        tap(letter.findViewById(R.id.btn_save));
        settle();
        assertEquals(3, server.rows("houseAuthImages").size());
        // After the letter is handed in, the state moves to 1 and the upload screen closes.
        assertEquals(1, server.store().find("houses", "HouseId", id).getIntValue("PublishState"));
        assertTrue(letter.isFinishing());
    }
}
