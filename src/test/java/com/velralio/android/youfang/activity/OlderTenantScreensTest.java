/*
 * Opens each older tenant and landlord screen from an Intent under Robolectric against the stub
 * server, and checks what the screen shows, what it requests and what it hands back. The helpers
 * run in a fixed order: signIn saves an account through the login callback, open builds the
 * activity and then calls settle to drive the main looper until the network layer is quiet, and
 * text and dayCell read the resulting views. Results are checked through shadowOf (started
 * intents, result codes and result intents), through requests the server recorded, and through
 * rows in the server's store.
 */
package com.velralio.android.youfang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.youfang.entity.FilterCondition;
import com.velralio.android.youfang.entity.LocationListItem;
import com.velralio.android.youfang.utils.ActivityUtil;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.android.youfang.request.PublishHouseRequestParam;
import com.velralio.framework.netmid.NetStart;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import stubserver.StubServer;
import stubserver.StubServerRule;

/** The old version's tenant screens, each opened from an intent against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderTenantScreensTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /**
     * The app is started and the account logged out before every test, so tests that never call
     * signIn, such as contactUs and filter, run with no user.
     */
    @Before public void signedOut() {
        NetStart.start();
        Account.getInstance().logout();
    }

    /**
     * Goes through onLoginOrRegisterSuccess with FROM_LOGIN instead of only setting fields, so
     * whatever that callback stores happens here too.
     */
    static void signIn(String uid, String token) {
        LoginRegisterResp resp = new LoginRegisterResp();
        resp.Uid = uid;
        resp.AccessToken = token;
        Account.getInstance().onLoginOrRegisterSuccess(resp, null, Account.FROM_LOGIN);
    }

    /**
     * Runs at least 20 rounds and at most 80, and after the 20th stops as soon as NetStart reports
     * quiet. Each round advances the main looper by 100 ms and sleeps 50 ms so background threads
     * can post back; a screen whose requests finish early still waits 20 rounds, about 1 second of
     * real time.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 80 && (i < 20 || !NetStart.quiet()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * setup runs create, start, resume and visible; settle then lets the screen's first requests
     * return before the caller asserts.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the layout.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** System notices of the guest are listed; a tap opens the latest-activity page. */
    @Test public void systemNotices() throws Exception {
        // Uid 2 signs in as the guest whose notices are expected, and the list must hold exactly
        // one.
        signIn("2", "guest-token");
        SystemNotifitionListAcivity screen = open(SystemNotifitionListAcivity.class, new Intent());
        ListView list = screen.findViewById(R.id.lv_message_list);
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView builds a new row; performClick returns true only if that
        // row has a click listener, so this also checks that a listener is set.
        assertTrue(list.getAdapter().getView(0, null, list).performClick());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LatestActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is reopened unchanged, so the extras the list put in it decide the
        // URL the web view loads.
        LatestActivity latest = open(LatestActivity.class, next);
        assertEquals("http://www.travel-site.example",
                shadowOf((WebView) latest.findViewById(R.id.webView_latest_act)).getLastLoadedUrl());
    }

    /** Settlement notices go to the landlord they name. */
    @Test public void settlementNotices() throws Exception {
        // Uid 1 signs in as the landlord; exactly one getMessageListByType request means the
        // screen loads the list once.
        signIn("1", "landlord-token");
        SettlingAccountsMessageListActivity screen = open(SettlingAccountsMessageListActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.lv_message_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("结算通知", text(screen, R.id.common_head_title));
        assertEquals(1, server.requests("houseMessage/getMessageListByType").size());
    }

    /** The phone row dials the service number. */
    @Test public void contactUs() throws Exception {
        // The shown number and the tel URI of the ACTION_DIAL intent are both built from the same
        // contact_us_phone resource.
        ContactUsActivity screen = open(ContactUsActivity.class, new Intent());
        assertEquals(screen.getString(R.string.contact_us_phone), text(screen, R.id.tv_contact_phone));
        screen.findViewById(R.id.tv_contact_phone).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + screen.getString(R.string.contact_us_phone)), dial.getData());
    }

    /** On a device with no email app, the email row leaves the screen open. */
    @Test public void contactUsWithoutEmailApp() throws Exception {
        ContactUsActivity screen = open(ContactUsActivity.class, new Intent());
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which is how a device with no email app is set up; the screen
        // must handle it and stay open.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.tv_contact_email).performClick();
        assertTrue(!screen.isFinishing());
    }

    /** A house's comment summary comes from the server. */
    @Test public void houseComments() throws Exception {
        // houseId is passed as a long, while the recorded request is read with getIntValue, so
        // 1001 is compared as an int.
        ApartmentCommentActivity screen = open(ApartmentCommentActivity.class,
                new Intent().putExtra("houseId", 1001L));
        // The expected text is the server's score 4.5 followed by the comment_score resource.
        assertEquals("4.5" + screen.getString(R.string.comment_score), text(screen, R.id.score_text));
        assertEquals(1001, server.requests("comment/commentList").get(0).getJSONObject("Params").getIntValue("HouseId"));
    }

    /** A new title is saved on the house and handed back to the caller. */
    @Test public void editsTitle() throws Exception {
        signIn("1", "landlord-token");
        PublishHouseRequestParam house = new PublishHouseRequestParam();
        house.Id = 1001L;
        // The API carried in the param decides where the save goes; updateHouse here is what makes
        // the houses row in the store change.
        house.setHusky(ApartmentAPI.updateHouse);
        EditTitleOrDescActivity screen = open(EditTitleOrDescActivity.class, new Intent()
                .putExtra("modifyHouseWhat", 1).putExtra("content_text", "旧标题")
                .putExtra("max_char_count", 30).putExtra("modifyHouseInfoKey", house));
        ((EditText) screen.findViewById(R.id.et_editcontect)).setText("胡同里的安静小院");
        // The tip counts down from max_char_count: the new title has 8 characters, so 30 − 8 = 22
        // remain.
        assertEquals("还可以输入22个字", text(screen, R.id.tv_editcontent_tip));
        screen.findViewById(R.id.btn_save).performClick();
        // settle lets the save request return; the result code and finishing come only after that.
        settle();
        assertEquals("胡同里的安静小院", server.store().find("houses", "HouseId", 1001L).getString("HouseName"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** The filter shows the condition it is given and hands back what was picked. */
    @Test public void filter() throws Exception {
        FilterCondition in = new FilterCondition();
        in.setLowestPrice(200);
        in.setHighestPrice(800);
        // The list [1] given here is what leaves the room box checked on open; clicking the full
        // box then adds 0, so the result is [0, 1] in that order.
        in.setRentalType(Arrays.asList(1));
        ApartmentFilterActivity screen = open(ApartmentFilterActivity.class, new Intent().putExtra("filterCondition", in));
        assertTrue(((android.widget.CheckBox) screen.findViewById(R.id.ck_house_type_room)).isChecked());
        screen.findViewById(R.id.ck_house_type_full).performClick();
        screen.findViewById(R.id.ck_facilities_network).performClick();
        screen.findViewById(R.id.tv_filter_confirm).performClick();
        // The prices are never touched in the screen, so 200 and 800 must come back unchanged; the
        // network box alone yields [26].
        FilterCondition out = (FilterCondition) shadowOf(screen).getResultIntent().getSerializableExtra("filterCondition");
        assertEquals(Arrays.asList(0, 1), out.getRentalType());
        assertEquals(Arrays.asList(26), out.getFacilitiesType());
        assertEquals(200, out.getLowestPrice());
        assertEquals(800, out.getHighestPrice());
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first search for the first view whose tag is a Long time in milliseconds on the same
     * day as the given one. compareDate is used, so the time of day does not matter. Returns null
     * when no cell matches, such as a day outside the shown range, and the caller's performClick
     * then throws.
     */
    static View dayCell(View root, Calendar day) {
        if (root.getTag() instanceof Long) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis((Long) root.getTag());
            if (DateUtils.compareDate(at, day) == 0) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) root).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Two taps on the month grid pick check-in and check-out, which go back to the caller. */
    @Test public void picksDates() throws Exception {
        // Starts the range tomorrow and runs it for 60 days, with a preset one-night stay, so the
        // title reads select_days with 1.
        ApartmentDatepickerParam param = new ApartmentDatepickerParam();
        param.startDate = DateUtils.getStartDate();
        param.startDate.add(Calendar.DATE, 1);
        param.dateRange = 60;
        param.checkInDate = (Calendar) param.startDate.clone();
        param.checkOutDate = (Calendar) param.startDate.clone();
        param.checkOutDate.add(Calendar.DATE, 1);
        DatePickerActivity screen = open(DatePickerActivity.class, new Intent().putExtra("ApartmentDatepickerParam", param));
        assertEquals(screen.getString(R.string.select_days, 1), text(screen, R.id.common_head_title));
        Calendar in = (Calendar) param.startDate.clone();
        in.add(Calendar.DATE, 3);
        Calendar out = (Calendar) param.startDate.clone();
        out.add(Calendar.DATE, 7);
        View grid = screen.findViewById(R.id.flCalendar);
        // The first tap sets check-in 3 days after the start and the second sets check-out 7 days
        // after; both must fall inside the 60-day range for dayCell to find them.
        dayCell(grid, in).performClick();
        dayCell(grid, out).performClick();
        ApartmentDatepickerParam result = (ApartmentDatepickerParam) shadowOf(screen).getResultIntent()
                .getSerializableExtra("ApartmentDatepickerParam");
        assertEquals(0, DateUtils.compareDate(in, result.checkInDate));
        assertEquals(0, DateUtils.compareDate(out, result.checkOutDate));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** The pop-up calendar shows the house's prices from the server and returns the picked stay. */
    @Test public void popUpCalendar() throws Exception {
        ApartmentDatepickerParam param = new ApartmentDatepickerParam();
        param.houseId = 1001L;
        param.RentalTypeCode = "0";
        param.startDate = DateUtils.getStartDate();
        param.startDate.add(Calendar.DATE, 1);
        param.dateRange = 60;
        param.checkInDate = (Calendar) param.startDate.clone();
        param.checkOutDate = (Calendar) param.startDate.clone();
        // A two-night preset stay, so the title shows select_days with 2.
        param.checkOutDate.add(Calendar.DATE, 2);
        NewDatePickerPopActivity screen = open(NewDatePickerPopActivity.class,
                new Intent().putExtra("ApartmentDatepickerParam", param));
        assertEquals(screen.getString(R.string.select_days, 2), text(screen, R.id.common_head_title));
        assertEquals(1001, server.requests("calendar/getTenantCalendar").get(0).getJSONObject("Params").getIntValue("HouseId"));
        Calendar in = (Calendar) param.startDate.clone();
        in.add(Calendar.DATE, 5);
        Calendar out = (Calendar) param.startDate.clone();
        out.add(Calendar.DATE, 6);
        View grid = screen.findViewById(R.id.flCalendar);
        // The expected price follows the day of the week check-in falls on: 688 on Friday or
        // Saturday, otherwise 588. For example, a start on a Monday puts check-in (start + 5) on a
        // Saturday, giving ¥688.
        int weekday = in.get(Calendar.DAY_OF_WEEK);
        String price = weekday == Calendar.FRIDAY || weekday == Calendar.SATURDAY ? "688" : "588";
        assertEquals("¥" + price, ((TextView) dayCell(grid, in).findViewById(R.id.price)).getText().toString());
        assertEquals("1套", ((TextView) dayCell(grid, in).findViewById(R.id.remaining)).getText().toString());
        dayCell(grid, in).performClick();
        dayCell(grid, out).performClick();
        ApartmentDatepickerParam result = (ApartmentDatepickerParam) shadowOf(screen).getResultIntent()
                .getSerializableExtra("ApartmentDatepickerParam");
        assertEquals(0, DateUtils.compareDate(in, result.checkInDate));
        assertEquals(0, DateUtils.compareDate(out, result.checkOutDate));
        assertTrue(screen.isFinishing());
    }

    /**
     * parentId links a business area to its district, and null marks a top-level district.
     */
    static LocationListItem area(String type, String id, String name, String parentId) {
        LocationListItem item = new LocationListItem();
        item.TypeID = type;
        item.DataID = id;
        item.DataName = name;
        item.ParentId = parentId;
        return item;
    }

    /** The kept areas of the city show as a three-column tree; a business area goes back to the caller. */
    @Test public void picksArea() throws Exception {
        // 南锣鼓巷 points to the district 2020201, which is in this list, while 某商圈 points to parent
        // 9, which is not.
        ActivityUtil.saveLocationList(org.robolectric.RuntimeEnvironment.getApplication(), Arrays.asList(
                area("Commercial", "2020211", "南锣鼓巷", "2020201"), area("District", "2020201", "东城区", null),
                area("Commercial", "2020299", "某商圈", "9")));
        NewAreaSelectActivity screen = open(NewAreaSelectActivity.class, new Intent());
        assertEquals("区域位置", text(screen, R.id.common_head_title));
        ListView left = screen.findViewById(R.id.listview_left);
        ListView mid = screen.findViewById(R.id.listview_mid);
        ListView right = screen.findViewById(R.id.listview_right);
        // Left row 1 is picked first: its middle column holds one entry and the right column stays
        // hidden. Picking left row 0 then shows a second middle entry, 其他, and reveals the right
        // column, whose first row is 全部.
        left.performItemClick(null, 1, 1);
        assertEquals(1, mid.getAdapter().getCount());
        assertEquals(View.GONE, right.getVisibility());
        left.performItemClick(null, 0, 0);
        assertEquals("其他", ((ApartmentSearchChildDataInfo) mid.getItemAtPosition(1)).getName());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("全部", ((ApartmentSearchChildDataInfo) right.getItemAtPosition(0)).getName());
        // Right row 1, just after the 全部 row, is the business area; the item handed back keeps its
        // name and its parent district id 2020201.
        right.performItemClick(null, 1, 1);
        ApartmentSearchChildDataInfo picked = (ApartmentSearchChildDataInfo) shadowOf(screen).getResultIntent()
                .getSerializableExtra("areaFilter");
        assertEquals("南锣鼓巷", picked.getName());
        assertEquals("2020201", picked.getParentId());
        assertTrue(screen.isFinishing());
    }
}
