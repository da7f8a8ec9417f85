/*
 * Checks how ExtRouteCenter.applyURL turns links into started activities: a route registered at
 * run time, a route from the app's RouteConfig table, and a WeChat pay link. For the two routes,
 * the encoded part after jump.app/ is decoded into a route path plus a value after "?". That value
 * reaches the started intent as JSON under ELONG_ROUTE_PARAMS. The pay link is started from the
 * application context with the link itself as data, once com.tencent.mm is installed in
 * Robolectric's package manager.
 */
package com.velralio.common.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.auth.LoginActivity;

import com.velralio.common.route.interfaces.IRoute;
import com.velralio.common.route.interfaces.IRouteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RouteCenterTest {

    @Test public void routeUrlOpensItsScreenWithParams() {
        // The route minsu/detail is registered with no package name, and its action is the splash
        // activity's class name, which the started intent's component must carry.
        ExtRouteCenter.registerAppRoute(new IRoute() {
            public String getRoute() { return "minsu/detail"; }
            public String getAbName() { return null; }
            public String getAbKey() { return null; }
            public IRouteConfig getConfig() {
                return new IRouteConfig() {
                    public String getPackageName() { return null; }
                    public String getAction() { return "com.velralio.android.specialhouse.activity.SplashActivity"; }
                    // Values from the link are paired with these keys in order.
                    public String[] getKeys() { return new String[]{"HouseId", "CityId"}; }
                    public Map<String, String> getKeyMap() { return null; }
                };
            }
        });
        // A plain Activity is enough as the caller; the started intent is read from its shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // "%2F" and "%3F" decode to "/" and "?", giving minsu/detail?1001.
        ExtRouteCenter.applyURL(activity, "elong://jump.app/minsu%2Fdetail%3F1001");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velralio.android.specialhouse.activity.SplashActivity", started.getComponent().getClassName());
        // Only HouseId appears: the link has one value for two keys, so CityId gets none.
        assertEquals("{\"HouseId\":\"1001\"}", started.getStringExtra(ExtRouteCenter.ELONG_ROUTE_PARAMS));
    }

    /** A link to a route of the app's route table (its route path) opens that screen with the link's parameter. */
    @Test
    public void routeTableLinkOpensItsScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Uri.encode escapes the route path and its "?", so path and value stay a single part
        // after jump.app/; this link uses the app scheme where the first uses elong.
        ExtRouteCenter.applyURL(activity, "app://jump.app/" + Uri.encode(RouteConfig.LoginActivity.getRoutePath() + "?13800000000"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The single value arrives named routeKey0 for this route.
        assertEquals("{\"routeKey0\":\"13800000000\"}", started.getStringExtra(ExtRouteCenter.ELONG_ROUTE_PARAMS));
    }

    /** With WeChat installed, a WeChat pay link opens WeChat with that link. */
    @Test
    public void payLinkOpensInstalledWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm lets the app find WeChat under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ExtRouteCenter.applyURL(activity, "weixin://wap/pay?prepayid=wx1");

        // Read from the application's shadow, not the activity's, because this intent is started
        // through the application context.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The data must be the link exactly as given, prepayid included.
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=wx1"), started.getData());
    }
}
