/*
 * Receives the Robust patch callbacks for one PatchInfo and reports their outcomes. A logNotify or
 * exceptionNotify call marks the run as failed and sends the error to CrashClient, keyed by the
 * log prefix plus the patch id. onPatchApplied records the applied patch version only when
 * application succeeded and no such notification came before it; a failed application is reported
 * through BundleUpdateClient. The list and single fetch callbacks do nothing.
 */
package com.velralio.cloud.hotfix.robust;

import android.content.Context;

import com.dp.android.elong.crash.constants.AppConstants;
import com.velralio.base.utils.LogUtil;
import com.velralio.cloud.download.utils.UpdateClientUtils;
import com.velralio.cloud.hotfix.entity.PatchInfo;
import com.velralio.monitor.modules.bundle.BundleUpdateClient;
import com.velralio.monitor.modules.crash.CrashClient;
import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;

import java.util.List;

public class PatchCallBack implements RobustCallBack {

    private Context mContext;
    private PatchInfo mPatchInfo;
    private static final String TAG = "PatchCallBack";
    /**
     * Set by either notify callback and never cleared, so one instance tracks a single patch run.
     */
    private boolean hadException = false;

    /**
     * 初始化工作 给mPatchInfo赋值
     *
     * @param context
     * @param patchInfo
     */
    public PatchCallBack(Context context, PatchInfo patchInfo) {
        mContext = context;
        mPatchInfo = patchInfo;
    }

    @Override
    public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {

    }

    @Override
    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {

    }

    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        LogUtil.i(TAG, "onPatchApplied result : " + result);
        if (!result) {
            BundleUpdateClient updateClient = new BundleUpdateClient();
            updateClient.checkUpateInfo(UpdateClientUtils.intiBundle(mPatchInfo));
            updateClient.onUpdateFinish(104);
        } else if (mPatchInfo != null && !hadException) {
            // Example: app version 9.1 and patch version 3 give 9.1_3.
            AppConstants.robustPatchVersion = mPatchInfo.getAppVersion() + "_" + mPatchInfo.getVersion();
        }
    }

    @Override
    public void logNotify(String log, String where) {
        LogUtil.i(TAG, "logNotify : " + log + where);
        hadException = true;
        if (mPatchInfo != null) {
            CrashClient.handleException(RobustConstants.LOGNAME + mPatchInfo.getId(), new Exception(log + where));
        }
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        hadException = true;
        if (mPatchInfo != null) {
            CrashClient.handleException(RobustConstants.LOGNAME + mPatchInfo.getId(), new Exception(mPatchInfo.toString(), throwable));
        }
    }
}
