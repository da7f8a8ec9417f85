/*
 * Drives the landlord's booking-rules editor from an intent carrying a BookingNoticeInfo after
 * Landlord.login, and checks the save against the stub server's bookingNotices store. One test
 * fills the cancel fields and expects the stored rules, RESULT_OK and finishing. One leaves the
 * check-in hours unset and expects the book_rule_tip toast, no request and the page still open.
 * The last checks the cancel switch's measured width. settle comes from Landlord, so these tests
 * wait for requests the same way the house-publish tests do.
 */
package com.velralio.android.youfang.activity.landlord;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.entity.response.BookingNoticeInfo;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;
import com.velralio.android.youfang.ui.SlipSwitchButton;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class BookNoticeActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** A house's rules with cancelling allowed are stored, and the editor reports the change. */
    @Test public void savesTheHouseRules() throws Exception {
        Landlord.login();
        BookingNoticeInfo notice = new BookingNoticeInfo();
        notice.Id = 1;
        notice.HouseId = 1001;
        notice.MinStayDays = 1;
        notice.MaxStayDays = 7;
        // Check-in hours are given in seconds from midnight: 14 * 3600 = 50400 for 14:00 and 22 *
        // 3600 = 79200 for 22:00. With both set, the save gets past the check-in check that the
        // next test triggers.
        notice.CheckInTimeStart = 14 * 3600;
        notice.CheckInTimeEnd = 22 * 3600;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookNoticeActivity.class)
                .putExtra("modifyHouseBookNotice", notice);
        BookNoticeActivity page = Robolectric.buildActivity(BookNoticeActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_max_day)).setText("10");
        ((SlipSwitchButton) page.findViewById(R.id.switch_is_allowed_cancel)).setChecked(true);
        ((EditText) page.findViewById(R.id.et_cancel_time_free_day)).setText("1");
        ((EditText) page.findViewById(R.id.et_cancel_time_free_time)).setText("12");
        ((EditText) page.findViewById(R.id.et_charge_percent)).setText("50");
        ((EditText) page.findViewById(R.id.et_not_allowed_cancel_time)).setText("18");
        // The typed hours are stored as seconds on save: the 18 for the no-cancel time becomes 18
        // * 3600 = 64800, and the switch turned on stores CancelType 1.
        page.findViewById(R.id.save_tv).performClick();
        settle();
        JSONObject rules = server.store().find("bookingNotices", "HouseId", 1001);
        assertEquals(10, rules.getIntValue("MaxStayDays"));
        assertEquals(1, rules.getIntValue("CancelType"));
        assertEquals(18 * 3600, rules.getIntValue("CheckInDayCancelTimeEnd"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    /** Saving a new house's rules with no check-in hours picked asks for them instead of sending. */
    @Test public void asksForTheCheckInHours() throws Exception {
        Landlord.login();
        // Only HouseId is set; there is no Id, and CheckInTimeStart and CheckInTimeEnd keep their
        // field defaults.
        BookingNoticeInfo notice = new BookingNoticeInfo();
        notice.HouseId = 1001;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookNoticeActivity.class)
                .putExtra("modifyHouseBookNotice", notice);
        BookNoticeActivity page = Robolectric.buildActivity(BookNoticeActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_min_day)).setText("1");
        ((EditText) page.findViewById(R.id.et_max_day)).setText("7");
        ((EditText) page.findViewById(R.id.et_advance_days)).setText("0");
        page.findViewById(R.id.save_tv).performClick();
        settle();
        assertEquals(page.getString(R.string.book_rule_tip), ShadowToast.getTextOfLatestToast());
        // No saveRequirementByHouse request was recorded, so the check stopped the save before any
        // network call.
        assertTrue(server.requests("publishHouse/saveRequirementByHouse").isEmpty());
        assertFalse(page.isFinishing());
    }

    /** The allow-cancel switch is measured wide enough for its label and its track side by side. */
    @Test public void measuresTheSwitchWithItsTrack() throws Exception {
        Landlord.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookNoticeActivity.class)
                .putExtra("modifyHouseBookNotice", new BookingNoticeInfo());
        BookNoticeActivity page = Robolectric.buildActivity(BookNoticeActivity.class, intent).setup().get();
        SlipSwitchButton button = (SlipSwitchButton) page.findViewById(R.id.switch_is_allowed_cancel);
        // The track width is the switch background's intrinsic width, and the label is the text
        // measured with the button's own paint, rounded up. The measured width must be at least
        // their sum, so a layout that draws them overlapping fails.
        int track = page.getResources().getDrawable(R.drawable.bg_switch_button_selector).getIntrinsicWidth();
        int label = (int) Math.ceil(button.getPaint().measureText(button.getText().toString()));
        assertTrue(button.getMeasuredWidth() >= label + track);
    }
}
