/*
 * Lets the user pick room, communal and other facilities for a house being published or edited.
 * initView asks the server for every facility option. onTaskPost passes the reply to
 * showFacilities, which flattens the three groups into allOptions, the list the adapter displays.
 * onCreate reads the request parameter from the Intent and, when editing, the previous selections,
 * which are applied once the options arrive. Clicking next stores the three selection strings in
 * the request parameter and sends it only in edit mode. A publish or update reply then returns
 * RESULT_OK with "hasModification".
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.FacilityOptionAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.GetAllFacilityOptionConfigResp;
import com.velralio.android.youfang.entity.response.OptionConfig;
import com.velralio.android.youfang.request.PublishHouseRequestParam;
import com.velralio.android.youfang.util.Logger;
import com.velralio.android.youfang.util.StringUtils;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class FacilitiesListActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener {
	private static String TAG = "FacilitiesListActivity";
	private TextView nextButton;
	private ListView facilitiesListView;
	private FacilityOptionAdapter facilitiesAdapter;
	private PublishHouseRequestParam requestParam;
	private RequestOption requestOption;
	/**
	 * These are the previous selections passed in when editing, and showFacilities hands them to
	 * the adapter.
	 */
	private ArrayList<String> communalFacilities,roomFacilities,specialFacilities;
	/**
	 * A non-null value marks edit mode. It is then also used as both requestOption and
	 * requestParam.
	 */
	private RequestOption modifyRequestOption;
	/**
	 * initView gives this same list to FacilityOptionAdapter, and showFacilities refills it in
	 * place before calling notifyDataSetChanged.
	 */
	private List<OptionConfig> allOptions = new ArrayList<OptionConfig>();
	private List<OptionConfig> publicFacilityOptions = new ArrayList<OptionConfig>();
	private List<OptionConfig> roomFacilityOptions = new ArrayList<OptionConfig>();
	private List<OptionConfig> otherFacilityOptions = new ArrayList<OptionConfig>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			requestParam = (PublishHouseRequestParam) intent
					.getSerializableExtra("PublishHouseRequestParam");
			if(requestParam==null)
			    requestParam = new PublishHouseRequestParam();
			modifyRequestOption = (RequestOption) intent
					.getSerializableExtra("modifyHouseInfoKey");

			if (modifyRequestOption != null) {
				requestOption = modifyRequestOption;
				// The caller must store a PublishHouseRequestParam under "modifyHouseInfoKey",
				// otherwise this cast throws. Both fields then refer to one object, so the
				// selections written on click end up in the request that is sent.
				requestParam = (PublishHouseRequestParam) requestOption;
				communalFacilities = (ArrayList<String>) intent
						.getSerializableExtra("modifyHouseCommunalFacilities");
				roomFacilities = (ArrayList<String>) intent
						.getSerializableExtra("modifyHouseRoomFacilities");
				specialFacilities = (ArrayList<String>) intent
						.getSerializableExtra("modifyHouseCommunalSpecialFacilities");
				// nextButton was found in initView, which must already have run for this call to
				// work.
				nextButton.setText(R.string.saving);
			} else {
				nextButton.setText(R.string.next_step);
			}

		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.act_facilities_list);
		((TextView) findViewById(R.id.common_head_title))
				.setText(R.string.label_facility);

		nextButton = (TextView) findViewById(R.id.btn_facilities_next);
		nextButton.setOnClickListener(this);

		facilitiesListView = (ListView) findViewById(R.id.list_facilities_id);
		facilitiesAdapter = new FacilityOptionAdapter(this,allOptions);
		facilitiesListView.setAdapter(facilitiesAdapter);
		facilitiesListView.setOnItemClickListener(this);

		// The reply is handled in onTaskPost under getAllFacilitiesList.
		request(new RequestOption(), ApartmentAPI.getAllFacilitiesList, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// section headers have type id 0 and are not selectable
		if(allOptions.get(position).getTypeId()==0){
			return;
		}
		// The position indexes allOptions directly because the adapter was built on that list.
		facilitiesAdapter.toggleItem(position);
		facilitiesAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.btn_facilities_next:
			// Index 0 holds the communal selection, 1 the room selection and 2 the special
			// selection, and at least one must be non-empty to continue.
			String[] selectedFacilities = facilitiesAdapter.getSelectedFacilities();
			if (StringUtils.isEmpty(selectedFacilities[0]) && 
				StringUtils.isEmpty(selectedFacilities[1]) && 
				StringUtils.isEmpty(selectedFacilities[2])) {
				ToastUtils.show(this, R.string.set_facilities_tip);
				return;
			} else { 
				requestParam.CommunalFacilities = selectedFacilities[0];
				requestParam.RoomFacilities = selectedFacilities[1];
				requestParam.SpecialFacilities = selectedFacilities[2];
				// requestOption is set only in edit mode, so when publishing a new house nothing
				// is sent from here.
				if (requestOption != null) {
					request(requestParam, StringResponse.class);
				}
			}
			break;
		}
		// The empty-selection path returns earlier, so the base click handler does not run in that
		// case.
		super.onClick(v);
	}

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> response) {
		super.onTaskPost(task, response);
		if (response != null) {
			JSONObject json = null;
			try {
				json = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
			} catch (JSONException e) {
				// A reply that is not valid JSON is logged and dropped.
				c_2.a(TAG, "", e);
				return;
			}
			// A true result means the base class has already dealt with the reply, such as an
			// error code.
			if (handleResponse(task, json)) {
				return;
			}
			// The request option carries the ApartmentAPI value it was made for, which selects the
			// branch below.
			ApartmentAPI api = (ApartmentAPI) task.getRequestOption().getHusky();
			switch (api) {
			case publishHouseDetail:
			case updateHouse:
				Intent intent = new Intent();
				intent.putExtra("hasModification", true);
				setResult(RESULT_OK, intent);
				finishActivity();
				break;
			case getAllFacilitiesList:
				// The parsed object is turned back into text and mapped onto the typed response
				// class.
				GetAllFacilityOptionConfigResp facilityOptionconfigResp = JSON.parseObject(json.toJSONString(),GetAllFacilityOptionConfigResp.class);
				showFacilities(facilityOptionconfigResp);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 显示房间设施，公共设施，其他设施信息
	 * 
	 * @param facilityOptionconfigResp
	 */
	void showFacilities(GetAllFacilityOptionConfigResp facilityOptionconfigResp) {
		if (facilityOptionconfigResp == null) {
			return;
		}
		List<OptionConfig> mCommunalFacilityOptions = facilityOptionconfigResp.getCommunalFacilitiesList();
		List<OptionConfig> mRoomFacilityOptions = facilityOptionconfigResp.getRoomFacilitiesList();
		List<OptionConfig> mSpecialFacilityOptions = facilityOptionconfigResp.getSpecialFacilitiesList();

		// All four lists are emptied first, so a repeated reply does not duplicate rows.
		allOptions.clear();
		publicFacilityOptions.clear();
		roomFacilityOptions.clear();
		otherFacilityOptions.clear();
		// Each non-empty group gets a header row with type id 0 and a localized name, followed by
		// the server's options. A null or empty group adds nothing.
		if (mCommunalFacilityOptions != null && mCommunalFacilityOptions.size() > 0) {
			OptionConfig cp = new OptionConfig();
			cp.setTypeId(0);
			cp.setOptionName(getString(R.string.facility_public));
			publicFacilityOptions.add(cp);
			publicFacilityOptions.addAll(mCommunalFacilityOptions);
			Logger.debug(TAG, "mPublicFacilities = " + publicFacilityOptions.toString());
		}
		if (mRoomFacilityOptions != null && mRoomFacilityOptions.size() > 0) {
			OptionConfig cp = new OptionConfig();
			cp.setTypeId(0);
			cp.setOptionName(getString(R.string.facility_room));
			roomFacilityOptions.add(cp);
			roomFacilityOptions.addAll(mRoomFacilityOptions);
			Logger.debug(TAG, "mRoomFacilities = " + roomFacilityOptions.toString());
		}
		if (mSpecialFacilityOptions != null && mSpecialFacilityOptions.size() > 0) {
			OptionConfig cp = new OptionConfig();
			cp.setTypeId(0);
			cp.setOptionName(getString(R.string.facility_other));
			otherFacilityOptions.add(cp);
			otherFacilityOptions.addAll(mSpecialFacilityOptions);
			Logger.debug(TAG, "mOtherFacilities = " + otherFacilityOptions.toString());
		}
		// Rows appear as room, then communal, then other. For example, 2 communal and 3 room
		// options with no special ones give 7 rows: a room header, 3 room options, a communal
		// header and 2 communal options.
		if (roomFacilityOptions.size() > 0) {
			allOptions.addAll(roomFacilityOptions);
		}
		if (publicFacilityOptions.size() > 0) {
			allOptions.addAll(publicFacilityOptions);
		}
		if (otherFacilityOptions.size() > 0) {
			allOptions.addAll(otherFacilityOptions);
		}

		// Earlier selections are restored only in edit mode, once the options they refer to exist.
		if (modifyRequestOption != null) {
			facilitiesAdapter.setCommunalSelections(communalFacilities);
			facilitiesAdapter.setRoomSelections(roomFacilities);
			facilitiesAdapter.setSpecialSelections(specialFacilities);
		}
		facilitiesAdapter.notifyDataSetChanged();
		// The next button is hidden when the server returned no options at all.
		nextButton.setVisibility(allOptions.size() > 0 ? View.VISIBLE : View.GONE);
	}
}
