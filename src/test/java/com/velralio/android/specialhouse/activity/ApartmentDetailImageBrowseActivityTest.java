/*
 * Builds ApartmentDetailImageBrowseActivity from the same extras the house detail passes: two
 * captioned DetailHouseImage items and a start position. It then checks that the page counter and
 * the caption track the ViewPager.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.presentation.GuestStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ApartmentDetailImageBrowseActivityTest {

    /** The house photos as the detail hands them on: counter and caption follow the page. */
    @Test public void browse() {
        GuestStart.start();
        ArrayList<DetailHouseImage> images = new ArrayList<>();
        for (String desc : new String[]{"院子", "卧室"}) {
            // Only the caption is set; the images carry nothing else.
            DetailHouseImage image = new DetailHouseImage();
            image.ImageDesc = desc;
            images.add(image);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApartmentDetailImageBrowseActivity.class)
                .putExtra("HouseImages", images).putExtra("DefaultPosition", 1);
        ApartmentDetailImageBrowseActivity activity = Robolectric.buildActivity(ApartmentDetailImageBrowseActivity.class, intent).setup().get();
        assertEquals("(2/2)  ", ((TextView) activity.findViewById(R.id.tv_pic_num)).getText().toString());
        assertEquals("卧室", ((TextView) activity.findViewById(R.id.tv_pic_desc)).getText().toString());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(0);
        // Setting item 0 updates the counter and caption right away, with no looper step in
        // between.
        assertEquals("(1/2)  ", ((TextView) activity.findViewById(R.id.tv_pic_num)).getText().toString());
        assertEquals("院子", ((TextView) activity.findViewById(R.id.tv_pic_desc)).getText().toString());
    }
}
