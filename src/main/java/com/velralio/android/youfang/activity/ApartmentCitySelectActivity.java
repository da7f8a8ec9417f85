/*
 * Lets the user pick a city for an apartment search: in entry mode 2 (the default) the choice
 * opens the apartment list, and in mode 1 it is returned to the caller as an activity result.
 * initContent starts a background HandlerThread and posts a message to it. setupHeader and
 * setupListView build the header (current location, hot-city tags, search history) and the indexed
 * city list from shared fields such as cities, hotCities and historyRegions. Typing in the search
 * box sends destination-suggest requests one at a time; each response in onTaskPost fills a popup
 * dropdown and, if the text changed in the meantime, sends the next request. Every selection path
 * ends in openApartmentList or returnCity, and both then call back().
 */
package com.velralio.android.youfang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.CityAdapter;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.ApartmentSearchParam;
import com.velralio.android.youfang.entity.City;
import com.velralio.android.youfang.entity.RegionResult;
import com.velralio.android.youfang.request.DestinationSuggestReq;
import com.velralio.android.youfang.ui.LimitedListView;
import com.velralio.android.youfang.ui.LoadingDialog;
import com.velralio.android.specialhouse.ui.SideBar;
import com.velralio.android.youfang.ui.TagCloudView;
import com.velralio.android.youfang.util.ActivityUtil;
import com.velralio.android.youfang.util.AssetFileReader;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.LocationHelper;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class ApartmentCitySelectActivity extends BaseVolleyActivity<IResponse<?>>
		implements TextWatcher, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
		TagCloudView.TagClickListener {

	private final static String TAG = ApartmentCitySelectActivity.class
			.getSimpleName();

	Handler cityUiHandler;
	// 单独线程帮助加载读取城市数据
	private Handler cityHandler;
	/**
	 * Owns the looper that cityHandler runs on. It is started in initContent and quit in
	 * onDestroy, after which messages still queued on it are not handled.
	 */
	private HandlerThread cityThread;

	/**
	 * Created lazily by showLoading2 on first use and reused after that.
	 */
	private LoadingDialog loadingDialog2;

	/** 填充listView */
	final void setupListView() {
		// headerView must already be built by setupHeader. It is added before setAdapter because
		// older platform versions reject a header added after the adapter is set. The header takes
		// position 0, and onItemClick shifts its index to match.
		CItemCallback callback = new CItemCallback(this);
		cityAdapter = new CityListAdapter2(this, this,
				cities, callback);
		cityListView.addHeaderView(headerView);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(this);
		sideBar.bindListView(cityListView, cityAdapter);

		sideBar.setTextView(keyLabel);
		cityAdapter.notifyDataSetChanged();

	}
	/**
	 * 填充listView的header。<br>
	 * 入住和离店城市有：当前城市（可能为空）；热门城市；历史搜索<br>
	 * 发布城市有：热门城市<br>
	 */
	private void setupHeader(int fromInt) {
		// In mode 2 the header has the current location, hot cities and history. In mode 1 it has
		// only hot cities, so historyAdapter stays unset in that mode.
		if (fromInt == 2) {
			// Stored history is read twice here. A null result becomes an empty list, so
			// historyRegions is never null after this branch.
			historyRegions = (loadHistoryRegions() == null) ? new ArrayList<RegionResult>()
					: new ArrayList<RegionResult>(loadHistoryRegions());
			headerView = LayoutInflater.from(this).inflate(
					R.layout.header_city_select_activity_layout, null, false);
			TextView currentCityTextView = (TextView)
					headerView
							.findViewById(R.id.tv_cityselect_address);
			// The address view becomes clickable only when a location address is known, so
			// onClick's tv_cityselect_address case only runs after currentCity and currentCityId
			// were set here.
			if (!TextUtils.isEmpty(LocationHelper.getInstance().getAddress())) {
				currentCityTextView.setText(LocationHelper.getInstance().getAddress());
				currentCity = LocationHelper.getInstance().cityName;
				currentCityId = CityIdResolver.getCityId(this, currentCity);
				currentCityTextView.setOnClickListener(this);
				
			} else {
				currentCityTextView.setText("获取当前位置信息失败");
			}

			// 获取到热门城市列表
			TagCloudView cloud = (TagCloudView) headerView
					.findViewById(R.id.cityselect_hot_cities);
			// 获取到搜索历史列表

			historyList = (LimitedListView) headerView
					.findViewById(R.id.ll_search_history_container);
			if (null != historyRegions) {
				historyList.setVisibility(View.VISIBLE);
			} else {
				historyList.setVisibility(View.GONE);
			}
			historyAdapter = new RegionHistoryAdapter(this, this,
					R.layout.item_select_city_name, historyRegions);
			historyList.setAdapter(historyAdapter);
			historyList.setOnItemClickListener(this);
			// hotCities is filled as a side effect of loadCityList. Until then it holds null, and
			// that is what the tag cloud would receive.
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

	/** 初始化所有的View */
	@Override
	protected void initContent() {
		setContentView(R.layout.act_city_select);
		// The thread must be started before getLooper, which waits until the looper exists, so
		// that cityHandler can be bound to it.
		cityThread = new HandlerThread("getCitiesData");
		cityThread.start();
		cityHandler = new CityDataHandler2(this, cityThread.getLooper());
		cityUiHandler = new CityUiHandler(this);
		requestCityData();
		// Defaults to 2 when the launching intent carries no "fromWhere" extra.
		fromWhere = getIntent().getIntExtra("fromWhere", 2);
		cityListView = (ListView) findViewById(R.id.city_select_list);
		sideBar = (SideBar) findViewById(R.id.sidebar_city_select);
		keyLabel = (TextView) findViewById(R.id.city_select_key);
		setupSearchBox();
	}

	private void requestCityData() {
		if (cityHandler != null) {
			// An uptime of 0 is already in the past, so message code 100 is handled as soon as the
			// background looper reaches it. What it triggers is decided by CityDataHandler2.
			cityHandler.sendEmptyMessageAtTime(100,
					0L);
		}
	}

	// 入口：2 打开公寓列表，1 返回所选城市
	int fromWhere;

	/** 设置头部输入框，要根据入口进行判断 */
	private void setupSearchBox() {
		// In mode 1 the input row is hidden and searchInput and clearButton stay null. No text
		// watcher is attached then, so neither afterTextChanged nor a suggest response ever runs
		// in that mode.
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

	private TextView keyLabel;
	private ImageView clearButton;
	EditText searchInput;
	PopupWindow dropdownPopup;
	ListView dropdownList;

	private LimitedListView historyList;
	BaseListAdapter<RegionResult> historyAdapter;
	private List<RegionResult> historyRegions;
	private List<City> hotCities;
	List<City> cities;
	private List<RegionResult> suggestRegions;

	private View headerView;
	private ListView cityListView;
	private CityAdapter<City> cityAdapter;
	private SideBar sideBar;

	private String currentCityId;
	private String currentCity;

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> iResponse2) {
		// The pending flag is cleared before handleResponse so that a failed suggest response
		// still lets the next keyword go out. Without this, typing would never send another
		// request.
		super.onTaskPost(task, iResponse2);
		StringResponse iResponse = (StringResponse) iResponse2;
		JSONObject result = (JSONObject) JSONObject
				.parse(iResponse.getContent());
		ApartmentAPI husky = (ApartmentAPI) task.getRequestOption().getHusky();
		if (husky == ApartmentAPI.destinationSuggest) {
			isPendingSuggest = false;
		}
		if (handleResponse(task, result)) {
			return;
		}
		switch (husky) {
		case destinationSuggest:
			// 联想关键字
			String latest = searchInput.getText().toString().trim();
			// The dropdown is shown only if the box still has text, so clearing the box while a
			// request is in flight does not reopen the popup.
			if (null != result && !TextUtils.isEmpty(latest)) {
				showSuggestDropdown(result);
			}
			// Example: a request went out for "sh" and the user typed "sha" meanwhile. Here latest
			// is "sha", which differs from the pending keyword "sh", so afterTextChanged sends
			// "sha" now that the flag is cleared.
			if (!TextUtils.isEmpty(latest) && !latest.equals(pendingSuggestKeyword)) {
				afterTextChanged(searchInput.getText());
			}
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
			// setText("") fires afterTextChanged with empty text, which hides the clear button.
			searchInput.setText("");
			if (null != dropdownPopup && dropdownPopup.isShowing()) {
				dropdownPopup.dismiss();
			}
			break;
		case R.id.tv_cityselect_address:
			// The current city is used only when both the name and its resolved id are present.
			if (TextUtils.isEmpty(currentCity)
					|| TextUtils.isEmpty(currentCityId)) {
				return;
			}
			if (fromWhere == 2) {
				// Only the city fields are filled, so openApartmentList passes the area type, id
				// and name as unset.
				RegionResult r = new RegionResult();
				r.parentId = currentCityId;
				r.parentNameCn = currentCity;
				r.composedName = currentCity;
				openApartmentList(r);
			} else if (fromWhere == 1) {
				City paramCity = new City();
				paramCity.setCityId(currentCityId);
				paramCity.setCityName(currentCity);
				returnCity(paramCity);
			}
		default:
			break;
		}
		// Runs for every id except the early return above.
		super.onClick(v);
	}

	/** 搜索框输入字符时弹出下拉列表 */
	@SuppressLint("InflateParams")
	private void showSuggestDropdown(JSONObject result) {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// A view is inflated on every call, but dropdownList and dropdownPopup are taken from the
		// first one and reused. Later calls only swap in a new adapter.
		View view = layoutInflater.inflate(R.layout.city_select_dropdown_list,
				null);
		if (null == dropdownList) {
			dropdownList = (ListView) view
					.findViewById(R.id.search_dropdown_list);
		}
		suggestRegions = parseRegions(result);
		CityDropdownAdapter dropdownAdapter = new CityDropdownAdapter(
				this, this,
				R.layout.item_city_select, suggestRegions);
		dropdownList.setAdapter(dropdownAdapter);
		// On first creation the popup is full width with a white background and closes on outside
		// touches. INPUT_METHOD_NEEDED keeps the soft keyboard usable while it is up.
		if (null == dropdownPopup) {
			dropdownPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			dropdownPopup.setBackgroundDrawable(new ColorDrawable(
					getResources().getColor(android.R.color.white)));
			dropdownPopup
					.setTouchInterceptor(new DropdownTouchListener(this));
			dropdownPopup.setOutsideTouchable(true);
			dropdownPopup.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			dropdownPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			dropdownPopup.showAsDropDown(searchInput, 0, 0);
		}
		// On the first call the popup was just shown, so this updates it. Later calls re-show the
		// popup if it was dismissed.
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

	/**
	 * result stays null when the asset text is empty or IsError is true, and is still passed to
	 * buildCityList. hotCities is set only on the success path.
	 */
	final List<City> loadCityList() {
		List<City> result = null;
		String apartmentCitiesDataStr = AssetFileReader.readCityData(this);
		if (apartmentCitiesDataStr != null && !TextUtils.isEmpty(apartmentCitiesDataStr)) {
			JSONObject object = JSONObject.parseObject(apartmentCitiesDataStr);
			if (!object.getBooleanValue("IsError")) {
				result = JSONArray.parseArray(object.getString("AllCityList"),
						City.class);

				hotCities = JSONArray.parseArray(object.getString("HotCityList"),
						City.class);
			}
		}
		result = AssetFileReader.buildCityList(result);
		return result;
	}

	final void showLoading2() {
		if (loadingDialog2 == null) {
			loadingDialog2 = new LoadingDialog(this, LoadingDialog.DEFAULT_STYLE, 0);
			loadingDialog2.setDialogCancelable(false);
			loadingDialog2.setTips(R.string.loadingDynamicTips10);
		}
		// Any exception from showing the dialog is swallowed, so a failure to show it does not
		// stop the caller.
		try {
			loadingDialog2.showDialog();
		} catch (Exception e) {
		}
	}

	final void hideLoading() {
		if (loadingDialog2 != null && loadingDialog2.isDialogShowing()) {
			loadingDialog2.dismissDialog();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null parent is treated as a history click. position indexes historyRegions directly,
		// with no header offset.
		if (parent == null) { // 从搜索历史中选择了某一项
			RegionResult r = historyRegions.get(position);
			openApartmentList(r);
			return;
		}
		// Example: position 1 is the first city row and maps to cities.get(0). Position 0 is the
		// header, and separator rows are ignored.
		if (parent == cityListView && position > 0) { // 这里有headerView，所以索引要后移
			if (!cities.get(position - 1).isSeparator()) {// 注意索引是否匹配
				switch (fromWhere) {
				case 2:
					City c = cities.get(position - 1);
					RegionResult r = new RegionResult();
					r.parentId = c.getCityId();
					r.parentNameCn = c.getCityName();
					r.composedName = c.getCityName();
					// The choice is saved and the history list is reloaded from storage before
					// leaving the screen.
					ActivityUtil.saveSearchHistory(this, r);
					this.historyAdapter.refreshData(loadHistoryRegions());
					openApartmentList(r);
					break;
				case 1:
					returnCity(cities.get(position - 1));
					break;
				default:
					break;
				}
			}
		}
	}

	// 热门城市点击
	@Override
	public void onTagClick(int position) {
		// position indexes hotCities, which is the same list passed to the tag cloud in
		// setupHeader.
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

	/** 跳转到公寓列表 */
	private void openApartmentList(RegionResult r) {
		// Copies the city and area fields of the region into the search parameters. A region built
		// from a city alone leaves the area fields unset.
		ApartmentSearchParam param = new ApartmentSearchParam();
		param.CityID = r.parentId;
		param.CityName = r.parentNameCn;
		param.AreaType = r.regionType;
		param.AreaId = r.regjionId;
		param.AreaName = r.regionNameCn;
		Intent intent = new Intent(this, ApartmentListActivity.class);
		intent.putExtra("ApartmentSearchParam", param);
		startActivity(intent);
		back();

	}

	/**
	 * setResult comes before back() so the caller receives the city name and id with RESULT_OK.
	 */
	private void returnCity(City c) {
		Intent data = new Intent();
		data.putExtra("keyCityName", c.getCityName());
		data.putExtra("keyCityId", c.getCityId());
		setResult(RESULT_OK, data);
		back();
	}

	/**
	 * Returns null when nothing is stored. setupHeader turns that into an empty list, while
	 * refreshData receives it unchanged.
	 */
	final List<RegionResult> loadHistoryRegions() {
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
	private boolean isPendingSuggest = false;

	/**
	 * The keyword of the request in flight, compared with the box text when the response arrives.
	 */
	private String pendingSuggestKeyword;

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
			// Only one suggest request is in flight at a time. Text typed while one is pending
			// is sent when the response arrives.
			if (!isPendingSuggest) {
				request(req, ApartmentAPI.destinationSuggest,
						StringResponse.class);
				isPendingSuggest = true;
				pendingSuggestKeyword = keyword;
			}
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Every branch returns false, so the editor keeps its default handling of the action.
		if (actionId != EditorInfo.IME_ACTION_SEARCH && event != null) {
			if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
				return false;
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the background looper that was started in initContent.
		cityThread.quit();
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
