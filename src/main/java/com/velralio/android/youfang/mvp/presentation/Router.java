/*
 * Turns a link into an Intent and starts it. Page-jump links are split into query parameters and
 * mapped by getPageIntent. Every other link goes to the ad activity, named by its component.
 * Starting from a non-Activity context adds FLAG_ACTIVITY_NEW_TASK. Two helpers pair a start or a
 * finish with the app's slide animations.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;

import java.util.Map;

/**
 * Opens the screen a link names. A page-jump link (the same one the ad pages use,
 * "…/page_jump/jump?page_name=…") opens the house list ("eroomList", cityId, city_name) or a house
 * ("eroomDetail", id); any other link opens in the ad page. An empty link opens nothing.
 */
public class Router {

    /**
     * Matched as a prefix only; the query after it is read by YouFangUtils.parseUrlRequest.
     */
    static final String PAGE_JUMP = "eroomh5://eroom.velralio.com/page_jump/jump";

    public static void startActivity(Context context, String url) {
        startActivity(context, url, null);
    }

    public static void startActivity(Context context, String url, AdImageInfo adImageInfo) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        if (url.startsWith(PAGE_JUMP)) {
            // An unknown page name or a bad house id gives null, and then nothing starts.
            intent = getPageIntent(context, YouFangUtils.parseUrlRequest(url));
            if (intent == null) {
                return;
            }
        } else {
            intent = new Intent();
            // The activity is named by a class string, so the compiler cannot check that it
            // exists.
            intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity.AdsActivity"));
            intent.putExtra("url", url);
            if (adImageInfo != null) {
                // Ad info is added only when given; the two-argument overload passes null.
                intent.putExtra("AdImageInfo", adImageInfo);
            }
        }
        // A context that is not an Activity, such as the application, needs a new task to start an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent getPageIntent(Context context, Map<String, String> params) {
        String pageName = params.get("page_name");
        if ("eroomList".equals(pageName)) {
            String cityId = params.get("cityId");
            String cityName = params.get("city_name");
            Intent intent = new Intent(context, ProductListActivity.class);
            // The city is saved as the last city and passed on only when both id and name are
            // present; if either is missing, the list still opens, without the city extras.
            if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(cityName)) {
                CustomerUtils.saveLastCityToSP(context, new CachedCity(cityId, cityName));
                intent.putExtra("CityId", cityId);
                intent.putExtra("CityName", cityName);
            }
            return intent;
        } else if ("eroomDetail".equals(pageName) && !TextUtils.isEmpty(params.get("id"))) {
            long houseId;
            try {
                // For example, id=123 opens house 123, while id=abc fails to parse and returns
                // null, so nothing opens.
                houseId = Long.parseLong(params.get("id"));
            } catch (NumberFormatException e) {
                return null;
            }
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("HouseId", houseId);
            return intent;
        }
        return null;
    }

    public static void startActivitySlideUpIn(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // An exit animation of 0 leaves the screen underneath still while the new one slides up.
        activity.overridePendingTransition(R.anim.slide_up_in, 0);
    }

    public static void finishPushRightOut(Activity activity) {
        activity.finish();
        // An enter animation of 0 leaves the revealed screen still while this one pushes out to
        // the right.
        activity.overridePendingTransition(0, R.anim.push_right_out);
    }
}
