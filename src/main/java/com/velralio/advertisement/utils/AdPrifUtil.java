/*
 * Preference keys for the ad module; AdBulletView keeps its daily show count and its reset time
 * under the two bullet keys.
 */
package com.velralio.advertisement.utils;

import com.velralio.base.utils.BasePrefUtil;

public class AdPrifUtil extends BasePrefUtil {

    public static class PrefKey {

        public static final String SPLASH_ENTITY = "ad_splash_entity";

        public static final String BULLET_SHOW_DATE = "BULLET_SHOW_DATE";

        public static final String BULLET_SHOW_COUNTS = "BULLET_SHOW_COUNTS";

    }

}
