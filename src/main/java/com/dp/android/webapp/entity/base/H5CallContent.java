package com.dp.android.webapp.entity.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dp.android.webapp.jsinterface.WebappCallHandler;

import java.net.URLDecoder;

/**
 * One call a page made through a webapp JS object: the object (jsInterfaceApi), the method
 * (jsApiName) and its JSON text.
 */
public class H5CallContent {

    public WebappCallHandler.EJsInterfaceApi jsInterfaceApi;

    public String jsApiName;

    public String jsonString;

    public String formatString;

    public static H5CallContent createH5CallContent(WebappCallHandler.EJsInterfaceApi jsInterfaceApi,
                                                    String jsApiName, String jsonString) {
        H5CallContent content = new H5CallContent();
        content.jsInterfaceApi = jsInterfaceApi;
        content.jsApiName = jsApiName;
        content.jsonString = jsonString;
        return content;
    }

    /**
     * Makes formatString: the JSON text, decoded when the page sent it URL-encoded.
     */
    public void stringFormat() {
        formatString = jsonString == null ? null : jsonString.trim();
        if (formatString != null && formatString.startsWith("%")) {
            try {
                formatString = URLDecoder.decode(formatString, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The call's JSON with its param read as clazz; null when it can't be read.
     */
    public <T> H5CallTObject<T> getH5CallContentObject(Class<T> clazz) {
        if (formatString == null) {
            stringFormat();
        }
        try {
            return JSON.parseObject(formatString, new TypeReference<H5CallTObject<T>>(clazz) {
            });
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
