package com.velralio.cloud.hotfix;

import com.velralio.cloud.hotfix.entity.PatchInfo;

import java.util.List;

/**
 * PatchInfo data access interface
 *
 */
public interface PatchInfoInterface {
    /**
     * 获取某个业务的patch
     *
     * @param type
     * @return
     */
	public PatchInfo getPatchInfo(int type);

    /**
     * 更新Patch info
     * @param info
     * @return
     */
	public boolean updatePatchInfo(PatchInfo info);

    /**
     * return all patchInfo.
     * @return
     */
	public List<PatchInfo> getAllPatchInfo();

    /**
     * delete patch info of type
     *
     * @param type
     */
	public void deletePatchInfoByType(int type);

    /**
     * clear all info and resource
     */
	public void deleteAll();
}
