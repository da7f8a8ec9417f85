/*
 * Lets the user pick a hotel destination, either from one or two city-list pages in a ViewPager
 * (domestic and international) or by typing a keyword and choosing a server suggestion from a
 * popup dropdown. Intent extras decide which tabs exist, which one starts selected and whether the
 * keyword bar is shown. Each text change cancels the pending suggestion request and sends a new
 * one. The network callbacks pass results to showSugList, which posts handler messages that show
 * or hide the popup. Tapping a suggestion either opens a hotel detail page (region type 4) or
 * builds a result intent, records the choice in a SharedPreferences history capped at six entries,
 * and closes the screen.
 */
package com.velralio.activity.exrate;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.dp.android.ui.CustomViewPage;
import com.dp.android.ui.pageradapter.FragmentPagerAdapter;
import com.velralio.adapter.DestinationSugItemAdapter;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.comp_service.router.Router;
import com.velralio.comp_service.service.IFragmentService;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.engine.hotel.DomesticCityResponse;
import com.velralio.engine.hotel.HotelAPI;
import com.velralio.entity.GlobalHotelCityInfo;
import com.velralio.entity.RegionResponseData;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.entity.hotel.UserAddress;
import com.velralio.fragment.GlobalHotelCitySelectFragment;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.DensityUtil;
import com.velralio.utils.MVTTools;
import com.velralio.utils.PopupWindowUtilsFor7;
import com.velralio.utils.StringUtils;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 城市选择页面
 * 
 */
public class CitySelectActivity extends BaseActivity implements IResponseCallback {
	/*
	 * 标识国内酒店和国际酒店
	 */
	public final static int INDEX_HOTEL = 0;

	/**
	 * Tab indices, which are also ViewPager positions: 0 is the domestic page and 1 is the
	 * international page. mCurIndex is compared against these.
	 */
	public final static int INDEX_GLOBALHOTEL = 1;

	/**
	 * What mHandler does: show the suggestion popup (0), hide it (1), refocus the keyword box (2),
	 * or act on a delayed tap (100). The delayed tap carries the suggestion position in arg1,
	 * where -1 means leave the screen.
	 */
	private static final int MSG_SHOW_SUG = 0;

	private static final int MSG_HIDE_SUG = 1;

	private static final int MSG_DELAY_KEYBORD = 100;
	private static final int MSG_FOCUS_KEYWORD = 2;
	// 酒店详情页请求码
	public static final int REQUESTCODE_TABACTIVITY_HOTEL_DETAIL = 500004;
	/**
	 * The suggestion request currently in flight. It is kept so the next keystroke and onDestroy
	 * can cancel it. It may be null if the executor threw.
	 */
	private ElongRequest mSearchCityForDometicCityRequest;

	// 国际酒店历史城市存储key
	public static final String PREFERENCES_CITY_HISTORY_HOTEL = "city_history_global_hotel_search";

	/**
	 * Offsets passed with the keyword header as the anchor when the popup is shown below it.
	 */
	private static final int DROPDOWN_OFFX = 0;

	private static final int DROPDOWN_OFFY = -2;

	/**
	 * Both page fragments are created lazily by the adapter's getItem and cached here, so repeated
	 * getItem calls return the same instance.
	 */
	private Fragment mHotelCitySelectFragment;
	private GlobalHotelCitySelectFragment mGlobalHotelCitySelectFragment;

	public static final String CITY_SELECT_FRAGMENT = "citySelectFragment";
	// 国内酒店
	private ViewGroup cityTabHotel;
	// 国际酒店
	private ViewGroup cityTabGHotel;

	// 选择分隔条
	private View cityTabSelect;

	private CustomViewPage cityViewPager;

	private FragmentPagerAdapter cityPagerAdapter;

	private View globalHotelRedPoint;

	private EditText m_searchEditText;

	private ImageView hotel_search_input_keyword_clear_iv;

	private BDLocationManager mBDLocationManager;

	private List<RegionResponseData> mDomesticCity;

	/**
	 * Trimmed length of the current keyword, updated by the text watcher before any search starts.
	 * showSugList and showNetErrorToast do nothing while it is 0. It is static, so its value is
	 * shared by every instance of this screen.
	 */
	private static int kwd_count = 0;

	private TextView m_searchNoResult;

	private ListView m_searchResultList;

	private PopupWindow m_searchResultWindow;

	private TextView city_select_search_cancel;

	private View cityselect_keywords_head;

	/**
	 * Read from the "isShowSuggestBar" extra, default true. When false, a plain title replaces the
	 * keyword bar.
	 */
	private boolean isShowSuggestBar; // 判断suggestBar是否显示

	/**
	 * 0 or 3 shows only the domestic page, 1 shows only the international page, and any other
	 * value (default 2) shows both tabs. The value 3 also sends sugOrientation 0, returns the
	 * whole suggestion as JSON, and always opens domestic detail pages.
	 */
	private int cityShowType;

	/**
	 * Besides the spinner itself, a non-null value shows that the dropdown views were inflated at
	 * least once. The error and cancel callbacks check this before updating the dropdown.
	 */
	private View m_searchLoading;

	private ViewStub commonHead;

	// 判断为用户国际频道选择第一次进入
	private boolean isFirstGlobalCitySelected;

	private TextView ghotelTabTv;

	public static String KEYWORDTAB_CHINA = "des_china";
	public static String KEYWORDTAB_FOREIGN = "des_foreign";

	/**
	 * Analytics page and event keys passed to MVTTools when clicks, views and suggestion
	 * selections are recorded.
	 */
	public static String DESTPAGE = "destPage";
	public static String DESTPAGE_CLICK_SEARCHBOX = "des_searchbox";// 点击搜索框
	public static String DESTSUGPAGE = "destSugPage";

	public static String DESTSUGPAGE_CANCEL = "cancel";

	public static String DESTSUGPAGE_DESTSUG = "destsug";// 点击sug项
	public static String DESTSUGPAGE_CANCLE_PUTIN = "cancelputin";// 点击叉叉

	public static String DESTSUGPAGE_TRI = "destsug";

	public static String DESTSUGPAGE_HSN = "hsn";// 点击位置

	public static String DESTSUGPAGE_ETINF = "etinf";// sug信息

	public static String DESTSUGPAGE_SEARCH_BOX = "des_searchbox";

	/**
	 * A single toast instance, reused so repeated timeouts show the same toast instead of stacking
	 * new ones.
	 */
	private Toast mToast;

	private PopupWindow mProgressBar;

	/**
	 * Starts at -1 so that the first onTabSelectChanged call always counts as a change. For the
	 * single-page modes it is set directly to 0 or 1.
	 */
	private int mCurIndex = -1;

	/**
	 * Position of the last tapped suggestion. onActivityResult uses it to return that suggestion
	 * once a detail page finishes with RESULT_OK.
	 */
	private int mCurrentIndex = 0;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_SUG:

				realShowSug();

				// After the popup is shown, focus goes back to the keyword box 500 ms later.
				mHandler.sendEmptyMessageDelayed(MSG_FOCUS_KEYWORD, 500);
				break;
			case MSG_HIDE_SUG:
				// A pending show is dropped before hiding, so a show message that was already
				// queued cannot reopen the popup after the hide.
				mHandler.removeMessages(MSG_SHOW_SUG);
				hideDropdwonList();
				break;
			case MSG_FOCUS_KEYWORD:
				m_searchEditText.requestFocus();
				break;
			// Posted 300–400 ms after the soft keyboard is hidden, by myback (arg1 -1) or by a
			// suggestion tap (arg1 = row position).
			case MSG_DELAY_KEYBORD:
				int position = msg.arg1;
				if (position == -1) {
					back();
				} else {
					// The suggestion list can be null or empty here, for example if no reply has
					// arrived. In that case the tap is ignored.
					if (mDomesticCity == null || mDomesticCity.size() < 1) {
						return;
					}
					RegionResponseData regionResponseData = mDomesticCity.get(position);
					// Region type 4 opens a detail page instead of returning at once. The result
					// comes back later through onActivityResult. Every other type is returned
					// directly by backWithResult.
					mCurrentIndex = position;
					// 跳转到hotel内部
					if (regionResponseData != null && regionResponseData.getRegionType() == 4) {

						// getStoredDate always fills both slots, so calendars[0] and calendars[1]
						// are non-null check-in and check-out dates.
						Calendar[] calendars = getStoredDate();

						// 国内
						if (regionResponseData.getSugOrigin() == 0) {

							// 酒店首页状态会跳转到酒店详情页面
							if (cityShowType == 3) {
								// A domestic-origin suggestion opens the domestic detail page when
								// cityShowType is 3 or gatCity is 0. With gatCity 1 it opens the
								// international page with isGAT set. Any other gatCity value opens
								// nothing.
								gotoHotelDetailPage(regionResponseData.getFilterId(),
										regionResponseData.getParentNameCn(), calendars[0], calendars[1],
										regionResponseData.getSugActInfo());
							} else if (regionResponseData.getGatCity() == 0) {
								gotoHotelDetailPage(regionResponseData.getFilterId(),
										regionResponseData.getParentNameCn(), calendars[0], calendars[1],
										regionResponseData.getSugActInfo());
							} else if (regionResponseData.getGatCity() == 1) {
								// 国际酒店详情
								gotoGlobalHotelDetailPage(regionResponseData.getFilterId(), calendars[0],
										calendars[1], regionResponseData.getGatCity());
							}
						} else {
							// 国际酒店详情
							gotoGlobalHotelDetailPage(regionResponseData.getFilterId(), calendars[0], calendars[1],
									regionResponseData.getGatCity());
						}

					} else {
						// Region types other than 4 return to the caller with the selected
						// suggestion.
						backWithResult(mDomesticCity.get(position));

					}
				}
				break;
			}
		}
	};

	/**
	 * findViews must run before getIntentDatas, because tab setup and header visibility use the
	 * views it looks up. The first-selection flag is read before setCurrentItem, which may clear
	 * it.
	 */
	@Override
	protected void initContentView() {
		setContentView(R.layout.trunk_activity_city_select);
		findViews();
		isFirstGlobalCitySelected = getSharedPreferences("hotel_city_select", Context.MODE_PRIVATE).getBoolean("first_city_selected",
				true);
		getIntentDatas();
		ghotelTabTv.setText("国际·港澳台");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Location source for the geo fields of suggestion requests and for the city name given to
		// the suggestion adapter.
		mBDLocationManager = BDLocationManager.getInstance();
	}

	private void getIntentDatas() {
		// cityShowType = 0、3 只显示国内，=1 只显示国际，其他显示国内、国际两个tab
		Intent intent = this.getIntent();
		// When both tabs are shown, any non-zero city_type selects the international tab first.
		int cityType = intent.getIntExtra("city_type", 0);
		// 是否显sug
		isShowSuggestBar = intent.getBooleanExtra("isShowSuggestBar", true);
		cityShowType = intent.getIntExtra("cityShowType", 2);

		// 处理城市栏显示和默认选中状态
		treatCityBarShowAndSelected(cityType, cityShowType);

		treatCitySuggestBarVisible(isShowSuggestBar);

	}

	/**
	 * 处理城市tab栏显示和默认选中状态
	 * 
	 * @param cityType
	 * @param cityShowType
	 */
	private void treatCityBarShowAndSelected(int cityType, int cityShowType) {
		// Worked example: cityShowType 2 with cityType 5 gives tabIndex 1, so two pages are built
		// and the international tab is selected. cityShowType 3 gives one domestic page with no
		// tab selector.
		int tabIndex;
		switch (cityShowType) {
		case 0:
		case 3:
			// Single-page modes hide the tab selector and set mCurIndex directly, because
			// setCurrentItem is not called for them.
			cityTabSelect.setVisibility(View.GONE);
			mCurIndex = 0;
			// cityShowType is passed through so that getItem creates the domestic fragment for
			// both 0 and 3, with the value in its arguments.
			setupViewPager(cityShowType, 1);
			break;
		case 1:
			cityTabSelect.setVisibility(View.GONE);
			mCurIndex = 1;
			setupViewPager(1, 1);
			break;
		default:
			tabIndex = cityType != 0 ? 1 : 0;
			setupViewPager(2, 2);
			setCurrentItem(tabIndex);
			break;
		}
	}

	/**
	 * 处理sug显示和相关title
	 * 
	 * @param isShowSuggestBar
	 */
	private void treatCitySuggestBarVisible(boolean isShowSuggestBar) {
		if (isShowSuggestBar)
			cityselect_keywords_head.setVisibility(View.VISIBLE);
		else {
			// Making the ViewStub visible inflates the plain header, whose title is then set.
			commonHead.setVisibility(View.VISIBLE);
			cityselect_keywords_head.setVisibility(View.GONE);
			setHeader(R.string.city_select_common_header);
		}
	}

	private void findViews() {
		cityTabSelect = findViewById(R.id.city_tab_select);
		commonHead = (ViewStub) findViewById(R.id.city_select_common_head);
		cityTabHotel = (ViewGroup) findViewById(R.id.cityTabHotel);
		cityTabGHotel = (ViewGroup) findViewById(R.id.cityTabGHotel);
		ghotelTabTv = (TextView) findViewById(R.id.global_hotel);

		cityTabHotel.setOnClickListener(this);
		cityTabGHotel.setOnClickListener(this);

		cityViewPager = (CustomViewPage) findViewById(R.id.cityViewPager);

		globalHotelRedPoint = findViewById(R.id.golbal_hotel_red_point);

		cityselect_keywords_head = findViewById(R.id.cityselect_keywords_head);

		m_searchEditText = (EditText) findViewById(R.id.train_search_input_keyword);

		// The lite package shows a different search hint.
		if (AppInfoUtil.getPkgName(this).equals("com.velralio.app.lite")) {

			m_searchEditText.setHint(R.string.lite_hotel_city_select_mixsug);
		}

		m_searchEditText.setOnClickListener(this);

		city_select_search_cancel = (TextView) findViewById(R.id.city_select_search_cancel);
		city_select_search_cancel.setOnClickListener(this);

		findViewById(R.id.layout_search_background).setOnClickListener(this);
		m_searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				String keyword = s.toString();
				keyword = keyword.trim();
				// kwd_count must be set here, before searchCityForDometicCity calls showSugList,
				// which does nothing when the count is 0.
				kwd_count = (s == null ? 0 : s.toString().trim().length());
				// The clear icon appears only for non-blank text while the box has focus. Blank
				// text hides it.
				if (s == null || s.length() == 0 || "".equals(s.toString().trim())) {
					hotel_search_input_keyword_clear_iv.setVisibility(View.GONE);
				} else {

					if (m_searchEditText.hasFocus()) {
						hotel_search_input_keyword_clear_iv.setVisibility(View.VISIBLE);
						findViewById(R.id.layout_search_background).setVisibility(View.VISIBLE);
					}
				}
				// Blank text cancels any queued show and hides the popup after 50 ms. Non-blank
				// text cancels the previous request and sends a new one for every change.
				if (Utils.isEmptyString(keyword)) {
					mHandler.removeMessages(MSG_SHOW_SUG);
					mHandler.sendEmptyMessageDelayed(MSG_HIDE_SUG, 50);
				} else {
					try {
						if (mSearchCityForDometicCityRequest != null) {
							mSearchCityForDometicCityRequest.cancel();
						}
					} catch (Exception e) {
						LogWriter.logException("BaseActivity", "afterTextChanged", e);
					}
					searchCityForDometicCity(keyword);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});
		m_searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On gaining focus, the box shows the background overlay and soft keyboard and
				// records a search-box click. The analytics label is domestic only when mCurIndex
				// is 0, so -1 counts as international.
				if (hasFocus) {
					findViewById(R.id.layout_search_background).setVisibility(View.VISIBLE);

					InputMethodManager imm = (InputMethodManager) m_searchEditText.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(m_searchEditText, InputMethodManager.SHOW_IMPLICIT);
					MVTTools.recordClickEvent(DESTPAGE, DESTPAGE_CLICK_SEARCHBOX);
					InfoEvent infoEvent = new InfoEvent();
					infoEvent.put("fre", mCurIndex == 0 ? "国内" : "国际");
					MVTTools.recordInfoEvent(DESTPAGE_CLICK_SEARCHBOX, DESTPAGE_CLICK_SEARCHBOX, infoEvent);
				}
			}
		});

		m_searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

				} else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

				}
				// Returning false leaves the editor action to the default handling.
				return false;
			}
		});

		hotel_search_input_keyword_clear_iv = (ImageView) findViewById(R.id.hotel_search_input_keyword_clear_iv);
		hotel_search_input_keyword_clear_iv.setOnClickListener(this);
		// Initial focus goes to the text_notuse view, so the keyword box does not start focused
		// and its focus listener does not fire when the screen opens.
		findViewById(R.id.text_notuse).requestFocus();
		findViewById(R.id.common_head_back).setOnClickListener(this);
	}

	/**
	 * The page count equals pageSize. getItem chooses a fragment from cityShowType, and from the
	 * position only when both tabs exist. The domestic fragment comes from the router service
	 * registered under CITY_SELECT_FRAGMENT, built from JSON arguments {cityShowType, getPageType:
	 * 1}. If that service is missing or throws, the field stays null and getItem returns null.
	 */
	private void setupViewPager(final int cityShowType, final int pageSize) {
		cityPagerAdapter = new FragmentPagerAdapter(getFragmentManager()) {

			@Override
			public int getCount() {
				return pageSize;
			}

			@Override
			public Fragment getItem(int position) {
				Fragment fragment = null;
				switch (cityShowType) {
				case 0:
				case 3:
					if (mHotelCitySelectFragment == null) {
						// 获取城市选择模块service
						// 默认显示国内酒店
						try {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("cityShowType", cityShowType);
							jsonObject.put("getPageType", 1);
							String args = jsonObject.toString();
							IFragmentService iFragmentService = (IFragmentService) Router.getInstance().getService(
									CITY_SELECT_FRAGMENT);
							if (iFragmentService != null) {
								mHotelCitySelectFragment = iFragmentService.getFragment(args);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					fragment = mHotelCitySelectFragment;
					break;
				case 1:
					if (mGlobalHotelCitySelectFragment == null) {
						mGlobalHotelCitySelectFragment = new GlobalHotelCitySelectFragment();
					}
					fragment = mGlobalHotelCitySelectFragment;
					break;
				default:
					// Two-tab mode: position 0 is domestic and position 1 is international. Any
					// other position yields null.
					if (position == 0) {
						if (mHotelCitySelectFragment == null) {
							// 获取城市选择模块service
							// 默认显示国内酒店
							try {
								JSONObject jsonObject = new JSONObject();
								jsonObject.put("cityShowType", cityShowType);
								jsonObject.put("getPageType", 1);
								String args = jsonObject.toString();
								IFragmentService iFragmentService = (IFragmentService) Router.getInstance()
										.getService(CITY_SELECT_FRAGMENT);
								if (iFragmentService != null) {
									mHotelCitySelectFragment = iFragmentService.getFragment(args);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						fragment = mHotelCitySelectFragment;
					} else if (position == 1) {
						if (mGlobalHotelCitySelectFragment == null) {
							mGlobalHotelCitySelectFragment = new GlobalHotelCitySelectFragment();
						}
						fragment = mGlobalHotelCitySelectFragment;
					}
					break;
				}
				return fragment;
			}
		};
		cityViewPager.setAdapter(cityPagerAdapter);
		// Swipes go through onTabSelectChanged too, so the tab highlight and hint match the
		// visible page.
		cityViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				onTabSelectChanged(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Only an actual change updates the tab highlight and hint. With mixed suggestions on, one
	 * shared hint replaces the per-tab hints.
	 */
	private void onTabSelectChanged(int index) {
		if (mCurIndex != index) {
			mCurIndex = index;
			cityTabHotel.setSelected(mCurIndex == INDEX_HOTEL);
			cityTabGHotel.setSelected(mCurIndex == INDEX_GLOBALHOTEL);
			if (AppConstants.isMixSug) {
				m_searchEditText.setHint(R.string.hotel_city_select_mixsug);
			} else {
				m_searchEditText.setHint(mCurIndex == INDEX_HOTEL ? R.string.hotel_city_select_hit
						: R.string.hotel_global_city_select_hit);
			}
		}
	}

	public void setCurrentItem(int index) {
		// Switches pages without animation. The page listener may also call onTabSelectChanged,
		// and the change check in that method makes the repeat call harmless.
		cityViewPager.setCurrentItem(index, false);
		// The red point on the international tab shows until that tab is chosen once. That first
		// choice is saved in the "hotel_city_select" preferences, so the point stays hidden on
		// later visits.
		if (isFirstGlobalCitySelected) {
			if (index == INDEX_GLOBALHOTEL) {
				globalHotelRedPoint.setVisibility(View.GONE);
				getSharedPreferences("hotel_city_select", Context.MODE_PRIVATE).edit()
						.putBoolean("first_city_selected", false).apply();
				isFirstGlobalCitySelected = false;
			} else {
				globalHotelRedPoint.setVisibility(View.VISIBLE);
			}
		} else {
			globalHotelRedPoint.setVisibility(View.GONE);
		}
		onTabSelectChanged(index);
	}

	@Override
	public void onClick(View v) {
		// The header back button is handled first and returns, so super.onClick is not reached for
		// it.
		if (v.getId() == R.id.common_head_back) {
			myback();
			return;
		}
		if (v.getId() == R.id.cityTabHotel) { // 国内
			MVTTools.recordClickEvent(DESTPAGE, KEYWORDTAB_CHINA);
			setCurrentItem(0);
		} else if (v.getId() == R.id.cityTabGHotel) { // 国际
			MVTTools.recordClickEvent(DESTPAGE, KEYWORDTAB_FOREIGN);
			setCurrentItem(1);
		} else if (v.getId() == R.id.hotel_search_input_keyword_clear_iv) { // 清空输入内容
			MVTTools.recordClickEvent(DESTSUGPAGE, DESTSUGPAGE_CANCLE_PUTIN);
			// Clearing the text runs the text watcher with blank input, which hides the popup
			// after 50 ms.
			m_searchEditText.setText("");
		} else if (v.getId() == R.id.layout_search_background || v.getId() == R.id.city_select_search_cancel) // 取消输入内容
		{
			// Tapping the background or cancel: hide the keyboard, move focus away and clear the
			// text. This returns the header to its idle look.
			Utils.hidenputKeyboard(this, m_searchEditText);

			findViewById(R.id.text_notuse).requestFocus();
			m_searchEditText.getText().clear();
			city_select_search_cancel.setVisibility(View.GONE);
			findViewById(R.id.layout_search_background).setVisibility(View.GONE);
			findViewById(R.id.common_head_back).setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.common_head_back) {
			MVTTools.recordClickEvent(DESTSUGPAGE, DESTSUGPAGE_CANCEL);
		} else if (v.getId() == R.id.train_search_input_keyword) {
			MVTTools.recordClickEvent(DESTSUGPAGE, DESTPAGE_CLICK_SEARCHBOX);
		}
		super.onClick(v);
	}

	private void onSearchFinish(List<RegionResponseData> arraylist) {

		// A tip of -1 means the default "no result" text if the list turns out empty.
		showSugList(arraylist, -1);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back first closes an open suggestion popup and consumes the key. The screen itself
		// closes only when there is no popup to dismiss.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (hideDropdwonList()) {
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	private boolean hideDropdwonList() {
		if (m_searchResultWindow != null && m_searchResultWindow.isShowing()) {
			m_searchResultWindow.dismiss();
			return true;
		}

		return false;
	}

	/**
	 * Results arrive on this activity's IResponseCallback methods. The default bean class is
	 * BaseResponse. husky identifies the API and is read back in onTaskPost. An exception from the
	 * executor is printed and null is returned.
	 */
	public ElongRequest requestHttp(RequestOption requestOption, IHusky husky, Class<? extends IResponse<?>> beanClass,
			boolean dialogConfig) {
		if (beanClass != null) {
			requestOption.setBeanClass(beanClass);
		} else {
			requestOption.setBeanClass(BaseResponse.class);
		}
		requestOption.setHusky(husky);
		ElongRequest elongRequest = null;
		try {
			elongRequest = RequestExecutor.executeRequest(requestOption, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (elongRequest != null) {
			elongRequest.setShowDialog(dialogConfig);
		}
		return elongRequest;
	}

	@Override
	public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
		// Errors update the dropdown only if it was inflated, then show the network error tip in
		// place of results.
		if (m_searchLoading != null) {
			showSugList(null, R.string.neterrortip);
		}
	}

	@Override
	public void onTaskCancel(ElongRequest elongRequest) {
		if (m_searchLoading != null) {
			// A cancelled request leaves the dropdown showing the default empty text.
			showSugList(null, -1);
		}
	}

	@Override
	public void onTaskDoing(ElongRequest elongRequest) {
	}

	/**
	 * A network error hides the spinner on top of the base class handling.
	 */
	@Override
	public void onNetWorkError(Object... objects) {
		super.onNetWorkError(objects);
		if (m_searchLoading != null) {
			m_searchLoading.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		// The content is cast to StringResponse, which holds because searches pass
		// StringResponse.class. On a parse error it logs and returns, leaving the dropdown as it
		// was.
		if (t != null) {
			com.alibaba.fastjson.JSONObject result;
			try {
				result = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSONObject
						.parse(((StringResponse) t).getContent());
			} catch (JSONException e) {
				LogWriter.logException("BaseActivity", "", e);
				return;
			}

			if (!checkNoHintJSONResponse(result)) {
				showSugList(null, -1);
				return;
			}
			// Only HotelAPI values are passed as husky here, so the cast holds. Only the
			// destination-suggestion API is handled.
			HotelAPI serviceName = (HotelAPI) request.getRequestOption().getHusky();
			switch (serviceName) {
			case getHotelDestinationSug:
				Log.e("BaseActivity", result.toString());
				DomesticCityResponse cityResponse = JSON.parseObject(result.toString(), DomesticCityResponse.class);
				// Each reply replaces mDomesticCity. Tap positions index into this list, and an
				// empty reply shows the default empty text.
				mDomesticCity = cityResponse.getRegionResponseData();
				if (mDomesticCity == null || mDomesticCity.isEmpty()) {
					showSugList(null, -1);
				} else {
					onSearchFinish(mDomesticCity);
				}
				break;
			}

		}
	}

	@Override
	public void onTaskReady(ElongRequest elongRequest) {
	}

	/**
	 * A timeout shows the error tip in the dropdown and a centred toast, but only while a keyword
	 * is entered.
	 */
	@Override
	public void onTaskTimeoutMessage(ElongRequest elongRequest) {
		showNetErrorToast();
	}

	private void showNetErrorToast() {
		if (kwd_count > 0) {
			showSugList(null, R.string.neterrortip);
			if (mToast == null) {
				mToast = Toast.makeText(this, "网络不给力，请稍后再试", Toast.LENGTH_SHORT);
				mToast.setGravity(Gravity.CENTER, 0, 0);
			}
			mToast.show();
		}
	}

	/**
	 * 按关键字请求目的地sug
	 * 
	 * @param keyword
	 */
	public void searchCityForDometicCity(String keyword) {
		showLoading();
		com.alibaba.fastjson.JSONObject obj = JSONInterfaceManager.buildPublicJSONV3();
		try {
			if (AppInfoUtil.getPkgName(this).equals("com.velralio.app.lite")) {
				obj.put("controlTag", 2);
			}
			obj.put("isGetRequest", true);
			obj.put("search", keyword);
			Calendar stayDate[] = getStoredDate();
			if (stayDate != null) {
				obj.put("checkInDate", Utils.toJSONDate(stayDate[0]));
				obj.put("checkOutDate", Utils.toJSONDate(stayDate[1]));
			}
			// sugOrientation is 0 for cityShowType 3. Otherwise it is mCurIndex, plus 2 when mixed
			// suggestions are on. Example: international tab (1) with mixed suggestions sends 3.
			if (cityShowType == 3) {
				obj.put("sugOrientation", 0);
			} else {
				if (AppConstants.isMixSug) {
					obj.put("sugOrientation", mCurIndex + 2);
				} else {
					obj.put("sugOrientation", mCurIndex);
				}
			}
			if (mCurIndex == 0) {
				obj.put("dataVersion", "2.0");
			}
			// Coordinates are sent when a current location exists. The full address is sent only
			// when the location manager reports that locating succeeded.
			if (mBDLocationManager.getCurrentLocation() != null) {
				com.alibaba.fastjson.JSONObject objSub = new com.alibaba.fastjson.JSONObject();
				objSub.put("longtitude", mBDLocationManager.getCurrentLocation().getLongitude());
				objSub.put("latitude", mBDLocationManager.getCurrentLocation().getLatitude());
				objSub.put("locationType", 2);
				obj.put("guestGeoInfo", objSub);
			}
			if (BDLocationManager.getInstance().isLocateSuccess()) {
				UserAddress userAddress = new UserAddress();
				userAddress.setCountry(BDLocationManager.getInstance().getCountryName());
				userAddress.setProvince(BDLocationManager.getInstance().getProvinceName());
				userAddress.setCity(BDLocationManager.getInstance().getCityName());
				userAddress.setDistrict(BDLocationManager.getInstance().district);
				userAddress.setStreetName(BDLocationManager.getInstance().streetName);
				userAddress.setStreetNumber(BDLocationManager.getInstance().streetNumber);
				obj.put("userAddress", userAddress);
			}

		} catch (JSONException e) {
		}
		RequestOption req = new RequestOption();
		req.setJsonParam(obj);
		// The request is stored so the next keystroke or onDestroy can cancel it.
		mSearchCityForDometicCityRequest = requestHttp(req, HotelAPI.getHotelDestinationSug, StringResponse.class,
				false);
	}

	/**
	 * 设置选择国内城市返回信息
	 */
	private void backWithResult(RegionResponseData regionResponseData) {
		// The popup is closed first. A null suggestion sets no result, but back() at the end still
		// closes the screen.
		hideDropdwonList();
		if (regionResponseData != null) {
			// sugOrigin 0 marks a domestic suggestion. Any other value takes the international
			// branch further down.
			setSearchMvtInfo(regionResponseData.getSugActInfo());
			// 国内处理方式
			if (regionResponseData.getSugOrigin() == 0) {
				Intent intent = new Intent();
				// cityShowType 3 returns the whole suggestion as JSON in "regionResponseData",
				// saves it to history and leaves at once.
				if (cityShowType == 3) {
					String jsonString = JSON.toJSONString(regionResponseData);
					intent.putExtra("regionResponseData", jsonString);
					saveSelectCity(JSON.toJSONString(regionResponseData));
					setResult(RESULT_OK, intent);
					back();
					return;
				}
				int citytype = 0;
				// "retion_type" is sent as a String. Region types 11 and above 13 add no city
				// fields beyond it.
				intent.putExtra("retion_type", "" + regionResponseData.getRegionType());
				switch (regionResponseData.getRegionType()) {
				// 返回国内城市
				case 0:
					intent.putExtra("city_name", regionResponseData.getRegionNameCn());
					intent.putExtra("city_id", regionResponseData.getRegionId());
					intent.putExtra("sugActInfo", regionResponseData.getSugActInfo());
					break;
				// 区域——窄化条件-->国内
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 12:
				case 13:
					// Sub-city types return the parent city as the city, plus the region and
					// filter. isfilter is true only when filterType > 0.
					intent.putExtra("city_name", regionResponseData.getParentNameCn());
					intent.putExtra("city_id", regionResponseData.getParentId());
					intent.putExtra("region_id", regionResponseData.getRegionId());
					intent.putExtra("region_name", regionResponseData.getRegionNameCn());
					intent.putExtra("filterType", regionResponseData.getFilterType());
					intent.putExtra("filterid", regionResponseData.getFilterId());
					intent.putExtra("sugActInfo", regionResponseData.getSugActInfo());
					if (regionResponseData.getFilterType() > 0) {// 如果选中区域、商圈
						intent.putExtra("isfilter", true);
					} else {
						intent.putExtra("isfilter", false);
					}
					break;

				}

				// lite 版不走港澳台城市逻辑，走国内
				if (!AppInfoUtil.getPkgName(this).equals("com.velralio.app.lite")
						&& (CityDataUtil.isHongKongMacauTaiWanCity(regionResponseData.getParentNameCn())
								|| CityDataUtil.isHongKongMacauTaiWanCity(regionResponseData.getRegionNameCn()))) {
					// Outside the lite package, a Hong Kong, Macau or Taiwan name on the
					// suggestion or its parent switches to city_type 4 with a GlobalHotelCityInfo
					// payload. Otherwise city_type stays 0.
					citytype = 4;
					GlobalHotelCityInfo globalHotelCityInfo = new GlobalHotelCityInfo();
					String cityName = "";
					// City name and id come from the region itself for a city (type 0), otherwise
					// from the parent. Each is left empty if its source is empty.
					if (regionResponseData.getRegionType() == 0
							&& !StringUtils.isEmpty(regionResponseData.getRegionNameCn())) {
						cityName = regionResponseData.getRegionNameCn();
					} else if (!StringUtils.isEmpty(regionResponseData.getParentNameCn())) {
						cityName = regionResponseData.getParentNameCn();
					}
					globalHotelCityInfo.setCityName(cityName);

					String cityId = "";
					if (regionResponseData.getRegionType() == 0
							&& !StringUtils.isEmpty(regionResponseData.getRegionId())) {
						cityId = regionResponseData.getRegionId();
					} else if (!StringUtils.isEmpty(regionResponseData.getParentId())) {
						cityId = regionResponseData.getParentId();
					}
					globalHotelCityInfo.setChinaCityId(cityId);

					globalHotelCityInfo.setIsGAT(1);
					// 如果是sug 将建议关键字拼入
					if (regionResponseData.getRegionType() != 0) {
						// Non-city suggestions carry the region name as the keyword.
						// composedSugType is 2 for POI (4) and 1 for other types, and composedId
						// comes from filterId.
						globalHotelCityInfo.setAdvisedkeyword(regionResponseData.getRegionNameCn());

						if (regionResponseData.getRegionType() == 0) {// city
							globalHotelCityInfo.setComposedSugType(0);
						} else if (regionResponseData.getRegionType() == 4) {// poi
							globalHotelCityInfo.setComposedSugType(2);
						} else {
							// region 1
							globalHotelCityInfo.setComposedSugType(1);
						}
						globalHotelCityInfo.setComposedId(Integer.valueOf(regionResponseData.getFilterId()));
					}

					intent.putExtra("cityInfo", JSON.toJSONString(globalHotelCityInfo));
				} else {
					// The non-GAT domestic result carries the suggestion trace as "traceToken".
					intent.putExtra("traceToken", regionResponseData.getSugActInfo());
				}
				intent.putExtra("city_type", citytype);

				// The domestic history stores the full suggestion JSON.
				saveSelectCity(JSON.toJSONString(regionResponseData));
				this.setResult(Activity.RESULT_OK, intent);
			} else {
				// 返回国际城市或目的地
				Intent intent = new Intent();
				// International result: a city uses its own name and id. Other types use the
				// parent city, with the region name as keyword and composedId 0.
				GlobalHotelCityInfo globalHotelCityInfo = new GlobalHotelCityInfo();

				if (regionResponseData.getRegionType() == 0) {
					globalHotelCityInfo.setCityName(regionResponseData.getRegionNameCn());
					globalHotelCityInfo.setCityNum(regionResponseData.getRegionId());
				} else {
					globalHotelCityInfo.setCityName(regionResponseData.getParentNameCn());
					globalHotelCityInfo.setCityNum(regionResponseData.getParentId());
					globalHotelCityInfo.setAdvisedkeyword(regionResponseData.getRegionNameCn());

					if (regionResponseData.getRegionType() == 0) {// city
						globalHotelCityInfo.setComposedSugType(0);
					} else if (regionResponseData.getRegionType() == 4) {// poi
						globalHotelCityInfo.setComposedSugType(2);
					} else {
						// region 1
						globalHotelCityInfo.setComposedSugType(1);
					}
					// 国外sug不具备composedId
					globalHotelCityInfo.setComposedId(0);
				}

				// This branch serialises with Gson, not fastjson. The history save that follows
				// trims the info to selected fields.
				intent.putExtra("cityInfo", new Gson().toJson(globalHotelCityInfo));
				saveSelectCity(globalHotelCityInfo);
				this.setResult(Activity.RESULT_OK, intent);
			}
		}
		back();
	}

	/**
	 * Keeps a JSON array of suggestion JSON strings under one name used for both the preferences
	 * file and the key, newest first, at most six. An empty result is not saved. A fastjson parse
	 * error is logged and nothing is written.
	 */
	private void saveSelectCity(String result) {
		String citysHotel = "city_history_hotel_json_search";
		if (!Utils.isEmptyString(result)) {
			try {
				String theCitysHotel = getSharedPreferences(citysHotel, Context.MODE_PRIVATE).getString(citysHotel, "");
				SharedPreferences.Editor editor = getSharedPreferences(citysHotel, Context.MODE_PRIVATE).edit();
				if (!Utils.isEmptyString(theCitysHotel)) {
					JSONArray cityHotelArray = JSONArray.parseArray(theCitysHotel);
					LinkedList<String> list = new LinkedList<String>();
					for (int i = 0; i < cityHotelArray.size(); i++) {
						list.add(i, cityHotelArray.getString(i));
					}
					// 去掉与新选择城市相同城市
					String citveveName;
					// At most one older entry is removed, scanning from the oldest. It matches
					// when either composedName contains the other.
					for (int j = list.size() - 1; j >= 0; j--) {
						// The new name is cut before its first "市", and text up to each comma is
						// dropped. Examples: "北京市" becomes "北京"; "A,B,C" becomes "C". An empty
						// composedName removes nothing.
						citveveName = (com.alibaba.fastjson.JSONObject.parseObject(result).getString("composedName"));
						if (!TextUtils.isEmpty(citveveName)) {
							if (citveveName.contains("市")) {
								citveveName = citveveName.substring(0, citveveName.indexOf("市"));
							}

							int firstCommaIndex = citveveName.indexOf(",");

							while (firstCommaIndex > 0) {
								citveveName = citveveName.substring(firstCommaIndex + 1);
								firstCommaIndex = citveveName.indexOf(",");
							}
							String historyName = com.alibaba.fastjson.JSONObject.parseObject(list.get(j)).getString(
									"composedName");

							if (historyName.contains(citveveName) || citveveName.contains(historyName)) {
								list.remove(j);
								break;
							}
						}
					}

					// The new entry goes to the front. Example: six stored entries with no match
					// become seven, and the oldest is dropped.
					list.addFirst(result); // 向首插入数据
					if (list.size() > 6) {
						list.removeLast();
					}

					JSONArray array = new JSONArray();
					for (int i = 0; i < list.size(); i++) {
						array.add(i, list.get(i));
					}
					editor.putString(citysHotel, array.toString());
					editor.apply();
				} else {
					JSONArray jsonArray = new JSONArray();
					jsonArray.add(result);
					editor.putString(citysHotel, jsonArray.toString());
					editor.apply();
				}
			} catch (JSONException e) {
				LogWriter.logException("BaseActivity", "", e);
			}
		}
	}

	/**
	 * The info is copied field by field, so only these fields (not, e.g., the advised keyword or
	 * isGAT) go into the international history. Entries without a cityName are dropped. One older
	 * entry with the same cityName is replaced, the new one goes first, and the list is trimmed to
	 * six.
	 */
	private void saveSelectCity(GlobalHotelCityInfo cityinfot) {
		GlobalHotelCityInfo result = new GlobalHotelCityInfo();
		result.setCityName(cityinfot.getCityName());
		result.setCityNum(cityinfot.getCityNum());
		result.setCityCode(cityinfot.getCityCode());
		result.setCountry(cityinfot.getCountry());
		result.setCityPy(cityinfot.getCityPy());
		result.setComposedName(cityinfot.getComposedName());
		result.setChinaCity(cityinfot.isChinaCity());
		result.setChinaCityId(cityinfot.getChinaCityId());
		result.setChinaCityName(cityinfot.getChinaCityName());
		result.setComposedSugType(cityinfot.getComposedSugType());
		result.setComposedId(cityinfot.getComposedId());

		String citysHotel = PREFERENCES_CITY_HISTORY_HOTEL;
		if (!Utils.isEmptyString(result)) {
			try {
				String theCitysHotel = getCityHistory(citysHotel);
				SharedPreferences.Editor editor = getSharedPreferences(citysHotel, Context.MODE_PRIVATE).edit();
				if (!Utils.isEmptyString(theCitysHotel)) {
					JSONArray cityHotelArray = JSONArray.parseArray(theCitysHotel);
					LinkedList<Object> list = new LinkedList<Object>();
					for (int i = 0; i < cityHotelArray.size(); i++) {
						list.add(i, cityHotelArray.get(i));
					}
					// Entries that are null or have no cityName are collected and removed before
					// the duplicate scan.
					LinkedList<Object> removeList = new LinkedList<Object>();
					for (int i = list.size() - 1; i >= 0; i--) {
						if (list.get(i) == null || ((com.alibaba.fastjson.JSONObject) list.get(i)).get("cityName") == null) {

							removeList.add(list.get(i));

						}
					}
					list.removeAll(removeList);
					// Scanning from the oldest, the first entry whose cityName equals the new one
					// is removed, then the loop stops.
					for (int i = list.size() - 1; i >= 0; i--) {
						if (list.get(i) == null || ((com.alibaba.fastjson.JSONObject) list.get(i)).get("cityName") == null) {

							list.remove(i);
							break;
						}
						if (result.getCityName() != null && ((com.alibaba.fastjson.JSONObject) list.get(i)).get("cityName")
								.equals(result.getCityName())) {
							list.remove(i);
							break;
						}
					}

					list.addFirst(result); // 向首插入数据
					if (list.size() > 6) {
						list.removeLast();
					}

					JSONArray array = new JSONArray();
					for (int i = 0; i < list.size(); i++) {
						array.add(i, list.get(i));
					}
					editor.putString(citysHotel, array.toString());
					editor.apply();
				} else {
					JSONArray jsonArray = new JSONArray();
					jsonArray.add(result);
					editor.putString(citysHotel, jsonArray.toString());
					editor.apply();
				}
			} catch (JSONException e) {
				LogWriter.logException("BaseActivity", "", e);
			}
		}

	}

	/**
	 * Returns "" when nothing is stored. The same string names both the preferences file and the
	 * key.
	 */
	private String getCityHistory(String preferencesCityHistoryHotel) {
		String cityjson = getSharedPreferences(preferencesCityHistoryHotel, Context.MODE_PRIVATE).getString(
				preferencesCityHistoryHotel, "");
		return cityjson;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending show, focus and delayed-back messages are removed so none of them run after
		// destruction. Then the in-flight search is cancelled.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		try {
			if (mSearchCityForDometicCityRequest != null) {
				mSearchCityForDometicCityRequest.cancel();
			}
		} catch (Exception e) {
			LogWriter.logException("BaseActivity", "CitySelectActivity_onDestroy", e);
		}

	}

	private void showLoading() {
		showSugList(null, -1, true);
	}

	private void showSugList(List<RegionResponseData> arraylist, int noresultReasonTip) {
		showSugList(arraylist, noresultReasonTip, false);
	}

	/**
	 * Nothing happens while no keyword is entered. States: spinner only when loading, otherwise an
	 * empty-state text (the given tip, or the default when the tip is negative) or the result
	 * list. It then posts a show for non-blank text, or a hide otherwise.
	 */
	private void showSugList(final List<RegionResponseData> arraylist, int noresultReasonTip, boolean isShowLoading) {

		if (kwd_count > 0) {

			// The layout is inflated on each call, but the views are looked up only while the
			// fields are null and the popup is built only once. After the first call, all updates
			// go to the views inside the existing popup.
			View view = LayoutInflater.from(this).inflate(R.layout.need_search_dropdown_list, null);
			if (m_searchResultList == null) {
				m_searchResultList = (ListView) view.findViewById(R.id.search_dropdown_list);
			}
			if (m_searchNoResult == null) {
				m_searchNoResult = (TextView) view.findViewById(R.id.view_sug_no_result);
			}

			if (m_searchLoading == null) {
				m_searchLoading = view.findViewById(R.id.progress_wheel_bar);
			}

			if (isShowLoading) {
				m_searchLoading.setVisibility(View.VISIBLE);
				m_searchNoResult.setVisibility(View.GONE);
				m_searchResultList.setVisibility(View.GONE);
			} else {
				m_searchLoading.setVisibility(View.GONE);
				if (arraylist == null || arraylist.isEmpty()) {
					m_searchNoResult.setVisibility(View.VISIBLE);
					if (noresultReasonTip < 0) {
						m_searchNoResult.setText(R.string.citysug_no_result);
					} else {
						m_searchNoResult.setText(noresultReasonTip);
					}
					m_searchResultList.setVisibility(View.GONE);
				} else {
					m_searchNoResult.setVisibility(View.GONE);
					m_searchResultList.setVisibility(View.VISIBLE);
					MVTTools.recordShowEvent(DESTSUGPAGE);
					// A new adapter is built for each result set, using the current keyword and
					// the located city name.
					DestinationSugItemAdapter m_searchAdapter = new DestinationSugItemAdapter(this, arraylist,
							m_searchEditText.getText().toString(), mBDLocationManager.getCityName());

					m_searchResultList.setAdapter(m_searchAdapter);
					// A tap records analytics, hides the keyboard and posts the position to the
					// handler 400 ms later. The handler acts after the keyboard has gone.
					m_searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							if (m_searchResultList.getAdapter().getCount() > 0) {
								MVTTools.recordClickEvent(DESTSUGPAGE, DESTSUGPAGE_DESTSUG);
								String sugString = "";
								if (arraylist.get(position) != null) {
									sugString = com.alibaba.fastjson.JSONObject.toJSONString(arraylist.get(position));
								}
								InfoEvent infoEvent = new InfoEvent();
								infoEvent.put(DESTSUGPAGE_HSN, position);
								infoEvent.put(DESTSUGPAGE_ETINF, sugString);
								MVTTools.recordInfoEvent(DESTSUGPAGE, DESTSUGPAGE_TRI, infoEvent);
								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(m_searchEditText.getWindowToken(), 0);

								Message msg = mHandler.obtainMessage(MSG_DELAY_KEYBORD);
								msg.arg1 = position;
								mHandler.sendMessageDelayed(msg, 400);
							}

						}
					});

					// Any scroll-state change hides the soft keyboard.
					m_searchResultList.setOnScrollListener(new AbsListView.OnScrollListener() {
						@Override
						public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								int totalItemCount) {
						}

						@Override
						public void onScrollStateChanged(AbsListView view, int scrollState) {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(m_searchEditText.getWindowToken(), 0);
						}

					});
				}
			}

			if (m_searchResultWindow == null) {
				Point outSize = DensityUtil.getRealScreenSize(this);
				Point naviSize = DensityUtil.getNavigationBarSize(this);
				// Without a navigation bar the popup fills the screen. Otherwise the height is the
				// screen height minus twice the bar height minus 50. Example: 2340 − 2×126 − 50 =
				// 2038.
				if (naviSize.y == 0) {
					m_searchResultWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
				} else {
					m_searchResultWindow = new PopupWindow(view, outSize.x, outSize.y - naviSize.y * 2 - 50);
				}
				// The touch interceptor forwards each ACTION_DOWN to the list and refreshes the
				// popup. It returns false, so normal dispatch continues.
				m_searchResultWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
						android.R.color.white)));
				// 按下时把触摸事件转给sug列表
				m_searchResultWindow.setTouchInterceptor(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							m_searchResultList.onTouchEvent(event);
							m_searchResultWindow.update();
						}
						return false;
					}
				});
			}
			// Any queued show is dropped first. The text is checked again, so a reply that arrives
			// after the box was cleared hides the popup instead of showing it.
			mHandler.removeMessages(MSG_SHOW_SUG);

			if (StringUtils.isEmpty((m_searchEditText.getText().toString().trim()))) {
				mHandler.sendEmptyMessage(MSG_HIDE_SUG);
			} else {
				mHandler.sendEmptyMessage(MSG_SHOW_SUG);
			}
		}
	}

	private void realShowSug() {
		// An open popup is only refreshed. A closed one is shown under the keyword header with
		// input-method mode NEEDED. Both steps are skipped while the activity is finishing.
		if (m_searchResultWindow.isShowing()) {
			if (!m_isFinishing && !isFinishing()) {
				m_searchResultWindow.update();
			}
		} else {
			m_searchResultWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			m_searchResultWindow.setSoftInputMode(49);
			if (!m_isFinishing && !isFinishing()) {
				PopupWindowUtilsFor7.showAsDropDown(m_searchResultWindow, cityselect_keywords_head, DROPDOWN_OFFX,
						DROPDOWN_OFFY);
			}
		}

	}

	/**
	 * The stored check-in and check-out dates are used if both parse and check-in is not before
	 * the baseline. The baseline is today, or yesterday when isMorningTime is true. Otherwise it
	 * returns the baseline with its time cleared and the following day. Both slots are always
	 * filled.
	 */
	private Calendar[] getStoredDate() {
		SharedPreferences prefs = getSharedPreferences("hotel_search_city", Context.MODE_PRIVATE);
		String checkInDateStr = prefs.getString("hotelsearch_general_checkin_date", "");
		String checkOutDateStr = prefs.getString("hotelsearch_general_checkout_date", "");
		Calendar[] calendars = new Calendar[2];
		Calendar checkin = CalendarUtils.getCalendarInstance();
		if (!CalendarUtils.isMorningTime()) {
		} else {
			checkin.add(Calendar.DATE, -1);
		}
		Calendar checkInDateCal = null;
		Calendar checkOutDateCal = null;
		if (!StringUtils.isEmpty(checkInDateStr)) {
			checkInDateCal = CalendarUtils.formatJSONDate2Calendar(checkInDateStr);
		}
		if (!StringUtils.isEmpty(checkOutDateStr)) {
			checkOutDateCal = CalendarUtils.formatJSONDate2Calendar(checkOutDateStr);
		}
		// Example: a stored check-in two days ago falls before the baseline, so the result becomes
		// baseline and baseline + 1.
		if (checkInDateCal == null || checkOutDateCal == null || CalendarUtils.compareDate(checkInDateCal, checkin) < 0) {
			calendars[0] = checkin;
			com.velralio.utils.CalendarUtils.clearTimeForCalendar(calendars[0]);
			calendars[1] = (Calendar) calendars[0].clone();
			calendars[1].add(Calendar.DATE, 1);
		} else {
			if (CalendarUtils.compareDate(checkInDateCal, checkin) >= 0) {
				calendars[0] = checkInDateCal;
				calendars[1] = checkOutDateCal;
			}
		}

		return calendars;
	}

	/**
	 * Records the query trace under "etinf" for the destPage list event.
	 */
	public void setSearchMvtInfo(String traceToken) {
		InfoEvent infoEvent = new InfoEvent();
		com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
		json.put("search_info", traceToken);
		infoEvent.put("etinf", json);
		MVTTools.recordInfoEvent("destPage", "des_query_list", infoEvent);
	}

	/**
	 * The intent comes from the plugin route. If the package is not found, it prints the error and
	 * returns without navigating. The request code lets onActivityResult return the tapped
	 * suggestion when the page finishes.
	 */
	private void gotoHotelDetailPage(int hotelId, String city, Calendar indate, Calendar outdate, String sugActInfo) {
		Intent intent;
		try {
			intent = Mantis.getPluginIntent(this, RouteConfig.HotelDetailsActivity.getPackageName(),
					RouteConfig.HotelDetailsActivity.getAction());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		intent.putExtra("type", 1);

		HotelInfoRequestParam refreshParams = new HotelInfoRequestParam();
		refreshParams.HotelId = "" + hotelId;
		// Dates are set on the request only when both are present.
		if (indate != null && outdate != null) {
			refreshParams.CheckInDate = indate;
			refreshParams.CheckOutDate = outdate;
		}
		refreshParams.sugActInfo = sugActInfo;
		this.setSearchMvtInfo(sugActInfo);
		refreshParams.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithHomeSearchKeyWithDestination.getStrEntraceId());
		refreshParams.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithHomeSearchKeyWithDestination.getStrActivityId());

		intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(refreshParams));
		startActivityForResult(intent, REQUESTCODE_TABACTIVITY_HOTEL_DETAIL);
	}

	/**
	 * Dates are sent as yyyy-MM-dd strings, along with the hotel id and the GAT flag. Analytics
	 * channel and entry are set before launch. Any exception is printed and no page opens.
	 */
	private void gotoGlobalHotelDetailPage(int hotelId, Calendar indate, Calendar outdate, int gatCity) {
		try {
			Intent intent = Mantis.getPluginMainIntent(this, RouteConfig.GlobalHotelRestructDetailsActivity.getPackageName(),
					RouteConfig.GlobalHotelRestructDetailsActivity.getAction());
			intent.putExtra("extra_indexfrom", true);
			intent.putExtra("hotelId", "" + hotelId);
			intent.putExtra("checkInDate", getCheckInOutDate(indate));
			intent.putExtra("checkOutDate", getCheckInOutDate(outdate));

			intent.putExtra("isGAT", gatCity);

			MVTTools.setCH("globalhotel");
			MVTTools.setIF("10000");

			startActivityForResult(intent, REQUESTCODE_TABACTIVITY_HOTEL_DETAIL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Formats any Calendar as yyyy-MM-dd, whatever the parameter is named. A null calendar throws.
	 */
	private String getCheckInOutDate(Calendar checkOutDate) {
		SimpleDateFormat formator = new SimpleDateFormat("yyyy-MM-dd");
		return formator.format(checkOutDate.getTime());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUESTCODE_TABACTIVITY_HOTEL_DETAIL:
			// When a detail page finishes with RESULT_OK, the suggestion at mCurrentIndex is
			// returned as this screen's result and the screen closes. An out-of-range index does
			// nothing.
			if (resultCode == RESULT_OK) {
				if (mDomesticCity != null && !mDomesticCity.isEmpty()) {
					if (mCurrentIndex >= 0 && mCurrentIndex < mDomesticCity.size())
						backWithResult(mDomesticCity.get(mCurrentIndex));
				} else {
					return;
				}
			}
			break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hides the keyboard, then closes the screen 300 ms later through MSG_DELAY_KEYBORD with arg1
	 * -1.
	 */
	public void myback() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(m_searchEditText.getWindowToken(), 0);

		Message msg = mHandler.obtainMessage(MSG_DELAY_KEYBORD);
		msg.arg1 = -1;
		mHandler.sendMessageDelayed(msg, 300);

	}

	/**
	 * Reads the pending result intent and code from Activity's private fields by reflection. Any
	 * failure is printed and finishing continues.
	 */
	@Override
	public void finish() {
		// 通过反射读取当前的返回结果
		try {
			Field filedData = Activity.class.getDeclaredField("mResultData");
			Field filedCode = Activity.class.getDeclaredField("mResultCode");
			filedCode.setAccessible(true);
			filedData.setAccessible(true);
			Intent resultData = (Intent) filedData.get(context);
			int resultCode = (Integer) filedCode.get(context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.finish();
	}
}
