// Stand-in for the Robust hot-fix SDK's patch runner. It fetches, checks and prepares each patch
// through the PatchManipulate, but applies none: the app's classes carry no Robust hooks, so
// every prepared patch is reported onPatchApplied(false).
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public class PatchExecutor extends Thread {

    private final Context context;
    private final PatchManipulate patchManipulate;
    private final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        List<Patch> patches;
        try {
            patches = patchManipulate.fetchPatchList(context);
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "class:PatchExecutor method:fetchPatchList");
            return;
        }
        robustCallBack.onPatchListFetched(patches != null, false, patches);
        if (patches == null) {
            return;
        }
        for (Patch patch : patches) {
            try {
                boolean present = patchManipulate.ensurePatchExist(patch);
                robustCallBack.onPatchFetched(present, false, patch);
                if (present) {
                    patchManipulate.verifyPatch(context, patch);
                    robustCallBack.onPatchApplied(false, patch);
                }
            } catch (Throwable t) {
                robustCallBack.exceptionNotify(t, "class:PatchExecutor method:run");
            }
        }
    }
}
