/*
 * Base activity that fixes a creation order and tracks background tasks for its subclasses.
 * onCreate runs initLocalData, initContentView and initViewByLocalData in that order, and
 * onPostCreate then calls requestServerData, so subclasses fill in those hooks. Tasks registered
 * through addRunningTask are kept in m_runningTasks; finish sets m_isFinishing, cancels them and
 * drops the list, and onTaskPostExecute passes results to processTask only while the activity is
 * not finishing. checkNetworkResponse and checkJSONResponse turn a JSONObject response into a
 * pass/fail result and show the matching error toast or dialog.
 */
package com.dp.android.elong;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.infrastructure.concurrent.AsyncExecutable;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;
import com.velralio.infrastructure.concurrent.ICustomDialog;
import com.velralio.interfaces.OnNetworkErrorListener;
import com.velralio.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.Vector;

public abstract class SplashBaseActivity extends Activity implements
		BaseAsyncTaskListener, AsyncExecutable, JSONValueProvider,
		OnNetworkErrorListener, CustomDialogBuilder.Observer {

	// //////////////////////// 常量定义区 /////////////////////////////

	/**
	 * 异常类型：普通异常
	 */
	public static final int EXCEPTION_TYPE_NORMAL = 0;
	/**
	 * 异常类型：闪退
	 */
	public static final int EXCEPTION_TYPE_CRASH = 1;
	public static final String TAG = "SplashBaseActivity";

	/**
	 * Each FLAG_ value is a distinct bit (0x01 up to 0x100), so several can be combined with | and
	 * tested with &; for example FLAG_NO_BACK | FLAG_NO_TITLE is 0x03.
	 */
	public static final int FLAG_NO_BACK = 0x01;// 无返回键

	public static final int FLAG_NO_TITLE = 0x02;// 无标题条

	public static final int FLAG_NO_HEADER = 0x04;// 无头部logo页面

	public static final int FLAG_NO_PROGRESS = 0x08;// 无进度条

	public static final int FLAG_DISABLE_FULLSCREEN = 0x10;// 禁用全屏模式

	public static final int FLAG_ENABLE_REFRESHMENU = 0x20;// 带刷新的选项菜单

	public static final int FLAG_DISABLE_DOWNLOADIMAGE_FILTER = 0x40;// 关闭图片加载筛选回调

	public static final int FLAG_DISABLE_ACTIVITY_CACHE = 0x80;// 禁用activity内部缓存

	public static final int FLAG_CACHE_REFRESHDATA = 0x100;// 是否缓存刷新数据

	public static final String DOWNLOADIMAGE_KEY_URL = "url", DOWNLOADIMAGE_KEY_CACHE = "cache",
			DOWNLOADIMAGE_KEY_ITEM = "item", DOWNLOADIMAGE_KEY_ADAPTER = "adapter",
			DOWNLOADIMAGE_KEY_TOKEY = "toKey", DOWNLOADIMAGE_KEY_CONVERTER = "converter";

	/**
	 * 刷新任务
	 */
	public static final int JSONTASK_REFRESH = 0x64,
	/**
	 * 获取版本任务
	 */
	JSONTASK_GETVERSION = JSONTASK_REFRESH + 0x02;

	/**
	 * 0x3E8 is 1000 in decimal.
	 */
	public static final int ACTIVITY_REFRESH_SESSION = 0x3E8;

	public static final int OPTIONSMENU_MARGIN = 0;

	public static final int[] OPTIONSMENU_IDS = { R.layout.menu,// 主layout
			R.layout.menuitem, // 菜单项layout
			R.id.menu_container, // 菜单主布局ID
			R.id.menuitem_title, // 菜单项标题ID
			R.id.menuitem_icon // 菜单项icon前景的ID
	};// 菜单资源管理
	/**
	 * These values index OPTIONSMENU_IDS in the order it is declared; for example
	 * OPTIONSMENU_IDS[MENUINTERFACE_ID_CONTAINER] is OPTIONSMENU_IDS[2], which is
	 * R.id.menu_container.
	 */
	public static final int MENUINTERFACE_LAYOUT_MAIN = 0x00,// menu主布局ID
			MENUINTERFACE_LAYOUT_ITEM = 0x01,// menuitem布局ID(menu需要)
			MENUINTERFACE_ID_CONTAINER = 0x02,// 菜单项容器ID
			MENUINTERFACE_ID_ITEMTITLE = 0x03,// 菜单项标题ID
			MENUINTERFACE_ID_ITEMICON = 0x04;// 菜单项图标ID

	public static final int MENUITEM_UPDATE = 0x00,// 更新
			MENUITEM_CALL = 0x01,// 呼叫
			MENUITEM_EXIT = 0x02,// 退出
			MENUITEM_FAQ = 0x03;// faq

	public static final String CURRENCY_RMB = "RMB", CURRENCY_HKD = "HKD", RMB = "￥",
			PRICESYMBOL_HKD = "HK$";

	/**
	 * 刷新对话框标志
	 */
	protected int m_refreshDialogFlags;

	/**
	 * 是否正在结束，若正在结束，则应忽略所有的实质性后台任务结果.
	 */
	protected boolean m_isFinishing;

	/**
	 * 刷新请求结束标志
	 */
	protected boolean m_refreshFinished;

	/**
	 * 最近一次刷新数据的请求标志，由{@link #setRefreshData(String, String, Object)}设置
	 */
	protected String m_refreshAction, m_refreshUrl;

	/**
	 * 最近一次刷新数据开始的时间
	 */
	private long onRefreshstartTimeBase;

	/**
	 * 最近一次刷新数据的参数，由{@link #setRefreshData(String, String, Object)}设置
	 */
	protected Object m_refreshParams;

	/**
	 * 刷新请求是否用压缩的形式获取,默认开启
	 */
	protected boolean m_refreshCompressData;

	/**
	 * 正在运行的请求将被记录在该数组中
	 */
	protected ArrayList<BaseAsyncTask> m_runningTasks;

	/**
	 * 刷新时需要阻塞用户界面的相关组件
	 */
	protected Vector<View> m_refreshBlockViews;

	public String m_serviceTelNumber = "4000000000";// 客服电话号码

	private SharedPreferences s_prefrences;

	private static PreferencesHelper s_preferencesHelper = null;

	/**
	 * 加载对话框
	 */
	protected CustomDialogBuilder loadingDialog;

	protected boolean m_noneedRefresh = false;

	// //////////////////////////// 抽象方法定义区 ////////////////////////////////
	/**
	 * 设置内容试图
	 */
	protected abstract void initContentView();

	/**
	 * Cached in a static field, so every instance of every subclass shares one helper; it is built
	 * from the application context, so the cached object does not hold on to the activity that
	 * created it.
	 */
	public PreferencesHelper getPreferencesHelper() {
		if (null == s_preferencesHelper) {
			s_preferencesHelper = new PreferencesHelper(getApplicationContext());
		}

		return s_preferencesHelper;
	}

	// //////////////////////////// 生命周期方法重写区 ///////////////////////////////
	/**
	 * 创建Activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initLocalData must run before initContentView because it calls requestWindowFeature,
		// which Android only accepts before any content is added to the window.
		super.onCreate(savedInstanceState);
		initLocalData(savedInstanceState);
		initContentView();
		initViewByLocalData();
	}

	/**
	 * 在程序创建完成后调用
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate has finished building the views, so a subclass's server request can
		// safely touch them.
		requestServerData();
	}

	/**
	 * 在onCreate中设置内容视图之前执行，初始化本地数据
	 * 
	 * @param params
	 */
	protected void initLocalData(Bundle params) {
		m_isFinishing = false;
		m_refreshFinished = false;
		m_refreshCompressData = true;
		m_isFinishing = false;
		// A fresh list for each creation; finish later sets it to null.
		m_runningTasks = new ArrayList<BaseAsyncTask>();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 本地数据放置好后，初始化页面展示
	 */
	protected void initViewByLocalData() {
	}

	/**
	 * 请求服务器载入
	 */
	protected void requestServerData() {
	}

	// ////////////////////////////// 安卓管理区 ///////////////////////////////////

	/**
	 * 重写的键盘事件，返回键调用{@link #back()}
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed (true is returned) and routed through back(), so a
		// subclass overriding back() controls what the key does.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 返回事件
	 */
	public void back() {
		finish();
	}

	/**
	 * 结束Activity
	 */
	@Override
	public void finish() {
		// Steps run in this order: the loading dialog is closed while the window still exists,
		// then m_isFinishing is set before tasks are cancelled so any result arriving meanwhile is
		// ignored by ignoreTaskResult and onTaskPostExecute.
		preFinish();
		m_isFinishing = true;
		cancelRunningTasks();
		m_runningTasks = null;
		super.finish();
	}

	/**
	 * 结束前关闭加载对话框
	 */
	protected void preFinish() {

		// Setting loadingDialog to null means a later getLoadingDialog call builds a new dialog
		// instead of reusing a dismissed one.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	/**
	 * 增加新后台任务到列表
	 * 
	 * @param task
	 */
	public void addRunningTask(BaseAsyncTask task) {
		// The list is created lazily because finish() sets it to null; the contains check keeps a
		// task from being listed twice.
		if (m_runningTasks == null) {
			m_runningTasks = new ArrayList<BaseAsyncTask>();
		}
		if (!m_runningTasks.contains(task)) {
			m_runningTasks.add(task);
		}
	}

	/**
	 * 取消正在运行的任务
	 */
	protected void cancelRunningTasks() {
		if (m_runningTasks != null) {
			int size = m_runningTasks.size();
			for (int i = 0; i < size; i++) {
				// cancel(true) also asks a task that is already running to be interrupted; the
				// list is cleared afterwards, so calling this method twice does nothing the second
				// time.
				m_runningTasks.get(i).cancel(true);
			}
			m_runningTasks.clear();
		}
	}

	/**
	 * 保存刷新的数据
	 * 
	 * @param action
	 *            刷新动作
	 * @param url
	 *            刷新请求的url
	 * @param params
	 *            调用参数
	 */
	protected void setRefreshData(String action, String url, Object params) {
		m_refreshAction = action;
		m_refreshUrl = url;
		m_refreshParams = params;
	}

	/**
	 * 刷新之前调用
	 * 
	 * @return 启动刷新请求是否成功
	 */
	protected boolean preRefresh(Object params) {
		return true;
	}

	/**
	 * 刷新数据方法原型，记录刷新开始时间
	 * 
	 * @param params
	 */
	protected void onRefresh(Object params) {
		// Only the start time is stored here, in onRefreshstartTimeBase; subclasses add the actual
		// request.
		onRefreshstartTimeBase = System.currentTimeMillis();
	}

	// ///////////////////////////// 默认的BaseAsyncTaskListener方法实现区 //////////////////////
	@Override
	public boolean ignoreTaskResult(Object... args) {
		return m_isFinishing;
	}

	@Override
	public void onTaskCancelled(BaseAsyncTask task) {
	}

	/**
	 * args[0] is an optional OnNetworkErrorListener; when it is given, args[1] must be the
	 * BaseAsyncTask, which is handed back on retry. Returns true only when the response is
	 * present, carries no jsonHelperError flag and has IsError false; for example
	 * {"IsError":false} passes, while {"IsError":true} with no ErrorMessage shows unknown_error
	 * and returns false.
	 */
	public boolean checkNetworkResponse(Object response, Object... args) {
		JSONObject jsonObject = (JSONObject) response;
		OnNetworkErrorListener callback = null;
		if (args != null && args.length > 0) {
			callback = (OnNetworkErrorListener) args[0];
		}
		if (jsonObject != null) {
			boolean jsonHelperError = jsonObject.getBooleanValue("jsonHelperError");
			if (jsonHelperError) {
				int errorCode = jsonObject.getIntValue("jsonHelperErrorCode");
				// network_error is kept for unknown error codes; resId is only shown in the toast,
				// since the dialog below uses go_on_dial_message instead.
				int resId = R.string.network_error;
				switch (errorCode) {
				case JSONAsyncTask.ERROR_NETWORK:
					resId = R.string.network_error;
					break;
				case JSONAsyncTask.ERROR_SERVER:
					resId = R.string.server_error;
					break;
				case JSONAsyncTask.ERROR_PARSE:
					resId = R.string.unknown_error;
					break;
				default:
					break;
				}
				if (callback != null) {
					final OnNetworkErrorListener listener = callback;
					final BaseAsyncTask task = (BaseAsyncTask) args[1];
					Utils.showConfirmDialog(this, null, getString(R.string.go_on_dial_message),
							new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The positive button retries through the listener with the original
							// response and task; the negative button dials m_serviceTelNumber
							// unless auto-test mode is on, and a failed dial is logged rather than
							// thrown.
							if (which == DialogInterface.BUTTON_POSITIVE) {
								listener.onNetWorkError(response, task);
							}
							if (which == DialogInterface.BUTTON_NEGATIVE) {
								if (!IConfig.getAutoTestOn()) {
									try {
										Utils.callServerPhone(SplashBaseActivity.this, m_serviceTelNumber);
									} catch (Exception e) {
										LogWriter.logException(TAG, -2, e);
									}
								}
							}
						}

					}, 2);
				} else {
					Utils.showToast(this, resId, true);
				}
				return false;
			} else {
				// fastjson's getBooleanValue reads a missing IsError as false, so a response
				// without that key counts as success.
				boolean tag = !jsonObject.getBooleanValue("IsError");
				if (!tag) {
					String message = jsonObject.getString("ErrorMessage");
					if (Utils.isEmptyString(message)) {
						message = getString(R.string.unknown_error);
					}
					if (callback != null) {
						final OnNetworkErrorListener listener = callback;
						final BaseAsyncTask task = (BaseAsyncTask) args[1];
						Utils.showInfo(this, null, message,
								new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									listener.onNetWorkError(response, task);
								}
							}

						});
					} else {
						Utils.showToast(this, message, true);
					}
				}
				return tag;
			}
		} else {
			// A null response is treated as a network failure, with the same retry dialog or toast
			// as a helper network error.
			if (callback != null) {
				final OnNetworkErrorListener listener = callback;
				final BaseAsyncTask task = (BaseAsyncTask) args[1];
				Utils.showInfo(this, -1, R.string.network_error,
						new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							listener.onNetWorkError(response, task);
						}
					}

				});
			} else {
				Utils.showToast(this, R.string.network_error, true);
			}

			return false;
		}
	}

	// //////////////////////////// 父类method override区 ///////////////////////////////
	/**
	 * 结束后台任务，回到主线程处理
	 */
	@Override
	public void onTaskPostExecute(BaseAsyncTask task, Object result) {
		// The task is removed even while finishing; m_runningTasks is null after finish(), hence
		// the check.
		if (m_runningTasks != null) {
			m_runningTasks.remove(task);
		}
		// Both this class's own flag and Activity.isFinishing are checked, so results are dropped
		// whether the activity is being closed through finish() or by the system.
		if (!m_isFinishing && !isFinishing()) {
			processTask(task, result);
		}
	}

	/**
	 * 自定义任务
	 * 
	 * @param task
	 * @param result
	 */
	protected void processTask(BaseAsyncTask task, Object result) {
	}

	public void onTaskPreExecute(BaseAsyncTask task) {
	}

	public void onTaskProgressUpdate(BaseAsyncTask task, Object values) {
	}

	/* default implementations begin: */
	/**
	 * 默认不执行后台任务
	 * 
	 * @param params
	 * @return
	 */
	public Object asyncExecute(Object... params) {
		return null;
	}

	/**
	 * 当前Activity不需要JSON值
	 */
	public Object getJSONValue(String url, String key) {
		return null;
	}

	/**
	 * 检查JSON响应是否成功，失败时提示错误
	 * 
	 * @return
	 */
	public boolean checkJSONResponse(Object response, Object... args) {
		// Same checks as checkNetworkResponse but without retry: errors become a toast or an info
		// dialog, and an unrecognised jsonHelperErrorCode shows nothing yet still returns false.
		boolean result = false;
		JSONObject jsonObject = (JSONObject) response;
		if (jsonObject != null) {
			boolean jsonHelperError = jsonObject.getBooleanValue("jsonHelperError");
			if (jsonHelperError) {
				int errorCode = jsonObject.getIntValue("jsonHelperErrorCode");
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
				default:
					break;
				}
			} else {
				result = !jsonObject.getBooleanValue("IsError");
				if (!result) {
					String message = jsonObject.getString("ErrorMessage");
					if (Utils.isEmptyString(message)) {
						message = getString(R.string.unknown_error);
					}
					Utils.showInfo(this, null, message);
				}
			}
		} else {
			Utils.showToast(this, R.string.network_error, true);
		}
		return result;
	}

	/**
	 * 获取加载对话框
	 * 
	 * @return
	 */
	public ICustomDialog getLoadingDialog() {
		// Built once and reused; it cannot be cancelled by the user and reports back to this
		// activity as its Observer.
		if (loadingDialog == null) {
			loadingDialog = new CustomDialogBuilder(this, CustomDialogBuilder.LOADING_DIALOG_IDS, CustomDialogBuilder.WIDTH_FIXED);
			loadingDialog.setCancelable(false);// 不能cancel
			loadingDialog.setObserver(this);
		}
		return loadingDialog;
	}

	public ICustomDialog getTimeoutDialog() {
		return null;
	}

	@Override
	public void onNetWorkError(Object... args) {
	}

	// /////////////////////////////////////////////////////////////////////////
	/* default implementations end. */

	/**
	 * Activity是否仍未结束
	 */
	@Override
	public boolean isAlive() {
		return !m_isFinishing;
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Every plain startActivity call gets a fade-in/fade-out transition.
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	/**
	 * The bundle is optional and is only copied into the intent when it is non-null.
	 */
	public void myStartActivityForResult(Class<? extends Activity> myClass, Bundle bundle, int requestCode) {
		Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.setClass(this, myClass);
		this.startActivityForResult(intent, requestCode);
		// 仅在SDK版本大于4时切换动画
		if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
			overridePendingTransition(R.anim.need_push_left_in, R.anim.need_push_left_out);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.need_push_left_in, R.anim.need_push_left_out);
	}

	/**
	 * 30 * 60 * 1000 = 1,800,000 milliseconds.
	 */
	private final long BACKGROUND_DURATION = 30 * 60 * 1000;// 30 minutes

	private long mPauseStartTime = -1;

	private boolean isSessionTimeoutFirstTime = true;

	protected long mLastOnClickTime = 0;

	protected long mLastOnTouchTime = 0;

}
