/*
 * Robolectric tests of the editors reached from the house-publish hub. Each test calls newHouse(),
 * which inserts a bare, unpublished house row and opens the hub for it. The test then taps a bar,
 * opens the started editor with next() and fills in its views. After tapping save and waiting with
 * settle(), it checks the store rows, the result code or the latest toast. The houseId field links
 * newHouse() to house(). twoPhotos() keeps the photo screen's request intent in toPhotos, so its
 * result can later be handed back to the hub.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.next;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ListView;
import android.widget.TextView;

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
import com.velralio.android.youfang.mvp.data.entity.housepublish.ImageInfoVo;
import com.velralio.android.youfang.mvp.presentation.AddPhotoActivity;
import com.velralio.android.youfang.mvp.presentation.BedDetailsActivity;
import com.velralio.android.youfang.mvp.presentation.BedListActivity;
import com.velralio.android.youfang.mvp.presentation.FacilitiesListActivity;
import com.velralio.android.youfang.mvp.presentation.HousePhotoEditingActivity;
import com.velralio.android.youfang.mvp.presentation.PhotoVerifyRulesActivity;
import com.velralio.android.youfang.mvp.presentation.PriceSettingActivity;
import com.velralio.android.youfang.mvp.presentation.RuleSettingActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo.FillInfoActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.houseauth.UploadHouseAuthActivityTest;
import com.velralio.android.youfang.mvp.presentation.housepublish.houseintro.HouseIntroActivity;
import com.velralio.infrastructure.utils.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;
import stubserver.StubServerRule;

/** The hub's editors, each opened from its bar and saved back through the backend. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    /**
     * Gives each test the store and request log of the stub server that the screens talk to.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs before any rule is applied, so the store exists when newHouse() first inserts into
        // it.
        StubServer.start();
    }

    /**
     * Set only by newHouse(); house() and the store queries use it, so they mean nothing until
     * newHouse() has run in the same test.
     */
    private long houseId;

    /**
     * Logs in and inserts a house with Status and PublishState 0 that has no price, bed, photos,
     * rules or name. It then opens the hub, which settles before returning, so each editor starts
     * from empty values.
     */
    private FillInfoActivity newHouse() throws InterruptedException {
        Landlord.login();
        // The id is drawn from the store before the insert, so the row and the hub's houseId extra
        // agree.
        houseId = server.store().nextId("houses", "HouseId");
        server.store().insert("houses", JSONObject.parseObject("{\"HouseId\":" + houseId + ",\"LandlordId\":1,\"Status\":0,"
                + "\"PublishState\":0,\"CityId\":\"20101\",\"CityName\":\"上海\",\"Address\":\"江边路8号\",\"SpaceType\":0,"
                + "\"ImagesKept\":true}"));
        return FillInfoActivityTest.hub(houseId);
    }

    /**
     * Reads the row again on each call, so values written by a save that has just settled are
     * seen.
     */
    private JSONObject house() {
        return server.store().find("houses", "HouseId", houseId);
    }

    /** The rules page of a new house, with stays of 2 to 10 nights booked a day ahead typed in. */
    private RuleSettingActivity rulesOfTwoToTenNights() throws Exception {
        // Reception times are left unset here, so each caller chooses whether the save should pass
        // the check.
        FillInfoActivity hub = newHouse();
        tap(hub.findViewById(R.id.ll_rule_setting_bar));
        RuleSettingActivity rules = next(hub, RuleSettingActivity.class);
        ((EditText) rules.findViewById(R.id.et_min_day)).setText("2");
        ((EditText) rules.findViewById(R.id.et_max_day)).setText("10");
        ((EditText) rules.findViewById(R.id.et_advance_days)).setText("1");
        return rules;
    }

    /** Rules of a house that has none yet: stay 2 to 10 nights, check-in 14 to 22, no cancelling. */
    @Test public void savesTheRules() throws Exception {
        // Sets the reception window, so the save passes the check that rulesNeedTheReceptionTime
        // shows failing.
        RuleSettingActivity rules = rulesOfTwoToTenNights();
        ((TextView) rules.findViewById(R.id.tv_booked_begin_time)).setText("14");
        ((TextView) rules.findViewById(R.id.tv_booked_end_time)).setText("22");
        ((SwitchCompat) rules.findViewById(R.id.switch_is_allowed_cancel)).setChecked(false);
        tap(rules.findViewById(R.id.fl_save));
        settle();
        JSONObject saved = server.store().find("bookingNotices", "HouseId", houseId);
        assertEquals(2, saved.getIntValue("MinStayDays"));
        // The check-in start is stored as seconds from midnight: hour 14 gives 14 * 3600 = 50400.
        assertEquals(14 * 3600, saved.getIntValue("CheckInTimeStart"));
        // RESULT_OK is what the hub gets back from a successful save.
        assertEquals(Activity.RESULT_OK, shadowOf(rules).getResultCode());
    }

    /** Saved without a reception time picked: the screen asks for the booking rules and sends nothing. */
    @Test public void rulesNeedTheReceptionTime() throws Exception {
        // The rules are saved without a reception window.
        RuleSettingActivity rules = rulesOfTwoToTenNights();
        tap(rules.findViewById(R.id.fl_save));
        settle();
        // The tip string comes from the landlord module's R class, not the app's own R.
        assertEquals(rules.getString(com.velralio.android.specialhouse.landlord.R.string.book_rule_tip), ShadowToast.getTextOfLatestToast());
        // find returns null because no bookingNotices row was written for this house.
        assertEquals(null, server.store().find("bookingNotices", "HouseId", houseId));
    }

    /** Daily 300, and 380 on weekend nights. */
    @Test public void savesThePrices() throws Exception {
        FillInfoActivity hub = newHouse();
        tap(hub.findViewById(R.id.ll_price_setting_bar));
        PriceSettingActivity price = next(hub, PriceSettingActivity.class);
        ((EditText) price.findViewById(R.id.normal_price_edit)).setText("300");
        ((SwitchCompat) price.findViewById(R.id.btn_switch)).setChecked(true);
        ((EditText) price.findViewById(R.id.specail_price_edit)).setText("380");
        // No weekend days are picked on the screen, yet the saved row holds "6,7" as WeekendTime.
        tap(price.findViewById(R.id.fl_save));
        settle();
        // A delta of 0 requires the stored price to equal 300 exactly.
        assertEquals(300, house().getDoubleValue("DailyPrice"), 0);
        assertEquals(380, house().getDoubleValue("WeekendPrice"), 0);
        assertEquals("6,7", house().getString("WeekendTime"));
    }

    /** A title with a sensitive word is refused and not kept. */
    @Test public void refusesSensitiveWords() throws Exception {
        FillInfoActivity hub = newHouse();
        tap(hub.findViewById(R.id.ll_house_desc_bar));
        HouseIntroActivity intro = next(hub, HouseIntroActivity.class);
        ((EditText) intro.findViewById(R.id.cet_house_title)).setText("赌博之家的小院");
        ((EditText) intro.findViewById(R.id.cet_house_desc)).setText("安静的小院");
        tap(intro.findViewById(R.id.fl_save));
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.house_intro_tips_has_sensitive_words),
                ShadowToast.getTextOfLatestToast());
        // HouseName stays null because newHouse() inserts no name and the refused save writes
        // none.
        assertEquals(null, house().getString("HouseName"));
    }

    /** A bed picked from the bed types, 1.8 x 2.0 m, two of them. */
    @Test public void addsABed() throws Exception {
        FillInfoActivity hub = newHouse();
        tap(hub.findViewById(R.id.ll_bed_info__bar));
        BedListActivity beds = next(hub, BedListActivity.class);
        // The bed list loads over the network, so settle() runs before the add button is tapped.
        settle();
        tap(beds.findViewById(R.id.ll_add_bed));
        BedDetailsActivity bed = next(beds, BedDetailsActivity.class);
        tap(bed.findViewById(R.id.ll_bed_type_name));
        // The bed types appear in a popup, found as the application's latest popup window.
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.bed_type_list);
        // A ListView in Robolectric has no child views until they are populated, so without this
        // getChildAt(0) would be null.
        shadowOf(types).populateItems();
        types.getChildAt(0).findViewById(R.id.tv_bed_type_name).performClick();
        ((EditText) bed.findViewById(R.id.et_bed_length)).setText("2.0");
        ((EditText) bed.findViewById(R.id.et_bed_width)).setText("1.8");
        ((EditText) bed.findViewById(R.id.et_bed_num)).setText("2");
        tap(bed.findViewById(R.id.fl_save));
        settle();
        JSONObject saved = server.store().find("houseBeds", "HouseId", houseId);
        // The first type in the list is stored as BedType 1.
        assertEquals(1, saved.getIntValue("BedType"));
        assertEquals(2, saved.getIntValue("BedNum"));
        // BedCount on the house is 2, matching the BedNum of its one bed.
        assertEquals(2, house().getIntValue("BedCount"));
    }

    /**
     * The intent the hub used to start the photo screen, kept so the photo screen's result can be
     * delivered to the hub against that same request.
     */
    private Intent toPhotos;

    /** Opens the photo screen from the hub and uploads two picked photos. */
    private AddPhotoActivity twoPhotos(FillInfoActivity hub) throws Exception {
        // Tapping the cover starts the photo screen for a result; that started intent is stored in
        // toPhotos.
        tap(hub.findViewById(R.id.iv_house_cover));
        toPhotos = shadowOf(hub).getNextStartedActivityForResult().intent;
        AddPhotoActivity photos = Robolectric.buildActivity(AddPhotoActivity.class, toPhotos).setup().get();
        tap(photos.findViewById(R.id.tv_add_photo));
        Intent picker = shadowOf(photos).getNextStartedActivityForResult().intent;
        // The picker's result is fed back by hand as a "photo_picker_result" list of two file
        // paths. settle() then waits while both uploads reach the server.
        shadowOf(photos).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("photo_picker_result", UploadHouseAuthActivityTest.photos(2)));
        settle();
        return photos;
    }

    /** Two photos picked on the photo screen are uploaded to the house; the hub asks for three more. */
    @Test public void uploadsPhotos() throws Exception {
        FillInfoActivity hub = newHouse();
        AddPhotoActivity photos = twoPhotos(hub);
        // One houseImages row is stored for each uploaded photo.
        assertEquals(2, server.store().where("houseImages", i -> i.getLongValue("HouseId") == houseId).size());
        tap(photos.findViewById(R.id.common_head_back));
        // The photo screen's result is handed to the hub, so the hub's count of needed photos is
        // updated from it.
        shadowOf(hub).receiveResult(toPhotos, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        settle();
        assertEquals(hub.getString(R.string.publish_fill_photo_need_num, 3),
                ((TextView) hub.findViewById(R.id.tv_need_num)).getText().toString());
    }

    /** An empty photo fails to upload; deleted while editing, it stays gone when back ends the edit. */
    @Test public void deletedFailedPhotoStaysGone() throws Exception {
        FillInfoActivity hub = newHouse();
        tap(hub.findViewById(R.id.iv_house_cover));
        AddPhotoActivity photos = Robolectric.buildActivity(AddPhotoActivity.class,
                shadowOf(hub).getNextStartedActivityForResult().intent).setup().get();
        ArrayList<String> picked = UploadHouseAuthActivityTest.photos(1);
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.jpg");
        // createNewFile leaves a zero-byte file; adding it after one real photo gives one upload
        // that succeeds and one that fails.
        empty.createNewFile();
        picked.add(empty.getAbsolutePath());
        tap(photos.findViewById(R.id.tv_add_photo));
        Intent picker = shadowOf(photos).getNextStartedActivityForResult().intent;
        shadowOf(photos).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photo_picker_result", picked));
        settle();
        // common_reset switches the grid into editing, where each photo shows a delete control.
        tap(photos.findViewById(R.id.common_reset));
        RecyclerView grid = (RecyclerView) photos.findViewById(R.id.rv_photos);
        // A RecyclerView creates no child views until it is measured and laid out; exact 1080 x
        // 1920 specs give it room for its items.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Child 1 is the second picked photo, the empty one whose upload failed.
        tap(grid.getChildAt(1).findViewById(R.id.iv_photo_delete));
        tap(photos.findViewById(R.id.common_head_back));
        // After back ends the edit, the adapter holds the uploaded photo and the footer, so the
        // deleted photo is not restored.
        assertEquals(2, grid.getAdapter().getItemCount()); // the uploaded photo and the footer
    }

    /** The second photo gets a caption and is made the cover: it leads the house's photos from then on. */
    @Test public void captionsAPhotoAsCover() throws Exception {
        AddPhotoActivity photos = twoPhotos(newHouse());
        RecyclerView grid = (RecyclerView) photos.findViewById(R.id.rv_photos);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Child 1 is the second uploaded photo; clicking it starts the editing screen for a
        // result.
        grid.getChildAt(1).performClick();
        Intent toEdit = shadowOf(photos).getNextStartedActivityForResult().intent;
        // The image's Id travels in the "photo_object" extra and is used to find the stored row
        // after saving.
        long imageId = ((ImageInfoVo) toEdit.getParcelableExtra("photo_object")).Id;
        HousePhotoEditingActivity edit = Robolectric.buildActivity(HousePhotoEditingActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.et_edit_info)).setText("朝南的卧室");
        ((RadioButton) edit.findViewById(R.id.rb_set_cover)).setChecked(true);
        tap(edit.findViewById(R.id.tv_save));
        settle();
        JSONObject image = server.store().find("houseImages", "Id", imageId);
        assertEquals("朝南的卧室", image.getString("Description"));
        // Exactly one image row in the store is marked as cover, and the next line checks it is
        // the one edited.
        assertEquals(1, server.store().where("houseImages", i -> i.getIntValue("Cover") == 1).size());
        assertEquals(1, image.getIntValue("Cover"));
        // The editor's result is passed back to the photo screen, so the list returned on back
        // includes the caption and the new order.
        shadowOf(photos).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        tap(photos.findViewById(R.id.common_head_back));
        ArrayList<ImageInfoVo> back = shadowOf(photos).getResultIntent().getParcelableArrayListExtra("house_image_list");
        // The new cover is first in "house_image_list", carrying its new caption.
        assertEquals(imageId, back.get(0).Id);
        assertEquals("朝南的卧室", back.get(0).Description);
    }

    /** A house without photos opens the photo rules over the photo screen: three pages, the cursor follows, cancel closes. */
    @Test public void showsThePhotoRules() throws Exception {
        tap(newHouse().findViewById(R.id.iv_house_cover));
        // The photo screen is built from the application's next started intent instead of the
        // hub's.
        AddPhotoActivity photos = Robolectric.buildActivity(AddPhotoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The house has no photos, so the photo screen opens the rules screen as soon as it
        // starts.
        PhotoVerifyRulesActivity rules = next(photos, PhotoVerifyRulesActivity.class);
        ViewPager pager = (ViewPager) rules.findViewById(R.id.vp_photo_rule);
        // Pages are created only after the ViewPager is measured and laid out, so getChildAt(0)
        // below needs this.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("照片清晰", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_pic_title)).getText().toString());
        View cursor = rules.findViewById(R.id.tv_cursor);
        // false jumps straight to page 2 without a smooth scroll, so the cursor's margin is final
        // at once.
        pager.setCurrentItem(2, false);
        // At page 2 the cursor's left margin is two steps of 30 dp, converted to pixels for this
        // screen, plus 1.
        assertEquals(2 * DensityUtil.dip2px(rules, 30) + 1, ((ViewGroup.MarginLayoutParams) cursor.getLayoutParams()).leftMargin);
        tap(rules.findViewById(R.id.tv_cancel));
        assertTrue(rules.isFinishing());
    }

    /** Wi-Fi and kitchen ticked (a tap on a group title ticks nothing): the house keeps those two. */
    @Test public void savesFacilities() throws Exception {
        FillInfoActivity hub = newHouse();
        tap(hub.findViewById(R.id.ll_facility_bar));
        FacilitiesListActivity facilities = next(hub, FacilitiesListActivity.class);
        // The facility list loads from the server, so the adapter is filled before its items are
        // populated.
        settle();
        ListView list = (ListView) facilities.findViewById(R.id.list_facilities_id);
        shadowOf(list).populateItems();
        assertEquals(8, list.getCount());
        // Three rows are clicked but only two ids are saved, so one of the clicked rows is a group
        // title.
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        shadowOf(list).performItemClick(4);
        tap(facilities.findViewById(R.id.fl_save));
        settle();
        // The ids are saved in ascending order, as 1 then 3.
        assertEquals(Arrays.asList(1, 3), house().getJSONArray("Facilities").toJavaList(Integer.class));
        assertEquals(Activity.RESULT_OK, shadowOf(facilities).getResultCode());
    }
}
