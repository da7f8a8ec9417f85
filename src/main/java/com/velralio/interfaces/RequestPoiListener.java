/*
 * Accepts every Baidu map POI search callback (result list, both detail forms and indoor results)
 * with empty bodies, so results passed to it are ignored.
 */
package com.velralio.interfaces;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

public class RequestPoiListener implements OnGetPoiSearchResultListener {
	public static final String TAG = "RequestPOIListener";

	@Override
	public void onGetPoiResult(PoiResult poiresult) {

	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poidetailresult) {

	}

	@Override
	public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

	}

}
