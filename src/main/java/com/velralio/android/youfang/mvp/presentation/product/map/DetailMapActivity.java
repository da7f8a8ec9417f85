/*
 * onCreate reads the house's coordinates, address and name from the intent, puts a marker and
 * centres the map when coordinates are present, and fills the title and address labels. The
 * location button draws a walking route and the navigation button starts navigation, both from the
 * position BDLocationManager reports to the house point. Navigation tries the map app first. When
 * the app cannot navigate, it opens a route page in the browser, and when the arguments are
 * rejected it shows a dialog. Drawing, zooming and routing come from BaseMapActivity.
 */
package com.velralio.android.youfang.mvp.presentation.product.map;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.IllegalNaviArgumentException;
import com.baidu.mapapi.navi.NaviPara;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.utils.BDLocationManager;

/**
 * Where a house is: its marker, the walking route from the guest's position, and navigation in
 * the map app (or the map web page without it). Extras: "BaiduLatitude", "BaiduLongitude"
 * (double), "Address", "houseName".
 */
public class DetailMapActivity extends BaseMapActivity<BasePresenter> {

    private static final String PAGE_NAME = "youfangDetailMapPage";

    /**
     * Stays null when either coordinate extra is 0, and is passed as it is to the route and
     * navigation calls.
     */
    private LatLng mHousePoint;
    private String mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A default of 0 matches the missing-extra check below.
        double lat = getIntent().getDoubleExtra("BaiduLatitude", 0);
        double lng = getIntent().getDoubleExtra("BaiduLongitude", 0);
        // 0 means the extra is missing; no marker is put then.
        if (lat != 0 && lng != 0) {
            mHousePoint = new LatLng(lat, lng);
            drawOverlay(0, mHousePoint, R.drawable.map_house_location);
            animateToPoint(mHousePoint);
            zoomToLevel(16.0F);
        }
        String address = getIntent().getStringExtra("Address");
        // '#' characters are removed before the address is shown and used as the destination name.
        // A missing extra becomes an empty string.
        mAddress = address == null ? "" : address.replace("#", "");
        ((TextView) findViewById(R.id.map_pop_title)).setText(getIntent().getStringExtra("houseName"));
        ((TextView) findViewById(R.id.tv_location_address)).setText(mAddress);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.map_mylocationn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                walkTheRoute(getMyLocation(), mHousePoint);
            }
        });
        findViewById(R.id.map_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "navigation");
                startNavigation(getMyLocation(), mHousePoint);
            }
        });
    }

    @Override
    protected int createLayoutId() {
        return R.layout.act_detail_map;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This page runs without a presenter.
        return null;
    }

    private LatLng getMyLocation() {
        return BDLocationManager.getInstance().getLocation();
    }

    /**
     * The start point is labelled as the user's own position, and the end point carries the
     * cleaned address.
     */
    void startNavigation(LatLng start, LatLng end) {
        NaviPara para = new NaviPara();
        para.startPoint = start;
        para.startName = "我的位置";
        para.endPoint = end;
        para.endName = mAddress;
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            openWebNavigation(para);
        } catch (IllegalNaviArgumentException e) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("地理位置信息缺失,暂时无法导航!")
                    .setPositiveButton("确认", null).create().show();
        }
    }

    /**
     * The route page of the map web site, as a view intent.
     */
    private void openWebNavigation(NaviPara para) {
        // Coordinates go in as plain latitude,longitude numbers and names are URI-encoded. An
        // empty destination name leaves the name field blank. The web page is asked for a driving
        // route, while the in-app route button draws a walking one.
        StringBuilder url = new StringBuilder("http://api.map.baidu.com/direction?origin=latlng:")
                .append(para.startPoint.latitude).append(",").append(para.startPoint.longitude)
                .append("|name:").append(Uri.encode(para.startName))
                .append("&destination=latlng:").append(para.endPoint.latitude).append(",").append(para.endPoint.longitude)
                .append("|name:").append(TextUtils.isEmpty(para.endName) ? "" : Uri.encode(para.endName))
                .append("&mode=driving&output=html&src=youfang");
        // Opened by whichever app handles a view intent for this address, usually a browser.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
    }
}
