/*
 * Exercises the plug-in platform end to end: an APK is copied into an app-private "plugins/demo"
 * folder, EPluginLoadPlatform.doHire loads it from that folder, and doFire unloads it again. The
 * worker that doHire returns is found again through getWorker, keyed by the package name read from
 * its plug-in item.
 */
package com.velralio.mobile.plugin.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.velralio.mobile.plugin.app.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class PluginLoadTest {

    /** A package put in a plug-in folder is loaded under its package name, and unloaded again. */
    @Test public void pluginIsLoadedFromItsFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app initializer has to run before the platform is used.
        AppInitializer.getInstance().init(app);
        Properties config = new Properties();
        // The android_resource_apk entry of this classpath properties file names an existing APK,
        // and the test loads that APK as its plug-in.
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        File dir = new File(app.getFilesDir(), "plugins/demo");
        dir.mkdirs();
        // REPLACE_EXISTING means a leftover copy from an earlier run does not make the copy throw.
        Files.copy(Paths.get(config.getProperty("android_resource_apk")), new File(dir, "demo.apk").toPath(),
                StandardCopyOption.REPLACE_EXISTING);

        EPluginLoadPlatform platform = EPluginLoadPlatform.getInstance();
        EPluginLoadPlatform.EPluginPlatformWorker worker = platform.doHire(dir.getPath());
        assertNotNull(worker);
        String name = worker.getPluginItem().getPackageInfo().packageName;
        assertEquals(worker, platform.getWorker(name));
        // Exactly one plug-in may be registered, so a second doHire of the same folder would show
        // up here.
        assertEquals(1, platform.getPlugins().size());

        platform.doFire(name);
        // After doFire, a lookup by the same package name must find nothing.
        assertNull(platform.getWorker(name));
    }
}
