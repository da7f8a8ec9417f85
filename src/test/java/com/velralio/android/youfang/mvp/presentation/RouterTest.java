/*
 * Checks how Router.startActivity turns a link into a started activity. A PAGE_JUMP link with a
 * query picks the screen by page_name and copies query values into extras. A house-list jump also
 * saves its city as the last city. Any other non-empty link opens the ad screen with the link in
 * "url", while an empty link or an unknown page_name starts nothing.
 */
package com.velralio.android.youfang.mvp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /** A house-list jump keeps its city as the last city and opens the list for it. */
    @Test public void listJump() {
        Application app = RuntimeEnvironment.getApplication();
        // cityId and city_name in the query become the CityId and CityName extras, both as
        // strings.
        Router.startActivity(app, Router.PAGE_JUMP + "?page_name=eroomList&cityId=20202&city_name=Beijing");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("20202", intent.getStringExtra("CityId"));
        assertEquals("Beijing", intent.getStringExtra("CityName"));
        // The jump also writes the city to shared preferences as the last city.
        assertEquals("20202", CustomerUtils.getLastCityFromSP(app).CityId);
    }

    /** A house jump opens that house; any other link opens the ad page; empty or unknown links open nothing. */
    @Test public void detailAdAndNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Router.startActivity(app, Router.PAGE_JUMP + "?page_name=eroomDetail&id=1001");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The id from the query is read as a long extra "HouseId"; the default of 0 makes a
        // missing extra fail.
        assertEquals(1001L, intent.getLongExtra("HouseId", 0));

        Router.startActivity(app, "http://example.com/ad");
        intent = shadowOf(app).getNextStartedActivity();
        // The ad screen is compared by class name only, so no class from the other package has to
        // be loaded.
        assertEquals("com.velralio.android.specialhouse.activity.AdsActivity", intent.getComponent().getClassName());
        assertEquals("http://example.com/ad", intent.getStringExtra("url"));

        // getNextStartedActivity takes each intent off the queue, so null here shows that neither
        // of the two calls started anything.
        Router.startActivity(app, "");
        Router.startActivity(app, Router.PAGE_JUMP + "?page_name=other");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
