package com.velralio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velralio.fragment.ActivityHostFragment;
import com.velralio.utils.permissions.ElongPermissions;

/**
 * RN request codes set bit 15 and keep the caller's code in bits 0-14. For example,
 * createRNRequestCode(5) = 32768 | 5 = 32773, and getRNRequestCode(32773) = 5.
 */
public class RNUtil {
    public static final int RN_MASK_CODE = 1<<15;
    private static final int MAX_REQUEST_CODE = (1<<15) - 1;
    private static final String TAG = "RNUtil";


    /**
     * True only when no bit above 15 is set and bit 15 is set. For example, 32773 gives true, 5
     * gives false and 0x18005 gives false.
     */
    public static boolean isRNRequestCode(int requestCode){
        return ((requestCode & 0xffff0000) == 0 && ((requestCode & RN_MASK_CODE) == RN_MASK_CODE));
    }

    public static int getRNRequestCode(int requestCode){
        int rnRequestCode = requestCode & MAX_REQUEST_CODE;
        Log.d(TAG, "return RNRequestCode=" + rnRequestCode);
        return rnRequestCode;
    }

    public static int createRNRequestCode(int requestCode){
        // Accepts codes up to 32766; 32767 is rejected although it fits in the mask.
        if(requestCode >= MAX_REQUEST_CODE){
            throw new RuntimeException("Can only use lower " +MAX_REQUEST_CODE+" for rn requestCode" );
        }
        return RN_MASK_CODE | requestCode;
    }

    /**
     * @param context the context to start the activity
     * @param intent the intent to start the activity with
     * @param requestCode the requestCode for rn use
     * @return true if intent started or false if not started for some special reasons
     */
    public static boolean startActivityForRNResult(Activity context, Intent intent, int requestCode){
        boolean result = false;
        if(context != null) {
            Activity activity = context;
            // When embedded, the request starts from the parent activity, so the result reaches
            // the parent, which must route it back through onActivityResult here.
            if (context.getParent() != null){
                activity = context.getParent();
            }
            activity.startActivityForResult(intent, RNUtil.createRNRequestCode(requestCode));
            result = true;
        }
        return result;
    }

    /**
     * Returns false without requesting when context is null or not an Activity.
     */
    public static boolean requestPermissions(Context context, String rational, int requestCode, String ...permissions ){
        boolean result = false;
        if (context != null) {
            if(context instanceof  Activity) {
                Activity activity = (Activity) context;
                if (activity.getParent() != null) {
                    activity = activity.getParent();
                }
                ElongPermissions.requestPermissions(activity, rational, RNUtil.createRNRequestCode(requestCode), permissions);
                result = true;
            }else{
                result = false;
            }
        }else{
            result = false;
        }
        return result;
    }

    /**
     *
     * @param rnHostFragment The fragment to process the request permission
     * @param requestCode the requestCode to generate a rn original one
     */
    public static void onRequestPermissionsResult(ActivityHostFragment rnHostFragment, int requestCode,
                                                  String[] permissions, int[] grantResults){
        if(rnHostFragment != null){
            // Strips the marker bit so the fragment sees the code it originally passed.
            int rnRequestCode = getRNRequestCode(requestCode);
            rnHostFragment.onRequestPermissionsResult(rnRequestCode, permissions, grantResults);
        }
    }

    /**
     *
     * @param rnHostFragment The fragment to process the result
     * @param requestCode the requestCode to generate a rn original one
     */
    public static void onActivityResult(ActivityHostFragment rnHostFragment, int requestCode, int resultCode, Intent data){
        if(rnHostFragment != null){
            int rnRequestCode = getRNRequestCode(requestCode);
            rnHostFragment.onActivityResult(rnRequestCode, resultCode, data);
        }
    }

}
