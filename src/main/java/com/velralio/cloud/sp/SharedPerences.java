/*
 * Holds preference key names for the app skin minimum and maximum versions and a home skin
 * countdown.
 */
package com.velralio.cloud.sp;

public class SharedPerences {

    public static final String APPSKINMINVERSION = "AppSkinMinVersion";
    public static final String APPSKINMAXVERSION = "AppSkinMaxVersion";
    public static final String HOMESKIN_COUNTDOWN = "homeskin_countdown";
}
