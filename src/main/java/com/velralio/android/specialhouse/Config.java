package com.velralio.android.specialhouse;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velralio.framework.rsasupport.RsaSupportManager;

/**
 * The server the app talks to. The debug menu picks one of three servers (0 test, 1 grey,
 * 2 online; the choice is kept in "minsu_common_sp_data"/"apartment_server_txt_index", online by
 * default). The system property "specialhouse.server.url" (e.g. "http://127.0.0.1:8080/", with
 * the trailing slash) overrides the choice, so a run can point the app at a local server; it is
 * read on every getServerUrl call, so it also takes effect when set after start-up.
 */
public class Config {

    public static final String SERVER_URL_PROPERTY = "specialhouse.server.url";

    private static final String SP_FILE = "minsu_common_sp_data";
    private static final String SP_KEY_SERVER_INDEX = "apartment_server_txt_index";

    private static final String[] SERVER_URLS = {
            "http://api-test.example/",
            "http://203.0.113.10:8080/",
            "http://api.example/"
    };

    private static final String MAPI_KEY = "YOUR_MAPI_KEY";

    private static String serverUrl = SERVER_URLS[2];

    /**
     * Base of the payment API; follows the server.
     */
    public static String PAYMENT_URL = serverUrl;

    /**
     * Base of the image upload API; follows the server.
     */
    public static String SERVER_UPLOAD_URL = serverUrl;

    public static String getServerUrl() {
        String override = System.getProperty(SERVER_URL_PROPERTY);
        if (!TextUtils.isEmpty(override) && !override.equals(serverUrl)) {
            setServerUrl(override);
        }
        return serverUrl;
    }

    public static String getMapiKey() {
        return MAPI_KEY;
    }

    /**
     * Reads the saved server choice (or the override) and applies it.
     */
    public static void initServerUrl(Context context) {
        int index = getPreferences(context).getInt(SP_KEY_SERVER_INDEX, 2);
        applyServerUrl(index);
    }

    /**
     * Saves the debug menu's choice and switches to it at once.
     */
    public static void toggleServerUrl(Context context, int index) {
        if (index < 0 || index >= SERVER_URLS.length) {
            index = 2;
        }
        getPreferences(context).edit().putInt(SP_KEY_SERVER_INDEX, index).commit();
        applyServerUrl(index);
    }

    private static void applyServerUrl(int index) {
        if (index < 0 || index >= SERVER_URLS.length) {
            index = 2;
        }
        String override = System.getProperty(SERVER_URL_PROPERTY);
        setServerUrl(TextUtils.isEmpty(override) ? SERVER_URLS[index] : override);
    }

    private static void setServerUrl(String url) {
        serverUrl = url;
        PAYMENT_URL = url;
        SERVER_UPLOAD_URL = url;
        RsaSupportManager.getInstance().setBaseUrl(url);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
    }
}
