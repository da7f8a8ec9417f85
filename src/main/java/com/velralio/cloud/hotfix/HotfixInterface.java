/*
 * Contract for a hot-fix backend that covers the patch life cycle: getting patch info from the
 * network or local storage, downloading and recording a patch, applying it, handling a cloud
 * instruction and reporting errors. HotFixManager calls through it.
 */
package com.velralio.cloud.hotfix;

import android.content.Context;

import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.hotfix.entity.PatchInfo;

/**
 * 处理patch接口
 */
public interface HotfixInterface {
	public boolean downLoadPatch(Context context,PatchInfo patchInfo);
	
	public boolean updatePatchInfo(Context context, PatchInfo patchInfo);
	
	public void patch(Context context,PatchInfo patchInfo);
	
	public void getNetPatchInfo(Context context);
	
	public PatchInfo getLocalPatchInfo(Context context);
	
	public void checkParam(Context context,CloudInfo cloudInfo);
	
	public void patchError(Context context,PatchInfo patchInfo, int errorType,String errorMsg);
}
