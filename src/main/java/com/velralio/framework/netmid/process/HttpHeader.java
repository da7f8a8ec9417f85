package com.velralio.framework.netmid.process;

import android.os.Build;

import com.velralio.base.utils.BaseAppInfoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every request starts from. Each call gives a new map the caller may change.
 */
public class HttpHeader {

    public static Map<String, String> getHttpHeader() {
        Map<String, String> header = new HashMap<String, String>();
        header.put("ClientType", "3");
        try {
            header.put("Version", BaseAppInfoUtil.getVerName());
        } catch (Exception e) {
            header.put("Version", "");
        }
        header.put("OsVersion", "android_" + Build.VERSION.RELEASE);
        return header;
    }
}
