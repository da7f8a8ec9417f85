/*
 * Runs a full-screen WebView page inside the app and links it to native login, navigation, upload,
 * share and payment flows. onCreate checks the intent, adds parameters to the URL, sets up the
 * WebView and its client, chrome client and JavaScript objects, then loads the page. As pages
 * start and finish, fromWhat() sorts the page into one of three FromWhat sites by the host of
 * lastUrl, and the matching session or ticket cookies are written and the matching header buttons
 * are shown. Requests from the page are stored as callbacks or bridge objects and answered later
 * in onActivityResult, processTask or the permission callbacks. A Timer moves a fake progress bar
 * up to 80 until the activity's onPageFinished sets it to 100 and hides it.
 */
package com.velralio.activity.others;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.JSONAsyncTask;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.dp.android.elong.utils.LoginStarTicketUtils;
import com.dp.android.elong.wxapi.WXUtil;
import com.dp.android.hybridge.WebViewJSBridge;
import com.dp.android.ui.CustomDialogBuilder;
import com.dp.android.web.ElongAppJSInterfaceImpl;
import com.dp.android.web.RegisterElongAppJSInterface;
import com.dp.android.web.WebViewClientImpl;
import com.dp.android.web.WebViewHelper;
import com.dp.android.web.WebViewJsInteraction;
import com.dp.android.web.WebViewJumpNative;
import com.dp.android.web.WebViewObserver;
import com.dp.android.webank.WBH5FaceVerifySDK;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.base.H5LoginCBData;
import com.dp.android.webapp.entity.base.PayCreditcardParamsObject;
import com.dp.android.webapp.entity.base.cbdata.JsonHelper;
import com.dp.android.webapp.entity.navbar.NavBarParamsObject;
import com.dp.android.webapp.entity.user.MemberResponse;
import com.dp.android.webapp.entity.user.cbdata.MemberInfoObject;
import com.dp.android.webapp.entity.user.params.H5LoginParamsObject;
import com.dp.android.webapp.utils.IWebviewDelegate;
import com.dp.android.webapp.utils.WebappHandler;
import com.dp.android.webapp.utils.WebappJsInterfaceHandler;
import com.dp.android.webapp.utils.WebappNavBarTools;
import com.dp.android.webapp.utils.cbhandler.WebappCallBackHandler;
import com.dp.android.webapp.utils.handler.IActivityCallBack;
import com.dp.android.webapp.utils.handler.IHandlerProxy;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.android.tracelessdot.SaviorUtils;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.common.route.ExtRouteCenter;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.comp_service.router.Router;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.comp_service.service.ITransferService;
import com.velralio.countly.EventReportTools;
import com.velralio.entity.ApptojsLoginResult;
import com.velralio.entity.ApptojsShareResult;
import com.velralio.entity.LocalGrouponEntity;
import com.velralio.entity.LoginData;
import com.velralio.entity.ShareData;
import com.velralio.entity.ShareToJsParam;
import com.velralio.entity.hotel.HotelDetailsResponse;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.entity.hotel.HotelOrderSubmitParam;
import com.velralio.entity.hotel.HotelSearchParam;
import com.velralio.entity.hotel.Room;
import com.velralio.entity.hotel.RoomGroup;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.lib.common.entity.teflight.GoToOrderDetail;
import com.velralio.lib.ui.view.services.DialogServices;
import com.velralio.myelong.usermanager.User;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;
import com.velralio.sharelibrary.ui.ElongShareLinkAddMsgUI;
import com.velralio.sharelibrary.util.ElongShareDic;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.Bimp;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.MVTTools;
import com.velralio.utils.NetUtils;
import com.velralio.utils.ShareUtils;
import com.velralio.utils.StringUtils;
import com.velralio.utils.UploadUtil;
import com.velralio.utils.WebViewSyncLoginUtils;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements four host interfaces, so the same instance can be handed to the WebView client as
 * observer and jump target, to ElongPermissions as the permission callback, and to the webapp
 * bridge helpers as the IWebapp host.
 */
public class WebViewActivity extends BaseActivity implements WebViewObserver,
		WebViewJumpNative, ElongPermissions.PermissionCallbacks, IWebapp {

	/**
	 * Request codes for login and logout screens; each one selects its own branch in
	 * onActivityResult, where the app's login state is checked again and the pending H5 callback
	 * or URL is completed.
	 */
	public static final int ACTIVITY_LOGIN_FOR_GOTOURL = 11;// 登陆成功以后跳转下一页
	public static final int ACTIVITY_LOGIN_FOR_GOTOURL_JS = 12;
	private static final int ACTIVITY_LOGIN_FOR_ORDER = 0;
	private static final int ACTIVITY_LOGIN_FOR_GROUPN_ORDER = 1;
	private static final int ACTIVITY_LOGIN_FOR_LOGIN_UNION = 2;

	// 一种登出
	private static final int ACTIVITY_LOGOUT_FOR_LOGIN_UNION = 4;

	/**
	 * Loading dialog built in onCreate; page finish, pause, errors, back() and its own close
	 * button dismiss it, and the last three also set it to null so later null checks skip it.
	 */
	private CustomDialogBuilder m_loadingDialog;

	/**
	 * Task ids given to JSONAsyncTask and LoginStarTicketUtils; processTask switches on them when
	 * the task type is 0, so each id must stay unique among those tasks.
	 */
	private static final int JSONTASK_HOTELDETAILS = 1;
	private static final int JSONTASK_GROUPONDETAILS = 2;
	private static final int JSONTASK_USERINFO = 3;
	private static final int JSONTASK_USER_RANK_INFO = 4;
	public static final String MEMBERID_CODE = "memberid_code";
	public static final int LOGIN_CODE = 60002;
	public static final int OPEN_NEWURL = 60003;
	private static final int JSONTASK_GET_STAR_TICKET = 5;

	private static final int JSONTASK_GET_TONGCHENG_TICKET = 6;

	private static final int JSONTASK_GET_TC_TICKET_ = 7;
	private static final int JSONTASK_GET_TC_TICKET_BRIGE = 8;

	/**
	 * Request code for the system image chooser started by chooseAlbumPic; its result answers the
	 * WebView's pending file-chooser callback, unlike SELECT_PICTURE, which uploads paths from the
	 * Bimp lists.
	 */
	private static final int REQUEST_CODE_ALBUM = 270849;
	/**
	 * Request codes for camera, gallery and authorization flows; TAKE_PICTURE, SELECT_PICTURE and
	 * WEIXIN_AUTHOR each have a branch in onActivityResult. They share numbers with some JSONTASK
	 * ids, which is harmless because task ids and request codes are checked in different methods.
	 */
	public static final int SELECT_PICTURE = 7;
	public static final int TAKE_PICTURE = 6;
	public static final int WEIXIN_AUTHOR = 10;
	public static final int WEIXIN_AUTHOR_ERROR = 1000;
	public static final int WEIXIN_AUTHOR_SUCCESS = 2000;
	public static final int WEIXIN_SHARE_BACK = 5;
	public static final int WEIXIN_SHOUQUAN_BACK_req = 3;
	public static final int WEIXIN_SHOUQUAN_BACK_resp = 4;

	// jsbridge接口
	private WebViewJSBridge _mWebwiew;

	/**
	 * Set in onCreate only for instances that pass the URL check; getInstance() returns the most
	 * recent one, and clearWebViewCook uses it as the Context.
	 */
	private static WebViewActivity s_intance;

	/**
	 * Set from the "redlayer" extra; when true, clicks on two fixed promotion URLs and closing the
	 * page are recorded through MVTTools.
	 */
	private boolean isRedlayer = false;

	/**
	 * Last SessionToken read from a page cookie that differed from the app's token;
	 * synSessionToken compares against it so one token is checked once, and SwitchDailog installs
	 * it as the app session.
	 */
	private String accessToken;

	/**
	 * Read from the "isShowLoadingDialog" extra, default true; onPageStarted checks it together
	 * with the dialog on the first load.
	 */
	private boolean isShowLoadingDialog = false;

	/**
	 * Built by handleGrouponDetails from a product-detail response, with dates, notes, price and
	 * store address.
	 */
	private LocalGrouponEntity localGrouponEntity;

	// IWXAPI 是第三方app和微信通信的openapi接口
	private static IWXAPI api;
	// 微信 appId
	private static final String appId = AppConstants.WEIXIN_APPID;

	/**
	 * The hotelorder jump fills all three: hotelDetailsParam is sent as the request, the response
	 * is stored in hotelDetailsInfo and completes hotelOrderSubmitParam, which is sent again after
	 * login on ACTIVITY_LOGIN_FOR_ORDER.
	 */
	private HotelInfoRequestParam hotelDetailsParam;
	private HotelDetailsResponse hotelDetailsInfo;
	private HotelOrderSubmitParam hotelOrderSubmitParam;
	/**
	 * From the "homeType" extra; the home button acts only when it is 1.
	 */
	private int homeType;
	private boolean isFromClockHotel;

	/**
	 * The object exposed to pages as "ElongApp" and through the bridge; most answers to H5 go
	 * through its callbackJs methods.
	 */
	private WebViewJsInteraction jsInteraction;
	/**
	 * Last http URL seen in onPageStarted or onJump; generateNewUrl rebuilds it and the default
	 * jump branch reloads it.
	 */
	private String unionLoginUrl;
	/**
	 * Set only for http URLs in onPageStarted; back() checks it for the app=backapp and app=home
	 * markers.
	 */
	private String currentUrl;
	/**
	 * Pending file-chooser callbacks for old and new WebView APIs; the REQUEST_CODE_ALBUM result
	 * answers and clears them.
	 */
	private ValueCallback<Uri> uploadMessage;
	private ValueCallback<Uri[]> uploadMessageAboveL;
	private TextView mCloseButton;
	private LinearLayout mCommonTitleContainer;
	private ImageView mShareButton;
	private ImageView mHomeButton;
	private ImageView mCustomerButton;
	/**
	 * Read from "isNeedHead", default true; false hides the whole header.
	 */
	private boolean isNeedHead;
	private boolean isNeedShare;
	/**
	 * Fake progress value; the TimerTask raises it by one per tick up to 80, and the handler
	 * copies it into the progress bar.
	 */
	private int progressBar_index = 0;

	/**
	 * Splits the query after the single '?' into a map with URL-decoded values. Example:
	 * "h/p?a=1&b=x%20y" gives {a=1, b=x y}; null or empty input, no query, or more than one '?'
	 * gives an empty map.
	 */
	public HashMap<String, String> parseUrl(String url) {
		HashMap<String, String> values = new HashMap<String, String>();
		if (!TextUtils.isEmpty(url)) {
			String[] urls = url.split("[?]");
			// split("[?]") uses a character class so '?' is matched literally; a length other than
			// 2 means no query or an extra '?', and the whole query is skipped.
			if (urls != null && urls.length == 2) {
				String[] kvArr = urls[1].split("&");
				if (kvArr != null && kvArr.length > 0) {
					for (int i = 0; i < kvArr.length; i++) {
						String kvItem = kvArr[i];
						if (!TextUtils.isEmpty(kvItem)) {
							// Limit 2 keeps any further '=' in the value, so "k=a=b" maps k to
							// "a=b"; an item with no '=' has length 1 and is dropped.
							String[] kvItemArr = kvItem.split("=", 2);
							if (kvItemArr != null && kvItemArr.length > 1) {
								// UTF-8 is always supported in Java, so the catch does not run; if
								// it did, only that pair would be left out.
								try {
									values.put(kvItemArr[0], URLDecoder
											.decode(kvItemArr[1], "utf-8"));
								} catch (UnsupportedEncodingException e) {
								}
							}
						}
					}
				}
			}
		}
		return values;
	}

	/**
	 * Set by the delegate's initWebview to the same object as _mWebwiew; getWebView() returns null
	 * until onCreate reaches setWebviewDelegate.
	 */
	public WebViewJSBridge mWebView;
	/**
	 * Created lazily by getIHandlerProxy and then reused as both handler proxy and activity-result
	 * callback.
	 */
	public WebappHandler mWebappHandler;

	/**
	 * The delegate sets mWebView and registers the webapp JS handlers; onCreate calls both methods
	 * right after building it, once the WebView is set up.
	 */
	public void setWebviewDelegate() {
		webviewDelegate = new IWebviewDelegate() {
			@Override
			public void initWebview(WebViewJSBridge webView) {
				mWebView = webView;
			}

			@Override
			public void addJavascriptInterface() {
				WebappJsInterfaceHandler.initJsInterfaceHandler(WebViewActivity.this);
			}
		};
	}

	/**
	 * Set in onDestroy; onReceivedError ignores errors that arrive later, so destroyed views are
	 * not touched.
	 */
	private boolean isDestroy;
	/**
	 * URL of the page last finished or first loaded; fromWhat() classifies pages by it, the error
	 * page's refresh reloads it, and cookie writers use it as the target.
	 */
	public String lastUrl = "";

	/**
	 * 获取当前activity的实例
	 */
	@Override
	public Activity getWebappActivity() {
		return this;
	}

	/**
	 * 获取当前WebViewActivity中的WebViewJSBridge的实例
	 */
	@Override
	public WebView getWebView() {
		return mWebView;
	}

	/**
	 * 获取handler
	 * 
	 * @return
	 */
	@Override
	public Handler getWebappMsgHandler() {
		// Goes through getIHandlerProxy so the handler exists even when called before onCreate
		// creates it.
		return getIHandlerProxy().getMsgHandler();
	}

	/**
	 * 设置导航条是否显示
	 * 
	 * @param bShowNavBar
	 */
	@Override
	public void setNavBarVisible(boolean bShowNavBar) {
		// Uses the same header view as hideHead/showHead and isDisplayHead, so whichever is called
		// last decides.
		if (bShowNavBar) {
			findViewById(R.id.webview_head).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.webview_head).setVisibility(View.GONE);
		}
	}

	/**
	 * 获取当前WebViewActivity的Handler代理
	 */
	@Override
	public IHandlerProxy getIHandlerProxy() {
		// Created once per activity; the mark holds hashCode() so each instance's handler can be
		// told apart.
		if (mWebappHandler == null) {
			mWebappHandler = new WebappHandler(this);
			mWebappHandler.setMark("mark_webapp_" + hashCode());
		}
		return mWebappHandler;
	}

	/**
	 * 获取当前WebViewActivity的Handler代理，管理IActivityCallBack返回结果
	 */
	@Override
	public IActivityCallBack getIActivityCallBack() {
		// Makes sure the handler exists, then returns the same WebappHandler, which also serves as
		// IActivityCallBack; onActivityResult forwards every result to it.
		getIHandlerProxy();
		return mWebappHandler;
	}

	WebappCallBackHandler webappCallBackHandler;

	@Override
	public WebappCallBackHandler getWebappCallBackHandler() {
		// Lazy single instance; cbToH5 on it sends bridge callbacks to the page.
		if (webappCallBackHandler == null) {
			webappCallBackHandler = new WebappCallBackHandler(this);
		}
		return webappCallBackHandler;
	}

	/**
	 * 返回当前url
	 * 
	 * @return
	 */
	@Override
	public String getWebViewUrl() {
		// Returns the webViewUrl field, which is not lastUrl or the WebView's current URL.
		return webViewUrl;
	}

	/**
	 * 当H5调用SetNavBar，触发当前setHeader()
	 * 
	 * @param mTitle
	 */
	@Override
	public void setNavbarFromH5(String mTitle) {
		// Follows setHeader's rules: empty titles are ignored and one long title is shortened.
		setHeader(mTitle);

	}

	@Override
	public WebappNavBarTools getWebappNavBarTools() {
		// No nav bar tools come from this host, so callers get null.
		return null;
	}

	/**
	 * Color 0 is fully transparent ARGB, and alpha 0 also clears any background drawable; both
	 * containers are cleared too so the window behind shows, and the header is hidden.
	 */
	private void setTranslucentBackground() {
		if (_mWebwiew == null)
			_mWebwiew = (WebViewJSBridge) findViewById(R.id.webview_view);
		_mWebwiew.setBackgroundColor(0);
		if (_mWebwiew.getBackground() != null)
			_mWebwiew.getBackground().setAlpha(0);
		findViewById(R.id.ll_container).setBackgroundColor(0);
		findViewById(R.id.fl_webview_container).setBackgroundColor(0);
		hideHead();
	}

	/**
	 * getExtras() returns null when the intent has no extras; the NullPointerException is caught
	 * and the result stays false.
	 */
	private boolean isNeedTransparent() {
		boolean needTransparent = false;
		try {
			needTransparent = getIntent().getExtras().getBoolean(
					"NeedTransparent");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return needTransparent;
	}

	/**
	 * The requested resid is ignored: the theme is chosen only by the "NeedTransparent" extra.
	 */
	@Override
	public void setTheme(int resid) {
		boolean isNeedTransparent = isNeedTransparent();
		if (isNeedTransparent) {
			super.setTheme(R.style.transparent);
		} else {
			super.setTheme(android.R.style.Theme_Light_NoTitleBar);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reads title, url and the "UA" marker; url is then rewritten several times before it is
		// loaded.
		Intent intent = getIntent();

		String title = intent.getStringExtra("title");
		String url = intent.getStringExtra("url");
		String uaFightMinSu = intent.getStringExtra("UA");

		// Only an extra equal to 1 sets goBackHome; the default -1 leaves it false. The handler
		// proxy and callback handler are created before any page can call the bridge.
		goBackHome = intent.getIntExtra(KEY_GOBACKHOME, -1) == 1;
		getIHandlerProxy();
		getWebappCallBackHandler();

		url = Utils.changeRef(url);

		// 设置IF,OF位置头部
		HashMap<String, String> advConfigs = parseUrl(url);
		// The if/of values come from the incoming URL before any parameters are added and are
		// given to MVTTools for tracking.
		if (!TextUtils.isEmpty(advConfigs.get("if"))) {
			MVTTools.setIF(advConfigs.get("if"));
		}
		if (!TextUtils.isEmpty(advConfigs.get("of"))) {
			MVTTools.setOF(advConfigs.get("of"));
		}

		// 专门为了统计广告的点击
		isRedlayer = intent.getBooleanExtra("redlayer", false);

		// 判断是否是vr交互
		if (url != null && url.contains("screenType=cross")) {
			// Sends the whole intent to VRWebViewActivity and finishes before any layout or
			// WebView setup; the return keeps the rest of onCreate from running.
			Intent i = new Intent(getIntent());
			i.setComponent(new ComponentName(this, VRWebViewActivity.class));
			startActivity(i);
			finish();
			return;
		}

		boolean isFromHuodong = intent.getBooleanExtra("isFromHuodong", false);
		// A page opens only with a non-empty url or the isFromHuodong flag; otherwise the final
		// else finishes the activity.
		if (!StringUtils.isEmpty(url) || isFromHuodong) {
			// 便于他处使用
			homeType = intent.getIntExtra("homeType", 0);

			// 是否显示头部
			isDisplayHead(intent);

			isFromClockHotel(intent);

			isDisplayHongbaocomeCloseButton(intent);
			// 设置标题头部
			setHeader(title);

			// "isNeedReturn" false hides the header's cancel view; the default true keeps it.
			boolean isNeedReturn = intent.getBooleanExtra("isNeedReturn", true);
			if (!isNeedReturn) {
				View view = findViewById(R.id.common_head_cancel);
				if (null != view)
					view.setVisibility(View.GONE);
			}

			// The WebView is looked up once; later code assumes it is non-null.
			if (_mWebwiew == null)
				_mWebwiew = (WebViewJSBridge) findViewById(R.id.webview_view);
			if (isNeedTransparent())
				setTranslucentBackground();

			// 初始化关闭按钮
			initCloseButton();
			// 初始化分享按钮
			initShareButton();
			// 初始化首页按钮
			initHomeButton();
			// 初始化客服按钮
			initCustomerButton();

			// 判断是否是wap版本
			if (NetUtils.isWap()) {
				// In WAP mode, empty HTTP auth credentials are stored for the WAP proxy host.
				_mWebwiew.setHttpAuthUsernamePassword(NetUtils.getWapProxyIP(),
						"", "", "");
			}

			// Published only after the header is set up, so getInstance() callers find a working
			// screen.
			s_intance = this;

			isShowLoadingDialog = intent.getBooleanExtra(
					"isShowLoadingDialog", true);

			// Order of additions: sessiontoken if "needsession", then chid, then the order triple.
			// The triple is added only when orderId, sessionToken and unionId are all non-empty,
			// with "?" or "&" chosen by whether url already has a query, plus t set to the current
			// millis.
			if (intent.getBooleanExtra("needsession", false)) {
				String sessionToken = User.getInstance().getSessionToken();
				url = StringUtils.appendParams2URL(url, "sessiontoken",
						sessionToken);
			}
			url = StringUtils.appendParams2URL(url, "chid",
					Utils.getChannelID());
			String orderId = intent.getStringExtra("orderId");
			String sessionToken = intent.getStringExtra("sessionToken");
			String unionId = intent.getStringExtra("unionId");
			long time = System.currentTimeMillis();
			if (!(Utils.isEmptyString(orderId) || Utils
					.isEmptyString(sessionToken) || Utils.isEmptyString(unionId))) {
				if (!url.contains("?")) {
					url = url + "?orderid=" + orderId + "&sessiontoken="
							+ sessionToken + "&unionid=" + unionId + "&t="
							+ time;
				} else {
					url = url + "&orderid=" + orderId + "&sessiontoken="
							+ sessionToken + "&unionid=" + unionId + "&t="
							+ time;
				}
			}

			// 高版本保存第三方 Cookies的问题 启用第三方cookies
			if (Build.VERSION.SDK_INT >= 21) {
				CookieManager.getInstance().setAcceptThirdPartyCookies(
						_mWebwiew, true);
			}

			// JavaScript, DOM storage, database and wide viewport are needed by the hybrid pages;
			// zoom and overview mode make wide pages fit on load.
			WebSettings settings = _mWebwiew.getSettings();
			settings.setSupportZoom(true);
			settings.setJavaScriptEnabled(true);
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
			settings.setDatabaseEnabled(true);

			String userAgent = Utils.getUserAgent(this, settings);
			// The "TC" extra or the TCBridgeJS=1 flag in the URL adds "/TcTravel/" and the app
			// version to the user agent, e.g. "<base UA>/TcTravel/<versionName>".
			if ("TC".equals(uaFightMinSu)
					|| (url != null && url.contains(FLAG_TCJS))) {// 通程页面在UA后追加TcTravel标识
				String versionName = AppInfoUtil.getVerName(this);
				settings.setUserAgentString(userAgent + "/TcTravel/"
						+ versionName);
			} else {
				settings.setUserAgentString(userAgent);
			}

			// Geolocation data is kept in the app-private "database" directory.
			String dir = getApplicationContext()
					.getDir("database", Context.MODE_PRIVATE).getPath();
			settings.setGeolocationEnabled(true);
			settings.setGeolocationDatabasePath(dir);
			settings.setDomStorageEnabled(true);

			webViewClientImpl = new WebViewClientImpl(
					this, this, _mWebwiew) {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Internal route links go to ExtRouteCenter and never load in the WebView.
					if (url.startsWith("app://jump.app/")) {
						ExtRouteCenter.applyURL(WebViewActivity.this.context, url);
						return true;
					} else if (url.startsWith("app://appPage?")
							&& jsInteraction != null) {
						String[] urls = url.split("[?]");

						JSONObject json = new JSONObject();

						if (urls != null && urls.length == 2) {
							String[] kvArr = urls[1].split("&");
							if (kvArr != null && kvArr.length > 0) {
								for (int i = 0; i < kvArr.length; i++) {
									String kvItem = kvArr[i];
									if (!TextUtils.isEmpty(kvItem)) {
										String[] kvItemArr = kvItem.split("=", 2);

										if (kvItemArr != null
												&& kvItemArr.length > 1) {
											json.put(kvItemArr[0],
													kvItemArr[1]);
										}
									}
								}
							}
						}
						jsInteraction.appPage(null, json.toJSONString());
						return true;
					} else {
						// All three site buttons are hidden first, so each navigation starts clean
						// and only the branch below shows them again.
						common_head_refresh_xc.setVisibility(View.GONE);
						common_head_order_xc.setVisibility(View.GONE);
						common_head_home_xc.setVisibility(View.GONE);
						// fromWhat() reads lastUrl, which still holds the page being left, so the
						// branch follows the current page, not the target URL.
						switch (fromWhat()) {
						case elong:
							// Writes the session cookie for the target URL before the base class
							// decides how to load it.
							addElongSessionToken(url);
							// Cross-screen URLs stop the current load and open VRWebViewActivity
							// with the new url; unlike onCreate, this activity stays open.
							if (url != null && url.contains("screenType=cross")) {
								view.stopLoading();
								Intent i = new Intent(getIntent());
								i.setComponent(new ComponentName(
										WebViewActivity.this,
										VRWebViewActivity.class));
								i.putExtra("url", url);
								startActivity(i);
								return true;
							}
							// Only the two fixed promotion URLs are recorded as red-layer link
							// clicks.
							if (isRedlayer) {
								if (url.equals("http://promotion.travelapp.example/app/2016/redComing_New/index.html")
										|| url.equals("http://promotion.travelapp.example/app/2016/redComing_Old30/index.html")) {
									MVTTools.recordClickEvent("redlayer",
											"redlayerlink");
								}
							}

							return super.shouldOverrideUrlLoading(view, url);
						case xiecheng:

							// Writes the ticket cookie for the target, then shows refresh and also
							// shows home unless the URL contains the vacations list path.
							String ticket = User.getInstance()
									.getStarTicket();
							String expiresDate = "" + User.getInstance().getStarTicketExpirationTime();
							addXiechenCookies(url, expiresDate,ticket);
							if (url.contains("m.ctrip.com/webapp/vacations/elong/vacations")) {
								common_head_refresh_xc
										.setVisibility(View.VISIBLE);
								common_head_order_xc.setVisibility(View.GONE);
								common_head_home_xc.setVisibility(View.GONE);
							} else {
								common_head_refresh_xc
										.setVisibility(View.VISIBLE);
								common_head_order_xc.setVisibility(View.GONE);
								common_head_home_xc.setVisibility(View.VISIBLE);
							}

							
							return super.shouldOverrideUrlLoading(view, url);
						// Writes the ticket cookie; both URL cases end the same way: refresh
						// shown, order and home hidden.
						case tongcheng:
							String tTicket = User.getInstance()
									.getTCTicket();
							String tExpiresDate = "" + User.getInstance().getTCTicketExpirationTime();
							addTongChengCookies(url, tExpiresDate, tTicket);
							if (url.contains("m.ly.com/buscooperators/")||url.contains("m.ly.com/shiptest/")) {
								common_head_refresh_xc
										.setVisibility(View.VISIBLE);
								common_head_order_xc.setVisibility(View.GONE);
								common_head_home_xc.setVisibility(View.GONE);
							} else {
								common_head_refresh_xc
										.setVisibility(View.VISIBLE);
								common_head_order_xc.setVisibility(View.GONE);
								common_head_home_xc.setVisibility(View.GONE);
							}

							return super.shouldOverrideUrlLoading(view, url);
						default:
							return super.shouldOverrideUrlLoading(view, url);
						}
					}

				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// Asks the page to report its title; the call goes to GetHtmlTitle.getTitle,
					// which posts setHeader to the main thread.
					view.loadUrl("javascript:"
							+ "ElongGetTitle.getTitle(document.title);");
					// lastUrl is updated before fromWhat() so this page is classified by itself.
					lastUrl = url;
					common_head_refresh_xc.setVisibility(View.GONE);
					common_head_order_xc.setVisibility(View.GONE);
					common_head_home_xc.setVisibility(View.GONE);
					// SessionToken同步
					
					switch (fromWhat()) {
					case elong:
						addElongSessionToken(url);
						// Reads the SessionToken cookie that the page may have changed and checks
						// it against the app's session in synSessionToken.
						String token = getSessionToken(url);
						synSessionToken(token);
						// The typeof guard means pages without window.setSaviorData ignore the
						// call and throw no script error.
						view.loadUrl(String.format("javascript:if(window.setSaviorData !== undefined && typeof window.setSaviorData === 'function'){window.setSaviorData('%s')}",
								SaviorUtils.getWebViewParams()));
						break;
					case xiecheng:
						String ticket = User.getInstance()
								.getStarTicket();
						String expiresDate = "" + User.getInstance().getStarTicketExpirationTime();
						addXiechenCookies(url, expiresDate,ticket);
						if (url.contains("m.ctrip.com/webapp/vacations/elong/vacations")) {
							common_head_refresh_xc
									.setVisibility(View.VISIBLE);
							common_head_order_xc.setVisibility(View.GONE);
							common_head_home_xc.setVisibility(View.GONE);
						} else {
							common_head_refresh_xc
									.setVisibility(View.VISIBLE);
							common_head_order_xc.setVisibility(View.GONE);
							common_head_home_xc.setVisibility(View.VISIBLE);
						}
						break;
					case tongcheng:
						String tTicket = User.getInstance()
								.getTCTicket();
						String tExpiresDate = "" + User.getInstance().getTCTicketExpirationTime();
						addTongChengCookies(url, tExpiresDate, tTicket);
						if (url.contains("m.ly.com/buscooperators/")||url.contains("m.ly.com/shiptest/")) {
							common_head_refresh_xc
									.setVisibility(View.VISIBLE);
							common_head_order_xc.setVisibility(View.GONE);
							common_head_home_xc.setVisibility(View.GONE);
						} else {
							if (url.contains("m.ly.com/scenery/")) {
								common_head_refresh_xc
								.setVisibility(View.GONE);
								common_head_order_xc.setVisibility(View.GONE);
								common_head_home_xc.setVisibility(View.GONE);
								
							}else{
								
								common_head_refresh_xc
								.setVisibility(View.VISIBLE);
						
								common_head_order_xc.setVisibility(View.GONE);
								common_head_home_xc.setVisibility(View.GONE);
							}
						}
						break;
					default:
						break;
					}

					super.onPageFinished(view, url);
				}
			};

			// Routes jump URLs found by the client to onJump on this activity.
			webViewClientImpl.setJumpNative(this);

			// Created after the client because it needs it; the same object is exposed as
			// "ElongApp" and through the bridge.
			jsInteraction = new WebViewJsInteraction(_mWebwiew, this,
					webViewClientImpl);

			// 把JavaScript对象ElongApp暴露给js用
			_mWebwiew.addJavascriptInterface(jsInteraction, "ElongApp");
			// 同样的接口也经由JsBridge提供
			registerJsInterface();
			// 获取title
			_mWebwiew.addJavascriptInterface(new GetHtmlTitle(new Handler()),
					"ElongGetTitle");
			// 启用webview远程调试功能
			if (IConfig.getDebugOn() && Build.VERSION.SDK_INT >= 19) {
				// Remote WebView debugging only in debug builds and on API 19 or later.
				android.webkit.WebView.setWebContentsDebuggingEnabled(true);
			}

			// The error view is toggled by onReceivedTitle; its refresh control reloads lastUrl,
			// not the failed request.
			errorPage = (LinearLayout) findViewById(R.id.loading_error);
			refreshNet = (TextView) findViewById(R.id.refreshnet);
			refreshNet.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.v("lsy404", "reload lastUrl");
					_mWebwiew.loadUrl(lastUrl);
				}
			});
			// Chrome client that handles file choosers, detects error-page titles and asks before
			// sharing location.
			_mWebwiew.setWebChromeClient(new WebChromeClient() {

				    private String[] pageNotFounndStr = {"404", "网页无法打开"};

				// Android 5.0及以上选择文件（上传照片）的回调
				@SuppressLint("NewApi")
				@Override
				public boolean onShowFileChooser(WebView webView,
						ValueCallback<Uri[]> filePathCallback,
						FileChooserParams fileChooserParams) {
					// The face SDK decides first whether this chooser is its camera request;
					// otherwise the request is treated as a picture pick.
					if(WBH5FaceVerifySDK.getInstance().isH5FaceForApi21(webView, filePathCallback, WebViewActivity.this, fileChooserParams)){
						// From Android M, camera access is a runtime permission; a grant with
						// RP_CAMERA_H5_FACE resumes recording in onPermissionsGranted.
						if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
							if (hasCameraPermission()) {
								WBH5FaceVerifySDK.getInstance().recordVideo(WebViewActivity.this);
							} else {
								reqH5FaceCameraPermission();
							}
						}else{
							WBH5FaceVerifySDK.getInstance().recordVideo(
									WebViewActivity.this);
						}
					}else{
						// Keeps the callback until the REQUEST_CODE_ALBUM result; with no storage
						// permission, RP_STORAGE is requested and a grant opens the chooser.
						uploadMessageAboveL = filePathCallback;
						if (hasStoragePermission()) {
							chooseAlbumPic();
						} else {
							reqStoragePermission();
						}

					}
					// Returning true tells the WebView that the app will invoke filePathCallback
					// itself.
					return true;
				}

				// Android 5.0以下选择文件的回调
				@Override
				public void openFileChooser(ValueCallback<Uri> valueCallback,
						String acceptType, String capture) {
					// Pre-5.0 chooser hook; when the face SDK does not take it, the same album
					// flow runs with the single-Uri callback.
					if(!WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, acceptType, WebViewActivity.this)){
						/**
						 * 申请权限后再进行图片选择
						 */
						uploadMessage = valueCallback;
						if (hasStoragePermission()) {
							chooseAlbumPic();
						} else {
							reqStoragePermission();
						}
					}
				}

				private boolean isPage404(String title) {
					if (title.startsWith("http") || title.startsWith("https")) {
						return false;
					}

					for (String item : pageNotFounndStr) {
						if (title.contains(item))
							return true;
					}
					return false;
				}

				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
					// Error view follows each received title, so a good title later hides it
					// again.
					if (isPage404(title)) {
						Log.v("lsy404", "lsy404..........");
						errorPage.setVisibility(View.VISIBLE);
					} else {
						errorPage.setVisibility(View.GONE);
					}
				}

				@Override
				public void onGeolocationPermissionsShowPrompt(String origin,
						GeolocationPermissions.Callback callback) {
					// Asks before a page reads location; invoke's third argument false means the
					// choice is not kept, so the origin is asked again next time.
					new AlertDialog.Builder(WebViewActivity.this)
							.setMessage("是否允许 " + origin + " 获取您的位置？")
							.setCancelable(false)
							.setPositiveButton(android.R.string.ok,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											callback.invoke(origin, true, false);
										}
									})
							.setNegativeButton(android.R.string.cancel,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											callback.invoke(origin, false, false);
										}
									}).show();
					super.onGeolocationPermissionsShowPrompt(origin, callback);
				}

			});

			// 设置5.0以上以兼容模式加载http和https混合的页面，不加载http脚本(5.0以下默认允许，5.0+默认禁止)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				_mWebwiew.getSettings().setMixedContentMode(
						WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}

			_mWebwiew.setWebViewClient(webViewClientImpl);

			if (this != null) {
				// 页面加载时的loading框
					m_loadingDialog = new CustomDialogBuilder(this,
							CustomDialogBuilder.LOADING_DIALOG_IDS, 0);
					m_loadingDialog.setCancelable(false);
					// (int)(Math.random() * 10) gives 0 to 9, so LOADINGDYNAMICTIPS must hold at
					// least ten messages.
					m_loadingDialog
							.setMessage(CustomDialogBuilder.LOADINGDYNAMICTIPS[0 + (int) (Math
									.random() * 10)]);
					m_loadingDialog.setObserver(this);
					// Closing while loading stops the WebView, drops the dialog and runs back();
					// the null checks skip this after preFinish cleared _mWebwiew.
					m_loadingDialog
							.setCloseButton(new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (_mWebwiew != null
											&& m_loadingDialog != null) {
										_mWebwiew.stopLoading();
										m_loadingDialog.dismiss();
										m_loadingDialog = null;
										WebViewActivity.this.back();
									}
								}
							});

			}
			// The face SDK adjusts WebView settings after the app's own settings, so its choices
			// win where they overlap.
			WBH5FaceVerifySDK.getInstance().setWebViewSettings(_mWebwiew,
					getApplicationContext());
			// The static API handle is created and registered again for each new instance with the
			// same appId.
			api = WXAPIFactory.createWXAPI(this, appId);
			api.registerApp(appId);
			// The delegate must exist before both calls; mWebView is set first so getWebView()
			// works when the JS handlers register.
			setWebviewDelegate();
			if (webviewDelegate != null) {
				webviewDelegate.initWebview(_mWebwiew);
			}
			if (webviewDelegate != null) {
				webviewDelegate.addJavascriptInterface();
			}
			// When urlJump handles the URL the activity finishes without loading; otherwise a
			// device id cookie is added first.
			if (!webViewClientImpl.urlJump(url)) {

				// 添加首次deviceid
				WebViewSyncLoginUtils.addDeviceID2Cookies(this, url);

				// lastUrl is set before loading so fromWhat() below and the first navigation hooks
				// classify the first page.
				lastUrl = url;

				// Site tickets are put into cookies before the first request; the elong session
				// cookie is written later, on navigation and page finish.
				switch (fromWhat()) {
				case xiecheng:
					String ticket = User.getInstance().getStarTicket();
					String expiresDate = "" + User.getInstance().getStarTicketExpirationTime();
					addXiechenCookies(url, expiresDate,ticket);
					break;
				case tongcheng:
					String tTicket = User.getInstance().getTCTicket();
					String tExpiresDate = "" + User.getInstance().getTCTicketExpirationTime();
					addTongChengCookies(url, tExpiresDate, tTicket);
					break;
				}

				loadUrl(url);

			} else {
				finish();
			}

			// Reports a page-open event computed from the final URL, after loading has started.
			eventReport(url);
			LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
			// For isFromHuodong pages, a local broadcast with both url and title replaces the
			// header and loads the new page in place; any other broadcast changes nothing.
			mCHChangedReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (isFromHuodong) {
						String url = intent.getStringExtra("url");
						String title = intent.getStringExtra("title");
						if (url != null && title != null) {
							setHeader(title);
							if (_mWebwiew != null) {
								_mWebwiew.loadUrl(url);
							}
						}
					}
				}
			};
			lbm.registerReceiver(mCHChangedReceiver, new IntentFilter(
					"com.velralio.android.home.huodong9999"));

			// Site-only header buttons; the client hooks switch their visibility for each page,
			// and these listeners act on fromWhat() at click time.
			common_head_refresh_xc = (ImageView) findViewById(R.id.common_head_refresh_xc);
			common_head_refresh_xc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					_mWebwiew.reload();
				}
			});
			common_head_order_xc = (ImageView) findViewById(R.id.common_head_order_xc);
			common_head_order_xc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Order list for the current site; for tongcheng the bus list is the default
					// and a lastUrl containing "shiptest" picks the ship list.
					switch (fromWhat()) {
					case xiecheng:
						_mWebwiew
								.loadUrl("https://m.ctrip.com/webapp/myctrip/orders/vacationunionorderlist?showhead=0&showfilter=0&showloading=0&allianceid=ALLIANCE_ID_PLACEHOLDER&sid=SID_PLACEHOLDER");
						break;
					case tongcheng:
						
						String url = "https://m.ly.com/buscooperators/elongwebapp/bus/orderlist.html";
						if (StringUtils.isNotEmpty(lastUrl)
								&& lastUrl.contains("buscooperators")) {
							url = "https://m.ly.com/buscooperators/elongwebapp/bus/orderlist.html";
						}else{
							if (StringUtils.isNotEmpty(lastUrl)
									&& lastUrl.contains("shiptest")) {
								url =  " https://m.ly.com/shiptest/elong/#/orderList";
							}
						}
						_mWebwiew.loadUrl(url);
						break;
					}
				}
			});
			common_head_home_xc = (ImageView) findViewById(R.id.common_head_home_xc);
			common_head_home_xc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (fromWhat()) {
					case xiecheng:
						// The current longitude and latitude are inserted inside literal braces,
						// e.g. "...longtitude={116.3}&latitude={39.9}".
						String url = "https://m.ctrip.com/webapp/vacations/elong/vacations?allianceid=ALLIANCE_ID_PLACEHOLDER&sid=SID_PLACEHOLDER&ctm_ref=va_dc_elongapp&longtitude={"
								+ BDLocationManager.getInstance().getLocation().longitude
								+ "}&latitude={"
								+ BDLocationManager.getInstance().getLocation().latitude
								+ "}";
						_mWebwiew.loadUrl(url);
						break;
					case tongcheng:
						// Same selection rule as the order button: bus home by default, ship home
						// when lastUrl contains "shiptest".
						String homeUrl = "https://m.ly.com/buscooperators/elongwebapp/bus/index.html";
						if (StringUtils.isNotEmpty(lastUrl)
								&& lastUrl.contains("buscooperators")) {
							homeUrl = "https://m.ly.com/buscooperators/elongwebapp/bus/index.html";
						}else{
							if (StringUtils.isNotEmpty(lastUrl)
									&& lastUrl.contains("shiptest")) {
								homeUrl =  "https://m.ly.com/shiptest/elong/#/index";
							}
						}
						_mWebwiew.loadUrl(homeUrl);
						break;
					}
				}
			});

			// The bar starts hidden; the timer still raises its progress value from here.
			progressBar_loading = (ProgressBar) findViewById(R.id.progressBar_loading);
			progressBar_loading.setVisibility(View.GONE);
			// One tick every 37 ms from now; about 80 ticks, near 3 seconds, bring the value to
			// 80, where the task stops the timer.
			if (timer != null) {
				timer.schedule(task, 0, 37);
			}

			// Close control shown only with "isShowCloseBtn"; its listener finishes the activity
			// at once, without history back.
			boolean isShowCloseBtn = intent.getBooleanExtra("isShowCloseBtn",
					false);
			if (isShowCloseBtn) {
				findViewById(R.id.common_head_close_btn).setVisibility(
						View.VISIBLE);
			}
			findViewById(R.id.common_head_close_btn).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							finish();
						}
					});
		} else {
			finish();
		}
	}

	/**
	 * Plain load: writes no cookies and does not change lastUrl.
	 */
	public void loadUrl(String url) {
		_mWebwiew.loadUrl(url);
	}

	/**
	 * Also exposes jsInteraction through the bridge registry, so both ElongApp and the bridge
	 * reach the same object.
	 */
	private void registerJsInterface() {
		ElongAppJSInterfaceImpl impl = new ElongAppJSInterfaceImpl(context);
		impl.setWebViewJsInteraction(jsInteraction);
		RegisterElongAppJSInterface.registerJSInterface(_mWebwiew, impl);
	}
	
	/**
	 * Acts only on a non-empty page token that matches neither the last checked token nor the
	 * app's. Logged in: ask the server whether the token fits; the 3 passed equals
	 * JSONTASK_USERINFO, which processTask sends to H5syncLogin. Logged out: adopt the page token
	 * as the session and broadcast a login.
	 */
	private void synSessionToken(String token){
	String userToken = User.getInstance().getSessionToken();
	if(!TextUtils.isEmpty(token) &&!token.equals(accessToken) && !token.equals(userToken)){
		accessToken = token;
		if(User.getInstance().isLogin()){
			WebViewSyncLoginUtils.requestjudgeSessionTokenByToken(this, 3, accessToken, this);
		}else{
			User.getInstance().logout();
			User.getInstance().setSessionToken(accessToken);
			WebViewSyncLoginUtils.sendLoginBroadcast(this);
		}
	}
	}

	/**
	 * Returns the SessionToken cookie for url, or null. Example: cookie "SessionToken=abc123;x=1"
	 * gives "abc123"; "SessionToken=abc" is only 3 characters and gives null.
	 */
	private String getSessionToken(String url) {
		String token = null;
		// URLs with isneedlogin=false opt out of token syncing.
		if (url.contains("isneedlogin=false")) {
			return null;
		}
		CookieManager cookieManager = CookieManager.getInstance();
		String cookieStr = cookieManager.getCookie(url);
		String[] cookieArr;
		int len;
		int i;
		String element;
		if (StringUtils.isNotEmpty(cookieStr)) {
			cookieArr = cookieStr.split(";");
			len = cookieArr.length;
			for (i = 0; i < len; i++) {
				element = cookieArr[i];
				if (element.startsWith("SessionToken=")) {
					token = element.replace("SessionToken=", "");
					break;
				}
			}

		}
		// Tokens of five characters or fewer are treated as absent; longer ones are trimmed.
		if (StringUtils.isNotEmpty(token) && token.length() > 5) {
			token = token.trim();
		} else {
			token = null;
		}
		return token;
	}

	/**
	 * Reads "isFromClockHotel"; when set, the clock-hotel back view is hidden and routed to
	 * onClick.
	 */
	private void isFromClockHotel(Intent intent) {
		isFromClockHotel = intent.getBooleanExtra("isFromClockHotel", false);
		if (isFromClockHotel) {
			findViewById(R.id.clock_hotel_back).setVisibility(View.GONE);
			findViewById(R.id.clock_hotel_back).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.clock_hotel_back) {
		}
	}
	

	@Override
	public void setHeader(String text) {
		try {
			TextView headerText = (TextView) findViewById(R.id.common_head_title);
			if (!TextUtils.isEmpty(text)) {
				// Empty text keeps the current title; one exact long title is shortened to its
				// prefix with an ellipsis, and all other text is shown as is.
				headerText.setText(text.equals("考完了！是时候推送这篇心想事成贴了！") ? "考完了！是时候推送这篇..."
						: text);
			}
		} catch (Exception e) {
			LogWriter.logException("BaseActivity", "", e);
		}
	}

	/**
	 * 显示文字按钮，位置跟取消和确定按钮的位置类似
	 * 
	 * @param content
	 */
	private TextView rightTextButton;

	/**
	 * Shows the header's right text; a tap opens a new WebViewActivity with content as its title
	 * and url as its page.
	 */
	public void showRightTextButton(final String content, final String url) {
		rightTextButton = (TextView) findViewById(R.id.myelong_personal_center_head_ok);
		rightTextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WebViewActivity.this,
						WebViewActivity.class);
				intent.putExtra("title", content);
				intent.putExtra("url", url);
				startActivity(intent);
			}
		});
		rightTextButton.setText(content);
		rightTextButton.setVisibility(View.VISIBLE);
	}

	public void goneRightTextButton() {
		rightTextButton = (TextView) findViewById(R.id.myelong_personal_center_head_ok);
		rightTextButton.setVisibility(View.GONE);
	}

	/**
	 * 处理领红包关闭按钮
	 * 
	 * @param intent
	 */
	private boolean isDisplayClose;

	/**
	 * Reads "isDisplayClose"; the close view then records the red-layer close when isRedlayer is
	 * set and finishes the activity.
	 */
	private void isDisplayHongbaocomeCloseButton(Intent intent) {
		isDisplayClose = intent.getBooleanExtra("isDisplayClose", false);
		if (isDisplayClose) {
			findViewById(R.id.close).setVisibility(View.VISIBLE);
			findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isRedlayer) {
						MVTTools.recordClickEvent("redlayer", "redlayerclose");
						MVTTools.CH = "redlayerclose";
					}
					WebViewActivity.this.finish();
				}
			});
		}

	}

	/**
	 * countly 页面打开统计。去掉 http:// 或 https:// 后按 / 分段（第一段为域名），
	 * 只有一段路径时取该段作为 page key；有两段以上时取 第一段/第二段，
	 * 第二段含 fhotel 时取 第一段/fhotel；最后去掉 ? 后的参数。
	 * 
	 * @param url
	 */
	private void eventReport(String url) {
		if (url == null || url.equals("")) {
			return;
		}
		if (url.contains("http://")) {
			url = url.replace("http://", "");
		} else if (url.contains("https://")) {
			url = url.replace("https://", "");
		}

		String pagename = "";
		if (!TextUtils.isEmpty(url)) {
			String[] split = url.split("/");
			if (split != null && split.length > 1) {
				if (split.length == 2) {
					pagename = split[1];
				} else if (split.length >= 3) {
					String s = split[2];
					if (s.contains("fhotel")) {
						s = "fhotel";
					}
					pagename = split[1] + "/" + s;
				}
				if (pagename.contains("?")) {
					String[] arr = pagename.split("\\?");
					if (arr.length > 1) {
						pagename = arr[0];
					}
				}
			}

			if (!TextUtils.isEmpty(pagename)) {
				EventReportTools.sendPageOpenEvent(pagename,
						TabHomeActivity.COUNTLY_ROOT_TEXT);
			}

		}
	}

	/**
	 * 根据 isNeedHead 决定是否显示导航栏
	 * 
	 * @param intent
	 */
	private void isDisplayHead(Intent intent) {
		isNeedHead = intent.getBooleanExtra("isNeedHead", true);
		if (!isNeedHead) {
			findViewById(R.id.webview_head).setVisibility(View.GONE);
		}
	}

	/**
	 * Only stores the "isNeedShare" flag; no view changes here.
	 */
	private void isDisplayShare(Intent intent) {
		isNeedShare = intent.getBooleanExtra("isNeedShare", true);
	}

	/**
	 * Close text finishes at once; the title container is centred in the header.
	 */
	private void initCloseButton() {
		mCommonTitleContainer = (LinearLayout) findViewById(R.id.common_title_container);
		mCloseButton = (TextView) findViewById(R.id.cancel);
		mCloseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mCommonTitleContainer.setLayoutParams(titleLayoutParams);
	}

	/**
	 * Normally asks the page to run callshare(). After loadNewOpenUrl(url, true), it instead opens
	 * the native share sheet for that URL with a fixed title, with QQ, copy and SMS options.
	 */
	private void initShareButton() {
		mShareButton = (ImageView) findViewById(R.id.ordermanager_hotel_detail_share);
		mShareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (_mWebwiew != null && !isOpenNewUrll) {
					_mWebwiew.loadUrl("javascript:callshare()");
				}
				if (_mWebwiew != null && isOpenNewUrll
						&& loadNewOpenUrl != null) {
					String title = "懒猫民宿";
					ElongShareDic dic = new ElongShareDic();
					dic.qqShareTitle = title;
					dic.wxShareTitle = title;
					dic.wxFriendTitle = title;
					dic.shareLink = loadNewOpenUrl;
					ElongShareLinkAddMsgUI share = new ElongShareLinkAddMsgUI(
							getWebappActivity(), new Gson().toJson(dic));
					share.setNewFriendSession(true);
					share.setNeedShowQQShare(true);
					share.setNeedCopyShare(true);
					share.setNeedSmsShare(true);
					share.getShareList();

				}
			}
		});
	}

	/**
	 * Only finds the view; showCustomerBtn sets its target URL.
	 */
	private void initCustomerButton() {
		mCustomerButton = (ImageView) findViewById(R.id.kefu_img);
	}

	/**
	 * Visible only with "isShowHomeBtn"; a tap acts only when homeType is 1.
	 */
	private void initHomeButton() {
		mHomeButton = (ImageView) findViewById(R.id.common_head_home);
		boolean isShow = getIntent()
				.getBooleanExtra("isShowHomeBtn", false);
		mHomeButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
		mHomeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (homeType) {
				case 1:
					backToMyElongMyMemberCardActivity();
					break;
				}
			}
		});
	}

	/**
	 * CLEAR_TOP brings back the running TabHomeActivity, then tab index 3 is selected if its
	 * static instance exists.
	 */
	private void backToMyElongMyMemberCardActivity() {
		Intent intent = new Intent(this, TabHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);

		if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
			overridePendingTransition(0, R.anim.need_push_right_out);
		}
		if (TabHomeActivity.s_instance != null) {
			TabHomeActivity.s_instance
					.selectTabByIndex(3);
		}

	}

	/**
	 * Replaces the homeType listener: after this call the home button just finishes the activity.
	 */
	public void showHomeBtn() {
		mHomeButton.setVisibility(View.VISIBLE);
		mHomeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void goneHomeBtn() {
		mHomeButton.setVisibility(View.GONE);
	}

	public void showShareBtn() {
		mShareButton.setVisibility(View.VISIBLE);
	}

	/**
	 * setNavbarBrige must run first, because the click sends navbarTagObject's callback names and
	 * tagName back to the page.
	 */
	public void showShareBtnJsbridget() {
		mShareButton.setVisibility(View.VISIBLE);
		mShareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getWebappCallBackHandler().cbToH5(navbarTagObject.CBPluginName,
						navbarTagObject.CBTagName, tagName, null);
			}
		});
	}

	public void goneShareBtn() {
		mShareButton.setVisibility(View.GONE);
	}

	/**
	 * The customer button loads url in this WebView, not in a new screen.
	 */
	public void showCustomerBtn(final String url) {
		mCustomerButton.setVisibility(View.VISIBLE);
		mCustomerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_mWebwiew.loadUrl(url);
			}
		});
	}

	public void goneCustomerBtn() {
		mCustomerButton.setVisibility(View.GONE);
	}

	/**
	 * Margins are in pixels: 130 px from the left, centred vertically.
	 */
	public void showCloseBtn() {
		RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textLayoutParams.setMargins(130, 0, 0, 0);
		textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mCloseButton.setLayoutParams(textLayoutParams);
		mCloseButton.setText("关闭");
		mCloseButton.setVisibility(View.VISIBLE);
	}

	public void hideCloseBtn() {
		mCloseButton.setVisibility(View.GONE);
	}

	/**
	 * Returns the last instance stored by onCreate, or null before any has opened.
	 */
	public static WebViewActivity getInstance() {
		return s_intance;
	}

	@Override
	protected void initContentView() {
		// Every findViewById here expects the ids in R.layout.webview_bridge.
		setContentView(R.layout.webview_bridge);
	}

	/**
	 * Clearing _mWebwiew first makes the null checks in dialogs and cookie helpers skip the
	 * WebView during finish.
	 */
	@Override
	public void preFinish() {
		_mWebwiew = null;
		super.preFinish();
	}

	/**
	 * Ends the loading state. The timer is read into a local so cancel and clear use one object
	 * while the TimerTask may clear the field on its own thread.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		if (m_loadingDialog != null) {
			m_loadingDialog.dismiss();
		}
		findViewById(R.id.pb_webview_loading).setVisibility(View.GONE);
		Timer t = timer;
		if (t != null) {
			t.cancel();
			timer = null;
			// Jumps to 100 and hides the bar 500 ms later; when the timer was already stopped at
			// 80, this step is skipped.
			progressBar_loading.setProgress(100);
			progressBar_loading.postDelayed(new Runnable() {

				@Override
				public void run() {
					progressBar_loading.setVisibility(View.GONE);
				}
			}, 500);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url != null && url.startsWith("http")) {
			currentUrl = url;
			unionLoginUrl = url;
		}
		// Only the first start clears isStartLoad; later starts hide the inline spinner.
		if (isStartLoad) {
			if (m_loadingDialog != null && isShowLoadingDialog) {
			}
			isStartLoad = false;
		} else {
			findViewById(R.id.pb_webview_loading).setVisibility(View.GONE);
		}
		// Hides the error view and share button on each start; a page must ask again for sharing.
		findViewById(R.id.webview_error).setVisibility(View.GONE);
		goneShareBtn();
	}

	/**
	 * After destroy, errors are ignored; otherwise the dialog is dismissed and cleared and the
	 * error view is shown.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		if (!isDestroy) {

			if (m_loadingDialog != null) {
				m_loadingDialog.dismiss();
				m_loadingDialog = null;
			}

			findViewById(R.id.webview_error).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (m_loadingDialog != null) {
			m_loadingDialog.dismiss();
		}
		// Resets a static flag on WebViewJsInteraction, which every instance shares.
		WebViewJsInteraction.isShareToJs = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Marks destruction first, then removes the broadcast receiver and stops the progress
		// timer so no tick updates a dead view.
		isDestroy = true;
		if (mCHChangedReceiver != null)
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					mCHChangedReceiver);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Order: app=backapp in currentUrl closes now, app=home goes home, otherwise WebView history
	 * goes back. Only with no history or no currentUrl does goBackHome pick between home and a
	 * normal close.
	 */
	@Override
	public void back() {
		if (m_loadingDialog != null) {
			m_loadingDialog.dismiss();
			m_loadingDialog = null;
		}

		if (currentUrl != null) {
			if (currentUrl.contains("app=backapp")) {
				super.back();
				return;
			} else if (currentUrl.contains("app=home")) {
				back2HomeActivity();
				return;
			}
			if (_mWebwiew != null && _mWebwiew.canGoBack()) {
				goneShareBtn();

				_mWebwiew.goBack();
				return;
			}
		}

		if (goBackHome)
			back2HomeActivity();
		else {
			if (isRedlayer) {
				MVTTools.recordClickEvent("redlayer", "redlayerclose");
				MVTTools.CH = "redlayerclose";
			}
			super.back();
		}
	}

	/**
	 * Saves http jump URLs as unionLoginUrl, then passes the text after the first '?' to
	 * jumpNative; URLs with no query are ignored.
	 */
	@Override
	public void onJump(String url) {
		String[] cmd = url.split("[?]");
		if (url != null && url.startsWith("http")) {
			unionLoginUrl = url;
		}

		if (cmd.length >= 2) {
			jumpNative(url, cmd[1]);
		}
	}

	Map<String, String> jumpParam;

	/**
	 * Dispatches on the "app" parameter. The first group of names ignores case, but the ticket
	 * names use equals and must match exactly. jumpParam stays in the field because
	 * getHotelDetails later reads roomid from it.
	 */
	private void jumpNative(String url, String paraStr) {
		jumpParam = WebViewHelper.parseUrlParam(paraStr);
		String app = jumpParam.get("app");
		if (StringUtils.isEmpty(app)) {
			Utils.showInfo(this, null, "跳转参数错误");
		} else if (app.equalsIgnoreCase("home")
				|| app.equalsIgnoreCase("hotelsearch")) {
			// 首页和酒店搜索不做处理
		} else if (app.equalsIgnoreCase("hotellist")) {

			// A missing plugin ends the hotel list jump with no message.
			Intent intent;
			try {
				intent = Mantis.getPluginIntent(this,
						RouteConfig.HotelListActivity.getPackageName(),
						RouteConfig.HotelListActivity.getAction());
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				return;
			}
			String strEntraceId = "";
			String strActivityId = "";
			if (!TextUtils.isEmpty(jumpParam.get(AppConstants.SEARCH_FROM_ID))) {
				strEntraceId = jumpParam.get(AppConstants.SEARCH_FROM_ID);
			}
			if (!TextUtils.isEmpty(jumpParam
					.get(AppConstants.SEARCH_HUODONG_ID))) {
				strActivityId = jumpParam.get(AppConstants.SEARCH_HUODONG_ID);
			}
			HotelSearchParam params = new HotelSearchParam();
			String indate = jumpParam
					.get("checkindate");

			String outdate = jumpParam
					.get("checkoutdate");
			// Dates are "Y-M-D" parts; months go into Calendar minus 1 because Calendar months
			// start at 0, so part "3" becomes month index 2.
			if (!Utils.isEmptyString(indate) && !Utils.isEmptyString(outdate)) {
				Calendar currentDate = CalendarUtils.getCalendarInstance();
				Calendar checkinDate = CalendarUtils.getCalendarInstance();
				Calendar checkoutDate = CalendarUtils.getCalendarInstance();
				String[] splitIn = indate.split("-");
				String[] splitOut = outdate.split("-");
				if (splitIn != null && splitIn.length > 2 && splitOut != null
						&& splitOut.length > 2) {
					checkinDate.set(Integer.parseInt(splitIn[0]),
							Integer.parseInt(splitIn[1]) - 1,
							Integer.parseInt(splitIn[2]));
					checkoutDate.set(Integer.parseInt(splitOut[0]),
							Integer.parseInt(splitOut[1]) - 1,
							Integer.parseInt(splitOut[2]));
				}
				// Both dates in the past: stay is today to tomorrow. Check-in past and check-out
				// later than today: check-in moves to today. Otherwise both dates are kept.
				if (CalendarUtils.compareDate(checkinDate, currentDate) < 0
						&& CalendarUtils.compareDate(checkoutDate, currentDate) < 0) {
					params.CheckInDate = currentDate;
					Calendar out = CalendarUtils.getCalendarInstance();
					out.add(Calendar.DATE, 1);
					params.CheckOutDate = out;
				} else if (CalendarUtils.compareDate(checkinDate, currentDate) < 0
						&& CalendarUtils.compareDate(checkoutDate, currentDate) > 0) {
					params.CheckInDate = currentDate;
					params.CheckOutDate = checkoutDate;
				} else {
					params.CheckInDate = checkinDate;
					params.CheckOutDate = checkoutDate;
				}
			}
			params.CityName = jumpParam.get("cityname");
			// The city id comes from the city name alone.
			params.CityID = CityDataUtil.retriveCityIdByCityName(this,
					params.CityName);
			params.Filter = 0;
			params.MutilpleFilter = 0x5b4;// defaultFilter
			params.IsAroundSale = false;
			if (!TextUtils.isEmpty(jumpParam.get("sug"))) {
				params.IntelligentSearchText = jumpParam.get("sug");
			}
			if (!TextUtils.isEmpty(jumpParam.get("starcode"))) {
				params.StarCode = jumpParam.get("starcode");
			}
			if (!TextUtils.isEmpty(jumpParam
					.get("lowestprice"))) {
				// A non-numeric price is dropped and the price keeps its default.
				try {
					params.LowestPrice = Integer.valueOf(jumpParam
							.get("lowestprice"));
				} catch (Exception e) {
				}
			}
			if (!TextUtils.isEmpty(jumpParam
					.get("highestprice"))) {
				try {
					params.HighestPrice = Integer.valueOf(jumpParam
							.get("highestprice"));
				} catch (Exception e) {
				}
			}
			if (StringUtils.isNotEmpty(strEntraceId)) {
				params.setSearchEntranceId(strEntraceId);
			}
			if (StringUtils.isNotEmpty(strActivityId)) {
				params.setSearchActivityId(strActivityId);
			}
			/**
			 * 增加Json化HotelSearchParam
			 */
			intent.putExtra("HotelSearchParam",
					JSON.toJSONString(params));
			// A non-numeric sort type is dropped and no curSortType extra is set.
			if (!TextUtils.isEmpty(jumpParam.get("sorttype"))) {
				try {
					intent.putExtra("curSortType",
							Integer.valueOf(jumpParam.get("sorttype")));
				} catch (Exception e) {
				}
			}
			String IF = jumpParam.get("if");
			if (!TextUtils.isEmpty(IF)) {
				MVTTools.setIF(IF);
			}
			intent.putExtra("search_type", 0);
			startActivity(intent);
		} else if (app.equalsIgnoreCase("hoteldetail")) {
			String hotelid = "";
			String[] s = url.split("/");
			if (5 < s.length) {
				hotelid = s[5];
			}
			String checkindate = jumpParam
					.get("checkindate");
			String checkoutdate = jumpParam
					.get("checkoutdate");
			String ref = jumpParam.get("ref");
			String atype = jumpParam.get("atype");
			String aid = jumpParam.get("aid");
			// Missing dates or a check-in that isNotUseful rejects become today and tomorrow in
			// yyyyMMdd form.
			if (Utils.isEmptyString(checkindate)
					|| Utils.isEmptyString(checkoutdate)
					|| isNotUseful(checkindate)) {
				Calendar cd = Calendar.getInstance();
				cd.setTimeInMillis(System.currentTimeMillis());
				checkindate = Utils.formatDateString("yyyyMMdd", cd.getTime());
				cd.add(Calendar.DATE, 1);
				checkoutdate = Utils.formatDateString("yyyyMMdd", cd.getTime());
			}
			String IF = jumpParam.get("if");
			if (!TextUtils.isEmpty(IF)) {
				MVTTools.setIF(IF);
			}
			if (!Utils.isEmptyString(hotelid)) {
				TabHomeActivity.gotoHotelDetailPage(this, hotelid, checkindate,
						checkoutdate, 1007, ref,
						atype, aid);
			}
		} else if (app.equalsIgnoreCase("ihoteldetail")) {
			String hotelid = "";
			String[] s = url.split("/");
			int sLength = s.length;
			if (5 < sLength) {
				hotelid = s[5];
			}
			// Cuts any query from the id, so "123?x=1" becomes "123".
			if (hotelid.contains("?")) {
				int index = hotelid.indexOf("?");
				hotelid = hotelid.substring(0, index);
			}
			String checkindate = jumpParam
					.get("checkInDate");
			String checkoutdate = jumpParam
					.get("checkOutDate");
			String channelid = jumpParam.get("ref");
			if (!Utils.isEmptyString(hotelid)) {
				TabHomeActivity.gotoIHotelDetailPage(this, hotelid, checkindate,
						checkoutdate, channelid);
			}

		} else if (app.equalsIgnoreCase("hotelorder")) {
			// Builds order and request data from the jump parameters, then fetches hotel details;
			// getHotelDetails finishes the order through processTask.
			hotelOrderSubmitParam = WebViewHelper
					.initHotelOrderSubmitPara(jumpParam);
			hotelDetailsParam = WebViewHelper.initHotelDetailPara(jumpParam);
			JSONObject params = (JSONObject) JSON.toJSON(hotelDetailsParam);
			params.put("isNewJavaApi", true);
			params.put("isGetRequest", true);
			params.put("Key", AppConstants.NEW_API_SECRET_KEY);
			addRunningTask(JSONAsyncTask.execTask(this, JSONTASK_HOTELDETAILS,
					AppConstants.SERVER_URL_NEWHOTEL,
					"getHotelDetailByRoomGroup", params, this, 0, 0));
		} else if (app.equalsIgnoreCase("tuandetail")) {
			// Group-buy detail is opened by WebViewHelper from the full URL.
			WebViewHelper.gotoGrouponDetails(this, url);
		} else if (app.equalsIgnoreCase("tuanorder")) {
			// Group-buy orders need product details first; handleGrouponDetails goes on from
			// there.
			getGrouponDetails(url);
		} else if (app.equalsIgnoreCase("edithotelOrder")) {

			// Returns OrderNo to the caller and closes through BaseActivity's back, skipping this
			// class's history checks.
			String orderNo = jumpParam.get("OrderNo");
			Intent intent = new Intent();
			intent.putExtra("OrderNo", orderNo);
			setResult(Activity.RESULT_OK, intent);
			super.back();
		} else if (app.equalsIgnoreCase("logout")) {
			// Already logged out: reload the page without a session. Logged in: open the member
			// screen; its result reloads the page once the user is logged out.
			if (User.getInstance() == null || !User.getInstance().isLogin()) {
				String curUrl = generateNewUrl(false);
				_mWebwiew.loadUrl(curUrl);
			} else {
				try {
					Intent logoutIntent = Mantis.getPluginIntent(this,
							RouteConfig.MyElongActivity.getPackageName(),
							RouteConfig.MyElongActivity.getAction());
					logoutIntent.putExtra("comefrom", "from_webview");
					startActivityForResult(logoutIntent,
							ACTIVITY_LOGOUT_FOR_LOGIN_UNION);

				} catch (PackageManager.NameNotFoundException e) {
					LogWriter.logException("BaseActivity", "", e);
				}
			}
		} else if (app.equalsIgnoreCase("login")
				|| app.equalsIgnoreCase("getsessiontoken")) {
			// A missing login or an empty session token opens login; its result rebuilds the URL
			// with the new token. Otherwise the page reloads with the current token.
			if (User.getInstance() == null || !User.getInstance().isLogin()
					|| StringUtils.isEmpty(User.getInstance().getSessionToken())) {
				UIRouter.getInstance().openUri(this,
						RouteConfig.LoginActivity.getRoutePath(),
						ACTIVITY_LOGIN_FOR_LOGIN_UNION);
			} else {
				String curUrl = generateNewUrl(true);
				_mWebwiew.loadUrl(curUrl);
			}
		}
		// 门票站内跳转
		else if (app.equals("ticketHome")) {

			try {
				Intent intent = Mantis.getPluginMainIntent(this,
						"com.velralio.android.tickets",
						"TicketHomeActivity");
				for (String key : jumpParam.keySet()) {
					if (!key.equals("app")) {
						intent.putExtra(key, jumpParam.get(key));
					}
				}
				startActivity(intent);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else if (app.equals("ticketDetail")) {
			try {
				Intent intent = Mantis.getPluginMainIntent(this,
						"com.velralio.android.tickets",
						"TicketDetailActivity");
				// Detail passes only a non-empty sceneryId.
				String sceneryId = jumpParam.get("sceneryId");
				if (sceneryId != null && !sceneryId.equals("")) {
					intent.putExtra("sceneryId", sceneryId);
				}
				startActivity(intent);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else if (app.equals("ticketList")) {
			try {
				Intent intent = Mantis.getPluginMainIntent(this,
						"com.velralio.android.tickets",
						"TicketListActivity");
				for (String key : jumpParam.keySet()) {
					if (!key.equals("app")) {
						intent.putExtra(key, jumpParam.get(key));
					}
				}
				startActivity(intent);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else if (app.equals("ticketSearch")) {
			try {
				Intent intent = Mantis.getPluginMainIntent(this,
						"com.velralio.android.tickets",
						"TicketSearchActivity");
				for (String key : jumpParam.keySet()) {
					if (!key.equals("app")) {
						intent.putExtra(key, jumpParam.get(key));
					}
				}
				startActivity(intent);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			// Unknown app values reload unionLoginUrl, rebuilt with a session token when the user
			// is logged in.
			String curUrl = unionLoginUrl;
			if (User.getInstance() != null && User.getInstance().isLogin()
					&& !StringUtils.isEmpty(User.getInstance().getSessionToken())) {
				curUrl = generateNewUrl(true);
			}
			_mWebwiew.loadUrl(curUrl);
		}
	}

	/**
	 * Returns false only when the yyyy-MM-dd date parses and Utils.getDaysBetween(date, now) is
	 * zero or more; empty text or a parse failure gives true.
	 */
	private boolean isNotUseful(String checkindate) {
		if (!TextUtils.isEmpty(checkindate)) {
			try {
				Date date = new SimpleDateFormat(
						"yyyy-MM-dd")
						.parse(checkindate);
				Calendar c1 = Calendar.getInstance();
				c1.setTime(date);

				Calendar c2 = Calendar.getInstance();
				c2.setTimeInMillis(System.currentTimeMillis());

				int number = Utils.getDaysBetween(c1, c2);
				if (number >= 0) {
					return false;
				}
			} catch (ParseException e) {
				LogWriter.logException("WebViewActivity", "", e);
			}
		}
		return true;

	}

	// 判断当前页面来源于携程、艺龙或通程
	public FromWhat fromWhat() {
		// Classifies by lastUrl's host, where the first substring match wins; a null or
		// unparseable lastUrl, or an unknown host, gives elong.
		if (lastUrl == null) {
			return FromWhat.elong;
		}
		Utils.getAppSwitch("ctripVacation", false);
		boolean isOpen = true;
		if (!isOpen) {
			return FromWhat.elong;
		} else {
			try {
				URL uo = new URL(lastUrl);
				String host = uo.getHost();
				if (host == null) {
					return FromWhat.elong;
				} else if (host.contains("ctripcorp.com")) {
					return FromWhat.xiecheng;
				} else if (host.contains("ctrip.com")) {
					return FromWhat.xiecheng;
				} else if (host.contains("m.ly.com")) {
					return FromWhat.tongcheng;
				}else if( host.contains("tourismfintech.com")){
					return FromWhat.tongcheng;
				}else if( host.contains(".ly.com")){
					return FromWhat.tongcheng;
				}else if( IConfig.getDebugOn()&&host.contains("me.ly.com")){
					return FromWhat.tongcheng;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return FromWhat.elong;
			}
			return FromWhat.elong;
		}

	}

	/**
	 * The three page sources that choose cookie format, header buttons and login reply format.
	 */
	public enum FromWhat {
		elong, tongcheng, xiecheng

	}

	/**
	 * Logged in counts only with a non-empty session token as well.
	 */
	private boolean isLogin() {
		if (User.getInstance() != null && User.getInstance().isLogin()
				&& !StringUtils.isEmpty(User.getInstance().getSessionToken())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * URL to open after the login started by loadNeedLoginURL; the ACTIVITY_LOGIN_FOR_GOTOURL
	 * result reads it and clears it.
	 */
	private String loginGotoUrl = null;

	/**
	 * Logged in: reply error 0 and load url now. Otherwise the URL is saved and login runs; the
	 * result branch replies and loads it.
	 */
	public void loadNeedLoginURL(String callback, String url) {
		if (isLogin()) {
			JSONObject obj = new JSONObject();
			obj.put("error", 0);
			jsInteraction.callbackJs(callback, obj.toJSONString());
			_mWebwiew.loadUrl(url);
		} else {
			loginGotoUrl = url;
			jsToAppLogin(callback, ACTIVITY_LOGIN_FOR_GOTOURL);
		}
	}

	/**
	 * Default entry; its result code makes a successful login call jsToAppLogin again with the
	 * stored callback.
	 */
	public void jsToAppLogin(String callback) {
		jsToAppLogin(callback, ACTIVITY_LOGIN_FOR_LOGIN_UNION);
	}

	/**
	 * Answers the page callback with login data shaped per site. A missing ticket is fetched
	 * first, with the callback parked on webViewClientImpl until processTask answers. Logged out,
	 * the callback is parked and login opens with requestCode.
	 */
	private void jsToAppLogin(String callback, int requestCode) {
		if (isLogin()) {
			ApptojsLoginResult result = new ApptojsLoginResult();
			result.setError(0);
			LoginData loginData = new LoginData();
			switch (fromWhat()) {
			case elong: {
				loginData.setSession_token(User.getInstance().getSessionToken());
				loginData.setCardno("" + User.getInstance().getCardNo());
				result.setData(loginData);
				String param = JSON.toJSONString(result);
				jsInteraction.callbackJs(callback, param);
				break;
			}
			// This site gets only the ticket, with empty token and card number, and its cookie is
			// written for lastUrl before the reply.
			case xiecheng:
				// 如果没有 获取星票
				String ticket = User.getInstance()
						.getStarTicket();

				if (StringUtils.isNotEmpty(ticket)) {
					loginData.setSession_token("");
					loginData.setCardno("");
					loginData.setTicket(ticket);
					result.setData(loginData);
					String param = JSON.toJSONString(result);

					String expiresDate = "" + User.getInstance().getStarTicketExpirationTime();
					addXiechenCookies(lastUrl, expiresDate,ticket);
					jsInteraction.callbackJs(callback, param);
				} else {

					// The callback waits on the client; the JSONTASK_GET_STAR_TICKET result in
					// processTask reads it back.
					webViewClientImpl.setCallback(callback);
					LoginStarTicketUtils.requestGetStarTicket(
							this, JSONTASK_GET_STAR_TICKET,
							this, 0);
				}
				break;
			// This site gets session token, card number and ticket together; a missing ticket is
			// fetched with JSONTASK_GET_TONGCHENG_TICKET.
			case tongcheng:
				String tticket = User.getInstance()
						.getTCTicket();

				if (StringUtils.isNotEmpty(tticket)) {
					loginData
							.setSession_token(User.getInstance().getSessionToken());
					loginData.setCardno("" + User.getInstance().getCardNo());
					loginData.setTicket(tticket);
					result.setData(loginData);
					String param = JSON.toJSONString(result);
					String expiresDate = ""
							+ User.getInstance().getTCTicketExpirationTime();
					addTongChengCookies(lastUrl, expiresDate, tticket);
					jsInteraction.callbackJs(callback, param);
				} else {

					webViewClientImpl.setCallback(callback);
					LoginStarTicketUtils.requestGetStarTicket(
							this,
							JSONTASK_GET_TONGCHENG_TICKET, this, 1);
				}
				break;
			}
		} else {
			webViewClientImpl.setCallback(callback);
			UIRouter.getInstance().openUri(this,
					RouteConfig.LoginActivity.getRoutePath(),
					requestCode);

		}
	}

	/**
	 * Same replies as jsToAppLogin when logged in, but never opens login: a logged-out user gets
	 * error 0 with empty token and card number.
	 */
	public void jsToAppgetSessionToken(String callback) {
		ApptojsLoginResult result = new ApptojsLoginResult();
		LoginData loginData = new LoginData();
		result.setData(loginData);
		result.setError(0);
		if (User.getInstance().isLogin()
				&& !StringUtils.isEmpty(User.getInstance().getSessionToken())) {
			switch (fromWhat()) {
			case elong: {
				loginData
						.setSession_token(User.getInstance().getSessionToken());
				loginData.setCardno("" + User.getInstance().getCardNo());
				String param = JSON.toJSONString(result);
				jsInteraction.callbackJs(callback, param);
				break;
			}
			case xiecheng:
				String ticket = User.getInstance()
						.getStarTicket();

				if (StringUtils.isNotEmpty(ticket)) {
					loginData.setSession_token("");
					loginData.setCardno("");
					loginData.setTicket(ticket);
					result.setData(loginData);

					String param = JSON.toJSONString(result);
					String expiresDate = "" + User.getInstance().getStarTicketExpirationTime();
					addXiechenCookies(lastUrl, expiresDate, ticket);
					jsInteraction.callbackJs(callback, param);
				} else {
					webViewClientImpl.setCallback(callback);
					LoginStarTicketUtils.requestGetStarTicket(
							this, JSONTASK_GET_STAR_TICKET,
							this, 0);
				}
				break;
			case tongcheng:
				String tticket = User.getInstance()
						.getTCTicket();

				if (StringUtils.isNotEmpty(tticket)) {
					loginData
							.setSession_token(User.getInstance().getSessionToken());
					loginData.setCardno("" + User.getInstance().getCardNo());
					loginData.setTicket(tticket);
					result.setData(loginData);
					String param = JSON.toJSONString(result);
					String expiresDate = ""
							+ User.getInstance().getTCTicketExpirationTime();
					addTongChengCookies(lastUrl, expiresDate, tticket);
					jsInteraction.callbackJs(callback, param);
				} else {
					webViewClientImpl.setCallback(callback);
					LoginStarTicketUtils.requestGetStarTicket(
							this,
							JSONTASK_GET_TONGCHENG_TICKET, this, 1);
				}
				break;
			}
		} else {
			loginData.setCardno("");
			loginData.setSession_token("");
			String param = JSON.toJSONString(result);
			jsInteraction.callbackJs(callback, param);
		}
	}

	/**
	 * Rebuilds unionLoginUrl, dropping app, sessiontoken, ref, clienttype and version. It then
	 * adds ref, an optional sessiontoken, clienttype and version. Example: "u?app=login&x=1" gives
	 * "u?x=1&ref=<channel>&sessiontoken=<t>&clienttype=android&version=<v>". unionLoginUrl must be
	 * non-null; with no query the result is "".
	 */
	private String generateNewUrl(boolean isNeedSessionToken) {
		String[] cmd = unionLoginUrl.split("[?]");
		String url = null;
		if (!StringUtils.isEmpty(unionLoginUrl) && cmd.length >= 2) {
			url = cmd[0];
			Map<String, String> param = WebViewHelper.parseUrlParam(cmd[1]);
			boolean isFirst = true;
			Set<String> key = param.keySet();
			// Kept keys follow the map's iteration order; the first one takes '?' and the rest
			// take '&'.
			for (Iterator<String> it = key.iterator(); it.hasNext();) {
				String s = it.next();
				if (StringUtils.isEmpty(s) || s.equalsIgnoreCase("app")
						|| s.equalsIgnoreCase("sessiontoken")
						|| s.equalsIgnoreCase("ref")
						|| s.equalsIgnoreCase("clienttype")
						|| s.equalsIgnoreCase("version")) {
					continue;
				}
				if (isFirst) {
					url = url + "?" + s + "=" + param.get(s);
					isFirst = false;
				} else {
					url = url + "&" + s + "=" + param.get(s);
				}
			}
			if (isFirst) {
				url = url + "?" + "ref=" + Utils.getChannelID();
			} else {
				url = url + "&" + "ref=" + Utils.getChannelID();
			}
			if (isNeedSessionToken) {
				if (User.getInstance() != null) {
					url = url + "&" + "sessiontoken="
							+ User.getInstance().getSessionToken();
				}
			}
			url = url + "&" + "clienttype=android";
			// A failure in the version lookup is logged, and the URL is returned without a
			// version.
			try {
				String version = String.format(
						getString(R.string.version_pattern), getPackageManager()
								.getPackageInfo(getPackageName(), 0).versionName);
				url = url + "&" + "version=" + version;
			} catch (Exception e) {
				LogWriter.sendCrashLogToServer(e, 0);
			}
		} else {
			url = "";
		}
		return url;
	}

	/**
	 * Only responses that pass checkJSONResponse are handled, and only those reach
	 * super.processTask. Within type 0, the task id picks the handler.
	 */
	@Override
	protected void processTask(BaseAsyncTask task, Object result) {
		int type = task.getType();
		int id = task.getId();
		if (checkJSONResponse(result)) {
			if (type == 0) {
				switch (id) {
				case JSONTASK_HOTELDETAILS:
					getHotelDetails(result);
					break;
				case JSONTASK_GROUPONDETAILS:
					handleGrouponDetails(result);
					break;
				case JSONTASK_USERINFO:
					H5syncLogin(result);
					break;
				case JSONTASK_USER_RANK_INFO:
					WebViewSyncLoginUtils.processUserRankInfo(
							(JSONObject) result, this);
					break;
				case JSONTASK_GET_STAR_TICKET:
					LoginStarTicketUtils.processStarTickets(
							(JSONObject) result);
					// The ticket is saved by processStarTickets; the parked callback then gets
					// only the ticket, after its cookie is written. An empty callback or ticket
					// gets no reply.
					String callBack = webViewClientImpl.getCallback();
					if (callBack != null && !callBack.equals("")) {
						String ticket = User.getInstance()
								.getStarTicket();
						if (ticket != null && !ticket.equals("")) {
							ApptojsLoginResult rr = new ApptojsLoginResult();
							rr.setError(0);

							LoginData loginData = new LoginData();
							loginData.setSession_token("");
							loginData.setCardno("");
							loginData.setTicket(ticket);
							String expiresDate = User.getInstance().getStarTicketExpirationTime() + "";
							addXiechenCookies(lastUrl, expiresDate,ticket);
							rr.setData(loginData);
							String param = JSON.toJSONString(rr);
							jsInteraction.callbackJs(callBack, param);
						}
					}
					break;
				case JSONTASK_GET_TONGCHENG_TICKET:
					LoginStarTicketUtils.processStarTickets(
							(JSONObject) result);
					// Same flow for the other site's ticket; this reply also leaves the session
					// token and card number empty.
					String callBackForTongCheng = webViewClientImpl
							.getCallback();
					if (callBackForTongCheng != null
							&& !callBackForTongCheng.equals("")) {
						String tcTicket = User.getInstance()
								.getTCTicket();
						if (tcTicket != null && !tcTicket.equals("")) {
							ApptojsLoginResult apptojsLoginResult = new ApptojsLoginResult();
							apptojsLoginResult.setError(0);

							LoginData loginDataForTC = new LoginData();
							loginDataForTC.setSession_token("");
							loginDataForTC.setCardno("");
							loginDataForTC.setTicket(tcTicket);
							String tcExpiresDate = User.getInstance()
									.getTCTicketExpirationTime() + "";
							addTongChengCookies(lastUrl, tcExpiresDate,
									tcTicket);
							apptojsLoginResult.setData(loginDataForTC);
							String paramStr = JSON
									.toJSONString(apptojsLoginResult);
							jsInteraction.callbackJs(callBackForTongCheng,
									paramStr);
						}
					}
					break;
				case JSONTASK_GET_TC_TICKET_BRIGE:
					// Ticket for the bridge login has arrived; loginCallBackForBridge replies only
					// if the member id is also present.
					loginCallBackForBridge();
					break;
				}
			}
			super.processTask(task, result);
		}
	}

	/**
	 * Offers to switch accounts only when the server reports no error and the page's token does
	 * not fit the app's login.
	 */
	private void H5syncLogin(Object result) {
		try {
			JSONObject obj = (JSONObject) result;
			if (obj != null) {
				boolean isError = obj
						.getBooleanValue("IsError");
				if (!isError) {
					boolean correct = obj
							.getBooleanValue("correct");
					if (!correct) {
						SwitchDailog();
					}
				}
			}
		} catch (Exception e) {
			LogWriter.sendCrashLogToServer(e, 0);
		}
	}

	/**
	 * Confirm logs out, adopts the page token saved in accessToken, broadcasts the login and goes
	 * home to tab 3; cancel changes nothing.
	 */
	private void SwitchDailog() {
		DialogServices.showConfirmDialog(this, "提示",
				"当前页面登陆账号与APP不一致，是否需要将APP切换成当前登陆账号?",
				R.string.checklogin_confirm, R.string.checklogin_cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							User.getInstance().logout();
							User.getInstance().setSessionToken(accessToken);
							WebViewSyncLoginUtils.sendLoginBroadcast(WebViewActivity.this);
							Toast.makeText(WebViewActivity.this, "您已成功切换用户",
									Toast.LENGTH_SHORT).show();
							back2HomeAndChooseWhat(3);
						}
					}
				});
	}

	/**
	 * Reads prodid from the query; Integer.valueOf runs outside the try, so a missing or
	 * non-numeric prodid throws here.
	 */
	private void getGrouponDetails(String url) {
		String[] cmd;
		int prodid;

		cmd = url.split("[?]");
		Map<String, String> param = WebViewHelper.parseUrlParam(cmd[1]);
		prodid = Integer.valueOf(param.get("prodid"));

		// Asks for rooms, photos, promotions, stores, calendar and additional info; original
		// photos are left out.
		JSONObject params = JSONInterfaceManager.buildPublicJSONGet();
		try {
			params.put("ProdId", prodid);
			params.put("IsContainRoomTypes", true);
			params.put("IsContainCompressedPhotos", true);
			params.put("IsContainOriginalPhotos", false);
			params.put("IsContainPromotion", true);
			params.put("IsContainStores", true);
			params.put("IsContainCalender", true);
			params.put("IsContainCategories", true);
			params.put("containsStoresType", 1);
			params.put("IsContainProductAdditionRelations", true);
			params.put("IsContainStoreAdditionRelations", true);
			addRunningTask(JSONAsyncTask.execTask(this, JSONTASK_GROUPONDETAILS,
					AppConstants.SERVER_URL_NEWGROUPON, "productDetail", params,
					this, 0, 0));
		} catch (Exception e) {
			LogWriter.logException("", "", e);
		}
	}

	/**
	 * Turns product details into a LocalGrouponEntity, whose title is an HTML string of
	 * <br/>-separated notes. A missing product or a negative rounded LeftTime shows the overdue
	 * message instead.
	 */
	private void handleGrouponDetails(Object result) {

		JSONObject obj = ((JSONObject) result).getJSONObject("ProductDetail");
		if (Utils.isEmptyString(obj)) {
			Utils.showInfo(this, null, getString(R.string.groupon_product_overdue));
		} else if (Math.round(obj.getDoubleValue("LeftTime")) < 0) {
			Utils.showInfo(this, null, getString(R.string.groupon_product_overdue));
		} else {

			localGrouponEntity = new LocalGrouponEntity();
			localGrouponEntity.setUsableDate(Utils.formatJSONDate(
					"yyyy年MM月dd日", obj.getString("StartAvailableDate"))
					+ "-"
					+ Utils.formatJSONDate("yyyy年MM月dd日",
							obj.getString("EndAvailableDate")));

			String productAdditionRelations = "券使用有效期："
					+ Utils.formatJSONDate("yyyy年MM月dd日",
							obj.getString("StartAvailableDate"));

			productAdditionRelations += (" - " + Utils.formatJSONDate(
					"yyyy年MM月dd日", obj.getString("EndAvailableDate")));

			// With AheadDays, e.g. 2, a reminder to book 2 days ahead is added.
			int AheadDays = obj.getIntValue("AheadDays");
			if (AheadDays > 0) {
				productAdditionRelations += "<br/>预约提醒：为保证质量，请至放提前"
						+ AheadDays + "天预约";
			}

			String qiandianUrl = obj.getString("QiandianUrl");
			localGrouponEntity.setQiandianUrl(qiandianUrl);

			String notApplicable = obj.getString("NotApplicableDate");
			if (!Utils.isEmptyString(notApplicable)) {
				productAdditionRelations += "<br/>券不可使用日期：有效期内"
						+ notApplicable + "不可用";
			}

			// A phone number starting with a digit adds a phone booking reminder. Otherwise a note
			// says phone booking is not supported, with a link when qiandianUrl is set; both ways
			// repeat the AheadDays notice.
			String contactPhone = obj.getString("ContactPhone");
			if (!"".equals(contactPhone)) {
				if (Character.isDigit(contactPhone.charAt(0))) {
					productAdditionRelations += "<br/>预约提醒："
							+ obj.getString("ContactPhone");
					if (obj.getIntValue("AheadDays") > 0) {
						productAdditionRelations += "  为保证服务质量，请至少提前"
								+ obj.getIntValue("AheadDays") + "天预订";
					}
				} else {
					if (StringUtils.isNotEmpty(qiandianUrl)) {
						productAdditionRelations += "<br/>本产品不支持电话预约,<a href=\""
								+ qiandianUrl + "\">请点击预约</a>";
					} else {
						productAdditionRelations += "<br/>本产品不支持电话预约";
					}
					if (obj.getIntValue("AheadDays") > 0) {
						productAdditionRelations += "  为保证服务质量，请至少提前"
								+ obj.getIntValue("AheadDays") + "天预订";
					}
				}
			}
			String roomType = "";
			String bedType = "";
			String netService = "";
			String roomSize = "";
			String scenic = "";
			String hotelFacility = "";
			String hotelService = "";
			String openDate = "";
			String specialTip = "";

			// InvoiceMode 0 uses the hotel's own tips and 1 names this app; any other value keeps
			// the field's previous text.
			if (obj.getIntValue("InvoiceMode") == 0) {
				invoiceMode = obj.getString("HotelInvoiceModeTips");
			} else if (obj.getIntValue("InvoiceMode") == 1) {
				invoiceMode = "发票：本产品发票由" + AppInfoUtil.getAppName(context)
						+ "提供";
			}
			// Version 3 builds the notes from typed additional records; other versions add the
			// prebuilt OldContainServers and OldSpecialTips text.
			int structVersion = obj.getIntValue("Version");
			if (structVersion == 3) {
				JSONArray productAddlitionRelationsJArr = obj
						.getJSONArray("ProductAdditionRelations"); // 附加信息关系
				for (int i = 0; i < productAddlitionRelationsJArr.size(); i++) {
					JSONObject productAddJ = productAddlitionRelationsJArr
							.getJSONObject(i);
					if (productAddJ != null) {
						String additionType = productAddJ
								.getString("ProductAdditionType");
						String additionName = productAddJ
								.getString("ProductAdditionNameCn");
						String additionNameEn = productAddJ
								.getString("ProductAdditionNameEn");
						String addtionValue = productAddJ
								.getString("ProductAdditionValue");
						productAddJ.getString("ProductAdditionTypeName");

						// Values of one type are joined with a full-width comma, e.g. bed types A
						// and B give "A，B".
						if ("InternetService".equals(additionType)) { // 上网服务
							netService += ("".equals(netService) ? "" : "，");
							netService += additionName;
						} else if ("BedType".equals(additionType)) { // 床型
							bedType += ("".equals(bedType) ? "" : "，");
							bedType += additionName;
						} else if ("Scene".equals(additionType)) { // 景观
							scenic += ("".equals(scenic) ? "" : "，");
							scenic += additionName;
						} else if ("SpecialTips".equals(additionType)) { // 特殊提示
							// Special tips are joined with no separator.
							specialTip += "".equals(specialTip) ? "" : "";
							specialTip += addtionValue;
						} else if ("HotelExclusive".equals(additionType)
								&& "RoomTypeName".equals(additionNameEn)) { // 房型
							roomType += ("".equals(roomType) ? "" : "，");
							roomType += addtionValue;

						} else if ("HotelExclusive".equals(additionType)
								&& "RoomArea".equals(additionNameEn)) { // 房间面积
							// Room area is replaced, not joined, so the last record wins and gets
							// the square-metre unit.
							roomSize = addtionValue + "平方米";

						} else if ("HotelExclusive".equals(additionType)
								&& "HotelService".equals(additionNameEn)) { // 酒店服务
							hotelService += ("".equals(hotelService) ? "" : "，");
							hotelService += addtionValue;
						}

					}
				}
				JSONArray storeAdditionRelationsJArr = obj
						.getJSONArray("StoreAdditionRelations"); // 门店设施信息
				for (int i = 0; i < storeAdditionRelationsJArr.size(); i++) {
					JSONObject storeAddJ = storeAdditionRelationsJArr
							.getJSONObject(i);
					if (storeAddJ != null) {
						String addtionNameCn = storeAddJ
								.getString("StoreAdditionNameCn");
						hotelFacility += ("".equals(hotelFacility) ? "" : "，");
						hotelFacility += addtionNameCn;
					}
				}
				// Sections are added in a fixed order, each only when non-empty; openDate is never
				// filled here, so its section stays out.
				if (!"".equals(roomType)) {
					productAdditionRelations += "<br/>房型：" + roomType;
				}
				if (!"".equals(bedType)) {
					productAdditionRelations += "<br/>床类：" + bedType;
				}
				if (!"".equals(netService)) {
					productAdditionRelations += "<br/>上网服务：" + netService;
				}
				if (!"".equals(roomSize)) {
					productAdditionRelations += "<br/>房屋面积：" + roomSize;
				}
				if (!"".equals(scenic)) {
					productAdditionRelations += "<br/>景观：" + scenic;
				}
				if (!"".equals(invoiceMode)) {
					productAdditionRelations += "<br/>" + invoiceMode;
				}
				if (!"".equals(hotelFacility)) {
					productAdditionRelations += "<br/>酒店设施：" + hotelFacility;
				}
				if (!"".equals(hotelService)) {
					productAdditionRelations += "<br/>酒店服务：" + hotelService;
				}
				if (!"".equals(openDate)) {
					productAdditionRelations += "<br/>开业时间：" + openDate;
				}
				if (!"".equals(specialTip)) {
					productAdditionRelations += "<br/>特别提示：" + specialTip;
				}
			} else {
				String OldContainServers = obj.getString("OldContainServers");
				String OldSpecialTips = obj.getString("OldSpecialTips");
				if (!"".equals(OldContainServers)) {
					productAdditionRelations += "<br/>" + OldContainServers;
				}
				if (!"".equals(OldSpecialTips)) {
					productAdditionRelations += "<br/>" + OldSpecialTips;
				}
			}

			localGrouponEntity.setTitle(productAdditionRelations);

			localGrouponEntity.setGrouponId(obj.getIntValue("GrouponID"));
			localGrouponEntity.setProdId(obj.getIntValue("ProdId"));
			localGrouponEntity.setProdName(obj.getString("ProdName"));
			localGrouponEntity.setPayType(obj.getIntValue("ProdType"));
			localGrouponEntity.setSalePrice(obj.getDoubleValue("SalePrice"));
			localGrouponEntity.setByLimit(obj
					.getIntValue("SingleOrderBuyLimit"));
			Object expressFee = obj.get("ExpressFee");
			// When ExpressFee is missing, the fee is 10.
			localGrouponEntity.setExpressFee(expressFee == null ? 10
					: obj.getDoubleValue("ExpressFee"));
			localGrouponEntity.setInvoiceMode(obj.getIntValue("InvoiceMode"));
			localGrouponEntity.setEndSaleDate(obj.getString("EndSaleDate"));

			JSONArray storeJArr = obj.getJSONArray("Stores");
			localGrouponEntity.setTelNo(obj.getString("ContactPhone"));

			// The address comes from the first store only.
			if (!Utils.isEmptyString(storeJArr) && storeJArr.size() > 0
					&& !Utils.isEmptyString(storeJArr.getJSONObject(0))) {
				JSONObject hotelDetailsInfo = storeJArr.getJSONObject(0);
				localGrouponEntity.setAddress(hotelDetailsInfo
						.getString("Address"));
			}
			// Logged-out users are sent to login with ACTIVITY_LOGIN_FOR_GROUPN_ORDER.
			if (User.getInstance() != null && !User.getInstance().isLogin()) {
				UIRouter.getInstance().openUri(this,
						RouteConfig.LoginActivity.getRoutePath(),
						ACTIVITY_LOGIN_FOR_GROUPN_ORDER);
			}

		}
	}

	/**
	 * Completes hotelOrderSubmitParam from the details, finds the room matching jumpParam's
	 * roomid, checks it, then opens ordering, or login first when logged out.
	 */
	private void getHotelDetails(Object response) {
		if (response == null) {
			Utils.showToast(this,
					getString(R.string.hotelfaverite_no_results), true);
			return;
		}
		JSONObject response1 = (JSONObject) response;
		hotelDetailsInfo = JSON.toJavaObject(response1,
				HotelDetailsResponse.class);
		hotelOrderSubmitParam.HotelName = hotelDetailsInfo.getHotelName();
		hotelOrderSubmitParam.CityName = hotelDetailsInfo.getCityName();
		hotelOrderSubmitParam.Latitude = hotelDetailsInfo.getLatitude();
		hotelOrderSubmitParam.Longitude = hotelDetailsInfo.getLongitude();
		if (hotelDetailsInfo.getRoomGroups() == null) {
			Utils.showInfo(this, null, "没有这个房间");
		} else {
			try {
				// IsPrimeRoom is true when the previous RoomInfo is first in the first group's
				// products; it is worked out before the loop below replaces RoomInfo.
				if (hotelDetailsInfo.getRoomGroups() != null
						&& hotelDetailsInfo.getRoomGroups().get(0) != null
						&& hotelDetailsInfo.getRoomGroups().get(0).getProducts() != null)
					hotelOrderSubmitParam.IsPrimeRoom = hotelDetailsInfo
							.getRoomGroups().get(0).getProducts()
							.indexOf(hotelOrderSubmitParam.RoomInfo) == 0;
			} catch (Exception e) {
				hotelOrderSubmitParam.IsPrimeRoom = false;
			}

			List<RoomGroup> roomGroups = hotelDetailsInfo.getRoomGroups();
			List<RoomGroup> productsGroupByRoom =  roomGroups;

			// break leaves only the inner loop, so later groups are still scanned and a later
			// matching RoomId replaces the earlier match.
			for (RoomGroup roomGroup : productsGroupByRoom) {
				for (Room room : roomGroup.getProducts()) {
					if (room.RoomId.equalsIgnoreCase(jumpParam
							.get("roomid"))) {
						room.setRoomGroupInfo(roomGroup.getRoomInfo());
						hotelOrderSubmitParam.RoomInfo = room;
						break;
					}
				}
			}
			if (hotelOrderSubmitParam.RoomInfo == null) {
				Utils.showInfo(this, null, "没有这个房间");
			} else if (10 < hotelOrderSubmitParam.RoomInfo.MinCheckinRooms) {
				Utils.showInfo(this, null, "房间数据异常，暂时不能预定");
			} else {
				if (!User.getInstance().isLogin()) {
					UIRouter.getInstance().openUri(this,
							RouteConfig.LoginActivity.getRoutePath(),
							ACTIVITY_LOGIN_FOR_ORDER);
				} else {
					try {
						Intent intent = Mantis.getPluginIntent(this,
								RouteConfig.HotelOrderActivity.getPackageName(),
								RouteConfig.HotelOrderActivity.getAction());
						intent.putExtra("HotelOrderSubmitParam",
								JSON.toJSONString(hotelOrderSubmitParam));
						startActivity(intent);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}

				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to jsInteraction and the webapp callback handler first, whatever its
		// code; the branches below then handle this activity's own codes.
		if (jsInteraction != null) {
			jsInteraction.onActivityResult(requestCode, resultCode, data);
		}
		getIActivityCallBack().onActivityResult(requestCode, resultCode, data);

		// After login, the saved hotelOrderSubmitParam opens ordering; a missing plugin returns
		// before super.onActivityResult.
		if (requestCode == ACTIVITY_LOGIN_FOR_ORDER) {
			if (User.getInstance().isLogin()) {
				Intent intent;
				try {
					intent = Mantis.getPluginIntent(this,
							RouteConfig.HotelOrderActivity.getPackageName(),
							RouteConfig.HotelOrderActivity.getAction());
					intent.putExtra("HotelOrderSubmitParam",
							JSON.toJSONString(hotelOrderSubmitParam));
					startActivity(intent);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					return;
				}
			}
			super.onActivityResult(requestCode, resultCode, data);

		} else if (requestCode == 3) {
			// A stored union id opens the share dialog with the client's share content; without
			// one, a warning toast is shown.
			SharedPreferences sp = getPrefrences();
			String openIdStr=sp.getString("weixin_unionid", null);
			if(!TextUtils.isEmpty(openIdStr)){
				WXUtil.shareHongbaoToWeiXinDialog(this, webViewClientImpl.getShareContent(),webViewClientImpl);
			}else{
				Toast.makeText(this,
						getString(R.string.weixin_code_warning), Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == 5) {
			// With a stored union id, the page first gets a success result with the stored ids,
			// then a background thread shares the page's content.
			SharedPreferences sp = getPrefrences();
			String unionId =sp.getString("weixin_unionid", null);
			String accessToken = sp.getString("weixin_sessiontoken", null);
			String openId =sp.getString("weixin_openid", null);
			if (!StringUtils.isEmpty(unionId)) {
				ShareToJsParam result = new ShareToJsParam();
				result.setIsSuccess("true");
				result.setPlatformType("1");
				ShareData shareData = new ShareData();
				shareData.setOpenid(openId);
				shareData.setSessionToken(accessToken);
				shareData.setUnionId(unionId);
				result.setParameter(shareData);
				String param = JSON.toJSONString(result);
				WebViewJsInteraction.jsInteraction.callbackJs(
						WebViewJsInteraction.jsInteraction.getCallBack(), param);

				try {
					// A thread is needed because URL.openStream does network I/O, which Android
					// forbids on the main thread.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							// The page's share parameters give title, desc, link and image;
							// wx_circle_title, when present, replaces title.
							JSONObject obj = JSONObject.parseObject(WebViewJsInteraction.jsInteraction.getParam());
							String imageurl = obj.getString("imgUrl");
							String title = obj.getString("title");
							String wx_circle_title = obj.getString("wx_circle_title");
							if (!Utils.isEmptyString(wx_circle_title)) {
								title = wx_circle_title;
							}
							String description = obj.getString("desc");
							String pageurl = obj.getString("link");
							Bitmap bmp = null;
							try {
								  // A failed image download leaves bmp null and the share goes on
								  // without an image.
								  URL urll = new URL(imageurl);
								  bmp = BitmapFactory.decodeStream(urll.openStream());
								} catch (IOException e) {
									e.printStackTrace();
								}
							// 添加needCallback 都传hybrid_needCallback
							String transaction = "";
							// Any needCallback value asks for "hybrid_needCallback" as the
							// transaction; a missing one gives "".
							if (Utils.isEmptyString(obj.get("needCallback"))) {
								transaction = "";
							} else{
								transaction = "hybrid_needCallback";
							}
							
							// 0 shares to a single chat, any other value to the timeline.
							ElongShareWXType type = (0 == ShareUtils.isShareToFriendOrLine ? ElongShareWXType.SHARE_2_SESSION
									: ElongShareWXType.SHARE_2_CIRCLE_OF_FRIENDS);
							ElongShareUtil.getInstance()
									.shareCustomTranscactionWeb2WX(
											WebViewActivity.this, type, pageurl,
											title, description, transaction,bmp);
						}
					}).start();
					
					
				} catch (Exception e) {
					 Log.e("BaseActivity", "onClick: " + e.toString());
				}
			}
		} else if (requestCode == ACTIVITY_LOGIN_FOR_GOTOURL) {
			// The saved URL is read and cleared first, so it is used once. With a session and no
			// parked callback, the rebuilt URL loads. With a callback, error 0 is sent, then the
			// saved URL loads.
			String tempurl = loginGotoUrl;
			loginGotoUrl = null;
			if (!StringUtils.isEmpty(User.getInstance().getSessionToken())) {
				if (StringUtils.isEmpty(webViewClientImpl.getCallback())) {
					String url = generateNewUrl(true);
					_mWebwiew.loadUrl(url);
				} else {
					JSONObject obj = new JSONObject();
					obj.put("error", 0);
					jsInteraction.callbackJs(webViewClientImpl.getCallback(),
							obj.toJSONString());
					if (tempurl != null) {
						_mWebwiew.loadUrl(tempurl);
					}
				}
			} else if (webViewClientImpl.getCallback() != null) {
				// Failed login: elong pages get callbackJsError, the other two sites a fixed
				// error-1 JSON.
				switch (fromWhat()) {
				case elong:
					jsInteraction.callbackJsError(
							webViewClientImpl.getCallback(), "登录失败");
					break;
				case xiecheng:
					jsInteraction.callbackJs(
							webViewClientImpl.getCallback(),
							"{\"error\":1,\"data\":\"\"}");
					break;
				case tongcheng:
					jsInteraction.callbackJs(
							webViewClientImpl.getCallback(),
							"{\"error\":1,\"data\":\"\"}");
					break;
				}
			}
		} else if (requestCode == ACTIVITY_LOGIN_FOR_LOGIN_UNION) {
			// Success repeats jsToAppLogin with the parked callback, or reloads the rebuilt URL
			// when there is none. On failure only the two partner sites get an error reply.
			if (!StringUtils.isEmpty(User.getInstance().getSessionToken())) {
				if (StringUtils.isEmpty(webViewClientImpl.getCallback())) {
					String url = generateNewUrl(true);
					_mWebwiew.loadUrl(url);
				} else {
					jsToAppLogin(webViewClientImpl.getCallback());
				}
			} else if (webViewClientImpl.getCallback() != null) {
				switch (fromWhat()) {
				case xiecheng:
					jsInteraction.callbackJs(
							webViewClientImpl.getCallback(),
							"{\"error\":1,\"data\":\"\"}");
					break;
				case tongcheng:
					jsInteraction.callbackJs(
							webViewClientImpl.getCallback(),
							"{\"error\":1,\"data\":\"\"}");
					break;
				}
			}
		} else if (requestCode == ACTIVITY_LOGOUT_FOR_LOGIN_UNION) {
			// Reloads without a session token only when the member screen really logged the user
			// out.
			if (!User.getInstance().isLogin()) {
				String url = generateNewUrl(false);
				_mWebwiew.loadUrl(url);
			}
		} else if (requestCode == TAKE_PICTURE) {
			// The camera file comes from jsInteraction; the page gets a start notice with count 1,
			// then the upload result.
			File file = jsInteraction.getFile();
			String callBack = jsInteraction.getCallBack();
			if (file != null && file.exists()) {
				preUpload(callBack, 1);
				startUpload(file.getPath(), callBack);
			} else {
				Toast.makeText(getApplicationContext(), "获取图片失败",
						Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == SELECT_PICTURE) {
			// A picture count of 5 reads Bimp.cdrr, any other count reads Bimp.drr. Each path is
			// uploaded on its own and both lists are cleared afterwards.
			String callBack = jsInteraction.getCallBack();
			int count = jsInteraction.getPictureNum();
			if (count == 5) {
				if (Bimp.cdrr != null) {
					preUpload(callBack, Bimp.cdrr.size());
					for (String s : Bimp.cdrr) {
						startUpload(s, callBack);
					}
					Bimp.clearData();
					Bimp.clearComplaintData();
				}
			} else {
				if (Bimp.drr != null) {
					preUpload(callBack, Bimp.drr.size());
					for (String s : Bimp.drr) {
						startUpload(s, callBack);
					}
					Bimp.clearData();
					Bimp.clearComplaintData();
				}
			}
		} else if (requestCode == WEIXIN_AUTHOR) {
			// Needs the stored openid and session token; without them the callback gets error 1
			// and returns.
			ApptojsShareResult result = new ApptojsShareResult();
			ShareData params = new ShareData();
			SharedPreferences sp = getPrefrences();
			String openid =sp.getString("weixin_openid", null);
			String sessionToken = sp.getString("weixin_sessiontoken", null);
			if (TextUtils.isEmpty(openid) || TextUtils.isEmpty(sessionToken)) {
				result.setError(1);
				result.setMsg("授权失败");
				jsInteraction.callbackJs(webViewClientImpl.getCallback(),
						JSON.toJSONString(result));

				return;
			}

			result.setError(0);
			params.setOpenid(openid);
			params.setSessionToken(sessionToken);

			// When AppConstants.needUserInfo is set, stored user info adds unionid, nickname and
			// avatar; unparseable info ends with error 1.
			if (AppConstants.needUserInfo) {
				String userInfo = sp.getString("weixin_userinfo", null);
				JSONObject json = JSONObject.parseObject(userInfo);
				if (json == null) {
					result.setError(1);
					result.setMsg("拉去用户信息失败");
					jsInteraction.callbackJs(webViewClientImpl.getCallback(),
							JSON.toJSONString(result));

					return;
				}
				params.setUnionId(json.getString("unionid"));
				params.setNickName(json.getString("nickname"));
				params.setImgUrl(json.getString("headimgurl"));
				result.setError(0);
			}
			
			// Logged-in users also get phone number and user level.
			if (User.getInstance().isLogin()) {
				params.setPhoneNO(User.getInstance().getPhoneNo());
				params.setUserLevel( User.getInstance().getUserLever() + "");
			}
			result.setData(params);
			jsInteraction.callbackJs(webViewClientImpl.getCallback(),
					JSON.toJSONString(result));

		} else if (requestCode == REQUEST_CODE_ALBUM) {
			// Only a chooser opened from the WebView leaves a pending callback; with none, nothing
			// is answered.
			if (null == uploadMessage && null == uploadMessageAboveL)
				return;
			// Cancellation sends null, so the WebView knows the choice is over and can open a
			// chooser again.
			if (resultCode != RESULT_OK) {
		            if (null != uploadMessage) {
		                uploadMessage.onReceiveValue(null);
		                uploadMessage = null;
		            }
		           

			        if (null != uploadMessageAboveL) {
			            uploadMessageAboveL.onReceiveValue(null);
			            uploadMessageAboveL = null;
			        }
			} else {
				// A success with no data sends null in the single-Uri case and an array holding
				// null in the array case.
				Uri imageUri = null;
				if (data != null) {
					imageUri = data.getData();
				}
				if (uploadMessage != null) {
					uploadMessage.onReceiveValue(imageUri);
					uploadMessage = null;
				}
				if (uploadMessageAboveL != null) {
					uploadMessageAboveL.onReceiveValue(new Uri[] { imageUri });
					uploadMessageAboveL = null;
				}
			}
		} else if (requestCode == ACTIVITY_LOGIN_FOR_GOTOURL_JS) {
			if (resultCode == RESULT_CANCELED) {

				// A cancelled bridge login answers the page with status "2".
				String cbPluginName = brigeLoginObject.CBPluginName;
				String cbTagName = brigeLoginObject.CBTagName;
				String tagname = null;
				if (brigeLoginObject.param != null) {
					tagname = brigeLoginObject.param.tagname;
				}

				H5LoginCBData cbd = new H5LoginCBData();
				cbd.status = "2";

				String cbData = JsonHelper.getInstance().toJson(cbd);
				getWebappCallBackHandler().cbToH5(cbPluginName, cbTagName,
						tagname, cbData);
			} else {
				// A missing ticket or member id is fetched first. The ticket result, the member-id
				// response and the direct call below each run loginCallBackForBridge, and only a
				// call that finds both values present replies.
				if (TextUtils.isEmpty(User.getInstance().getTCTicket())) {

					LoginStarTicketUtils.requestGetStarTicket(
							this, JSONTASK_GET_TC_TICKET_BRIGE,
							this, 1);
				}
				if (TextUtils.isEmpty(User.getInstance().getMemberId())) {
					requestMenberId();
				}
				loginCallBackForBridge();
			}

		} else if (requestCode == 10001) {

			// Answers the payment bridge call saved by payBrige; without params nothing is sent.
			String cbPluginName = payAlipayObject.CBPluginName;
			String cbTagName = payAlipayObject.CBTagName;
			if (payAlipayObject.param == null) {
				return;
			}
			String orderNo = payAlipayObject.param.orderSerialId;
			String tagname = payAlipayObject.param.tagname;
			// RESULT_OK on an international order gives status 1.
			if (resultCode == RESULT_OK
					&& payAlipayObject.param.isInternational == true) {
				JSONObject obj = new JSONObject();
				obj.put("status", 1);
				getWebappCallBackHandler().cbToH5(cbPluginName, cbTagName,
						tagname, obj.toJSONString());
			} else if (resultCode == 11 || resultCode == 22) {
				JSONObject obj = new JSONObject();
				obj.put("status", 0);
				obj.put("checkCode", resultCode);
				getWebappCallBackHandler().cbToH5(cbPluginName, cbTagName,
						tagname, obj.toJSONString());

			} else {
				// Every other result opens the order detail through the transfer service, with
				// goBackHome set and internal being the opposite of isInternational.
				GoToOrderDetail orderDetail = new GoToOrderDetail();
				orderDetail.setContext(this);
				orderDetail.setOrderNo(orderNo);
				orderDetail.setGoBackHome(true);
				if (payAlipayObject.param.isInternational) {
					orderDetail.setInternal(false);
					ITransferService transferService = (ITransferService) Router.getInstance()
							.getService("TEFLIGHT_TRANSFER_SERVICE");
					transferService.transfer(orderDetail);
				} else {
					orderDetail.setInternal(true);
					ITransferService transferService = (ITransferService) Router.getInstance()
							.getService("TEFLIGHT_TRANSFER_SERVICE");
					transferService.transfer(orderDetail);
				}
			}

		}
		// The face SDK also gets every result so it can finish its own flow.
		if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(
				requestCode, resultCode, data)) {

		}
	}

	/**
	 * Uploads in the background; onPostExecute runs on the main thread, where endUpload calls the
	 * page. A thrown upload error gives a null URL.
	 */
	private void startUpload(String filePath, String callBack) {
		new AsyncTask<JSONObject, Void, String>() {
			@Override
			protected String doInBackground(JSONObject... params) {
				UploadUtil uploadUtil = null;
				String imgUrl = null;
				try {
					uploadUtil = UploadUtil.getInstance();
					imgUrl = uploadUtil.uploadFile(filePath,
							com.dp.android.elong.AppConstants.URL_FINDLVYOU_UPLOADIMG);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return imgUrl;
			}

			@Override
			protected void onPostExecute(String imgUrl) {
				endUpload(callBack, imgUrl);
			}
		}.execute();
	}

	/**
	 * The page gets action 1 with the image URL on success, or action 2 when the URL is empty.
	 */
	private void endUpload(String callBack, String imgUrl) {
		if (StringUtils.isNotEmpty(imgUrl)) {
			JSONObject obj = new JSONObject();
			obj.put("action", 1);
			obj.put("imgUrl", imgUrl);
			jsInteraction.callbackJs(callBack, obj.toJSONString());
		} else {
			JSONObject obj = new JSONObject();
			obj.put("action", 2);
			jsInteraction.callbackJs(callBack, obj.toJSONString());
		}
	}

	/**
	 * Action 0 with the file count comes before the uploads, so the page knows how many results to
	 * expect.
	 */
	private void preUpload(String callBack, int num) {
		JSONObject obj = new JSONObject();
		obj.put("action", 0);
		obj.put("num", num);
		jsInteraction.callbackJs(callBack, obj.toJSONString());
	}

	/**
	 * Uses the static instance as the Context.
	 */
	public void clearWebViewCook() {
		clearCookie(getInstance());
	}

	/**
	 * Removes every WebView cookie, then adds the device id cookie again for the current page,
	 * using the original URL or else the current one.
	 */
	public void clearCookie(Context context) {
		CookieSyncManager.createInstance(context);

		if (CookieManager.getInstance() != null) {
			CookieManager.getInstance().removeAllCookie();
		}
		if (_mWebwiew != null) {
			String url = _mWebwiew.getOriginalUrl();
			if (TextUtils.isEmpty(url)) {
				url = _mWebwiew.getUrl();
			}
			WebViewSyncLoginUtils.addDeviceID2Cookies(this, url);
		}

	}

	@SuppressLint("NewApi")
	private void addElongSessionToken(String url) {
		try {
			if (url == null || url.equals("")) {
				return;
			}

			// Cookies are accepted and, from API 21, third-party cookies are allowed for this
			// WebView before writing.
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			if (Build.VERSION.SDK_INT >= 21 && _mWebwiew != null) {
				try {
					CookieManager.getInstance().setAcceptThirdPartyCookies(
							_mWebwiew, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			String sessionToken = User.getInstance().getSessionToken();

			// With no session the method returns before writing or flushing.
			if (sessionToken == null || sessionToken.equals("")) {
				return;
			} else {
				cookieManager
						.setCookie(
								url,
								"SessionToken=" + sessionToken
										+ ";sessiontoken=" + sessionToken
										+ ";domain=.travelapp.example;Path=/;");
			}
			// Below API 21 CookieSyncManager syncs; from 21, CookieManager.flush() writes cookies
			// to storage.
			if (Build.VERSION.SDK_INT < 21) {
				CookieSyncManager.getInstance().sync();
			} else {
				CookieManager.getInstance().flush();
			}
		} catch (Exception e) {
			LogWriter.sendCrashLogToServer(e, 0);
		}
	}

	/**
	 * 添加星票到cookie
	 * 
	 * @param starTicket
	 *            星票
	 */
	@SuppressLint("NewApi")
	private void addXiechenCookies(String url, String expiresDate,
			String starTicket) {
		// Does nothing unless url, expiry and ticket are all non-empty; every error is caught and
		// logged.
		try {
			if (url == null || url.equals("") || expiresDate == null
					|| expiresDate.equals("") || starTicket == null
					|| starTicket.equals("")) {
				return;
			}
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			if (Build.VERSION.SDK_INT >= 21) {
				CookieManager.getInstance().setAcceptThirdPartyCookies(
						_mWebwiew, true);
			}
			// expiresDate must be a decimal millisecond count; a non-numeric value throws here and
			// the catch logs it, so no cookie is written.
			Date dt = new Date(Long.parseLong(expiresDate));
			cookieManager.setCookie(url, "sa_auth=" + starTicket + ";expires="
					+ dt.toGMTString() + ";domain=.ctrip.com;Path=/;");
			if (Build.VERSION.SDK_INT < 21) {
				CookieSyncManager.getInstance().sync();
			} else {
				CookieManager.getInstance().flush();
			}
		} catch (Exception e) {
			LogWriter.sendCrashLogToServer(e, 0);
		}
	}

	@SuppressLint("NewApi")
	private void addTongChengCookies(String url, String expiresDate,
			String tTicket) {
		// Needs url, expiry and ticket like the other writer, and also a session token; without it
		// nothing is written.
		try {
			if (url == null || url.equals("") || expiresDate == null
					|| expiresDate.equals("") || tTicket == null
					|| tTicket.equals("")) {
				return;
			}
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			if (Build.VERSION.SDK_INT >= 21) {
				CookieManager.getInstance().setAcceptThirdPartyCookies(
						_mWebwiew, true);
			}
			String sessionToken = User.getInstance().getSessionToken();

			if (sessionToken == null || sessionToken.equals("")) {
				return;
			} else {
				Date dt = new Date(Long.parseLong(expiresDate));
				// Ticket and session token go into one cookie string with the expiry and domain.
				cookieManager.setCookie(url, "cnUser=" + tTicket
						+ ";SessionToken=" + sessionToken + ";expires="
						+ dt.toGMTString() + ";domain=.ly.com;Path=/;");
			}
			if (Build.VERSION.SDK_INT < 21) {
				CookieSyncManager.getInstance().sync();
			} else {
				CookieManager.getInstance().flush();
			}
		} catch (Exception e) {
			LogWriter.sendCrashLogToServer(e, 0);
		}

	}

	/**
	 * Custom client built in onCreate; it also holds the callback parked for login and ticket
	 * replies.
	 */
	private WebViewClientImpl webViewClientImpl;
	String webViewUrl;// webView页面的url

	private LinearLayout errorPage;
	private TextView refreshNet;
	private IWebviewDelegate webviewDelegate;
	private ImageView common_head_refresh_xc;

	/**
	 * Set by loadNewOpenUrl; with isOpenNewUrll true, the share button shares this URL natively
	 * instead of calling the page.
	 */
	String loadNewOpenUrl;

	boolean isOpenNewUrll;

	private ImageView common_head_order_xc;

	private ImageView common_head_home_xc;

	public void goneAllButton() {

	}

	/**
	 * Loads url, saves it for native sharing and shows the header again.
	 */
	public void loadNewOpenUrl(String url, boolean isOpenNewUrl) {
		_mWebwiew.loadUrl(url);
		loadNewOpenUrl = url;
		isOpenNewUrll = isOpenNewUrl;
		showHead();

	}

	public void hideHead() {
		findViewById(R.id.webview_head).setVisibility(View.GONE);
	}

	public void showHead() {
		findViewById(R.id.webview_head).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		// WebView timers are global to the process, so they are resumed here whenever this screen
		// returns.
		super.onResume();
		if(_mWebwiew!=null){
			_mWebwiew.resumeTimers();
		}
	}

	/**
	 * Registered in onCreate for the activity broadcast and removed in onDestroy.
	 */
	private BroadcastReceiver mCHChangedReceiver;
	public ProgressBar progressBar_loading;

	/**
	 * Each permission has a has/req pair. A req asks only when the permission is missing, and its
	 * RP_ code tells onPermissionsGranted and onPermissionsDenied what to resume.
	 */
	public boolean hasCalendarPermission() {
		return ElongPermissions.hasPermissions(this, Manifest.permission.READ_CALENDAR);
	}

	public void reqCalendarPermission() {
		if (!hasCalendarPermission()) {
			ElongPermissions.requestPermissions(this, "请求日历权限", RP_CALENDAR,
					Manifest.permission.READ_CALENDAR);
		}
	}

	public boolean hasCameraPermission() {
		return ElongPermissions.hasPermissions(this, Manifest.permission.CAMERA);
	}

	public void reqCameraPermission() {
		if (!hasCameraPermission()) {
			ElongPermissions.requestPermissions(this, "请求相机权限", RP_CAMERA,
					Manifest.permission.CAMERA);
		}
	}

	/**
	 * Asks with no has-check; the chooser callback checks before calling.
	 */
	public void reqH5FaceCameraPermission() {
		ElongPermissions.requestPermissions(this, "请求相机权限", RP_CAMERA_H5_FACE,
				Manifest.permission.CAMERA);
	}

	public boolean hasContactsPermissions() {
		return ElongPermissions.hasPermissions(this,
				Manifest.permission.READ_CONTACTS);
	}

	public void reqContactsPermissions() {
		if (!hasContactsPermissions()) {
			ElongPermissions.requestPermissions(this, "请求联系人读写权限", RP_CONTACTS,
					Manifest.permission.READ_CONTACTS);
		}
	}

	public boolean hasLocationPermission() {
		return ElongPermissions.hasPermissions(this,
				Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public void reqLocationPermission() {
		if (!hasLocationPermission()) {
			ElongPermissions.requestPermissions(this, "请求获取地址权限", RP_LOCATION,
					Manifest.permission.ACCESS_FINE_LOCATION);
		}
	}

	/**
	 * With the permission, the location is read at once; without it the request is made with
	 * RP_LOCATION_locationGet and callback is not used here.
	 */
	public void reqLocationPermission_locationGet(String callback) {
		if (!hasLocationPermission()) {
			ElongPermissions.requestPermissions(this, "请求获取地址权限", RP_LOCATION_locationGet,
					Manifest.permission.ACCESS_FINE_LOCATION);
		}else{
			jsInteraction.locationGet_call(callback);
		}
	}
	/**
	 * Runs takeMeTo now, or after a grant with RP_LOCATION_takeMeTo.
	 */
	public void reqLocationPermission_takeMeTo() {
		if (!hasLocationPermission()) {
			ElongPermissions.requestPermissions(this, "请求获取地址权限", RP_LOCATION_takeMeTo,
					Manifest.permission.ACCESS_FINE_LOCATION);
		}else{
			jsInteraction.takeMeTo_call();
		}
	}

	public boolean hasMicrophonePermission() {
		return ElongPermissions.hasPermissions(this,
				Manifest.permission.RECORD_AUDIO);
	}

	public void reqMicrophonePermission() {
		if (!hasMicrophonePermission()) {
			ElongPermissions.requestPermissions(this, "请求麦克风权限", RP_MICROPHONE,
					Manifest.permission.RECORD_AUDIO);
		}
	}

	public boolean hasCallphonePermission() {
		return ElongPermissions.hasPermissions(this,
				Manifest.permission.CALL_PHONE);
	}

	public void reqCallphonePermission() {
		if (!hasCallphonePermission()) {
			ElongPermissions.requestPermissions(this, "请求打电话权限", RP_PHONE,
					Manifest.permission.CALL_PHONE);
		}
	}

	public boolean hasSmsPermission() {
		return ElongPermissions.hasPermissions(this, Manifest.permission.RECEIVE_SMS);
	}

	public void reqSmsPermission() {
		if (!hasSmsPermission()) {
			ElongPermissions.requestPermissions(this, "请求传感器权限", RP_SMS,
					Manifest.permission.RECEIVE_SMS);
		}
	}

	public boolean hasStoragePermission() {
		return ElongPermissions.hasPermissions(this,
				Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/**
	 * The message names the app from AppInfoUtil; a grant goes on to chooseAlbumPic.
	 */
	public void reqStoragePermission() {
		if (!hasStoragePermission()) {
			ElongPermissions.requestPermissions(this, "允许 "
					+ AppInfoUtil.getAppName(context)
					+ " 访问您设备上的照片、媒体内容和文件吗？", RP_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE);
		}
	}

	/**
	 * Codes for the runtime permission requests above; each must stay distinct for the switch
	 * statements.
	 */
	private static final int RP_CALENDAR = 0xFF001;
	private static final int RP_CAMERA = 0xFF002;
	private static final int RP_CONTACTS = 0xFF003;
	private static final int RP_LOCATION = 0xFF004;
	private static final int RP_MICROPHONE = 0xFF005;
	private static final int RP_PHONE = 0xFF006;
	private static final int RP_SMS = 0xFF007;
	private static final int RP_STORAGE = 0xFF008;
	private static final int RP_LOCATION_locationGet = 0xFF009;
	private static final int RP_LOCATION_takeMeTo = 0xFF010;
	private static final int RP_CAMERA_H5_FACE= 0xFF011;
	/**
	 * Results go to ElongPermissions twice, once for this activity and once for jsInteraction, so
	 * both get granted and denied calls.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
		ElongPermissions.onRequestPermissionsResult(requestCode, permissions,
				grantResults, this);
		ElongPermissions.onRequestPermissionsResult(requestCode, permissions,
				grantResults, jsInteraction);
	}

	/**
	 * Only storage, face camera and takeMeTo resume an action; other grants are just logged.
	 */
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		switch (requestCode) {
		case RP_CALENDAR:
			Log.v("gxt", "获取日历权限成功");
			break;
		case RP_CAMERA:
			Log.v("gxt", "获取相机权限成功");
			break;
		case RP_CONTACTS:
			Log.v("gxt", "获取联系人权限成功");
			break;
		case RP_LOCATION:
			Log.v("gxt", "获取位置权限成功");
			break;
		case RP_MICROPHONE:
			Log.v("gxt", "获取麦克风录音权限成功");
			break;
		case RP_PHONE:
			Log.v("gxt", "获取拨号权限成功");
			break;
		case RP_SMS:
			Log.v("gxt", "获取读取短信权限成功");
			break;
		case RP_STORAGE:
			Log.v("gxt", "获取写SD卡权限成功");
			chooseAlbumPic();
			break;
		case RP_CAMERA_H5_FACE:
			Log.v("gxt", "人脸识别获取相机权限成功");
			WBH5FaceVerifySDK.getInstance().recordVideo(
					WebViewActivity.this);
			break;
		case RP_LOCATION_takeMeTo:
			jsInteraction.takeMeTo_call();
			break;
		}
	}

	/**
	 * Permanently denied permissions show a dialog that leads to app settings. A temporary denial
	 * shows nothing, except for takeMeTo, whose error call runs either way.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		switch (requestCode) {
		case RP_CALENDAR:
			if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {

				new AppSettingsDialog.Builder(this)
						.setRationale(
								"应用没有授权可能无法正常运行,请打开设置页面进行授权!")
						.setTitle("应用需要授权")
						.setThemeResId(
								android.R.style.Theme_DeviceDefault_Light_Dialog)
						.setNegativeButton(android.R.string.cancel)
						.setPositiveButton(android.R.string.ok).build().show();
			}
			break;
		case RP_CAMERA:
			if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
				new AppSettingsDialog.Builder(this)
						.setRationale(
								"您已拒绝我们访问您设备上的照片、媒体内容和文件，为了保证功能的正确使用，请前往系统设置页面开启")
						.setTitle("应用需要授权")
						.setThemeResId(
								android.R.style.Theme_DeviceDefault_Light_Dialog)
						.setNegativeButton(android.R.string.cancel)
						.setPositiveButton(android.R.string.ok).build().show();
			}
			break;
		case RP_CONTACTS:
			if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
				new AppSettingsDialog.Builder(this)
						.setRationale(
								"您已关闭了电话 访问权限，为了保证功能的正确使用，请前往系统设置页面开启")
						.setTitle("应用需要授权")
						.setThemeResId(
								android.R.style.Theme_DeviceDefault_Light_Dialog)
						.setNegativeButton(android.R.string.cancel)
						.setPositiveButton(android.R.string.ok).build().show();
			}
			break;
		case RP_LOCATION:
			if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
				new AppSettingsDialog.Builder(this)
						.setRationale(
								"您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启")
						.setTitle("应用需要授权")
						.setThemeResId(
								android.R.style.Theme_DeviceDefault_Light_Dialog)
						.setNegativeButton(android.R.string.cancel)
						.setPositiveButton(android.R.string.ok).build().show();
			}
			break;
		case RP_MICROPHONE:
			if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {

				new AppSettingsDialog.Builder(this)
						.setRationale(
								"应用没有授权可能无法正常运行,请打开设置页面进行授权!")
						.setTitle("应用需要授权")
						.setThemeResId(
								android.R.style.Theme_DeviceDefault_Light_Dialog)
						.setNegativeButton(android.R.string.cancel)
						.setPositiveButton(android.R.string.ok).build().show();
			}
			break;
		case RP_PHONE:
			if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
				new AppSettingsDialog.Builder(this)
						.setRationale(
								"您已关闭了电话 访问权限，为了保证功能的正确使用，请前往系统设置页面开启")
						.setTitle("应用需要授权")
						.setThemeResId(
								android.R.style.Theme_DeviceDefault_Light_Dialog)
						.setNegativeButton(android.R.string.cancel)
						.setPositiveButton(android.R.string.ok).build().show();
			}
			break;
		case RP_SMS:
			if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
				new AppSettingsDialog.Builder(this)
						.setRationale(
								"您已关闭了电话 访问权限，为了保证功能的正确使用，请前往系统设置页面开启")
						.setTitle("应用需要授权")
						.setThemeResId(
								android.R.style.Theme_DeviceDefault_Light_Dialog)
						.setNegativeButton(android.R.string.cancel)
						.setPositiveButton(android.R.string.ok).build().show();
			}
			break;
		case RP_STORAGE:
			if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
				new AppSettingsDialog.Builder(this)
						.setRationale(
								"您已拒绝我们访问您设备上的照片、媒体内容和文件，为了保证功能的正确使用，请前往系统设置页面开启")
						.setTitle("应用需要授权")
						.setThemeResId(
								android.R.style.Theme_DeviceDefault_Light_Dialog)
						.setNegativeButton(android.R.string.cancel)
						.setPositiveButton(android.R.string.ok).build().show();
			}
			break;
		case RP_LOCATION_locationGet:
			if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
				new AppSettingsDialog.Builder(this)
						.setRationale(
								"您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启")
						.setTitle("应用需要授权")
						.setThemeResId(
								android.R.style.Theme_DeviceDefault_Light_Dialog)
						.setNegativeButton(android.R.string.cancel)
						.setPositiveButton(android.R.string.ok).build().show();
			}
			break;
		case RP_LOCATION_takeMeTo:
			if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
				new AppSettingsDialog.Builder(this)
						.setRationale(
								"您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启")
						.setTitle("应用需要授权")
						.setThemeResId(
								android.R.style.Theme_DeviceDefault_Light_Dialog)
						.setNegativeButton(android.R.string.cancel)
						.setPositiveButton(android.R.string.ok).build().show();
			}
			jsInteraction.takeMeTo_call_error();
			break;
		}
	}

	/**
	 * Opens the system chooser for openable images; the REQUEST_CODE_ALBUM result answers the
	 * WebView's waiting callback.
	 */
	private void chooseAlbumPic() {
		 Intent i = new Intent(Intent.ACTION_GET_CONTENT);
	        i.addCategory(Intent.CATEGORY_OPENABLE);
	        i.setType("image/*");
	        startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_ALBUM);
	}

	/**
	 * 查询memberID
	 */
	private void requestMenberId() {

		// Looks up the member id by card number; success stores it and may finish the bridge
		// login, and errors are ignored.
		final JSONObject params = new JSONObject();
		params.put("cardNo", User.getInstance().getCardNo());

		final RequestOption req = new RequestOption();
		req.setJsonParam(params);
		req.setHusky(ElongAPI.getMemberId);
		ElongHttpClient.requestHttp(req, MemberResponse.class,
				new ElongReponseCallBack<MemberResponse>() {

					@Override
					public void onSuccess(MemberResponse response) {
						if (response != null) {
							if (!response.isIsError()) {
								User.getInstance()
										.setMemberId(response.memberId);
								loginCallBackForBridge();
							}
						}
					}

					@Override
					public void onError(String error) {
					}
				});
	}

	/**
	 * Bridge calls saved until their result arrives: login by userLoginBrige, navbar by
	 * setNavbarBrige, payment by payBrige.
	 */
	private H5CallTObject<H5LoginParamsObject> brigeLoginObject;
	private H5CallTObject<NavBarParamsObject> navbarTagObject;
	private H5CallTObject<PayCreditcardParamsObject> payAlipayObject;
	private String tagName;

	/**
	 * Replies to the bridge login only when ticket, member id and saved request are all present.
	 * It writes both cookies for lastUrl, then sends status "0" with member info.
	 */
	private void loginCallBackForBridge() {
		String ticket = User.getInstance()
				.getTCTicket();
		String memeberId = User.getInstance().getMemberId();
		if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(memeberId)
				&& brigeLoginObject != null) {
			String expiresDate = ""
					+ User.getInstance().getTCTicketExpirationTime();
			addTongChengCookies(lastUrl, expiresDate, ticket);
			addElongSessionToken(lastUrl);

			String cbPluginName = brigeLoginObject.CBPluginName;
			String cbTagName = brigeLoginObject.CBTagName;
			String tagname = null;
			if (brigeLoginObject.param != null) {
				tagname = brigeLoginObject.param.tagname;
			}
			H5LoginCBData cbd = new H5LoginCBData();
			cbd.memberInfo = getMemberInfo();
			cbd.status = "0";

			String cbData = JsonHelper.getInstance().toJson(cbd);
			getWebappCallBackHandler().cbToH5(cbPluginName, cbTagName, tagname,
					cbData);
		}
	}

	/**
	 * loginName and userName both hold the nickname.
	 */
	private MemberInfoObject getMemberInfo() {
		MemberInfoObject info = new MemberInfoObject();
		User user = User.getInstance();
		info.email = user.getEmail();
		info.headImg = user.getPortraitUrl();
		info.mobile = user.getPhoneNo();
		info.userName = user.getNickName();
		info.trueName = user.getName();
		info.memberId = user.getMemberId();
		info.sex = user.getGender();
		info.loginName = user.getNickName();
		return info;
	}

	/**
	 * Saves the request, then replies now when logged in, or opens login with
	 * ACTIVITY_LOGIN_FOR_GOTOURL_JS.
	 */
	public void userLoginBrige(H5CallTObject<H5LoginParamsObject> h5LoginObject) {
		if (h5LoginObject != null) {
			brigeLoginObject = h5LoginObject;
			if (isLogin()) {
				loginCallBackForBridge();
			} else {
				UIRouter.getInstance().openUri(this,
						RouteConfig.LoginActivity.getRoutePath(),
						ACTIVITY_LOGIN_FOR_GOTOURL_JS);
			}
		}
	}

	/**
	 * Only saves the request; the 10001 result branch answers it.
	 */
	public void payBrige(H5CallTObject<PayCreditcardParamsObject> h5LoginObject) {
		if (h5LoginObject != null) {
			payAlipayObject = h5LoginObject;
		}
	}

	/**
	 * Takes tagName from the first right-hand item, so param.right must be non-empty.
	 */
	public void setNavbarBrige(H5CallTObject<NavBarParamsObject> navBarObject) {
		if (navBarObject != null) {
			navbarTagObject = navBarObject;
			tagName = navbarTagObject.param.right.get(0).tagname;
		}

	}

	private boolean goBackHome = false;

	/**
	 * Extra key read in onCreate; the value 1 makes back() return to the home activity.
	 */
	private final String KEY_GOBACKHOME = "goBackHome";

	/**
	 * A URL with this flag gets the extended user agent in onCreate.
	 */
	private final String FLAG_TCJS = "TCBridgeJS=1";

	// jsInterface
	public class JSInterface {
		private Handler handler = null;

		public JSInterface(Handler h) {
			this.handler = h;
		}

		/**
		 * Moves the call to the handler's thread before opening the hotel detail page.
		 */
		public void openHotelDetailPage(final String hotelid) {
			handler.post(new Runnable() {
				public void run() {
					gotoHotelDetailPage(hotelid);
				}
			});
		}

		private void gotoHotelDetailPage(String hotelid) {
			TabHomeActivity.gotoHotelDetailPage(WebViewActivity.this, hotelid);
		}
	}

	/**
	 * Exposed as "ElongGetTitle"; the page-finished hook calls getTitle with document.title.
	 */
	final class GetHtmlTitle {

		private Handler handler = null;

		public GetHtmlTitle(Handler h) {
			this.handler = h;
		}

		/**
		 * JavaScript interface methods run on a WebView background thread, so the update is posted
		 * to the handler, whose thread is the main one. Empty titles are ignored.
		 */
		@JavascriptInterface
		public void getTitle(final String title) {

			handler.post(new Runnable() {
				public void run() {
					if (title != null && !title.equals("")) {
						setHeader(title);
					}

				}
			});
		}
	}

	/**
	 * True until the first onPageStarted clears it.
	 */
	private boolean isStartLoad = true;// 是否第一次加载

	private final int PROGRESS_ADD_MSG = 0x00001000;
	/**
	 * Created with the activity on the main thread, so the progress bar is updated on the UI
	 * thread while the timer runs on its own thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == PROGRESS_ADD_MSG) {
				if (progressBar_loading != null) {
					progressBar_loading.setProgress(progressBar_index);
				}
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Started in onCreate and stopped by the task at 80, by onPageFinished or by onDestroy,
	 * whichever comes first.
	 */
	Timer timer = new Timer();
	/**
	 * Each tick asks the handler to show the current value, then raises it. At 80 it holds the
	 * value there and stops the timer.
	 */
	TimerTask task = new TimerTask() {

		@Override
		public void run() {
			Message message = new Message();
			message.what = PROGRESS_ADD_MSG;
			handler.sendMessage(message);
			progressBar_index++;
			if (progressBar_index >= 80) {
				progressBar_index = 80;
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			}

		}
	};
	/**
	 * Kept between calls to handleGrouponDetails; an InvoiceMode other than 0 or 1 leaves the
	 * previous text in place.
	 */
	private String invoiceMode = "";
}
