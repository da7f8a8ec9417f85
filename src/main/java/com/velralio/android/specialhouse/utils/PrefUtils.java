package com.velralio.android.specialhouse.utils;

import android.content.Context;

/**
 * Push and message settings of this device, kept in their own preferences file.
 */
public class PrefUtils {

    private static final String FILE_NAME = "minsu_push_sp_data";

    private static PreferencesUtil prefs(Context context) {
        return PreferencesUtil.getInstance(context, FILE_NAME);
    }

    public static String getClientId(Context context) {
        return prefs(context).getString("clientId", "");
    }

    public static void setClientId(Context context, String clientId) {
        prefs(context).putString("clientId", clientId);
    }

    public static boolean getIsBindingPushService(Context context) {
        return prefs(context).getBoolean("isBindingPushService", false);
    }

    public static void setIsBindingPushService(Context context, boolean value) {
        prefs(context).putBoolean("isBindingPushService", value);
    }

    /**
     * Push and sound are on until the user turns them off.
     */
    public static boolean getIsRecievePush(Context context) {
        return prefs(context).getBoolean("isReceivePush", true);
    }

    public static void setIsReceivePush(Context context, boolean value) {
        prefs(context).putBoolean("isReceivePush", value);
    }

    public static boolean getIsOpenSound(Context context) {
        return prefs(context).getBoolean("isOpenSound", true);
    }

    public static void setIsOpenSound(Context context, boolean value) {
        prefs(context).putBoolean("isOpenSound", value);
    }

    public static boolean getIfHaveNewMessage(Context context) {
        return prefs(context).getBoolean("ifHaveNewMessage", false);
    }

    public static void setIfHaveNewMessage(Context context, boolean value) {
        prefs(context).putBoolean("ifHaveNewMessage", value);
    }

    public static long getPushTime(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getLong("pushTime", 0);
    }

    public static void setPushTime(Context context, long time) {
        prefs(context).getEdit().putLong("pushTime", time).commit();
    }

    /**
     * Called on logout: forgets the push binding and the new-message flag; the user's switches
     * stay.
     */
    public static void clear(Context context) {
        setIsBindingPushService(context, false);
        setIfHaveNewMessage(context, false);
    }
}
