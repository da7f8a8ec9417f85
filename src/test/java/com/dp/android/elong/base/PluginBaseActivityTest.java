/*
 * Checks, under Robolectric, that recreating an activity removes the old instance from the static
 * list kept by Utils and adds the new one. The list is read by reflection from the private static
 * field s_activities, so renaming that field breaks the test. LoginActivity and CitySelectActivity
 * are exercised in turn; the test's comment says they sit on different base screens.
 */
package com.dp.android.elong.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dp.android.elong.Utils;
import com.velralio.activity.exrate.CitySelectActivity;
import com.velralio.android.auth.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PluginBaseActivityTest {

    static {
        // The static initializer starts the test server when the class loads, before any test
        // runs; this class has no per-test server rule.
        StubServer.start();
    }

    @SuppressWarnings("unchecked")
    private static List<Activity> stack() throws Exception {
        Field field = Utils.class.getDeclaredField("s_activities");
        field.setAccessible(true);
        // get(null) works only because the field is static, and the cast to List<Activity> is
        // unchecked.
        return (List<Activity>) field.get(null);
    }

    /** A screen recreated on rotation, on either base screen, leaves only its new instance on the activity stack. */
    @Test public void rotationLeavesOnlyTheNewScreen() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity before = controller.get();
        // recreate runs the full destroy-and-create cycle, which is the point where the old
        // instance must drop out of the list.
        controller.recreate();
        assertFalse(stack().contains(before));
        assertTrue(stack().contains(controller.get()));
        ActivityController<CitySelectActivity> city = Robolectric.buildActivity(CitySelectActivity.class).setup();
        CitySelectActivity cityBefore = city.get();
        city.recreate();
        assertFalse(stack().contains(cityBefore));
        assertTrue(stack().contains(city.get()));
    }
}
