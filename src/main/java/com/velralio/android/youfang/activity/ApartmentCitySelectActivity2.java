/*
 * City picker for the apartment search, in which the hot cities come from the server instead of a
 * local file. initContent sends a getCityList request, and its response in onTaskPost fills
 * hotCities and then builds the header (location, hot-city tags, history) from views in the
 * activity layout. Search suggestions follow the same loop as the other picker: one request at a
 * time, with the latest text re-sent when a response arrives. In mode 2 a choice saves a
 * HistoryLocation, sets HomeActivity.needsLocationReload and opens the apartment list, while the
 * located address opens the list by coordinates. In mode 1 the chosen city is returned as an
 * activity result.
 */
package com.velralio.android.youfang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.ApartmentSearchParam;
import com.velralio.android.youfang.entity.City;
import com.velralio.android.youfang.entity.HistoryLocation;
import com.velralio.android.youfang.entity.RegionResult;
import com.velralio.android.youfang.request.DestinationSuggestReq;
import com.velralio.android.youfang.request.GetCityListReq;
import com.velralio.android.youfang.ui.LimitedListView;
import com.velralio.android.youfang.ui.TagCloudView;
import com.velralio.android.youfang.util.ActivityUtil;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.LocationHelper;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class ApartmentCitySelectActivity2 extends BaseVolleyActivity<IResponse<?>>
		implements TextWatcher, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
		TagCloudView.TagClickListener {

	private final static String TAG = ApartmentCitySelectActivity2.class
			.getSimpleName();
	// 入口：2 打开公寓列表，1 返回所选城市
	private int fromWhere;

	private View headerView;
	EditText searchInput;
	private ImageView clearButton;
	PopupWindow dropdownPopup;
	ListView dropdownList;

	private LimitedListView historyList;
	BaseListAdapter<RegionResult> historyAdapter;
	private List<RegionResult> historyRegions;
	private List<City> hotCities;
	private List<RegionResult> suggestRegions;

	private String currentCityId;
	private String currentCityName;
	private TextView addressText;

	/** 初始化所有的View */
	@Override
	protected void initContent() {
		setContentView(R.layout.act_city_select2);
		// Defaults to 2 when the launching intent has no "fromWhere" extra.
		fromWhere = getIntent().getIntExtra("fromWhere", 2);
		setupSearchBox();
		requestCityList();
	}

	private void requestCityList() {
		// Asks for the city list with a single type entry "3". The response is handled in the
		// getCityList case of onTaskPost, which then builds the header.
		GetCityListReq req = new GetCityListReq();
		List<String> type = new ArrayList<String>();
		type.add("3");
		req.Type = type;
		request(req, ApartmentAPI.getCityList, StringResponse.class,
				true);
	}

	/** 设置头部输入框，要根据入口进行判断 */
	private void setupSearchBox() {
		if (fromWhere == 2) {
			searchInput = (EditText) findViewById(R.id.apartment_search_input_keyword);
			searchInput.addTextChangedListener(this);
			clearButton = (ImageView) findViewById(R.id.apartment_search_input_keyword_clear_iv);
			clearButton.setOnClickListener(this);

		} else if (fromWhere == 1) {
			View mapImageView = findViewById(R.id.ll_city_select_input);
			mapImageView.setVisibility(View.GONE);
			
			TextView titileText = (TextView) findViewById(R.id.title);
			titileText.setVisibility(View.VISIBLE);
			titileText.setText(R.string.choose_cities);
		}
	}

	/**
	 * 填充页面的header。<br>
	 * 入住和离店城市有：当前城市（可能为空）；热门城市；历史搜索<br>
	 * 发布城市有：热门城市<br>
	 */
	private void setupHeader(int fromInt) {// 热门、当前城市
		// Mode 2 looks up the header views in the activity layout itself. onTaskPost always passes
		// 2, so this branch runs in both entry modes.
		if (fromInt == 2) {
			// Stored history is read twice. A null result becomes an empty list, so historyRegions
			// is non-null once this branch has run.
			historyRegions = (loadHistoryRegions() == null) ? new ArrayList<RegionResult>()
					: new ArrayList<RegionResult>(loadHistoryRegions());
			addressText = (TextView) findViewById(R.id.tv_cityselect_address);
			TextView currentCityTextView = (TextView) findViewById(R.id.tv_cityselect_city_name);
			// The address and the city name are shown in separate views. Both become clickable
			// only when a location address is known, which is also the only case where
			// currentCityName and currentCityId are set.
			if (!TextUtils.isEmpty(LocationHelper.getInstance().getAddress())) {
				addressText.setText(LocationHelper.getInstance().getAddress());
				currentCityName = LocationHelper.getInstance().getCityName();
				currentCityTextView.setText(currentCityName);
				currentCityId = CityIdResolver.getCityId(this, currentCityName);
				addressText
						.setOnClickListener(this);
				currentCityTextView.setOnClickListener(this);
			} else {
				addressText.setText("获取当前位置信息失败");
			}
			TagCloudView cloud = (TagCloudView) findViewById(R.id.cityselect_hot_cities);
			historyList = (LimitedListView) findViewById(R.id.ll_search_history_container);
			if (null != historyRegions) {
				historyList.setVisibility(View.VISIBLE);
			} else {
				historyList.setVisibility(View.GONE);
			}
			historyAdapter = new HistoryRegionAdapter(this, this,
					R.layout.item_select_city_name, historyRegions);
			historyList.setAdapter(historyAdapter);
			historyList.setOnItemClickListener(this);
			// hotCities was filled by the getCityList response just before this method is called.
			cloud.setTags(hotCities);
			cloud.setOnTagClickListener(this);
		} else if (fromInt == 1) {
			headerView = LayoutInflater.from(this).inflate(
					R.layout.header_city_select_activity_from_pushlish, null,
					false);
			TagCloudView cloud = (TagCloudView) headerView
					.findViewById(R.id.cityselect_hot_cities);
			cloud.setTags(hotCities);
			cloud.setOnTagClickListener(this);
		}
	}

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> iResponse2) {
		super.onTaskPost(task, iResponse2);
		StringResponse iResponse = (StringResponse) iResponse2;
		JSONObject result = (JSONObject) JSONObject
				.parse(iResponse.getContent());
		ApartmentAPI husky = (ApartmentAPI) task.getRequestOption().getHusky();
		if (husky == ApartmentAPI.destinationSuggest) {
			// Cleared before handleResponse so that an error response still lets the next suggest
			// request be sent.
			suggestPending = false;
		}
		if (handleResponse(task, result)) {
			return;
		}
		switch (husky) {
		case destinationSuggest:
			// 联想关键字
			String latest = searchInput.getText().toString().trim();
			// Shown only if the box still has text when the response arrives.
			if (null != result && !TextUtils.isEmpty(latest)) {
				showSuggestDropdown(result);
			}
			// Example: "be" is pending and the box now reads "bei". They differ, so "bei" is sent
			// next.
			if (!TextUtils.isEmpty(latest) && !latest.equals(suggestKeyword)) {
				afterTextChanged(searchInput.getText());
			}
			break;
		case getCityList:
			// The header is built only after this response arrives, so hot cities, the current
			// location and history all appear together.
			hotCities = JSONArray.parseArray(
					result.getString("SearchPageCityList"), City.class);
			Log.e(TAG, JSON.toJSONString(hotCities));
			setupHeader(2);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		switch (id) {
		case R.id.common_head_back:
			if (null != dropdownPopup && dropdownPopup.isShowing()) {
				dropdownPopup.dismiss();
			}
			back();
			break;
		case R.id.apartment_search_input_keyword_clear_iv:
			// Clearing the text fires afterTextChanged, which hides the clear button.
			searchInput.setText("");
			if (null != dropdownPopup && dropdownPopup.isShowing()) {
				dropdownPopup.dismiss();
			}
			break;
		case R.id.tv_cityselect_city_name:
			// The current city is usable only when both the name and its resolved id are present.
			if (TextUtils.isEmpty(currentCityName)
					|| TextUtils.isEmpty(currentCityId)) {
				return;
			}
			if (fromWhere == 2) {
				// Only city fields are filled, so the area fields of the search parameters stay
				// unset.
				RegionResult r = new RegionResult();
				r.parentId = currentCityId;
				r.parentNameCn = currentCityName;
				r.composedName = currentCityName;
				openApartmentList(r);
			} else if (fromWhere == 1) {
				City paramCity = new City();
				paramCity.setCityId(currentCityId);
				paramCity.setCityName(currentCityName);
				returnCity(paramCity);
			}
			break;
		case R.id.tv_cityselect_address:
			// Nothing happens unless a location with coordinates is available. In mode 1 the
			// address opens no list.
			locateAndOpen(fromWhere == 2);
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only historyList uses this listener here, so position indexes historyRegions directly.
		// In mode 1 the history entry's city is returned as the result.
		RegionResult r = historyRegions.get(position);
		if (fromWhere == 2) {
			openApartmentList(r);
		} else if (fromWhere == 1) {
			City paramCity = new City();
			paramCity.setCityId(r.parentId);
			paramCity.setCityName(r.parentNameCn);
			returnCity(paramCity);
		}
	}

	/** 搜索框输入字符时弹出下拉列表 */
	@SuppressLint("InflateParams")
	private void showSuggestDropdown(JSONObject result) {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// dropdownList and dropdownPopup come from the first inflated view and are reused. Later
		// calls only set a new adapter.
		View view = layoutInflater.inflate(R.layout.city_select_dropdown_list,
				null);
		if (null == dropdownList) {
			dropdownList = (ListView) view
					.findViewById(R.id.search_dropdown_list);
		}
		suggestRegions = parseRegions(result);
		SuggestDropdownAdapter suggestAdapter = new SuggestDropdownAdapter(this, this,
				R.layout.item_city_select, suggestRegions);
		dropdownList.setAdapter(suggestAdapter);
		// Created once: full width, white background, closed by outside touches, and keeping the
		// soft keyboard usable.
		if (null == dropdownPopup) {
			dropdownPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			dropdownPopup.setBackgroundDrawable(new ColorDrawable(
					getResources().getColor(android.R.color.white)));
			dropdownPopup
					.setTouchInterceptor(new DropdownTouchListener2(this));
			dropdownPopup.setOutsideTouchable(true);
			dropdownPopup.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			dropdownPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			dropdownPopup.showAsDropDown(searchInput, 0, 0);
		}
		// Updates a visible popup, or shows it again if it was dismissed.
		if (dropdownPopup.isShowing()) {
			dropdownPopup.update();
		} else {
			dropdownPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			dropdownPopup.showAsDropDown(searchInput, 0, 0);
		}
	}

	/**
	 * Returns the RegionResponseData array when that key is present, otherwise an empty list.
	 */
	private List<RegionResult> parseRegions(JSONObject result) {
		List<RegionResult> pakatas = new ArrayList<RegionResult>();
		boolean responseStatus = result.containsKey("RegionResponseData");
		if (responseStatus) {
			return JSONArray.parseArray(
					result.getString("RegionResponseData"), RegionResult.class);
		}
		return pakatas;
	}

	// 热门城市点击
	@Override
	public void onTagClick(int position) {
		// historyAdapter always exists by now because the header is always built in mode 2 form.
		if (fromWhere == 2) {
			City c = hotCities.get(position);
			RegionResult r = new RegionResult();
			r.parentId = c.getCityId();
			r.parentNameCn = c.getCityName();
			r.composedName = c.getCityName();
			ActivityUtil.saveSearchHistory(this, r);
			this.historyAdapter.refreshData(loadHistoryRegions());
			openApartmentList(r);
		} else if (fromWhere == 1) {
			returnCity(hotCities.get(position));
		}

	}

	/** 开始调转 */
	private void openApartmentList(RegionResult r) {
		// Raises the static reload flag on HomeActivity and stores the chosen city as a
		// HistoryLocation in JSON before opening the list. finish() then removes this screen.
		HomeActivity.needsLocationReload = true;

		HistoryLocation history = new HistoryLocation();
		history.cityName = r.parentNameCn;
		history.cityId = r.parentId;
		ActivityUtil.saveHistoryLocation(this, JSON.toJSONString(history));

		ApartmentSearchParam param = new ApartmentSearchParam();
		param.CityID = r.parentId;
		param.CityName = r.parentNameCn;
		param.AreaType = r.regionType;
		param.AreaId = r.regjionId;
		param.AreaName = r.regionNameCn;
		Intent intent = new Intent(this, ApartmentListActivity.class);
		intent.putExtra("ApartmentSearchParam", param);
		startActivity(intent);
		finish();
	}

	/**
	 * Acts only in mode 2 and only when LocationHelper has coordinates. The saved HistoryLocation
	 * and the search parameters both carry the same latitude and longitude and are flagged as
	 * position based. The address stored is whatever addressText shows, which is the located
	 * address because the click listener is set only in that case.
	 */
	private void locateAndOpen(boolean isRefreshMostRecentSearchHistory) {
		if (isRefreshMostRecentSearchHistory) {
			LatLng bdLatLng = LocationHelper.getInstance().getLatLng();
			if (bdLatLng != null) {
				HomeActivity.needsLocationReload = true;

				HistoryLocation history = new HistoryLocation();
				history.cityName = currentCityName;
				history.cityId = currentCityId;
				history.address = addressText.getText().toString();
				history.isPosition = true;
				history.latitude = bdLatLng.latitude;
				history.longitude = bdLatLng.longitude;
				ActivityUtil.saveHistoryLocation(this, JSON.toJSONString(history));
				ApartmentSearchParam apartmentSearchParam = new ApartmentSearchParam();
				apartmentSearchParam.IsPosition = true;
				apartmentSearchParam.Latitude = bdLatLng.latitude;
				apartmentSearchParam.Longitude = bdLatLng.longitude;
				apartmentSearchParam.CityID = currentCityId;
				apartmentSearchParam.CityName = currentCityName;

				Intent intent = new Intent(this, ApartmentListActivity.class);
				intent.putExtra("ApartmentSearchParam",
						apartmentSearchParam);
				startActivity(intent);
				finish();
			}
		}
	}

	private void returnCity(City c) {
		// Extras keyCityName and keyCityId are set with RESULT_OK before back(), so the caller
		// receives them.
		Intent data = new Intent();
		data.putExtra("keyCityName", c.getCityName());
		data.putExtra("keyCityId", c.getCityId());
		setResult(RESULT_OK, data);
		back();
	}

	final List<RegionResult> loadHistoryRegions() {
		// Returns null when no history is stored.
		String x = ActivityUtil.getSearchHistory(this);
		if (!TextUtils.isEmpty(x)) {
			return JSONArray.parseArray(x, RegionResult.class);
		}
		return null;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * True from the moment a suggest request is sent until its response reaches onTaskPost.
	 */
	private boolean suggestPending = false;

	/**
	 * The keyword of the request in flight, compared with the box text when its response arrives.
	 */
	private String suggestKeyword;

	/** 文字改变时处理搜索 */
	@Override
	public void afterTextChanged(Editable s) {
		String keyword = s.toString().trim();

		// The clear button is shown only for non-blank text while the box has focus.
		if (s == null || s.length() == 0 || "".equals(s.toString().trim())) {
			clearButton.setVisibility(View.GONE);
		} else {
			if (searchInput.hasFocus() == true) {
				clearButton.setVisibility(View.VISIBLE);
			}

		}

		// Blank text sends no request and hides any open dropdown.
		if (TextUtils.isEmpty(keyword)) {
			if (null != dropdownPopup && dropdownPopup.isShowing()) {
				dropdownPopup.dismiss();
			}
		} else {
			DestinationSuggestReq req = new DestinationSuggestReq();
			req.Search = keyword;
			// Only one suggest request is in flight. Text typed while one is pending is sent
			// when the response arrives.
			if (!suggestPending) {
				request(req, ApartmentAPI.destinationSuggest,
						StringResponse.class);
				suggestPending = true;
				suggestKeyword = keyword;
			}
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returns false on every path, so the editor keeps its default handling of the action.
		if (actionId != EditorInfo.IME_ACTION_SEARCH && event != null) {
			if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back dismisses the dropdown and calls back(), and the key event is still passed on to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (null != dropdownPopup && dropdownPopup.isShowing()) {
				dropdownPopup.dismiss();
			}
			back();
		}
		return super.onKeyDown(keyCode, event);
	}
}
