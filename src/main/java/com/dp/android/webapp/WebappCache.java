package com.dp.android.webapp;

import java.util.HashMap;

/**
 * Which page (its mark) started the activity for each request code.
 */
public class WebappCache {
    public static HashMap<Integer, String> mapWebappReqCode = new HashMap<Integer, String>();
}
