/*
 * Robolectric tests of the location screen when the house lies in a different city from the
 * device, and when the map point falls outside the house's city. houseInXiamen signs in, chooses a
 * whole flat, picks Xiamen / Siming and types street and door. The first test saves at once, while
 * the second moves the map to Shanghai first. The results are read from the server's house rows
 * and from Robolectric's record of started activities and dialogs.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.location;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.next;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;
import com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo.FillInfoActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.spacetype.SpaceTypeActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    /**
     * The tests count house rows and read the saved house through this rule.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once for the class, before any test builds an activity.
        StubServer.start();
    }

    /**
     * With the device in Beijing (the position setting's default), a house in Xiamen / Siming at
     * a street no house has yet is placed on the map in Xiamen and kept there.
     */
    @Test public void publishesAHouseInAnotherCityThanTheDevices() throws Exception {
        LocationActivity location = houseInXiamen();
        tap(location.findViewById(R.id.save_tv));
        settle();

        FillInfoActivity hub = next(location, FillInfoActivity.class);
        JSONObject house = server.store().find("houses", "HouseId", hub.getIntent().getLongExtra("houseId", 0));
        // Xiamen is expected to be stored as CityId 21805.
        assertEquals("21805", house.getString("CityId"));
        assertEquals("中山路88号", house.getString("Address"));
        // Latitude and longitude must each fall within 0.1 degree of the given point, and the
        // whole house JSON is printed if they do not.
        assertTrue(house.toJSONString(), Math.abs(house.getDoubleValue("Latitude") - 24.479) < 0.1
                && Math.abs(house.getDoubleValue("Longitude") - 118.089) < 0.1);
    }

    /** The map moved to Shanghai, the point no longer lies in the house's city: nothing is saved. */
    @Test public void pointOutsideTheHousesCityIsNotSaved() throws Exception {
        LocationActivity location = houseInXiamen();
        // The row count is taken before saving, so the last assertion can show that no house was
        // added.
        int houses = server.rows("houses").size();
        BaiduMap map = ((MapView) location.findViewById(R.id.mapView)).getMap();
        // Moves the map's target to a Shanghai point while keeping the rest of the current map
        // status.
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder(map.getMapStatus()).target(new LatLng(31.23, 121.473)).build()));
        // Lets the map change reach the activity before save is tapped.
        settle();
        tap(location.findViewById(R.id.save_tv));
        settle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("地图上的点与当前房源的城市/行政区不符，请重新选择后再保存",
                shadowOf(dialog).getMessage().toString());
        // No hub is started, so the flow stays on the location screen.
        assertNull(shadowOf(location).getNextStartedActivity());
        assertEquals(houses, server.rows("houses").size());
    }

    /** A new whole-flat house: Xiamen / Siming picked from the city and area lists, street and door typed. */
    private LocationActivity houseInXiamen() throws Exception {
        Landlord.login();
        SpaceTypeActivity space = Robolectric.buildActivity(SpaceTypeActivity.class).setup().get();
        tap(space.findViewById(R.id.space_type_wholehouse));
        LocationActivity location = next(space, LocationActivity.class);
        // The location screen is given time to load before the city and area lists are used.
        settle();
        Landlord.pickPlace(location, "厦门", "思明区");
        // Lets the pick take effect before the city label is read.
        settle();
        assertEquals("厦门，思明区", ((TextView) location.findViewById(R.id.house_location_city_tv)).getText().toString());
        ((EditText) location.findViewById(R.id.cet_address)).setText("中山路88号");
        ((EditText) location.findViewById(R.id.cet_doorNum)).setText("2号楼");
        return location;
    }
}
