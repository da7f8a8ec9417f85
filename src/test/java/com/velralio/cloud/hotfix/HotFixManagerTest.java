/*
 * Builds a zip holding patch.jar and stores it in the manager's download folder, named by the
 * zip's own md5. It then passes disposeCloudMes a single command of type 2, with the zip md5 in
 * its md5 field and the jar md5 in extendParams. The test waits for the patch to appear under
 * cache/robust, then checks the copy under files/robust; both copies are named by the zip md5.
 */
package com.velralio.cloud.hotfix;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.velralio.cloud.ElongCloudManager;
import com.velralio.cloud.download.utils.DownloadUtils;
import com.velralio.cloud.entity.ActionParam;
import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.entity.ElongCloudResponse;
import com.velralio.countly.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HotFixManagerTest {

  /** A patch command unpacks the (already downloaded) patch, checks it, stores it and hands it to Robust. */
  @Test public void patchCommandPreparesPatch() throws Exception {
    // Called before the manager is used, as in the cloud manager test.
    Await.onWifi();
    Context context = RuntimeEnvironment.getApplication();
    // The jar is written on its own, with the same bytes as the zip entry, only so its md5 can go
    // into extendParams.
    File patch = new File(context.getCacheDir(), "patch.jar");
    try (FileOutputStream out = new FileOutputStream(patch)) {
      out.write("patch classes".getBytes("UTF-8"));
    }
    File zip = new File(context.getCacheDir(), "patch.zip");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      out.putNextEntry(new ZipEntry("patch.jar"));
      out.write("patch classes".getBytes("UTF-8"));
      out.closeEntry();
    }
    // The zip md5 serves both as the command's md5 and as the file name the patch is stored under.
    String zipMd5 = DownloadUtils.getMd5ByFile(zip);
    ElongCloudManager manager = ElongCloudManager.getInstance(context);
    // The manager keeps the context it was made with; its files are where the patch goes.
    File files = manager.getPluginPath().getParentFile();
    File download = new File(files, "download");
    download.mkdirs();
    // The zip is placed under its md5 as name, as a patch that has already been downloaded; the
    // check fails if the rename does not succeed.
    assertTrue(zip.renameTo(new File(download, zipMd5)));

    manager.disposeCloudMes(command(zipMd5, DownloadUtils.getMd5ByFile(patch)));
    // Unpacked and checked into files/robust, then copied by Robust for loading.
    assertTrue(Await.until(() -> new File(files.getParentFile(), "cache/robust/" + zipMd5).isFile()));
    assertTrue(new File(files, "robust/" + zipMd5).isFile());
  }

  private static ElongCloudResponse command(String zipMd5, String patchMd5) {
    ActionParam param = new ActionParam();
    // The command's URL is never fetched in this test; the zip is already in the download folder.
    param.setCommandInfo("http://127.0.0.1:1/patch.zip");
    param.setMd5(zipMd5);
    param.setDataVersion(3);
    // extendParams is a JSON object whose md5 is that of the unpacked jar, the value the unpacked
    // patch is checked against.
    param.setExtendParams("{\"md5\":\"" + patchMd5 + "\"}");
    CloudInfo info = new CloudInfo();
    info.setOrderId(21);
    info.setCommandType(2);
    info.setAppMaxVersion("1.0");
    info.setActionParam(param);
    ElongCloudResponse response = new ElongCloudResponse();
    // A one-item list holds the patch command, so the manager applies just that order.
    response.setCloudInfos(Collections.singletonList(info));
    return response;
  }
}
