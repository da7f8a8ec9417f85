package com.dp.android.webapp.permission;

import android.content.pm.PackageManager;

/**
 * The results a permission can have: the system's granted and denied, plus "never ask again" and
 * "not asked yet" as the dispatcher keeps them.
 */
public class PermissionConfig {

    public static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;
    public static final int PERMISSION_DENIED = PackageManager.PERMISSION_DENIED;
    public static final int PERMISSION_NEVERASK = -2;
    public static final int PERMISSION_UNKNOWN = -3;
}
