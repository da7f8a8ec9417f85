/*
 * Holds int request codes as constants, with fixed codes and a separate range whose bounds are
 * given by the last two fields. All fixed values are distinct from one another.
 */
package com.dp.android.webapp.utils.handler;

public class WebViewRequestCode
{
    public static final int WEBVIEW_NEEDLOGIN_URL = 1235;
    
    public static final int WEBVIEW_UPLOAD_PHOTO = 1236;
    
    public static final int WEBVIEW_SCENERY_CITY_SELECT = 1237;
    
    public static final int WEBVIEW_SELFTRIP_CITY_SELECT = 1238;
    
    public static final int WEBVIEW_LOGIN_FROM_H5 = 1239;
    
    public static final int WEBVIEW_REQ_FOR_CALLBACK = 1240;
    
    public static final int WEBVIEW_GET_CONTACTS = 1241;//取回传过来的联系人姓名
    
    /**
     * Declared before 1242 to 1244, so declaration order is not numeric order; scan the whole list
     * for a free value before adding a code.
     */
    public static final int WEBVIEW_SELECT_CIYT = 1245;//公用城市选择
    
    public static final int WEBVIEW_SELECT_REDPACKAGE = 1242;
    
    public static final int WEBVIEW_SELECT_MAILING_ADDRESS = 1243;
    
    public static final int WEBVIEW_PAY_BY_CREDIT_CARD = 1244;
    
    public static final int WEBVIEW_PICK_COMMON_CONTACTS = 1246;//公用联系人选择
    
    public static final int WEBVIEW_PICK_FLIGHT_COMMON_CONTACTS = 1247;//公用国内机票联系人选择
    
    public static final int WEBVIEW_CHOOSE_PHOTO = 1248;
    
    public static final int WEBVIEW_PICK_IFLIGHT_CALENDAR = 1249;
    
    public static final int WEBVIEW_PICK_INTERFLIGHT_COMMON_CONTACTS = 1250;
    
    public static final int WEBVIEW_PICK_COMMON_CALENDAR = 1251;
    
    public static final int WEBVIEW_CHECK_LOCKPATTERN = 1252;
    /**
     * Lowest fixed code: together the fixed codes fill 1234 through 1252 with no gaps, so the next
     * unused fixed value is 1253.
     */
    public static final int WEBVIEW_REFRESH = 1234;
    
    /**
     * Both bounds, 1300 and 1500, lie above every fixed code (highest 1252), so a value taken from
     * this range cannot equal any of them.
     */
    public static final int WEBVIEW_REQUESTCODE_RANDOM_MIN = 1300;
    
    public static final int WEBVIEW_REQUESTCODE_RANDOM_MAX = 1500;
}
