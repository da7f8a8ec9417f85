/*
 * Forms the shared base screen, which runs a fixed start-up order: onCreate calls initLocalData,
 * initContentView and initViewByLocalData, and onPostCreate then calls requestServerData, which by
 * default calls refresh(). Async JSON tasks started here are tracked in m_runningTasks and report
 * back through onTaskPostExecute, which hands them to processTask by task id; finish() cancels
 * whatever is still running. checkNetworkResponse and checkJSONResponse turn a response into a
 * pass/fail result and show the matching error, a login redirect or a verify-code hook.
 * saveVersionInfo compares a server version against the installed one and can show an upgrade
 * dialog whose buttons come back into onClick. The class also supplies header buttons, click
 * debouncing, double-back exit, price formatting, preference helpers and permission forwarding.
 */
package com.dp.android.elong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.inputvalidator.InputValidator;
import com.dp.android.push.GeTuiPushReceiver;
import com.dp.android.ui.CustomDialogBuilder;
import com.dp.android.ui.TabHomeDialog;
import com.dp.android.webapp.permission.PermissionListener;
import com.dp.android.webapp.permission.PermissionsDispatcher;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.base.utils.async.Producer;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.countly.EventReportTools;
import com.velralio.countly.MVTUtils;
import com.velralio.entity.Info;
import com.velralio.entity.MessageBoxItem;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.infrastructure.concurrent.AsyncExecutable;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;
import com.velralio.infrastructure.concurrent.ICustomDialog;
import com.velralio.interfaces.OnNetworkErrorListener;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.Debug;
import com.velralio.utils.MVTTools;
import com.velralio.utils.NetUtils;
import com.velralio.utils.PreferencesHelper;
import com.velralio.utils.PreferencesUtil;
import com.velralio.utils.PriceRangeDataUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public abstract class BaseActivity extends Activity implements View.OnClickListener, BaseAsyncTaskListener,
		AsyncExecutable, JSONValueProvider, OnNetworkErrorListener, CustomDialogBuilder.Observer {

	public static final String TAG = "BaseActivity";

	public final static int OPTIONSMENU_MARGIN = 0;

	/**
	 * The array is indexed by the MENUINTERFACE_* constants below, so index 0 is the menu layout,
	 * 1 the item layout, 2 the container id, 3 the title id and 4 the icon id.
	 */
	public final static int[] OPTIONSMENU_IDS = { R.layout.menu,
			R.layout.menuitem, R.id.menu_container, R.id.menuitem_title,
			R.id.menuitem_icon };
	public final static int MENUINTERFACE_LAYOUT_MAIN = 0;
	public final static int MENUINTERFACE_LAYOUT_ITEM = 1;
	public final static int MENUINTERFACE_ID_CONTAINER = 2;
	public final static int MENUINTERFACE_ID_ITEMTITLE = 3;
	public final static int MENUINTERFACE_ID_ITEMICON = 4;

	public final static int MENUITEM_UPDATE = 0;
	public final static int MENUITEM_CALL = 1;
	public final static int MENUITEM_EXIT = 2;
	public final static int MENUITEM_FAQ = 3;

	/**
	 * The FLAG_* values are distinct powers of two, so they can be OR-ed into m_flags and tested
	 * one at a time with hasFlag.
	 */
	public final static int FLAG_NO_BACK = 1;
	public final static int FLAG_NO_TITLE = 2;
	public final static int FLAG_NO_HEADER = 4;
	public final static int FLAG_NO_PROGRESS = 8;
	public final static int FLAG_DISABLE_FULLSCREEN = 16;
	public final static int FLAG_ENABLE_REFRESHMENU = 32;
	public final static int FLAG_DISABLE_DOWNLOADIMAGE_FILTER = 64;
	public final static int FLAG_DISABLE_ACTIVITY_CACHE = 128;
	public final static int FLAG_CACHE_REFRESHDATA = 256;

	public final static String DOWNLOADIMAGE_KEY_URL = "url";
	public final static String DOWNLOADIMAGE_KEY_ADAPTER = "adapter";
	public final static String DOWNLOADIMAGE_KEY_ITEM = "item";
	public final static String DOWNLOADIMAGE_KEY_CACHE = "cache";
	public final static String DOWNLOADIMAGE_KEY_TOKEY = "toKey";
	public final static String DOWNLOADIMAGE_KEY_CONVERTER = "converter";

	public final static int CONFIRM_BUTTOM_TYPE_TEXT = 0;
	public final static int CONFIRM_BUTTOM_TYPE_IMAGE = 1;

	public final static int EXCEPTION_TYPE_NORMAL = 0;
	public final static int EXCEPTION_TYPE_CRASH = 1;

	public final static String RMB = "￥";
	public final static String CURRENCY_RMB = "RMB";
	public final static String CURRENCY_HKD = "HKD";
	public final static String PRICESYMBOL_HKD = "HK$";

	public final static int ASYNCTASK_LOADIMAGE_FROMSD = 101;

	public String m_serviceTelNumber = "4006661166";

	/**
	 * Set to this in onCreate, so inner classes and helpers can reach the activity without
	 * qualifying this.
	 */
	protected BaseActivity context;
	/**
	 * Passed as the dialog flags of the refresh task built in refresh().
	 */
	protected int m_refreshDialogFlags;
	protected String m_refreshAction;
	protected String m_refreshUrl;
	protected Object m_refreshParams;
	protected boolean m_refreshCompressData;
	/**
	 * Set only when a refresh task reaches processTask; onTaskCancelled reads it to decide whether
	 * a cancelled refresh should close the screen.
	 */
	protected boolean m_refreshFinished;
	/**
	 * Holds tasks added by addRunningTask until they finish or are cancelled; finish() and the
	 * home button set it to null, so every user checks for null first.
	 */
	protected ArrayList<BaseAsyncTask> m_runningTasks;
	/**
	 * Once true, ignoreTaskResult returns true, isAlive returns false and onTaskPostExecute stops
	 * before processTask.
	 */
	protected boolean m_isFinishing;
	protected Vector<View> m_refreshBlockViews;
	protected CustomDialogBuilder loadingDialog;

	/**
	 * current_version and max_version are filled by saveVersionInfo and are both either raw or
	 * divided by ten, depending on the stored VERSIONS_UPDATE value.
	 */
	int current_version = 0;
	int max_version = 0;
	public Handler updateNotificationHandler = null;

	/**
	 * Static, so one helper is shared by every screen in the process and the raw preferences
	 * resource is inflated only once.
	 */
	private static PreferencesHelper s_preferencesHelper;
	private SharedPreferences s_prefrences;

	private boolean isSessionTimeoutFirstTime = true;

	/**
	 * Builds the helper lazily from the raw preferences resource. If reading the resource throws,
	 * the error is logged and the helper stays set but uninflated, so later calls return it
	 * without retrying.
	 */
	public PreferencesHelper getPreferencesHelper() {
		if (s_preferencesHelper == null) {
			s_preferencesHelper = new PreferencesHelper(
					getApplicationContext());
			try {
				InputStream is = getResources().openRawResource(
						R.raw.preferences);
				s_preferencesHelper.inflate(is);
				is.close();
			} catch (Exception e) {
				LogWriter.logException(TAG, -0x2, e);
			}
		}

		return s_preferencesHelper;
	}

	/**
	 * Returns the default shared preferences of the app, cached per activity on first use.
	 */
	public SharedPreferences getPrefrences() {
		if (s_prefrences == null) {
			s_prefrences = PreferenceManager.getDefaultSharedPreferences(this);
		}

		return s_prefrences;
	}

	/**
	 * When true, refresh() returns at once, so a subclass can skip the automatic request made from
	 * onPostCreate.
	 */
	protected boolean m_noneedRefresh = false;

	/**
	 * Tells the platform on API 26 and later to leave the whole window out of autofill; on older
	 * versions it does nothing.
	 */
	private void disableAutoFill() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			getWindow().getDecorView()
					.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the autofill setting is on the decor view before any state
		// is restored.
		disableAutoFill();
		super.onCreate(savedInstanceState);

		context = BaseActivity.this;
		// Must run before initContentView, because a window feature can no longer be requested
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// initLocalData runs first so subclasses can read myBundle while building their views, and
		// initViewByLocalData runs last because it looks up header views that initContentView
		// inflates.
		initLocalData(savedInstanceState);
		initContentView();
		initViewByLocalData();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Server data is requested only after onCreate and onStart, so the views and any refresh
		// settings made by the subclass are ready.
		requestServerData();
	}

	protected abstract void initContentView();

	/**
	 * 拿到控件后的初始化页面数据
	 */
	protected void initViewByLocalData() {
		// Each header button is optional; only those found in the current layout get this activity
		// as their listener, and onClick picks the action by view id.
		View leftButton = findViewById(R.id.common_head_back);
		if (leftButton != null) {
			leftButton.setOnClickListener(this);
		}

		// User home button
		View homeButton = findViewById(R.id.common_head_home);
		if (homeButton != null) {
			homeButton.setOnClickListener(this);
		}
		// 确保右侧按钮可点击
		View rightBtn = findViewById(R.id.common_head_call);
		if (rightBtn != null) {
			rightBtn.setOnClickListener(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 初始化在本activity显示用的数据
	 */
	protected void initLocalData(Bundle savedInstanceState) {
		// A saved state wins over the launching intent, so after recreation the screen reads the
		// values that onSaveInstanceState copied from myBundle.
		myBundle = (savedInstanceState == null) ? getIntent().getExtras()
				: savedInstanceState;
		// An empty bundle stands in for missing extras, so subclasses can read myBundle without a
		// null check.
		if (myBundle == null) {
			myBundle = new Bundle();
		}
		if (s_preferencesHelper == null || s_prefrences == null) {
			s_preferencesHelper = getPreferencesHelper();
			s_prefrences = getPrefrences();
		}
		m_isFinishing = false;
		m_refreshFinished = false;
		m_refreshCompressData = true;
		// Registers this activity in the Utils stack. finish() pops it, and onDestroy removes it
		// when the activity leaves without finish().
		Utils.pushActivity(this);
		// The task list starts fresh for every creation; addRunningTask also rebuilds it if
		// finish() has set it to null.
		m_isFinishing = false;
		m_runningTasks = new ArrayList<BaseAsyncTask>();
		ElongValidator.setSpecialCharacters(this);
		checkPushGetin();
	}

	private int m_flags;
	protected Bundle myBundle;


	/**
	 * Acts only on a response that passes checkJSONResponse, whose errors are shown there. It
	 * stores city list versions, app switches and calendar limits, may start a price range
	 * request, and then decides whether to show the upgrade dialog; any exception is logged and
	 * the dialog is skipped.
	 */
	protected void saveVersionInfo(RequestOption requestOption,
			JSONObject response) {
		if (checkJSONResponse(response)) {
			try {
				CityDataUtil.saveHotelCityListNetVersion(BaseActivity.this,
						response);
				CityDataUtil.saveRailWayCityNetVersion(BaseActivity.this,
						response);
				// 保存价格区间数据
				if (CityDataUtil.updatePriceRange) {
					JSONObject price = JSONInterfaceManager.buildPublicJSONV2();
					// Uses id JSONTASK_GETPRICE_LIST, so the reply goes through processTask, which
					// saves it with PriceRangeDataUtil.
					this.addRunningTask(JSONAsyncTask.execTask(
							BaseActivity.this, JSONTASK_GETPRICE_LIST,
							AppConstants.SERVER_URL_NEWHOTEL, "getPriceRangeList",
							price, BaseActivity.this, 0, 1));
				}
				Utils.saveAppSwitch(BaseActivity.this, response);
				Utils.getCalendarLimit(BaseActivity.this, response);
				String versionName = response.getString("CurrentVersion");
				// A missing or empty closableAppVersion keeps isClose true, which makes the dialog
				// closable.
				boolean isClose = true;
				if (!Utils.isEmptyString(response.getString("closableAppVersion"))) {
					isClose = response.getBooleanValue("closableAppVersion");
				}
				int version = getPackageManager().getPackageInfo(
						getPackageName(), 0).versionCode;
				// The server version loses its dots before parsing, so "8.5.0" becomes 850; a
				// value that is not a plain dotted number throws and is logged by the catch below.
				int max_version = Integer.parseInt(versionName.replace(".", ""));
				int update_version = PreferencesUtil.getPreferences(
						"VERSIONS_UPDATE", 0, getApplicationContext());
				int before_max_version = 0;
				if (update_version == 0) {
					current_version = version;
					this.max_version = max_version;
				}
				// After the user has declined once (VERSIONS_UPDATE is 1), both sides are compared
				// at one tenth, so 850 becomes 85 and a versionCode of 851 becomes 85, and the
				// dialog stays hidden.
				if (update_version == 1) {
					current_version = version / 10;
					this.max_version = max_version / 10;
				}

				before_max_version = PreferencesUtil.getPreferences(
						"VERSION_CURRENT", -1, getApplicationContext());
				// The dialog needs the server version to be above both the last declined version
				// in VERSION_CURRENT (default -1) and the installed version, and the package name
				// must match the one given.
				if (this.max_version > before_max_version
						&& this.max_version > current_version) {
					if (AppInfoUtil.getPkgName(context).equals(
							"com.dp.android.elong")) {
						JSONArray array = response.getJSONArray("WhatsNews");
						StringBuffer sbWhatNew = new StringBuffer();
						// WhatsNews entries are joined with no separator and then split on
						// newlines, so each line of text becomes one item of the dialog message; a
						// missing array leaves mList null.
						for (int i = 0, j = array == null ? 0 : array.size(); i < j; i++) {
							sbWhatNew.append(array.getString(i));
						}
						String whatsNew = sbWhatNew.toString();
						List<String> mList = null;
						if (array != null && whatsNew != null) {
							String[] arrs = whatsNew.split("\n");
							mList = new ArrayList<String>();
							for (int i = 0; i < arrs.length; i++) {
								mList.add(arrs[i]);
							}
						}
						SharedPreferences prompt = getSharedPreferences(
								"isPrompt", 0);
						int saveDate = prompt.getInt("saveDate", 0);
						Calendar c = CalendarUtils.getCalendarInstance();
						StringBuffer sb = new StringBuffer();
						// The key joins year, Calendar.MONTH (zero-based) and day, each padded to
						// two digits. It is compared as an integer against "saveDate", and a stored
						// 0 always lets the dialog through.
						String currentDate = sb.append(c.get(Calendar.YEAR))
								.append(String.format("%02d", c.get(Calendar.MONTH)))
								.append(String.format("%02d", c.get(Calendar.DAY_OF_MONTH)))
								.toString();
						if (saveDate == 0
								|| Integer.parseInt(currentDate) > saveDate) {
							downloadUrl = response.getString("DownloadUrl");
							dialog = new TabHomeDialog(
									BaseActivity.this,
									R.style.tabhome_dialog_dialog);
							View view = getLayoutInflater().inflate(
									R.layout.tabhome_dialog_main, null);
							// isCancelable is kept in a field because back() and the key listener
							// read it while the dialog is open.
							isCancelable = isUpdateDialogClosable(isClose);
							view.findViewById(R.id.tabhome_dialog_close)
									.setVisibility(
											isCancelable ? View.VISIBLE
													: View.INVISIBLE);

							dialog.setContentView(view);

							dialog.setCancelable(isCancelable);
							dialog.setDialogMessage(context, mList);
							dialog.reSetDialogtWidth(view
									.findViewById(R.id.tabhome_dialog_layout));
							dialog.show();
							dialog.setDialogSize(-1, -1);
							// For a dialog that cannot be closed, every key press goes to exit(),
							// so leaving needs the double-press rule there. Returning false leaves
							// the event unconsumed.
							dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
								@Override
								public boolean onKey(DialogInterface arg0,
										int arg1, KeyEvent arg2) {
									if (!isCancelable
											&& arg2.getAction() == KeyEvent.ACTION_DOWN) {
										exit();
									}
									return false;
								}
							});
							// The show event is recorded only if the dialog actually reached the
							// screen.
							if (dialog.isShowing()) {
								MVTTools.recordShowEvent("upgradePage");
							}

							AndroidLWavesTextView tabhome_dialog_not_upgrade = (AndroidLWavesTextView) view
									.findViewById(R.id.tabhome_dialog_not_upgrade);

							AndroidLWavesTextView tabhome_dialog_upgrade = (AndroidLWavesTextView) view
									.findViewById(R.id.tabhome_dialog_upgrade);
							Button btn_not_update = (Button) view
									.findViewById(R.id.btn_not_update);
							// For a dialog that cannot be closed, the decline view is hidden and a
							// separate button is shown instead.
							if (!isCancelable) {
								tabhome_dialog_not_upgrade
										.setVisibility(View.GONE);
								btn_not_update.setVisibility(View.VISIBLE);
							}

							// Both views send their clicks to onClick of this activity, which
							// handles them by view id.
							tabhome_dialog_not_upgrade.setOnClickListener(this);
							tabhome_dialog_upgrade.setOnClickListener(this);
						}
					}
				}

			} catch (Exception e) {
				LogWriter.logException(TAG, -0x2, e);
			}
		}

	}

	/**
	 * Acts only when the screen was opened from a push with the receiver's request code. It loads
	 * the cached message list, clears the new-message mark on its last entry only and saves the
	 * list back; any error is printed and ignored.
	 */
	private void checkPushGetin() {
		int requestCode = getIntent().getIntExtra("requestCode", 0);
		if (requestCode == GeTuiPushReceiver.REQUESTCODE) {
			try {
				ArrayList<MessageBoxItem> localMessages = (ArrayList<MessageBoxItem>) Utils
						.restoreObject(AppConstants.CACHEDIR
								+ "GTIntentService");
				if (localMessages != null) {
					for (int i = 0; i < localMessages.size(); i++) {
						if (i == localMessages.size() - 1) {
							localMessages.get(i).setNewMessage(false);
						}
					}
					Utils.saveObject(AppConstants.CACHEDIR
							+ "GTIntentService", localMessages);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化开始网络取得主页面显示用数据的请求 default: refresh()
	 *
	 */
	protected void requestServerData() {
		refresh();
	}


	/**
	 * True when FLAG_CACHE_REFRESHDATA is set in m_flags by setFlags.
	 */
	protected boolean useCachedData() {
		return (m_flags & FLAG_CACHE_REFRESHDATA) != 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Debug.u(TAG, "BaseActivity" + " onKeyDown()");
		boolean handled = false;
		// The back key is always consumed and goes through back(), so the same dialog handling,
		// exit animation and event report apply as for the header back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	protected void onStart() {
		super.onStart();
		MVTUtils.onStart();
	}

	@Override
	protected void onStop() {
		MVTUtils.onStop();
		super.onStop();
	}


	/**
	 * 将资源配置重置为默认值，避免系统字体大小设置导致页面排版错乱
	 *
	 * @return Resource
	 */
	private Resources resources;

	/**
	 * The base resources are cached on first call, but the configuration is reset to defaults on
	 * every call, so a font scale or other setting changed by the system is overridden each time
	 * resources are read.
	 */
	@Override
	public Resources getResources() {
		if (resources == null) {
			resources = super.getResources();
		}
		Configuration config = new Configuration();
		config.setToDefaults();
		resources.updateConfiguration(config, resources.getDisplayMetrics());
		return resources;
	}


	public void back() {
		// The upgrade dialog is dismissed first only when it can be closed; the activity is
		// finished in either case.
		if (dialog != null && dialog.isShowing() && isCancelable)
			dialog.dismiss();
		finish();
		// The exit animation replaces the default transition of the finish() just before it, so
		// this call has to follow finish().
		if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
			overridePendingTransition(0, R.anim.need_push_right_out);
		}
		EventReportTools.sendPageBackEvent(this);
	}

	public void backFadeOut() {
		finish();
		if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
			overridePendingTransition(0, R.anim.fadeout);
		}
	}

	@Override
	public void finish() {
		preFinish();
		m_isFinishing = true;
		cancelRunningTasks();
		m_runningTasks = null;
		super.finish();
		Utils.popActivity();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A destroy removes this entry if it is still there, as after a rotation or a clear-top
		// without finish().
		Utils.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The keyboard is hidden both on resume and on pause, so a screen never opens or leaves
		// with the soft input showing.
		Utils.hidenputKeyboard(this, getWindow().getDecorView());
	}


	@Override
	protected void onPause() {
		super.onPause();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * With replace true the flags overwrite m_flags; otherwise they are OR-ed in. For example,
	 * setFlags(FLAG_NO_BACK | FLAG_NO_TITLE, true) gives 3, and a later setFlags(FLAG_NO_PROGRESS,
	 * false) gives 11.
	 */
	protected void setFlags(int flags, boolean replace) {
		m_flags = replace ? flags : (m_flags | flags);
	}

	/**
	 * Called from finish(); resets the flags and refresh request and dismisses and drops both
	 * lazily made dialogs, so getLoadingDialog and getTimeoutDialog would build new ones.
	 */
	protected void preFinish() {
		m_flags = 0;
		m_refreshAction = null;
		m_refreshParams = null;
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (timeoutDialog != null && timeoutDialog.isShowing()) {
			timeoutDialog.dismiss();
		}
		loadingDialog = null;
		timeoutDialog = null;
	}

	public void addRunningTask(BaseAsyncTask task) {
		// The list is rebuilt if finish() or the home button set it to null, and a task already in
		// it is not added twice.
		if (m_runningTasks == null) {
			m_runningTasks = new ArrayList<BaseAsyncTask>();
		}

		if (!m_runningTasks.contains(task)) {
			m_runningTasks.add(task);
		}
	}

	/**
	 * Cancels each tracked task with interruption and then empties the list; a null list means
	 * there is nothing to cancel.
	 */
	protected void cancelRunningTasks() {
		if (m_runningTasks != null) {
			int i = 0;
			for (int j = m_runningTasks.size(); i < j; i++) {
				BaseAsyncTask t = m_runningTasks.get(i);
				t.cancel(true);
			}

			m_runningTasks.clear();
		}
	}

	protected boolean hasFlag(int flag) {
		return (m_flags & flag) != 0;
	}

	protected boolean isShowImage() {

		boolean result = false;
		if (getPreferencesHelper() != null) {
			result = getPreferencesHelper()
					.getBoolean("hotel.image.enabled");

			if (NetUtils.isMobileNetwork(this) && result) {
				return false;
			}
			return true;
		} else {
			return true;
		}

	}

	// ------------------- REFRESH DATA ------------------------

	protected void setRefreshData(String action, String url, Object params) {
		// A refresh only starts when action is non-null; url and params are sent unchanged in the
		// JSONTASK_REFRESH request that refresh() builds.
		m_refreshAction = action;
		m_refreshUrl = url;
		m_refreshParams = params;
	}

	protected void addRefreshBlockView(int resId) {
		addRefreshBlockView(findViewById(resId));
	}

	/**
	 * The views are kept once each in a Vector that is created on first use.
	 */
	protected void addRefreshBlockView(View v) {
		if (m_refreshBlockViews == null) {
			m_refreshBlockViews = new Vector<View>();
		}

		if (!m_refreshBlockViews.contains(v)) {
			m_refreshBlockViews.add(v);
		}
	}

	/**
	 * Sends the stored request only if an action was set and the preRefresh hook agrees. The task
	 * uses id JSONTASK_REFRESH, so its reply comes back through processTask to onRefresh, and it
	 * is tracked so finish() can cancel it.
	 */
	protected void refresh() {
		if (m_noneedRefresh)
			return;
		if (m_refreshAction != null && preRefresh(m_refreshParams)) {
			BaseAsyncTask task = JSONAsyncTask.execTask(this,
					JSONTASK_REFRESH, m_refreshUrl, m_refreshAction,
					m_refreshParams, this, 0, m_refreshDialogFlags,
					m_refreshCompressData);
			addRunningTask(task);
		}
	}

	/**
	 * Hook for subclasses to check or adjust the parameters; returning false skips the request.
	 */
	protected boolean preRefresh(Object refreshParams) {
		return true;
	}

	private long onRefreshstartTimeBase;

	/**
	 * Called only after checkNetworkResponse accepts a refresh reply; this base version just
	 * records when handling started.
	 */
	protected void onRefresh(Object param) {
		onRefreshstartTimeBase = System.currentTimeMillis();
	}

	// ------------------- INPUT VALIDATION ------------------------

	public void onValidateSucceed(InputValidator validator) {
	}

	// ------------------- ACTION BAR ------------------------

	public void setHeader(int id) {
		// -1 clears the title text; any other value is read as a string resource id.
		if (id == -1) {
			setHeader(null);
		} else {
			setHeader(getString(id));
		}
	}

	/**
	 * A layout without a title view is left unchanged, and an exception is logged instead of
	 * thrown.
	 */
	protected void setHeader(String header) {
		try {
			TextView tv = (TextView) findViewById(R.id.common_head_title);
			if (tv != null) {
				tv.setText(header);
			}
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}
	}

	/**
	 * Needs the title view in the layout; the text is returned without leading or trailing spaces.
	 */
	protected String getHeader() {
		TextView tv = (TextView) findViewById(R.id.common_head_title);
		return tv.getText().toString().trim();
	}

	protected void setConfirmButton(int id) {
		if (id == -1) {
			setConfirmButton(null);
		} else {
			setConfirmButton(getString(id));
		}
	}

	/**
	 * A null title hides the confirm view and removes its listener; any other title shows it and
	 * sends clicks to onClick.
	 */
	protected void setConfirmButton(String title) {
		TextView tv = (TextView) findViewById(R.id.common_head_ok);

		boolean hide = (title == null);
		tv.setOnClickListener(hide ? null : this);
		tv.setVisibility(hide ? View.GONE : View.VISIBLE);
		if (!hide) {
			tv.setText(title);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.common_head_back) {
			back();

		} else if (id == R.id.common_head_home) {
			// Does the same task clean-up as finish() but leaves this activity open, then brings
			// the home screen forward with a clear-top intent.
			m_isFinishing = true;
			cancelRunningTasks();
			m_runningTasks = null;
			back2HomeActivity();
		} else if (id == R.id.common_head_call) {
			// call the service phone number
			if (!IConfig.getAutoTestOn()) {
				try {
					Utils.callServerPhone(this, m_serviceTelNumber);
				} catch (Exception e) {
					LogWriter.logException(TAG, -0x2, e);
				}
			}

		} else if (id == R.id.tabhome_dialog_not_upgrade) {
			// Declining sets VERSIONS_UPDATE to 1, which switches later checks to the
			// divided-by-ten comparison. It also stores max_version at that divided scale so the
			// same version is not offered again.
			int storedVersion = PreferencesUtil.getPreferences("VERSIONS_UPDATE", 0,
					getApplicationContext()) == 1 ? max_version : max_version / 10;
			PreferencesUtil.putPreferences("VERSIONS_UPDATE", 1,
					getApplicationContext());
			PreferencesUtil.putPreferences("VERSION_CURRENT", storedVersion,
					getApplicationContext());
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			MVTTools.recordClickEvent("upgradePage", "disregard");

		} else if (id == R.id.tabhome_dialog_upgrade) {
			// The update is started with the URL and version saved by saveVersionInfo, so this
			// button only works after that dialog was shown.
			MVTTools.recordClickEvent("upgradePage", "update");
			UpdateControl.getInstance(getApplicationContext()).setActivity(this)
					.start(downloadUrl, max_version);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}


		}
	}

	protected long mLastOnClickTime = 0;
	protected long mLastOnTouchTime = 0;

	/**
	 * Lets one click through every 700 ms and updates the stamp only when it does. For example,
	 * with a last click at 1000 ms, a click at 1500 ms is locked (500 is not over 700), while one
	 * at 1800 ms passes and becomes the new stamp.
	 */
	public boolean isWindowLocked() {
		long current = SystemClock.elapsedRealtime();
		Log.d("time",
				"current - mLastOnClickTime: " + (current - mLastOnClickTime) + ",current: " + current
						+ ",mLastOnClickTime: " + mLastOnClickTime);
		// 设置时间间隔
		if (current - mLastOnClickTime > 700) {
			mLastOnClickTime = current;
			return false;
		}
		return true;
	}

	;

	/**
	 * 针对ontouch的点击防止重复提交，定制了触发间隔时间为700ms
	 *
	 * @return 如果小于间隔时间返回true,否则返回false
	 */
	protected boolean isWindowTouchLocked() {
		// Keeps its own stamp, separate from isWindowLocked, so touch and click debouncing do not
		// block each other.
		long current = SystemClock.elapsedRealtime();
		// 设置时间间隔
		if (current - mLastOnTouchTime > 700) {
			mLastOnTouchTime = current;
			return false;
		}
		return true;
	}

	;

	/**
	 * 回到首页,选择底部tab中的一个tab的页面
	 *
	 * @param alectedToWhatPage
	 */
	public void back2HomeAndChooseWhat(int alectedToWhatPage) {

		// Any index outside 0 to 3 falls back to 0, so back2HomeAndChooseWhat(5) opens the first
		// tab.
		if (alectedToWhatPage < 0 || alectedToWhatPage > 3) {
			alectedToWhatPage = 0;
		}

		Intent i = new Intent(this, TabHomeActivity.class);
		i.putExtra("BACK_TO_HOME_AND_CHOOSE_WHAT_KEY",
				alectedToWhatPage);
		// Clear-top removes the screens above an existing home activity, so it is reused instead
		// of stacked again.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		// The overridden startActivity has already set a push-left animation; this later call
		// replaces it with the push-right exit.
		if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
			overridePendingTransition(0, R.anim.need_push_right_out);
		}
	}

	/**
	 * 以和header 上的btn_home有同样效果的逻辑回到tabHomeActivity
	 */
	public void back2HomeActivity() {
		Intent i = new Intent(this, TabHomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
			overridePendingTransition(0, R.anim.need_push_right_out);
		}
	}

	@Override
	public boolean ignoreTaskResult(Object... aobj) {
		return (m_isFinishing);
	}


	@Override
	public Object asyncExecute(Object... aobj) {
		return null;
	}

	@Override
	public void onTaskPreExecute(BaseAsyncTask task) {
	}

	@Override
	public void onTaskPostExecute(BaseAsyncTask task, Object value) {
		if (m_runningTasks != null) {
			m_runningTasks.remove(task);
		}
		if (m_isFinishing || isFinishing()) {
			return;
		}

		processTask(task, value);
	}

	/**
	 * Only type 0 (JSON) tasks are handled. The price range reply is saved only if
	 * checkJSONResponse passes and its text is not empty; a refresh reply marks the refresh
	 * finished before checkNetworkResponse, so it counts as finished even when it carries an
	 * error.
	 */
	protected void processTask(BaseAsyncTask task, Object value) {
		int type = task.getType();
		int id = task.getId();
		if (type == 0) {
			if (id == JSONTASK_GETPRICE_LIST) {
				JSONObject res = (JSONObject) value;
				if (checkJSONResponse(res)
						&& !Utils.isEmptyString(res.toString())) {
					PriceRangeDataUtil.savePriceRangeData(res.toString());
				}
			} else if (id == JSONTASK_GETVERSION) {

			} else if (id == JSONTASK_REFRESH || id == JSONTASK_REFRESH_TRAIN) {
				m_refreshFinished = true;
				if (checkNetworkResponse(value, this, task)) {
					onRefresh(value);
				}
			}
		}
	}

	@Override
	public void onTaskProgressUpdate(BaseAsyncTask task, Object value) {
	}

	@Override
	public void onTaskCancelled(BaseAsyncTask task) {
		if (m_runningTasks != null && task != null) {
			m_runningTasks.remove(task);
			int type = task.getType();
			int id = task.getId();
			if (type == 0) {
				switch (id) {
					case JSONTASK_REFRESH:
					case JSONTASK_REFRESH_TRAIN:
						// If the refresh had already finished, cancelling leaves the screen open.
						if (!m_refreshFinished) {
							back();
						}
						break;
				}
			}
		}
	}

	@Override
	public ICustomDialog getLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new CustomDialogBuilder(this,
					CustomDialogBuilder.LOADING_DIALOG_IDS,
					CONFIRM_BUTTOM_TYPE_TEXT);
			loadingDialog.setCancelable(false);
			loadingDialog.setObserver(this);
		}
		return loadingDialog;
	}

	private CustomDialogBuilder timeoutDialog;

	@Override
	public ICustomDialog getTimeoutDialog() {
		if (timeoutDialog == null) {
			timeoutDialog = new CustomDialogBuilder(this, Utils.DIALOG_IDS,
					CONFIRM_BUTTOM_TYPE_IMAGE);
			timeoutDialog.setMessage(R.string.network_timeout_prompt);
			timeoutDialog.setCancelable(false);
			timeoutDialog.setObserver(this);
		}
		return timeoutDialog;
	}

	@Override
	public Object getJSONValue(String modelName, String keyName) {
		return null;
	}

	/*
	 * 检查网络请求的返回结果：IsError 为 false 时返回 true；网络异常或 IsError 为 true 时提示错误并返回 false。
	 * 会话超时时跳转登录页面，需要验证码时弹出验证码输入窗口。
	 */
	public boolean checkNetworkResponse(Object obj, Object... aobj) {

		JSONObject response = (JSONObject) obj;
		boolean isShowDial = false;
		OnNetworkErrorListener errorListener = null;

		if (response != null) {
			// Use http exception handler
			boolean isJsonHelperError = response
					.getBooleanValue("jsonHelperError");
			if (isJsonHelperError) {
				int msgId = R.string.network_error;
				int errorCode = response
						.getIntValue("jsonHelperErrorCode");
				switch (errorCode) {
					case JSONAsyncTask.ERROR_NETWORK:
						msgId = R.string.network_error;
						break;
					case JSONAsyncTask.ERROR_SERVER:
						msgId = R.string.server_error;
						break;
					case JSONAsyncTask.ERROR_PARSE:
						msgId = R.string.unknown_error;
						break;

					default:
						break;
				}
				if (isShowDial) {

					final BaseAsyncTask task = (BaseAsyncTask) aobj[1];
					final OnNetworkErrorListener listener = errorListener;
					if (task.getId() == JSONTASK_REFRESH_TRAIN) {
						Utils.showConfirmDialogNoDail(
								this,
								null,
								getString(R.string.go_on_dial_message),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialogInterface, int i) {
										if (i == DialogInterface.BUTTON_POSITIVE) {
											listener.onNetWorkError(obj, task);
										}
									}

								});
					} else {
						Utils.showConfirmDialog(
								this,
								null,
								getString(R.string.go_on_dial_message),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialogInterface, int i) {
										if (i == DialogInterface.BUTTON_POSITIVE) {
											listener.onNetWorkError(obj, task);
										}
										if (i == DialogInterface.BUTTON_NEGATIVE
												&& !IConfig.getAutoTestOn()) {
											try {
												Utils.callServerPhone(
														BaseActivity.this,
														m_serviceTelNumber);
											} catch (Exception e) {
												LogWriter.logException(TAG,
														-0x2, e);
											}
										}
									}
								}, 2);
					}
				} else {
					// The message is shown as a toast, and the method then returns false whatever
					// the code was.
					Utils.showToast(this, msgId, true);
				}

				return false;
			} else {
				boolean result = !response
						.getBooleanValue("IsError");
				if (!result) {
					// The first session timeout logs the user out and opens login; later timeouts
					// match isNoLoginForSessionTimeout and show nothing.
					if (isLoginForSessionTimeout(response)) {
						loginForSessionTimeout();
					} else if (!isNoLoginForSessionTimeout(response)) {
						if (isNeedVerifyCode(response)) {
							showInputVerifyCodeWindow(response);
						} else {
							String errorMsg = response
									.getString("ErrorMessage");
							// An empty ErrorMessage is replaced with the unknown error text, so
							// every remaining failure shows some message.
							if (Utils.isEmptyString(errorMsg)) {
								errorMsg = getString(R.string.unknown_error);
							}

							if (isShowDial) {
								final BaseAsyncTask task = (BaseAsyncTask) aobj[1];
								final OnNetworkErrorListener listener = errorListener;
								Utils.showInfo(this, null, errorMsg,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialogInterface, int i) {
												if (i == DialogInterface.BUTTON_POSITIVE) {
													listener.onNetWorkError(obj, task);
												}
											}
										});
							} else {
								Utils.showToast(this, errorMsg, true);
							}
						}
					}
				}
				return result;
			}
		} else {
			if (isShowDial) {
				final OnNetworkErrorListener listener = errorListener;
				final BaseAsyncTask task = (BaseAsyncTask) aobj[1];
				Utils.showInfo(this, -0x1, R.string.network_error,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								if (i == DialogInterface.BUTTON_POSITIVE) {
									listener.onNetWorkError(obj, task);
								}
							}
						});
			} else {
				// A null response means nothing came back, so the generic network error is shown
				// and the check fails.
				Utils.showToast(this, R.string.network_error, true);
			}
			return false;
		}
	}

	protected void refreshByVerifyCode(String verifyCode) {
	};

	public static final String ERROR_CODE_SESSION_TIMEOUT = "session_1001";
	public static final String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000";

	public static final int ACTIVITY_REFRESH_SESSION = 1000;

	/**
	 * Clears isSessionTimeoutFirstTime before opening login, so only one login screen is opened
	 * per screen instance; the result comes back with request code ACTIVITY_REFRESH_SESSION.
	 */
	protected void loginForSessionTimeout() {
		isSessionTimeoutFirstTime = false;
		// 清除用户登录信息
		User.getInstance().logout();
		UIRouter.getInstance().openUri(BaseActivity.this, RouteConfig.LoginActivity.getRoutePath(),ACTIVITY_REFRESH_SESSION);
	}

	/**
	 * Matches ErrorCode session_1001 only while no login has yet been opened for a timeout from
	 * this screen.
	 */
	protected boolean isLoginForSessionTimeout(JSONObject response) {
		return response != null && ERROR_CODE_SESSION_TIMEOUT.equals(response.getString("ErrorCode"))
				&& isSessionTimeoutFirstTime;
	}

	/**
	 * Matches a timeout code or the fixed expired-login message only after the first timeout was
	 * handled, so the caller stays silent instead of showing another error.
	 */
	protected boolean isNoLoginForSessionTimeout(JSONObject response) {
		return response != null
				&& (ERROR_CODE_SESSION_TIMEOUT.equals(response.getString("ErrorCode")) || "登陆已经过期，请您重新登陆!"
						.equals(response.getString("ErrorMessage")))
				&& isSessionTimeoutFirstTime == false;
	}

	protected boolean isNeedVerifyCode(JSONObject response) {
		return response != null && ERROR_CODE_NEED_VERIFYCODE.equals(response.getString("ErrorCode"));
	}

	protected void showInputVerifyCodeWindow(JSONObject jsonResponse) {

	}

	/**
	 * 检查返回结果并提示错误
	 *
	 * @param obj
	 * @return result "IsError":false/true
	 */
	public boolean checkJSONResponse(Object obj, Object... aobj) {
		boolean result = false;
		JSONObject response = (JSONObject) obj;
		if (response != null) { // Use http exception handler
			boolean isJsonHelperError = response
					.getBooleanValue("jsonHelperError");
			if (isJsonHelperError) {
				int errorCode = response
						.getIntValue("jsonHelperErrorCode");
				switch (errorCode) {
					case JSONAsyncTask.ERROR_NETWORK:
						Utils.showToast(this, R.string.network_error, true);
						break;
					case JSONAsyncTask.ERROR_SERVER:
						Utils.showToast(this, R.string.server_error, true);
						break;
					case JSONAsyncTask.ERROR_PARSE:
						Utils.showToast(this, R.string.unknown_error, true);
						break;
				}
			} else {
				result = !response.getBooleanValue("IsError");
				if (!result) {
					if (isLoginForSessionTimeout(response)) {
						loginForSessionTimeout();
					} else if (isNoLoginForSessionTimeout(response) == false) {
						if (isNeedVerifyCode(response)) {
							showInputVerifyCodeWindow(response);
						} else {
							String errorMsg = response
									.getString("ErrorMessage");
							if (Utils.isEmptyString(errorMsg)) {
								errorMsg = getString(R.string.unknown_error);
							}
							Utils.showInfo(this, null, errorMsg);
						}
					}
				}
			}
			return result;
		} else {
			Utils.showToast(this, R.string.network_error, true);
			return false;
		}

	}

	/**
	 * 检查返回结果，不做任何提示
	 *
	 * @param obj
	 * @return result "IsError":false/true
	 */
	public boolean checkNoHintJSONResponse(Object obj, Object... aobj) {
		// Returns false for a null response or a helper error, otherwise the negation of IsError,
		// and shows nothing in any case.
		boolean result = false;
		JSONObject response = (JSONObject) obj;
		if (response != null) { // Use http exception handler
			boolean isJsonHelperError = response
					.getBooleanValue("jsonHelperError");
			if (!isJsonHelperError) {
				result = !response.getBooleanValue("IsError");
			}
		}
		return result;
	}

	// ---------------------- EXIT -------------------------------------
	boolean isFirst;
	private long exitTime;

	public void showExitDialog() {
		// A cancellable confirm dialog; confirming stops a running update and then exits through
		// Utils.exit with the home activity class.
		CustomDialogBuilder builder = new CustomDialogBuilder(this,
				Utils.DIALOG_IDS, CONFIRM_BUTTOM_TYPE_IMAGE);
		builder.setMessage(R.string.exit_note);
		builder.setPositiveButton(R.string.dialog_confirm,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {
						if (UpdateControl.ing) {
							UpdateControl.getInstance(getApplicationContext())
									.finish();
						}
						Utils.exit(BaseActivity.this, TabHomeActivity.class);
					}
				});
		builder.setNegativeButton(R.string.dialog_cancel, null);
		builder.setObserver(this);
		builder.setCancelable(true);
		builder.show();
	}

	/**
	 * 两次点击返回时退出程序
	 */
	protected void exit() {
		// A second call within 2000 ms of the first quits; with automated testing on, every call
		// takes the toast branch instead. For example, presses at 0 ms and 1500 ms quit, while a
		// press at 2500 ms only shows the toast again and restarts the window.
		if (isFirst && System.currentTimeMillis() - exitTime < 2000
				&& !IConfig.getAutoTestOn()) {
			Intent intent = new Intent();
			ComponentName cn = new ComponentName(getPackageName(),
					"com.velralio.mobile.plugin.baseservice_0");
			intent.setComponent(cn);
			stopService(intent);
			finish();
			// The process is ended on a worker thread after 500 ms, so the main thread can finish
			// the activity first; an interrupted sleep skips System.exit.
			ThreadUtil.execute((new Producer() {

				@Override
				public Object run() {
					// 延时后结束进程
					try {
						Thread.sleep(500L);
						System.exit(0);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return null;
				}
			}));
		} else {
			isFirst = true;
			exitTime = System.currentTimeMillis();
			Toast.makeText(
					this,
					"再次点击返回退出" + AppInfoUtil.getAppName(context),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onNetWorkError(Object... aobj) {
	}

	@Override
	public boolean isAlive() {
		return !m_isFinishing;
	}

	/**
	 * 将 myBundle 保存到 outState 中，以便 activity 被回收重建时恢复
	 *
	 * @param outState
	 * @see Activity#onSaveInstanceState(Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try {
			if (myBundle != null) {
				// Copying myBundle into outState is what lets initLocalData read the same values
				// from savedInstanceState after the activity is recreated.
				outState.putAll(myBundle);
			}
			super.onSaveInstanceState(outState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null)
			myBundle = savedInstanceState;
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void myStartActivityForResult(Class<? extends Activity> activityClass, Bundle data, int requestCode) {
		Intent it = new Intent();
		if (data != null) {
			it.putExtras(data);
		}
		it.setClass(this, activityClass);
		startActivityForResult(it, requestCode);

		if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
			overridePendingTransition(R.anim.need_push_left_in,
					R.anim.need_push_left_out);
		}
	}

	public void startActivity(Class<? extends Activity> activityClass, Bundle data) {
		Intent it = new Intent();
		if (data != null) {
			it.putExtras(data);
		}
		it.setClass(this, activityClass);
		if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
			overridePendingTransition(R.anim.need_push_left_in,
					R.anim.need_push_left_out);
		}
		startActivity(it);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);

		overridePendingTransition(R.anim.need_push_left_in,
				R.anim.need_push_left_out);
	}

	public void startActivityFadeIn(Intent intent) {
		// Calls the superclass directly to skip the push animation of the overridden
		// startActivity, and fades the new screen in instead.
		super.startActivity(intent);
		overridePendingTransition(R.anim.fadein, 0);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.need_push_left_in,
				R.anim.need_push_left_out);
	}

	public void startActivityForResultFadeIn(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.fadein, 0);
	}

	public void showAlertDialog(String title, String msg) {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle(title);
		b.setMessage(msg);
		b.setNegativeButton("确定", null);
		AlertDialog dialog = b.create();
		dialog.show();
	}

	public static final int JSONTASK_REFRESH = 100;// 刷新主页面信息的异步
	public static final int JSONTASK_REFRESH_TRAIN = 105;// 刷新主页面信息的异步
	public final static int JSONTASK_GETVERSION = 102;// getVersion异步
	public final static int JSONTASK_ACTIVATOR = 103;
	public final static int JSONTASK_GETVLONGLINK = 104;

	public final static int JSONTASK_GETPRICE_LIST = 106;

	boolean isCancelable;
	TabHomeDialog dialog;
	String downloadUrl;

	private boolean isUpdateDialogClosable(boolean isClose) {

		// The dialog is closable if the server allows it or if NetUtils.getNetworkType() returns
		// anything other than 2.
		return isClose || NetUtils.getNetworkType() != 2;

	}

	/**
	 * HKD gives "HK$ " plus the price, and any other symbol that is not RMB in any case is put in
	 * front with a space. For example, (300, "HKD") gives "HK$ 300", (300, "usd") gives "usd 300",
	 * and (300, "rmb") or no symbol uses the price_pattern resource.
	 */
	public String getPriceString(int price, Object... priceSymbol) {
		if (priceSymbol.length > 0) {
			String tmpPriceSymbol = (String) priceSymbol[0];
			if (CURRENCY_HKD.equals(tmpPriceSymbol)) {
				return "HK$ " + price;
			} else if (!CURRENCY_RMB.equals(tmpPriceSymbol.toUpperCase())) {
				return tmpPriceSymbol + " " + price;
			}
		}

		return String.format(getString(R.string.price_pattern), price);

	}

	public String getPriceString(String price, Object... priceSymbol) {
		if (priceSymbol.length > 0) {
			String tmpPriceSymbol = (String) priceSymbol[0];
			if (CURRENCY_HKD.equals(tmpPriceSymbol)) {
				return "HK$ " + price;
			} else if (!CURRENCY_RMB.equals(tmpPriceSymbol.toUpperCase())) {
				return tmpPriceSymbol + " " + price;
			}
		}

		return String.format(getString(R.string.price_pattern_str), price);

	}

	/**
	 * HKD maps to "HK$", RMB in any case maps to the price_symbol resource, and any other code is
	 * returned unchanged; a null argument throws when toUpperCase is called.
	 */
	public String getPriceSymble(String priceSymble) {
		if (CURRENCY_HKD.equals(priceSymble)) {
			priceSymble = PRICESYMBOL_HKD;
		} else if (CURRENCY_RMB.equals(priceSymble.toUpperCase())) {
			priceSymble = getString(R.string.price_symbol);
		}
		return priceSymble;
	}

	/**
	 * 获得没有默认设置的preference
	 *
	 * @return
	 */
	private SharedPreferences prefs;

	/**
	 * Activity.getPreferences(0) opens a private file named after this activity's class, so each
	 * subclass keeps its own values, separate from getPrefrences, which uses the app-wide
	 * defaults.
	 */
	private SharedPreferences getSharedPreferences() {
		if (prefs == null) {
			prefs = getPreferences(0);
		}
		return prefs;
	}

	/**
	 * 在Preferences中读取数据
	 *
	 * @param name
	 * @return
	 */
	public String getValueFromSharedPreferences(String name) {
		SharedPreferences preference = getSharedPreferences();
		return preference.getString(name, null);
	}

	/**
	 * 从Preferences中删除数据
	 *
	 * @param name
	 */
	public void removeValueFromSharedPreferences(String name) {
		SharedPreferences preference = getSharedPreferences();
		preference.edit().remove(name).apply();
	}

	/**
	 * 保存在Preferences中
	 *
	 * @param key
	 * @param value
	 */
	public void saveSharedPreferences(String key, String value) {
		SharedPreferences preference = getSharedPreferences();
		SharedPreferences.Editor editor = preference.edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * 保存多个数据到sharedpreferences中
	 *
	 * @param map
	 */
	public void saveSharedPreferences(HashMap<String, String> map) {
		SharedPreferences preference = getSharedPreferences();
		SharedPreferences.Editor editor = preference.edit();
		// Every entry goes into one editor and is written by a single apply(), so all keys are
		// saved together and asynchronously.
		for (String key : map.keySet()) {
			editor.putString(key, map.get(key));
		}
		editor.apply();
	}

	/**
	 * 保存混合类数据
	 *
	 * @param globalFileName
	 * @param data
	 */
	protected void SaveGlobalVariables(String globalFileName, Object data) {
		// The object is written to a file of that name inside the app cache directory.
		Utils.saveObject(getCacheDir() + File.separator + globalFileName, data);
	}

	/**
	 * 读取混合类数据
	 */
	protected void RestoreGlobalVariables(String globalFileName) {
		Utils.restoreObject(getCacheDir() + File.separator + globalFileName);
	}

	/**
	 * 上报广告点击记录
	 */
	public void sendStickStatisticsInfo(Info info) {

		// Starts from the shared public request body and adds the ad fields and device model; a
		// failed put is logged and the request is still sent.
		JSONObject json = JSONInterfaceManager.buildPublicJSONV2();

		try {
			json.put("adId", info.getAdId());
			json.put("adType", info.getAdType());
			json.put("jumpType", info.getJumpType());
			json.put("jumpLink", info.getJumpLink());
			json.put("dimension", info.getDimension());
			json.put("phoneType", Build.MODEL);
		} catch (JSONException e) {
			LogWriter.logException(TAG, "", e);
		}
		// Task id 12 has no branch in processTask, so the reply is only removed from the running
		// list.
		JSONAsyncTask task = JSONAsyncTask.execTask(BaseActivity.this, 12,
				AppConstants.SERVER_URL_ADS, "clickRecord", json, this, 0, 1);
		addRunningTask(task);

	}

	private PermissionsDispatcher permissionsDispatcher = new PermissionsDispatcher();
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results go to the superclass first and then to the dispatcher, which passes them on to
		// the listener given in requestPermissions.
		permissionsDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * 获取权限
	 *
	 * @param permissionListener
	 */
	public void requestPermissions(final Activity activity, String[] permissions, int requestCode
			, PermissionListener permissionListener) {
		permissionsDispatcher.requestPermissions(activity, permissions, requestCode, permissionListener);
	}

	public int[] checkPermissions(Activity activity, String[] permissions) {
		return permissionsDispatcher.checkPermissions(activity, permissions);
	}

}
