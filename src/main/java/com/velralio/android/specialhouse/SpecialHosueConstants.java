package com.velralio.android.specialhouse;

/**
 * State shared by the verify-code countdown (utils.TimeCounter).
 */
public class SpecialHosueConstants {

    /**
     * Milliseconds left of the running countdown; 0 when none runs.
     */
    public static long TIMES_REMAIN = 0;
}
