/*
 * Holds the default channel id and a custom id, both reassignable.
 */
package com.dp.android.elong.crash.constants;

public class SDKConstants {

    public static String CHANNELID = "ewandroid";
    public static String customId = "";
}
