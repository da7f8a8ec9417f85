/*
 * Drives ElongCloudManager with cloud commands served by StubServer. Each command is a row
 * inserted into the server's cloudInfos table; fetch() requests getCloudInfo through
 * RequestExecutor and waits for the parsed ElongCloudResponse, and disposeCloudMes applies it. One
 * test checks a plug-in switch, DNS and hybrid config, a skin download checked by md5, and that a
 * switch command already run is not applied again. The other leaves a truncated zip in the
 * download folder and expects startDownload to report failure. The managers hold static state, so
 * @Before clears it before each test.
 */
package com.velralio.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ElongAPI;
import com.velralio.cloud.download.utils.DownloadUtils;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.cloud.entity.ElongCloudResponse;
import com.velralio.cloud.homeskin.SkinManager;
import com.velralio.cloud.listener.StartDownloadListener;
import com.velralio.cloud.version.CloudVersionManager;
import com.velralio.countly.Await;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ElongCloudManagerTest {

  @Rule public StubServerRule server = new StubServerRule();

  @BeforeClass public static void pointAppAtStandIn() {
    // The started server's URL goes into the specialhouse.server.url system property once for the
    // class, before any test runs.
    System.setProperty("specialhouse.server.url", StubServer.start().url());
  }

  /** The cloud manager and its helpers are process-wide; an earlier test's app made them. */
  @Before public void freshManagers() throws Exception {
    // Only these three classes are reset; state kept anywhere else carries over between tests.
    for (Class<?> type : new Class<?>[] {ElongCloudManager.class, CloudVersionManager.class, SkinManager.class}) {
      for (java.lang.reflect.Field f : type.getDeclaredFields()) {
        int mod = f.getModifiers();
        // Only static, non-final, non-primitive fields are nulled: final fields cannot be set this
        // way and primitives cannot hold null, so both are left as they are.
        if (java.lang.reflect.Modifier.isStatic(mod) && !java.lang.reflect.Modifier.isFinal(mod) && !f.getType().isPrimitive()) {
          f.setAccessible(true);
          f.set(null, null);
        }
      }
    }
  }

  /** The cloud commands switch a plug-in off, keep the DNS and hybrid config, and download a skin. */
  @Test public void cloudCommandsAreApplied() throws Exception {
    Await.onWifi();
    Context context = RuntimeEnvironment.getApplication();
    // The skin is fetched once here into a probe file only so its md5 can be put in the skin
    // command; it must match the bytes the manager downloads.
    String skinUrl = StubServer.get().url() + "images/skin.png";
    File probe = new File(context.getCacheDir(), "probe");
    try (InputStream in = new URL(skinUrl).openStream(); FileOutputStream out = new FileOutputStream(probe)) {
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) != -1; ) {
        out.write(buf, 0, n);
      }
    }
    // The app's versionName is both the skin command's minimum and maximum app version; the other
    // three commands pass null for both.
    String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    command(11, 1, 1, "off", null, null, null);
    command(12, 20, 7, null, "{\"IPLists\":[]}", null, null);
    // Order 13 carries hybrid-v3 under bizType 15, so getHybridInfo(15) returns it while bizType 1
    // has no hybrid entry and gives null.
    command(13, 15, 8, "hybrid-v3", null, null, null);
    command(14, 0, 4, skinUrl, "2999-01-01 00:00:00", DownloadUtils.getMd5ByFile(probe), version);

    // Called after the @Before reset, so this instance is made by this test.
    ElongCloudManager manager = ElongCloudManager.getInstance(context);
    manager.disposeCloudMes(fetch());
    // The "off" command from order 11 leaves this plug-in disabled.
    assertTrue(manager.findPluginInfoByPackageName("com.velralio.android.hotel").getDisable());
    assertEquals("{\"IPLists\":[]}", manager.getDNSConfig());
    assertEquals("hybrid-v3", manager.getHybridInfo(15));
    assertNull(manager.getHybridInfo(1));
    // The skin download finishes on its own time, so this polls until isChangeSkin reports true.
    assertTrue(Await.until(() -> SkinManager.getInstance(context).isChangeSkin()));
    // The downloaded skin is kept as download/homeskin.apk, in the folder beside the plug-in path.
    assertTrue(new File(manager.getPluginPath().getParentFile(), "download/homeskin.apk").isFile());

    // An executed switch command is not run again when delivered a second time.
    server.store().table("cloudInfos").get(0).getJSONObject("actionParam").put("commandInfo", "on");
    manager.disposeCloudMes(fetch());
    assertTrue(manager.findPluginInfoByPackageName("com.velralio.android.hotel").getDisable());
  }

  /** A plug-in archive that breaks off while it is unpacked is reported as a failed download. */
  @Test public void brokenPluginArchiveIsAFailure() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    ElongCloudManager manager = ElongCloudManager.getInstance(context);
    // The download folder sits beside the plug-in path and may not exist yet, hence mkdirs.
    File download = new File(manager.getPluginPath().getParentFile(), "download");
    download.mkdirs();
    ByteArrayOutputStream zip = new ByteArrayOutputStream();
    try (ZipOutputStream out = new ZipOutputStream(zip)) {
      out.putNextEntry(new ZipEntry("plugin.apk"));
      // Seeding Random with 1 gives the same bytes every run, and random bytes barely compress, so
      // cutting the zip in half lands inside the entry's data.
      byte[] data = new byte[64 * 1024];
      new Random(1).nextBytes(data);
      out.write(data);
    }
    // An archive cut off halfway, already downloaded under the name the plug-in's url gives.
    File archive = new File(download, "broken.zip");
    try (FileOutputStream out = new FileOutputStream(archive)) {
      out.write(zip.toByteArray(), 0, zip.size() / 2);
    }
    // The md5 of the truncated file is given so the file on disk matches it and the failure comes
    // from unpacking, not from the md5 check.
    PluginInfo info = new PluginInfo();
    info.setName("com.velralio.android.broken");
    info.setUpdateUrl("http://127.0.0.1:1/broken.zip");
    info.setMd5(DownloadUtils.getMd5ByFile(archive));
    // The AtomicReference starts as null, which means not reported yet; it hands the callback's
    // result over to the polling below.
    final AtomicReference<Boolean> succeeded = new AtomicReference<>();
    manager.startDownload(new StartDownloadListener() {
      @Override public void progressChange(int progress) { }
      @Override public void onDownloadComplete(String packageName, String pluginPath, boolean isSucessed) {
        succeeded.set(isSucessed);
      }
    }, info);
    // Waits until the callback has reported at all, then asserts that it reported failure.
    assertTrue(Await.until(() -> succeeded.get() != null));
    assertFalse(succeeded.get());
  }

  /**
   * Builds one cloudInfos row: info, extend and md5 go inside actionParam, and version is used as
   * both appMinVersion and appMaxVersion.
   */
  private void command(int orderId, int bizType, int type, String info, String extend, String md5, String version) {
    JSONObject param = new JSONObject();
    param.put("commandInfo", info);
    param.put("extendParams", extend);
    param.put("md5", md5);
    JSONObject row = new JSONObject();
    row.put("orderId", orderId);
    row.put("bizType", bizType);
    row.put("commandType", type);
    row.put("appMinVersion", version);
    row.put("appMaxVersion", version);
    row.put("actionParam", param);
    server.store().insert("cloudInfos", row);
  }

  private ElongCloudResponse fetch() throws Exception {
    RequestOption option = new RequestOption();
    option.setBeanClass(ElongCloudResponse.class);
    // setUrl changes the shared getCloudInfo API entry, so later requests through it also go to
    // this server's mtools/ path.
    ElongAPI.getCloudInfo.setUrl(StubServer.get().url() + "mtools/");
    option.setHusky(ElongAPI.getCloudInfo);
    // A one-element array lets the anonymous callback hand back the response; only onTaskPost
    // fills it, so an error, cancel or timeout leaves it null and the assertion below fails.
    final ElongCloudResponse[] result = new ElongCloudResponse[1];
    RequestExecutor.executeRequest(option, new com.velralio.framework.netmid.response.IResponseCallback() {
      @Override public void onTaskPost(ElongRequest request, com.velralio.framework.netmid.response.IResponse<?> response) {
        result[0] = (ElongCloudResponse) response;
      }
      @Override public void onTaskReady(ElongRequest request) { }
      @Override public void onTaskDoing(ElongRequest request) { }
      @Override public void onTaskError(ElongRequest request, com.velralio.framework.net.error.NetFrameworkError error) { }
      @Override public void onTaskCancel(ElongRequest request) { }
      @Override public void onTaskTimeoutMessage(ElongRequest request) { }
    });
    assertTrue(Await.until(() -> result[0] != null));
    return result[0];
  }
}
