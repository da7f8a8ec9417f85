/*
 * Robolectric tests of publishing from the hub screen, FillInfoActivity. filledHouse() seeds the
 * store with a complete, unpublished house: five images with the first as cover, one bed and a
 * booking notice. hub() opens the hub for a house id and waits for its data. Both helpers are
 * public and static, and EditorsTest uses hub(). The tests check that publishing sets PublishState
 * 1 and shows the success screen. Hiding a published house sets its Status to 0. A house with no
 * photos or bed gets a toast and no publish request.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.next;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.PublishHouseSuccessActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo.FillInfoActivity;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class FillInfoActivityTest {

    /**
     * Gives each test the store rows and the request log that the assertions read.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs before the rule is applied, so the store exists for filledHouse().
        StubServer.start();
    }

    /** A filled-in house not yet published, in the given city, with five photos, a bed and its rules. */
    public static long filledHouse(Store store, String cityId, String cityName) {
        // Each table draws its own ids, so images, the bed and the notice each take nextId from
        // their own table before inserting.
        long id = store.nextId("houses", "HouseId");
        store.insert("houses", JSON.parseObject("{\"HouseId\":" + id + ",\"LandlordId\":1,\"Status\":0,\"PublishState\":0,"
                + "\"CityId\":\"" + cityId + "\",\"CityName\":\"" + cityName + "\",\"Address\":\"江边路8号\",\"DoorNumber\":\"2单元\","
                + "\"Latitude\":31.2,\"Longitude\":121.5,\"SpaceType\":0,\"RentalType\":0,\"ApartmentResourceType\":1,"
                + "\"HouseName\":\"江景两居\",\"HouseDesc\":\"看得见江\",\"RoomArea\":60,\"DailyPrice\":300,\"Facilities\":[1,2],"
                + "\"ImagesKept\":true}"));
        for (int i = 0; i < 5; i++) {
            // Image URLs point at the stub server, from the stubserver.url property, so the hub
            // can load them. Seq runs from 0 to 4, and only i == 0 gets Cover 1.
            store.insert("houseImages", JSON.parseObject("{\"Id\":" + store.nextId("houseImages", "Id") + ",\"HouseId\":" + id
                    + ",\"ImageUrl\":\"" + System.getProperty("stubserver.url") + "images/p" + i + ".png\",\"Seq\":" + i
                    + ",\"Cover\":" + (i == 0 ? 1 : 0) + "}"));
        }
        store.insert("houseBeds", JSON.parseObject("{\"BedId\":" + store.nextId("houseBeds", "BedId") + ",\"HouseId\":" + id
                + ",\"BedType\":1,\"BedLength\":2,\"BedWidth\":1.8,\"BedNum\":1}"));
        store.insert("bookingNotices", JSON.parseObject("{\"Id\":" + store.nextId("bookingNotices", "Id") + ",\"HouseId\":" + id
                + ",\"MinStayDays\":1,\"MaxStayDays\":7}"));
        return id;
    }

    public static FillInfoActivity hub(long houseId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillInfoActivity.class).putExtra("houseId", houseId);
        FillInfoActivity hub = Robolectric.buildActivity(FillInfoActivity.class, intent).setup().get();
        // Returns only after settle(), so the house's data is already shown in the hub's views.
        settle();
        return hub;
    }

    /** Publish on a filled-in house sends it to review and shows the success page. */
    @Test public void publishesAFilledHouse() throws Exception {
        Landlord.login();
        long id = filledHouse(server.store(), "20101", "上海");
        FillInfoActivity hub = hub(id);
        // The shown position is the Address followed directly by the DoorNumber, with no
        // separator.
        assertEquals("江边路8号2单元", ((TextView) hub.findViewById(R.id.tv_position)).getText().toString());
        tap(hub.findViewById(R.id.tv_publish));
        settle();
        // next() throws unless the screen started last is the success screen.
        next(hub, PublishHouseSuccessActivity.class);
        // The house row is re-read, so PublishState shows what the publish request wrote.
        assertEquals(1, server.store().find("houses", "HouseId", id).getIntValue("PublishState"));
    }

    /** The "tenants can see" switch of a published house hides it from guests. */
    @Test public void hidesAPublishedHouseFromGuests() throws Exception {
        Landlord.login();
        // House 1001 is not seeded here; the first assert shows it starts visible to guests.
        FillInfoActivity hub = hub(1001);
        SwitchCompat canSee = (SwitchCompat) hub.findViewById(R.id.switch_can_see);
        assertEquals(true, canSee.isChecked());
        canSee.setPressed(true);
        canSee.performClick();
        settle();
        JSONObject house = server.store().find("houses", "HouseId", 1001);
        // Status 0 on the stored row shows the switch sent the hide request.
        assertEquals(0, house.getIntValue("Status"));
    }

    /** A house without photos or beds is not sent: the landlord is told to fill in the rest. */
    @Test public void keepsAnUnfilledHouse() throws Exception {
        Landlord.login();
        long id = filledHouse(server.store(), "20101", "上海");
        // Every image of this house and its bed are removed, but the rules and other fields are
        // kept, so the missing parts cause the refusal.
        server.store().where("houseImages", i -> i.getLongValue("HouseId") == id).forEach(i -> server.store().remove("houseImages", i));
        server.store().remove("houseBeds", server.store().find("houseBeds", "HouseId", id));
        FillInfoActivity hub = hub(id);
        tap(hub.findViewById(R.id.tv_publish));
        settle();
        assertEquals(hub.getString(R.string.publish_info_no_completed), ShadowToast.getTextOfLatestToast());
        // No call to the publish endpoint was logged, so the hub refused on its own instead of the
        // server rejecting it.
        assertEquals(0, server.requests("publishHouse/publishHouseFinished").size());
        // PublishState stays 0 as it was seeded.
        assertEquals(0, server.store().find("houses", "HouseId", id).getIntValue("PublishState"));
    }
}
