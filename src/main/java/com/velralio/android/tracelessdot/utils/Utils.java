package com.velralio.android.tracelessdot.utils;

import java.util.UUID;

public class Utils {

    /**
     * A new random id, used as the session id of one launch.
     */
    public static String getGUID() {
        return UUID.randomUUID().toString();
    }
}
