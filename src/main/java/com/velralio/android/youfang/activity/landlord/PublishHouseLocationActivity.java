/*
 * Collects where a listed house is: city, district or business area, street and door number, for a
 * new listing or for one being modified. Fields start from the position passed for modification,
 * otherwise from a per-user SharedPreferences cache, otherwise from the device location's city.
 * City, area and street are picked in child screens whose results arrive in onActivityResult and
 * update both the labels and the matching id and name fields. The next-step button validates,
 * caches the entry, copies the ids and address into requestParam and starts geocoding. onTaskPost
 * closes with RESULT_OK after a publish or update reply.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dp.android.elong.crash.LogWriter;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.activity.ApartmentCitySelectActivity;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.ApartmentKeyword;
import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.youfang.entity.ApartmentSearchDataInfo;
import com.velralio.android.youfang.entity.ApartmentSelectChildInfo;
import com.velralio.android.youfang.entity.PositionInfo;
import com.velralio.android.youfang.entity.PublishHouseLocationEntity;
import com.velralio.android.youfang.entity.response.MarkerResult;
import com.velralio.android.youfang.request.PublishHouseRequestParam;
import com.velralio.android.youfang.utils.KeywordConverter;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.utils.BDLocationManager;
import com.velralio.android.youfang.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.infrastructure.entity.Group;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 发布房源 房屋位置
 */
public class PublishHouseLocationActivity extends BaseVolleyActivity<IResponse<?>>
		implements View.OnClickListener {

	/**
	 * Non-null only when the intent carries "modifyHouseInfoKey"; it then also becomes
	 * requestParam.
	 */
	RequestOption modifyRequestOption;
	PublishHouseRequestParam requestParam;
	ImageView locateImage;
	ProgressBar locateProgress;
	private RelativeLayout cityLayout, areaLayout, addressLayout;
	TextView cityTv, areaTv;
	private TextView addressTv;
	private EditText doorNumEt;
	private TextView nextStepTv;
	private BDAbstractLocationListener locateListener = null;
	private GeoCoder geoCoder = null;

	/**
	 * City name and id as strings; cityId is parsed to a long only on the next step.
	 */
	String city, cityId;

	/**
	 * districtId and businessId hold numeric ids as strings, where null or empty means none and is
	 * sent as 0; fullAddress is street and door number joined by "#".
	 */
	private String area, districtId, businessId, fullAddress, street, doorNum,
			districtName;
	private PositionInfo positionInfo;

	/**
	 * Current district or business choice in the form passed to the area screen; built on prefill
	 * and replaced on each area result.
	 */
	private ApartmentSelectChildInfo selectedNode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventReportTools.sendPageOpenEvent("youfangPositionPage");
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_publish_house_location);

		setHeader(R.string.location);
		cityTv = (TextView) findViewById(R.id.house_location_city_tv);
		locateImage = (ImageView) findViewById(R.id.locate_image);
		locateProgress = (ProgressBar) findViewById(R.id.locate_progressbar);
		cityLayout = (RelativeLayout) findViewById(R.id.house_location_city);
		areaLayout = (RelativeLayout) findViewById(R.id.house_location_area);
		addressLayout = (RelativeLayout) findViewById(R.id.house_location_address);

		areaTv = (TextView) findViewById(R.id.house_location_area_tv);
		addressTv = (TextView) findViewById(R.id.house_location_aaddress_tv);
		doorNumEt = (EditText) findViewById(R.id.house_location_aaddress_doornum_et);
		nextStepTv = (TextView) findViewById(R.id.next_step_tv);

		locateImage.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		nextStepTv.setOnClickListener(this);
		// Door number input passes the address filter and is cut at 20 characters.
		doorNumEt.setFilters(new InputFilter[] { InputFilterUtils.getAddressInputFilter(),
				new InputFilter.LengthFilter(20) });

		initData();
	}

	private void initData() {
		requestParam = (PublishHouseRequestParam) getIntent()
				.getSerializableExtra("PublishHouseRequestParam");
		if (requestParam == null) {
			requestParam = new PublishHouseRequestParam();
		}

		// Created empty before either prefill path runs, because buildSelectedNode appends to its
		// group.
		selectedNode = new ApartmentSelectChildInfo(new Group<ApartmentSearchChildDataInfo>());

		positionInfo = (PositionInfo) getIntent().getSerializableExtra(
				"modifyHousePosition");
		// No position to modify means a new listing, so fields come from the cache or the device
		// location.
		if (positionInfo == null) {
			positionInfo = new PositionInfo();
			loadCachedLocation();
		} else {
			fillFromModify();
		}

		Object requestOption = getIntent().getSerializableExtra(
				"modifyHouseInfoKey");
		// When modifying, this option replaces the requestParam read above, and the button shows
		// the saving label instead of next step.
		if (requestOption != null) {
			modifyRequestOption = (RequestOption) requestOption;
			requestParam = (PublishHouseRequestParam) modifyRequestOption;
			nextStepTv.setText(R.string.saving);
		} else {
			nextStepTv.setText(R.string.next_step);
		}

		// The geocoder is made here, used on the next step and released in onDestroy.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener(this));
	}

	private void fillFromModify() {
		cityId = Long.toString(positionInfo.CityId);
		districtId = Long.toString(positionInfo.DistrictId);
		businessId = Long.toString(positionInfo.BusinessId);
		city = positionInfo.CityName;
		// The area label prefers the business name and falls back to the district name.
		area = positionInfo.BusinessName == null ? positionInfo.DistrictName
				: positionInfo.BusinessName;
		districtName = positionInfo.DistrictName == null ? "其他"
				: positionInfo.DistrictName;
		// Reverses validateInput's street + "#" + doorNum; for example "Main Rd 8#2-301" gives
		// street "Main Rd 8" and door number "2-301". Parts after a second "#" are dropped, and
		// without "#" doorNum stays unset.
		if (positionInfo.ApartmentAddress.contains("#")) {
			String[] fullAddr = positionInfo.ApartmentAddress.split("#");
			street = fullAddr[0];
			doorNum = fullAddr[1];
		} else {
			street = positionInfo.ApartmentAddress;
		}
		cityTv.setText(city);
		areaTv.setText(area);
		addressTv.setText(street);
		doorNumEt.setText(doorNum);

		buildSelectedNode();
	}

	private void loadCachedLocation() {
		SharedPreferences location_sp = getSharedPreferences("publish_house_location",
				MODE_PRIVATE);
		// The cache is used only when its stored Uid equals the signed-in user's id, so another
		// user's entry is ignored.
		boolean isSame = location_sp
				.getString("Uid", "")
				.equals(Account.getInstance().getUserId());

		if (isSame) {
			String str_location_spf = location_sp.getString(
					"publish_house_location", null);
			if (!TextUtils.isEmpty(str_location_spf)) {
				// The JSON is the PublishHouseLocationEntity written by saveLocalCache.
				PublishHouseLocationEntity item = JSONObject.parseObject(str_location_spf,PublishHouseLocationEntity.class);
				city = item.City;
				area = item.Area;
				districtName = item.DistrictName;
				cityId = item.CityId;
				districtId = item.DistrictId;
				businessId = item.BusinessId;
				street = item.AddressStreet;
				doorNum = item.AddressDoorNum;

				cityTv.setText(city);
				areaTv.setText(area);
				addressTv.setText(street);
				doorNumEt.setText(doorNum);

				buildSelectedNode();
			}
		}

		// If no cache supplied a city, the location manager's city name is used and its id looked
		// up.
		if (TextUtils.isEmpty(city)) {
			city = BDLocationManager.getInstance().getCityName();
			cityId = Utils.getCityId(this,city);
			cityTv.setText(city);
		}
	}

	private void buildSelectedNode() {
		// Builds one child named after the area, under a parent named after the district, and
		// appends it to selectedNode.
		ApartmentSearchDataInfo parentInfo = new ApartmentSearchDataInfo();
		ApartmentSearchChildDataInfo childInfo = new ApartmentSearchChildDataInfo();
		parentInfo.setName(districtName);
		childInfo.setName(area);
		childInfo.setParentInfo(parentInfo);
		selectedNode.getChildDataInfos().add(childInfo);
	}

	private void startLocate() {// 定位
		// The listener is created once and reused for later locate taps.
		if (locateListener == null) {
			locateListener = new LocateCallback(this);
		}

		BDLocationManager.getInstance().requestLocation(locateListener);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.house_location_city: // 选择城市
			Intent intent = new Intent(PublishHouseLocationActivity.this,
					ApartmentCitySelectActivity.class);
			intent.putExtra("fromWhere", 1);
			// Request codes 0, 1 and 2 pick the city, area and street branches of
			// onActivityResult.
			startActivityForResult(intent, 0);
			break;

		case R.id.locate_image: // 定位
			locateImage.setVisibility(View.INVISIBLE);
			locateProgress.setVisibility(View.VISIBLE);
			startLocate();
			break;

		case R.id.house_location_area: // 选择行政地区
			// The area and street screens need a city first; without one a tip is shown and
			// nothing opens.
			if (TextUtils.isEmpty(city)) {
				Toast.makeText(PublishHouseLocationActivity.this,
						getString(R.string.set_city_tip), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			intent = new Intent(PublishHouseLocationActivity.this,
					PublishHouseAreaSelectActivity.class);
			intent.putExtra("keyCityName", city);
			intent.putExtra("keyCityId", cityId);
			if (selectedNode != null) {
				intent.putExtra("selectedNode", selectedNode);
			}
			startActivityForResult(intent, 1);
			break;

		case R.id.house_location_address: // 选择街道
			if (TextUtils.isEmpty(city)) {
				Toast.makeText(PublishHouseLocationActivity.this,
						getString(R.string.set_city_tip), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			intent = new Intent(PublishHouseLocationActivity.this,
					PublishHouseAddressSelectActivity.class);
			intent.putExtra("keyCityName", city);
			intent.putExtra("keyCityId", cityId);
			startActivityForResult(intent, 2);
			break;

		case R.id.next_step_tv: // 下一步
			// 保存输入信息，组装填写好的数据
			EventReportTools.sendPageSpotEvent("youfangPositionPage", "next");
			// validateInput reloads the fields from the views and builds fullAddress before
			// anything is cached or sent.
			if (validateInput()) {
				saveLocalCache();
				// An empty cityId leaves requestParam.CityId as it was, while empty district and
				// business ids are sent as 0.
				if (!TextUtils.isEmpty(cityId)) {
					requestParam.CityId = Long.parseLong(cityId);
				}
				if (!TextUtils.isEmpty(districtId)) {
					requestParam.DistrictId = Long.parseLong(districtId);
				} else {
					requestParam.DistrictId = 0L;
				}
				if (!TextUtils.isEmpty(businessId)) {
					requestParam.BusinessId = Long.parseLong(businessId);
				} else {
					requestParam.BusinessId = 0L;
				}
				requestParam.ApartmentAddress = fullAddress;

				// Geocodes the district name followed by fullAddress within the city, with the
				// result going to GeoCodeListener; district "X" and fullAddress "Main Rd 8#2-301"
				// give "XMain Rd 8#2-301".
				geoCoder.geocode(new GeoCodeOption().city(city).address(
						districtName + fullAddress));
			}
			break;
		}
	}

	@Override
	    public void back() {
		EventReportTools.sendPageSpotEvent("youfangPositionPage", "back");
		super.back();
    }

	private boolean validateInput() {
		city = cityTv.getText().toString();
		area = areaTv.getText().toString();
		street = addressTv.getText().toString();

		doorNum = doorNumEt.getText().toString();
		fullAddress = street + "#" + doorNum;

		// All four values must be non-empty; one toast covers whichever is missing, and
		// fullAddress is built either way.
		boolean cityValid = !(TextUtils.isEmpty(city));
		boolean areaValid = !(TextUtils.isEmpty(area));
		boolean addrValid = !(TextUtils.isEmpty(street));
		boolean doorValid = !(TextUtils.isEmpty(doorNum));

		if (cityValid && areaValid && addrValid && doorValid) {
			return true;
		} else {
			Toast.makeText(PublishHouseLocationActivity.this,
					getString(R.string.set_location_tip), Toast.LENGTH_SHORT)
					.show();
			return false;
		}
	}

	public void saveLocalCache() {
		SharedPreferences location_sp = getSharedPreferences("publish_house_location",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = location_sp.edit();
		// The user id is stored with the entry so loadCachedLocation can tell whose it is.
		editor.putString("Uid", Account.getInstance().getUserId());

		PublishHouseLocationEntity item = new PublishHouseLocationEntity();
		item.City = cityTv.getText().toString();
		item.Area = areaTv.getText().toString();
		item.DistrictName = districtName;
		item.CityId = cityId;
		item.DistrictId = districtId;
		item.BusinessId = businessId;
		item.AddressStreet = addressTv.getText().toString();
		item.AddressDoorNum = doorNumEt.getText().toString();

		editor.putString("publish_house_location",
				JSONObject.toJSONString(item));
		editor.apply();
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
			LogWriter.logException("PluginBaseActivity", "", e);
			return;
		}
		// Stops when handleIsError returns true for the reply.
		boolean returnValue = handleIsError(task, obj);
		if (returnValue)
			return;

		switch ((ApartmentAPI) task.getRequestOption().getHusky()) {
			case publishHouseDetail:
			case updateHouse:
				// A successful publish or update returns the area name and a modification flag to
				// the caller, then closes.
				Intent intent = new Intent();
				intent.putExtra("areaName", area);
				intent.putExtra("hasModification", true);
				setResult(RESULT_OK, intent);
				back();
				break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				String newCity = data.getStringExtra("keyCityName");
				// Switching from one non-empty city to a different one clears the area, ids,
				// selection node, street and door number, which belong to the old city; a first
				// city choice clears nothing.
				if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(newCity)
						&& !city.equals(newCity)) {
					// 清空之前选择信息
					areaTv.setText("");
					area = "";
					districtName = "";
					districtId = null;
					businessId = null;
					selectedNode = new ApartmentSelectChildInfo(new Group<ApartmentSearchChildDataInfo>());

					addressTv.setText("");
					doorNumEt.setText("");
					street = "";
					doorNum = "";
				}

				// City and id are taken from the result whether or not anything was cleared above.
				city = newCity;
				cityId = data.getStringExtra("keyCityId");
				cityTv.setText(city);
			}

			if (requestCode == 1) {
				ApartmentKeyword keywordObject = (ApartmentKeyword) data
						.getSerializableExtra("keyword_object");
				area = keywordObject.getName();
				// Type 1 is a district, using its own id and name; type 2 is a business area,
				// whose district id and name come from its parent and businessId from its own id;
				// other types change only the area label and selection node.
				if (keywordObject.getType() == 1) {// 行政区
					districtId = keywordObject.getId();
					businessId = null;
					districtName = keywordObject.getName();
				} else if (keywordObject.getType() == 2) {// 商圈
					districtId = keywordObject.getParentId();
					businessId = keywordObject.getId();
					districtName = keywordObject.getParentName();
				}

				// 更新选择的areaView
				selectedNode = KeywordConverter.toSelectChildInfo(keywordObject);
				// 更新选择状态
				areaTv.setText(area);
			}

			if (requestCode == 2) {
				// The street screen returns a MarkerResult under the same "keyword_object" key;
				// only its name is kept, and the door number is left unchanged.
				MarkerResult markerBean = (MarkerResult) data
						.getSerializableExtra("keyword_object");
				street = markerBean.name;
				addressTv.setText(street);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the geocoder created in initData.
		geoCoder.destroy();
	}
}
