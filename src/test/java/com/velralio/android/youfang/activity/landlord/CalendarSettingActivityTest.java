/*
 * Checks the landlord's calendar-rules screen, which loads the signed-in publisher's saved rules
 * from the stub server and saves edits back. The first test seeds a calendarRules row for
 * PublisherUid 1, checks that the form shows its hours converted from seconds, then saves changed
 * values and expects the page to close. The second leaves the hours unset and expects a toast, no
 * saveCalendarSet request and the page still open.
 */
package com.velralio.android.youfang.activity.landlord;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CalendarSettingActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /**
     * setText fires the field's text watchers as typing would; this throws if the id is not an
     * EditText.
     */
    private static void type(CalendarSettingActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The landlord's saved rules fill the form; saving stores the new ones (hours as seconds) and closes it. */
    @Test public void loadsAndSavesTheRules() throws Exception {
        Landlord.login();
        // CheckInTimeStart 50400 is 14 * 3600 seconds, which the form shows as 14; CheckInTimeEnd
        // 79200 is 22 * 3600.
        server.store().insert("calendarRules", JSONObject.parseObject("{\"Id\":1,\"PublisherUid\":1,\"MinStayDays\":1,"
                + "\"MaxStayDays\":30,\"AdvanceBookingDays\":0,\"CheckInTimeStart\":50400,\"CheckInTimeEnd\":79200,\"CancelType\":0}"));
        CalendarSettingActivity page = Robolectric.buildActivity(CalendarSettingActivity.class).setup().get();
        // settle after setup lets the rules request return before the form is read.
        settle();
        assertEquals("14", ((EditText) page.findViewById(R.id.et_booked_begin_time)).getText().toString());
        type(page, R.id.et_min_day, "2");
        type(page, R.id.et_advance_days, "3");
        page.findViewById(R.id.save_tv).performClick();
        settle();
        JSONObject rules = server.store().find("calendarRules", "PublisherUid", 1);
        assertEquals(2, rules.getIntValue("MinStayDays"));
        assertEquals(3, rules.getIntValue("AdvanceBookingDays"));
        // Check-in start is never edited, so it must come back unchanged as 50400 seconds.
        assertEquals(50400, rules.getIntValue("CheckInTimeStart"));
        assertTrue(page.isFinishing());
    }

    /** Saving with no check-in hours picked asks for the rules instead of sending them. */
    @Test public void asksForTheCheckInHours() throws Exception {
        Landlord.login();
        // No rules are seeded in this test, so the form opens without check-in hours.
        CalendarSettingActivity page = Robolectric.buildActivity(CalendarSettingActivity.class).setup().get();
        settle();
        type(page, R.id.et_min_day, "1");
        type(page, R.id.et_max_day, "7");
        type(page, R.id.et_advance_days, "0");
        page.findViewById(R.id.save_tv).performClick();
        settle();
        assertEquals(page.getString(R.string.book_rule_tip), ShadowToast.getTextOfLatestToast());
        // No saveCalendarSet request was recorded, so the check stopped the save before any
        // network call.
        assertTrue(server.requests("calendar/saveCalendarSet").isEmpty());
        assertFalse(page.isFinishing());
    }
}
