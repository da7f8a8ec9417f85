/*
 * Enumerates the known package names and checks whether a given package name is one of them.
 */
package com.dp.android.elong.crash.constants;

import android.text.TextUtils;

public enum ElongPkg {

    TRAVEL_PKG_NAME("com.dp.android.elong"), HOTEL_PKG_NAME("com.velralio.hotel.ui"), LITE_TRAVEL_PKG_NAME("com.velralio.app.lite");

    private String value;

    private ElongPkg(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static boolean isElongApp(String pkgName) {

        // A null or empty name returns false; otherwise it must equal one of the values exactly,
        // case included.
        if (!TextUtils.isEmpty(pkgName)) {
            ElongPkg[] pkgs = values();
            for (ElongPkg pkg : pkgs) {
                if (pkgName.equals(pkg.getValue()))
                    return true;
            }
        }

        return false;
    }
}
