/*
 * Opens HomePageOthersActivity for landlord "1" against the test server and checks the profile
 * header and the house rows, which share one ListView.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.youfang.R;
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
public class HomePageOthersActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** Another user's page: name, intro and the user's online houses. */
    @Test public void profileAndHouses() throws Exception {
        GuestStart.start();
        // landlordId is passed as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageOthersActivity.class)
                .putExtra("landlordId", "1").putExtra("landlordName", "王房东");
        HomePageOthersActivity activity = Robolectric.buildActivity(HomePageOthersActivity.class, intent).setup().get();
        GuestStart.settle();
        ListView list = (ListView) activity.findViewById(R.id.lv_other_house);
        // The name sits in a header view of the list, so it is found through the list itself.
        assertEquals("王房东", ((TextView) list.findViewById(R.id.tv_name)).getText().toString());
        // Header rows count in the adapter, so they are subtracted: five houses remain.
        assertEquals(5, list.getAdapter().getCount() - list.getHeaderViewsCount());
    }
}
