package com.velralio.android.specialhouse.utils;

import android.text.TextUtils;

/**
 * Picture addresses by size: the size tag (e.g. "mobp750_1500") is the folder just above the file
 * name. joinImageUrl puts the given tag there, replacing a tag already in place, e.g.
 * ".../mobp750_440/a.jpg" becomes ".../mobp750_1500/a.jpg" and ".../img/a.jpg" becomes
 * ".../img/mobp750_1500/a.jpg".
 */
public class TagTypeUtils {

    public static String joinImageUrl(String tag, String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(tag)) {
            return url;
        }
        int fileStart = url.lastIndexOf('/');
        if (fileStart < 0) {
            return url;
        }
        int folderStart = url.lastIndexOf('/', fileStart - 1);
        String folder = folderStart < 0 ? "" : url.substring(folderStart + 1, fileStart);
        if (folder.matches("[a-z]+\\d+_\\d+")) {
            return url.substring(0, folderStart + 1) + tag + url.substring(fileStart);
        }
        return url.substring(0, fileStart + 1) + tag + url.substring(fileStart);
    }
}
