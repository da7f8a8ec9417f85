// Stand-in for the Baidu map SDK's hand-off to the map app. Needs both points; opens the
// destination in the map app (package com.baidu.BaiduMap) when installed, else throws
// BaiduMapAppNotSupportNaviException so callers fall back to their web route.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {

    private static final String MAP_APP = "com.baidu.BaiduMap";

    public static void openBaiduMapNavi(NaviPara para, Context context) {
        open(para.startPoint, para.endPoint, para.endName, context);
    }

    public static void openBaiduMapNavi(NaviParaOption para, Context context) {
        open(para.startPoint, para.endPoint, para.endName, context);
    }

    private static void open(LatLng start, LatLng end, String endName, Context context) {
        if (start == null || end == null) {
            throw new IllegalNaviArgumentException("start and end point are both required");
        }
        try {
            context.getPackageManager().getPackageInfo(MAP_APP, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("no map app installed");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + end.latitude + "," + end.longitude
                + "?q=" + end.latitude + "," + end.longitude + (endName != null ? "(" + Uri.encode(endName) + ")" : "")));
        intent.setPackage(MAP_APP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
