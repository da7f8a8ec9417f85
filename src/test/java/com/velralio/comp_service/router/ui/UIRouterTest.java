/*
 * Tests the UI router and the push transit screen under Robolectric, reading each launch from the
 * shadow of the activity that started it. The router test checks that one route starts exactly one
 * activity and another starts none. The transit test builds the transit screen with a push intent
 * and inspects the single intent it starts during create.
 */
package com.velralio.comp_service.router.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dp.android.elong.RouteConfig;
import com.velralio.activity.others.PluginTransitCenterActivity;
import com.velralio.activity.others.VRWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UIRouterTest {

    /** A route of this app opens its screen; a route of a component the app lacks opens nothing. */
    @Test public void routeOpensDeclaredScreenOnly() {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        // openUri reports whether the route resolved; true here means an intent was handed to
        // startActivity on from.
        assertTrue(UIRouter.getInstance().openUri(from,
                RouteConfig.GeTuiJumpToHotelOrderDetailsActivity.getRoutePath()));
        assertEquals("com.velralio.activity.myelong.GeTuiJumpToHotelOrderDetailsActivity",
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedActivity removes the intent it returns, so the null check below also
        // proves that the earlier assertion consumed the only launch and this route started
        // nothing.
        assertFalse(UIRouter.getInstance().openUri(from, RouteConfig.MyElongActivity.getRoutePath()));
        assertEquals(null, shadowOf(from).getNextStartedActivity());
    }

    /** A push jump through the transit screen opens the named screen with the push's extras. */
    @Test public void transitOpensNamedScreenWithExtras() {
        Intent push = new Intent()
                .putExtra("package", "com.velralio.activity.others")
                .putExtra("action", "VRWebViewActivity")
                .putExtra("url", "http://127.0.0.1/vr.html");
        PluginTransitCenterActivity transit = Robolectric
                .buildActivity(PluginTransitCenterActivity.class, push).create().get();
        Intent next = shadowOf(transit).getNextStartedActivity();
        assertEquals(VRWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/vr.html", next.getStringExtra("url"));
        // The target must get payload extras such as url but not the routing key package that
        // named it.
        assertFalse(next.hasExtra("package"));
        // The transit screen must finish itself within the same create call that forwarded the
        // push.
        assertTrue(transit.isFinishing());
    }
}
