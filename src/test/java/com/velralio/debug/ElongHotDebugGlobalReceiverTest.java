/*
 * Checks the debug broadcast receiver's hot-debug flow on the real file system. It lays down an
 * installed plug-in directory and a zipped debug package, sends the two command broadcasts in
 * order, then waits until the package is unpacked into a new plug-in directory. By then the old
 * directory and the package file must both be gone.
 */
package com.velralio.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.dp.android.elong.crash.constants.IConfig;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.countly.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ElongHotDebugGlobalReceiverTest {

  /**
   * DEBUG_ON is a static flag, so it is cleared after each test to keep later tests out of debug
   * mode.
   */
  @After public void debugOff() {
    IConfig.DEBUG_ON = false;
  }

  /** In debug mode, "setpath" then "hotdebug" replaces the installed plug-in with the debug package. */
  @Test public void hotDebugReplacesPlugin() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File plugins = ElongCloudManager.getInstance(context).getPluginPath();
    File old = new File(plugins, "com.velralio.android.home_1");
    // mkdirs makes old.txt a directory; it only gives the old plug-in directory content that must
    // be deleted.
    assertTrue(new File(old, "old.txt").mkdirs());
    File debug = new File(context.getCacheDir(), "com.velralio.android.home_2.res");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(debug))) {
      out.putNextEntry(new ZipEntry("res.txt"));
      out.write(1);
      out.closeEntry();
    }
    // Debug mode is switched on only after the files exist and just before the commands are sent.
    IConfig.DEBUG_ON = true;
    send(context, new Intent().putExtra("cmd", "setpath").putExtra("path", debug.getAbsolutePath()));
    send(context, new Intent().putExtra("cmd", "hotdebug"));
    // The receiver's work finishes after the broadcasts return, so the test polls for up to 150
    // rounds.
    assertTrue(Await.until(() -> new File(plugins, "com.velralio.android.home_2/res.txt").isFile()));
    assertFalse(old.exists());
    assertFalse(debug.exists());
  }

  private static void send(Context context, Intent intent) throws Exception {
    // setClass makes the broadcast explicit, so only this receiver gets it.
    intent.setClass(context, ElongHotDebugGlobalReceiver.class);
    context.sendBroadcast(intent);
  }
}
