/*
 * String constants for the ad module: slot tags, a default color, an action string with an extra
 * key, and the new-ad endpoint URL.
 */
package com.velralio.advertisement.config;

import com.velralio.common.config.CommonConstants;

public class AdvertisementConstants {
     /**
      * Slot tags; the banner and bullet views pass BANNER and BULLET as the savorTag of
      * IAdInnerListener callbacks.
      */
     public static class SaviorConfig{
        public final static String SPLASH = "splashScreen";
        public final static String BANNER = "adbanner";
        public final static String BULLET = "AdBullet";
        public final static String INSERT = "AdInsert";
        public final static String NATIVE = "AdNative";
        public final static String GENERALOPERATION = "GENERALOPERATION";
    }

    /**
     * 默认第一次的颜色
     */
    public static final String DEFAULT_COLOR = "#e6f2ff";
    public static final String ACTION_ONADVSBGCHANGED = "com.velralio.android.home.action.onadvsbgchanged";
    public static final String EXTRA_SELECTEDADVBGCOLOR = "bgcolor_selected_adv";

    /**
     * Computed once at class load, as the server address followed by the gateway path.
     */
    public static final String SERVER_URL_NEW_AD = CommonConstants.Server.getServerAddr()+"adgateway/newad/";

}
