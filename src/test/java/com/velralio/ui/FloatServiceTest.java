/*
 * Checks that the host home screen starts FloatService, and that the service shows one text view
 * naming the server over the screens until it is destroyed. The service intent is taken from the
 * home's queue of started services and replayed through Robolectric's service controller. The
 * labels are read from the views the shadow window manager holds.
 */
package com.velralio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velralio.activity.others.TabHomeActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class FloatServiceTest {

    @Rule public StubServerRule server = new StubServerRule();

    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The host home, in the debug mode the app runs in here, starts the floating window: it names the server over the screens until the service stops. */
    @Test public void homeStartsFloatingWindowNamingTheServer() {
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        Intent started = shadowOf(home).getNextStartedService();
        // The home may start other services too; the loop pops intents until it finds FloatService
        // or the queue runs out.
        while (started != null && !FloatService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(home).getNextStartedService();
        }
        assertTrue("the home started no floating window", started != null);

        ServiceController<FloatService> service = Robolectric.buildService(FloatService.class, started)
                .create().startCommand(0, 1);
        WindowManager windows = (WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE);
        // Only TextView views are collected, so exactly one label, DEBUG plus the server's base
        // URL, must be present.
        assertEquals("[DEBUG " + server.server().url() + "]", labels(windows).toString());

        // Destroying the service must remove its view, leaving no labels.
        service.destroy();
        assertEquals("[]", labels(windows).toString());
    }

    private static List<String> labels(WindowManager windows) {
        List<String> labels = new ArrayList<String>();
        // Shadow.extract returns the shadow window manager, which holds the views added and not
        // yet removed.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof TextView) {
                labels.add(((TextView) view).getText().toString());
            }
        }
        return labels;
    }
}
