package com.velralio.android.youfang.mvp.presentation.housepublish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.entity.housepublish.CityItem;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HousePublishAreaListItem;
import com.velralio.android.youfang.mvp.presentation.housepublish.location.LocationActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.selectarea.HousePublishAreaActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.selectcity.SelectCityActivity;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.framework.netmid.NetStart;

import java.time.Duration;

import stubserver.StubServer;

/** The seeded landlord (Uid 1) logged in, and waits for the backend stand-in's answers. */
public class Landlord {

    public static void login() {
        NetStart.start();
        armClicks();
        Account.getInstance().logout();
        LoginRegisterResp resp = new LoginRegisterResp();
        resp.Uid = "1";
        resp.AccessToken = "landlord-token";
        resp.IdentityPass = "Y";
        Account.getInstance().saveAccountInfo(resp);
        Account.getInstance().setCurrentIsCustomer(false);
    }

    /**
     * ButterKnife's click debounce is static and re-armed by a main-looper post that an earlier
     * test may have left unrun.
     */
    public static void armClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the backend stand-in has had no new request for about a second
     * (at least about two seconds in all, at most about ten, so a loaded machine still gets its answers).
     */
    public static void settle() throws InterruptedException {
        int seen = -1;
        for (int i = 0, quiet = 0; i < 55 && (i < 12 || quiet < 6 || !NetStart.quiet()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(80);
            StubServer server = StubServer.get();
            int requests = server == null ? 0 : server.store().rows("requests").size();
            quiet = requests == seen ? quiet + 1 : 0;
            seen = requests;
        }
    }

    /** A tap, then the main looper runs (ButterKnife ignores a second tap until it has). */
    public static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, started as the app starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks the house's city and area on the location screen, from the city and area lists. */
    public static void pickPlace(LocationActivity location, String city, String area) throws InterruptedException {
        tap(location.findViewById(R.id.house_location_city));
        Intent pickCity = shadowOf(location).peekNextStartedActivity();
        SelectCityActivity cities = next(location, SelectCityActivity.class);
        settle();
        ListView cityList = cities.olvCity;
        int row = 0;
        while (!city.equals(((CityItem) cityList.getAdapter().getItem(row)).CityName)) {
            row++;
        }
        cityList.getAdapter().getView(row, null, cityList).performClick();
        Intent pickArea = shadowOf(cities).peekNextStartedActivity();
        HousePublishAreaActivity areas = next(cities, HousePublishAreaActivity.class);
        settle();
        ListView areaList = areas.lvArea;
        row = 0;
        while (!area.equals(((HousePublishAreaListItem) areaList.getAdapter().getItem(row)).DataName)) {
            row++;
        }
        areaList.getAdapter().getView(row, null, areaList).findViewById(R.id.ctv_area_name).performClick();
        if (!areas.isFinishing()) {
            throw new AssertionError("the area list stays open");
        }
        shadowOf(cities).receiveResult(pickArea, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        if (!cities.isFinishing()) {
            throw new AssertionError("the city list stays open");
        }
        shadowOf(location).receiveResult(pickCity, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
    }
}
