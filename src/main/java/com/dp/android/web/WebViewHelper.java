/*
 * Turns a jump URL's query string into a key-value map, then copies hotel fields from that map
 * into request objects. Dates may use either of two layouts and become Calendar values, or null
 * when missing or unreadable.
 */
package com.dp.android.web;

import android.app.Activity;

import com.velralio.activity.groupon.GrouponJumpUtils;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.entity.hotel.HotelOrderSubmitParam;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the parameters of a page's jump URL into what the native pages take.
 */
public class WebViewHelper {

    /**
     * The query "a=1&b=2" as a map (values URL-decoded); a key without "=" maps to "".
     */
    public static Map<String, String> parseUrlParam(String query) {
        // A null query gives an empty map, never null.
        Map<String, String> map = new HashMap<String, String>();
        if (query == null) {
            return map;
        }
        // "hotelid=12&x&&n=a%20b" gives hotelid "12", x "" and n "a b". The empty piece between
        // "&&" is skipped, and a repeated key keeps its last value.
        for (String item : query.split("&")) {
            if (item.length() == 0) {
                continue;
            }
            int eq = item.indexOf('=');
            // Splits at the first '=' only, so "a=b=c" gives key "a" and value "b=c".
            String key = eq < 0 ? item : item.substring(0, eq);
            String value = eq < 0 ? "" : item.substring(eq + 1);
            // A malformed escape such as "%zz" makes decode throw, and the undecoded value is then
            // kept.
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                // keeps the raw value
            }
            map.put(key, value);
        }
        return map;
    }

    public static HotelInfoRequestParam initHotelDetailPara(Map<String, String> param) {
        HotelInfoRequestParam info = new HotelInfoRequestParam();
        // Absent keys leave the fields null; param itself must not be null.
        info.HotelId = param.get("hotelid");
        info.CheckInDate = parseDate(param.get("checkindate"));
        info.CheckOutDate = parseDate(param.get("checkoutdate"));
        return info;
    }

    public static HotelOrderSubmitParam initHotelOrderSubmitPara(Map<String, String> param) {
        HotelOrderSubmitParam submit = new HotelOrderSubmitParam();
        submit.HotelId = param.get("hotelid");
        submit.ArriveDate = parseDate(param.get("checkindate"));
        submit.LeaveDate = parseDate(param.get("checkoutdate"));
        return submit;
    }

    /**
     * Opens the group-buy pages (the app's one group-buy entry).
     */
    public static void gotoGrouponDetails(Activity activity, String url) {
        GrouponJumpUtils.startGrouponIndexPage(activity);
    }

    /**
     * A date as yyyyMMdd or yyyy-MM-dd; null when absent or unreadable.
     */
    private static Calendar parseDate(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        // Any hyphen in the text selects yyyy-MM-dd; otherwise the text is read as yyyyMMdd.
        String pattern = text.contains("-") ? "yyyy-MM-dd" : "yyyyMMdd";
        try {
            Calendar calendar = Calendar.getInstance();
            // SimpleDateFormat is lenient by default, so out-of-range day or month values roll
            // over instead of failing. parse also reads only a leading match, so trailing text is
            // ignored. The time is midnight in the default time zone.
            calendar.setTime(new SimpleDateFormat(pattern, Locale.US).parse(text));
            return calendar;
        } catch (ParseException e) {
            // Text that matches neither layout gives null, the same as absent text.
            return null;
        }
    }
}
