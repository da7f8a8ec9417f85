/*
 * Robolectric tests that walk a landlord through publishing a house, from picking a space type,
 * through the location screen, to the fill-info hub, and then check the saved house row in the
 * server store. Both tests share publishAtNewAddress, which types a fixed Beijing address and
 * returns the hub it opens. The second test runs that flow once, then starts a new flow that
 * should offer the first address in a history list. Each flow logs in before any activity is
 * built, and settle() follows every tap whose result depends on a server reply.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.next;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo.FillInfoActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.location.LocationActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.locationlist.LocationListActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.spacetype.SpaceTypeActivity;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PublishHouseTest {

    /**
     * Gives each test the server's store, rows and requests, which the assertions read after the
     * UI has saved.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once for the class, before any rule or test, so the activities built below already
        // have a server to reach.
        StubServer.start();
    }

    /** Bed rental, city Beijing / Dongcheng picked from the city and area lists, street and door: the backend keeps a new house to fill. */
    @Test public void publishesANewHouseAtItsAddress() throws Exception {
        // The landlord signed in here owns the new house; the check below expects LandlordId 1.
        Landlord.login();
        SpaceTypeActivity space = Robolectric.buildActivity(SpaceTypeActivity.class).setup().get();
        tap(space.findViewById(R.id.space_type_bedonly));
        FillInfoActivity hub = publishAtNewAddress(space);
        // The hub's own starting intent carries the new id; if the extra were missing the lookup
        // would search for HouseId 0.
        JSONObject house = server.store().find("houses", "HouseId", hub.getIntent().getLongExtra("houseId", 0));
        assertEquals(1, house.getIntValue("LandlordId"));
        // Tapping space_type_bedonly is expected to be stored as SpaceType 2, while the second
        // test expects space_type_wholehouse as 0.
        assertEquals(2, house.getIntValue("SpaceType"));
        assertEquals("东城区", house.getString("DistrictName"));
        assertEquals("南锣鼓巷20号", house.getString("Address"));
        assertEquals("3号楼", house.getString("DoorNumber"));
        // A house made here is expected to be stored with PublishState 0.
        assertEquals(0, house.getIntValue("PublishState"));
    }

    /** The next house is offered the address used before; picking it makes a whole-flat house there. */
    @Test public void offersTheAddressUsedBefore() throws Exception {
        Landlord.login();
        SpaceTypeActivity space = Robolectric.buildActivity(SpaceTypeActivity.class).setup().get();
        tap(space.findViewById(R.id.space_type_bedonly));
        publishAtNewAddress(space);
        space = Robolectric.buildActivity(SpaceTypeActivity.class).setup().get();
        tap(space.findViewById(R.id.space_type_wholehouse));
        // With one address already used, the next screen is expected to be the history list, not
        // the LocationActivity that the first flow opened.
        LocationListActivity earlier = next(space, LocationListActivity.class);
        ListView list = (ListView) earlier.findViewById(R.id.lv_history_publish);
        // Robolectric does not lay out the ListView, so its rows are built here before they are
        // counted and clicked.
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        // The click needs a server reply before the hub starts, so the queue is drained before
        // next() looks for it.
        settle();
        FillInfoActivity hub = next(earlier, FillInfoActivity.class);
        JSONObject house = server.store().find("houses", "HouseId", hub.getIntent().getLongExtra("houseId", 0));
        assertEquals(0, house.getIntValue("SpaceType"));
        assertEquals("南锣鼓巷20号", house.getString("Address"));
        // Two rows share the street: the first house and this new one, so picking an old address
        // makes a new house rather than reusing the old row.
        assertEquals(2, server.rows("houses").stream().filter(h -> "南锣鼓巷20号".equals(h.getString("Address"))).count());
    }

    /**
     * Expects the space type already tapped on space; returns the hub started after the save.
     */
    private FillInfoActivity publishAtNewAddress(SpaceTypeActivity space) throws Exception {
        LocationActivity location = next(space, LocationActivity.class);
        Landlord.pickPlace(location, "北京", "东城区");
        // The city label joins city and area with a full-width comma.
        assertEquals("北京，东城区", ((TextView) location.findViewById(R.id.house_location_city_tv)).getText().toString());
        ((EditText) location.findViewById(R.id.cet_address)).setText("南锣鼓巷20号");
        ((EditText) location.findViewById(R.id.cet_doorNum)).setText("3号楼");
        tap(location.findViewById(R.id.save_tv));
        // The hub only starts once the save request returns, hence settle() before next().
        settle();
        return next(location, FillInfoActivity.class);
    }
}
