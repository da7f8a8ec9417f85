/*
 * Opens a landlord's page for house 1001 against the stub server and reads the list adapter
 * directly. Position 0 is the header card with the landlord's name and certificate area, and the
 * following positions are the landlord's other houses, with the opening house left out. It then
 * follows the certificate button into the image viewer and closes it.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velralio.android.youfang.mvp.presentation.GuestStart;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LandlordPageActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once, before the test instance and its StubServerRule exist.
        StubServer.start();
    }

    /** The landlord's card and other houses (the one the page was opened from left out); the certificate photo. */
    @Test public void cardAndOtherHouses() throws Exception {
        GuestStart.start();
        // houseId 1001 is the house the page was opened from, so it must not show up among the
        // listed houses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandlordPageActivity.class)
                .putExtra("landlordId", "1").putExtra("houseId", 1001L);
        LandlordPageActivity activity = Robolectric.buildActivity(LandlordPageActivity.class, intent).setup().get();
        GuestStart.settle();
        // getView is called with no recycled view, so the header is built fresh from the adapter's
        // current data.
        LandlordPageHeaderView header = (LandlordPageHeaderView) activity.olvContent.getAdapter().getView(0, null, activity.olvContent);
        assertEquals("王房东", header.tvNickName.getText().toString());
        // The adapter count includes the list's header views, so subtracting them leaves only the
        // houses: 4 here.
        int houses = activity.olvContent.getAdapter().getCount() - activity.olvContent.getHeaderViewsCount();
        assertEquals(4, houses);
        // Position 1 is the first house after the header, and tapping it opens house 1002.
        activity.olvContent.getAdapter().getView(1, null, activity.olvContent).performClick();
        assertEquals(1002L, shadowOf(activity).getNextStartedActivity().getLongExtra("HouseId", 0));

        assertEquals(android.view.View.VISIBLE, header.mQualityLayout.getVisibility());
        header.tvQualityBtn.performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(CertificationImageActivity.class.getName(), photo.getComponent().getClassName());
        // The link is the server's base url followed by the image path, so the test works on
        // whatever port the server is using.
        assertEquals(server.server().url() + "images/credentials-1.png", photo.getStringExtra("linkUrl"));
        CertificationImageActivity viewer = Robolectric.buildActivity(CertificationImageActivity.class, photo).setup().get();
        // The viewer's cancel button closes it.
        viewer.findViewById(com.velralio.android.youfang.R.id.iv_cancel).performClick();
        assertEquals(true, viewer.isFinishing());
    }
}
