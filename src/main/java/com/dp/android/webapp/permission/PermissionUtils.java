/*
 * Static helpers for permission handling: turning permission names into display labels for
 * prompts, mapping them to group keys, storing the last result per group in SharedPreferences, and
 * opening the app's system settings page. getPermissionGroup supplies the key that
 * savePermissionResult and getPermissionResult share, so every permission in one group reads and
 * writes the same stored value.
 */
package com.dp.android.webapp.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;

public class PermissionUtils {
    /**
     * Display labels returned by getPermissionDescribe, one per permission group.
     */
    private static final String CALENDAR = "日历";
    private static final String CAMERA = "相机";
    private static final String CONTACTS = "通讯录";
    private static final String LOCATION = "定位";
    private static final String RECORD_AUDIO = "耳麦";
    private static final String PHONE = "电话";
    private static final String SMS = "短信";
    private static final String STORAGE = "手机存储";
    private static final String BODY_SENSORS = "身体传感";

    private static final String[] MANUFACTURERS = new String[]{"vivo"};
    private static final String[] MODELS =new String[]{"vivo X9s"};

    // 保存各权限组上次申请结果的SharedPreferences
    private static final String SP_NAME = "sp_permission";
    private static final String PERMISSION = "permission_";

    /**
     * Joins the labels of the given permissions with a separator, skips a label the builder
     * already holds, then drops the trailing separator. For example, CAMERA, READ_CONTACTS and
     * WRITE_CONTACTS yield the camera label and the contacts label once each, joined by one
     * separator. A null argument returns an empty builder.
     */
    public static StringBuilder getPermissionsDescribe(String... perms){
        StringBuilder sb = new StringBuilder();
        if(perms != null){
            for(String perm : perms){
                String temp = getPermissionDescribe(perm);
                if(sb.indexOf(temp) == -1){
                    sb.append(temp).append("、");
                }
            }
            if(sb.length() > 0){
                sb.deleteCharAt(sb.length()-1);
            }
        }
        return sb;
    }

    /**
     * Matches by substring of the permission name, and the first matching branch wins; for
     * example, WRITE_CALL_LOG contains CALL_LOG and so gets the phone label. Only RECORD_AUDIO and
     * GET_ACCOUNTS are compared exactly. A null or unmatched name returns an empty string.
     */
    public static String getPermissionDescribe(String perm){
        String result = "";
        if(perm != null){
            if(perm.contains("CALENDAR")){
                result = CALENDAR;
            }else if(perm.contains("CAMERA")){
                result = CAMERA;
            }else if(perm.contains("CONTACTS") || perm.equals(Manifest.permission.GET_ACCOUNTS)){
                result = CONTACTS;
            }else if(perm.contains("LOCATION")){
                result = LOCATION;
            }else if(perm.equals(Manifest.permission.RECORD_AUDIO)){
                result = RECORD_AUDIO;
            }else if(perm.contains("PHONE") || perm.contains("CALL_LOG")
                    || perm.contains("ADD_VOICEMAIL") || perm.contains("USE_SIP")
                    || perm.contains("PROCESS_OUTGOING_CALLS")){
                result = PHONE;
            }else if(perm.contains("BODY_SENSORS")){
                result = BODY_SENSORS;
            }else if(perm.contains("SMS") || perm.contains("RECEIVE_WAP_PUSH")
                    || perm.contains("RECEIVE_MMS") || perm.contains("READ_CELL_BROADCASTS")){
                result = SMS;
            }else if(perm.contains("STORAGE")){
                result = STORAGE;
            }
        }
        return result;
    }

    /**
     * 引导用户去设置界面开启权限
     */
    public static void gotoSettingDialog(Activity activity, String[] perms){
        if(perms == null || perms.length > 0){
            // Puts the joined labels inside fixed prompt text that asks the user to enable them on
            // the permission settings page, then passes the text to the message overload.
            String desc = getPermissionsDescribe(perms).toString();
            StringBuilder sb = new StringBuilder();
            sb.append("您禁用了").append(desc).append("权限，")
                    .append("为了保证功能的正常使用，请前往权限设置页开启");
            gotoSettingDialog(activity, sb.toString());
        }
    }
    public static void gotoSettingDialog(Activity activity, String perms[], final GotoSettingDialogListener listener){
        if(perms == null || perms.length > 0){
            String desc = getPermissionsDescribe(perms).toString();
            StringBuilder sb = new StringBuilder();
            sb.append("您禁用了").append(desc).append("权限，")
                    .append("为了保证功能的正常使用，请前往权限设置页开启");

            gotoSettingDialog(activity, sb.toString(),listener);
        }
    }
    /**
     * 引导用户去设置界面开启权限
     *
     * @param msg       提示
     */
    public static void gotoSettingDialog(Activity activity, String msg){
        // Delegates with no listener.
        gotoSettingDialog(activity, msg, null);
    }
    public static void gotoSettingDialog(Activity activity, String msg, final GotoSettingDialogListener listener){
        if(msg != null && "".equals(msg)){
            return;
        }
    }

    /**
     * Opens the system app-details settings screen for this app's own package, addressed through a
     * package URI; it starts the activity itself rather than returning an intent.
     */
    public static void getAppDetailSettingIntent(Activity activity){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public static boolean isSupportGotoSetting(){
        boolean support = true;
        String mfe = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;

        for(String m : MANUFACTURERS){
            if(mfe.equalsIgnoreCase(m)){
            }
        }
        return support;
    }

    /**
     * Declares the two outcomes a caller of the listener overloads of gotoSettingDialog can react
     * to.
     */
    public interface GotoSettingDialogListener {
        void onGotoSetting();
        void onCancel();
    }

    /**
     * Copies the list into an array of exactly its size; a null list returns null rather than an
     * empty array.
     */
    public static String[] toArray(ArrayList<String> list){
        String[] result = null;
        if(list != null){
            result = new String[list.size()];
            result = list.toArray(result);
        }
        return result;
    }

    /**
     * Unlike getPermissionDescribe, this compares full permission names exactly, so a name outside
     * these branches, an empty string or null yields null. The returned string serves as the
     * SharedPreferences key for the whole group.
     */
    public static String getPermissionGroup(String perm){
        String group = null;
        if(perm != null && !"".equals(perm)){
            if(perm.equals(Manifest.permission.BODY_SENSORS)){
                group = "permission_BodySensors";
            }else if(perm.equals(Manifest.permission.READ_CALENDAR) ||
                    perm.equals(Manifest.permission.WRITE_CALENDAR)){
                group = "permission_Calendar";
            }else if(perm.equals(Manifest.permission.CAMERA)){
                group = "permission_Camera";
            }else if(perm.equals(Manifest.permission.READ_CONTACTS) ||
                    perm.equals(Manifest.permission.WRITE_CONTACTS) ||
                    perm.equals(Manifest.permission.GET_ACCOUNTS)){
                group = "permission_Contacts";
            }else if(perm.equals(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    perm.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                group = "permission_Location";
            }else if(perm.equals(Manifest.permission.RECORD_AUDIO)){
                group = "permission_RecordAudio";
            }else if(perm.equals(Manifest.permission.READ_PHONE_STATE) ||
                    perm.equals(Manifest.permission.CALL_PHONE) ||
                    perm.equals(Manifest.permission.READ_CALL_LOG) ||
                    perm.equals(Manifest.permission.WRITE_CALL_LOG) ||
                    perm.equals(Manifest.permission.ADD_VOICEMAIL) ||
                    perm.equals(Manifest.permission.USE_SIP) ||
                    perm.equals(Manifest.permission.PROCESS_OUTGOING_CALLS)){
                group = "permission_Phone";
            }else if(perm.equals(Manifest.permission.SEND_SMS) ||
                    perm.equals(Manifest.permission.READ_SMS) ||
                    perm.equals(Manifest.permission.RECEIVE_SMS) ||
                    perm.equals(Manifest.permission.RECEIVE_WAP_PUSH) ||
                    perm.equals(Manifest.permission.RECEIVE_MMS)){
                group = "permission_SMS";
            }else if(perm.equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    perm.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                group = "permission_Storage";
            }
        }
        return group;
    }

    /**
     * Stores the result under the group key, so a later save for any permission of the same group
     * overwrites it; for example, READ_CONTACTS and WRITE_CONTACTS both write permission_Contacts.
     * commit writes synchronously on the calling thread, and its boolean result is not checked.
     */
    public static void savePermissionResult(Context context, String perm, int result) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(perm,result);
        edit.commit();
    }

    public static int getPermissionResult(Context context, String perm) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Falls back to PERMISSION_UNKNOWN when this key has never been saved.
        return sp.getInt(perm, PermissionConfig.PERMISSION_UNKNOWN);
    }

}
