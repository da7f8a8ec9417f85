/*
 * Shows a tree of districts and business areas for one city so the user can pick one, with the
 * caller's previous choice marked through selectedNode. Area data is read from AreaCache by city
 * name when a usable copy exists. Otherwise getLocationList is requested, and onTaskPost caches
 * the reply and binds it to the tree. Leaf picks go to the AreaSelectListener set in onCreate.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dp.android.elong.crash.LogWriter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.ApartmentSearchDataInfo;
import com.velralio.android.youfang.entity.ApartmentSelectChildInfo;
import com.velralio.android.youfang.request.GetLocationListReq;
import com.velralio.android.youfang.ui.ApartmentAreaView;
import com.velralio.android.youfang.utils.AreaCache;
import com.velralio.android.youfang.utils.KeywordConverter;
import com.velralio.android.youfang.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

public class PublishHouseAreaSelectActivity extends BaseVolleyActivity<IResponse<?>>{

	ApartmentAreaView areaView;
	TextView noAreaTip;

	private String cityName = "";
	private String cityId="";

	private ApartmentSelectChildInfo selectedNode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		cityName = intent.getStringExtra("keyCityName");
		cityId = intent.getStringExtra("keyCityId");
		if (Utils.isEmpty((Object) cityId)) {
			cityId = Utils.getCityId(this, cityName);
		}
		// The caller's previous choice; when the extra is absent this is null when bound.
		selectedNode = (ApartmentSelectChildInfo) intent.getSerializableExtra("selectedNode");
		// The listener is attached before any data is bound, so picks are handled whether the tree
		// comes from the cache or the network.
		areaView.setOnSelectLeafListener(new AreaSelectListener(this));
		loadLocalAreas();
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_publish_house_area);
		setHeader(R.string.area_title);
		
		areaView = (ApartmentAreaView) findViewById(R.id.treeView);
		noAreaTip = (TextView) findViewById(R.id.noAreaTip);
	}
	
	
	protected void loadLocalAreas() {
		String localAreaJson = AreaCache.getAreaJson(cityName);
		try {
			if (TextUtils.isEmpty(localAreaJson)) {
				requestAreas();
			} else {
				JSONObject localAreaObj = JSONObject.parseObject(localAreaJson);
				JSONArray locationList = localAreaObj
						.getJSONArray("LocationList");

				// A cached payload is reused only if IsError is false and LocationList has at
				// least one entry; otherwise the areas are fetched again.
				if (localAreaObj.getBooleanValue("IsError")
						|| locationList == null
						|| locationList.size() <= 0) {
					requestAreas();
				} else {
					showAreas(localAreaJson);
				}
			}
		} catch (Exception e) {
			// Any parsing error, such as malformed cached JSON, is only printed; no request is
			// made and the tree stays empty.
			e.printStackTrace();
		}

	}

	private void requestAreas() {
		GetLocationListReq option = new GetLocationListReq();
		option.CityName = cityName;
		option.CityID = cityId;
		requestHttp(option, ApartmentAPI.getLocationList, StringResponse.class, true);
	}

	private void showAreas(String rawAreaData) {
		ApartmentSearchDataInfo areaDataInfo = KeywordConverter
				.parseSearchDataInfo(JSONObject.parseObject(rawAreaData));

		// At least one top-level child is needed; otherwise the tree is hidden.
		if (areaDataInfo != null
				&& areaDataInfo.getChildDataInfos().size() >= 1) {
			KeywordConverter.prepareChildDataInfos(areaDataInfo.getChildDataInfos());
			areaView.bindData(areaDataInfo, selectedNode, false);
		} else {
			areaView.setVisibility(View.GONE);
		}
	}


	@Override
	public void onTaskPost(ElongRequest task,
			IResponse<?> response) {
		super.onTaskPost(task, response);
		if (response == null)
			return;
		JSONObject obj = null;

		try {
			obj = (JSONObject) JSONObject.parse(((StringResponse)response).getContent());
		} catch (JSONException e) {
			LogWriter.logException("PluginBaseActivity", "",
					e);
			return;
		}
		if (obj == null)
			return;
		// The raw reply is cached before it is checked, so an error reply is stored too;
		// loadLocalAreas rejects such a copy later through its IsError and LocationList checks.
		if (ApartmentAPI.getLocationList == (ApartmentAPI) task.getRequestOption().getHusky()) {
			//加入缓存
			AreaCache.saveAreaJson(this,cityName,obj.toString());
			ApartmentSearchDataInfo tmpApartmentSearchDataInfo = KeywordConverter
					.parseSearchDataInfo(obj);
			// This path binds whenever parsing yields an object, without the child-count check in
			// showAreas.
			if (tmpApartmentSearchDataInfo != null) {
				KeywordConverter.prepareChildDataInfos(tmpApartmentSearchDataInfo
						.getChildDataInfos());
				areaView.bindData(tmpApartmentSearchDataInfo,
						selectedNode, false);
			}
		}
	}
}
