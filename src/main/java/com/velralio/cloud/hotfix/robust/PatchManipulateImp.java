/*
 * Adapts one PatchInfo to the Robust PatchManipulate hooks. fetchPatchList turns the info into a
 * single Patch whose local path is the info's directory plus its name. ensurePatchExist checks
 * that the names match and that the file's MD5 equals the expected one, and reports any failure
 * through HotFixManager.patchError. verifyPatch copies the file into the app cache and records the
 * copy as the patch's temp path.
 */
package com.velralio.cloud.hotfix.robust;

import android.content.Context;

import com.velralio.cloud.download.utils.DownloadUtils;
import com.velralio.cloud.hotfix.HotFixManager;
import com.velralio.cloud.hotfix.entity.PatchInfo;
import com.velralio.monitor.modules.crash.CrashClient;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implement of patch file manipulation
 */
public class PatchManipulateImp extends PatchManipulate {

    private final PatchInfo mPatchInfo;

    private final Context mContext;

    /**
     * Class name set on every patch as its patches-info implementation.
     */
    private static final String CLASSFULLNAME = "com.velralio.robust.patch.PatchesInfoImpl";

    /**
     * 初始化工作 给mPatchInfo赋值
     *
     * @param context
     * @param patchInfo
     */
    public PatchManipulateImp(Context context, PatchInfo patchInfo) {
        mPatchInfo = patchInfo;
        mContext = context;
    }

    @Override
    protected List<Patch> fetchPatchList(Context context) {
        Patch patch = new Patch();
        // 要使用PatchInfo中的name作为文件名称
        patch.setName(mPatchInfo.getName());
        // mPatchInfo must be non-null here; a path of /data/p and a name of fix.jar give
        // /data/p/fix.jar.
        patch.setLocalPath(mPatchInfo.getPath() + File.separator + mPatchInfo.getName());
        patch.setMd5(mPatchInfo.getMd5());
        patch.setUrl(mPatchInfo.getUrl());
        patch.setPatchesInfoImplClassFullName(CLASSFULLNAME);

        List<Patch> patches = new ArrayList<Patch>();
        patches.add(patch);
        return patches;
    }

    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        boolean isEncrypted = mPatchInfo.isEncrypted();
        if (isEncrypted) {
        }
        // Example: the name fix.jar gives <cacheDir>/robust/fix.jar; only the source path has .jar
        // stripped, in copy.
        String chachPath = context.getCacheDir() + File.separator + RobustConstants.PATCH_DIR + File.separator + patch.getName();
        patch.setTempPath(chachPath);
        try {
            // Returns true only after the copy completes; any failure, including a missing source,
            // becomes a RuntimeException that names the temp path.
            copy(patch.getLocalPath(), patch.getTempPath());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("copy source patch to local patch error, no patch execute in path " + patch.getTempPath());
        }
    }

    public void copy(String srcPath, String dstPath) throws IOException {
        // Removes the last .jar and everything after it, unless it sits at index 0; for example,
        // /p/fix.jar becomes /p/fix, which is the file actually read.
        String filePathSrc = srcPath.lastIndexOf(".jar") > 0 ? srcPath.substring(0, srcPath.lastIndexOf(".jar")) : srcPath;
        File src = new File(filePathSrc);
        if (!src.exists()) {
            throw new RuntimeException("source patch does not exist ");
        }
        File dst = new File(dstPath);
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(src);
        try {
            // An error inside the copy loop passes through both catch blocks, and each one reports
            // it to CrashClient before rethrowing; the output is closed before the input.
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, and only len bytes of the 1 KB buffer are
                // written on each pass.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } catch (Exception e) {
                if (mPatchInfo != null) {
                    CrashClient.handleException(RobustConstants.LOGNAME + mPatchInfo.getId(), new Exception(mPatchInfo.toString(), e));
                }
                throw e;
            } finally {
                out.close();
            }

        } catch (Exception e) {
            if (mPatchInfo != null) {
                CrashClient.handleException(RobustConstants.LOGNAME + mPatchInfo.getId(), new Exception(mPatchInfo.toString(), e));
            }
            throw e;
        } finally {
            in.close();
        }
    }

    @Override
    protected boolean ensurePatchExist(Patch patch) {
        boolean result = false;
        int errorType = 0;
        String errorLog = "";
        try {
            // A name mismatch counts as INFOERROR; a wrong MD5 or any exception during the check
            // counts as FILEERROR. The path has .jar stripped, as in copy.
            if (patch.getName().equals(mPatchInfo.getName())) {
                String path = patch.getLocalPath();
                if (path.lastIndexOf(".jar") > 0) {
                    path = path.substring(0, path.lastIndexOf(".jar"));
                }
                File file = new File(path);
                // The MD5 comparison ignores case, so uppercase and lowercase hex digests match.
                if (DownloadUtils.getMd5ByFile(file).equalsIgnoreCase(patch.getMd5())) {
                    result = true;
                } else {
                    errorType = RobustConstants.ERROR_PATCH_FILEERROR;
                }
            } else {
                errorType = RobustConstants.ERROR_PATCH_INFOERROR;
            }
        } catch (Exception e) {
            errorType = RobustConstants.ERROR_PATCH_FILEERROR;
            if (mPatchInfo != null) {
                CrashClient.handleException(RobustConstants.LOGNAME + mPatchInfo.getId(), new Exception(mPatchInfo.toString(), e));
            }
        }

        // Every failure path ends in patchError with its chosen type before false is returned.
        if (!result) {
            HotFixManager.getInstance().patchError(mContext, mPatchInfo, errorType, errorLog);
        }
        return result;
    }
}
