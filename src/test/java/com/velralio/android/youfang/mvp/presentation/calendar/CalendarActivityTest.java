/*
 * Checks the price calendar for house 1001 against the stub server. open starts the activity at
 * the first day of next month with 30 days and prices shown, lets the backend answers arrive, and
 * lays the RecyclerView out so that day cells exist. cell then finds a day cell by the first line
 * of its text. Two taps return the stay in the result intent. A stay through a full night or
 * longer than longestStay is refused, and the tests show what the following tap does.
 */
package com.velralio.android.youfang.mvp.presentation.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.youfang.mvp.presentation.GuestStart;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Calendar;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once, before the test instance and its StubServerRule exist.
        StubServer.start();
    }

    /** The price calendar of a house: day prices from the backend, two taps return the stay. */
    @Test public void pickStayWithPrices() throws Exception {
        CalendarActivity activity = open();
        // The first calendar request carries the house id as the string "1001".
        assertEquals("1001", server.requests("calendar/getTenantCalendar").get(0).getJSONObject("Params").getString("HouseId"));
        assertTrue(cell(activity, 2).getText().toString().contains("¥"));
        // The first tap sets the check-in and the second sets the check-out and returns the result
        // at once.
        cell(activity, 2).performClick();
        cell(activity, 4).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ApartmentDatepickerParam result = (ApartmentDatepickerParam) shadow.getResultIntent()
                .getSerializableExtra("ApartmentDatepickerParam");
        assertEquals(day(2), CalendarUtils.formatCalendar(result.checkInDate, "yyyy-MM-dd"));
        assertEquals(day(4), CalendarUtils.formatCalendar(result.checkOutDate, "yyyy-MM-dd"));
    }

    /** A stay can't run through a night the house is full; the refused day starts a new stay. */
    @Test public void stayThroughFullNightRefused() throws Exception {
        // The third of next month is closed before the screen loads, so the stay from day 2 to day
        // 4 passes through a full night.
        server.store().find("houses", "HouseId", 1001).getJSONArray("ClosedDates").add(day(3));
        CalendarActivity activity = open();
        assertTrue(cell(activity, 3).getText().toString().contains("满房"));
        cell(activity, 2).performClick();
        cell(activity, 4).performClick();
        // No result is set when the stay is refused.
        assertNull(shadowOf(activity).getResultIntent());
        // The refused day 4 became the new check-in, so tapping day 5 completes a stay from day 4
        // to day 5.
        cell(activity, 5).performClick();
        assertEquals(day(4), CalendarUtils.formatCalendar(((ApartmentDatepickerParam) shadowOf(activity).getResultIntent()
                .getSerializableExtra("ApartmentDatepickerParam")).checkInDate, "yyyy-MM-dd"));
    }

    /** A stay longer than the house allows is refused. */
    @Test public void longestStay() throws Exception {
        // This is set before open, which copies it into the parameters; JUnit makes a new instance
        // for each test, so the other tests keep 365.
        longestStay = 2;
        CalendarActivity activity = open();
        cell(activity, 2).performClick();
        // Day 2 to day 5 is 3 nights, more than the 2 allowed, so the stay is refused.
        cell(activity, 5).performClick();
        assertNull(shadowOf(activity).getResultIntent());
        // Tapping day 4 then returns a result with day 4 as the check-out.
        cell(activity, 4).performClick();
        assertEquals(day(4), CalendarUtils.formatCalendar(((ApartmentDatepickerParam) shadowOf(activity).getResultIntent()
                .getSerializableExtra("ApartmentDatepickerParam")).checkOutDate, "yyyy-MM-dd"));
    }

    private int longestStay = 365;

    private static Calendar firstOfNextMonth() {
        // The time of day is kept from the current moment; only the date is moved.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        return c;
    }

    private static String day(int dayOfMonth) {
        // For example, day(3) is the third of next month formatted as yyyy-MM-dd, the same form
        // the assertions compare against.
        Calendar c = firstOfNextMonth();
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return CalendarUtils.formatCalendar(c, "yyyy-MM-dd");
    }

    private CalendarActivity open() throws InterruptedException {
        GuestStart.start();
        ApartmentDatepickerParam param = new ApartmentDatepickerParam();
        param.startDate = firstOfNextMonth();
        // The 30 days counted from the first of next month are what the calendar covers.
        param.dateRange = 30;
        param.houseId = 1001;
        param.longestStay = longestStay;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)
                .putExtra("ApartmentDatepickerParam", param).putExtra("isShowPrice", true);
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        // The backend answers arrive on another thread: each round advances the main looper by 100
        // ms and waits 50 ms of real time, about 1.5 s in all.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Measuring with a 0 spec (unspecified) and laying out at 1080 by 4000 makes the
        // RecyclerView bind its first items; without a layout it has no children to search.
        activity.rvCalendar.measure(0, 0);
        activity.rvCalendar.layout(0, 0, 1080, 4000);
        return activity;
    }

    /** The day cell of the first month shown. */
    private static TextView cell(CalendarActivity activity, int dayOfMonth) {
        // Every month repeats the same day numbers, so the search relies on returning the first
        // match in child order, which is the first month shown.
        TextView found = find(activity.rvCalendar, String.valueOf(dayOfMonth));
        if (found == null) {
            throw new AssertionError("no cell " + dayOfMonth);
        }
        return found;
    }

    private static TextView find(View view, String day) {
        // Direct TextView children of the RecyclerView are skipped. A cell matches on the first
        // line of its text, so a text like "2", a newline, then a price still matches day "2".
        if (view instanceof TextView && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)
                && ((TextView) view).getText().toString().split("\n")[0].equals(day)) {
            return (TextView) view;
        }
        // The search goes depth first and stops at the first match; null means no cell with that
        // day was found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), day);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
