/*
 * Drives UpdateControl to download a file from the test server, then checks that it starts the
 * package installer. The loop pumps the main looper and polls the application's started
 * activities. It stops when an intent appears or after about five seconds of sleep. The test then
 * checks the intent's action, MIME type and data path, and that the cached file is not empty.
 */
package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class UpdateControlTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The new version is downloaded into the cache and handed to the installer. */
    @Test public void downloadedPackageGoesToInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The URL points at a served image under images/, and the body only has to be non-empty;
        // the 2 is passed through unchanged.
        UpdateControl.getInstance(app).start(server.server().url() + "images/update.png", 2);
        Intent install = null;
        for (int i = 0; i < 200 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
            // getNextStartedActivity removes one intent per call, so the first started activity
            // found is the one checked.
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("/elong.apk"));
        // Reads the file from the cache directory directly, confirming that bytes were written
        // there and not only that an intent was sent.
        assertTrue(new File(app.getCacheDir(), "elong.apk").length() > 0);
    }
}
