package com.velralio.android.youfang;

/**
 * App-wide constants.
 */
public class AppConstants {

    /**
     * Nights a search covers when no dates were chosen.
     */
    public static final int DEFAULT_STAY_DAYS = 1;

    /**
     * Nights between the default check-in (today) and check-out.
     */
    public static final int DEFAULT_NIGHTS = DEFAULT_STAY_DAYS;
}
