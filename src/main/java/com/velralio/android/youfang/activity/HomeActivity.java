/*
 * Runs the home screen: a paged list of suggested houses under an ad banner, with a list of hot
 * cities shown in its place when too few houses come back. initViews builds both lists, the
 * header, the image options and the city-switch dialog, then asks for ads and calls initLocation,
 * which reads the saved location, picks a city ID and requests page 0 of houses. Each reply
 * reaches onTaskPost, onTaskError or onTaskCancel and is routed by the ApartmentAPI value from
 * getHusky(). A house reply fills or extends the adapter, or swaps in the city list, and the first
 * good one also compares the located city with the saved one and may offer a switch. houseListPage
 * is shared by loading and reply handling: it moves forward before each load-more request and back
 * when that request fails.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.common.base.util.log.ExceptionLogger;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.adapter.AdImagePagerAdapter;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.adapter.base.ItemHolder;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.youfang.entity.ApartmentSearchParam;
import com.velralio.android.youfang.entity.City;
import com.velralio.android.youfang.entity.HistoryLocation;
import com.velralio.android.youfang.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.youfang.request.GetAdRequest;
import com.velralio.android.youfang.request.GetSuggestHouseListReq;
import com.velralio.android.youfang.ui.ConfirmDialog;
import com.velralio.android.specialhouse.ui.FlexibleListView;
import com.velralio.android.youfang.ui.MsgImageView;
import com.velralio.android.youfang.utils.ActivityUtil;
import com.velralio.android.youfang.utils.AdRequestUtils;
import com.velralio.android.youfang.utils.AssetFileReader;
import com.velralio.android.youfang.utils.CityIdResolver;
import com.velralio.android.youfang.utils.LocationHelper;
import com.velralio.android.youfang.utils.PageTracker;
import com.velralio.android.youfang.utils.StringUtils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseVolleyActivity<IResponse<?>> implements
		View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnPreDrawListener,
		AdapterView.OnItemClickListener {

	private GestureDetector mGestureDetector = null;

	FlexibleListView homeListView;
	FlexibleListView cityListView;

	BaseListAdapter<HouseItemList> houseAdapter;

	/** 房子列表数据 */
	private List<HouseItemList> houseItems = new ArrayList<HouseItemList>();
	int houseCount = 0;
	private int houseListPage = 0;

	private View headerView;

	TextView cityNameView;
	ViewPager adViewPager;
	LinearLayout adDotGroup;

	/**
	 * Public and static so that code outside this activity can ask for a location reload;
	 * onPreDraw reads it and clears it.
	 */
	public static boolean needsLocationReload = false;

	/** 历史定位信息 */
	private HistoryLocation historyLocation;

	private ImageView searchButton;

	private MsgImageView messageIcon;

	DisplayImageOptions imageOptions;
	LRULimitedMemoryCache imageCache;

	// 当前城市ID
	String currentCityId;

	private GetSuggestHouseListReq suggestRequest;

	private LinearLayout headerLayout;

	int[] hotCityImageIds;

	/** 热点城市列表 */
	List<City> hotCities = null;

	private boolean cityCheckDone = false;

	ConfirmDialog switchCityDialog;

	String pendingCityName;

	private TextView searchText;

	List<AdImageInfo> adImages;

	@Override
	protected void onResume() {
		super.onResume();
		// paused and destroyed are set only once the carousel thread exists; the thread gets this
		// activity when it is built in startAdCarousel.
		if (adCarouselThread != null) {
			paused = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adCarouselThread != null) {
			paused = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adCarouselThread != null) {
			// The flag is set before the interrupt, so a thread that wakes from sleep because of
			// the interrupt already sees destroyed as true.
			destroyed = true;
			adCarouselThread.interrupt();
		}
	}

	private AdapterView.OnItemClickListener cityItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position 0 is "是", the first entry added to the dialog in initViews; any other
			// position only dismisses the dialog.
			if (position == 0) {
				currentCityId = CityIdResolver.getCityId(HomeActivity.this,
						pendingCityName);
				PageTracker.track("youfangHomePage", "changeCity");
				searchText.setText(pendingCityName);

				// With location on and a fix available, the saved entry keeps the real
				// coordinates, with the chosen name as its address. Otherwise the coordinates are
				// zeroed and the chosen name becomes the city name, so searches from onClick take
				// the non-positioned path.
				if (ActivityUtil.isLocationEnabled(HomeActivity.this)
						&& LocationHelper.getInstance().isLocated()) {
					historyLocation.isPosition = true;
					historyLocation.latitude = LocationHelper.getInstance()
							.getLatitude();
					historyLocation.longitude = LocationHelper.getInstance()
							.getLongitude();
					historyLocation.address = pendingCityName;
					historyLocation.cityName = LocationHelper.getInstance()
							.getCityName();
					historyLocation.cityId = currentCityId;
				} else {
					historyLocation.isPosition = false;
					historyLocation.latitude = 0D;
					historyLocation.longitude = 0D;
					historyLocation.cityName = pendingCityName;
					historyLocation.address = null;
					historyLocation.cityId = currentCityId;
				}

				// The location is saved before reloading, so getSavedLocation returns this choice
				// on the next start.
				ActivityUtil.saveHistoryLocation(HomeActivity.this,
						JSON.toJSONString(historyLocation));
				loadHouseList(true, currentCityId);
			}
			switchCityDialog.dismiss();
		}
	};

	@Override
	protected void initViews() {
		this.setContentView(R.layout.act_home);
		// Registers onPreDraw, which runs before every frame and is how needsLocationReload gets
		// noticed.
		this.getWindow().getDecorView().getViewTreeObserver()
				.addOnPreDrawListener(this);
		suggestRequest = new GetSuggestHouseListReq();
		{
			homeListView = (FlexibleListView) this.findViewById(R.id.lv_home);
			cityListView = (FlexibleListView) this
					.findViewById(R.id.lv_home_city);

			headerView = View.inflate(this, R.layout.item_home_list_head, null);
			adViewPager = (ViewPager) headerView
					.findViewById(R.id.ads_viewpager);
			adDotGroup = (LinearLayout) headerView
					.findViewById(R.id.ll_dot_group);
			searchText = (TextView) findViewById(R.id.tv_home_search);

			messageIcon = (MsgImageView) this
					.findViewById(R.id.common_message);
			messageIcon.setOnClickListener(this);
		}

		{
			// Same view ID as searchText, so cityNameView and searchText refer to one TextView;
			// text set through either appears in the search box.
			cityNameView = (TextView) this.findViewById(R.id.tv_home_search);
			searchButton = (ImageView) findViewById(R.id.iv_go_search);
			searchButton.setOnClickListener(this);
			headerLayout = (LinearLayout) this
					.findViewById(R.id.ll_home_header);
			// Starts the header animation with 0.0F and 100L, the same chain FlingListener uses
			// when the user swipes down.
			ViewPropertyAnimator
					.animate(headerLayout).b(0.0F).a(100L).a();
			mGestureDetector = new GestureDetector(this, new FlingListener());

			homeListView.setOnTouchListener(this);
			cityListView.setOnTouchListener(this);
		}

		{
			imageOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.default_user_photo)
					.build();
			// The limit is in bytes: 2 * 1024 * 1024 = 2,097,152, that is 2 MB of cached bitmaps.
			imageCache = new LRULimitedMemoryCache(2 * 1024 * 1024);
			List<String> items = new ArrayList<String>();
			items.add("是");
			items.add("否");
			switchCityDialog = new ConfirmDialog(this, items,
					cityItemClickListener);
			switchCityDialog.setTitle("是否切换城市");
		}

		// The house list must be set up before initLocation, because that call's reply feeds
		// houseAdapter.
		setupHouseList();
		setupCityList();

		loadAds();
		initLocation();
		return;
	}

	/**
	 * A swipe counts only if the finger travels more than 20 pixels vertically with a speed above
	 * 10. Up (e1.y 300, e2.y 250) gives 1.0f; down gives 0.0f. Returning false never marks the
	 * touch as consumed.
	 */
	class FlingListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			if (e1 == null || e2 == null || headerLayout == null) {
				return false;
			}
			if (e1.getY() - e2.getY() > 20 && Math.abs(velocityY) > 10) {
				ViewPropertyAnimator.animate(headerLayout)
						.b(1.0f).a(100L).a();
			} else if (e2.getY() - e1.getY() > 20 && Math.abs(velocityY) > 10) {
				ViewPropertyAnimator.animate(headerLayout)
						.b(0.0f).a(100L).a();
			}
			return false;
		}
	}
    boolean paused = false;

	/**
	 * Uses views that only initViews looks up, so initViews must already have run when onCreate
	 * calls this.
	 */
	private void bindListeners() {
		homeListView.setOnItemClickListener(this);
		cityListView.setOnItemClickListener(this);
		searchText.setOnClickListener(this);
	}

	private void setupHouseList() {
		houseAdapter = new HouseListAdapter(HomeActivity.this,
				this, R.layout.item_home_list, houseItems);
		homeListView.addHeaderView(headerView);
		homeListView.setAdapter(houseAdapter);
		homeListView.setOnRefreshListener(new HouseRefreshListener(this));
		homeListView.setOnLoadMoreListener(new HouseLoadMoreListener(this));
	}

	/**
	 * Fills one house row: name, styled price, confirm badge, area and rental type. A RentalType
	 * outside 0 to 2 leaves the rental-type text untouched.
	 */
	private void bindHouseItem(ItemHolder holder, HouseItemList house) {
		holder.setText(R.id.tv_apartment_name, house.HouseName);
		// The price is parsed from a string with Double.valueOf, so a non-numeric DiscountPrice
		// throws here.
		final int discountPrice = StringUtils
				.roundPrice(Double.valueOf(house.DiscountPrice));
		SpannableString price = new SpannableString("￥" + discountPrice + "/晚");
		// 价格数字放大并着色
		int textSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 22.0F, getResources()
						.getDisplayMetrics());
		// The span covers the digits only, skipping the leading "￥" and the trailing "/晚". For
		// price 188 the text "￥188/晚" has length 6, and range 1 to 4 covers "188".
		price.setSpan(new AbsoluteSizeSpan(textSize, false), 1,
				price.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		price.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.theme_yellow)), 1, price.length() - 2,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.setText(R.id.tv_daily_price, price);

		holder.setVisible(R.id.iv_is_confirm, house.IsConfirm.booleanValue());
		holder.setText(
				R.id.tv_address,
				!TextUtils.isEmpty(house.BusinessAreaName) ? house.BusinessAreaName
						: house.DistrictName);
		int rentalType = house.RentalType;
		switch (rentalType) {
		case 0:
			holder.setText(R.id.tv_rental_type, house.RoomAndLobby);
			break;
		case 1:
			holder.setText(R.id.tv_rental_type, "单间");
			break;
		case 2:
			holder.setText(R.id.tv_rental_type, "床位");
			break;
		}
	}

	/**
	 * Builds the hot-city list from the bundled "hot_cities.txt" asset. If parsing fails, the
	 * method returns early, leaving the city list with no adapter or listeners.
	 */
	private void setupCityList() {
		loadHotCityImageIds();
		String content = AssetFileReader.read(HomeActivity.this,
				"hot_cities.txt");
		try {
			JSONObject root = JSONObject.parseObject(content);
			hotCities = JSONArray.parseArray(root.getString("HotCityList"),
					City.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		HotCityAdapter adapter = new HotCityAdapter(HomeActivity.this,
				this, R.layout.item_home_hot_city, hotCities);
		// Gives the city list its own copy of the header layout, so both lists have the same
		// number of leading rows; onItemClick relies on that count.
		cityListView.addHeaderView(View.inflate(this,
				R.layout.item_home_list_head, null));
		cityListView.setAdapter(adapter);
		cityListView.setOnRefreshListener(new CityRefreshListener(this));
		cityListView.setOnLoadMoreListener(new CityLoadMoreListener(this));
	}

	/**
	 * Returns the last saved location, or an empty HistoryLocation if nothing was saved, so
	 * callers never get null from an empty store.
	 */
	private HistoryLocation getSavedLocation() {
		// 尝试获取上次保存的地址信息.
		String historyLocationInfo = ActivityUtil.getHistoryLocation(this);
		HistoryLocation historyLocation;
		if (!TextUtils.isEmpty(historyLocationInfo)) {
			historyLocation = JSON.parseObject(historyLocationInfo,
					HistoryLocation.class);
		} else {
			historyLocation = new HistoryLocation();
		}
		return historyLocation;
	}

	/**
	 * Shows the city in the search box and returns the ID to load. With no name saved, it saves
	 * and shows the default "北京市" entry and returns "20202". Otherwise the passed ID comes back
	 * unchanged. A saved address then replaces the displayed name, so a positioned entry shows its
	 * address.
	 */
	private String setHistoryLocation(String cityname, String cityId,
			HistoryLocation historyLocation) {
		if (TextUtils.isEmpty(cityname)) {
			// 没有城市时默认北京
			HistoryLocation defaultLocation = new HistoryLocation();
			defaultLocation.cityName = "北京市";
			defaultLocation.cityId = "20202";
			ActivityUtil.saveHistoryLocation(HomeActivity.this,
					JSON.toJSONString(defaultLocation));
			cityNameView.setText("北京市");
			cityId = "20202";
		} else {
			cityNameView.setText(cityname);
		}
		if (!TextUtils.isEmpty(historyLocation.address))
			cityNameView.setText(historyLocation.address);
		return cityId;
	}

	final void loadAds() {
		GetAdRequest adRequest = new GetAdRequest();
		adRequest.tagType = AdRequestUtils.getTagType(HomeActivity.this);
		requestHttp(adRequest, ApartmentAPI.getADInfoList,
				StringResponse.class);
	}

	/**
	 * Runs at startup and again whenever onPreDraw sees needsLocationReload; each run restarts the
	 * house list at page 0.
	 */
	private void initLocation() {
		historyLocation = getSavedLocation();
		String cityName = historyLocation.cityName;
		Log.d("HomeActivity", "getHouselist old city name " + cityName);
		String cityId = CityIdResolver.getCityId(this, cityName);
		cityId = setHistoryLocation(cityName, cityId, historyLocation);
		currentCityId = cityId;
		loadHouseList(true, cityId);
	}

	/**
	 * A refresh resets the page to 0 and replaces the list. A load-more moves to the next page of
	 * 20 and appends. The user ID is added only when logged in, and the refresh flag is passed on
	 * to requestHttp.
	 */
	private void loadHouseList(boolean refresh, String cityId) {
		if (refresh) {
			houseListPage = 0;
		} else {
			houseListPage++;
		}
		suggestRequest.cityId = cityId;
		suggestRequest.pageIndex = houseListPage;
		suggestRequest.pageSize = 20;
		if (Account.getInstance().isLogin()) {
			suggestRequest.userId = Account.getInstance().getUserId();
		}
		requestHttp(suggestRequest, ApartmentAPI.getSuggestHouseList,
				StringResponse.class, refresh);
	}

	private void loadHotCityImageIds() {
		// Reads the resource IDs from the hot_city_imgs array; a missing entry yields 0. The array
		// is recycled afterwards, as TypedArray requires.
		TypedArray ta = this.getResources().obtainTypedArray(
				R.array.hot_city_imgs);
		int len = ta.length();
		hotCityImageIds = new int[len];
		for (int i = 0; i < len; i++)
			hotCityImageIds[i] = ta.getResourceId(i, 0);
		ta.recycle();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindow();
		bindListeners();
	}

	/**
	 * <p>
	 * 1.判断当前城市是否发生了改变
	 * <p>
	 * 2.如果地址产生了变化，提示用户是否切换
	 */
	private void checkCurrentCity() {
		cityCheckDone = true;
		String curCity = ActivityUtil.getHistoryLocation(this);
		Log.d("HomeActivity", "last city name : " + curCity);

		if (LocationHelper.getInstance().isLocated()) {
			String newCity = LocationHelper.getInstance().getCityName();
			if (!TextUtils.isEmpty(newCity)) {
				Log.d("HomeActivity", "current city name : " + newCity);
				// A substring match either way counts as the same city, so "北京" and "北京市" do not
				// trigger the dialog.
				if (newCity.contains(curCity) || curCity.contains(newCity)
						|| newCity.equals(curCity))
					return;
				String cityId = CityIdResolver.getCityId(HomeActivity.this,
						newCity);
				if (!TextUtils.isEmpty(cityId)) {
					currentCityId = cityId;
					pendingCityName = newCity;
					// show() is wrapped because a failure to show the dialog should not break
					// handling of the reply.
					try {
						switchCityDialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}
	}

	private void initWindow() {
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.common_message:
			PageTracker.track("youfangHomePage", "message");
			break;
		case R.id.tv_home_search:
			PageTracker.track("youfangHomePage", "searchCity");
			Intent intent = new Intent(this, ApartmentCitySelectActivity2.class);
			startActivity(intent);
			break;
		case R.id.iv_go_search:
			String distinct = searchText.getText().toString();
			if (!TextUtils.isEmpty(distinct)) {
				// historyLocation.isPosition picks between a coordinate search and a search by the
				// typed name.
				if (historyLocation.isPosition) {
					searchApartments(distinct, true);
				} else {
					searchApartments(distinct, false);
				}
			}

			break;
		}

	}

	/**
	 * For a positioned search, the saved coordinates, city name and ID are sent. Otherwise the
	 * city ID is resolved from the typed name, and the typed name itself becomes the city name.
	 */
	private void searchApartments(String distinctName,
			boolean isPositionedLocation) {

		ApartmentSearchParam searchParam = new ApartmentSearchParam();
		if (isPositionedLocation) {
			searchParam.IsPosition = isPositionedLocation;
			searchParam.Latitude = historyLocation.latitude;
			searchParam.Longitude = historyLocation.longitude;
			searchParam.CityName = historyLocation.cityName;
			searchParam.CityID = historyLocation.cityId;
		} else {
			searchParam.CityID = CityIdResolver.getCityId(this, distinctName);
			searchParam.CityName = distinctName;
		}
		Intent intent = new Intent(this, ApartmentListActivity.class);
		intent.putExtra("ApartmentSearchParam", searchParam);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for Back without calling super means this activity skips the base
		// handling of that key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onTaskPost(RequestTask requestTask, IResponse<?> result) {
		super.onTaskPost(requestTask, result);

		JSONObject root = null;
		try {
			// A reply that is not valid JSON is logged and dropped, so the list loading indicators
			// are not stopped on this path.
			root = (JSONObject) JSONObject
					.parse(((StringResponse) result).getContent());
		} catch (JSONException e) {
			ExceptionLogger.logException("HomeActivity", "", e);
			return;
		}

		// A true result here means the reply was judged an error; the else branch further down
		// handles that case.
		boolean errorCheck = handleResponse(requestTask, root);
		if ((ApartmentAPI) requestTask.getRequestOption().getHusky() == ApartmentAPI.getSuggestHouseList) {
			// The loading indicators stop for every house reply, good or bad, before the result is
			// looked at.
			homeListView.stopLoadMore();
			homeListView.stopRefresh();
			cityListView.stopRefresh();
		}

		if (!errorCheck) {
			switch ((ApartmentAPI) requestTask.getRequestOption().getHusky()) {
			case getSuggestHouseList:
				if (!cityCheckDone)
					checkCurrentCity();
				houseCount = root.containsKey("HouseCount") ? root
						.getIntValue("HouseCount") : 0;
				// houseItems is replaced by the parsed page, which may be null. Only a non-empty
				// page is handed to the adapter.
				houseItems = JSONArray.parseArray(
						root.getString("HouseItemList"), HouseItemList.class);
				// With fewer than 3 houses in total, the hot-city list is shown instead, and the
				// page is not put into the adapter. For example, HouseCount 2 shows the city list,
				// while 3 or more shows the house list.
				if (houseCount < 3) {
					cityListView.setVisibility(View.VISIBLE);
					homeListView.setVisibility(View.GONE);
				} else {
					homeListView.setVisibility(View.VISIBLE);
					cityListView.setVisibility(View.GONE);
					if (houseItems != null && houseItems.size() > 0) {
						// Page 0 replaces the rows and later pages append them, matching the
						// counter set in loadHouseList.
						if (houseListPage > 0) {
							houseAdapter.appendItems(houseItems);
						} else {
							houseAdapter.setItems(houseItems);
						}
					}
				}
				break;
			case getADInfoList:
				adImages = JSONArray.parseArray(root.getString("AdImageInfo"),
						AdImageInfo.class);

				// The banner is built only when at least one ad arrives, which setupAdBanner
				// depends on when it enables the first dot.
				if (adImages != null && adImages.size() > 0) {
					setupAdBanner();
				}
				break;

			}
		} else {
			switch ((ApartmentAPI) requestTask.getRequestOption().getHusky()) {
			case getSuggestHouseList:
				// Rolls the page back so the next load-more asks for the same page again. A failed
				// first page brings up the city list instead.
				if (houseListPage > 0) {
					houseListPage--;
				} else {
					cityListView.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}

	@Override
	protected int getRequestCode() {
		return 100;
	}

	@Override
	protected boolean shouldShowProgress() {
		return true;
	}

	@Override
	public void onTaskError(RequestTask requestTask, NetFrameworkError error) {
		super.onTaskError(requestTask, error);
		// A network error is handled like an error reply. The city list also stops refreshing and
		// is shown when the first page fails.
		switch ((ApartmentAPI) requestTask.getRequestOption().getHusky()) {
		case getSuggestHouseList:
			homeListView.stopLoadMore();
			homeListView.stopRefresh();
			cityListView.stopRefresh();
			if (houseListPage > 0) {
				houseListPage--;
			} else {
				cityListView.setVisibility(View.VISIBLE);
			}
			break;
		}

	}

	@Override
	public void onTaskCancel(RequestTask requestTask) {
		super.onTaskCancel(requestTask);
		// On cancel, only the home list indicators stop and the page rolls back; the city list is
		// left as it is.
		switch ((ApartmentAPI) requestTask.getRequestOption().getHusky()) {
		case getSuggestHouseList:
			homeListView.stopLoadMore();
			homeListView.stopRefresh();
			if (houseListPage > 0) {
				houseListPage--;
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The parent view tells the two lists apart. Both lists place two rows before their data,
		// so position 2 maps to item 0, and position 5 maps to item 3.
		if (view.getParent() == homeListView) {
			if (position > 1) {
				PageTracker.track("youfangHomePage", "suggestHouse");
				Intent intent = new Intent(this, ApartmentDetailsActivity.class);
				HouseInfoRequestParam param = new HouseInfoRequestParam();
				HouseItemList item = houseAdapter.getItem(position - 2);
				param.houseId = item.HouseId;
				intent.putExtra("ApartmentInfoRequestParam", param);
				startActivity(intent);
			}
		} else {
			if (position > 1) {
				PageTracker.track("youfangHomePage", "suggestCity");
				this.openCityApartments(hotCities.get(position - 2));
			}
		}
	}

	private void openCityApartments(City city) {
		ApartmentSearchParam params = new ApartmentSearchParam();
		params.CityID = city.getCityId();
		params.CityName = city.getCityName();
		Intent intent = new Intent(this, ApartmentListActivity.class);
		intent.putExtra("ApartmentSearchParam", params);
		startActivity(intent);
	}

	@Override
	public boolean onPreDraw() {
		// The flag is cleared before initLocation so the reload runs once per request, not on
		// every frame. Returning true lets the frame draw.
		if (needsLocationReload) {
			// 重新加载位置
			needsLocationReload = false;
			initLocation();
		}
		return true;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		NBSEventTrace.onTouchEvent(view, event);
		// Touches on both lists go to the gesture detector, so flings can move the header.
		if (mGestureDetector != null) {
			return mGestureDetector.onTouchEvent(event);
		} else {
			return super.onTouchEvent(event);
		}
	}

	private Bitmap decodeHotCityImage(int resId) {
		// Decodes a drawable resource through the instrumentation wrapper rather than calling
		// BitmapFactory directly.
		return NBSBitmapFactoryInstrumentation.decodeResource(this
				.getResources(), resId);
	}

	int adPosition = 0;

	private Thread adCarouselThread;

	/**
	 * A 5000 ms value, kept next to the position and flags that belong to the carousel thread.
	 */
	long adIntervalMillis = 5000L;

	boolean destroyed = false;

    private void setupAdBanner() {
		adDotGroup.removeAllViews();
		// One 15 by 15 dot per real ad, each 20 pixels from the one before, all disabled at first.
		// The selector shows the enabled dot as the current one.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
		params.leftMargin = 20;
		for (int i = 0; i < adImages.size(); ++i) {
			View v = new View(this);
			v.setBackgroundResource(R.drawable.dot_bg_selector);
			v.setEnabled(false);
			v.setLayoutParams(params);
			adDotGroup.addView(v);
		}
		adViewPager.setBackgroundDrawable(null);

		List<AdImageInfo> data = new ArrayList<AdImageInfo>();
		data.addAll(adImages);
		// 只有两张时复制一份, 便于循环滑动
		if (adImages.size() == 2) {
			data.addAll(adImages);
		}
		adViewPager.setAdapter(new AdImagePagerAdapter(this, data));
		adViewPager.a(new AdPageChangeListener(this));
		adPosition = 0;
		// getChildAt(0) is always there, because this runs only when at least one ad came back.
		adDotGroup.getChildAt(0).setEnabled(true);
		adViewPager.setCurrentItem(adPosition);

		// A single ad gets no carousel, since there is nothing to rotate to.
		if (adImages.size() > 1) {
			startAdCarousel();
		}
	}

	private void startAdCarousel() {
		// The thread is created once. A later ad reply rebuilds the pager and dots but reuses the
		// running thread.
		if (adCarouselThread == null) {
			adCarouselThread = new Thread(new AdCarouselRunnable(this));
			adCarouselThread.start();
		}
	}

}
