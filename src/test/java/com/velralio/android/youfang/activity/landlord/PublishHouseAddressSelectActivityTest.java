/*
 * Drives PublishHouseAddressSelectActivity with a city name and id in its intent. The test types a
 * street into the search box, lets the stub server answer, and picks the single result. The page
 * must then finish with RESULT_OK and return the chosen place as a MarkerResult under
 * "keyword_object". Landlord.login() runs before the page is built.
 */
package com.velralio.android.youfang.activity.landlord;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.entity.response.MarkerResult;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PublishHouseAddressSelectActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** Typing a street lists the server's matching places; picking one hands it back. */
    @Test public void picksAStreetFromTheSearch() throws Exception {
        Landlord.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishHouseAddressSelectActivity.class)
                .putExtra("keyCityName", "上海").putExtra("keyCityId", "20101");
        PublishHouseAddressSelectActivity page = Robolectric.buildActivity(PublishHouseAddressSelectActivity.class, intent)
                .setup().get();
        ((EditText) page.findViewById(R.id.address_select_search_et)).setText("中山东一路1号");
        settle();
        ListView list = (ListView) page.findViewById(R.id.search_address_keyword_lv);
        assertEquals(2, list.getAdapter().getCount()); // the header and one place
        // Position 1 skips the header row at 0 and selects the single place. The view argument is
        // null, so the click handler must work from the position alone.
        list.performItemClick(null, 1, 1);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        MarkerResult picked = (MarkerResult) shadowOf(page).getResultIntent().getSerializableExtra("keyword_object");
        // The returned name is the full place name, which begins with the district "黄浦区" before
        // the typed street.
        assertEquals("黄浦区中山东一路1号", picked.name);
    }
}
