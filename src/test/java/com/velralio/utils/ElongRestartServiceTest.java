/*
 * Checks under Robolectric that ElongRestartService, once started, asks to be kept alive, opens
 * TabHomeActivity as a new task and is stopped only after that activity has been set up.
 * StubServer.start() runs once for the class, before JUnit applies the per-test StubServerRule.
 */
package com.velralio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.velralio.activity.others.TabHomeActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ElongRestartServiceTest {

    @Rule public StubServerRule server = new StubServerRule();

    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** Asked to bring the app back, the service opens the host home, which stops it once it runs. */
    @Test public void restartOpensHomeThatStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent restart = new Intent(app, ElongRestartService.class);
        // create() only runs onCreate, so onStartCommand is called by hand, here with no flags and
        // start id 1.
        int kept = Robolectric.buildService(ElongRestartService.class, restart).create().get()
                .onStartCommand(restart, 0, 1);
        assertEquals(Service.START_STICKY, kept);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TabHomeActivity.class.getName(), opened.getComponent().getClassName());
        // The activity is started from a service, not an activity, so it must ask for a new task.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // No stop is recorded yet, which shows that opening the home screen alone does not stop
        // the service.
        assertNull(shadowOf(app).getNextStoppedService());
        // setup() runs the activity through create, start and resume, and the stop of the service
        // is expected to come from there.
        Robolectric.buildActivity(TabHomeActivity.class, opened).setup();
        assertEquals(ElongRestartService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
