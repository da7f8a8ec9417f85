/*
 * Robolectric tests for the house's base-info editor and for the one-text editors reached from the
 * house intro, each checking what reaches the server store and what the screens show afterwards.
 * house() inserts a house row straight into the store and opens its hub, and houseId holds that
 * row's id for the house() lookup used by the assertions. pick() works on whichever popup opened
 * last, so each call must follow the tap that opened its list. When a test needs the hub or intro
 * to react to a result, it peeks at the starting intent before next() and later passes the
 * editor's result back with receiveResult.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.next;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.BaseInfoActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo.FillInfoActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.houseintro.HouseIntroActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.selectableinfo.SelectableInfoActivity;

import stubserver.StubServer;
import stubserver.StubServerRule;

/** The base-info editor and the one-text editors behind the house intro. */
@RunWith(RobolectricTestRunner.class)
public class TextEditorsTest {

    /**
     * Its store, rows and requests hold what the editors sent, and the assertions read them.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once for the class, before any test builds an activity.
        StubServer.start();
    }

    /**
     * Set by house() or by showsTheStoredBaseInfo, then read by house() for every assertion in the
     * same test.
     */
    private long houseId;

    private FillInfoActivity newHouse() throws InterruptedException {
        // Space type 0 and publish state 0.
        return house(0, 0);
    }

    private FillInfoActivity house(int spaceType, int publishState) throws InterruptedException {
        Landlord.login();
        // Takes the next free HouseId, so the row inserted below gets an id the store has not
        // handed out yet.
        houseId = server.store().nextId("houses", "HouseId");
        // The JSON is built by concatenation, so spaceType and publishState go in as bare numbers,
        // and RentalType is given the same value as SpaceType. The row belongs to landlord 1 in
        // city 20101 / 上海.
        server.store().insert("houses", JSONObject.parseObject("{\"HouseId\":" + houseId + ",\"LandlordId\":1,\"Status\":0,"
                + "\"PublishState\":" + publishState + ",\"CityId\":\"20101\",\"CityName\":\"上海\",\"Address\":\"江边路8号\","
                + "\"SpaceType\":" + spaceType + ",\"RentalType\":" + spaceType + ",\"ImagesKept\":true}"));
        // Opens the hub for the inserted row through FillInfoActivityTest.hub.
        return FillInfoActivityTest.hub(houseId);
    }

    private JSONObject house() {
        // Looks the row up again on each call, so every assertion reads the store as it is at that
        // moment.
        return server.store().find("houses", "HouseId", houseId);
    }

    /** Taps row `row` of the list or grid `listId` in the popup shown last, on the view `clickId` of that row. */
    private static void pick(int listId, int row, int clickId) {
        // Only the latest popup window is searched, so a pick meant for an earlier popup would
        // look in the wrong one.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AdapterView<?> list = (AdapterView<?>) popup.findViewById(listId);
        // The row is built with getView from the adapter rather than taken from the list's
        // children, so this works even though the popup list is never laid out.
        list.getAdapter().getView(row, null, list).findViewById(clickId).performClick();
    }

    /** 45.6 m² (kept as typed, not cut to 45.5), 2 rooms 1 lobby, 4 guests, sheets changed daily, own bathroom: kept on the house, shown on the hub. */
    @Test public void savesTheBaseInfo() throws Exception {
        FillInfoActivity hub = newHouse();
        tap(hub.findViewById(R.id.ll_base_info_bar));
        // peek leaves the intent queued for next(), and keeps it so receiveResult can be matched
        // to it later.
        Intent toEditor = shadowOf(hub).peekNextStartedActivityForResult().intent;
        BaseInfoActivity editor = next(hub, BaseInfoActivity.class);
        ((EditText) editor.findViewById(R.id.et_area)).setText("45.6");
        ((EditText) editor.findViewById(R.id.et_max_in)).setText("4");
        ((EditText) editor.findViewById(R.id.et_same_house)).setText("1");
        tap(editor.findViewById(R.id.ll_rate_plan));
        // Row 1 of the bedroom grid and row 1 of the lobby grid give the label 2室1厅 and RoomCount
        // 2.
        pick(R.id.ngv_bed_room, 1, R.id.ctv_item);
        pick(R.id.ngv_lobby, 1, R.id.ctv_item);
        // The layout label is only asserted after the popup's confirm button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("2室1厅", ((TextView) editor.findViewById(R.id.tv_rate_plan)).getText().toString());
        tap(editor.findViewById(R.id.ll_coverlet));
        // Sheet-change row 1 is expected to be stored as BedSheetChangeType 101.
        pick(R.id.lv_content, 1, R.id.fl_root);
        tap(editor.findViewById(R.id.ll_bathroom));
        pick(R.id.lv_content, 0, R.id.fl_root);
        tap(editor.findViewById(R.id.fl_save));
        // Lets the save request finish before the result code and the stored row are read.
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // A 0.01 tolerance passes 45.6 but fails 45.5, so an area cut to half units would be
        // caught.
        assertEquals(45.6, house().getDoubleValue("RoomArea"), 0.01);
        assertEquals(2, house().getIntValue("RoomCount"));
        assertEquals(4, house().getIntValue("MaxCheckInPeople"));
        assertEquals(101, house().getIntValue("BedSheetChangeType"));
        // With the bathroom row 0 chosen, this house is expected to be stored with WayOfLiving 41.
        assertEquals(41, house().getIntValue("WayOfLiving"));
        // Hands the editor's result intent to the hub, matched to the intent peeked earlier.
        shadowOf(hub).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The hub's displayed summary only changes after this reload completes.
        settle();   // the hub reloads the house
        assertEquals("45.6m²", ((TextView) hub.findViewById(R.id.tv_base_info)).getText().toString());
    }

    /** No guest count: nothing is sent and the landlord is asked for it. */
    @Test public void asksForTheGuestCount() throws Exception {
        FillInfoActivity hub = newHouse();
        tap(hub.findViewById(R.id.ll_base_info_bar));
        BaseInfoActivity editor = next(hub, BaseInfoActivity.class);
        ((EditText) editor.findViewById(R.id.et_area)).setText("30");
        tap(editor.findViewById(R.id.ll_rate_plan));
        pick(R.id.ngv_bed_room, 0, R.id.ctv_item);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        tap(editor.findViewById(R.id.fl_save));
        settle();
        assertEquals("请输入可住人数！", ShadowToast.getTextOfLatestToast());
        // The missing guest count is caught before any request to publishHouse/publishHouseDetail
        // is made.
        assertEquals(0, server.requests("publishHouse/publishHouseDetail").size());
    }

    /** What guests must know, typed on its own page from the house intro: kept on the house and shown back on the intro. */
    @Test public void savesTheTenantAsk() throws Exception {
        FillInfoActivity hub = newHouse();
        tap(hub.findViewById(R.id.ll_house_desc_bar));
        HouseIntroActivity intro = next(hub, HouseIntroActivity.class);
        // The section tap opens the selectable items, and only then can fl_tenant_ask be tapped.
        tap(intro.findViewById(R.id.fl_selectable_info));
        tap(intro.findViewById(R.id.fl_tenant_ask));
        Intent toText = shadowOf(intro).peekNextStartedActivityForResult().intent;
        SelectableInfoActivity text = next(intro, SelectableInfoActivity.class);
        ((EditText) text.findViewById(R.id.cet_content)).setText("请勿吸烟");
        tap(text.findViewById(R.id.fl_save));
        settle();
        // The text is stored on the server before the intro is given the result.
        assertEquals("请勿吸烟", house().getString("GuestDemandDescription"));
        shadowOf(intro).receiveResult(toText, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        // The intro label is updated from the result intent alone, with no settle() needed.
        assertEquals("请勿吸烟", ((TextView) intro.findViewById(R.id.tv_tenant_ask)).getText().toString());
    }

    /** A room of a published house: no layout asked, the way of living picked is sent as its code, as an update. */
    @Test public void savesARoomsWayOfLiving() throws Exception {
        // Space type 1 with publish state 2: the editor hides the layout row and sends an update
        // for this house.
        FillInfoActivity hub = house(1, 2);
        tap(hub.findViewById(R.id.ll_base_info_bar));
        BaseInfoActivity editor = next(hub, BaseInfoActivity.class);
        assertEquals(View.GONE, editor.findViewById(R.id.ll_rate_plan).getVisibility());
        ((EditText) editor.findViewById(R.id.et_area)).setText("18");
        ((EditText) editor.findViewById(R.id.et_max_in)).setText("2");
        ((EditText) editor.findViewById(R.id.et_same_house)).setText("3");
        tap(editor.findViewById(R.id.ll_coverlet));
        pick(R.id.lv_content, 0, R.id.fl_root);
        tap(editor.findViewById(R.id.ll_bathroom));
        pick(R.id.lv_content, 1, R.id.fl_root);
        tap(editor.findViewById(R.id.ll_exclusive));
        // Row 3 shows 与房东合住 and is expected to be stored as WayOfLiving 44.
        pick(R.id.lv_content, 3, R.id.fl_root);
        assertEquals("与房东合住", ((TextView) editor.findViewById(R.id.tv_exclusive)).getText().toString());
        tap(editor.findViewById(R.id.fl_save));
        settle();
        // Exactly one houseAdmin/updateHouse request is expected for this save.
        assertEquals(1, server.requests("houseAdmin/updateHouse").size());
        assertEquals(44, house().getIntValue("WayOfLiving"));
        assertEquals(1, house().getIntValue("BathroomType"));
        // Sheet-change row 0 maps to 100, and bathroom row 1 to BathroomType 1.
        assertEquals(100, house().getIntValue("BedSheetChangeType"));
    }

    /** A sub-text with a sensitive word: refused, not kept, and the page stays open. */
    @Test public void refusesASensitiveSubText() throws Exception {
        FillInfoActivity hub = newHouse();
        tap(hub.findViewById(R.id.ll_house_desc_bar));
        HouseIntroActivity intro = next(hub, HouseIntroActivity.class);
        tap(intro.findViewById(R.id.fl_selectable_info));
        tap(intro.findViewById(R.id.fl_around_environment));
        SelectableInfoActivity text = next(intro, SelectableInfoActivity.class);
        ((EditText) text.findViewById(R.id.cet_content)).setText("楼下有赌博场所");
        tap(text.findViewById(R.id.fl_save));
        settle();
        // The toast uses the app's string resource, so a change to that text does not break the
        // test.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.house_intro_tips_has_sensitive_words),
                ShadowToast.getTextOfLatestToast());
        // The field stays absent on the row, so getString returns null.
        assertEquals(null, house().getString("HouseAroundDescription"));
        // A refused save leaves the editor open for the landlord to change the text.
        assertEquals(false, text.isFinishing());
    }

    /** A house's stored base info comes up in the editor as the landlord left it. */
    @Test public void showsTheStoredBaseInfo() throws Exception {
        Landlord.login();
        // A fully filled house in 20101 / 上海, owned by the landlord logged in above.
        houseId = FillInfoActivityTest.filledHouse(server.store(), "20101", "上海");
        // The values are set before the hub is opened, because the editor shows them when it
        // loads.
        house().fluentPut("MaxCheckInPeople", 3).fluentPut("RoomCount", 2).fluentPut("LobbyNum", 1)
                .fluentPut("BedSheetChangeType", 101).fluentPut("BathroomType", 1);
        FillInfoActivity hub = FillInfoActivityTest.hub(houseId);
        tap(hub.findViewById(R.id.ll_base_info_bar));
        BaseInfoActivity editor = next(hub, BaseInfoActivity.class);
        // The stored area is expected back as 60.0, with one decimal place, not 60.
        assertEquals("60.0", ((EditText) editor.findViewById(R.id.et_area)).getText().toString());
        assertEquals("3", ((EditText) editor.findViewById(R.id.et_max_in)).getText().toString());
        assertEquals("2室1厅", ((TextView) editor.findViewById(R.id.tv_rate_plan)).getText().toString());
        // BedSheetChangeType 101 is shown as 每日一换, the same code the first test stores for sheet
        // row 1.
        assertEquals("每日一换", ((TextView) editor.findViewById(R.id.tv_coverlet)).getText().toString());
        // BathroomType 1 is shown as 公共.
        assertEquals("公共", ((TextView) editor.findViewById(R.id.tv_bathroom)).getText().toString());
    }
}
