/*
 * Runs permission requests and keeps one pending PermissionEntity per request code in
 * permissionMap. requestPermissions records the entity and checks current grants. It then either
 * calls the listener at once when everything is already granted, or asks the system for just the
 * denied permissions. The system result must be forwarded to onRequestPermissionsResult with the
 * same code, which merges it into the entity, saves each outcome per group through
 * PermissionUtils, and reports granted entries first. checkPermissions only reads state.
 */
package com.dp.android.webapp.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类描述：申请权限的入口
 */

public final class PermissionsDispatcher {
    /**
     * 保存权限申请任务的map
     */
    private HashMap<Integer, PermissionEntity> permissionMap;

    public PermissionsDispatcher() {
        permissionMap = new HashMap<>();
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionListener listener) {
        // Invalid input returns silently, without calling the listener.
        if (activity == null || listener == null || permissions == null || permissions.length < 1) {
            return;
        }
        requestPermissions(null, activity, listener, requestCode, permissions);
    }

    public void requestPermissionsByFragment(Fragment fragment, String[] permissions, int requestCode, PermissionListener listener) {
        if (fragment == null || listener == null || permissions == null || permissions.length < 1) {
            return;
        }
        // Before Android M, permissions are settled at install time, so no request is made: the
        // PackageManager codes go straight to the listener and nothing enters the map.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int[] grantResults = getPermissionBelow23(fragment.getContext(), permissions);
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            requestPermissions(fragment, fragment.getActivity(), listener, requestCode, permissions);
        }
    }

    private void requestPermissions(Fragment fragment, Activity activity, PermissionListener listener, int requestCode,
                                    String... permissions) {
        PermissionEntity permissionEntity = new PermissionEntity();
        permissionEntity.setListener(listener);
        permissionEntity.setRequestCode(requestCode);
        permissionEntity.setActivity(activity);
        // Putting by request code replaces any pending entity that has the same code.
        permissionMap.put(requestCode, permissionEntity);

        permissionEntity.checkPermissionGranted(permissions, activity);

        // If three permissions are asked for and all three are already granted, the listener gets
        // three GRANTED codes at once and no system dialog appears. The entry is removed first, so
        // a later result for this code is ignored.
        if (permissionEntity.getGrantedList().size() == permissions.length) {
            // 所有权限已授权
            ArrayList<String> grantedList = permissionEntity.getGrantedList();
            permissionMap.remove(requestCode);
            int[] grantedArray = new int[grantedList.size()];
            for (int i = 0; i < grantedList.size(); i++) {
                grantedArray[i] = PermissionConfig.PERMISSION_GRANTED;
            }
            listener.onRequestPermissionsResult(requestCode, PermissionUtils.toArray(grantedList), grantedArray);
            return;
        } else {
            // Only the denied subset is requested; on the fragment path the system result arrives
            // at the fragment.
            if (fragment != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fragment.requestPermissions(PermissionUtils.toArray(permissionEntity.getDeniedList()), requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, PermissionUtils.toArray(permissionEntity.getDeniedList()), requestCode);
            }
        }

    }

    /**
     * A code with no pending entity, whether unknown or already handled, is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionEntity pe = permissionMap.get(requestCode);
        if (pe == null) {
            return;
        }

        // Empty or mismatched arrays, which the platform gives for a cancelled request, drop the
        // entity without calling the listener.
        if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0 || permissions.length != grantResults.length) {
            permissionMap.remove(requestCode);
            return;
        }

        ArrayList<String> deniedList = pe.getDeniedList();
        ArrayList<String> grantedList = pe.getGrantedList();
        ArrayList<String> neverAskList = pe.getNeverAskList();
        PermissionListener listener = pe.getListener();

        // The entity is removed before the listener runs, so the listener may start a new request
        // with the same code.
        permissionMap.remove(requestCode);// 移除正在处理的pe

        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                deniedList.remove(permissions[i]);
                grantedList.add(permissions[i]);
            } else {
                // 被拒绝了
                boolean flag = ActivityCompat.shouldShowRequestPermissionRationale(pe.getActivity(), permissions[i]);
                // A refusal with no rationale counts as never-ask only if the stored group result
                // already says so. On the first such refusal it does not, but the NEVERASK code
                // written into the caller's grantResults is saved below, so the next refusal in
                // that group is reported as never-ask.
                if (!flag) {
                    // shouldShowRequestPermissionRationale 返回 false，读取上一次保存的结果
                    int preResult = PermissionUtils.getPermissionResult(pe.getActivity(), PermissionUtils.getPermissionGroup(permissions[i]));
                    if (preResult == PermissionConfig.PERMISSION_NEVERASK) {
                        // 上次已被标记为不再询问
                        neverAskList.add(permissions[i]);
                    }
                    grantResults[i] = PermissionConfig.PERMISSION_NEVERASK; // 保存到SP里
                }
            }
        }

        // 保存到SP
        for (int i = 0; i < permissions.length; i++) {
            // Each permission in the response saves its code under its group key, including the
            // rewritten NEVERASK codes.
            PermissionUtils.savePermissionResult(pe.getActivity(), PermissionUtils.getPermissionGroup(permissions[i]),grantResults[i]);
        }

        // The output also covers permissions granted before the request; for example, CAMERA
        // already granted plus ACCESS_FINE_LOCATION refused with a rationale yields [CAMERA,
        // ACCESS_FINE_LOCATION] with [GRANTED, DENIED].
        String[] result = new String[grantedList.size() + deniedList.size()];
        int[] resultCode = new int[grantedList.size() + deniedList.size()];
        for (int i = 0; i < grantedList.size(); i++) {
            result[i] = grantedList.get(i);
            resultCode[i] = PermissionConfig.PERMISSION_GRANTED;
        }
        for (int j = 0; j < deniedList.size(); j++) {
            result[grantedList.size() + j] = deniedList.get(j);
            if (neverAskList.contains(deniedList.get(j))) {
                resultCode[grantedList.size() + j] = PermissionConfig.PERMISSION_NEVERASK;
            } else {
                resultCode[grantedList.size() + j] = PermissionConfig.PERMISSION_DENIED;
            }
        }
        listener.onRequestPermissionsResult(requestCode, result, resultCode);
    }

    /**
     * 检测权限是否授权
     *
     * @param context     启动检测功能的Activity
     * @param permissions 需要检测的权限
     * @return null表示传参错误
     */
    public int[] checkPermissions(Activity context, String[] permissions) {
        // Returns null for a null or empty array; otherwise one code per permission, in the same
        // order, with nothing requested or stored.
        int[] resultCode = null;
        if (permissions == null || permissions.length < 1) {
            return resultCode;
        }
        resultCode = new int[permissions.length];

        int page;
        boolean neverAsk;
        for (int i = 0; i < permissions.length; i++) {
            page = ContextCompat.checkSelfPermission(context, permissions[i]);
            if (page == PermissionConfig.PERMISSION_GRANTED) {
                resultCode[i] = PermissionConfig.PERMISSION_GRANTED;
            } else {
                neverAsk = !ActivityCompat.shouldShowRequestPermissionRationale(context, permissions[i]);
                int preRequest = PermissionUtils.getPermissionResult(context, PermissionUtils.getPermissionGroup(permissions[i]));
                // NEVERASK needs both signals, no rationale now and a stored never-ask result for
                // the group; any other case reports DENIED.
                if (neverAsk && (preRequest == PermissionConfig.PERMISSION_NEVERASK)) {//上次就勾选不再提示
                    resultCode[i] = PermissionConfig.PERMISSION_NEVERASK;
                } else {
                    resultCode[i] = PermissionConfig.PERMISSION_DENIED;
                }
            }
        }
        return resultCode;
    }

    /**
     * Gives one PackageManager grant code per permission, used on the fragment path before Android
     * M.
     */
    private int[] getPermissionBelow23(Context context, String[] permissions) {
        int[] result = new int[permissions.length];
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        for (int i = 0; i < permissions.length; i++) {
            result[i] = pm.checkPermission(permissions[i], packageName);
        }
        return result;
    }
}
