/*
 * Home screen activity that owns a five-button bottom tab bar and shows one of five lazily created
 * fragments in a shared container, switching them through setCurrentItem, which user taps reach
 * through onCheckedChanged and program code reaches through checkRadio or selectTabByIndex.
 * onCreate wires the views, the local broadcast receivers and the main-thread handler s_handler,
 * and parses a launch deep link in htmlStartApp. The first window-focus change then starts the
 * deferred network work in initLazy. Server replies come back through processTask,
 * onNetworkComplate and onTaskPostExecute, keyed by the integer task ids declared below, and
 * mostly update the User singleton, SharedPreferences counters and tab red marks. A fifth
 * promotional tab is built from an advert broadcast into the Huodong holder, and many public
 * static helpers build hotel, flight and web page intents that any Activity can use.
 */
package com.velralio.activity.others;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.BaseFragment;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.JSONAsyncTask;
import com.dp.android.elong.JSONHttpJavaThread;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.QrCodeJump;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.crash.trace.PageTrackUtils;
import com.dp.android.elong.exception.ElongIntentSeralizeException;
import com.dp.android.elong.mantis.HomeSkin;
import com.dp.android.elong.mantis.Mantis;
import com.dp.android.elong.utils.LoginStarTicketUtils;
import com.velralio.android.youfang.wxapi.WXSharedPreferencesTools;
import com.dp.android.push.GeTuiPushReceiver;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.base.utils.LogUtil;
import com.velralio.base.utils.async.Action;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.cloud.homeskin.SkinManager;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.common.route.AppPageRouter;
import com.velralio.common.route.ExtRouteCenter;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.common.utils.CommonPrefUtil;
import com.velralio.common.utils.ScreenBangUtils;
import com.velralio.common.view.ElongLineaLayout;
import com.velralio.common.view.bangscreen.NotchManage;
import com.velralio.comp_service.router.Router;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.comp_service.service.IFragmentService;
import com.velralio.countly.EventReportTools;
import com.velralio.entity.GPSPoint;
import com.velralio.entity.MessageBoxItem;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.entity.hotel.HotelSearchParam;
import com.velralio.entity.hotel.SimpleHotelSearchParam;
import com.velralio.fragment.DiscoveryHotelFragment;
import com.velralio.fragment.HuodongFragment;
import com.velralio.fragment.MyElongFragment;
import com.velralio.fragment.NewElongCustomerServicesFragment;
import com.velralio.framework.net.okhttp.ELongOkHttp;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.interfaces.FragmentOnRestartListener;
import com.velralio.interfaces.HomeGuessYouLikeListener;
import com.velralio.interfaces.HttpResponseHandler;
import com.velralio.interfaces.IHomeBoutiqueListener;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.interfaces.TabDataChangeListener;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.myelong.usermanager.User;
import com.velralio.response.GetActiveChannelResponse;
import com.velralio.response.VersionInfoResponse;
import com.velralio.ui.FloatService;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.ConstantsUtils;
import com.velralio.utils.ElongPrefUtil;
import com.velralio.utils.ElongRestartService;
import com.velralio.utils.GetMinSuInfoReq;
import com.velralio.utils.HotelDistrictDelUtils;
import com.velralio.utils.LazyAppInitutil;
import com.velralio.utils.MVTTools;
import com.velralio.utils.MinSuInfoResp;
import com.velralio.utils.NetConfigUtil;
import com.velralio.utils.NetUtils;
import com.velralio.utils.PreferencesUtil;
import com.velralio.utils.RNUtil;
import com.velralio.utils.StringUtils;
import com.google.gson.Gson;
import com.igexin.sdk.message.GTTransmitMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Handler.Callback makes s_handler deliver its messages to handleMessage. HttpResponseHandler
 * receives onNetworkComplate from the JSONHttpJavaThread requests. OnCheckedChangeListener is
 * registered on each of the five tab buttons.
 */
public class TabHomeActivity extends BaseActivity implements Handler.Callback,
		IValueSelectorListener, HttpResponseHandler, CompoundButton.OnCheckedChangeListener {
	private FrameLayout act_tab_home_framelayout;
	public static final String TAG = "HomeActivity";
	// 计数的根节点
	public static String COUNTLY_ROOT_TEXT = "home";
	public static String MVT_ROOT_TEXT = "home";
	public static final String FILE_NAME_HOMEPAGE_SHARED_PREFS = "homepage";

	public static final String PREF_KEY_ALL_CHANNEL_ORDER = "all_channel_order";
	public static final String PREF_KEY_CHANNEL_IN_HOME = "channel_in_home";
	public static final String kEY_ADD_MODULE_ALREAD_CLICKED = "add_module_already_clicked";

	/**
	 * Keys in the activity's own preferences (getPrefrences) for the discovery counters written in
	 * processTask. UPDATE_COUNT holds the server total minus the previously stored total;
	 * DAY_COUNT and TOTAL_COUNT hold the latest server values as strings.
	 */
	public static final String DAY_COUNT = "daycount";
	public static final String UPDATE_COUNT = "updatecount";
	public static final String TOTAL_COUNT = "totalcount";

	// Activity申请标记
	public static final int ACTIVITY_HOTEL = 0x00;
	/**
	 * Request codes for startActivityForResult. The static helpers below pass ACTIVITY_HOTEL,
	 * ACTIVITY_FLIGHT, ACTIVITY_NEWS and ACTIVITY_LMHOTEL, and the network dialog passes
	 * ACTIVITY_CHECK_NETWORK. They live in a separate space from the JSONTASK ids, so equal
	 * numbers (104 here and the short-link task id 104) do not clash.
	 */
	public static final int ACTIVITY_FLIGHT = 0x01;
	public static final int ACTIVITY_GROUPON = 0x02;
	public static final int ACTIVITY_RAILWAY = 0x03;
	public static final int ACTIVITY_LOGIN = 0x04;
	public static final int ACTIVITY_ORDERMANAGE = 0x05;
	public static final int ACTIVITY_MYELONG = 0x06;
	public static final int ACTIVITY_FEEDBACK = 0x07;
	public static final int ACTIVITY_NEWS = 0x08;
	public static final int ACTIVITY_NEARBY_HOTELS = 0x09;
	public static final int ACTIVITY_FAQ = 0x0A;
	public static final int ACTIVITY_SETTING = 0x0B;
	public static final int ACTIVITY_LOGIN4MYELONG = 100;
	public static final int ACTIVITY_CALL = 0x0C;
	public static final int ACTIVITY_LMHOTEL = 0x0D;
	public static final int ACTIVITY_CHECK_NETWORK = 103;
	public static final int ACTIVITY_ENABLELOCATION = 104;
	public static final int ACTIVITY_LOGIN4HOME = 105;

	// 异步任务id
	public static final int ASYNCTASK_GET_LOCATION = 2;

	// JSONTASK ID
	public static final int JSONTASK_LOGIN = 1;

	/**
	 * onActivityResult handles this code by reading a semicolon list of ids and reporting them to
	 * the server. It shares the value 1 with JSONTASK_LOGIN, but request codes and task ids are
	 * never compared with each other.
	 */
	public static final int REQUEST_CODE_GET_DYNAMIC_VIEW = 1;

	// Message标记
	public static final int MESSAGE_ON_LOCATIONCHANGED = 0x00;
	/**
	 * Values for message.what on s_handler. handleMessage acts on MESSAGE_PRELOAD_DATA,
	 * MESSAGE_GUESS_LIKE_TOAST and MESSAGE_SWITCH_TAB.
	 */
	public static final int MESSAGE_ENDSPLASH = 0x02;
	public static final int MESSAGE_LOCATING_TIMEOUT = 0x03;
	public static final int MESSAGE_MAPLOCATING_TIMEOUT = 0x04;
	public static final int MESSAGE_PRELOAD_DATA = 0x05;
	public static final int MESSAGE_INVOKE = 0x07;
	public static final int MESSAGE_GUESS_LIKE_TOAST = 0x08;
	public static final int MESSAGE_PROLOAD_SUCCESS = 0x0b;

	/**
	 * Sent by selectTabByIndex with the tab index in the bundle under "index". handleMessage turns
	 * it into checkRadio(index).
	 */
	public static final int MESSAGE_SWITCH_TAB = 0x0a;

	/**
	 * The reply to this task sets AppConstants.isBindUserPush once IsError is false, and onStart
	 * stops re-sending the bind after that.
	 */
	public static final int JSONTASK_BIND_PUSH = 26;
	public static final int JSONTASK_GET_TOKEN = 27;

	/**
	 * The reply fills the static order and message counters and triggers
	 * refreshMyElongRedMarkView.
	 */
	public static final int JSONTASK_GETABOUTHOTELORDERNUM = 16;

	// 首页“发现”Tab更新状态
	public static final int JSONTASK_GET_DISCOVER_UPDATETIME = 19;
	public static final int JSONTASK_GET_HOMEPAGE_ADS = 11;

	/**
	 * Id of the offline message pull sent from initLazy. processTask hands its "message" object to
	 * the push receiver class.
	 */
	private static final int ASYNCTASKID_PULL_MESSAGE = 115;

	public static final int MESSAGE_COLLECT_CLIENT_INFO = 0x09;
	public static final int JSONTASK_COLLECT_CLIENT_INFO = 28;

	public static final int JSONTASK_GET_REAILWAYSTATIONLIST = 17;

	/**
	 * Used for the cashAmountByBizType request. The reply carries ExistPaymentPassword and
	 * GiftCardAmount, which onNetworkComplate copies into User.
	 */
	public static final int JSONTASK_GET_EXISTPAYMENTPASSWORD = 8;

	/**
	 * Reply field UsableValue is stored as the user's coupon value in onNetworkComplate.
	 */
	public static final int JSONTASK_GETUSER_COUPONVALUE = 4;

	public static final int JSONTASK_SEND_ADS_STATISTICS = 12;
	public static final int JSONTASK_SEND_MYPACKET_LOGIN_STATISTICS = 13;
	public static final int JSONTASK_SEND_PACKINGLIST_LOGIN_STATISTICS = 14;

	private static final int ASYNCTASKID_GETCLOUD = 301;
	/**
	 * Reply field UserLever is stored into User in onNetworkComplate. getUserLevel is also re-run
	 * after a successful JSONTASK_LOGIN reply.
	 */
	public static final int JSONTASK_GETUSERLEVEL = 3;

	/**
	 * Ids for JSONAsyncTask requests made from needUpdateUserInfo. Each reply is routed in
	 * processTask to its process* helper, which ignores null replies and replies with IsError
	 * true.
	 */
	public static final int JSONTASK_GETSTARTICKET = 2011;
	public static final int JSONTASK_USER_INFO = 2012;
	public static final int JSONTASK_USER_RANK_INFO = 2013;
	public static final int JSONTASK_RECENT_ORDERS_STATUS = 2014;
	public static final int JSONTASK_MEMBER_ID = 2015;

	public static final int NETWORK_TYPE_2G = 0;
	public static final int NETWORK_TYPE_3G = 1;
	public static final int NETWORK_TYPE_WIFI = 2;

	public static final int NUM_AUTO_MOVE_SCROOLVIEW_LIMIT = 3;
	public static final int PREDEFINED_RIGHT_VIEWS_LENGTH = 3;

	/**
	 * Static reference to the most recently created instance. It is assigned before
	 * super.onCreate, so it is already set while the base class creates the activity.
	 */
	public static TabHomeActivity s_instance;

	private Button testBtn;
	/**
	 * Exactly five entries: indexes 0-3 are found by the tags radio_button0..3, and index 4 is the
	 * promotional button found by id. The array index equals the tab number used by
	 * setCurrentItem, checkRadio and the TABHOME_* constants.
	 */
	private RadioButton[] mRadioButtons;
	private RadioGroup radio_group_bottom;
	private FragmentManager fragmentManager;
	/**
	 * Copied from the default preferences key getNonPaymentOrderNum in onStart. updateRedMark
	 * resets it to 0.
	 */
	private int unfinishedOrderNumber = 0;

	/**
	 * Opened on the "homepage" preferences file in each onCreate, so it refers to whichever
	 * instance was created last.
	 */
	public static SharedPreferences mPref;

	/**
	 * Hidden and shown together with the fake_home_tabbar view by hideHomeTabbar.
	 */
	View mHomeTabbar;

	/**
	 * Created in onCreate with this activity as the callback, so selectTabByIndex, initViewAndData
	 * and the toast animation only work after onCreate has run.
	 */
	private static Handler s_handler;

	/**
	 * Action of the local broadcast that hotelSearchCheckIntent sends with the copied extras of a
	 * hotel-search intent.
	 */
	public final static String ACTION_HOTELSEARCH = "com.dp.android.elong.ACTION_HOTELSEARCH";

	/**
	 * Written only by setSelectedCityId, which ignores empty ids and ids equal to the current one.
	 */
	private String SelectedCityId;

	/**
	 * Static so that refreshRedDotStatus can reach it, which means that method needs an onCreate
	 * to have run first.
	 */
	private static TextView unfinishedOrderNumberView;

	/**
	 * Unread message count from the getAboutHotelOrderNum reply. refreshMyElongRedMarkView
	 * compares it with the value stored when the My tab was last opened.
	 */
	public int messageBoxNoScanNum = 0;
	public int mNumRightFixedView = 3;

	/**
	 * Slide-up toast layout animated by showGuessLikeToastAnim and hidden by
	 * MESSAGE_GUESS_LIKE_TOAST or by a click on it.
	 */
	private RelativeLayout layoutToastGuess = null;

	// 点击客服tab,跳转指定fragment回撤换页
	private int mCustomerServiceIndex = 0;

	private ElongLineaLayout elong_height_title;

	/**
	 * Set at the end of onCreate; the first window-focus callback logs the time elapsed since
	 * then.
	 */
	private long createEnd = 0;

	/**
	 * Request codes that onActivityResult forwards to the discovery and customer-service
	 * fragments, each only when that fragment has been created.
	 */
	public static final int REQUESTCODE_TABACTIVITY_DISCOVERY = 500001;
	public static final int REQUESTCODE_TABACTIVITY_CUSTOMER = 500002;
	public static final int REQUESTCODE_TABACTIVITY_PERSONALCENTER = 500003;
	public static final int REQUESTCODE_TABACTIVITY_DISCOVERY_LOGIN = 50004;
	public static final int REQUESTCODE_TABACTIVITY_DISCOVERY_SELECTCITY = 50005;
	private final int REQUESTCODE_FROMRN_ACCOUNTLOGIN = 99991;
	private final int REQUESTCODE_CONTRACT = 99981;

	private int mvtSendCount = 10;

	private boolean isZhanKai = true;

	/**
	 * Page loaded by preLoadWebView into a hidden 1x1 WebView.
	 */
	private final String cacheAnyway = "https://m.travel.example/tour/ios/cache";
	private final String cacheOnlyWIFI = "https://promotion.travel.example/wireless/preload/cacheOnlyWIFI.html";

	/**
	 * Counts getActiveChannel attempts. Retries happen only while the count is below 3: the first
	 * call makes it 1, an error retries at 2, another retries at 3, and a third error stops, so at
	 * most three requests go out per instance.
	 */
	private int getActiveChannelTimes = 0;
	private int saviorDebugConfigStatus = 0;
	/**
	 * Route fragments that send a deep link to the home search screen instead of to
	 * ExtRouteCenter. htmlStartApp only tests whether any entry is contained in the link; the
	 * order matters only inside applyHomeRoute.
	 */
	private static List<String> tmpHomeRoute = new ArrayList<>();
	private int m_networkLogIndex = 0;
	/**
	 * Index of the tab in front, 0-4. It is saved under "tab" in onSaveInstanceState and read back
	 * in onCreate, and re-applied by onRestart.
	 */
	private int currentItem = 0;
	private String selectCityName;
	
	public static final String KEY_PREF_SCROLL_AUTO_MOVE_FROM_CHANNEL_CASE = "scroll_auto_move_from_addChannel";
	public static final String KEY_PREF_SCROLL_AUTO_MOVE_ONCREATE_CASE = "scroll_auto_move_oncreate";
	/**
	 * Both values are overwritten from the intent extras "isGotoFindhotel" and "tab" on every
	 * onResume through gotoFindhotel; boutiqueToFindhotel sets them directly.
	 */
	private boolean isGotoFindhotel;
	private int findHotelTab;

	// 颜色矩阵：选中态整体压暗，未选中态为单位矩阵
	public static final float[] BT_SELECTED;
	public static final float[] BT_NOT_SELECTED;
	
	static {
		// The two arrays hold 20 floats each, in the 4x5 row-major layout that
		// android.graphics.ColorMatrix takes. The selected one keeps each channel's scale at 1 and
		// adds an offset of -100 to red, green and blue; the other one is the identity.
		tmpHomeRoute.add("flight/search");
		tmpHomeRoute.add("iflight/search");
		tmpHomeRoute.add("train/search");
		tmpHomeRoute.add("ihotel/search");
		tmpHomeRoute.add("hotel/search");
		BT_SELECTED = new float[] { 1.0F, 0.0F, 0.0F, 0.0F, -100.0F, 0.0F,
				1.0F, 0.0F, 0.0F, -100.0F, 0.0F, 0.0F, 1.0F, 0.0F, -100.0F,
				0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
		BT_NOT_SELECTED = new float[] { 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
				1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F,
				0.0F, 0.0F, 1.0F, 0.0F };
	}

	/**
	 * 检查城市是否Change
	 */
	public boolean isCheckCity = false;

	/**
	 * All of these receivers, plus fromLogin and broadcastReceiver_from_advInfos, are registered
	 * in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver mBroadcastReceiver;
	private HideHomeTabbarReceiver mHideHomeTabbarReceiver;
	private BackPressedReceiver mBackPressedReceiver;
	private GuessLikeToastReceiver mToastReceiver;
	private GoToCustomerServiceReceiver mToCustomerReceiver;
	private BroadcastReceiver recentOrdersStatusReceiver;

	/**
	 * The tab fragments stay null until their tab is first shown. setCurrentItem creates and adds
	 * each one once, and later only shows it; hideFragments and reStartFragment skip those that
	 * are still null.
	 */
	private MyElongFragment myElongFragment;
	//搜索发现第一个 Fragment
	private Fragment homeFragment;
	private HuodongFragment huodongFragment;

	private DiscoveryHotelFragment discoveryHotelFragment;

	// 客服页
	private NewElongCustomerServicesFragment elongCustomerServicesFragment;

	private TextView tv_home_message_num;

	/**
	 * Posts the switch through s_handler instead of calling checkRadio directly, so it runs on the
	 * main thread where s_handler was created, on a later turn of the message loop, even when
	 * called from another thread.
	 */
	public void selectTabByIndex(int index) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		msg.setData(bundle);
		msg.what = MESSAGE_SWITCH_TAB;
		s_handler.sendMessage(msg);
	}

	/**
	 * Changes only the stored index. The buttons follow it only at the next
	 * checkRadio(currentItem), for example in onRestart.
	 */
	public void setItem(int index) {
		currentItem = index;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Overwrites the fragment state that super just saved with null, so a re-created activity
		// has no fragments to restore and builds fresh ones through setCurrentItem.
		outState.putParcelable("android:fragments", null);
		outState.putInt("tab", currentItem);
		// Clears the fragment manager's saved-state flag by reflection, so that a fragment
		// transaction committed after this point is not rejected as coming after state was saved.
		invokeFragmentManagerNoteStateNotSaved();
	}

	/**
	 * Re-checks the current tab button first, then notifies the fragments through reStartFragment,
	 * which checks the button again at its end.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		checkRadio(currentItem);
		reStartFragment();
	}
	
	/**
	 * Only fragments that implement FragmentOnRestartListener are told; the instanceof test also
	 * fails for null, so fragments never created are skipped.
	 */
	private void reStartFragment(){
		if(homeFragment != null && homeFragment instanceof FragmentOnRestartListener){
			((FragmentOnRestartListener)homeFragment).onRestart();
		}
		if (discoveryHotelFragment != null && discoveryHotelFragment instanceof FragmentOnRestartListener) {
			((FragmentOnRestartListener)discoveryHotelFragment).onRestart();
		}
		if (elongCustomerServicesFragment != null && elongCustomerServicesFragment instanceof FragmentOnRestartListener) {
			((FragmentOnRestartListener)elongCustomerServicesFragment).onRestart();
		}
		if (myElongFragment != null && myElongFragment instanceof FragmentOnRestartListener) {
			((FragmentOnRestartListener)myElongFragment).onRestart();
		}
		if (huodongFragment != null && huodongFragment instanceof FragmentOnRestartListener) {
			((FragmentOnRestartListener)huodongFragment).onRestart();
		}
		checkRadio(currentItem);
	}

	/**
	 * Needs the content view to be set, since it looks up the tab buttons. fragmentManager is
	 * assigned first, because onCheckedChanged does nothing while it is null and the checkRadio
	 * call at the end fires that listener.
	 */
	protected void initContent() {
		fragmentManager = getFragmentManager();

		radio_group_bottom = (RadioGroup) findViewById(R.id.main_radio);

		if (radio_group_bottom != null) {
			// Must stay 5 to match the length checks in checkRadio and in the 9999 handler. When
			// the group is missing, mRadioButtons stays null and checkRadio returns at once.
			final int buttonCount = 5;
			mRadioButtons = new RadioButton[buttonCount];
			for (int j = 0; j < buttonCount - 1; j++) {
				String tag = "radio_button" + j;
				mRadioButtons[j] = (RadioButton) radio_group_bottom
						.findViewWithTag(tag);
				mRadioButtons[j].setOnCheckedChangeListener(this);
			}
			// 注意，第五个tab的获取比较特殊,根据xml布局的不同，有时这个tab可能嵌在relativeLayout内了
			mRadioButtons[buttonCount - 1] = (RadioButton) findViewById(R.id.huodong);
			// The promotional button gets the same listener, so a tap on it also ends in
			// setCurrentItem(4).
			mRadioButtons[buttonCount - 1].setOnCheckedChangeListener(this);
		}
		// Applies the downloaded tab skin to the buttons only when SkinManager reports a skin
		// change.
		if(SkinManager.getInstance(context).isChangeSkin()) {
			changeTabSkin();
		}
		// On first launch currentItem is 0 here, so this checks the home button, whose checked
		// event builds and shows the home fragment.
		checkRadio(currentItem);
	}

	private void changeTabSkin() {
		HomeSkin.changeHomeTabBar(mRadioButtons, this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		long st = System.currentTimeMillis();
		s_instance = this;
		super.onCreate(savedInstanceState);
		boolean isNotch = NotchManage.getInstance().getNotch(TabHomeActivity.this);
		ScreenBangUtils.fullScreen(TabHomeActivity.this, isNotch);
		// The listener removes itself on its first call, so initLazy runs once per activity
		// instance, after the window first reports a focus change.
		getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {

			@Override
			public void onWindowFocusChanged(boolean hasFocus) {
				LogUtil.i("lanch view load end  " + (System.currentTimeMillis() - createEnd));
				getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
				initLazy();
			}
		});
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		//删除酒店搜索框多余的商圈数据
		HotelDistrictDelUtils.deleteDistrictSPHistory(this);
		
		// Must be created before initViewAndData, which schedules MESSAGE_PRELOAD_DATA after 100
		// ms and MESSAGE_COLLECT_CLIENT_INFO after 4000 ms on this handler.
		s_handler = new Handler(this);
		mPref = getSharedPreferences(FILE_NAME_HOMEPAGE_SHARED_PREFS,Context.MODE_PRIVATE);
		stopService(new Intent(this, ElongRestartService.class));
		initViewAndData();
		tv_home_message_num = (TextView) findViewById(R.id.tv_myelong_red_message_num);
		unfinishedOrderNumberView = (TextView) findViewById(R.id.tv_home_unfinished_order_num);
		initContent();

		// initContent has already run, so the first tab selection used the initial value 0; a
		// restored index stored here is only applied by a later checkRadio(currentItem), for
		// example in onRestart.
		if (savedInstanceState != null) {
			currentItem = savedInstanceState.getInt("tab", 0);
		} else {
			// Runs only on a fresh launch, so a re-created activity does not replay the deep link
			// that started it.
			htmlStartApp();
		}

		// Runs on every create, restored or not, and again for each new intent in onNewIntent.
		hotelSearchCheckIntent(getIntent());

		// A login broadcast re-sends all the user-info requests of needUpdateUserInfo.
		IntentFilter filterLogin = new IntentFilter();
		filterLogin.addAction("com.dp.elong.broadcast.action.login");
		LocalBroadcastManager.getInstance(this).registerReceiver(fromLogin,
				filterLogin);

		IntentFilter intentFilterA = new IntentFilter(
				"com.velralio.android.home.advinfos");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				broadcastReceiver_from_advInfos, intentFilterA);

		// CloseReceiver re-requests the order counts whenever the REFRESH_UNTRIPE action arrives.
		mBroadcastReceiver = new CloseReceiver();
		IntentFilter intentFilter = new IntentFilter(
				"com.velralio.android.home.REFRESH_UNTRIPE");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mBroadcastReceiver, intentFilter);

		mHideHomeTabbarReceiver = new HideHomeTabbarReceiver();
		IntentFilter intenFilterHideTabbar = new IntentFilter(
				"com.velralio.android.home.HIDE_TABBAR");
		// Registered through the application context while onDestroy unregisters through
		// getInstance(this); LocalBroadcastManager.getInstance returns one manager per application
		// context, so both calls reach the same registry.
		LocalBroadcastManager.getInstance(BaseApplication.getContext())
				.registerReceiver(mHideHomeTabbarReceiver, intenFilterHideTabbar);

		mBackPressedReceiver = new BackPressedReceiver();
		IntentFilter intentFilterBackPressed = new IntentFilter(
				"com.velralio.android.home.BACK_PRESSED");
		LocalBroadcastManager.getInstance(BaseApplication.getContext())
				.registerReceiver(mBackPressedReceiver, intentFilterBackPressed);

		mToastReceiver = new GuessLikeToastReceiver();
		IntentFilter intentFilterToast = new IntentFilter(
				"com.velralio.android.home.GUESS_LIKE_TOAST_ANIM");
		LocalBroadcastManager.getInstance(this).registerReceiver(mToastReceiver,
				intentFilterToast);

		mToCustomerReceiver = new GoToCustomerServiceReceiver();
		IntentFilter intentFilterCustomer = new IntentFilter(
				"com.velralio.customer.action.home");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mToCustomerReceiver, intentFilterCustomer);

		// An anonymous subclass of BackPressedReceiver whose onReceive override replaces exit()
		// with a recent-order status request, so this receiver never closes the app.
		recentOrdersStatusReceiver = new BackPressedReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				requestUserRecentOrdersStatus();
			}
		};
		IntentFilter intentFilterRos = new IntentFilter(
				"com.velralio.android.update_recent_order_status");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				recentOrdersStatusReceiver, intentFilterRos);

		// In debug builds the server address comes from the "server_url" preferences, with a fixed
		// default when nothing is stored.
		if (IConfig.getDebugOn()) {
			String serverurl = TabHomeActivity.this.getSharedPreferences(
					"server_url", Context.MODE_PRIVATE).getString("serverurl",
					"http://mobile-api.travel.example/");
			Utils.setServerURL(serverurl);
		}
		
		initTabViews();
		//获取美宿的UserId
		initMinSuUserId();
		// createEnd marks the end of onCreate; the log shows its duration and the focus listener
		// measures from this point.
		createEnd = System.currentTimeMillis();
		LogUtil.i("lanch tabhome cost " + (createEnd - st));
	}

	/**
	 * Deferred launch work in a fixed order: the stored account value is migrated first, then the
	 * user-info requests, the offline message pull, DNS config, the network launch marker, the
	 * WebView preload and background init.
	 */
	private void initLazy() {
		updateAccountInfo();
		needUpdateUserInfo();
		pullUnreadPush();
		LazyAppInitutil.initDNSConfig();
		ELongOkHttp.getInstance().setLanchEnd();
		preLoadWebView();
		LazyAppInitutil.initBackground();
	}

	/**
	 * Requests the user id for this feature only while none is stored. The id is saved only when a
	 * reply object arrives, and errors are ignored, so every later launch retries while the stored
	 * value is still empty.
	 */
	private void initMinSuUserId() {
		try {
			String userId = ElongPrefUtil.getString("minsuUserId");
			if (TextUtils.isEmpty(userId)) {
				GetMinSuInfoReq requestOption = new GetMinSuInfoReq();
				requestOption.ElongCard = User.getInstance().getCardNo();
				requestOption.setHusky(ElongAPI.pluginLogin);
				ElongHttpClient.requestHttp(requestOption, MinSuInfoResp.class,
						new ElongReponseCallBack<MinSuInfoResp>() {
							@Override
							public void onSuccess(MinSuInfoResp minSuInfoResp) {
								if (minSuInfoResp != null) {
									ElongPrefUtil.put("minsuUserId", minSuInfoResp.Uid);
								}
							}

							@Override
							public void onError(String s) {
							}
						});
			}
		} catch (Exception e) {
			LogWriter.logException("tabhome",0,e);
		}
	}
	
	/**
	 * Each of the eight requests checks isLogin itself, so calling this while logged out sends
	 * nothing. The JSONAsyncTask ones are answered in processTask; getUserLevel,
	 * getUserCouponValue and getCashAmountByBizType run on JSONHttpJavaThread, and their ids are
	 * handled in onNetworkComplate.
	 */
	private void needUpdateUserInfo() {
		requestUserInfo();
		requestUserRankInfo();
		requestGetStarTicket();
		getUserLevel();
		getUserCouponValue();
		getCashAmountByBizType();
		requestUserRecentOrdersStatus();
		requestMemberId();
	}

	/**
	 * The card number is added as "req" only for a logged-in user; otherwise the request goes out
	 * with just the public parameters. The reply arrives in processTask under
	 * ASYNCTASKID_PULL_MESSAGE.
	 */
	private void pullUnreadPush() {
		JSONObject publicJSONParams = JSONInterfaceManager.buildPublicJSONV3();
		publicJSONParams.put("isGetRequest", true);
		if (User.getInstance().isLogin()) {
			publicJSONParams.put("req", User.getInstance().getCardNo());
		}
		addRunningTask(JSONAsyncTask.execTask(TabHomeActivity.this,
				ASYNCTASKID_PULL_MESSAGE,
				AppConstants.SERVER_URL + "messagecenter/offline/", "message",
				publicJSONParams, TabHomeActivity.this, 0, 1, true));
		if (IConfig.getDebugOn()) {
			Log.v("messagecenter", AppConstants.SERVER_URL
					+ "messagecenter/offline/" + "messageaction"
					+ publicJSONParams.toJSONString());
		}
	}
	

	/**
	 * Maps a decoded route to a business type and a global flag for Utils.gotoHomeSearch. For
	 * example "iflight/search?of=ab" gives type 2, global, and sets OF to "ab"; "ihotel/search"
	 * keeps type 1 and sets global; a route that matches nothing searches with type 1, not global.
	 */
	private void applyHomeRoute(String route) {
		try {
			int busType = 1;
			boolean isGlobal = false;
			String s = URLDecoder.decode(route, "UTF-8");
			// The "iflight" and "ihotel" tests must come first, because "flight/search" and
			// "hotel/search" are contained in them and would otherwise match a global route as a
			// domestic one.
			if (s.contains("iflight/search")) {
				busType = 2;
				isGlobal = true;
			} else if (s.contains("flight/search")) {
				busType = 2;
			} else if (s.contains("train/search")) {
				busType = 3;
			} else if (s.contains("ihotel/search")) {
				isGlobal = true;
			} else if (s.contains("hotel/search")) {
				busType = 1;
				isGlobal = false;
			}
			// Navigation happens before the "of" parameter is read; a decoding failure is caught
			// below and skips both steps.
			Utils.gotoHomeSearch(busType, isGlobal, "");

			// The route has its scheme prefix removed, so Uri parses it as a relative reference;
			// only its query part matters here.
			String of = Uri.parse(s).getQueryParameter("of");
			if (!TextUtils.isEmpty(of)) {
				MVTTools.setOF(of);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches the launch intent's deep link. It returns true when a link was handled, and also
	 * at once for the package name checked on the next line; false means no link applied, or a
	 * hotelDetail link had no hotel id. onCreate and onNewIntent ignore the result.
	 */
	private boolean htmlStartApp() {
		if ("com.velralio.app.lite".equals(AppInfoUtil.getPkgName(context))) {
			return true;
		}
		Intent eintent = getIntent();
		// A route in the ELONG_ROUTE_PARAMS extra is used only when it contains a home route; any
		// other value falls through to the VIEW-intent checks below.
		if (eintent.hasExtra("ELONG_ROUTE_PARAMS")) {
			String path = eintent.getStringExtra("ELONG_ROUTE_PARAMS");
			String eLong = "elong://" + "jump.app/";
			for(String str: tmpHomeRoute){
				if(path.contains(str)){
					applyHomeRoute(path.replace(eLong, ""));
					return true;
				}
			}
		}
		String action = eintent.getAction();
		String schem = eintent.getStringExtra("selfScheme");
		// Needs both ACTION_VIEW and the "selfScheme" extra equal to the scheme string; intents
		// that lack the extra are not parsed at all.
		if (Intent.ACTION_VIEW.equals(action) && "elong".equals(schem)) {
			Uri uri = eintent.getData();
			if (uri != null) {
				String route = uri.toString();
				String eLong = "elong://" + "jump.app/";
				// jump.app links always return true here: home routes go to applyHomeRoute, and
				// every other path goes to ExtRouteCenter.applyURL.
				if (route.startsWith(eLong)) {
					for(String str: tmpHomeRoute){
						if(route.contains(str)){
							applyHomeRoute(route.replace(eLong, ""));
							return true;
						}
					}
					ExtRouteCenter.applyURL(context, route);
					return true;
				}
				// Every other scheme link first sets the channel to "appstart"; branches below may
				// then overwrite IF, OF or CH.
				MVTTools.setCH("appstart");
				if (uri.toString().startsWith(
						"elong://hotel/searchHotelNewList")) {
					// getParams lowercases the keys, so "StarCode" or "starcode" in the link both
					// match the lookups below.
					Map<String, String> params = getParams(uri.toString());
					MVTTools.setIF(params.get("if"));
					MVTTools.setOF(params.get("of"));
					
					HotelSearchParam hotelSearchParam = new HotelSearchParam();

					// Each digit maps to a star code, with commas between positions: "135" gives
					// "-1,3,5", and '2' gives "12". A digit outside 1-5 adds nothing but keeps its
					// separator, so "19" gives "-1,".
					String starcode = params.get("starcode");
					if (starcode != null) {
						String starCodeP = "";
						int length = starcode.length();
						for (int i = 0; i < length; i++) {
							char c = starcode.charAt(i);
							if (c == '1')
								starCodeP += "-1";
							else if (c == '2')
								starCodeP += "12";
							else if (c == '3')
								starCodeP += "3";
							else if (c == '4')
								starCodeP += "4";
							else if (c == '5')
								starCodeP += "5";
							if (i != length - 1)
								starCodeP += ",";
						}
						hotelSearchParam.setStarCode(starCodeP);
					}

					String keyword = params.get("keyword");
					if (keyword != null)
						hotelSearchParam.setIntelligentSearchText(keyword);

					// City name falls back from the query to the "city" value cached in the
					// "loccache" preferences, and then to a fixed city name, so the search never
					// gets an empty name.
					String cityname = params.get("cityname");
					if (cityname == null || cityname.equals("")) {
						SharedPreferences loccache = getApplicationContext()
								.getSharedPreferences("loccache",
										Context.MODE_PRIVATE);
						cityname = loccache.getString("city", "");
					}
					if (cityname == null || cityname.equals("")) {
						cityname = "北京市";
					}

					hotelSearchParam.setCityName(cityname);
					// Only the name is passed; the id is set to an empty string.
					hotelSearchParam.CityID = "";
					SimpleDateFormat dateFormater = new SimpleDateFormat(
							"yyyy-MM-dd");

					// Both dates must be present and parse as yyyy-MM-dd; a missing one or a parse
					// error leaves the search parameter's own dates.
					String checkInStr = params.get("checkindate");
					String checkOutStr = params.get("checkoutdate");
					if (checkInStr != null && checkOutStr != null) {
						try {
							Date ci = dateFormater.parse(checkInStr);
							Date co = dateFormater.parse(checkOutStr);
							Calendar cci = CalendarUtils.getCalendarInstance();
							Calendar cco = CalendarUtils.getCalendarInstance();
							if (ci != null && co != null) {
								cci.setTime(ci);
								cco.setTime(co);
								hotelSearchParam.setCheckInDate(cci);
								hotelSearchParam.setCheckOutDate(cco);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

					// Serialized with Gson here, while the hotelDetail branch below uses
					// fastjson's JSONObject.toJSONString.
					Gson gson = new Gson();
					String jsonStr = gson.toJson(hotelSearchParam);
					try {
						Intent intent = Mantis.getPluginMainIntent(this, RouteConfig.HotelListActivity.getPackageName(),
								RouteConfig.HotelListActivity.getAction());
						intent.putExtra("HotelSearchParam", jsonStr);
						intent.putExtra("extra_indexfrom", true);
						startActivity(intent);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				} else if (uri.toString().startsWith(
						"elong://hotel/hotelDetail")) {
					Map<String, String> params = getParams(uri.toString());
					MVTTools.setIF(params.get("if"));
					MVTTools.setOF(params.get("of"));

					SimpleHotelSearchParam hotelSearchParam = new SimpleHotelSearchParam();

					// A missing or empty hotel id ends the method with false, after IF and OF were
					// already set.
					String hotelId = params.get("hotelid");
					if (hotelId == null || hotelId.equals(""))
						return false;
					hotelSearchParam.HotelId = hotelId;

					SimpleDateFormat dateFormater = new SimpleDateFormat(
							"yyyy-MM-dd");

					// The detail link uses the keys checkinstring and checkoutstring, after
					// getParams lowercased them.
					String checkInStr = params.get("checkinstring");
					String checkOutStr = params.get("checkoutstring");
					if (checkInStr != null && checkOutStr != null) {
						try {
							Date ci = dateFormater.parse(checkInStr);
							Date co = dateFormater.parse(checkOutStr);
							Calendar cci = CalendarUtils.getCalendarInstance();
							Calendar cco = CalendarUtils.getCalendarInstance();
							if (ci != null && co != null) {
								cci.setTime(ci);
								cco.setTime(co);
								hotelSearchParam.CheckInDate = cci;
								hotelSearchParam.CheckOutDate = cco;
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

					String jsonStr = JSONObject
							.toJSONString(hotelSearchParam);
					try {
						Intent intent = Mantis.getPluginMainIntent(this, "com.velralio.android.hotel","HotelDetailsActivity");
						intent.putExtra("HotelInfoRequestParam", jsonStr);
						startActivity(intent);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				} else if (uri.toString().startsWith(
						"elong://hotel/hotelOrderList")) {
					// Logged-in users get the OrderManagerHotelListLoginActivity list; guests get
					// OrderManagerHotelListActivity.
					if (User.getInstance().isLogin()) {
						try {
							Intent intent = Mantis.getPluginMainIntent(this, "com.velralio.android.hotel","OrderManagerHotelListLoginActivity");
							startActivity(intent);
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					} else {
						try {
							Intent intent = Mantis.getPluginMainIntent(this, "com.velralio.android.hotel","OrderManagerHotelListActivity");
							startActivity(intent);
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					}
				} else if (uri.toString().startsWith(
						"elong://MyElong/RedPacketList")) {
					// Red packet chain: with a payment password the list opens at once; without
					// one the set-password screen opens for result 201; a guest is sent to login
					// with request code 200. onActivityResult continues both 200 and 201 along the
					// same chain.
					if (User.getInstance().isLogin()) {
						if (User.getInstance().isHasSetPwdForCashAccount()) {
							try {
								Intent intent = Mantis.getPluginMainIntent(this, "com.velralio.android.myelong","MyElongRedPacketsActivity");
								startActivity(intent);
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
						} else {
							try {
								Bundle b = new Bundle();
								b.putBoolean("isFromSetPwd", User
										.getInstance()
										.isHasSetPwdForCashAccount());
								Intent intent = Mantis.getPluginMainIntent(this, "com.velralio.android.myelong","MyElongCashSetPwdActivity");
								startActivityForResult(intent, 201);
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
						}
					} else {
						UIRouter.getInstance().openUri(this, RouteConfig.LoginActivity.getRoutePath(), 200);
					}
				} else if (uri.toString().startsWith("elong://MyElong/Home")) {
					Map<String, String> params = getParams(uri.toString());
					MVTTools.setIF(params.get("if"));
					MVTTools.setOF(params.get("of"));

					// Index 3 is TABHOME_MYELONG; checking it fires onCheckedChanged and shows the
					// My tab.
					checkRadio(3);
				} else if (uri.toString().startsWith(
						"elong://hotel/hotelOrderDetail")) {
					// The undecoded parser keeps key case, so the key must be exactly "OrderNo";
					// an empty value returns true without opening anything, and a non-numeric
					// value is caught at parseLong.
					Map<String, String> params = getParamsNoDecode(uri
							.toString());
					String OrderNo = params.get("OrderNo");
					if (Utils.isEmptyString(OrderNo)) {
						return true;
					}
					try {
						MVTTools.setOF(params.get("of"));
						Intent intent = Mantis.getPluginMainIntent(this, "com.velralio.android.hotel","HotelOrderDetailsActivity");
						intent.putExtra("OrderNo", Long.parseLong(OrderNo));
						startActivity(intent);
					} catch (PackageManager.NameNotFoundException | NumberFormatException e) {
						e.printStackTrace();
					}
				} else if (uri.toString().startsWith("elong://homeihotelsearch")) {
					// Opens the home search with business type 1 and the global flag set.
					Utils.gotoHomeSearch(1, true, "");
				} else if (uri.toString().startsWith("elong://com.dp.android.elong")) {
					// Links with this prefix are rebroadcast unchanged under the hwsearch.jump
					// action for a listener to handle.
					LocalBroadcastManager lbm = LocalBroadcastManager
							.getInstance(this);
					Intent intent = new Intent(
							"com.velralio.android.hwsearch.jump");
					intent.putExtra("uri", uri.toString());
					lbm.sendBroadcast(intent);
				} else {
					// handled stays false when no branch below starts an activity: the package is
					// excluded, the prefix matched nothing, the plugin was missing, or an order
					// number failed to parse. Those links then go to the H5 jump below.
					boolean handled = false;
					// 精简版不处理机票和国际酒店路由
					if (!"com.velralio.app.lite".equals(AppInfoUtil.getPkgName(context))) {
						if (uri.toString().startsWith(
								"elong://Flight/FlightDetail")) {
							Map<String, String> params = getParams(uri.toString());
							MVTTools.setIF(params.get("if"));
							MVTTools.setOF(params.get("of"));
							try {
								Intent intent = Mantis.getPluginMainIntent(this,
										"com.velralio.android.flight",
										"FlightOrderDetailsNewActivity");
								// Long.valueOf(null) throws NumberFormatException, so a link
								// without orderid is caught here and ends in the H5 fallback.
								intent.putExtra("OrderNo", Long.valueOf(params.get("orderid")));
								startActivity(intent);
								handled = true;
							} catch (PackageManager.NameNotFoundException | NumberFormatException e) {
								e.printStackTrace();
							}

						} else if (uri.toString().startsWith(
								"elong://InterFlight/InterFlightDetail")) {
							Map<String, String> params = getParams(uri.toString());
							MVTTools.setIF(params.get("if"));
							MVTTools.setOF(params.get("of"));
							try {
								Intent intent = Mantis.getPluginMainIntent(this,
										"com.velralio.android.flight",
										"GlobalFlightOrderDetailActivity");
								// The international flight order id is passed as a string under
								// "order_no", not parsed as a number.
								intent.putExtra("order_no", params.get("orderid"));
								startActivity(intent);
								handled = true;
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}

						} else if (uri.toString().startsWith(
								"elong://Flight/Home")) {
							Map<String, String> params = getParams(uri.toString());
							MVTTools.setIF(params.get("if"));
							MVTTools.setOF(params.get("of"));
							try {
								Intent intent = Mantis.getPluginMainIntent(this,
										"com.velralio.android.flight",
										"FlightsSearchActivity");
								startActivity(intent);
								handled = true;
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
						} else if (uri.toString().startsWith("elong://flight/search")) {
							Map<String, String> params = getParams(uri.toString());
							MVTTools.setIF(params.get("if"));
							MVTTools.setOF(params.get("of"));
							try {
								Intent intent = Mantis.getPluginMainIntent(this,
										"com.velralio.android.flight",
										"FlightsSearchActivity");
								startActivity(intent);
								handled = true;
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
						}
						// 以下两条由外面传入各自不同的参数分别跳转国际酒店列表和国际酒店详情页面
						else if (uri.toString().startsWith("elong://ihotel/hotelList")) {
							try {
								// Field names of H5ToHotelListEntity become the JSON keys of the
								// "h5Data" extra.
								Map<String, String> params = getParamsNoDecode(uri.toString());
								H5ToHotelListEntity p = new H5ToHotelListEntity();
								p.checkInDateString = params.get("checkInString");
								p.checkOutDateString = params.get("checkOutString");
								p.cityId = params.get("cityId");
								p.longitude = params.get("longitude");
								p.latitude = params.get("latitude");
								p.cityName = params.get("cityName");
								Intent intent=Mantis.getPluginMainIntent(this, "com.velralio.android.globalhotel","GlobalHotelListActivity");
								intent.putExtra("isFromH5", true);
								intent.putExtra("h5Data", new Gson().toJson(p));
								Log.v("lsy9999", new Gson().toJson(p));
								startActivity(intent);
								handled = true;
							} catch (Exception e) {
							}

						} else if (uri.toString().startsWith("elong://ihotel/hotelDetail")) {
							try {
								Map<String, String> params = getParamsNoDecode(uri.toString());

								Intent intent = Mantis.getPluginMainIntent(this, "com.velralio.android.globalhotel",
										"GlobalHotelRestructDetailsActivity");
								intent.putExtra("isFromH5IHotel", true);
								intent.putExtra("checkInDate", params.get("checkInString"));
								intent.putExtra("checkOutDate", params.get("checkOutString"));
								intent.putExtra("hotelId", params.get("hotelId"));
								// OF and CH are overwritten only when the link carries a non-empty
								// value, so earlier values survive otherwise.
								String of = params.get("of");
								String channelId = params.get("channelId");
								if(of!=null && !of.equals("")) {
									MVTTools.setOF(of);
								}
								if(channelId!=null && !channelId.equals("")) {
									MVTTools.setCH(channelId);
								}

								startActivity(intent);
								handled = true;
							} catch (Exception e) {
							}
						}
					}
					// Adds the session token to the raw link and opens it through the H5 page
					// router.
					if (!handled) {
						String jumpLink = Utils.changeRefAndAddSessionToken(uri.toString());
						QrCodeJump.gotoAppPageByH5(this, jumpLink, true);
					}
				}
				// Any scheme link with data returns true once here, whether or not a branch above
				// managed to open a page.
				return true;
			}
		}
		return false;
	}

	private Map<String, String> getParams(String url) {
		Map<String, String> result = new HashMap<String, String>();
		try {
			if (url != null) {
				String[] parts = url.split("\\?");
				if (parts != null && parts.length == 2) {
					if (parts[1] != null && !parts[1].equals("")) {
						String[] params = parts[1].split("&");
						if (params != null) {
							for (String p : params) {
								// A decoding error leaves the loop through the outer catch, so the
								// map keeps only the pairs read before it.
								String[] k = p.split("=", 2);
								if (k != null && k.length == 2) {
									result.put(k[0].toLowerCase(), URLDecoder
											.decode(k[1], "UTF-8"));
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same split rules as getParams, but keys keep their case and values stay encoded; callers
	 * must ask for exact key spelling.
	 */
	private Map<String, String> getParamsNoDecode(String url) {
		Map<String, String> result = new HashMap<String, String>();
		try {
			if (url != null) {
				String[] parts = url.split("\\?");
				if (parts != null && parts.length == 2) {
					if (parts[1] != null && !parts[1].equals("")) {
						String[] params = parts[1].split("&");
						if (params != null) {
							for (String p : params) {
								String[] k = p.split("=", 2);
								if (k != null && k.length == 2) {
									result.put(k[0], k[1]);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Moves a value stored under "newaccount" into "login.account", then decrypts whatever
	 * "login.account" holds and stores it again encrypted by Utils.encryptAndEncoding. An empty
	 * decryption result leaves the stored value untouched.
	 */
	private void updateAccountInfo() {
		String oldPhone = getPrefrences().getString("newaccount", null);
		if (!Utils.isEmptyString(oldPhone)) {
			PreferencesUtil.putPreferences("login.account", oldPhone, this);
		}
		String aesphone = PreferencesUtil.getPreferences("login.account", "", this);
		if (!Utils.isEmptyString(aesphone)) {
			String phone = Utils.decodingAndDecrypt(aesphone);
			try {
				if (!TextUtils.isEmpty(phone)) {
					String encryptingCode = Utils.encryptAndEncoding(phone);
					PreferencesUtil.putPreferences("login.account", encryptingCode, this);
				}
			} catch (Exception e) {
				LogWriter.logException(TAG, "", e);
			}
		}
	}

	/**
	 * Runs on every start. The push bind repeats until a successful reply sets the flag;
	 * logged-out users get all static counters and the stored unfinished count set to 0, and
	 * logged-in users get a fresh order-count request.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if(!AppConstants.isBindUserPush) {	
			BindUserPush();
		}

		if (!User.getInstance().isLogin()) {
			baseNum = 0;
			hotelBackOrderNum = 0;
			hotelCommentOrderNum = 0;
			hotelPendingPaymentOrderNum = 0;
			messageBoxNoScanNum = 0;
			saveUnfinishedHotelOrderCountToPreference(0);
		} else {
			getAboutHotelOrderNum();
		}
		
		// The request above is asynchronous, so a logged-in user sees the count stored earlier,
		// not the new reply.
		unfinishedOrderNumber = getUnfinishedHotelOrderCountFromPreference();
		refreshOrderUnfinishedCountView();

		// Empties the plugin activity stack each time this screen comes to the front.
		ActivityStackManager.getInstance().clear();
		
		// Asks for the discovery update time on every start; processTask compares it with the
		// stored flag.
		getDiscoverUpdateTime();
		
	}

	/**
	 * Does nothing while logged out. The reply is read in processTask under
	 * JSONTASK_GETABOUTHOTELORDERNUM, with the per-order lists passed to the home fragment.
	 */
	private void getAboutHotelOrderNum() {
		if(User.getInstance().isLogin()) {
			JSONObject params = JSONInterfaceManager.buildPublicJSONV3();
			try {
				params.put("isGetRequest", Boolean.valueOf(true));
				params.put("CardNo", User.getInstance().getCardNo());
				params.put("waiting4PayScope", "2");
				params.put("isNeedOrders", Boolean.valueOf(true));
			} catch (Exception e) {
				LogWriter.logException(TAG, "", e);
			}	
			addRunningTask(JSONAsyncTask.execTask(TabHomeActivity.this,
					JSONTASK_GETABOUTHOTELORDERNUM,
					AppConstants.SERVER_URL_NEWMYELONG, "getAboutHotelOrderNum",
					params, this, 0, 1));
		}			
	}
	
	/**
	 * Sent only for a logged-in user; a JSON error while building the parameters is logged and no
	 * request is sent.
	 */
	private void BindUserPush(){
		if (User.getInstance().isLogin())
		{
			try {
				JSONObject params = JSONInterfaceManager.buildPublicJSONV3();
				params.put("userId", User.getInstance().getCardNo());
				addRunningTask(JSONAsyncTask.execTask(this,
						JSONTASK_BIND_PUSH, AppConstants.SERVER_URL_MESSAGECENTER,
						"bindUserPush", params, this, 0, 1));
			} catch (JSONException e) {
				LogWriter.logException(TAG, "", e);
			}
		}
	}

	/**
	 * Records the page event for the tab and sets COUNTLY_ROOT_TEXT. Tab 1 also marks discovery as
	 * seen; tab 4 has no case, so the root text keeps its previous value.
	 */
	private void toTabRecordPoint(int toTab) {
		switch (toTab) {
		case 0:
			EventReportTools.sendPageBlockEvent(15, "home", "homePage");
			COUNTLY_ROOT_TEXT = "home";
			break;
		case 1:
			EventReportTools.sendPageBlockEvent(16, "discover",
					"homePage");
			COUNTLY_ROOT_TEXT = "discover";
			setDiscoveryViewed();
			break;

		case 2:
			EventReportTools.sendPageBlockEvent(17, "callus", "homePage");
			COUNTLY_ROOT_TEXT = "callus";
			break;
		case 3:
			EventReportTools.sendPageBlockEvent(18, "usercenter",
					"homePage");
			COUNTLY_ROOT_TEXT = "usercenter";
			break;
		}
	}

	/**
	 * Types 0 and 1 both clear the unfinished count, store 0 and refresh the badge; any other type
	 * does nothing.
	 */
	public void updateRedMark(int type) {
		switch (type) {
		case 0:
		case 0x01:
			unfinishedOrderNumber = 0;
			saveUnfinishedHotelOrderCountToPreference(unfinishedOrderNumber);
			refreshOrderUnfinishedCountView();
			break;
		}
	}

	/**
	 * Needs s_handler to exist already, which onCreate ensures by creating it first. In debug
	 * builds it also starts the floating debug service.
	 */
	protected void initViewAndData() {
		if (IConfig.getDebugOn()) {
			//逻辑悬浮窗
			Intent intent = new Intent(this, FloatService.class);
			startService(intent);
		}
		s_handler.sendEmptyMessageDelayed(MESSAGE_PRELOAD_DATA, 100);
		s_handler.sendEmptyMessageDelayed(MESSAGE_COLLECT_CLIENT_INFO, 4000);
		mHomeTabbar = findViewById(R.id.home_tabbar);

		layoutToastGuess = (RelativeLayout) findViewById(R.id.home_toast_guess);
		
		elong_height_title = (ElongLineaLayout)findViewById(R.id.elong_height_title_common);

		act_tab_home_framelayout = (FrameLayout) findViewById(R.id.act_tab_home_framelayout);
	}

	/**
	 * A one-shot toast: it shows only when the flag is true and the title resource id is nonzero,
	 * and both are then reset so the next resume shows nothing.
	 */
	private void showQrcodeInfo(Intent intent) {
		SharedPreferences preferences = TabHomeActivity.this
				.getSharedPreferences("qrcode",
						Context.MODE_PRIVATE);
		int showTitleID = preferences.getInt("qrcodeShowTitle", 0);
		boolean isShowDialog = preferences.getBoolean("isShowQrcodeDialog",
				false);
		if (isShowDialog && showTitleID != 0) {
			Utils.showToast(this, getString(showTitleID), true);

			SharedPreferences.Editor edit = preferences.edit();
			edit.putInt("qrcodeShowTitle", 0);
			edit.putBoolean("isShowQrcodeDialog", false);
			edit.apply();
		}
	}

	/**
	 * setIntent must come first, because htmlStartApp and the onResume helpers all read getIntent.
	 * htmlStartApp is posted, so it runs after this method returns.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		hotelSearchCheckIntent(intent);
		s_handler.post(new Runnable() {
			@Override
			public void run() {
				htmlStartApp();
			}
		});
		// The "exit" extra finishes the activity and ends the whole process.
		if (intent.getBooleanExtra("exit", false)) {
			finish();
			System.exit(0);
		}
		// -1 marks a missing extra; any other value is passed straight to checkRadio as a tab
		// index.
		int nothing = -1;
		int what = intent.getIntExtra(
				"BACK_TO_HOME_AND_CHOOSE_WHAT_KEY", nothing);
		if (what != nothing) {
			checkRadio(what);
		}
	}

	/**
	 * 检查境内境外酒店Intent
	 * 
	 * @param intent
	 */
	public void hotelSearchCheckIntent(Intent intent) {
		// For BIZ_INT_TYPE values 1 and 13 it selects the home tab and rebroadcasts every extra
		// under ACTION_HOTELSEARCH. getExtras is non-null in that branch, because the tag was just
		// read from it.
		if (intent != null) {
			int hotelTag = intent.getIntExtra("BIZ_INT_TYPE", -1);
			if (hotelTag == 1 || hotelTag == 13) {
				checkRadio(TABHOME_HOME);

				LocalBroadcastManager lbm = LocalBroadcastManager
						.getInstance(this);
				Intent intentToHotel = new Intent(ACTION_HOTELSEARCH);
				intentToHotel.putExtras(intent.getExtras());
				lbm.sendBroadcast(intentToHotel);
			}
		}
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_tab_home);
	}

	/**
	 * 首页活动tab的数据
	 */
	public static class Huodong {
		/**
		 * Filled by setData1 and setData2 from two advert entries. b1 and b2 are the normal and
		 * highlighted bitmaps loaded later on a worker thread; checkRadio uses color1 for the text
		 * when tab 4 is not checked and color2 when it is.
		 */
		public String picUrl1;
		public String picUrl2;
		public int color1;
		public int color2;
		public String title;
		public String jumpLink;
		public Bitmap b1;
		public Bitmap b2;

		/**
		 * jumpLink must start with "gotourl:", or an exception ends the caller's processing. The
		 * prefix is stripped, so "gotourl:page?a=1&if=77" leaves "page?a=1&if=77" and sets the
		 * static ifCode to "77".
		 */
		public void setData1(JSONObject j1) throws Exception {
			if (j1 != null) {
				jumpLink = j1.getString("jumpLink");
				if (jumpLink == null
						|| !jumpLink.startsWith("gotourl:")) {
					throw new Exception();
				} else {
					if (jumpLink.startsWith("gotourl:")) {
						jumpLink = jumpLink.substring(
								"gotourl:".length(),
								jumpLink.length());
					}
				}
				try {
					// Scans the query for "if=" items; when several appear, the last one wins, and
					// query parse errors are ignored.
					String[] temps = jumpLink.split("\\?");
					if (temps != null && temps.length == 2) {
						if (temps[1] != null) {
							String[] temps2 = temps[1].split("&");
							if (temps2 != null) {
								for (String item : temps2) {
									if (item != null && item.startsWith("if=")) {
										String ifstr = item.substring(
												"if=".length(), item.length());
										ifCode = ifstr;
									}
								}
							}
						}
					}
				} catch (Exception e) {
				}
				picUrl1 = j1.getString("picUrl");
				// Turns escaped quotes back into plain quotes before parsing; a parse failure is
				// rethrown. The title falls back to the template's title when the entry has none,
				// and color1 is a fixed gray.
				String skinTemplateStr = j1.getString("skinTemplate").replace(
						"\\\"", "\"");
				JSONObject skinTemplate = null;
				try {
					skinTemplate = JSONObject.parseObject(skinTemplateStr);
				} catch (Exception e) {
					throw e;
				}
				if (skinTemplate != null) {
					title = j1.getString("title");
					if (title == null || title.equals("")) {
						title = skinTemplate.getString("title");
					}
					color1 = Color.rgb(0x85, 0x85, 0x85);
				}
			}
		}

		/**
		 * Derives the highlighted text color from a "KEY=value;" list. For example
		 * "ALPHA=0.5;R=255;G=0;B=0" gives argb(127, 255, 0, 0), since 0.5 * 255 = 127.5 truncates
		 * to 127.
		 */
		public void setData2(JSONObject j2) throws Exception {
			if (j2 != null) {
				picUrl2 = j2.getString("picUrl");
				String skinTemplateStr = j2.getString("skinTemplate").replace(
						"\\\"", "\"");
				JSONObject skinTemplate = null;
				try {
					skinTemplate = JSONObject.parseObject(skinTemplateStr);
				} catch (Exception e) {
					color2 = Color.parseColor("#4499ff");
					return;
				}
				if (skinTemplate == null) {
					color2 = Color.parseColor("#4499ff");
					return;
				}
				// A template that cannot be parsed, or a number error below, falls back to a fixed
				// blue color via Color.parseColor.
				String[] temp = skinTemplate.getString("hightlightedTextColor")
						.split(";");
				if (temp == null) {
					color2 = Color.parseColor("#4499ff");
					return;
				}
				float alpha = -1;
				int r = -1;
				int g = -1;
				int b = -1;
				try {
					// Keys are matched by their last letters, so any key ending in R, G or B sets
					// that channel; items without exactly one '=' are skipped.
					for (String s : temp) {
						String[] t = s.split("=");
						if (t == null || t.length != 2) {
							continue;
						}
						t[0] = t[0].trim();
						t[1] = t[1].trim();
						if (t[0].endsWith("ALPHA")) {
							alpha = Float.valueOf(t[1]);
						} else if (t[0].endsWith("R")) {
							r = Integer.valueOf(t[1]);
						} else if (t[0].endsWith("G")) {
							g = Integer.valueOf(t[1]);
						} else if (t[0].endsWith("B")) {
							b = Integer.valueOf(t[1]);
						}
					}
					// All four parts must be present; otherwise the same gray as color1 is used.
					if (alpha != -1 && r != -1 && g != -1 && b != -1) {
						color2 = Color.argb((int) (alpha * 255), r, g, b);
					} else {
						color2 = Color.rgb(0x85, 0x85, 0x85);
					}
				} catch (Exception e) {
					color2 = Color.parseColor("#4499ff");
					return;
				}

			}
		}
	}

	/**
	 * A single shared instance that the advert receiver, the worker thread and the UI handler all
	 * read and write.
	 */
	private Huodong huodong = new Huodong();

	/**
	 * Static, so the IF code from the last parsed advert is used by onCheckedChanged when tab 4 is
	 * tapped, across instances.
	 */
	private static String ifCode;

	/**
	 * Loads the page into a 1x1 WebView built on the application context and added to this window;
	 * the view exists only to load the page and removes itself once loading is complete.
	 */
	public void preLoadWebView() {
		LogUtil.i("xiangyu run preLoadWebView");
		WebViewClient webViewClient = new WebViewClient() {
			// 当加载完成时移除WebView
			@Override
			public void onPageFinished(WebView view, String url) {
				// The view is detached only when progress reports 100; a finish callback at a
				// lower progress leaves it attached.
				if (view.getProgress() == 100) {
					((ViewGroup) view.getParent()).removeView(view);
				}
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler,
					SslError error) {
				// Any SSL error cancels the load instead of proceeding.
				handler.cancel();
			}

		};
		final FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
				1, 1);
		WebView webViewAnyway = new WebView(getApplicationContext());
		initWebViewSetting(webViewAnyway);
		webViewAnyway.setWebViewClient(webViewClient);
		webViewAnyway.loadUrl(cacheAnyway);
		this.addContentView(webViewAnyway, lParams);
	}

	/**
	 * JavaScript is enabled and the normal cache mode is used, so the loaded page can run its
	 * scripts and fill the cache.
	 */
	private void initWebViewSetting(WebView webView) {
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setCacheMode(WebSettings.LOAD_DEFAULT);
	}

	/**
	 * The base-class back action is replaced with the exit confirmation dialog.
	 */
	@Override
	public void back() {
		showExitDialog();
	}

	public void showTelDialog() {
		CustomDialogBuilder builder = new CustomDialogBuilder(this,
				Utils.DIALOG_IDS, 1);
		builder.setTitle(R.string.tel_book);
		builder.setMessage(R.string.tel);
		builder.setPositiveButton(R.string.tel_phone,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// 拨打电话
						if (!IConfig.getAutoTestOn()) {
							// In auto-test mode the positive button closes the dialog without
							// dialing.
							Utils.callServerPhone(TabHomeActivity.this, getString(R.string.tel));
						}
					}
				});
		builder.setNegativeButton(R.string.cancel, null);

		builder.show();
	}

	/**
	 * Runs 100 ms after onCreate through MESSAGE_PRELOAD_DATA. With a network it checks activation
	 * and app version; without one it shows the settings dialog instead.
	 */
	private void preLoadData() {
		boolean networkReady = NetUtils.isNetworkReady(this);
		if (networkReady) {
			// 新用户激活
			checkAppActivator();

			checkVersion();
		} else {
			showNetworkUnavailableDialog();
		}
	}

	private void checkVersion() {
		RequestOption option = new RequestOption();
		option.setHusky(ElongAPI.getVersionInfo);
		// 非主包时需要把appId传给服务器
		if(!"com.dp.android.elong".equals(AppInfoUtil.getPkgName(TabHomeActivity.this))){
			// Only builds whose package name differs from the main one send their appId with the
			// version request.
			JSONObject param = new JSONObject();
			param.put("appId", ConstantsUtils.getAppId());
			option.setJsonParam(param);
		}
		// Errors are ignored. On success the response is copied to a fastjson object through Gson,
		// saved, followed by autoLogin, and its homePageTags string is passed to the home fragment
		// when it implements TabDataChangeListener.
		ElongHttpClient.requestHttp(option, VersionInfoResponse.class, new ElongReponseCallBack<VersionInfoResponse>(){
			@Override
			public void onSuccess(VersionInfoResponse response) {
				if(response != null){
					try {
						response.initGzip();
						String json = new Gson().toJson(response);
						JSONObject obj = (JSONObject) JSONObject.parse(json);
						saveVersionInfo(option, obj);
						autoLogin();
						if(homeFragment instanceof TabDataChangeListener && response.getHomePageTags() != null){
							((TabDataChangeListener)homeFragment).onGlobalHotelTagChange(obj.getString("homePageTags"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError(String s) {

			}
		});
	}
	
	/**
	 * Uses the literal task id 104; processTask opens the returned "url" in WebViewActivity with
	 * the header shown.
	 */
	public void getLongLink(String shortLink) {
		JSONObject param = JSONInterfaceManager.buildPublicJSONGet();
		param.put("linkKey", shortLink);
		JSONAsyncTask task = JSONAsyncTask.execTask(this,
				104, AppConstants.SERVER_URL_MTOOLS,
				"getUrlShortLink", param, this,
				0, 0);
		addRunningTask(task);
	}

	/**
	 * Only a logged-out user gets the stored account migrated again.
	 */
	private void autoLogin() {
		if(!User.getInstance().isLogin()) {
			updateAccountInfo();
		}
	}

	/**
	 * Sends the device IMEI under "idfa". A non-empty Channel in the reply is stored, the network
	 * config is reloaded and activation is sent; an empty channel ends the chain without a retry.
	 */
	private void getActiveChannel() {
		getActiveChannelTimes++;
		RequestOption req = new RequestOption();
		JSONObject obj = new JSONObject();
		obj.put("idfa", DeviceInfoUtil.getIMEI(BaseApplication.getContext()));
		req.setJsonParam(obj);
		req.setHusky(ElongAPI.getActiveChannel);
		ElongHttpClient.requestHttp(req, GetActiveChannelResponse.class, new ElongReponseCallBack<GetActiveChannelResponse>() {
			@Override
			public void onSuccess(GetActiveChannelResponse response) {
				String channel = response.Channel;
				if(!TextUtils.isEmpty(channel)) {
					CommonPrefUtil.saveString("channelId", "channelId", channel);
					NetConfigUtil.initNetConfig();
					sendActivatorRequest();
				}
			}

			@Override
			public void onError(String error) {
				// Waits two seconds on a worker thread before the retry, so the callback thread is
				// not blocked.
				if(getActiveChannelTimes < 3){
					ThreadUtil.execute(new Action() {
						@Override
						public void runs() {
							try {
								Thread.sleep(2000);
								getActiveChannel();
							} catch (Exception e) {
								LogWriter.logException("getActiveChannel","",e);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Reports the device to the activation service with a TokenType of 6. A successful reply
	 * stores usedFlag, which stops checkAppActivator from starting the chain again on later
	 * launches.
	 */
	private void sendActivatorRequest() {
		JSONObject obj = new JSONObject();
		obj.put("Mac", NetUtils.s_macAddress);
		obj.put("TokenType", 6);
		obj.put("IMEI", Utils.getIMEI(this));
		obj.put("idfa", Utils.getIMEI(this));
		RequestOption req = new RequestOption();
		req.setJsonParam(obj);
		req.setHusky(ElongAPI.appActive);
		ElongHttpClient.requestHttp(req, null, new ElongReponseCallBack<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse response) {
				ElongPrefUtil.saveString("usedFlag", "isUsedFlag", "isUsedFlag");
			}

			@Override
			public void onError(String error) {
				LogUtil.i("sendActivatorRequest " + error);
			}
		});
	}

	/**
	 * 显示网络不可用对话框
	 */
	private void showNetworkUnavailableDialog() {
		// The settings button opens the system settings for result ACTIVITY_CHECK_NETWORK; cancel
		// only closes the dialog.
		CustomDialogBuilder builder = new CustomDialogBuilder(this,
				Utils.DIALOG_IDS, 1);
		builder.setTitle(R.string.network_unavailable);
		builder.setMessage(R.string.network_unavailable_prompt);
		builder.setPositiveButton(R.string.network_setting,
				new DialogInterface.OnClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 进入手机中的网络设置界面
						Intent intent;
						// API levels above 10 open the general settings screen; older ones open
						// the wireless settings screen.
						if (Build.VERSION.SDK_INT > 10) {
							intent = new Intent(
									Settings.ACTION_SETTINGS);
						} else {
							intent = new Intent(
									Settings.ACTION_WIRELESS_SETTINGS);
						}
						startActivityForResult(intent,
								ACTIVITY_CHECK_NETWORK);
					}
				});
		builder.setNegativeButton(R.string.cancel, null);

		builder.show();
	}

	/**
	 * The activation chain starts only while no usedFlag has been stored.
	 */
	private void checkAppActivator() {
		String flag = ElongPrefUtil.getString("usedFlag", "isUsedFlag");
		if(TextUtils.isEmpty(flag)) {
			getActiveChannel();
		}
	}

	/**
	 * Static counters shared by every instance. onStart sets them to 0 when logged out, and the
	 * getAboutHotelOrderNum reply refills them.
	 */
	public static int baseNum = 0;
	public static int hotelPendingPaymentOrderNum = 0;// 待支付订单数
	public static int hotelBackOrderNum = 0;// 退款中订单数
	public static int hotelCommentOrderNum = 0;// 待评价订单数
	/**
	 * Set by the discovery update-time reply in processTask: true when the server's update time or
	 * the unseen flag differs from what was stored.
	 */
	public static boolean NEED_REFRESH_DISCOVERY_LIST = false;

	/* 从首选项中查询未完成的酒店订单数量 */
	private int getUnfinishedHotelOrderCountFromPreference() {
		// Defaults to 0 when nothing has been stored yet.
		return PreferenceManager.getDefaultSharedPreferences(this).getInt(
				"getNonPaymentOrderNum", 0);
	}

	/*
	 * 将未完成的酒店订单数量存入首选项
	 */
	private void saveUnfinishedHotelOrderCountToPreference(int count) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt("getNonPaymentOrderNum", count);
		edit.apply();
	}

	/**
	 * Returns false, so Handler still calls its own empty handleMessage after this one. The
	 * preload, toast-end and tab-switch messages are handled here.
	 */
	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
		case MESSAGE_PRELOAD_DATA:
			preLoadData();
			break;

		case MESSAGE_GUESS_LIKE_TOAST:
			layoutToastGuess.setVisibility(View.GONE);
			Intent intent = new Intent("com.velralio.android.home.GUESS_LIKE_TOAST_OVER");
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
					.getInstance(TabHomeActivity.this);
			localBroadcastManager.sendBroadcast(intent);
			break;
		case MESSAGE_SWITCH_TAB:
			int index = message.getData().getInt("index");
			checkRadio(index);
			break;
		}
		// Message ids without a case here fall through and do nothing.
		return false;
	}

	/**
	 * Logs each "pavo." fragment of the request up to the next double quote, then recurses on the
	 * rest. For x "pavo.a" y it logs pavo.a and stops; a match at index 0 is skipped because index
	 * must be above 0.
	 */
	private void testPvo(String request) {
		if (!TextUtils.isEmpty(request) && request.contains("pavo.")) {
			int index = request.indexOf("pavo.");
			if (index > 0) {
				String s = request.substring(index);
				int in = s.indexOf("\"");
				LogUtil.i("pavo " + s.substring(0, in));
				testPvo(s.substring(in));
			}
		}
	}
	
	/**
	 * Handles the request codes this activity itself started, forwards fragment codes to fragments
	 * that exist, then rebroadcasts codes registered by BaseFragment and passes RN codes on, and
	 * calls super last.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_GET_DYNAMIC_VIEW:
			if (Activity.RESULT_OK == resultCode && data != null) {
				String idString = data.getStringExtra("id");
				if (idString != null) {
					// Splits on ';', drops empty pieces and removes duplicates through a HashSet,
					// so "3;3;;5" sends {"3","5"} with no fixed order.
					String[] ids = idString.split(";");
					HashSet<String> paramHashSet = new HashSet<>();
					for (int i = 0; i < ids.length; i++) {
						if (!ids[i].equals("")) {
							paramHashSet.add(ids[i]);
						}
					}

					// 发送至服务端
					sendMyPacketLogInfoToServer(paramHashSet.toArray(new String[0]));
				}
			}
			break;
		// A toast about an invalid code appears only when both isElong and isValidate are true.
		case QRCODE_FROM_TABHOME:
			if (data != null) {
				boolean isElong = data.getBooleanExtra("isElong", false);
				boolean isValidate = data.getBooleanExtra("isValidate", false);
				if (isElong && isValidate) {
					Utils.showToast(this, getString(R.string.qrcode_invalidate),
							true);
				}
			}
			break;
		// Result of the login opened by the red packet link. With a payment password the packet
		// list opens after 2 seconds; without one the set-password screen opens for code 201. A
		// user who is still logged out gets nothing.
		case 200:
			if(User.getInstance().isLogin()){
				if (User.getInstance().isHasSetPwdForCashAccount()) {
					// The 2-second delay runs on s_handler, so the list opens on the main thread
					// after the result has been delivered.
					s_handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							try {
								Intent intent = Mantis.getPluginMainIntent(TabHomeActivity.this, "com.velralio.android.myelong",
										"MyElongRedPacketsActivity");
								startActivity(intent);
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
						}
					}, 2000);
					
				}else {
					try {
						Bundle b = new Bundle();
						b.putBoolean("isFromSetPwd", User.getInstance().isHasSetPwdForCashAccount());
						Intent intent = Mantis.getPluginMainIntent(TabHomeActivity.this, "com.velralio.android.myelong",
								"MyElongCashSetPwdActivity");
						startActivityForResult(intent, 201);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		// After the set-password screen, the packet list opens only if the password now exists.
		case 201:
			if (User.getInstance().isLogin()) {
				if (User.getInstance().isHasSetPwdForCashAccount()) {
					try {
						Intent intent = Mantis.getPluginMainIntent(TabHomeActivity.this, "com.velralio.android.myelong",
										"MyElongRedPacketsActivity");
						startActivity(intent);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				} 
			}
			break;
		// Login and contract results go to both the discovery and customer-service fragments; city
		// selection and discovery results go to the discovery fragment only.
		case REQUESTCODE_TABACTIVITY_DISCOVERY_LOGIN:
			if (discoveryHotelFragment != null) {
				discoveryHotelFragment.onActivityResult(requestCode, resultCode, data);
			}
			if (elongCustomerServicesFragment != null) {
				elongCustomerServicesFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		case REQUESTCODE_TABACTIVITY_DISCOVERY_SELECTCITY:
		case REQUESTCODE_TABACTIVITY_DISCOVERY:
			if (discoveryHotelFragment != null) {
				discoveryHotelFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		case REQUESTCODE_FROMRN_ACCOUNTLOGIN:
			if (discoveryHotelFragment != null) {
				discoveryHotelFragment.onActivityResult(requestCode, resultCode, data);
			}
			if (elongCustomerServicesFragment != null) {
				elongCustomerServicesFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		case REQUESTCODE_CONTRACT:
			if (discoveryHotelFragment != null) {
				discoveryHotelFragment.onActivityResult(requestCode, resultCode, data);
			}
			if (elongCustomerServicesFragment != null) {
				elongCustomerServicesFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		case REQUESTCODE_TABACTIVITY_CUSTOMER:
			if (elongCustomerServicesFragment != null) {
				elongCustomerServicesFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}

		// Codes registered by BaseFragment are rebroadcast as a copy of the result intent, or an
		// empty intent when data is null, so the original data is not modified.
		if (BaseFragment.hasRequestCodeRegisted(requestCode)) {
			try {
				LocalBroadcastManager lbm = LocalBroadcastManager
						.getInstance(this);
				Intent intent = data == null ? new Intent()
						: new Intent(data);

				// Receivers must read the extras under the exact keys "requstcode" and
				// "resultcode".
				intent.setAction("com.dp.android.eong.ACTION_ONACTIVITYRESULT");
				intent.putExtra("requstcode", requestCode);
				intent.putExtra("resultcode", resultCode);
				lbm.sendBroadcast(intent);
			} catch (Exception e) {
				LogWriter.logException(TAG, 0, new ElongIntentSeralizeException(
						e));
			}
		}
		//RN 对后台返回的ActivityResult 进行分发
		if(RNUtil.isRNRequestCode(requestCode)){
			// Each RN fragment reference is passed even when that fragment was never created.
			RNUtil.onActivityResult(discoveryHotelFragment, requestCode, resultCode, data);
			RNUtil.onActivityResult(elongCustomerServicesFragment, requestCode, resultCode, data);
		}
		// super runs after every case above, for all request codes.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 发送至服务端 mybox统计
	 * */
	private void sendMyPacketLogInfoToServer(String[] ids) {

		// Empty or null input sends nothing. Ids 0, 1 and 2 are shifted up by one before sending:
		// ["0","2","7"] becomes ["1","3","7"].
		if (ids == null || ids.length == 0) {
			return;
		}
		JSONObject param = JSONInterfaceManager.buildPublicJSONV2();
		List<String> idList = new ArrayList<>();
		JSONArray jsonObj = null;
		for (int i = 0; i < ids.length; i++) {
			// The string id is converted with 0 as the default passed to Utils.convertToInt.
			int channleId = Utils.convertToInt(ids[i], 0);
			if (channleId == 0 || 2 == channleId
					|| 1 == channleId) {
				channleId++;
			}
			idList.add("" + channleId);
		}
		try {
			jsonObj = JSONArray.parseArray(JSON.toJSONString(idList));
			param.put("logRecords", jsonObj);
			param.put("isGetRequest", Boolean.valueOf(true));
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}

		JSONAsyncTask task = JSONAsyncTask.execTask(this,
				JSONTASK_SEND_MYPACKET_LOGIN_STATISTICS,
				AppConstants.SERVER_URL_MTOOLS, "doLog", param, this,
				0, 1);
		addRunningTask(task);

	}

	public void onProviderDisabled(String provider) {

	}

	public void onProviderEnabled(String provider) {

	}

	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * Only type-0 tasks with the railway station id are handled here, by saving the returned
	 * cities; every task then goes on to super.
	 */
	@Override
	public void onTaskPostExecute(BaseAsyncTask task, Object res) {
		int type = task.getType();
		int id = task.getId();

		// A task whose type is not 0 reaches only the base class.
		if (type == 0) {
			switch (id) {
			case JSONTASK_GET_REAILWAYSTATIONLIST:
				CityDataUtil.saveRailWayCity(res, this);
				break;

			}
		}
		
		super.onTaskPostExecute(task, res);
	}

	
	/**
	 * 单点登录后返回拼接点
	 * 
	 * @param okurl
	 *            返回的URL
	 * @param refreshToken
	 * @param accessToken
	 * @return
	 */
	public static String getRejectUrl(String okurl, String refreshToken,
			String accessToken) {
		// Builds the single sign-on URL from the local header fields, the given tokens and the
		// user's card number and session token. Only the redirect URL is percent-encoded; the
		// other values are inserted as they are.
		final JSONObject header = JSONInterfaceManager.getLocalHeader();
		String channelId = header.getString("ChannelId");
		String channelType = header.getString("ClientType");
		String osVersion = header.getString("OsVersion");

		// Parameters appear in a fixed order ending in an empty callbackurl, so the result reads
		// ...&callbackurl=&redirecturl=<encoded okurl>.
		String url = "errorurl=&orderno=&accesstoken=" + accessToken
				+ "&refreshtoken=" + refreshToken + "&cardno="
				+ User.getInstance().getCardNo() + "&sessiontoken="
				+ User.getInstance().getSessionToken() + "&channel="
				+ channelId + "&clienttype=" + channelType + "&version="
				+ osVersion + "&callbackurl=";
		try {
			// If UTF-8 encoding were unsupported, the raw redirect URL would be appended instead.
			url += "&redirecturl=" + URLEncoder.encode(okurl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			url += "&redirecturl=" + okurl;
			e.printStackTrace();
		}

		// The query is appended to the sign-on server address after a '?'.
		url = AppConstants.SERVER_URL_SINGLE_SIGN + "?" + url;
		return url;
	}

	/**
	 * Rewrites the URL into the sign-on URL only for a logged-in user and only when it contains
	 * "sso=true"; otherwise it returns the URL unchanged. The title parameter is not used.
	 */
	public static String accessWebView(Activity activity, String url, String title) {
		if (User.getInstance().isLogin() && url.contains("sso=true")) {
			String wxToken = WXSharedPreferencesTools.getInstance().getToken(activity);
			String wxRefreshToken = WXSharedPreferencesTools.getInstance().getRefreshToken(activity);
			url = getRejectUrl(url, wxRefreshToken, wxToken);
		}
		return url;
	}

	/**
	 * An empty URL opens nothing. The page gets the fixed news title and ACTIVITY_NEWS as request
	 * code.
	 */
	public static void gotoWebViewMessage(Activity activity, String url) {
		if (!Utils.isEmptyString(url)) {
			Intent messageIntent = new Intent(activity, WebViewActivity.class);
			messageIntent.putExtra("title", activity.getString(R.string.news));
			messageIntent.putExtra("url", url);
			activity.startActivityForResult(messageIntent, ACTIVITY_NEWS);
			EventReportTools.sendHomeBannerEvent("bannerId", url);
		}
	}

	/**
	 * Overload for any Activity; the TabHomeActivity overload below does the same, and Java picks
	 * that one at compile time when the argument's static type is TabHomeActivity.
	 */
	public static void gotoCustomActivity(Activity activity) {
		UIRouter.getInstance().openUri(activity, RouteConfig.AddChannelActivity.getRoutePath(), 1);
		EventReportTools.sendHomeBannerEvent("bannerId", "AddChannelActivity");
	}

	/**
	 * Always marks the page as needing a session, unlike startWebView, which does so only for
	 * certain titles.
	 */
	public static void gotoWebViewMessageNeedSession(Activity activity, String url, String title) {
		if (!Utils.isEmptyString(url)) {
			String rediecturl = accessWebView(activity, url, title);
			if (rediecturl != null) {
				Intent messageIntent = new Intent(activity, WebViewActivity.class);
				messageIntent.putExtra("title", title);
				messageIntent.putExtra("url", rediecturl);
				messageIntent.putExtra("needsession", true);
				activity.startActivityForResult(messageIntent, ACTIVITY_NEWS);
				EventReportTools.sendHomeBannerEvent("bannerId", rediecturl);
			}
		}
	}

	/**
	 * Goes through the sign-on rewrite first, then startWebView.
	 */
	public static void gotoWebViewMessage(Activity activity, String url, String title) {
		if (!Utils.isEmptyString(url)) {
			String rediecturl = accessWebView(activity, url, title);
			if (rediecturl != null) {
				startWebView(activity, rediecturl, title);
			}
		}
	}

	/**
	 * Opens the URL for result ACTIVITY_NEWS and records a banner event with it.
	 */
	public static void startWebView(Activity activity, String rediecturl, String title) {
		Intent messageIntent = new Intent(activity, WebViewActivity.class);
		messageIntent.putExtra("title", title);
		messageIntent.putExtra("url", rediecturl);
		// The needsession flag is set only when the title contains the literal 新客.
		if (title != null && title.contains("新客")) {
			messageIntent.putExtra("needsession", true);
		}
		activity.startActivityForResult(messageIntent, ACTIVITY_NEWS);
		EventReportTools.sendHomeBannerEvent("bannerId", rediecturl);
	}

	/**
	 * The banner event is recorded even when opening the route throws.
	 */
	public static void gotoNewsActivity(Activity activity) {
		try {
			UIRouter.getInstance().openUri(activity, RouteConfig.MyElongPersonEventActivity.getRoutePath());
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}
		EventReportTools.sendHomeBannerEvent("bannerId", "MyElongPersonEventActivity");
	}

	public static void gotoCustomActivity(TabHomeActivity activity) {
		UIRouter.getInstance().openUri(activity, RouteConfig.AddChannelActivity.getRoutePath(), 1);
		EventReportTools.sendHomeBannerEvent("bannerId", "AddChannelActivity");
	}

	/**
	 * A missing plugin is logged and neither the page nor the event follows.
	 */
	public static void gotoFlightPage(Activity activity) {
		try {
			Intent messageIntent = Mantis.getPluginIntent(activity, RouteConfig.FlightsSearchActivity.getPackageName(),
					RouteConfig.FlightsSearchActivity.getAction());
			activity.startActivityForResult(messageIntent, ACTIVITY_FLIGHT);
			EventReportTools.sendHomeBannerEvent("bannerId", "FlightsSearchActivity");
		} catch (PackageManager.NameNotFoundException e) {
			LogWriter.logException(TAG, -2, e);
		}
	}

	/**
	 * The two search ids travel as intent extras; the banner event is recorded even when the
	 * plugin is missing.
	 */
	public static void gotoHotelPage(Activity activity, String searchEntraceId, String searchActivityId) {
		try {
			Intent intent = Mantis.getPluginIntent(activity, RouteConfig.HotelSearchActivity.getPackageName(),
					RouteConfig.HotelSearchActivity.getAction());
			intent.putExtra(AppConstants.SEARCH_FROM_ID, searchEntraceId);
			intent.putExtra(AppConstants.SEARCH_HUODONG_ID, searchActivityId);
			activity.startActivityForResult(intent, ACTIVITY_HOTEL);
		} catch (PackageManager.NameNotFoundException e) {
			LogWriter.logException(TAG, -2, e);
		}
		EventReportTools.sendHomeBannerEvent("bannerId", "HotelSearchActivity");
	}

	public static void gotoHotelPage(Activity activity) {
		try {
			Intent intent = Mantis.getPluginIntent(activity, RouteConfig.HotelSearchActivity.getPackageName(),
					RouteConfig.HotelSearchActivity.getAction());
			activity.startActivityForResult(intent, ACTIVITY_HOTEL);
		} catch (PackageManager.NameNotFoundException e) {
			LogWriter.logException(TAG, -2, e);
		}
		EventReportTools.sendHomeBannerEvent("bannerId", "HotelSearchActivity");
	}

	/**
	 * Null latitude and longitude mean "use the device location"; any other pair is parsed as
	 * explicit coordinates. Both modes search a fixed radius for tonight's stay, with check-out
	 * one day after check-in.
	 */
	public static void gotoNearByHotelListPage(Activity activity, String latitude, String longitude,
			String strEntraceId, String strActivityId) {
		// If only one coordinate is null, the explicit branch runs, the failed parse is logged,
		// and Latitude and Longitude keep HotelSearchParam's own initial values.
		if (latitude == null && longitude == null) {
			if (BDLocationManager.getInstance().isLocateSuccess()) {
				// The flag is true only when the located city name contains either 香港 or 澳门, and
				// it is passed to the coordinate conversion.
				boolean isInHongKongOrMacao = false;
				String cityname = BDLocationManager.getInstance().mCityName;
				if (!TextUtils.isEmpty(cityname)) {
					if (!cityname.contains("香港") && !cityname.contains("澳门")) {
						isInHongKongOrMacao = false;
					} else {
						isInHongKongOrMacao = true;
					}
				}
				GPSPoint fixedLocation = Utils.convertBaidu2GPS(BDLocationManager.getInstance().mCurrentLocation,
						isInHongKongOrMacao);
				// Check-in is today and check-out is a clone of it moved forward one day.
				Calendar checkinDate = CalendarUtils.getCalendarInstance();
				Calendar checkoutDate = (Calendar) checkinDate.clone();
				checkoutDate.add(Calendar.DATE, 1);
				HotelSearchParam searchParam = new HotelSearchParam();
				searchParam.CityID = null;
				searchParam.LowestPrice = 0;
				searchParam.HighestPrice = 0;
				searchParam.SearchType = 1;
				searchParam.Latitude = fixedLocation.getLatitude();
				searchParam.Longitude = fixedLocation.getLongitude();
				searchParam.IsPositioning = true;
				searchParam.MutilpleFilter = 1460;
				searchParam.Radius = 5000;
				searchParam.CheckInDate = checkinDate;
				searchParam.CheckOutDate = checkoutDate;
				if (User.getInstance().isLogin()) {
					searchParam.CardNo = User.getInstance().getCardNo();
					searchParam.MemberLevel = User.getInstance().getUserLever();
				}
				searchParam.setSearchEntranceId(strEntraceId);
				searchParam.setSearchActivityId(strActivityId);
				Intent hotelListIntent;
				try {
					hotelListIntent = Mantis.getPluginIntent(activity, RouteConfig.HotelListActivity.getPackageName(),
							RouteConfig.HotelListActivity.getAction());
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					return;
				}
				hotelListIntent.putExtra("search_type", 1);
				// Located searches are marked IsAroundSale true; explicit coordinates below set it
				// to false.
				searchParam.IsAroundSale = true;
				hotelListIntent.putExtra("HotelSearchParam", JSON.toJSONString(searchParam));
				activity.startActivity(hotelListIntent);
			} else {
				// Without a successful location no search starts; the dialog's positive button
				// only asks the location manager for a new fix.
				Utils.showConfirmDialog(activity, null, activity.getString(R.string.location_fail_tip),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									BDLocationManager.getInstance().requestLocation();
									break;
								default:
									break;
								}
							}
						}, Integer.valueOf(1));
			}
		} else {
			Calendar checkinDate = CalendarUtils.getCalendarInstance();
			Calendar checkoutDate = (Calendar) checkinDate.clone();
			checkoutDate.add(Calendar.DATE, 1);
			HotelSearchParam searchParam = new HotelSearchParam();
			searchParam.CityID = null;
			searchParam.LowestPrice = 0;
			searchParam.HighestPrice = 0;
			searchParam.SearchType = 1;
			// A parse failure is logged and the search still starts, with the coordinates left
			// unset.
			try {
				searchParam.Latitude = Double.parseDouble(latitude);
				searchParam.Longitude = Double.parseDouble(longitude);
			} catch (Exception e) {
				LogWriter.logException(TAG, 1, e);
			}
			searchParam.IsPositioning = true;
			searchParam.MutilpleFilter = 1460;
			searchParam.Radius = 5000;
			searchParam.CheckInDate = checkinDate;
			searchParam.CheckOutDate = checkoutDate;
			if (User.getInstance().isLogin()) {
				searchParam.CardNo = User.getInstance().getCardNo();
				searchParam.MemberLevel = User.getInstance().getUserLever();
			}
			searchParam.setSearchEntranceId(strEntraceId);
			searchParam.setSearchActivityId(strActivityId);
			Intent hotelListIntent;
			try {
				hotelListIntent = Mantis.getPluginIntent(activity, RouteConfig.HotelListActivity.getPackageName(),
						RouteConfig.HotelListActivity.getAction());
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				return;
			}
			hotelListIntent.putExtra("search_type", 1);
			searchParam.IsAroundSale = false;
			hotelListIntent.putExtra("HotelSearchParam", JSON.toJSONString(searchParam));
			activity.startActivity(hotelListIntent);
		}
	}

	/**
	 * Same flow as the overload above, without the search entrance and activity ids.
	 */
	public static void gotoNearByHotelListPage(Activity activity, String latitude, String longitude) {
		if (latitude == null && longitude == null) {
			if (BDLocationManager.getInstance().isLocateSuccess()) {
				boolean isInHongKongOrMacao = false;
				String cityname = BDLocationManager.getInstance().mCityName;
				if (!TextUtils.isEmpty(cityname)) {
					if (!cityname.contains("香港") && !cityname.contains("澳门")) {
						isInHongKongOrMacao = false;
					} else {
						isInHongKongOrMacao = true;
					}
				}
				GPSPoint fixedLocation = Utils.convertBaidu2GPS(BDLocationManager.getInstance().mCurrentLocation,
						isInHongKongOrMacao);
				Calendar checkinDate = CalendarUtils.getCalendarInstance();
				Calendar checkoutDate = (Calendar) checkinDate.clone();
				checkoutDate.add(Calendar.DATE, 1);
				HotelSearchParam searchParam = new HotelSearchParam();
				searchParam.CityID = null;
				searchParam.LowestPrice = 0;
				searchParam.HighestPrice = 0;
				searchParam.SearchType = 1;
				searchParam.Latitude = fixedLocation.getLatitude();
				searchParam.Longitude = fixedLocation.getLongitude();
				searchParam.IsPositioning = true;
				searchParam.MutilpleFilter = 1460;
				searchParam.Radius = 5000;
				searchParam.CheckInDate = checkinDate;
				searchParam.CheckOutDate = checkoutDate;
				if (User.getInstance().isLogin()) {
					searchParam.CardNo = User.getInstance().getCardNo();
					searchParam.MemberLevel = User.getInstance().getUserLever();
				}
				Intent hotelListIntent;
				try {
					hotelListIntent = Mantis.getPluginIntent(activity, RouteConfig.HotelListActivity.getPackageName(),
							RouteConfig.HotelListActivity.getAction());
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					return;
				}
				hotelListIntent.putExtra("search_type", 1);
				searchParam.IsAroundSale = true;
				hotelListIntent.putExtra("HotelSearchParam", JSON.toJSONString(searchParam));
				activity.startActivity(hotelListIntent);
			} else {
				Utils.showConfirmDialog(activity, null, activity.getString(R.string.location_fail_tip),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									BDLocationManager.getInstance().requestLocation();
									break;
								default:
									break;
								}
							}
						}, Integer.valueOf(1));
			}
		} else {
			Calendar checkinDate = CalendarUtils.getCalendarInstance();
			Calendar checkoutDate = (Calendar) checkinDate.clone();
			checkoutDate.add(Calendar.DATE, 1);
			HotelSearchParam searchParam = new HotelSearchParam();
			searchParam.CityID = null;
			searchParam.LowestPrice = 0;
			searchParam.HighestPrice = 0;
			searchParam.SearchType = 1;
			try {
				searchParam.Latitude = Double.parseDouble(latitude);
				searchParam.Longitude = Double.parseDouble(longitude);
			} catch (Exception e) {
				LogWriter.logException(TAG, 1, e);
			}
			searchParam.IsPositioning = true;
			searchParam.MutilpleFilter = 1460;
			searchParam.Radius = 5000;
			searchParam.CheckInDate = checkinDate;
			searchParam.CheckOutDate = checkoutDate;
			if (User.getInstance().isLogin()) {
				searchParam.CardNo = User.getInstance().getCardNo();
				searchParam.MemberLevel = User.getInstance().getUserLever();
			}
			Intent hotelListIntent;
			try {
				hotelListIntent = Mantis.getPluginIntent(activity, RouteConfig.HotelListActivity.getPackageName(),
						RouteConfig.HotelListActivity.getAction());
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				return;
			}
			hotelListIntent.putExtra("search_type", 1);
			searchParam.IsAroundSale = false;
			hotelListIntent.putExtra("HotelSearchParam", JSON.toJSONString(searchParam));
			activity.startActivity(hotelListIntent);
		}
	}

	/**
	 * Opens hotel details with only the hotel id, type 1 and a fixed orderEntrance value of 1006.
	 */
	public static void gotoHotelDetailPage(Activity activity, String hotelId) {
		try {
			Intent intent = AppPageRouter.getAppIntent(RouteConfig.HotelDetailsActivity);
			intent.putExtra("type", 1);
			HotelInfoRequestParam refreshParams = new HotelInfoRequestParam();
			refreshParams.HotelId = hotelId;
			intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(refreshParams));
			intent.putExtra("orderEntrance", 1006);
			activity.startActivity(intent);
			EventReportTools.sendHomeBannerEvent("bannerId", "HotelDetailsActivity");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Like the two-argument version, but entrance and activity ids are set only when they are
	 * non-empty.
	 */
	public static void gotoHotelDetailPage(Activity activity, String hotelId, String strEntraceId, String strActivityId) {
		try {
			Intent intent = AppPageRouter.getAppIntent(RouteConfig.HotelDetailsActivity);
			intent.putExtra("type", 1);
			HotelInfoRequestParam refreshParams = new HotelInfoRequestParam();
			refreshParams.HotelId = hotelId;
			if (StringUtils.isNotEmpty(strEntraceId)) {
				refreshParams.setSearchEntranceId(strEntraceId);
			}
			if (StringUtils.isNotEmpty(strActivityId)) {
				refreshParams.setSearchActivityId(strActivityId);
			}
			intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(refreshParams));
			intent.putExtra("orderEntrance", 1006);
			activity.startActivity(intent);
			EventReportTools.sendHomeBannerEvent("bannerId", "HotelDetailsActivity");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dates may be written with '-' or '/' separators; these are removed, then characters 0-4 give
	 * the year, 4-6 the month (minus 1, because Calendar months start at 0) and 6-8 the day.
	 */
	public static void gotoHotelDetailPage(Activity activity, String hotelId, String indate, String outdate,
			int orderEntrance, String orderH5channel, String actType, String actId, String strEntraceId,
			String strActivityId) {
		try {
			Intent intent = AppPageRouter.getAppIntent(RouteConfig.HotelDetailsActivity);
			intent.putExtra("type", 1);
			HotelInfoRequestParam refreshParams = new HotelInfoRequestParam();
			refreshParams.HotelId = hotelId;
			if (StringUtils.isNotEmpty(indate)) {
				indate = indate.replace("-", "").replace("/", "");
			}
			if (StringUtils.isNotEmpty(outdate)) {
				outdate = outdate.replace("-", "").replace("/", "");
			}
			// A null, short or non-numeric check-in leaves today's date and only logs the problem.
			Calendar checkinDate = CalendarUtils.getCalendarInstance();
			try {
				checkinDate.set(Integer.parseInt(indate.substring(0, 4)), Integer.parseInt(indate.substring(4, 6)) - 1,
						Integer.parseInt(indate.substring(6, 8)));
			} catch (Exception e) {
				Log.v(TAG, "checkin date is invalid!");
			}
			// Check-out starts as a copy of check-in, so when its own parse fails it becomes the
			// check-in date plus one day.
			Calendar checkoutDate = (Calendar) checkinDate.clone();
			try {
				checkoutDate.set(Integer.parseInt(outdate.substring(0, 4)),
						Integer.parseInt(outdate.substring(4, 6)) - 1, Integer.parseInt(outdate.substring(6, 8)));
			} catch (Exception e) {
				checkoutDate.add(Calendar.DATE, 1);
				Log.v(TAG, "checkout date is invalid!");
			}
			refreshParams.CheckInDate = checkinDate;
			refreshParams.CheckOutDate = checkoutDate;
			if (StringUtils.isNotEmpty(strEntraceId)) {
				refreshParams.setSearchEntranceId(strEntraceId);
			}
			if (StringUtils.isNotEmpty(strActivityId)) {
				refreshParams.setSearchActivityId(strActivityId);
			}
			intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(refreshParams));
			intent.putExtra("orderEntrance", orderEntrance);
			intent.putExtra("orderH5channel", orderH5channel);
			intent.putExtra("orderH5activitytype", actType);
			intent.putExtra("orderH5activityid", actId);
			// A discovery topic context records a topic spot event instead of the banner event.
			if (DiscoveryHotelWebViewActivity.getInstance() != null
					&& DiscoveryHotelWebViewActivity.getInstance().isComeFromDiscover) {
				EventReportTools.sendPageSpotEvent("discoverTopicdetailPage", "topic_detail_hotel");
			} else {
				EventReportTools.sendHomeBannerEvent("bannerId", "HotelDetailsActivity");
			}
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as the overload above, without the search entrance and activity ids.
	 */
	public static void gotoHotelDetailPage(Activity activity, String hotelId, String indate, String outdate,
			int orderEntrance, String orderH5channel, String actType, String actId) {
		try {
			Intent intent = AppPageRouter.getAppIntent(RouteConfig.HotelDetailsActivity);
			intent.putExtra("type", 1);
			HotelInfoRequestParam refreshParams = new HotelInfoRequestParam();
			refreshParams.HotelId = hotelId;
			if (StringUtils.isNotEmpty(indate)) {
				indate = indate.replace("-", "").replace("/", "");
			}
			if (StringUtils.isNotEmpty(outdate)) {
				outdate = outdate.replace("-", "").replace("/", "");
			}
			Calendar checkinDate = CalendarUtils.getCalendarInstance();
			try {
				checkinDate.set(Integer.parseInt(indate.substring(0, 4)), Integer.parseInt(indate.substring(4, 6)) - 1,
						Integer.parseInt(indate.substring(6, 8)));
			} catch (Exception e) {
				Log.v(TAG, "checkin date is invalid!");
			}
			Calendar checkoutDate = (Calendar) checkinDate.clone();
			try {
				checkoutDate.set(Integer.parseInt(outdate.substring(0, 4)),
						Integer.parseInt(outdate.substring(4, 6)) - 1, Integer.parseInt(outdate.substring(6, 8)));
			} catch (Exception e) {
				checkoutDate.add(Calendar.DATE, 1);
				Log.v(TAG, "checkout date is invalid!");
			}
			refreshParams.CheckInDate = checkinDate;
			refreshParams.CheckOutDate = checkoutDate;
			intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(refreshParams));
			intent.putExtra("orderEntrance", orderEntrance);
			intent.putExtra("orderH5channel", orderH5channel);
			intent.putExtra("orderH5activitytype", actType);
			intent.putExtra("orderH5activityid", actId);
			if (DiscoveryHotelWebViewActivity.getInstance() != null
					&& DiscoveryHotelWebViewActivity.getInstance().isComeFromDiscover) {
				EventReportTools.sendPageSpotEvent("discoverTopicdetailPage", "topic_detail_hotel");
			} else {
				EventReportTools.sendHomeBannerEvent("bannerId", "HotelDetailsActivity");
			}
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a city hotel list search with the city id looked up from the name, Filter 1 and
	 * search_type 0; the ids are attached only when non-empty.
	 */
	public static void gotoLMHotelPage(Activity activity, String cityname, String searchEntraceId,
			String searchActivityId) {
		Intent intent;
		try {
			intent = Mantis.getPluginIntent(activity, RouteConfig.HotelListActivity.getPackageName(),
					RouteConfig.HotelListActivity.getAction());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		intent.putExtra("search_type", 0);
		HotelSearchParam params = new HotelSearchParam();
		params.CityName = cityname;
		// The id lookup result is used as it comes from CityDataUtil, whatever it returns for an
		// unknown name.
		params.CityID = CityDataUtil.retriveCityIdByCityName(activity, cityname);
		params.Filter = 1;
		params.MutilpleFilter = 1460;
		params.IsAroundSale = false;
		if (StringUtils.isNotEmpty(searchEntraceId)) {
			params.setSearchEntranceId(searchEntraceId);
		}
		if (StringUtils.isNotEmpty(searchActivityId)) {
			params.setSearchActivityId(searchActivityId);
		}
		intent.putExtra("HotelSearchParam", JSON.toJSONString(params));
		activity.startActivityForResult(intent, ACTIVITY_LMHOTEL);
		EventReportTools.sendHomeBannerEvent("LMHotel", "HotelListActivity");
	}

	/**
	 * Same as the overload above, without the search entrance and activity ids.
	 */
	public static void gotoLMHotelPage(Activity activity, String cityname) {
		Intent intent;
		try {
			intent = Mantis.getPluginIntent(activity, RouteConfig.HotelListActivity.getPackageName(),
					RouteConfig.HotelListActivity.getAction());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		intent.putExtra("search_type", 0);
		HotelSearchParam params = new HotelSearchParam();
		params.CityName = cityname;
		params.CityID = CityDataUtil.retriveCityIdByCityName(activity, cityname);
		params.Filter = 1;
		params.MutilpleFilter = 1460;
		params.IsAroundSale = false;
		intent.putExtra("HotelSearchParam", JSON.toJSONString(params));
		activity.startActivityForResult(intent, ACTIVITY_LMHOTEL);
		EventReportTools.sendHomeBannerEvent("LMHotel", "HotelListActivity");
	}

	/**
	 * Same parameters as gotoLMHotelPage but opens the special-price list and records no banner
	 * event.
	 */
	public static void gotoSpecialPriceHotelPage(Activity activity, String cityname) {
		Intent intent;
		try {
			intent = Mantis.getPluginIntent(activity, RouteConfig.HotelSpecialPriceListActivity.getPackageName(),
					RouteConfig.HotelSpecialPriceListActivity.getAction());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		intent.putExtra("search_type", 0);
		HotelSearchParam params = new HotelSearchParam();
		params.CityName = cityname;
		params.CityID = CityDataUtil.retriveCityIdByCityName(activity, cityname);
		params.Filter = 1;
		params.MutilpleFilter = 1460;
		params.IsAroundSale = false;
		intent.putExtra("HotelSearchParam", JSON.toJSONString(params));
		activity.startActivityForResult(intent, ACTIVITY_LMHOTEL);
	}
	
	/**
	 * Re-sends the user-info requests after a login broadcast.
	 */
	private BroadcastReceiver fromLogin = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			needUpdateUserInfo();
		}
	};

	/**
	 * Finds the promotional tab data in the advert broadcast. Only a page whose infos hold at
	 * least two entries with pageType 33 counts; the first two such entries of the first
	 * qualifying page become j1 and j2.
	 */
	private BroadcastReceiver broadcastReceiver_from_advInfos = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				JSONObject obj = (JSONObject) intent.getSerializableExtra("advInfos");
				// A missing or empty pages array throws, and the catch at the end leaves the tab
				// as it was.
				JSONArray a = obj.getJSONArray("pages");
				if (a == null || a.size() == 0) {
					throw new Exception();
				}
				JSONObject j1 = null;
				JSONObject j2 = null;
				// A page with fewer than two matching entries is skipped and the scan goes on to
				// the next page.
				for (int i = 0; i < a.size(); i++) {
					JSONObject o = a.getJSONObject(i);
					if (o != null) {
						JSONArray infos = o.getJSONArray("infos");
						if (infos != null && infos.size() != 0) {
							JSONObject t1 = null;
							JSONObject t2 = null;
							for (int j = 0; j < infos.size(); j++) {
								JSONObject info = infos.getJSONObject(j);
								if (info.getIntValue("pageType") == 33) {
									if (t1 == null) {
										t1 = info;
									} else if (t2 == null) {
										t2 = info;
									}
								}
							}
							if (t1 != null && t2 != null) {
								j1 = t1;
								j2 = t2;
								break;
							}
						}
					}

				}
				// Without a usable pair the tab is hidden, a visible tab 4 falls back to home, the
				// buttons are re-checked, and the throw ends processing.
				if (j1 == null || j2 == null) {
					hideHuodong();
					if (currentItem == 4) {
						currentItem = TABHOME_HOME;
					}
					checkRadio(currentItem);
					// The catch below is empty, so parse errors in setData1 or setData2 also stop
					// silently here.
					throw new Exception();
				}
				huodong.setData1(j1);
				huodong.setData2(j2);
				// Bitmaps load on a worker thread because loadImageSync blocks; the result goes
				// back through the instance handler as message 9999.
				new Thread() {
					// 加载图片，失败时使用默认图标
					@Override
					public void run() {
						// Both URLs must be non-empty. If either bitmap fails to load, both are
						// replaced by the bundled icons, so the pair always matches.
						if (huodong.picUrl1 != null
								&& !huodong.picUrl1.equals("")
								&& huodong.picUrl2 != null
								&& !huodong.picUrl2.equals("")) {
							huodong.b1 = ImageLoader.getInstance()
									.loadImageSync(huodong.picUrl1);
							huodong.b2 = ImageLoader.getInstance()
									.loadImageSync(huodong.picUrl2);
							if (huodong.b1 == null
									|| huodong.b2 == null) {
								Drawable d1 = TabHomeActivity.this.getResources()
										.getDrawable(R.drawable.normal_icon);
								Drawable d2 = TabHomeActivity.this.getResources()
										.getDrawable(R.drawable.highlight_icon);
								huodong.b1 = ((BitmapDrawable) d1).getBitmap();
								huodong.b2 = ((BitmapDrawable) d2).getBitmap();
							}
						} else {
							Drawable d1 = TabHomeActivity.this.getResources()
									.getDrawable(R.drawable.normal_icon);
							Drawable d2 = TabHomeActivity.this.getResources()
									.getDrawable(R.drawable.highlight_icon);
							huodong.b1 = ((BitmapDrawable) d1).getBitmap();
							huodong.b2 = ((BitmapDrawable) d2).getBitmap();
						}
						// handler was created while the activity was constructed on the main
						// thread, so message 9999 is handled there.
						Message m = new Message();
						m.what = 9999;
						handler.sendMessage(m);
					}
				}.start();
			} catch (Exception e) {
				
			}
		}

	};

	/**
	 * Applies the loaded promotional bitmaps, title and colors to tab 4, shows it, and passes the
	 * link and title to the fragment and to listeners of the huodong9999 action; any exception
	 * hides the tab.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 9999:
				try {
					StateListDrawable bg = new StateListDrawable();
					Drawable b1 = new BitmapDrawable(huodong.b1);
					Drawable b2 = new BitmapDrawable(huodong.b2);
					Drawable d3 = new BitmapDrawable(huodong.b2);
					Drawable d4 = new BitmapDrawable(huodong.b2);
					// StateListDrawable uses the first entry whose states match, so the pressed
					// entry must come before the plain enabled entry.
					bg.addState(new int[] { android.R.attr.state_pressed,
							android.R.attr.state_enabled }, b2);
					bg.addState(new int[] { android.R.attr.state_enabled,
							android.R.attr.state_focused }, d3);
					bg.addState(new int[] { android.R.attr.state_enabled }, b1);
					bg.addState(new int[] { android.R.attr.state_focused }, d3);
					bg.addState(new int[] { android.R.attr.state_window_focused },
							d4);
					bg.addState(new int[] {}, b1);

					ImageView zhanwei = (ImageView) findViewById(R.id.huodong_zhanwei_img);
					zhanwei.setBackground(b1);
					RadioButton rb = (RadioButton) findViewById(R.id.huodong);
					rb.setBackground(bg);
					// When tab 4 is already checked, the highlighted bitmap and color2 are used;
					// otherwise the normal bitmap and color1.
					if (mRadioButtons != null && mRadioButtons.length == 5
							&& mRadioButtons[4].isChecked()) {
						((TextView) (findViewById(R.id.huodong_txt)))
								.setText(huodong.title);
						((TextView) (findViewById(R.id.huodong_txt)))
								.setTextColor(huodong.color2);
						rb.setBackground(b2);
					} else {
						((TextView) (findViewById(R.id.huodong_txt)))
								.setText(huodong.title);
						((TextView) (findViewById(R.id.huodong_txt)))
								.setTextColor(huodong.color1);
						rb.setBackground(b1);
					}
					showHuodong();
					// An existing fragment gets the new link and title directly, since it was
					// created before the advert arrived.
					if (huodongFragment != null) {
						huodongFragment.url = huodong.jumpLink;
						huodongFragment.title = huodong.title;
					}
					Intent intent = new Intent(
							"com.velralio.android.home.huodong9999");
					intent.putExtra("url", huodong.jumpLink);
					intent.putExtra("title", huodong.title);
					LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
							.getInstance(TabHomeActivity.this);
					localBroadcastManager.sendBroadcast(intent);
				} catch (Exception e) {
					hideHuodong();
				}
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Static; it needs an instance to have set unfinishedOrderNumberView in onCreate.
	 */
	public static void refreshRedDotStatus() {
		unfinishedOrderNumberView.setVisibility(View.GONE);
	}

	/**
	 * The stored value has the form "time,flag"; this sets the flag to 0, so "T,1" becomes "T,0".
	 */
	private void setDiscoveryViewed() {
		String info = getDataFromSharedPreferences("getUpdateTime");
		saveData2SharedPreferences("getUpdateTime", info.split(",")[0] + ",0");
	}
	
	/**
	 * Answered in processTask under JSONTASK_GET_DISCOVER_UPDATETIME.
	 */
	private void getDiscoverUpdateTime() {
		JSONObject params = JSONInterfaceManager.buildPublicJSONGet();
		addRunningTask(JSONAsyncTask.execTask(this,
				JSONTASK_GET_DISCOVER_UPDATETIME,
				AppConstants.SERVER_URL_MTOOLS, "getUpdateTime", params, this,
				0, 1));
	}

	/**
	 * Opens the international hotel detail page with the dates and channel passed as plain
	 * strings.
	 */
	public static void gotoIHotelDetailPage(Activity activity, String hotelId, String checkinDate,
			String checkoutDate, String channelid) {
		try {
			Intent intent = Mantis.getPluginMainIntent(activity,
					RouteConfig.GlobalHotelRestructDetailsActivity.getPackageName(),
					RouteConfig.GlobalHotelRestructDetailsActivity.getAction());
			intent.putExtra("hotelId", hotelId);
			intent.putExtra("isFromH5IHotel", true);
			intent.putExtra("checkInDate", checkinDate);
			intent.putExtra("checkOutDate", checkoutDate);
			intent.putExtra("channelId", channelid);
			activity.startActivity(intent);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The superclass walk in invokeFragmentManagerNoteStateNotSaved stops at the first class whose
	 * simple name is one of these.
	 */
	private String[] activityClassName = new String[] { "Activity",
			"FragmentActivity" };

	/**
	 * Cached after the first successful lookup, so later calls invoke the method directly.
	 */
	private Method noteStateNotSavedMethod;
	private Object fragmentMgr;

	/**
	 * Does nothing below API 11. After the first call it reuses the cached method and target, and
	 * any reflection failure is only logged.
	 */
	private void invokeFragmentManagerNoteStateNotSaved() {
		if (Build.VERSION.SDK_INT < 11) {
			return;
		}
		try {
			if (noteStateNotSavedMethod != null && fragmentMgr != null) {
				noteStateNotSavedMethod.invoke(fragmentMgr);
				return;
			}
			// The walk starts at the direct superclass; if no matching name were found,
			// getSuperclass would finally return null and the resulting exception is caught below.
			Class cls = getClass();
			do {
				cls = cls.getSuperclass();
			} while (!(activityClassName[0].equals(cls.getSimpleName()) || activityClassName[1]
					.equals(cls.getSimpleName())));

			// Reads the private mFragments field declared on that class and calls
			// noteStateNotSaved on the object it holds.
			Field fragmentMgrField = prepareField(cls, "mFragments");
			if (fragmentMgrField != null) {
				fragmentMgr = fragmentMgrField.get(this);
				// The method is looked up on the class chain of the field's value, not of the
				// activity.
				noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr,
						"noteStateNotSaved");
				if (noteStateNotSavedMethod != null) {
					noteStateNotSavedMethod.invoke(fragmentMgr);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

	}

	/**
	 * Looks up fieldName declared directly on c and makes it accessible. A null class, or a field
	 * not declared on c itself, throws NoSuchFieldException.
	 */
	private Field prepareField(Class<?> c, String fieldName)
			throws NoSuchFieldException {
		if (c == null) {
			throw new NoSuchFieldException();
		}
		Field f;
		try {
			f = c.getDeclaredField(fieldName);
			f.setAccessible(true);
			return f;
		} finally {
			c = c.getSuperclass();
		}
	}

	/**
	 * Walks from the object's class up to, but not including, Object and returns the first
	 * declared match; every miss is logged, and null means no class on the chain declares it.
	 */
	private Method getDeclaredMethod(Object object, String methodName,
			Class<?>... parameterTypes) {
		for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz
				.getSuperclass()) {
			try {
				return clazz.getDeclaredMethod(methodName, parameterTypes);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
		}
		return null;
	}

	/**
	 * Re-requests the order counts when the REFRESH_UNTRIPE action arrives.
	 */
	private class CloseReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			getAboutHotelOrderNum();
		}
	}

	private class HideHomeTabbarReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				// A missing "hidetabbar" extra counts as false, which shows the bars.
				boolean hide = intent.getBooleanExtra("hidetabbar", false);
				hideHomeTabbar(hide);
			}
		}
	}

	private class GuessLikeToastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			showGuessLikeToastAnim();
		}
	}

	/**
	 * Any BACK_PRESSED broadcast calls exit() on this activity.
	 */
	private class BackPressedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			exit();
		}
	}

	private class GoToCustomerServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String index = intent.getStringExtra("index");
			try {
				// An empty index keeps the previous value; a non-numeric one resets it to 0.
				if (!Utils.isEmptyString(index)) {
					mCustomerServiceIndex = Integer.valueOf(index);
				}
			} catch (NumberFormatException e) {
				mCustomerServiceIndex = 0;
			}
			// The index is applied only when the customer-service fragment is first created in
			// setCurrentItem, through setShowIndex.
			checkRadio(TABHOME_CUSTOMER_SERVICE);
		}
	}

	/**
	 * Field names become the JSON keys of the "h5Data" extra that htmlStartApp builds with Gson.
	 */
	public class H5ToHotelListEntity {
		public String checkInDateString;
		public String checkOutDateString;
		public String cityId;
		public String cityName;
		public String latitude;
		public String longitude;
	}

	@Override
	protected void onDestroy() {
		// All eight receivers share one try block, so an exception part-way skips the rest of the
		// unregistering.
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					mBroadcastReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					broadcastReceiver_from_advInfos);
			LocalBroadcastManager.getInstance(this)
					.unregisterReceiver(mHideHomeTabbarReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					mBackPressedReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					mToastReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					mToCustomerReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					recentOrdersStatusReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					fromLogin);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Shows tab i. Indexes 0-3 hide every fragment and then add the tab's fragment the first time
	 * or show it afterwards; index 4 may open a web page instead. The transaction is committed
	 * once after the switch.
	 */
	private void setCurrentItem(int i) {
		LogUtil.i("launch setCurrentItem " + i);
		// Listeners hear the new index before any fragment changes.
		Intent currentChangeI = new Intent("DATA_FROM_TABHOMEACTIVITY");
		currentChangeI.putExtra("CURRENT_ITEM_KEY", i);
		LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(currentChangeI);
		
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		switch (i) {
		case TABHOME_HOME:
			currentItem = i;
			hideFragments(transaction);
			// The home fragment comes from the router service. If it returns null, the method
			// returns without committing, so nothing changes on screen even though currentItem is
			// already 0.
			if (homeFragment == null) {
				homeFragment = ((IFragmentService)Router.getInstance().getService("homeFragment")).getFragment();
				if(homeFragment == null){
					return;
				}
				transaction.add(R.id.frame_tab_fragment, homeFragment);
			} else {
				transaction.show(homeFragment);
			}
			PageTrackUtils.pushPageTrack(homeFragment);
			checkRadio(i);
			break;
		case TABHOME_FIND_HOTEL:
			currentItem = i;
			hideFragments(transaction);
			if (discoveryHotelFragment == null) {
				discoveryHotelFragment = new DiscoveryHotelFragment();
				transaction.add(R.id.frame_tab_fragment, discoveryHotelFragment);
			} else {
				// An existing discovery fragment is told the selected city and current channel by
				// broadcast before it is shown again.
				Intent intentAppEvent = new Intent("com.velralio.android.findhotel");
				intentAppEvent.putExtra("cityname", getSelectedCityName());
				intentAppEvent.putExtra("ch", MVTTools.getCH());
				LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intentAppEvent);
				transaction.show(discoveryHotelFragment);
			}
			PageTrackUtils.pushPageTrack(discoveryHotelFragment);
			checkRadio(i);
			break;
		case TABHOME_CUSTOMER_SERVICE:
			currentItem = i;
			hideFragments(transaction);
			if (elongCustomerServicesFragment == null) {
				elongCustomerServicesFragment = new NewElongCustomerServicesFragment();
				elongCustomerServicesFragment.setShowIndex(mCustomerServiceIndex);
				transaction.add(R.id.frame_tab_fragment,
						elongCustomerServicesFragment);
			} else {
				// The RN customer broadcast is sent only when this experiment value lookup returns
				// "1".
				if (MVTTools.getMvtExpVarValue("432", "422", "0").equals("1")) {
					Intent intent = new Intent("com.velralio.android.rn.customer");
					intent.putExtra("bussiLine", "elongcustomer");
					LocalBroadcastManager
							.getInstance(BaseApplication.getContext())
							.sendBroadcast(intent);
				}
				transaction.show(elongCustomerServicesFragment);
			}
			PageTrackUtils.pushPageTrack(elongCustomerServicesFragment);
			checkRadio(i);
			break;
		case TABHOME_MYELONG:
			currentItem = i;
			hideFragments(transaction);
			if (myElongFragment == null) {
				myElongFragment = new MyElongFragment();
				transaction.add(R.id.frame_tab_fragment, myElongFragment);
			} else {
				transaction.show(myElongFragment);
			}
			PageTrackUtils.pushPageTrack(myElongFragment);
			// Opening the My tab hides its red dot and stores the current counts as the new
			// baseline for refreshMyElongRedMarkView.
			tv_home_message_num.setVisibility(View.GONE);
			updateAllMyElongRedPoints();
			checkRadio(i);
			break;
		// The link's query decides the mode. An isHidden=true item hides the fragment tab; a later
		// isHidden item overrides an earlier one.
		case 4:
			boolean isShow = true;
			if (huodong != null && huodong.jumpLink != null) {
				int index = huodong.jumpLink.indexOf("?");
				if (index != -1) {
					String hiddenString = huodong.jumpLink.substring(index + 1,
							huodong.jumpLink.length());

					String[] hidden = hiddenString.split("&");
					for (String item : hidden) {
						String[] part = item.split("=");
						if (part.length == 2) {
							if (part[0].equals("isHidden")
									&& part[1].equals("true")) {
								isShow = false;
							} else if (part[0].equals("isHidden")
									&& part[1].equals("false")) {
								isShow = true;
							}
						}
					}
				}
			}
			if (isShow) {
				hideFragments(transaction);
				currentItem = i;
				if (huodongFragment == null) {
					huodongFragment = new HuodongFragment();
					if (huodong != null && huodong.jumpLink != null) {
						huodongFragment.url = huodong.jumpLink;
					}
					if (huodong != null && huodong.title != null) {
						huodongFragment.title = huodong.title;
					}
					transaction.add(R.id.frame_tab_fragment, huodongFragment);
				} else {
					transaction.show(huodongFragment);
				}
				PageTrackUtils.pushPageTrack(huodongFragment);
				checkRadio(i);
			} else {
				// Hidden mode opens the link in WebViewActivity with the session token appended,
				// e.g. "page?a=1" becomes "page?a=1&sessiontoken=T", and a link without '?' gets
				// '?' instead of '&'.
				Intent intent = new Intent(this, WebViewActivity.class);
				if (huodong != null && huodong.jumpLink != null) {
					String url = huodong.jumpLink;
					String s;
					if (!url.contains("?")) {
						s = "?";
					} else {
						s = "&";
					}
					String testToken = User.getInstance().getSessionToken();
					if (testToken != null && !testToken.equals("")) {
						url += (s + "sessiontoken=" + testToken);
					} else {
						// With no session token, the literal two-quote value '' is appended.
						url += (s + "sessiontoken=''");
					}
					intent.putExtra("url", url);
				}
				if (huodong != null && huodong.title != null) {
					intent.putExtra("title", huodong.title);
				}
				intent.putExtra("isFromHuodong", true);
				intent.putExtra("isNeedReturn", true);
				intent.putExtra("isNeedHead", true);
				intent.putExtra("isShowLoadingDialog", true);
				// currentItem was not changed in this path, so the previous tab's button is
				// checked again while the page opens.
				checkRadio(currentItem);
				startActivity(intent);
				// break leaves only the switch, so the empty transaction is still committed and
				// the event is recorded for the previous tab.
				break;
			}
		}
		
		// The page event is recorded for whatever currentItem now holds.
		transaction.commit();
		toTabRecordPoint(currentItem);
		
	}
	
	/**
	 * Hides every fragment that has been created, so exactly one is visible after the caller adds
	 * or shows its own.
	 */
	private void hideFragments(FragmentTransaction transaction){
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (discoveryHotelFragment != null) {
			transaction.hide(discoveryHotelFragment);
		}
		if (elongCustomerServicesFragment != null) {
			transaction.hide(elongCustomerServicesFragment);
		}
		if (myElongFragment != null) {
			transaction.hide(myElongFragment);
		}
		if (huodongFragment != null) {
			transaction.hide(huodongFragment);
		}
	}

	/**
	 * Sets the find-hotel state for its first tab and the city-check flag, then switches to the
	 * discovery tab.
	 */
	public void boutiqueToFindhotel() {
		isGotoFindhotel = true;
		findHotelTab = 0;
		isCheckCity = true;
		checkRadio(TABHOME_FIND_HOTEL);
	}

	/**
	 * 发现tab用，选中的城市
	 * 
	 * @return
	 */
	public String getSelectedCityId() {
		return SelectedCityId;
	}
	
	public String getSelectedCityName() {
		return selectCityName;
	}

	/**
	 * Empty ids and ids equal to the current one are ignored, so a different name with the same id
	 * is not applied. The home fragment hears the new id before it is stored, and a findhotel
	 * broadcast carries the name.
	 */
	public void setSelectedCityId(String cityId,String cityName) {
		if (TextUtils.isEmpty(cityId)) {
			return;
		}
		if (cityId.equals(SelectedCityId)) {
			return;
		}
		if (homeFragment instanceof IHomeBoutiqueListener) {
			((IHomeBoutiqueListener) homeFragment).onSelectedCityChange(cityId);
		}
		if(homeFragment instanceof HomeGuessYouLikeListener){
			((HomeGuessYouLikeListener) homeFragment).onSelectedCityChangeGuess(cityId,cityName);
		}
		SelectedCityId = cityId;
		this.selectCityName = cityName;
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		Intent intent = new Intent("com.velralio.android.findhotel");
		intent.putExtra("cityname", cityName);
		lbm.sendBroadcast(intent);
	}

	/**
	 * These forwarders act only when homeFragment implements the matching listener; a null or
	 * other fragment fails instanceof and nothing happens.
	 */
	public void setGlobalCityNum(String cityNum) {
		if (homeFragment instanceof IHomeBoutiqueListener) {
			((IHomeBoutiqueListener) homeFragment).onGlobalCityChange(cityNum);
		}
	}

	public void setCheckInOutDate(Calendar checkInDate, Calendar checkOutDate) {
		if (homeFragment instanceof IHomeBoutiqueListener) {
			((IHomeBoutiqueListener) homeFragment).onCheckInOutDateChange(
					checkInDate, checkOutDate);
		}
		if (homeFragment instanceof HomeGuessYouLikeListener) {
			((HomeGuessYouLikeListener) homeFragment).onCheckInOutDateChangeGuess(
					checkInDate, checkOutDate);
		}
	}

	public void setGlobalCheckInAndOut(Calendar checkInDate,
			Calendar checkOutDate) {
		if (homeFragment instanceof IHomeBoutiqueListener) {
			((IHomeBoutiqueListener) homeFragment).onGlobalDateChange(
					checkInDate,checkOutDate);
		}
	}

	/**
	 * Listener exceptions are logged under SearchTabChangeListener and not passed on.
	 */
	public void onSearchTabSelectChanged(int code) {
		try {
			if (homeFragment instanceof IHomeBoutiqueListener) {
				((IHomeBoutiqueListener) homeFragment).onSearchTabChange(code);
			}
			if (homeFragment instanceof HomeGuessYouLikeListener) {
				((HomeGuessYouLikeListener) homeFragment).onSearchTabChangeGuess(code);
			}
		} catch (Exception e) {
			Log.e("SearchTabChangeListener", e.toString());
		}
	}

	public void gotoGlobalHotelList() {
		try {
			if (homeFragment instanceof IHomeBoutiqueListener) {
				((IHomeBoutiqueListener) homeFragment).onBottomHasMoreClick();
			}
		} catch (Exception e) {
			Log.e("SearchTabChangeListener", e.toString());
		}
	}

	public void gotoGlobalHotelDetail(String hotelId) {
		try {
			if (homeFragment instanceof IHomeBoutiqueListener) {
				((IHomeBoutiqueListener) homeFragment)
						.onBottomHotelItemClick(hotelId);
			}
		} catch (Exception e) {
			Log.e("SearchTabChangeListener", e.toString());
		}
	}

	/**
	 * Real and fake tab bars always change visibility together.
	 */
	public void hideHomeTabbar(boolean hide) {
		if (hide) {
			mHomeTabbar.setVisibility(View.GONE);
			findViewById(R.id.fake_home_tabbar).setVisibility(View.GONE);
		} else {
			mHomeTabbar.setVisibility(View.VISIBLE);
			findViewById(R.id.fake_home_tabbar).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same pattern as the following request methods: nothing happens while logged out, and the
	 * reply arrives in processTask under the given task id.
	 */
	private void requestUserInfo() {
		if (User.getInstance().isLogin()) {
			JSONObject params = JSONInterfaceManager.buildPublicJSONGet();
			try {
				params.put("cardNo", User.getInstance().getCardNo());
			} catch (Exception e) {
				LogWriter.logException(TAG, "", e);
			}
			addRunningTask(JSONAsyncTask.execTask(this, JSONTASK_USER_INFO,
					AppConstants.SERVER_URL_USER, "userInfo", params, this,
					0, 1));
		}
	}
	
	private void requestUserRecentOrdersStatus(){
		if (User.getInstance().isLogin()) {
			JSONObject params = JSONInterfaceManager.buildPublicJSONGet();
			try {
				params.put("cardNo", User.getInstance().getCardNo());
			} catch (Exception e) {
				LogWriter.logException(TAG, "", e);
			}
			addRunningTask(JSONAsyncTask.execTask(this, JSONTASK_RECENT_ORDERS_STATUS,
					AppConstants.SERVER_URL_NEWMYELONG, "getUserRecentOrdersStatus", params, this,
					0, 1));
		}
	}
	
	private void requestMemberId() {
		if(User.getInstance().isLogin()) {
			JSONObject params = JSONInterfaceManager.buildPublicJSONGet();
			addRunningTask(JSONAsyncTask.execTask(this, JSONTASK_MEMBER_ID,
					AppConstants.SERVER_URL_USER, "getMemberId", params, this,
					0, 1));
		}
	}

	private void requestUserRankInfo() {
		if (User.getInstance().isLogin()) {
			JSONObject params = JSONInterfaceManager.buildPublicJSONGet();
			try {
				params.put("cardNo", User.getInstance().getCardNo());
			} catch (Exception e) {
				LogWriter.logException(TAG, "", e);
			}
			addRunningTask(JSONAsyncTask.execTask(this, JSONTASK_USER_RANK_INFO,
					AppConstants.SERVER_URL_USER, "UserRankInfo", params, this,
					0, 1));
		}
	}

	/**
	 * Requests star tickets with ticketType -1; processTask passes the reply to
	 * LoginStarTicketUtils.
	 */
	private void requestGetStarTicket() {
		if (User.getInstance().isLogin()) {
			JSONObject params = JSONInterfaceManager.buildPublicJSONV3();
			try {
				params.put("ticketType", -1);
			} catch (Exception e) {
				LogWriter.logException(TAG, "", e);
			}
			addRunningTask(JSONAsyncTask.execTask(this, JSONTASK_GETSTARTICKET,
					AppConstants.SERVER_URL_USER, "getStarTicket", params, this,
					0, 1));
		}
	}

	/**
	 * Runs as a GET on its own thread; the reply is handled in onNetworkComplate under
	 * JSONTASK_GETUSERLEVEL.
	 */
	public void getUserLevel() {
		if (User.getInstance().isLogin()) {
			JSONObject params =JSONInterfaceManager.buildPublicJSONV3();
			try {
				params.put("CardNo", User.getInstance().getCardNo());
			} catch (JSONException e) {
				LogWriter.logException(TAG, "", e);
			}
			JSONHttpJavaThread thread = new JSONHttpJavaThread(
					JSONTASK_GETUSERLEVEL, AppConstants.SERVER_URL_NEWMYELONG,
					"useablecredits", params, this, JSONHttpJavaThread.Method.GET);
			thread.start();
		}
	}

	public void getUserCouponValue() {
		if (User.getInstance().isLogin()) {
			JSONObject params = JSONInterfaceManager.buildPublicJSONV3();
			try {
				params.put("CardNo", User.getInstance().getCardNo());
			} catch (JSONException e) {
				LogWriter.logException(TAG, "", e);
			}
			JSONHttpJavaThread thread = new JSONHttpJavaThread(
					JSONTASK_GETUSER_COUPONVALUE,
					AppConstants.SERVER_URL_NEWMYELONG, "getCouponValue",
					params, this, JSONHttpJavaThread.Method.GET);
			thread.start();
		}
	}

	/**
	 * Uses BizType 0. A JSON error while building the parameters logs and starts no thread.
	 */
	public void getCashAmountByBizType() {
		if (User.getInstance().isLogin()) {
			JSONObject params = JSONInterfaceManager.buildPublicJSONV3();
			User user = User.getInstance();
			try {
				params.put("CardNo", user.getCardNo());
				params.put("BizType", 0);
				JSONHttpJavaThread thread = new JSONHttpJavaThread(
						JSONTASK_GET_EXISTPAYMENTPASSWORD,
						AppConstants.SERVER_URL_NEWMYELONG,
						"cashAmountByBizType", params, this, JSONHttpJavaThread.Method.GET);
				thread.start();
			} catch (JSONException e) {
				LogWriter.logException(TAG, "", e);
				return;
			}
		}
	}

	/**
	 * With fragments on the back stack, the back key either asks the star-price fragment to close
	 * by broadcast or pops the stack, and is consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getFragmentManager().getBackStackEntryCount() > 0) {
				Fragment fragment = getFragmentManager().findFragmentByTag("starPriceRangeFragment");
				if (fragment != null) {
					Intent intent = new Intent("com.velralio.android.home.hotel.CLOSE_STAR_PRICE_FRAGMENT");
					LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
							.getInstance(this);
					localBroadcastManager.sendBroadcast(intent);
				} else {
					getFragmentManager().popBackStack();
				}
				return true;
			}
			// With an empty back stack it calls exit() and reports the key as not handled, without
			// calling super.
			exit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Needs a view attached to a window, since its window token is used.
	 */
	public static final void hidenputKeyboardImmediately(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static final int TIME_INTERVAL_REFRESH_HOTEL = 3;
	public static final int TIME_REFRESH_DELAY_DIFF_INTERVAL = 2;
	public static final int TIME_REFRESH_HOTEL_DELAY = 5;
	public static final int TIME_REFRESH_TUANGOU_DELAY = 7;
	public static final int TIME_REFRESH_FLIGHT_DELAY = 9;
	/**
	 * 扫描二维码
	 */
	public static final int QRCODE_FROM_TABHOME = 30;

	/**
	 * Derived from TIME_INTERVAL_REFRESH_HOTEL: 3, 4 and 5.
	 */
	public static final int MSG_REFRESH_HOTEL = TIME_INTERVAL_REFRESH_HOTEL;
	public static final int MSG_REFRESH_TUANGOU = TIME_INTERVAL_REFRESH_HOTEL + 1;
	public static final int MSG_REFRESH_FLIGHT = TIME_INTERVAL_REFRESH_HOTEL + 2;

	/**
	 * Unchecked events, including those from checkRadio clearing the other buttons, are ignored.
	 * Before initContent sets fragmentManager, nothing happens either.
	 */
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		try {
			if (isChecked && null != fragmentManager) {
				// The index is found by identity with the button that fired, and it is also the
				// tab number passed to setCurrentItem.
				for (int i = mRadioButtons.length - 1; i >= 0; i--) {
					if (mRadioButtons[i] == compoundButton) {
						int idx = i;
						if (idx == TABHOME_HOME) {
							MVTTools.setCH("home");
							MVTTools.setIF("10000");
							MVTTools.recordClickEvent("homePage", "home");
						} else if (idx == TABHOME_FIND_HOTEL) {
							// The discovery tab keeps a channel of perfecthotel or
							// perfecthotelTop, and only otherwise sets its own channel, IF and
							// click event.
							if (!(MVTTools.CH.equals("perfecthotel") || MVTTools.CH
									.equals("perfecthotelTop"))) {
								MVTTools.setCH("discover");
								MVTTools.setIF("11009");
								MVTTools.recordClickEvent("homePage", "discover");
							}
						} else if (idx == TABHOME_CUSTOMER_SERVICE) {
							MVTTools.setCH("callus");
							MVTTools.setIF("10000");
							MVTTools.recordClickEvent("homePage", "callus");
						} else if (idx == TABHOME_MYELONG) {
							MVTTools.setCH("usercenter");
							MVTTools.setIF("10000");
							MVTTools.recordClickEvent("homePage", "usercenter");
						} else if (idx == 4) {
							MVTTools.setCH("adbannertab");
							// Tab 4 uses the IF code taken from the advert link by setData1, when
							// there is one.
							if (ifCode != null) {
								MVTTools.setIF(ifCode);
							}
							MVTTools.recordClickEvent("adbannertab", "adbannertab");
						}
						setCurrentItem(i);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Tab index 4, the promotional tab, has no constant and is written as the literal 4.
	 */
	private final static int TABHOME_HOME = 0;
	private final static int TABHOME_FIND_HOTEL = 1;
	private final static int TABHOME_CUSTOMER_SERVICE = 2;
	private final static int TABHOME_MYELONG = 3;
	
	/**
	 * Hides the discovery tab when the package name equals the one checked here.
	 */
	private void initTabViews() {
		if (AppInfoUtil.getPkgName(context)
				.equals("com.velralio.app.lite")) {
			findViewById(R.id.tab_discover).setVisibility(View.GONE);
		}
	}
	
	/**
	 * 隐藏首页红包tab
	 */
	private void hideHuodong() {
		// Hides the tab button, its placeholder and its label together.
		findViewById(R.id.huodong_zhanwei).setVisibility(View.GONE);
		findViewById(R.id.huodong).setVisibility(View.GONE);
		findViewById(R.id.huodong_txt).setVisibility(View.GONE);
	}
	
	/**
	 * 显示首页红包tab
	 */
	private void showHuodong() {
				
		// Only the main package name shows the promotional tab, so other builds keep it hidden
		// even when an advert arrives.
		if ("com.dp.android.elong".equals(AppInfoUtil.getPkgName(context))) {
			findViewById(R.id.huodong_zhanwei).setVisibility(View.VISIBLE);
			findViewById(R.id.huodong).setVisibility(View.VISIBLE);
			findViewById(R.id.huodong_txt).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The array must hold exactly five buttons. The button at index is checked and the others
	 * cleared; an index outside 0-4 clears all five.
	 */
	private void checkRadio(int index) {
		if (mRadioButtons == null || mRadioButtons.length != 5) {
			return;
		}
		for (int i = 0; i < 5; i++) {
			if (i == index) {
				mRadioButtons[i].setChecked(true);
			}else {
				mRadioButtons[i].setChecked(false);
			}
		}
		// The tab 4 label and color are always refreshed; its background changes only once the
		// matching bitmap has loaded.
		if (mRadioButtons[4].isChecked()) {
			((TextView)(findViewById(R.id.huodong_txt)))
					.setText(huodong.title);
			((TextView)(findViewById(R.id.huodong_txt)))
					.setTextColor(huodong.color2);
			if (huodong != null && huodong.b2 != null) {
				mRadioButtons[4].setBackground(new BitmapDrawable(huodong.b2));
			}
		} else {
			((TextView)(findViewById(R.id.huodong_txt)))
					.setText(huodong.title);
			((TextView)(findViewById(R.id.huodong_txt)))
					.setTextColor(huodong.color1);
			if (huodong != null && huodong.b1 != null) {
				mRadioButtons[4].setBackground(new BitmapDrawable(huodong.b1));
			}
		}
	}
	
	private void showGuessLikeToastAnim() {
		// 宽高设为MATCH_PARENT时初始的getHeight()为零所以采用getTop()
		int height = Utils.getScreenHeight(TabHomeActivity.this) - layoutToastGuess.getTop();
		// Starts below its resting place by the screen height minus the layout top, e.g. a 1920 px
		// screen and a top of 1700 px give 220 px, and slides up in 200 ms.
		TranslateAnimation anim = new TranslateAnimation(0, 0, height, 0);
		anim.setDuration(200);
		anim.setInterpolator(new AccelerateInterpolator());
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Three seconds after the slide ends, MESSAGE_GUESS_LIKE_TOAST hides the toast and
				// broadcasts that it is over.
				Message msg = s_handler.obtainMessage();
				msg.what = MESSAGE_GUESS_LIKE_TOAST;
				s_handler.sendMessageDelayed(msg, 3000);
			}
		});
		layoutToastGuess.startAnimation(anim);
		layoutToastGuess.setVisibility(View.VISIBLE);
		layoutToastGuess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A click asks the home feed to scroll to the recommendations and hides the toast
				// at once.
				MVTTools.recordClickEvent("homepage","guessuliketoast");
				Intent intent = new Intent(
						"com.velralio.android.home.GUESS_LIKE_AUTO_SCROLL");
				LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.
						getInstance(TabHomeActivity.this);
				localBroadcastManager.sendBroadcast(intent);
				layoutToastGuess.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onValueSelected(int id, Object... values) {
	}
	
	/**
	 * Writes a string into the activity's own preferences with apply, which saves in the
	 * background.
	 */
	private void saveData2SharedPreferences(String key, String value) {
		SharedPreferences preferences = getPrefrences();
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString(key, value);
		edit.apply();
	}
	
	/**
	 * Guarantees a comma in the result: nothing stored gives " , ", and a stored "abc" becomes
	 * "abc, ", so callers can split on ',' and take the first part.
	 */
	private String getDataFromSharedPreferences(String key) {
		String valueContent = getPrefrences().getString(key, " , ");
		if (!valueContent.contains(",")) {
			valueContent = valueContent + ", ";
		}
		return valueContent;
	}	
	
	/**
	 * Each resume re-reads the current intent for the QR code toast, the user-center jump and the
	 * find-hotel jump.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		showQrcodeInfo(this.getIntent());
		gotoUserPersonalCenter();
		gotoFindhotel();
		getPhoneMenory();
		
	}
	
	/**
	 * Logs the memory class and the runtime's max, total and free heap in megabytes; e.g. a max of
	 * 268435456 bytes logs 256.0.
	 */
	public void getPhoneMenory(){
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);  
		int memory = mActivityManager.getMemoryClass();
		System.out.println("memory: " + memory);
		float maxMemory = (float) (Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024));
		float totalMemory = (float) (Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024));
		float freeMemory = (float) (Runtime.getRuntime().freeMemory() * 1.0 / (1024 * 1024));
		Log.d("tag", "maxMEnory" + maxMemory);
		Log.d("tag", "totalMemory" + totalMemory);
		Log.d("tag", "freeMemory" + freeMemory);
	}

	/**
	 * The extras are read but not cleared, so each resume with the same intent selects the
	 * discovery tab again.
	 */
	private void gotoFindhotel() {
		Intent intent = getIntent();
		isGotoFindhotel = intent.getBooleanExtra("isGotoFindhotel", false);
		findHotelTab = intent.getIntExtra("tab", 0);
		setGotoFindhotel(isGotoFindhotel);
		setFindHotelTab(findHotelTab);
		if(isGotoFindhotel){
			checkRadio(TABHOME_FIND_HOTEL);
		}
		
	}


	public boolean isGotoFindhotel() {
		return isGotoFindhotel;
	}

	public void setGotoFindhotel(boolean isGotoFindhotel) {
		this.isGotoFindhotel = isGotoFindhotel;
	}

	public int getFindHotelTab() {
		return findHotelTab;
	}

	public void setFindHotelTab(int findHotelTab) {
		this.findHotelTab = findHotelTab;
	}

	/**
	 * Runs once per intent: the push extras are blanked and isGotoUserCenter is set to false after
	 * use, so later resumes skip it.
	 */
	public void gotoUserPersonalCenter() {
		Intent intent = getIntent();
		boolean hasPush = intent.getBooleanExtra("isGotoUserCenter", false);

		if (hasPush) {
			String vipNameFromGetui = intent.getStringExtra("vipNameFromGetui");
			String isUpgradeFromGetui = intent
					.getStringExtra("isUpgradeFromGetui");

			intent.putExtra("vipNameFromGetui", "");
			intent.putExtra("isUpgradeFromGetui", "");

			if (vipNameFromGetui == null) {
				vipNameFromGetui = "";
			}
			if (isUpgradeFromGetui == null) {
				isUpgradeFromGetui = "";
			}
			// Still true here, because it is only cleared at the end of this block.
			if (intent.getBooleanExtra("isGotoUserCenter", false)) {
				checkRadio(TABHOME_MYELONG);

				Intent boardcastIntent = new Intent();
				boardcastIntent.putExtra("type", 2);
				boardcastIntent.putExtra("isUpgradeFromGetui",
						isUpgradeFromGetui);
				boardcastIntent.putExtra("vipNameFromGetui", vipNameFromGetui);
				// Sent as a global broadcast, not through LocalBroadcastManager, with type 2 and
				// the level data.
				boardcastIntent.setAction(AppConstants.FLAG_LEVEL_REMINDER);
				sendBroadcast(boardcastIntent);
			}
			intent.putExtra("isGotoUserCenter", false);
		}
	}

	/**
	 * args[0] holds the task id and args[1] the reply object; only the thread-based requests and
	 * JSONTASK_LOGIN are handled here.
	 */
	@Override
	public void onNetworkComplate(Object... args) {
		int taskID = Integer.parseInt(args[0].toString());
		JSONObject result = (JSONObject) args[1];
		switch (taskID) {
		case JSONTASK_LOGIN:
			if (result != null) {
				try {
					if (!result.getBooleanValue("IsError")) {
						User m_user = User.getInstance();
						m_user.updateUserInfo(result);
						getUserLevel();
					}
				} catch (Exception e) {
					LogWriter.sendCrashLogToServer(e, 0);
				}
			}
			break;
		case JSONTASK_GETUSERLEVEL:
			if (!Utils.isEmptyString(result)) {
				int userLevel = result.getIntValue("UserLever");
				User.getInstance().setUserLever(userLevel);
			}
			break;
		case JSONTASK_GETUSER_COUPONVALUE:
			if (!Utils.isEmptyString(result)) {
				int coupon = result.getIntValue("UsableValue");
				User.getInstance().setUserCouponValue(coupon);
			}
			break;
		case JSONTASK_GET_EXISTPAYMENTPASSWORD:
			if (result != null) {
				boolean isError = result.getBooleanValue("IsError");
				if (!isError) {
					boolean hasSetPwd = result.getBooleanValue("ExistPaymentPassword");
					User.getInstance().setHasSetPwdForCashAccount(hasSetPwd);
					double giftCardAmount = result.getDoubleValue("GiftCardAmount");
					User.getInstance().setGiftCardAmount(giftCardAmount);
				}
			}
			break;
		}
	}

	/**
	 * super runs first. Every id check below is an independent if, and each reply is cast to a
	 * fastjson JSONObject.
	 */
	@Override
	protected void processTask(BaseAsyncTask task, Object result) {
		super.processTask(task, result);
		// Compares the server's discovery data with the stored values, stores the new counts, and
		// sets NEED_REFRESH_DISCOVERY_LIST.
		if (task.getId() == JSONTASK_GET_DISCOVER_UPDATETIME) {
			JSONObject obj = (JSONObject) result;
			if (obj != null) {
				try {
					boolean isError = obj.getBooleanValue("IsError");
					if (isError) {
						return;
					}
					String serverUpdateTimeText = String.format("%s", obj.getString("updateTime"));
					String serverDayCount = obj.getString("daycount");
					String serverTotalCount = obj.getString("count");
					String localUpdateTimeText = getDataFromSharedPreferences("getUpdateTime");
					String localDayCount = getPrefrences().getString(DAY_COUNT, "0");
					String localTotalCount = getPrefrences().getString(TOTAL_COUNT, "0");
					// With a server count of "120" and a stored one of "100", UPDATE_COUNT becomes
					// 20; an empty stored total uses the stored day count instead.
					try {
						int num;
						if (TextUtils.isEmpty(localTotalCount)) {
							num = Integer.parseInt(localDayCount);
						} else {
							num = Integer.parseInt(serverTotalCount) - Integer.parseInt(localTotalCount);
						}
						SharedPreferences.Editor edit = getPrefrences().edit();
						edit.putInt(UPDATE_COUNT, num);
						edit.apply();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!TextUtils.isEmpty(serverDayCount)) {
						saveData2SharedPreferences(DAY_COUNT, serverDayCount);
					}
					if (!TextUtils.isEmpty(serverTotalCount)) {
						saveData2SharedPreferences(TOTAL_COUNT, serverTotalCount);
					}
					// A stored "T,0" with the same server time T means nothing new since the tab
					// was seen; any other case sets the refresh flag and stores "T,1".
					if (StringUtils.isNotEmpty(serverUpdateTimeText)) {
						String[] updateTimeFlags = localUpdateTimeText.split(",");
						localUpdateTimeText = updateTimeFlags[0];
						if (localUpdateTimeText.equals(serverUpdateTimeText) && "0".equals(updateTimeFlags[1])) {
							NEED_REFRESH_DISCOVERY_LIST = false;
							unfinishedOrderNumberView.setVisibility(View.GONE);
						} else {
							NEED_REFRESH_DISCOVERY_LIST = true;
							unfinishedOrderNumberView.setVisibility(View.GONE);
							saveData2SharedPreferences("getUpdateTime", serverUpdateTimeText + ",1");
						}
					}
				} catch (Exception e) {
					LogWriter.logException(TAG, "get mtools/getUpdateTime error", e);
				}
			}
		}
		// Stores the counters in the static fields before refreshMyElongRedMarkView reads them,
		// then passes the order lists to the home fragment.
		if (task.getId() == JSONTASK_GETABOUTHOTELORDERNUM) {
			JSONObject obj = (JSONObject) result;
			if (obj != null) {
				try {
					hotelPendingPaymentOrderNum = obj.getIntValue("hotelPendingPaymentOrderNum");
					hotelBackOrderNum = obj.getIntValue("hotelBackOrderNum");
					hotelCommentOrderNum = obj.getIntValue("hotelCommentOrderNum");
					baseNum = obj.getIntValue("baseNum");
					messageBoxNoScanNum = obj.getIntValue("messageBoxNoScanNum");
					String unTripOriders = obj.getString("untripOrders");
					String commentOriders = obj.getString("commentOrders");
					refreshMyElongRedMarkView();
					if (homeFragment != null && homeFragment instanceof TabDataChangeListener) {
						((TabDataChangeListener) homeFragment).onDataChange(unTripOriders, commentOriders);
					}
				} catch (JSONException e) {
					LogWriter.logException(TAG, "get totalcount error", e);
				}
			}
		}
		if (task.getId() == JSONTASK_GETSTARTICKET) {
			LoginStarTicketUtils.processStarTickets((JSONObject) result);
		}
		if (task.getId() == JSONTASK_USER_INFO) {
			processUserInfoResp((JSONObject) result);
		}
		if (task.getId() == JSONTASK_RECENT_ORDERS_STATUS) {
			processRecentOrdersStatus((JSONObject) result);
		}
		if (task.getId() == JSONTASK_MEMBER_ID) {
			processMemberId((JSONObject) result);
		}
		if (task.getId() == JSONTASK_USER_RANK_INFO) {
			processUserRankInfoResp((JSONObject) result);
		}
		// Only an explicit IsError of false marks the push bind as done, so onStart stops
		// re-sending it.
		if (task.getId() == JSONTASK_BIND_PUSH) {
			try {
				JSONObject obj = (JSONObject) result;
				if (obj != null) {
					Boolean succeed = obj.getBoolean("IsError");
					if (succeed != null && !succeed) {
						AppConstants.isBindUserPush = true;
					}
				}
			} catch (Exception e) {
				LogWriter.sendCrashLogToServer(e, 0);
			}
		}
		// Reply to getLongLink: the long URL opens in WebViewActivity with the header shown.
		if (task.getId() == 104 && result != null) {
			try {
				JSONObject obj = (JSONObject) result;
				if (obj != null) {
					String url = obj.getString("url");
					Intent intent = new Intent(this, WebViewActivity.class);
					intent.putExtra("url", url);
					intent.putExtra(AppConstants.SHOW_HEAD, true);
					startActivity(intent);
				}
			} catch (Exception e) {
				LogWriter.sendCrashLogToServer(e, 0);
			}
		}
		// The "message" object's JSON text is wrapped as a GTTransmitMessage payload, using the
		// platform default charset, and handed to the offline message handler.
		if (task.getId() == ASYNCTASKID_PULL_MESSAGE) {
			if (IConfig.getDebugOn()) {
				Log.v("messagecenter", AppConstants.SERVER_URL + "messagecenter/offline/"
						+ "message" + "==result==" + result);
			}
			try {
				JSONObject obj = (JSONObject) result;
				if (obj != null) {
					JSONObject message = obj.getJSONObject("message");
					if (message != null) {
						GTTransmitMessage gtTransmitMessage = new GTTransmitMessage();
						gtTransmitMessage.setPayload(message.toJSONString().getBytes());
						GeTuiPushReceiver.processOfflineMessageData(getApplicationContext(), gtTransmitMessage);
					}
				}
			} catch (Exception e) {
				LogWriter.sendCrashLogToServer(e, 0);
			}
		}
	}

	/**
	 * These helpers ignore null replies and replies whose IsError is true, and copy the good
	 * values into User.
	 */
	private void processUserRankInfoResp(JSONObject result) {
		if (result != null && !result.getBooleanValue("IsError")) {
			User.getInstance().setUserRankInfo(result);
		}
	}

	private void processUserInfoResp(JSONObject result) {
		if (result != null && !result.getBooleanValue("IsError")) {
			User.getInstance().updateUserInfo(result);
		}
	}

	private void processRecentOrdersStatus(JSONObject result) {
		if (result != null && !result.getBooleanValue("IsError")) {
			User.getInstance().setCustomerAttribute(result.getString("customerAttribute"));
		}
	}

	private void processMemberId(JSONObject result) {
		if (result != null && !result.getBooleanValue("IsError")) {
			User.getInstance().setMemberId(result.getString("memberId"));
		}
	}
	
	/**
	 * Compares the current counts with the baseline stored when the My tab was last opened; the
	 * order counts use keys prefixed with the card number.
	 */
	public void refreshMyElongRedMarkView() {
		if (tv_home_message_num == null) {
			tv_home_message_num = (TextView) findViewById(R.id.tv_myelong_red_message_num);
		}
		SharedPreferences sp = (BaseApplication.getContext().getSharedPreferences(
				"myelongredmarkcount",
				Context.MODE_PRIVATE));
		int oldHotelPendingPaymentOrderNum = sp.getInt(User.getInstance().getCardNo() + "hotelPendingPaymentOrderNum", 0);
		int oldHotelCommentOrderNum = sp.getInt(User.getInstance().getCardNo() + "hotelCommentOrderNum", 0);
		int old_messageBoxNoScanNum = sp.getInt("messageBoxNoScanNum", 0);
		// Any increase shows an empty red dot, e.g. a stored pending count of 2 and a new count of
		// 3; equal or lower counts hide it.
		if (hotelPendingPaymentOrderNum > oldHotelPendingPaymentOrderNum
				|| hotelCommentOrderNum > oldHotelCommentOrderNum
				|| messageBoxNoScanNum > old_messageBoxNoScanNum) {
			if (currentItem != TABHOME_MYELONG) {
				tv_home_message_num.setText("");
				tv_home_message_num.setVisibility(View.VISIBLE);
			} else {
				tv_home_message_num.setVisibility(View.GONE);
			}
		} else {
			tv_home_message_num.setVisibility(View.GONE);
		}
		// While the My tab is showing, the baseline is updated at once, so no dot appears
		// afterwards for these counts.
		if (currentItem == TABHOME_MYELONG) {
			updateAllMyElongRedPoints();
		}
	}
	
	/**
	 * Saves the current counts as the new baseline; message counts are stored without a card
	 * prefix, so they are shared by all accounts on the device.
	 */
	private void updateAllMyElongRedPoints() {
		SharedPreferences sp = (BaseApplication.getContext().getSharedPreferences(
				"myelongredmarkcount",
				Context.MODE_PRIVATE));
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(User.getInstance().getCardNo() + "hotelPendingPaymentOrderNum", hotelPendingPaymentOrderNum);
		edit.putInt(User.getInstance().getCardNo() + "hotelCommentOrderNum", hotelCommentOrderNum);
		edit.putInt("messageBoxNoScanNum", messageBoxNoScanNum);
		edit.apply();
	}
	
	public void refreshOrderUnfinishedCountView() {
		if (unfinishedOrderNumber > 0) {
			unfinishedOrderNumberView.setVisibility(View.GONE);
		} else {
			unfinishedOrderNumberView.setVisibility(View.GONE);
		}
	}

	/**
	 * Counts the new messages in the cached message list. Logged-in users count messages that pass
	 * the card check or are public; logged-out users count only public ones. A missing cache gives
	 * 0.
	 */
	public int checkMassage() {
		ArrayList<MessageBoxItem> localMessages = (ArrayList<MessageBoxItem>) Utils
				.restoreObject(AppConstants.CACHEDIR + "GTIntentService"); 
		boolean isLogin = User.getInstance().isLogin();
		int sum = 0;
		if (localMessages != null) {
			if (isLogin) {
				for (int i = 0; i < localMessages.size(); i++) {
					MessageBoxItem messageBoxItem = localMessages.get(i);
					if (messageBoxItem.isNewMessage()) {
						if (messageBoxItem.getElongCardNo() == User
								.getInstance().getCardNo()
								|| messageBoxItem.isPublicMessage()) {
							sum++;
						}
					}
				}
			} else {
				for (int i = 0; i < localMessages.size(); i++) {
					MessageBoxItem messageBoxItem = localMessages.get(i);
					if (messageBoxItem.isNewMessage()) {
						if (messageBoxItem.isPublicMessage()) {
							sum++;
						}
					}
				}
			}
		}
		return sum;
	}
}
