/*
 * Opens CitySwitchActivity on a started guest app and checks the two ways of picking a city:
 * tapping a row in the lettered list and tapping a search result. Both ways must finish with
 * RESULT_OK and a CachedCity under "keySelectedCity". open() starts the app and settles before the
 * asserts, and position() finds rows by city name.
 */
package com.velralio.android.youfang.mvp.presentation.city;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.youfang.mvp.data.repository.city.entity.CityItem;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.GuestStart;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CitySwitchActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The cities with houses, by letter; a tap returns the city. */
    @Test public void pickCityFromList() throws Exception {
        CitySwitchActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.olv_city);
        // position() matches any CityItem by name, letter rows included. A difference of 1 means
        // the city row sits directly under the "S" row.
        assertEquals(1, position(list, "上海") - position(list, "S"));
        // -1 means no row in the list carries that name at all.
        assertEquals(-1, position(list, "厦门"));
        // The item click is given a null view, so only the adapter position is used to pick the
        // city.
        list.performItemClick(null, position(list, "上海"), 0);
        CachedCity city = (CachedCity) shadowOf(activity).getResultIntent().getSerializableExtra("keySelectedCity");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("20101", city.CityId);
    }

    /** A typed name finds its city. */
    @Test public void searchCity() throws Exception {
        CitySwitchActivity activity = open();
        ((ClearableEditText) activity.findViewById(R.id.cet_search_city)).setText("成");
        // Typing alone does not fill the result list; settling lets the search run and its results
        // arrive.
        GuestStart.settle();
        ListView result = (ListView) activity.findViewById(R.id.lv_search_result);
        assertEquals("成都", ((CityItem) result.getAdapter().getItem(0)).CityName);
        result.performItemClick(null, 0, 0);
        assertEquals("22701", ((CachedCity) shadowOf(activity).getResultIntent().getSerializableExtra("keySelectedCity")).CityId);
    }

    /**
     * GuestStart.start() must run before the activity is built so that the city load issued during
     * setup() can go out. settle() then waits for it.
     */
    private CitySwitchActivity open() throws InterruptedException {
        GuestStart.start();
        CitySwitchActivity activity = Robolectric.buildActivity(CitySwitchActivity.class).setup().get();
        GuestStart.settle();
        return activity;
    }

    /**
     * Scans the adapter linearly and returns the first position whose CityItem has exactly this
     * name. Rows of other types are skipped, and -1 is returned when no row matches.
     */
    private static int position(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof CityItem && name.equals(((CityItem) item).CityName)) {
                return i;
            }
        }
        return -1;
    }

}
