/*
 * Holds the state of one permission request: the listener, activity and request code it was made
 * with, plus three lists sorting its permissions. checkPermissionGranted fills the granted and
 * denied lists from the current grant state. checkPermissionNeverAsk scans only the denied list,
 * so it must run after checkPermissionGranted. The getters hand out the live lists, which callers
 * then update in place.
 */
package com.dp.android.webapp.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 *
 * 一个申请权限的任务
 */

public class PermissionEntity {
    private PermissionListener listener;
    private ArrayList<String> deniedList = new ArrayList<>();
    private ArrayList<String> grantedList = new ArrayList<>();
    private ArrayList<String> neverAskList = new ArrayList<>();
    private Activity activity;
    //task id
    private int requestCode;

    /**
     * The lists are never cleared, so a second call appends duplicates; a null or empty array
     * leaves them untouched.
     */
    public void checkPermissionGranted(String[] requsets,Context context) {
        if (requsets != null && requsets.length != 0) {
            for (String perm : requsets) {
                int page = ContextCompat.checkSelfPermission(context, perm);
                if (page == PackageManager.PERMISSION_GRANTED) {
                    grantedList.add(perm);
                } else {
                    deniedList.add(perm);
                }
            }
        }
    }

    public void checkPermissionNeverAsk(Activity activity) {
        boolean neverAsk;
        for(String permission: deniedList){
            // Flags a denied permission when the platform would show no rationale, which is also
            // the case before the permission has ever been requested.
            neverAsk = !ActivityCompat.shouldShowRequestPermissionRationale(activity,permission);
            if(neverAsk){
                neverAskList.add(permission);
            }
        }
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public PermissionListener getListener() {
        return listener;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<String> getGrantedList() {
        return grantedList;
    }

    public ArrayList<String> getDeniedList() {
        return deniedList;
    }

    public ArrayList<String> getNeverAskList() {
        return neverAskList;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

}
