/*
 * Turns the raw result callback into three optional hooks. It sorts each permission by its result
 * code, then calls the granted, denied and never-ask hooks in that order, skipping any hook whose
 * list is empty. Subclasses override only the hooks they need, since all three do nothing here.
 */
package com.dp.android.webapp.permission;

import java.util.ArrayList;

public class PermissionCallback implements PermissionListener {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        ArrayList<String> grantedList = new ArrayList<>();
        ArrayList<String> deniedList = new ArrayList<>();
        ArrayList<String> neverAskList = new ArrayList<>();
        // Assumes grantResults is at least as long as permissions; a code matching none of the
        // three constants leaves that permission out of every list.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PermissionConfig.PERMISSION_GRANTED) {
                grantedList.add(permissions[i]);
            } else if (grantResults[i] == PermissionConfig.PERMISSION_DENIED) {
                deniedList.add(permissions[i]);
            } else if (grantResults[i] == PermissionConfig.PERMISSION_NEVERASK) {
                // A never-ask permission also counts as denied, so it reaches both
                // onPermissionsDenied and onShowRequestPermissionRationale.
                deniedList.add(permissions[i]);
                neverAskList.add(permissions[i]);
            }
        }

        if (grantedList.size() > 0) {
            onPermissionsGranted(requestCode, grantedList);
        }
        if (deniedList.size() > 0) {
            onPermissionsDenied(requestCode, deniedList);
        }
        if (neverAskList.size() > 0) {
            onShowRequestPermissionRationale(requestCode, neverAskList);
        }
    }

    public void onPermissionsGranted(int requestCode, ArrayList<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, ArrayList<String> perms) {
    }

    public void onShowRequestPermissionRationale(int requestCode, ArrayList<String> perms) {
    }
}
