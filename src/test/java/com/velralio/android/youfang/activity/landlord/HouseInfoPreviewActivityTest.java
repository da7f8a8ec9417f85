/*
 * Builds a house detail by hand and hands it to HouseInfoPreviewActivity in the intent extra
 * "bundleKeyPreview". It then checks the preview's title, address, room type and room count text,
 * and finally taps the photo. The landlord session and the global image loader are set up first,
 * because the page is built straight from the intent and this test starts no stub server. The last
 * check reads the next started activity from Robolectric's shadow, so it holds only if the photo
 * click starts the browse screen itself.
 */
package com.velralio.android.youfang.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velralio.android.specialhouse.activity.ApartmentDetailImageBrowseActivity;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.entity.response.HouseManagerDetail;
import com.velralio.android.youfang.entity.response.HouseOtherDesc;
import com.velralio.android.youfang.entity.response.HouseStaticInfo;
import com.velralio.android.youfang.entity.response.ImageInfoVo;
import com.velralio.android.youfang.entity.response.WeekPrice;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HouseInfoPreviewActivityTest {

    /** The landlord's own house is shown as guests would see it; its photo opens the photo browser. */
    @Test public void previewsTheHouse() {
        // The landlord must be signed in before the activity is built, so the page is created with
        // the session already in place.
        Landlord.login();
        // YouFangApplication sets up the image loader at start.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        HouseStaticInfo info = new HouseStaticInfo();
        info.Id = 1001;
        info.ApartmentTitle = "南锣鼓巷四合院整套";
        // The address contains a '#', but the assertion below expects "东城区南锣鼓巷12号2单元". The page
        // must therefore drop that character when it shows the address.
        info.ApartmentAddress = "东城区南锣鼓巷12号#2单元";
        // Resource type 3 must be shown as the room-type text asserted below.
        info.ApartmentResourceType = 3;
        // RoomNum 2 and LobbyNum 1 must combine into the room-count text "2室1厅".
        info.RoomNum = 2;
        info.LobbyNum = 1;
        // The other-description and week-price objects are set even though the test asserts
        // nothing about them.
        info.HouseOtherDescription = new HouseOtherDesc();
        info.WeekPrice = new WeekPrice();
        info.WeekPrice.DailyPrice = 588d;
        HouseManagerDetail detail = new HouseManagerDetail();
        detail.HouseStaticInfo = info;
        detail.ImageInfoList = new ArrayList<ImageInfoVo>();
        ImageInfoVo cover = new ImageInfoVo();
        cover.Cover = 1;
        cover.ImageUrl = "drawable://" + R.drawable.bg_loading_default;
        detail.ImageInfoList.add(cover);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseInfoPreviewActivity.class)
                .putExtra("bundleKeyPreview", detail);
        // setup() runs create, start and resume, so the views are already filled when the
        // assertions read them.
        HouseInfoPreviewActivity page = Robolectric.buildActivity(HouseInfoPreviewActivity.class, intent).setup().get();
        assertEquals("南锣鼓巷四合院整套", ((TextView) page.findViewById(R.id.details_head_title)).getText().toString());
        assertEquals("东城区南锣鼓巷12号2单元", ((TextView) page.findViewById(R.id.tv_details_address)).getText().toString());
        assertEquals("四合院", ((TextView) page.findViewById(R.id.tv_detail_room_type)).getText().toString());
        assertEquals("2室1厅", ((TextView) page.findViewById(R.id.tv_detail_room_num)).getText().toString());
        page.findViewById(R.id.iv_photo).performClick();
        assertEquals(ApartmentDetailImageBrowseActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
