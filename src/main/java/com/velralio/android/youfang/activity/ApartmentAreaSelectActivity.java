/*
 * Lets the user pick an area of a city from a location tree or by keyword search, and returns the
 * choice to the caller as a "keyword_object" result. onCreate resolves the city and builds the
 * history list and the tree. It then loads location data from AreaCache, or with a getLocationList
 * request, and finally wires the search bar. Each text change cancels the pending handler message
 * 1 and posts a new one 500 ms later for SearchHandlerCallback. houseSuggest replies reach
 * onTaskPost and fill a drop-down popup. Choosing a suggestion or pressing search sets the result,
 * records the keyword in a per-city history of up to three entries, and leaves through back().
 */
package com.velralio.android.youfang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.common.util.log.LogWriter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.KeywordHistoryAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.ApartmentCitysSuggestList;
import com.velralio.android.youfang.entity.ApartmentKeyword;
import com.velralio.android.youfang.entity.ApartmentSearchDataInfo;
import com.velralio.android.youfang.entity.ApartmentSelectChildInfo;
import com.velralio.android.youfang.entity.ApartmentSuggestListEntity;
import com.velralio.android.youfang.request.GetLocationListReq;
import com.velralio.android.youfang.request.HouseSuggestReq;
import com.velralio.android.youfang.ui.ApartmentAreaView;
import com.velralio.android.youfang.util.AreaCache;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.KeywordConverter;
import com.velralio.android.youfang.util.SuggestParser;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApartmentAreaSelectActivity extends
		BaseVolleyActivity<IResponse<?>> implements TextWatcher,
		AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

	private String cityName = null;
	private ApartmentAreaView treeView;
	/**
	 * Taken from the intent, or looked up by cityName when it is empty. While it stays empty,
	 * suggestion requests and history reads and writes are skipped.
	 */
	String cityId = null;

	/**
	 * Handed to the tree's bindData together with the location data.
	 */
	private ApartmentSelectChildInfo selectedNode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		cityName = intent.getStringExtra("cityName");
		cityId = intent.getStringExtra("cityId");
		selectedNode = (ApartmentSelectChildInfo) intent
				.getSerializableExtra("selectedNode");

		if (CityIdResolver.isEmpty((Object) cityId)) {
			cityId = CityIdResolver.getCityIdByName(this, cityName);
		}
		// Created before any listener is attached, so the selection and back handlers find a
		// keyword object.
		keyword = new ApartmentKeyword();
		initHandler();
		initHistoryList();
		treeView.setOnSelectLeafListener(new TreeLeafSelectListener(this));
		loadLocations();

		initSearchBar();
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_apartment_area_select);
		treeView = (ApartmentAreaView)findViewById(R.id.treeView);
	}

	/**
	 * Set by onItemClick so that the setText in selectDropdownItem is not treated as typing.
	 * afterTextChanged resets it in its first branch.
	 */
	private boolean ignoreTextChange = false;

	private void initHandler() {
		handler = new Handler(new SearchHandlerCallback(this));
	}

	/**
	 * 获取地址列表级联数据
	 */
	protected void loadLocations() {

		// Cached location JSON is keyed by city name. A hit builds the tree at once; a miss sends
		// getLocationList, and onTaskPost caches its reply.
		String json = AreaCache.getLocationJson(cityName);

		try {
			if (TextUtils.isEmpty(json)) {
				GetLocationListReq req = new GetLocationListReq();
				req.CityName = cityName;
				req.CityID = cityId;
				request(req, ApartmentAPI.getLocationList, StringResponse.class,
						true);
			} else {
				applyLocationData(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void applyLocationData(String json) {
		JSONObject j = (JSONObject) JSONObject.parseObject(json);
		ApartmentSearchDataInfo info = KeywordConverter.parseCachedLocations(j);
		// With no child locations the tree is hidden instead of bound.
		if (info == null || info.getChildDataInfos().size() < 1) {
			treeView.setVisibility(View.GONE);
		} else {
			KeywordConverter.prepareChildInfos(info.getChildDataInfos());
			treeView.bindData(info, selectedNode, true);
		}
	}

	/**
	 * Taken from the first inflated drop-down layout and reused for later suggestion lists.
	 */
	ListView dropdownList;
	/**
	 * Created on the first suggestion reply and reused afterwards.
	 */
	PopupWindow dropdownWindow;
	ListView historyList;
	KeywordHistoryAdapter historyAdapter;
	ArrayList<HashMap<String, Object>> historyData;
	ApartmentKeyword keyword;
	private TextView cancelButton;
	private View clearButton;

	EditText searchEdit;

	private Animation slideInAnimation;
	private Handler handler;

	String keywordType;

	private void initHistoryList() {
		historyList = (ListView) findViewById(R.id.apartment_search_keyword_history_lv);
		// This list only seeds the adapter; showSearchHistory swaps in fresh data through setData.
		historyData = new ArrayList<HashMap<String, Object>>();
		historyAdapter = new KeywordHistoryAdapter(this, historyData,
				R.layout.keyword_select_item, new String[] { "Name" },
				new int[] { R.id.keyword_select_item_name });

		LayoutInflater li = LayoutInflater.from(this);
		// Because a header view is added, the first history row sits at ListView position 1, and
		// the footer takes the last position.
		historyList.addHeaderView(li.inflate(
				R.layout.apartment_search_histroty_header, null));

		View footer = li.inflate(R.layout.apartment_search_histroty_footer,
				null);
		footer.setOnClickListener(new HistoryFooterClickListener(this));
		historyList.addFooterView(footer);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new HistoryItemClickListener2(this));

		slideInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.activity_down_in);
	}

	/**
	 * When true, the search bar opens straight into search mode with the tree hidden and no cancel
	 * button; otherwise the tree shows first.
	 */
	private boolean keywordOnly = false;
	/**
	 * Makes back() leave through finishDirectly instead of the base back().
	 */
	private boolean useAltFinish = false;

	/**
	 * True only when an earlier keyword has a name but the edit box is now blank, meaning the user
	 * cleared the choice.
	 */
	private boolean isSearchTextEmpty() {
		if (keyword != null && !TextUtils.isEmpty(keyword.getName())) {
			return TextUtils.isEmpty(searchEdit.getText().toString().trim());
		}
		return false;
	}

	/**
	 * Returns a cleared keyword with RESULT_OK, so the caller sees the selection removed rather
	 * than the old one kept.
	 */
	private void saveKeywordResult() {
		Intent i = new Intent();
		if (keyword == null) {
			keyword = new ApartmentKeyword();
		}
		keyword.clear();
		i.putExtra("keyword_object", keyword);
		setResult(RESULT_OK, i);
	}

	private void initSearchBar() {
		findViewById(R.id.common_head_title).setVisibility(View.GONE);
		findViewById(R.id.cityselect_keywords_normal_flight).setVisibility(
				View.VISIBLE);

		clearButton = findViewById(R.id.city_select_search_close);
		clearButton.setOnClickListener(this);

		searchEdit = (EditText) findViewById(R.id.city_select_search);
		searchEdit.setHint(R.string.apartment_map_keyword_hit);
		searchEdit.setVisibility(View.VISIBLE);

		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));

		searchEdit.addTextChangedListener(this);
		searchEdit.setOnEditorActionListener(this);

		cancelButton = (TextView) findViewById(R.id.city_select_search_cancel);
		cancelButton.setOnClickListener(this);

		if (keywordOnly) {
			performSearch();
		} else {
			resetSearchState();
			// Moving focus to the text_notuse view keeps focus off searchEdit when the screen
			// opens.
			findViewById(R.id.text_notuse).requestFocus();
		}
	}

	private void showSearchHistory() {
		ArrayList<HashMap<String, Object>> data = loadSearchHistory(cityId);
		if (data != null && data.size() > 0) {
			// The slide-in animation plays only when the list goes from hidden to visible, not on
			// every refresh.
			if (historyList.getVisibility() != View.VISIBLE) {
				historyList.startAnimation(slideInAnimation);
			}
			historyList.setVisibility(View.VISIBLE);
			historyAdapter.setData(data);
		} else {
			historyList.setVisibility(View.GONE);
		}
	}

	protected ArrayList<HashMap<String, Object>> loadSearchHistory(
			String cityId2) {
		// Null when cityId is empty or nothing is saved for it. History is stored under the cityId
		// key as JSON with a "SuggestList" array.
		ArrayList<HashMap<String, Object>> data = null;
		if (!CityIdResolver.isEmpty((Object) cityId2)) {
			SharedPreferences prefs = getSharedPreferences("ApartmentSearchHistroty",
					Context.MODE_PRIVATE);
			String json = prefs.getString(cityId2, null);
			if (json != null) {
				JSONObject j = JSON.parseObject(json);
				data = SuggestParser.toMapList(j.getJSONArray("SuggestList"), null);
			}
		}
		return data;
	}

	private void saveSearchHistory(String cityId2, ApartmentKeyword keyword) {

		ApartmentSuggestListEntity suggestListEntity = new ApartmentSuggestListEntity();
		suggestListEntity.setLng(keyword.getLng());
		suggestListEntity.setId(keyword.getId());
		suggestListEntity.setName(keyword.getName());
		suggestListEntity.setLat(keyword.getLat());
		// PropertiesId is filled with the same id as Id.
		suggestListEntity.setPropertiesId(keyword.getId());
		suggestListEntity.setAccept(keyword.isAccept());
		suggestListEntity.setType(keyword.getType());

		SharedPreferences prefs = getSharedPreferences("ApartmentSearchHistroty",
				Context.MODE_PRIVATE);
		String json = prefs.getString(cityId2, null);

		ApartmentCitysSuggestList apartmentCitysSuggestList = null;

		if (json == null) {// 搜索记录为空
			List<ApartmentSuggestListEntity> suggestList = new ArrayList<ApartmentSuggestListEntity>();
			suggestList.add(suggestListEntity);
			apartmentCitysSuggestList = new ApartmentCitysSuggestList();
			apartmentCitysSuggestList.setSuggestList(suggestList);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(cityId2,
					JSON.toJSONString(apartmentCitysSuggestList));
			editor.commit();
		} else {// 搜索记录不为空
			apartmentCitysSuggestList = JSON.parseObject(json,
					ApartmentCitysSuggestList.class);
			// Duplicates are found by text: if the stored JSON already contains this entry's
			// serialized form, nothing is written, so a repeated keyword keeps its old place.
			if (!json.contains(JSON.toJSONString(suggestListEntity))) {// 搜索记录中有不包含当前的搜索记录
				List<ApartmentSuggestListEntity> suggestList = apartmentCitysSuggestList
						.getSuggestList();
				// The newest entry goes to index 0 and the list stays at three. With [A, B, C]
				// stored, saving D removes C and gives [D, A, B].
				if (suggestList.size() < 3) {
					suggestList.add(0, suggestListEntity);
				} else {
					suggestList.remove(2);
					suggestList.add(0, suggestListEntity);
				}
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(cityId2,
						JSON.toJSONString(apartmentCitysSuggestList));
				editor.commit();
			}
		}
	}

	private void clearSearchHistory(String cityId2) {
		if (!CityIdResolver.isEmpty((Object) cityId2)) {
			SharedPreferences prefs = getSharedPreferences("ApartmentSearchHistroty",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// Drops the whole history of that one city.
			editor.remove(cityId2);
			editor.commit();
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// While clicks are locked, the tap is ignored before the base handler runs.
		if (isClickLocked())
			return;
		super.onClick(v);
		switch (v.getId()) {
		case R.id.city_select_search_close:
			// Clearing the text fires afterTextChanged with an empty value, which closes the
			// drop-down and shows the history.
			searchEdit.getText().clear();
			searchEdit.requestFocus();
			break;
		case R.id.city_select_search_cancel:
			resetSearchState();
			// Leaves search mode and returns to the tree, with focus moved off the edit box.
			findViewById(R.id.text_notuse).requestFocus();
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (handler != null) {
			// Because message 1 is cancelled on every change, only text that stays unchanged for
			// 500 ms is passed on.
			handler.removeMessages(1);
		}

		if (s == null || s.length() == 0 || ignoreTextChange) {
			ignoreTextChange = false;
			clearButton.setVisibility(View.INVISIBLE);
			dismissDropdown();
			showSearchHistory();
		} else {
			// Text made only of spaces is handled like empty text, but this branch does not reset
			// ignoreTextChange.
			if ("".equals(s.toString().trim())) {
				clearButton.setVisibility(View.INVISIBLE);
				dismissDropdown();
				showSearchHistory();
			} else {
				clearButton.setVisibility(View.VISIBLE);
				String query = s.toString().trim();
				if (handler != null) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = query;
					handler.sendMessageDelayed(msg, 500L);
				}
			}
		}

	}

	private void requestHouseSuggest(String query) {
		// Suggestions are requested only with a known cityId, and at most 10 are asked for.
		if (!CityIdResolver.isEmpty((Object) cityId)) {
			HouseSuggestReq req = new HouseSuggestReq();
			req.CityId = cityId;
			req.Query = query;
			req.Limit = 10;
			request(req, ApartmentAPI.houseSuggest, StringResponse.class);
		}
	}

	@Override
	public void onTaskPost(RequestTask requestTask, IResponse<?> iResponse) {
		super.onTaskPost(requestTask, iResponse);
		if (iResponse == null)
			return;
		JSONObject j = null;
		// The body is parsed as JSON; a JSONException is logged and the response is dropped.
		try {
			j = (JSONObject) JSONObject
					.parse(((StringResponse) iResponse).getContent());

		} catch (JSONException e) {
			LogWriter.logException("PluginBaseActivity", "", e);
			return;
		}
		// The request is told apart by the ApartmentAPI value on its task. A location reply is
		// cached under cityName first, then parsed with parseLocations, while the cache path uses
		// parseCachedLocations.
		if (ApartmentAPI.getLocationList == (ApartmentAPI) requestTask.getRequestOption().getHusky()) {// 获取地址列表
			if (!TextUtils.isEmpty(j.toString())) {
				AreaCache.saveLocationJson(this, cityName, j.toString());
			}
			ApartmentSearchDataInfo info = KeywordConverter.parseLocations(j);
			if (info != null) {
				KeywordConverter.prepareChildInfos(info.getChildDataInfos());
				treeView.bindData(info, selectedNode, true);
			}
		}
		if (ApartmentAPI.houseSuggest == (ApartmentAPI) requestTask.getRequestOption().getHusky()) {// 关键字提示
			JSONArray suggestList = j.getJSONArray("SuggestList");
			List<HashMap<String, Object>> suggests = SuggestParser.toMapList(
					suggestList, null);
			showSuggestions(suggests);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		ignoreTextChange = true;
		selectDropdownItem(position);
	}

	private void showSuggestions(List<HashMap<String, Object>> suggests) {
		// Late replies are dropped when the screen is finishing, when no suggestions came back, or
		// when the box has been blanked since the request was sent.
		if (isFinishing() || suggests == null || suggests.size() < 1)
			return;

		if ("".equals(searchEdit.getText().toString().trim()))
			return;

		historyList.setVisibility(View.GONE);

		View view = LayoutInflater.from(this).inflate(
				R.layout.apartment_search_dropdown_list, null);
		// The list and popup are created once; later calls only swap in a new DropdownAdapter.
		if (dropdownList == null) {
			dropdownList = (ListView) view.findViewById(R.id.search_dropdown_list);
			dropdownList.setOnItemClickListener(this);
		}


		DropdownAdapter adapter = new DropdownAdapter(this,
				this, suggests,
				R.layout.keyword_select_item, new String[] { "Name" },
				new int[] { R.id.keyword_select_item_name });

		dropdownList.setAdapter(adapter);
		dropdownList.setOnItemClickListener(this);

		if (dropdownWindow == null) {
			dropdownWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			dropdownWindow.setBackgroundDrawable(new ColorDrawable(
					getResources().getColor(android.R.color.transparent)));

			dropdownWindow.setTouchInterceptor(new DropdownTouchInterceptor(
					this));

			dropdownWindow.setOutsideTouchable(true);

			dropdownWindow.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			// INPUT_METHOD_NEEDED keeps the soft keyboard usable while the popup is open.
			dropdownWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			// On first creation the popup is shown here, so the check below finds it showing and
			// only calls update().
			dropdownWindow.showAsDropDown(searchEdit, 0, -2);

		}
		if (dropdownWindow.isShowing()) {
			dropdownWindow.update();
		} else {
			dropdownWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			dropdownWindow.showAsDropDown(searchEdit, 0, -2);
		}

	}

	/**
	 * Returns true only when an open popup was actually closed.
	 */
	final boolean dismissDropdown() {
		boolean dismiss = false;
		if (dropdownWindow != null && dropdownWindow.isShowing()) {
			dropdownWindow.dismiss();
			dropdownWindow.setFocusable(false);
			dismiss = true;
		}
		return dismiss;
	}

	private void selectDropdownItem(int position) {
		// Reads the clicked row's map, or null when the position is outside the adapter's range.
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (position >= 0 && position < dropdownList
				.getAdapter().getCount()) ? (HashMap<String, Object>) dropdownList
				.getAdapter().getItem(position) : null;
		if (item != null) {
			keyword.clear();
			keyword.setId(item.get("Id").toString());
			keyword.setName(item.get("Name").toString());
			// Lat and Lon are converted with 0.0 as the default, and Type with -1.
			keyword.setLat(CityIdResolver.toDouble(item.get("Lat"), 0.0));
			keyword.setLng(CityIdResolver.toDouble(item.get("Lon"), 0.0));
			keyword.setType(CityIdResolver.toInt(
					item.get("Type"), -1));
			// A non-empty PropertiesId replaces the Id read above.
			if (!CityIdResolver.isEmpty(item.get("PropertiesId"))) {
				keyword.setId(String.valueOf(item.get("PropertiesId")));
			}

			keyword.setKeywordtype(keywordType);
			// This setText runs while ignoreTextChange is set, so afterTextChanged shows the
			// history and queues no new lookup.
			searchEdit.setText(keyword.getName());
			searchEdit.setSelection(keyword.getName().length());

			dismissDropdown();
			Intent i = new Intent();
			i.putExtra("keyword_object", keyword);
			setResult(RESULT_OK, i);
		}
		// The history save and back() run after the row check for any position.
		if (!keyword.getName().trim().equals("")
				&& !CityIdResolver.isEmpty((Object) cityId)) {
			saveSearchHistory("" + cityId, keyword);
		}
		back();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Handles the search or unspecified editor action unless clicks are locked.
		if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
				&& !isClickLocked()) {
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			Intent i = new Intent();
			keyword.clear();
			keyword.setName(v.getText().toString().trim());
			// Typed text is returned as a free keyword with Type -1 and no id or coordinates.
			keyword.setType(-1);
			i.putExtra("keyword_object", keyword);
			setResult(RESULT_OK, i);

			if (!keyword.getName().trim().equals("")
					&& !CityIdResolver.isEmpty((Object) cityId)) {
				saveSearchHistory("" + cityId, keyword);
			}
			back();
		}
		// Returns false, so the action is not reported as consumed.
		return false;
	}

	@Override
	public void back() {
		// A cleared earlier choice is returned as an empty keyword before leaving.
		if (isSearchTextEmpty()) {
			saveKeywordResult();
		}
		if (handler != null) {
			// Both message kinds are removed so that no delayed suggestion work fires after
			// leaving.
			handler.removeMessages(0);
			handler.removeMessages(1);
		}
		dismissDropdown();
		if (useAltFinish) {
			super.finishDirectly();
		} else {
			super.back();
		}
	}

	final void performSearch() {
		// Enters search mode: the tree is hidden, blank text shows the history, other text
		// requests suggestions, and the keyboard is opened with a delay argument of 50.
		treeView.setVisibility(View.GONE);

		if (!keywordOnly) {
			cancelButton.setVisibility(View.VISIBLE);
		}

		String query = searchEdit.getText().toString().trim();
		if (query.equals("")) {
			showSearchHistory();
		} else {
			requestHouseSuggest(query);
		}

		CityIdResolver.showSoftInput(this, searchEdit, 50);
	}

	private void resetSearchState() {
		// Returns to tree mode by hiding the popup, history, cancel button and keyboard.
		dismissDropdown();
		historyList.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		if (!keywordOnly) {
			treeView.setVisibility(View.VISIBLE);
		} else {
			treeView.setVisibility(View.GONE);
		}
		CityIdResolver.hideSoftInput(this, searchEdit);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed before the base teardown so it is not left attached to the window
		// of a destroyed activity.
		dismissDropdown();
		super.onDestroy();
	}

}
