/*
 * Robolectric tests of the price calendar screen for house 1001, run with the landlord logged in.
 * Each test opens the screen with a houseId extra and waits for the calendar to load. It then
 * finds the first real day in the picker, picks that day and the next, and works the screen's
 * buttons. Results are checked in the rows the stub server's store holds. The server starts once
 * per class, before any test's rule applies.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar.datepicker.DatePickerView;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;

import java.util.List;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PriceCalendarActivityTest {

    /**
     * server.store() reads the rows that the screen's requests wrote; the assertions below query
     * it by table and predicate.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // @BeforeClass runs before the rule is applied to any test instance, so the server is
        // already up when the first rule uses it.
        StubServer.start();
    }

    /** The first two days of the calendar get a day price of 399; then the first is closed for booking. */
    @Test public void setsDayPriceAndClosesADay() throws Exception {
        // Restarts the network layer, re-enables ButterKnife clicks and replaces the account with
        // Uid 1 as a non-customer, so requests go out as the landlord.
        Landlord.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceCalendarActivity.class).putExtra("houseId", 1001L);
        // setup() takes the activity through create, start and resume; settle() then lets the
        // calendar's load requests get their answers before the picker is read.
        PriceCalendarActivity screen = Robolectric.buildActivity(PriceCalendarActivity.class, intent).setup().get();
        settle();
        DatePickerView picker = (DatePickerView) screen.findViewById(R.id.pickerView);
        // The loop skips leading positions whose item is null. If positions 0 to 2 are null, today
        // ends at 3 and the clicks below pick positions 3 and 4.
        int today = 0;
        while (picker.getItemAtPosition(today) == null) {
            today++;
        }
        picker.performItemClick(null, today, today);
        picker.performItemClick(null, today + 1, today + 1);
        // The button bar only counts as shown once a range of days is picked, so this checks the
        // two clicks took effect.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_button).getVisibility());
        tap(screen.findViewById(R.id.tv_edit_price));
        // The price dialog is the application's most recent popup; the child at index 1 of
        // lv_button is clicked to confirm it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.edit_price)).setText("399");
        ((LinearLayout) popup.getContentView().findViewById(R.id.lv_button)).getChildAt(1).performClick();
        settle();
        // Exact double equality is enough here because 399 is stored and read back as an integral
        // value.
        List<JSONObject> prices = server.store().where("prices", p -> p.getLongValue("HouseId") == 1001 && p.getDoubleValue("Price") == 399);
        assertEquals(2, prices.size());
        picker.performItemClick(null, today, today);
        tap(screen.findViewById(R.id.tv_edit_disable));
        settle();
        // The house row is re-read after settle() so that it holds the close request's write; the
        // date checked comes from the first matching price row.
        JSONObject house = server.store().find("houses", "HouseId", 1001);
        assertTrue(house.getJSONArray("ClosedDates").contains(prices.get(0).getString("Date")));
    }

    /** Instant confirm turns on for two picked days; picked again, the first one turns it off. */
    @Test public void togglesInstantConfirm() throws Exception {
        Landlord.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceCalendarActivity.class).putExtra("houseId", 1001L);
        PriceCalendarActivity screen = Robolectric.buildActivity(PriceCalendarActivity.class, intent).setup().get();
        settle();
        // The instant-confirm control is shown right after loading, before any day is picked.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_isconfirm).getVisibility());
        DatePickerView picker = (DatePickerView) screen.findViewById(R.id.pickerView);
        int today = 0;
        while (picker.getItemAtPosition(today) == null) {
            today++;
        }
        picker.performItemClick(null, today, today);
        picker.performItemClick(null, today + 1, today + 1);
        tap(screen.findViewById(R.id.tv_isconfirm));
        settle();
        // Instant confirm lives in "inventory" rows with IsConfirm 1, one per picked day, so two
        // picked days give two rows.
        List<JSONObject> confirmed = server.store().where("inventory", r -> r.getLongValue("HouseId") == 1001 && r.getIntValue("IsConfirm") == 1);
        assertEquals(2, confirmed.size());
        picker.performItemClick(null, today, today);
        tap(screen.findViewById(R.id.tv_isconfirm));
        settle();
        // The count drops from 2 to 1, so toggling with only the first day picked turns that day
        // off and leaves the second on.
        assertEquals(1, server.store().where("inventory", r -> r.getLongValue("HouseId") == 1001 && r.getIntValue("IsConfirm") == 1).size());
    }
}
