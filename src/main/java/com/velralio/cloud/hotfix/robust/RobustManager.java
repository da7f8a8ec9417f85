/*
 * Turns a cloud command into a hotfix patch, downloads it, and applies it through PatchExecutor on
 * one background thread. checkParam builds a PatchInfo from the command. checkPatchInfo gates each
 * step: the app versionName must match, and the data version must beat the stored record.
 * downLoadPatch passes a DownloadTask to PatchDownLoadManager. On a successful download, patch()
 * saves the record through PatchInfoSPImpl, clears other files from the patch directory and queues
 * the executor task. patchError for code 101 deletes the file and downloads again in error mode,
 * so completion reapplies the stored record.
 */
package com.velralio.cloud.hotfix.robust;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velralio.base.utils.LogUtil;
import com.velralio.cloud.download.work.DownloadTask;
import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.hotfix.HotfixInterface;
import com.velralio.cloud.hotfix.PatchDownLoadManager;
import com.velralio.cloud.hotfix.PatchInfoInterface;
import com.velralio.cloud.hotfix.PatchInfoSPImpl;
import com.velralio.cloud.hotfix.entity.PatchInfo;
import com.velralio.cloud.listener.DownloadMiddleListener;
import com.velralio.monitor.modules.crash.CrashClient;
import com.meituan.robust.PatchExecutor;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class RobustManager implements HotfixInterface {

    /**
     * A single worker thread, so queued patch tasks run one after another in the order they are
     * submitted.
     */
    private ExecutorService service;
    /**
     * Filled on the first getAppVersion call and reused for every later version check.
     */
    private PackageInfo packageInfo;
    private static final String TAG = "RobustManager";

    public RobustManager() {
        service = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void checkParam(Context context, CloudInfo info) {
        LogUtil.i(TAG, "checkParam run");
        // A missing context, info or action param skips the command without any report.
        if (context != null && info != null && info.getActionParam() != null) {
            try {
                // extendParams must be a JSON object string carrying an "md5" key; otherwise
                // parsing or getString throws and the catch below reports it.
                JSONObject dataJson = new JSONObject(info.getActionParam().getExtendParams());
                PatchInfo patchInfo = new PatchInfo();
                // The archive MD5 also serves as the file name, which deleteOtherFile uses to keep
                // only this patch in the directory.
                patchInfo.setName(info.getActionParam().getMd5());
                patchInfo.setZipMd5(info.getActionParam().getMd5());

                patchInfo.setMd5(dataJson.getString("md5"));
                patchInfo.setUrl(info.getActionParam().getCommandInfo());
                patchInfo.setAppVersion(info.getAppMaxVersion());
                patchInfo.setVersion(info.getActionParam().getDataVersion());

                // Patches live under the app's files directory in "robust". Type 1 is the same key
                // getLocalPatchInfo reads back.
                patchInfo.setPath(context.getFilesDir().getAbsolutePath() + File.separator + "robust");
                patchInfo.setType(1);
                patchInfo.setId(info.getOrderId());
                LogUtil.i(TAG, "checkParam info : " + patchInfo.toString());
                // Passing true also requires the incoming data version to exceed the stored one,
                // so a resent, already applied version is ignored.
                if (checkPatchInfo(context, patchInfo,
                        true)) {
                    downLoadPatch(context, patchInfo);
                }
            } catch (Exception e) {
                // Any failure, JSON parsing included, is reported with the order id in the tag
                // instead of being thrown.
                CrashClient.handleException("robust" + info.getOrderId(), e);
            }

        }
    }

    @Override
    public void getNetPatchInfo(Context context) {
        new PatchInfo();
    }

    @Override
    public PatchInfo getLocalPatchInfo(Context context) {
        // Reads the stored record for type 1, the type checkParam assigns.
        PatchInfoInterface spImpl = new PatchInfoSPImpl(context);
        return spImpl.getPatchInfo(1);
    }

    @Override
    public boolean updatePatchInfo(Context context, PatchInfo info) {
        boolean isUpdate = false;
        // Writes the record only when the app version matches and the data version is newer than
        // the stored one (or nothing is stored yet).
        if (checkPatchInfo(context, info,
                true)) {
            PatchInfoInterface spImpl = new PatchInfoSPImpl(context);
            isUpdate = spImpl.updatePatchInfo(info);
        }
        return isUpdate;
    }

    @Override
    public boolean downLoadPatch(Context context, PatchInfo info) {
        // Normal download mode, so completion applies this same info rather than the stored
        // record.
        return downLoadPatch(context, info, false);
    }

    private boolean downLoadPatch(final Context context, final PatchInfo patchInfo, final boolean isPatchError) {
        if (patchInfo != null) {
            LogUtil.i(TAG, "downLoadPatch info : " + patchInfo.toString());
        }

        patchInfo.setLogName("robust");
        DownloadTask downloadTask = new DownloadTask(context, patchInfo, new DownloadMiddleListener() {

            @Override
            public void progressChange(int percentage) {

            }

            @Override
            public void onDownloadComplete(String filePath, String packageName, boolean isSuccess) {
                // A failed download does nothing here; there is no retry.
                if (isSuccess) {
                    // after a patch error, re-apply whatever is stored locally
                    if (isPatchError) {
                        patch(context, null);
                    } else {
                        patch(context, patchInfo);
                    }

                }
            }
        });

        // Returns what the download manager reports for accepting the task; the patch itself is
        // applied later in the listener.
        return PatchDownLoadManager.newInstance().downLoadPatch(downloadTask);
    }

    @Override
    public synchronized void patch(Context context, PatchInfo info) {
        if (info == null) {
            LogUtil.i(TAG, "run patch with null");
            PatchInfo localInfo = getLocalPatchInfo(context);
            // The stored record is reapplied if it was saved for the current app versionName; its
            // data version is not compared, since it would equal itself.
            if (checkPatchInfo(context, localInfo)) {
                addPatchTask(context, localInfo);
            }
        } else {
            LogUtil.i(TAG, "run patch with info : " + info.toString());
            // A false result (version mismatch or not newer than stored) skips both cleanup and
            // patching.
            if (updatePatchInfo(context, info)) {
                // Cleanup runs only after the record is saved, so the directory keeps just the
                // file the saved record names.
                deleteOtherFile(info);
                addPatchTask(context, info);
            }
        }
    }

    private void deleteOtherFile(PatchInfo info) {
        try {
            // Keeps only the entry whose name equals info's name and deletes every other entry in
            // the patch directory.
            File dir = new File(info.getPath());
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File f : files) {
                    if (!f.getName().equals(info.getName()))
                        f.delete();
                }
            }
        } catch (Exception e) {
            // Wraps the error so the report carries the patch description.
            Exception print = new Exception(info.toString(), e);
            CrashClient.handleException("robust" + info.getId(), print);
        }

    }

    private void addPatchTask(Context context, PatchInfo info) {
        LogUtil.i(TAG, "addPatchTask with : " + info.toString());
        // The executor task is built from this info and reports through PatchCallBack; it is
        // queued on the single-thread service instead of being started directly.
        Thread thread = new PatchExecutor(context, new PatchManipulateImp(context, info),
                new PatchCallBack(context, info)
        );
        thread.setDaemon(true);
        service.submit(thread);
    }

    private boolean checkPatchInfo(Context context, PatchInfo info) {
        return checkPatchInfo(context, info, false);
    }

    /**
     * Example: with app versionName 8.1.0 and info for 8.1.0 at data version 5, a stored version 4
     * gives true and a stored version 5 gives false. With no stored record, or with
     * compareDataVersion false, a matching app version alone gives true.
     */
    private boolean checkPatchInfo(Context context, PatchInfo info, boolean compareDataVersion) {
        if (context != null && info != null) {
            String version = null;
            try {
                version = getAppVersion(context);
            } catch (Exception e) {
                // Failure to read the package info counts as a failed check.
                return false;
            }
            if (version.equals(info.getAppVersion())) {
                if (compareDataVersion) {
                    PatchInfo localInfo = getLocalPatchInfo(context);
                    if (localInfo != null) {
                        if (info.getVersion() <= localInfo.getVersion()) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
                return true;

            }
        }
        return false;
    }

    @Override
    public void patchError(final Context context, final PatchInfo patchInfo, int errorCode, String msg) {
        LogUtil.i(TAG, "patchError type : " + errorCode);
        // Only code 101 is acted on; other codes are just logged.
        switch (errorCode) {
            case 101:
                try {
                    // Removes the downloaded file so that a fresh download replaces it.
                    File file = new File(patchInfo.getPath() + File.separator + patchInfo.getName());
                    file.delete();
                } catch (Exception e) {
                    Exception print = new Exception(patchInfo.toString(), e);
                    CrashClient.handleException("robust" + patchInfo.getId(), print);
                }

                // Only the app version is checked, so the same data version may be fetched again.
                // isPatchError true makes completion call patch(null), which reapplies the stored
                // record.
                if (checkPatchInfo(context, patchInfo)) {
                    downLoadPatch(context, patchInfo, true);
                }
                break;
        }


    }

    private String getAppVersion(Context context) throws Exception {
        // Looked up once from the application context, then cached.
        if (packageInfo == null) {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            packageInfo = pm.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
        }
        return packageInfo.versionName;
    }
}
