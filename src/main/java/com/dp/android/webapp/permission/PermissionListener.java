package com.dp.android.webapp.permission;

/**
 * Hears the answer to a permission request made through the PermissionsDispatcher.
 */
public interface PermissionListener {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
