/*
 * Runs the apartment-search home screen. A single SearchListParam collects the city, dates,
 * keyword, filter and area choices, and each change resets pageIndex to 0 and requests the search
 * list again. Other screens are started with fixed request codes through the tab host's home
 * fragment, and onActivityResult writes their results back into the param. onTaskPost dispatches
 * each response by its API value to fill the paged house list, the ad banner or the favourite
 * flags. The options bar exists twice, as a list header and as a floating copy, so most UI updates
 * write both.
 */
package com.velralio.android.youfang.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.common.log.core.util.LogWriter;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.adapter.AdImagePagerAdapter;
import com.velralio.android.youfang.adapter.HouseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.youfang.entity.ApartmentSearchDataInfo;
import com.velralio.android.youfang.entity.ApartmentSelectChildInfo;
import com.velralio.android.youfang.entity.City;
import com.velralio.android.youfang.entity.FilterCondition;
import com.velralio.android.youfang.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.youfang.entity.SearchListCitySearch;
import com.velralio.android.youfang.entity.SearchListParam;
import com.velralio.android.youfang.entity.response.SearchListResponse;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.request.GetAdRequest;
import com.velralio.android.youfang.ui.ConfirmDialog;
import com.velralio.android.specialhouse.ui.FlexibleListView;
import com.velralio.android.youfang.util.ActivityUtil;
import com.velralio.android.youfang.util.AdRequestUtils;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.android.youfang.util.LocationHelper;
import com.velralio.android.youfang.util.PageTracker;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.infrastructure.entity.Group;
import com.velralio.infrastructure.utils.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewHomeActivity extends BaseVolleyActivity<IResponse<?>> implements
		View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Set to the newest instance in initContent, so it refers to the latest home screen that was
	 * built.
	 */
	public static NewHomeActivity current;

	private ViewSwitcher viewSwitcher;
	private TextView cityText, searchText;
	private ImageView clearSearchButton;
	private ImageView mapButton;
	private Button retryButton;
	private RelativeLayout headerFilterLayout, filterLayout, headerAreaLayout,
			areaLayout;
	private ImageView headerFilterDot, filterDot;
	private TextView headerAreaText, areaText;
	private LinearLayout headerDateLayout, dateLayout;
	private TextView headerCheckInText, headerCheckOutText;
	private TextView checkInText, checkOutText;
	LinearLayout dotGroup;
	ViewPager adsViewPager;
	/**
	 * Index of the highlighted banner dot, kept in step by the pager's onPageSelected.
	 */
	int adIndex = 0;
	long adIntervalMillis = 5000L;
	private Thread autoScrollThread;
	/**
	 * destroyed and paused are only set once the auto-scroll thread exists; onPause, onResume and
	 * onDestroy toggle them.
	 */
	boolean destroyed = false;
	boolean paused = false;

	private HouseListAdapter houseListAdapter;
	/**
	 * The adapter is built over this list, and the list is only changed in place with clear and
	 * addAll, never reassigned, before notifyDataSetChanged.
	 */
	List<HouseItemList> houseItems = new ArrayList<HouseItemList>();
	private List<AdImageInfo> adImages = new ArrayList<AdImageInfo>();

	/**
	 * search param
	 */
	private SearchListParam searchParam;
	/**
	 * Null until the filter screen is first opened or returns; resetFilters checks for null before
	 * clearing it.
	 */
	private FilterCondition filterCondition;
	/**
	 * Single-node copy of the last chosen area, sent back to the area screen as its preselection.
	 */
	private ApartmentSelectChildInfo selectedArea;
	private SuggestListItem selectedSuggest;
	/**
	 * Makes the located-city prompt run at most once, after the first successful search.
	 */
	private boolean cityChecked = false;
	ConfirmDialog cityDialog;

	/**
	 * page down
	 */
	int totalCount = 0;
	/**
	 * Next page to request. Fresh searches set it to 0, and handleSearchResult increments it after
	 * each result.
	 */
	int pageIndex = 0;

	/**
	 * Set when the city or keyword changes, so the next first-page result saves its LocationList.
	 */
	private boolean needRefreshCity;
	FlexibleListView listView;
	TextView exceptionTip;
	/**
	 * True while the timed banner is visible; the float-header callbacks then leave the tip
	 * position alone.
	 */
	boolean bannerShowing = false;

	private View adsHeader;
	private View optionsHeader;
	LinearLayout floatOptions;
	ImageView toTopButton;

	/**
	 * Row opened in the details screen, -1 until one is opened; used to apply the favourite change
	 * on return.
	 */
	private int selectedIndex = -1;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		PageTracker.trackPage("youfangHomePage");
	}

	@Override
	protected void initContent() {
		current = this;
		setContentView(R.layout.act_new_home_list);
		findViews();
		searchParam = new SearchListParam();
		City city = resolveCity();
		setCity(city.getCityName(), city.getCityId());
		setDates(searchParam.CheckInDate, searchParam.CheckOutDate);
		initCitySwitchDialog();
		setupList();
		loadSearchList(true);
		loadAds();
	}

	/**
	 * Picks the saved city first, then the located city, then a fixed default. When the saved city
	 * is missing, the chosen one is saved so the next launch takes the first branch.
	 */
	private City resolveCity() {
		City city = ActivityUtil.getSavedCity(this);
		if (city == null) {
			city = getLocatedCity();
			if (city == null) {
				city = new City();
				city.setCityName("北京市");
				city.setCityId("20202");
			}
			ActivityUtil.saveCity(this, city);
		}
		return city;
	}

	/**
	 * Returns null when location failed, the located name is empty, or CityIdResolver has no id
	 * for that name.
	 */
	public City getLocatedCity() {
		City city = null;
		if (LocationHelper.getInstance().isLocateSuccess()) {
			String cityName = LocationHelper.getInstance().getLocatedCityName();
			if (!TextUtils.isEmpty(cityName)) {
				String cityId = CityIdResolver.getCityIdByName(this, cityName);
				if (!TextUtils.isEmpty(cityId)) {
					city = new City();
					city.setCityName(cityName);
					city.setCityId(cityId);
				}
			}
		}
		return city;
	}

	/**
	 * Positive button switches to the located city and reloads from page 0.
	 */
	private void initCitySwitchDialog() {
		cityDialog = new ConfirmDialog(this, null, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					City city = getLocatedCity();
					setCity(city.getCityName(), city.getCityId());
					pageIndex = 0;
					loadSearchList(true);
				}
			}
		});
		cityDialog.setMessage("是否切换城市");
	}

	public void checkCityChange() {
		// Set before showing, so a failed showDialog still does not retry on later searches.
		cityChecked = true;
		City city = getLocatedCity();
		if (city != null && !isSameCity(city)) {
			try {
				cityDialog.showDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Matches when either name contains the other; for example "Abc" and "Abc City" count as the
	 * same city. Returns false for a null city or when no city is set yet.
	 */
	public boolean isSameCity(City city) {
		if (city != null && searchParam.CitySearch != null) {
			String cn1 = city.getCityName();
			String cn2 = searchParam.CitySearch.CityName;
			if (cn1.contains(cn2) || cn2.contains(cn1) || cn1.equals(cn2)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Copies the current page into the request. The reply arrives in onTaskPost under searchListV,
	 * and isShowDialog selects the loading dialog.
	 */
	private void loadSearchList(boolean isShowDialog) {
		searchParam.PageIndex = pageIndex;
		if (Account.getInstance().isLogin()) {
			searchParam.UserId = Account.getInstance().getUserId();
		}
		request(searchParam, ApartmentAPI.searchListV, StringResponse.class,
				isShowDialog);

	}

	/**
	 * The filter, area and date controls are found twice under the same ids: once in the floating
	 * bar of the activity layout and once in optionsHeader. Both copies use this as listener, so
	 * one onClick case serves both.
	 */
	private void findViews() {
		viewSwitcher = (ViewSwitcher) findViewById(R.id.vs_layout);
		listView = (FlexibleListView) findViewById(R.id.lv_home_list);
		floatOptions = (LinearLayout) findViewById(R.id.header_float_options);

		filterLayout = (RelativeLayout) findViewById(R.id.rl_list_filter);
		filterLayout.setOnClickListener(this);
		filterDot = (ImageView) findViewById(R.id.iv_filter_red_dot);

		areaLayout = (RelativeLayout) findViewById(R.id.rl_list_area);
		areaLayout.setOnClickListener(this);
		areaText = (TextView) findViewById(R.id.tv_list_area);

		dateLayout = (LinearLayout) findViewById(R.id.ll_check_date);
		checkInText = (TextView) findViewById(R.id.tv_check_in_date);
		checkOutText = (TextView) findViewById(R.id.tv_check_out_date);
		dateLayout.setOnClickListener(this);

		toTopButton = (ImageView) findViewById(R.id.iv_to_top);
		toTopButton.setOnClickListener(this);

		retryButton = (Button) findViewById(R.id.btn_try_again);
		retryButton.setOnClickListener(this);

		cityText = (TextView) findViewById(R.id.tv_home_city);
		cityText.setOnClickListener(this);

		searchText = (TextView) findViewById(R.id.tv_home_search);
		clearSearchButton = (ImageView) findViewById(R.id.iv_clear_search);
		searchText.setOnClickListener(this);
		clearSearchButton.setOnClickListener(this);

		mapButton = (ImageView) findViewById(R.id.iv_map);
		mapButton.setOnClickListener(this);

		adsHeader = View.inflate(this, R.layout.header_home_list_ads, null);
		adsViewPager = (ViewPager) adsHeader.findViewById(R.id.ads_viewpager);
		dotGroup = (LinearLayout) adsHeader.findViewById(R.id.ll_dot_group);

		optionsHeader = View.inflate(this, R.layout.header_home_list_options, null);
		headerFilterLayout = (RelativeLayout) optionsHeader.findViewById(R.id.rl_list_filter);
		headerFilterDot = (ImageView) optionsHeader.findViewById(R.id.iv_filter_red_dot);
		headerFilterLayout.setOnClickListener(this);

		headerAreaLayout = (RelativeLayout) optionsHeader.findViewById(R.id.rl_list_area);
		headerAreaText = (TextView) optionsHeader.findViewById(R.id.tv_list_area);
		headerAreaLayout.setOnClickListener(this);

		headerDateLayout = (LinearLayout) optionsHeader.findViewById(R.id.ll_check_date);
		headerCheckInText = (TextView) optionsHeader.findViewById(R.id.tv_check_in_date);
		headerCheckOutText = (TextView) optionsHeader.findViewById(R.id.tv_check_out_date);
		headerDateLayout.setOnClickListener(this);

		exceptionTip = (TextView) findViewById(R.id.tv_exception_tip);
	}

	/**
	 * Ads go in as the first header, then the options bar; onItemClick relies on this header
	 * offset.
	 */
	private void setupList() {
		listView.addHeaderView(adsHeader);
		listView.addHeaderView(optionsHeader);

		houseListAdapter = new HouseListAdapter(this, houseItems);
		houseListAdapter.setOnFavorClickListener(new HouseFavorClickListener(this));
		listView.setAdapter(houseListAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new FlexibleListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts at page 0 and also reloads the banner.
				pageIndex = 0;
				loadSearchList(false);
				loadAds();
			}
		});
		listView.setOnLoadMoreListener(new FlexibleListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Load-more requests whatever pageIndex the last result left, without resetting
				// it.
				loadSearchList(false);
			}
		});
		listView.setOnSuperScrollListener(new FlexibleListView.OnSuperScrollListener() {
			@Override
			public void onShowFloatHeader() {
				floatOptions.setVisibility(View.VISIBLE);
				if (!bannerShowing) {
					updateTipPosition();
				}
				toTopButton.setVisibility(View.VISIBLE);
			}

			@Override
			public void onHideFloatHeader() {
				floatOptions.setVisibility(View.GONE);
				if (!bannerShowing) {
					updateTipPosition();
				}
				toTopButton.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Places the 35dp tip just below whichever options bar is visible, using that bar's bottom
	 * edge as the top margin.
	 */
	final void updateTipPosition() {
		int top = 0;
		if (floatOptions.getVisibility() == View.VISIBLE) {
			top = floatOptions.getBottom();
		} else {
			top = optionsHeader.getBottom();
		}
		FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				DisplayUtils.dip2px(this, 35f));
		l.setMargins(0, top, 0, 0);
		exceptionTip.setLayoutParams(l);
	}

	/**
	 * Shows the text for two seconds through a fresh Handler, then hides it and clears
	 * bannerShowing.
	 */
	private void showBanner(String text) {
		bannerShowing = true;
		exceptionTip.setText(text);
		exceptionTip.setVisibility(View.VISIBLE);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				exceptionTip.setText("");
				exceptionTip.setVisibility(View.GONE);
				bannerShowing = false;
			}
		}, 2000L);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Positions below 3 are header rows; the rest map to houseItems, so position 5 opens item
		// 2.
		if (i >= 3) {
			i -= 3;
			openHouseDetail(i);
		}
	}

	/**
	 * Out-of-range and invalid houses are ignored. The index is remembered for request code 4, and
	 * the current dates are sent along.
	 */
	private void openHouseDetail(int i) {
		if (i >= 0 && i < houseItems.size()) {
			HouseItemList houseItemList = houseItems.get(i);
			if (!CityIdResolver.isInvalidHouse(houseItemList)) {
				selectedIndex = i;
				Intent intent = new Intent(this, ApartmentDetailsActivity.class);
				HouseInfoRequestParam param = new HouseInfoRequestParam();
				param.HouseItemList = houseItemList;
				param.houseId = houseItemList.HouseId;
				param.CheckInDate = searchParam.CheckInDate;
				param.CheckOutDate = searchParam.CheckOutDate;
				intent.putExtra("ApartmentInfoRequestParam", param);
				startActivityForResult(intent, 4);
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_home_search:
			PageTracker.trackEvent("youfangHomePage", "search");// 搜索
			openSearch();
			break;
		case R.id.tv_home_city:
			PageTracker.trackEvent("youfangHomePage", "city");// 切换城市
			openCitySelect();
			break;
		case R.id.iv_map:
			PageTracker.trackEvent("youfangHomePage", "map");// 地图搜索
			openMap();
			break;
		// Clears the keyword, filter and area together, reloads page 0 and marks the location list
		// for refresh.
		case R.id.iv_clear_search:
			resetFilters();
			pageIndex = 0;
			loadSearchList(true);
			needRefreshCity = true;
			break;
		case R.id.iv_to_top:
			scrollToTop();
			break;
		case R.id.btn_try_again:
			pageIndex = 0;
			loadSearchList(true);
			loadAds();
			break;
		case R.id.ll_check_date:
			PageTracker.trackEvent("youfangHomePage", "arriveLeaveTime");// 入/离店时间
			openDatePicker();
			break;
		case R.id.rl_list_filter:
			PageTracker.trackEvent("youfangHomePage", "filter");// 列表页-筛选
			openFilter();
			break;
		case R.id.rl_list_area:
			PageTracker.trackEvent("youfangHomePage", "district");// 区域
			openAreaSelect();
			break;
		}
	}

	/**
	 * Every screen opened here, including through the open* helpers, is launched from the tab
	 * host's home fragment instead of this activity.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		TabHomeActivity.instance.homeFragment.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. The codes are 1 search, 2 dates, 3 filter, 4 details, 6 city
		// and 7 area; the map screen's code 5 has no case.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:// NewSearchActivity返回
				if (data != null) {
					SuggestListItem suggest = (SuggestListItem) data.getSerializableExtra("keySelectedSearchResult");
					applySuggest(suggest);
					pageIndex = 0;
					loadSearchList(true);
					needRefreshCity = true;
				}
				break;
			case 2:// DatePickerActivity返回
				if (data != null) {
					ApartmentDatepickerParam dates = (ApartmentDatepickerParam) data.getExtras().get("ApartmentDatepickerParam");
					// setDates only updates the labels, so the param's dates are assigned
					// separately before reloading.
					setDates(dates.checkInDate, dates.checkOutDate);
					searchParam.CheckInDate = dates.checkInDate;
					searchParam.CheckOutDate = dates.checkOutDate;
					pageIndex = 0;
					loadSearchList(true);
				}
				break;
			case 3:// ApartmentFilterActivity返回
				if (data != null) {
					filterCondition = (FilterCondition) data.getExtras().get("filterCondition");
					applyFilter(filterCondition);
					pageIndex = 0;
					loadSearchList(true);
				}
				break;
			case 4:// ApartmentDetailsActivity返回
				if (data != null) {
					boolean isfavor = data.getBooleanExtra("isModifyCollection",
							false);
					// Updates only the remembered row's favourite flag instead of reloading the
					// list.
					if (selectedIndex != -1) {
						HouseItemList item = houseItems.get(selectedIndex);
						item.IsCollected = isfavor;
						houseListAdapter.notifyDataSetChanged();
					}
				}
				break;
			case 6:// NewCitySelectActivity返回
				if (data != null) {
					// Filters and area are cleared before switching, since they belong to the
					// previous city.
					resetFilters();
					City city = (City) data.getSerializableExtra("keySelectedCity");
					setCity(city.getCityName(), city.getCityId());
					pageIndex = 0;
					loadSearchList(true);
				}
				break;
			case 7:// NewAreaSelectActivity返回
				if (data != null) {
					ApartmentSearchChildDataInfo areaFilter = (ApartmentSearchChildDataInfo) data
							.getSerializableExtra("areaFilter");
					applyAreaFilter(areaFilter);
					pageIndex = 0;
					loadSearchList(true);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The filter object is emptied rather than dropped, so the filter screen reopens blank. The
	 * area label and enabled state, the keyword text and the stored suggestion are reset too.
	 */
	private void resetFilters() {
		searchParam.resetFilterCondition();
		if (filterCondition != null) {
			filterCondition.clear();
			headerFilterDot.setVisibility(View.GONE);
			filterDot.setVisibility(View.GONE);
		}
		selectedArea = null;
		resetAreaText();
		setAreaEnabled(true);
		searchText.setText("");
		clearSearchButton.setVisibility(View.GONE);
		if (selectedSuggest != null) {
			selectedSuggest = null;
		}
	}

	private void openCitySelect() {
		Intent intent = new Intent(this, NewCitySelectActivity.class);
		startActivityForResult(intent, 6);
	}

	private void openSearch() {
		Intent intent = new Intent(this, NewSearchActivity.class);
		// Passes the current suggestion so the search screen can show what is active.
		intent.putExtra("searchParams", searchParam);
		intent.putExtra("keySelectedSearchResult", selectedSuggest);
		startActivityForResult(intent, 1);
	}

	private void openDatePicker() {
		Bundle bundle = new Bundle();
		ApartmentDatepickerParam param = new ApartmentDatepickerParam();
		param.checkInDate = searchParam.CheckInDate;
		param.checkOutDate = searchParam.CheckOutDate;
		// The date picker allows a 180-day window starting today.
		param.startDate = DateUtils.getCurrentDate();
		param.dateRange = 180;
		param.currentCityType = 0;

		bundle.putSerializable("ApartmentDatepickerParam", param);
		Intent intent = new Intent(this, DatePickerActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 2);
	}

	private void openAreaSelect() {
		Intent intent = new Intent(this, NewAreaSelectActivity.class);
		if (selectedArea != null) {
			intent.putExtra("selectedNode", selectedArea);
		}
		startActivityForResult(intent, 7);
	}

	private void openMap() {
		// Does nothing while the list is empty. Otherwise the houses travel as a JSON string extra
		// along with the search param.
		if (houseItems == null || houseItems.size() < 1) {
			return;
		}

		Intent intent = new Intent(this, NewListMapActivity.class);
		intent.putExtra("searchParams", searchParam);
		intent.putExtra("keySelectedSearchResult", selectedSuggest);
		intent.putExtra("houseItemList", JSON.toJSONString(houseItems));
		startActivityForResult(intent, 5);
	}

	private void openFilter() {
		if (filterCondition == null) {
			filterCondition = new FilterCondition();
		}
		Intent intent = new Intent(this, ApartmentFilterActivity.class);
		intent.putExtra("filterCondition", filterCondition);
		// The filter screen offers distance only when the located city matches the searched one.
		intent.putExtra("isShowDistance", isSameCity(getLocatedCity()));
		startActivityForResult(intent, 3);
	}

	private void applySuggest(SuggestListItem suggestListItem) {
		// Null suggestions and suggestions without a name are ignored. Filters are reset before
		// either branch.
		if (suggestListItem == null || TextUtils.isEmpty(suggestListItem.Name)) {
			return;
		}
		resetFilters();
		// Type 6 is handled as a city: it is saved and becomes the search city. Any other type
		// becomes the keyword shown in the search box.
		if (suggestListItem.Type == 6) {
			City city = new City();
			city.setCityName(suggestListItem.Name);
			city.setCityId(suggestListItem.Id);
			ActivityUtil.saveCity(this, city);
			setCity(suggestListItem.Name, suggestListItem.Id);
		} else {
			searchParam.setKeyWord(suggestListItem);
			selectedSuggest = suggestListItem;
			searchText.setText(suggestListItem.Name);
			clearSearchButton.setVisibility(View.VISIBLE);
		}
	}

	private void setCity(String name, String id) {
		// Reuses the existing CitySearch object when there is one.
		SearchListCitySearch citySearch = searchParam.CitySearch;
		if (citySearch == null) {
			citySearch = new SearchListCitySearch();
		}
		citySearch.CityName = name;
		citySearch.CityID = id;
		searchParam.CitySearch = citySearch;

		// Names longer than 3 characters are cut to their first 3 plus "..."; a 5-character name
		// shows its first 3 characters and the dots.
		if (citySearch.CityName.length() > 3) {
			cityText.setText(citySearch.CityName.substring(0, 3) + "...");
		} else {
			cityText.setText(citySearch.CityName);
		}
		needRefreshCity = true;
	}

	/**
	 * Writes the same month/day text to both copies of the options bar.
	 */
	private void setDates(Calendar start, Calendar end) {
		String s1 = DateUtils.formatCalendar(start, "MM月dd日");
		String s2 = DateUtils.formatCalendar(end, "MM月dd日");
		headerCheckInText.setText(s1);
		headerCheckOutText.setText(s2);
		checkInText.setText(s1);
		checkOutText.setText(s2);
	}

	/**
	 * The red dots appear only for a non-null filter that is not clear. The condition, even when
	 * null, is then passed to the param.
	 */
	private void applyFilter(FilterCondition condition) {
		if (condition == null || condition.isClear()) {
			headerFilterDot.setVisibility(View.GONE);
			filterDot.setVisibility(View.GONE);
		} else {
			headerFilterDot.setVisibility(View.VISIBLE);
			filterDot.setVisibility(View.VISIBLE);
		}
		searchParam.setCommonFilter(condition);
	}

	/**
	 * selectedArea is rebuilt even when the method returns early. The whole-city node under a type
	 * 1 or 2 suggestion returns early, leaving the param and the labels unchanged.
	 */
	private void applyAreaFilter(ApartmentSearchChildDataInfo node) {
		if (node != null) {
			buildSelectedArea(node);
			if (selectedSuggest != null && node.getName().equals("全城") &&
					(selectedSuggest.Type == 1 || selectedSuggest.Type == 2)) {
				return;
			}
			searchParam.setAreaFilter(node);
			// After setAreaFilter, a null AreaFilter resets the labels; otherwise both labels show
			// its name in orange.
			if (searchParam.AreaFilter == null) {
				resetAreaText();
			} else {
				String area = searchParam.AreaFilter.AreaName;
				headerAreaText.setText(area);
				headerAreaText.setTextColor(getResources().getColor(R.color.theme_orange));

				areaText.setText(area);
				areaText.setTextColor(getResources().getColor(R.color.theme_orange));
			}
		}
	}

	private void resetAreaText() {
		headerAreaText.setText(getString(R.string.new_list_area));
		headerAreaText.setTextColor(getResources().getColor(R.color.theme_text_dark));

		areaText.setText(getString(R.string.new_list_area));
		areaText.setTextColor(getResources().getColor(R.color.theme_text_dark));
	}

	/**
	 * Keeps only the node's name and its parent's name, wrapped in a one-child structure for the
	 * area screen's preselection.
	 */
	private void buildSelectedArea(ApartmentSearchChildDataInfo childInfo) {
		selectedArea = new ApartmentSelectChildInfo(new Group<>());
		ApartmentSearchDataInfo parent = new ApartmentSearchDataInfo();
		ApartmentSearchChildDataInfo c = new ApartmentSearchChildDataInfo();
		parent.setName(childInfo.getParentName());
		c.setName(childInfo.getName());
		c.setParentInfo(parent);
		selectedArea.getChildDataInfos().add(c);
	}

	private void scrollToTop() {
		listView.setSelection(0);
		toTopButton.setVisibility(View.GONE);
	}

	/**
	 * The tag type comes from AdRequestUtils; the reply is handled under getADInfoList in
	 * onTaskPost.
	 */
	final void loadAds() {
		GetAdRequest request = new GetAdRequest();
		request.tagType = AdRequestUtils.getTagType(this);
		request(request, ApartmentAPI.getADInfoList, StringResponse.class);
	}

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> response) {
		super.onTaskPost(task, response);

		JSONObject json = null;
		try {
			// A body that fails to parse ends handling here after logging. A search also stops
			// refresh and load-more and shows the error view.
			json = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
		} catch (JSONException e) {
			LogWriter.logError("PluginBaseActivity", "", e);
			if ((ApartmentAPI) task.getRequestOption().getHusky() == ApartmentAPI.searchListV) {
				listView.stopRefresh();
				listView.stopLoadMore();
				viewSwitcher.setDisplayedChild(1);
			}
			return;
		}
		// handleResponse reports whether the body carries an error; each case below acts only when
		// it does not.
		boolean hasError = handleResponse(task, json);

		// Refresh and load-more indicators stop on every parsed search reply, success or error.
		if ((ApartmentAPI) task.getRequestOption().getHusky() == ApartmentAPI.searchListV) {
			listView.stopRefresh();
			listView.stopLoadMore();
		}

		switch ((ApartmentAPI) task.getRequestOption().getHusky()) {
		case getADInfoList:
			// The banner is rebuilt only when the parsed list is non-empty.
			if (!hasError) {
				adImages = JSONArray.parseArray(json.getString("AdImageInfo"),
						AdImageInfo.class);
				if (adImages != null && adImages.size() > 0) {
					showAds();
				}
			}
			break;
		case searchListV:
			if (!hasError) {
				// Child 0 is the list view; child 1, shown on error, holds the retry button.
				viewSwitcher.setDisplayedChild(0);
				if (!cityChecked) {
					checkCityChange();
				}
				SearchListResponse searchListResponse = JSON.parseObject(json.toJSONString(), SearchListResponse.class);
				if (searchListResponse != null) {
					handleSearchResult(searchListResponse);
				}
			} else {
				viewSwitcher.setDisplayedChild(1);
			}
			break;
		case addCollectionInfo:
			if (!hasError) {
				// The response's Index selects the row to flag; without it only the toast appears.
				if (json.containsKey("Index")) {
					int index = json.getIntValue("Index");
					houseItems.get(index).IsCollected = true;
					houseListAdapter.notifyDataSetChanged();
				}
				Toast.makeText(this, R.string.add_collection_success,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case deleteCollectionInfo:
			if (!hasError) {
				if (json.containsKey("Index")) {
					int index = json.getIntValue("Index");
					houseItems.get(index).IsCollected = false;
					houseListAdapter.notifyDataSetChanged();
				}
				Toast.makeText(this, R.string.cancel_collection_success,
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * A null list is treated as empty. Page 0 replaces the list, refreshes the distance and empty
	 * flags, scrolls to the top and shows the tip banner; later pages only append. For example,
	 * the first load moves pageIndex from 0 to 1, and the next load-more requests page 1 and
	 * leaves it at 2.
	 */
	private void handleSearchResult(SearchListResponse searchListResponse) {
		if (searchListResponse.HouseItemList == null) {
			searchListResponse.HouseItemList = new ArrayList<HouseItemList>();
		}
		totalCount = searchListResponse.HouseCount;

		if (pageIndex > 0) {
			houseItems.addAll(searchListResponse.HouseItemList);
			houseListAdapter.notifyDataSetChanged();
		} else {
			houseItems.clear();
			houseItems.addAll(searchListResponse.HouseItemList);
			if (needRefreshCity) {
				ActivityUtil.saveLocationList(NewHomeActivity.this, searchListResponse.LocationList);
				needRefreshCity = false;
			}
			houseListAdapter.setShowDistance(isSameCity(getLocatedCity()));
			houseListAdapter.setEmpty(houseItems.size() == 0);
			houseListAdapter.notifyDataSetChanged();
			scrollToTop();
			showEmptyTip(searchListResponse.ExceptionType, houseItems.size() == 0);
		}
		pageIndex++;
	}

	/**
	 * For ExceptionType 1, an empty result shows the empty-search banner and disables the area
	 * filter; with results, only the suggest banner shows. Type 2 shows a banner either way and
	 * disables the area filter. Type 0 shows a banner only when the result is empty. SearchType 2
	 * also disables the area filter.
	 */
	private void showEmptyTip(int type, boolean noHouse) {
		int searchType = 0;
		switch (type) {
		case 1:
			if (noHouse) {
				showBanner(getString(R.string.banner_tips_empty_search));
				searchType = 1;
			} else {
				showBanner(getString(R.string.banner_tips_suggest_search));
			}
			break;
		case 2:
			if (noHouse) {
				showBanner(getString(R.string.banner_tips_empty));
			} else {
				showBanner(getString(R.string.banner_tips_suggest_city));
			}
			searchType = 1;
			break;
		case 0:
			if (noHouse) {
				showBanner(getString(R.string.banner_tips_empty));
			}
			break;
		default:
			break;
		}

		if (searchParam.SearchType == 2 || searchType != 0) {
			setAreaEnabled(false);
		} else {
			setAreaEnabled(true);
		}
	}

	/**
	 * The floating layout's enabled state decides for both copies, so a repeat call with the same
	 * value does nothing. Disabled means light text and grey icons.
	 */
	private void setAreaEnabled(boolean enabled) {
		if (areaLayout.isEnabled() != enabled) {
			ImageView mapIcon = (ImageView) areaLayout.findViewById(R.id.iv_area);
			ImageView headerMapIcon = (ImageView) headerAreaLayout.findViewById(R.id.iv_area);
			Resources resources = getResources();
			areaLayout.setEnabled(enabled);
			headerAreaLayout.setEnabled(enabled);
			if (enabled) {
				headerAreaText.setTextColor(resources
						.getColor(R.color.theme_text_dark));
				areaText.setTextColor(resources
						.getColor(R.color.theme_text_dark));
				mapIcon.setImageResource(R.drawable.icon_home_list_locate);
				headerMapIcon.setImageResource(R.drawable.icon_home_list_locate);
			} else {
				headerAreaText.setTextColor(resources
						.getColor(R.color.theme_text_light));
				areaText.setTextColor(resources
						.getColor(R.color.theme_text_light));
				mapIcon.setImageResource(R.drawable.icon_home_list_locate_grey);
				headerMapIcon.setImageResource(R.drawable.icon_home_list_locate_grey);
			}
		}
	}

	@Override
	public void onTaskError(RequestTask task, NetFrameworkError error) {
		super.onTaskError(task, error);
		// Network failures of the search switch to the error view; other requests get only the
		// base handling.
		if ((ApartmentAPI) task.getRequestOption().getHusky() == ApartmentAPI.searchListV) {
			viewSwitcher.setDisplayedChild(1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is not passed to the base class and is reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (autoScrollThread != null) {
			paused = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (autoScrollThread != null) {
			paused = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (autoScrollThread != null) {
			// destroyed is set before the interrupt, so the thread can see both signals.
			destroyed = true;
			autoScrollThread.interrupt();
		}
	}

	private void showAds() {
		dotGroup.removeAllViews();
		// Each ad gets one 15x15 dot with a 20 margin; a disabled dot marks an unselected page.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
		params.leftMargin = 20;
		int count = adImages.size();
		for (int i = 0; i < count; i++) {
			View dotView = new View(this);
			dotView.setBackgroundResource(R.drawable.dot_bg_selector);
			dotView.setEnabled(false);
			dotView.setLayoutParams(params);
			dotGroup.addView(dotView);
		}
		adsViewPager.setBackgroundDrawable(null);

		final List<AdImageInfo> pagerAdImages = new ArrayList<AdImageInfo>();
		pagerAdImages.addAll(adImages);
		// two ads are doubled so the pager has enough pages to cycle through
		if (count == 2) {
			pagerAdImages.addAll(adImages);
		}
		AdImagePagerAdapter adapter = new AdImagePagerAdapter(this, pagerAdImages);
		adsViewPager.setAdapter(adapter);
		adsViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int page) {
						if (dotGroup.getChildAt(adIndex) != null) {
							dotGroup.getChildAt(adIndex).setEnabled(false);
						}
						// Maps a pager page onto a dot. With two ads doubled to four pages, page 3
						// lights dot 1.
						int index = page % count;
						dotGroup.getChildAt(index).setEnabled(true);
						adIndex = index;
					}

					@Override
					public void onPageScrolled(int page, float arg1,
											   int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});
		// Each rebuild starts again at page 0 with the first dot lit.
		adIndex = 0;
		dotGroup.getChildAt(0).setEnabled(true);
		adsViewPager.setCurrentItem(0);

		// Auto-scroll starts only with more than one ad.
		if (adImages.size() > 1) {
			startAdAutoScroll();
		}
	}

	private void startAdAutoScroll() {
		// At most one thread is created; later banner rebuilds after a refresh keep the existing
		// thread.
		if (autoScrollThread == null) {
			autoScrollThread = new Thread(new AdAutoScrollRunnable(this));
			autoScrollThread.start();
		}
	}
}
