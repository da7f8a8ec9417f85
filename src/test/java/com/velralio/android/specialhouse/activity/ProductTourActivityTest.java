/*
 * Walks ProductTourActivity's ViewPager and checks the button's text, height and background on
 * each side of the last page, along with the home it starts when pressed. The first test opens the
 * tour for a landlord with isCustomer false; the second passes no extras.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;

import com.velralio.android.specialhouse.apkonly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductTourActivityTest {

    /** The tour's three pages; on the last the whole lower half enters the home of the side it was opened for. */
    @Test public void pagesAndEnter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductTourActivity.class).putExtra("isCustomer", false);
        ProductTourActivity tour = Robolectric.buildActivity(ProductTourActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) tour.findViewById(R.id.pager);
        Button enter = (Button) tour.findViewById(R.id.btn_enter);
        assertEquals(3, pager.getAdapter().getCount());
        // Before the last page the button reads 跳过.
        assertEquals("跳过", enter.getText().toString());
        pager.setCurrentItem(2);
        // On the last page the button has no text.
        assertEquals("", enter.getText().toString());
        enter.performClick();
        // isCustomer false sends the user to LandlordTabHomeActivity, and the tour finishes.
        assertEquals("com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity",
                shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tour.isFinishing());
    }

    /** Swiping back from the last page brings back the skip button as it was. */
    @Test public void skipComesBackFromTheLastPage() {
        ProductTourActivity tour = Robolectric.buildActivity(ProductTourActivity.class).setup().get();
        ViewPager pager = (ViewPager) tour.findViewById(R.id.pager);
        Button enter = (Button) tour.findViewById(R.id.btn_enter);
        // The background is kept before paging so the test can check that the same drawable is put
        // back.
        Drawable background = enter.getBackground();
        pager.setCurrentItem(2);
        pager.setCurrentItem(1);
        assertEquals("跳过", enter.getText().toString());
        // Height returns to WRAP_CONTENT after the pager leaves the last page.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, enter.getLayoutParams().height);
        assertSame(background, enter.getBackground());
    }
}
