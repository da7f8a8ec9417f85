package com.velralio.framework.net.dns;

import android.text.TextUtils;

import java.net.URL;
import java.util.regex.Pattern;

public class Tools {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * Host of the url without port, or null when it is no URL.
     */
    public static String getHostName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return new URL(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The url with its first occurrence of hostName replaced by ip.
     */
    public static String getIpUrl(String url, String hostName, String ip) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(hostName) || TextUtils.isEmpty(ip)) {
            return url;
        }
        int index = url.indexOf(hostName);
        if (index < 0) {
            return url;
        }
        return url.substring(0, index) + ip + url.substring(index + hostName.length());
    }

    public static boolean isIPV4(String host) {
        return !TextUtils.isEmpty(host) && IPV4.matcher(host).matches();
    }
}
