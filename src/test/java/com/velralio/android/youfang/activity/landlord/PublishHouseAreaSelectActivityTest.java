/*
 * Opens PublishHouseAreaSelectActivity for city id 20101, waits for the stub server's area list,
 * and picks the only entry in the middle list. The page must finish with RESULT_OK. It must also
 * return an ApartmentKeyword under "keyword_object" whose name, id and type match that district.
 */
package com.velralio.android.youfang.activity.landlord;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.entity.ApartmentKeyword;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PublishHouseAreaSelectActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The city's areas from the server are listed by kind; picking a district hands it back. */
    @Test public void picksADistrict() throws Exception {
        Landlord.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishHouseAreaSelectActivity.class)
                .putExtra("keyCityName", "上海").putExtra("keyCityId", "20101");
        PublishHouseAreaSelectActivity page = Robolectric.buildActivity(PublishHouseAreaSelectActivity.class, intent)
                .setup().get();
        settle();
        ListView districts = (ListView) page.findViewById(R.id.listview_mid);
        // listview_mid holds the districts, and the server's data for city 20101 must yield
        // exactly one.
        assertEquals(1, districts.getAdapter().getCount());
        // The row view is built from the adapter and passed to the click, so a listener that reads
        // the clicked view gets a real one.
        districts.performItemClick(districts.getAdapter().getView(0, null, districts), 0, 0);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        ApartmentKeyword picked = (ApartmentKeyword) shadowOf(page).getResultIntent().getSerializableExtra("keyword_object");
        assertEquals("黄浦区", picked.getName());
        // The district id 2010101 starts with the city id 20101 and adds two more digits.
        assertEquals("2010101", picked.getId());
        assertEquals(1, picked.getType());
    }
}
