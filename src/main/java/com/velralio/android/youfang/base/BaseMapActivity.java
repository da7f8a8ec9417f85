/*
 * Gives map screens a shared base: when the layout is set, the map SDK is initialised and the view
 * with id mapView is looked up. If that view exists, its map uses this activity for map click,
 * long-click and marker clicks. Subclasses use the protected helpers to animate the camera and
 * place overlays, and override the empty marker hooks that onMarkerClick picks from a marker's
 * extra bundle. The map view's pause, resume and destroy follow the activity lifecycle, and
 * overlays are cleared on release and on destroy.
 */
package com.velralio.android.youfang.base;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.util.LocationOverlayBuilder;
import com.velralio.framework.netmid.response.IResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * MapActivity基类
 */
public abstract class BaseMapActivity extends BaseVolleyActivity<IResponse<?>>
		implements BaiduMap.OnMapClickListener, BaiduMap.OnMapLongClickListener, BaiduMap.OnMarkerClickListener  {
	protected BaiduMap baiduMap = null;
	protected MapView mapView = null;
	
	/**
	 * Holds the one overlay placed by showInfoOverlay so the next call can remove it; it is set to
	 * null in onDestroy.
	 */
	protected Overlay currentOverlay = null;
	/**
	 * Created only in setContentView when the map view exists, and set back to null by
	 * clearOverlays, so code adding to it has to check for null.
	 */
	protected List<Overlay> overlays = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// The SDK is initialised before super.setContentView because inflating a layout that
		// contains a MapView needs the SDK set up first.
		SDKInitializer.initialize(getApplicationContext());
		super.setContentView(layoutResID);
		
		mapView = (MapView) this.findViewById(R.id.mapView);
		
		// A layout without R.id.mapView leaves baiduMap and overlays null; moveTo, zoomTo,
		// addInfoOverlay and the lifecycle methods check for that case.
		if (mapView != null) {
			baiduMap = mapView.getMap();
			
			baiduMap.setOnMarkerClickListener(this);
			baiduMap.setOnMapLongClickListener(this);
			baiduMap.setOnMapClickListener(this);
			baiduMap.setMyLocationEnabled(true);
			mapView.showZoomControls(false);
			
			overlays = new ArrayList<Overlay>();
		}
	}
	
	
	
	/**
	 * 地图自动居中到指定经纬度
	 * @param latLng
	 */
	protected void moveTo(LatLng latLng) {
		if (baiduMap != null) {
			// The builder starts from the current map status and replaces only the target, so zoom
			// and the other settings stay as they are while the camera animates.
			MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(baiduMap.getMapStatus()).target(latLng).build());
			baiduMap.animateMapStatus(msu);
		}
	}
	
	/**
	 * 地图自动缩放到指定大小
	 * @param zoomLevel
	 */
	protected void zoomTo(float zoomLevel) {
		if (baiduMap != null) {
			// Same as moveTo but replaces only the zoom level, keeping the current centre.
			MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(baiduMap.getMapStatus()).zoom(zoomLevel).build());
			baiduMap.animateMapStatus(msu);
		}
	}
	
	@Override
	public void onMapLongClick(LatLng latLng) {
	}
	
	@Override
	public void onMapClick(LatLng latLng) {
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}
	
	@Override
	protected void onDataReady() {
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Bundle extraInfo = marker.getExtraInfo();
		
		if (extraInfo != null){
			// getInt returns 0 when the key is missing, which matches no branch, so such markers
			// end at return false.
			int markerType = extraInfo.getInt("OverlayType");
			
			if (markerType == 2){
				// Type 2 passes the marker's z-index as the position and returns true to report
				// the click as consumed; types 3 and 4 call their hook but still return false.
				onZoomMarkerClick(marker.getZIndex());
				return true;
			}else if (markerType == 3){
				onCustomMarkerClick();
			}else if (markerType == 4){
				onTitleMarkerClick(marker.getTitle(), marker.getPosition());
			}
		}
		return false;
	}
	
	/**
	 * Empty hooks for subclasses, chosen by onMarkerClick from the marker's OverlayType value.
	 */
	public void onZoomMarkerClick(int position){}
	public void onTitleMarkerClick(String title, LatLng latLng){}
	public void onCustomMarkerClick(){}
	
	/**
	 * 在制定经纬度位置添加OVERLAY
	 * @param latLng
	 * @param infoView
	 */
	protected void addInfoOverlay(LatLng latLng, View infoView) {
		if (baiduMap != null) {
			baiduMap.addOverlay(LocationOverlayBuilder.buildOverlay(latLng, infoView));
		}
	}
	/**
	 * 在指定经纬度位置添加OVERLAY，替换之前添加的OVERLAY
	 * @param latLng
	 * @param infoView
	 */
	protected void showInfoOverlay(LatLng latLng, View infoView) {
		// Removing the previous overlay first means this method keeps at most one info overlay on
		// the map.
		if (currentOverlay != null) {
			currentOverlay.remove();
			currentOverlay = null;
		}		
		currentOverlay = baiduMap.addOverlay(LocationOverlayBuilder.buildInfoOverlay(latLng, infoView));
	}
	
	/**
	 * 清除所有OVERLAYS
	 */
	protected void clearOverlays() {
		// Runs only when the list has entries; afterwards the list is null, so a second call such
		// as onDestroy after release does nothing, and LocationOverlayBuilder.clear is skipped
		// when nothing was listed.
		if (overlays != null && overlays.size() > 0 ) {
			for (Overlay overlay : overlays) {
				if (overlay != null) {
					overlay.remove();
				}
			}
			overlays.clear();
			overlays = null;
			LocationOverlayBuilder.clear();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}
	
	@Override
	public void release() {
		clearOverlays();
		super.release();
	}
	
	@Override
	protected void onDestroy() {
		// Overlays are removed while the map view still exists, before mapView.onDestroy runs, and
		// then all map references are dropped.
		clearOverlays();
		super.onDestroy();
		
		if (mapView != null) {
			mapView.onDestroy();
		}
		mapView = null;
		baiduMap = null;
		currentOverlay = null;
	}
}
