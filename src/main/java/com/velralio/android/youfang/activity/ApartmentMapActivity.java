/*
 * Shows one apartment's location on a map and offers navigation to it from the device's current
 * location. Once the base map activity reports its data ready, the coordinates and address are
 * read from intent extras, and the destination is centred, marked and zoomed. Navigation first
 * tries the Baidu Maps app, switches to a web directions page when the app cannot navigate, and
 * shows an alert when the arguments are rejected.
 */
package com.velralio.android.youfang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.common.logging.core.util.ExceptionLogger;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.IllegalNaviArgumentException;
import com.baidu.mapapi.navi.NaviPara;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseMapActivity;
import com.velralio.android.youfang.utils.LocationHelper;
import com.velralio.android.youfang.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 公寓位置界面设置
 */
public class ApartmentMapActivity extends BaseMapActivity {
    /**
     * Taken from LocationHelper's current position, so it may be null if no location is known yet.
     */
    private LatLng startPoint; // 开始位置，本地的经纬度
    private String startName; // 开始的名字，现在是“我的位置”
    /**
     * Stays null unless both coordinate extras are non-zero.
     */
    private LatLng endPoint; // 目的地
    private String endName; // 目的地名字

    @Override
    protected void onDataReady() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_apartment_detail_map);
        findViewById(R.id.tv_apartment_detail_map_navigate).setOnClickListener(this);
        findViewById(R.id.iv_map_back).setOnClickListener(this);

        readIntentExtras();
        showDestinationOverlay();
    }

    private void showDestinationOverlay() {
        try {
            // Any exception while placing the destination is printed and ignored, leaving the map
            // open without it.
            moveTo(endPoint);
            View destView = getLayoutInflater().inflate(R.layout.hotel_detail_map_hotel_overlay,
                    null);
            addInfoOverlay(endPoint, destView);
            zoomTo(16.0F);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readIntentExtras() {
        double lat = getIntent().getDoubleExtra("BaiduLatitude", 0);
        double lng = getIntent().getDoubleExtra("BaiduLongitude", 0);
        // A zero in either coordinate, which is also the default when the extra is absent, leaves
        // endPoint null.
        if (lat != 0 && lng != 0) {
            endPoint = new LatLng(lat, lng);
        }
        String name = getIntent().getStringExtra("Address");
        if (!TextUtils.isEmpty(name)) {
            // Each "#" is stripped from the address before it becomes the destination name; an
            // empty or absent address leaves endName null.
            endName = name.replace("#", "");
        }
        startPoint = LocationHelper.getInstance().getCurrentLatLng();
        Logger.log("ApartmentMapActivity", "startPoint = " + startPoint + ", lat = " + lat + ", lng = " + lng);
        startName = "我的位置";
    }

    private void startNavigation(LatLng startPoint, String startName, LatLng endPoint,
            String endName) {
        NaviPara para = new NaviPara();
        para.startPoint = startPoint;
        para.startName = startName;
        para.endPoint = endPoint;
        para.endName = endName;
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            ExceptionLogger.logException("ApartmentMapActivity", "", e);
            openWebNavigation(para);
        } catch (IllegalNaviArgumentException e) {
            e.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("地理位置信息缺失,暂时无法导航!");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new NaviErrorDialogListener(this));
            builder.create().show();
        }
    }

    private void openWebNavigation(NaviPara naviPara) {
        // Builds a driving-directions URL from both coordinate pairs and the URL-encoded names,
        // with the current city as region; both points must be non-null here, since their latitude
        // and longitude are read directly.
        Uri uri = Uri.parse(new StringBuffer()
                .append("http://api.map.baidu.com/direction?")
                .append(
                        "origin=latlng:" + naviPara.startPoint.latitude + ","
                                + naviPara.startPoint.longitude)
                .append("|name:" + Uri.encode(naviPara.startName))
                .append(
                        "&destination=latlng:" + naviPara.endPoint.latitude + ","
                                + naviPara.endPoint.longitude)
                .append("|name:" + Uri.encode(naviPara.endName))
                .append("&mode=driving")
                .append("&region=" + LocationHelper.getInstance().getCityName())
                .append("&output=html").append("&src=youfang").toString());

        // Hands the URL to whatever app handles viewing it, usually a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.tv_apartment_detail_map_navigate:
                startNavigation(startPoint, startName, endPoint, endName);
                break;
            case R.id.iv_map_back:
                finish();
                break;
        }
    }
}
