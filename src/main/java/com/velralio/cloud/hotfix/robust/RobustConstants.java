/*
 * Constants shared by the Robust hot-fix code: the patch type id, the crash-log prefix, the cache
 * subdirectory and the error types passed to patchError.
 */
package com.velralio.cloud.hotfix.robust;

/**
 * Constant param for robust
 *
 */
public class RobustConstants {
    public static final int TYPE_ROBUST = 1; //robust类型的补丁

    public static final String LOGNAME = "robust";

    public static final String PATCH_MD5_KEY = "md5";

    public static final String PATCH_DIR = "robust";
    public static final int ERROR_PATCH_FILEERROR = 101;
    public static final int ERROR_PATCH_INFOERROR = 102;
}
