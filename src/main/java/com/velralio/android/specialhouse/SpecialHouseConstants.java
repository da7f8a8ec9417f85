package com.velralio.android.specialhouse;

/**
 * Paths and switches shared by the request enums and the application.
 */
public class SpecialHouseConstants {

    /**
     * Service path of the homestay API, between the server URL and an endpoint path:
     * Config.getServerUrl() + SERVER_URL_HOUSE + "account/login".
     */
    public static final String SERVER_URL_HOUSE = "house/";

    public static boolean isMonitor = false;

    public static boolean isSendHttpsExceptionOpen = false;
}
