/*
 * Installs itself as the default handler for uncaught exceptions, turns each crash into a JSON
 * record, stores it and sends any stored record on a later init. init must run first, because it
 * sets mContext and AppConstants.CACHEDIR, which the crash path and reportCrashLog both read. On a
 * crash, getCrashDetail builds the detail JSON and collectCrashInfoForElong wraps it in a request
 * envelope. The envelope is saved through saveCrashInfo2File, then the app's tasks are finished
 * and the process is killed. The static isElongApp flag, set in init, chooses between the
 * LogWriter.logSupport data and the local SDK path throughout.
 */
package com.dp.android.elong.crash;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.os.Build;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.constants.AppConstants;
import com.dp.android.elong.crash.constants.ElongPkg;
import com.dp.android.elong.crash.constants.IConfig;
import com.dp.android.elong.crash.constants.SDKConstants;
import com.dp.android.elong.crash.support.LogSupportImpl;
import com.dp.android.elong.crash.trace.PageTrackUtils;
import com.dp.android.elong.crash.utils.CrashHelper;
import com.dp.android.elong.crash.utils.DeviceIdUtil;
import com.dp.android.elong.crash.utils.ElongActiveChecker;
import com.dp.android.elong.crash.utils.FileUtil;
import com.dp.android.elong.crash.utils.NetUtils;
import com.dp.android.elong.crash.utils.SystemUtils;
import com.dp.android.elong.crash.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录发送错误报告.
 * 
 */
public class ActivityCrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CrashHandler";
	/** CrashHandler实例 */
	private volatile static ActivityCrashHandler INSTANCE;
	/** 程序的Context对象 */
	private Context mContext;
	/** 是否运行在艺龙App中 */
	private static boolean isElongApp = false;
	/**
	 * Name under CACHEDIR of the pending crash record; reportCrashLog sends it, copies it to
	 * CRASH_REPORTER_BACKUP, then deletes it.
	 */
	private static final String CRASH_REPORTER = "crash.log";
	private static final String CRASH_REPORTER_BACKUP = "crash.bak";// 备份的文件名

	/** 获取CrashHandler实例 ,单例模式 */
	public static ActivityCrashHandler getInstance() {
		if (INSTANCE == null) {
			synchronized (ActivityCrashHandler.class) {
				// The second check stops two threads that both passed the first check from each
				// building an instance.
				if (INSTANCE == null) {
					INSTANCE = new ActivityCrashHandler();
				}
			}
		}
		return INSTANCE;
	}

	/** 保证只有一个CrashHandler实例 */
	private ActivityCrashHandler() {
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		// A null context returns before any state changes, so no handler is installed.
		if (context == null) {
			return;
		}
		isElongApp = ElongPkg.isElongApp(context.getPackageName());
		if (isElongApp) {
			// When isElongApp is true and WRITE_LOG_TO_WHERE is 3, init stops here: no handler, no
			// pending upload, and mContext stays unset.
			if (IConfig.WRITE_LOG_TO_WHERE == 3) {
				return;
			}
		} else {
			// 不在艺龙App中时，如果是可调试版本直接退出
			if (context.getApplicationInfo() == null
					|| (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				return;
			}
			// LogWriter is set up with LogSupportImpl and DEBUG_ON is raised only on this
			// non-isElongApp path.
			LogWriter.init(context, new LogSupportImpl(context));
			IConfig.DEBUG_ON = true;
		}

		// Set only once, so later init calls keep the first application context.
		if (mContext == null) {
			mContext = context.getApplicationContext();
		}
		
		// ElongActiveChecker is initialized only when the caller passes the Application itself; an
		// Activity context skips it.
		if (context instanceof Application) {
			ElongActiveChecker.init((Application) context);
		}
		// File paths are built by plain concatenation, so the trailing separator lets names be
		// appended directly, e.g. cache path + "/" + "crash.log".
		AppConstants.CACHEDIR = context.getCacheDir().getAbsolutePath() + File.separator;
		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
		// The handler is installed before the stored record is sent, so a crash during the upload
		// is also caught.
		this.reportCrashLog(context);
	}

	/** 保存自定义的customId */
	public synchronized void setCustomId(String id) {
		// Stored in a static field; getCrashDetail adds it only when isElongApp is false.
		SDKConstants.customId = id;
	}

	/**
	 * 获取设备id
	 */
	public String getDeviceId() {
		// Depends on mContext, which stays null if init returned before assigning it.
		return DeviceIdUtil.getDeviceID(mContext);
	}
	
	public static boolean isSDK() {
		return !isElongApp;
	}

	/** 上传crash日志，前一次闪退日志*/
	private void reportCrashLog(Context con) {
		// When isElongApp is true, only WRITE_LOG_TO_WHERE 2 goes on; other packages always try.
		if (isElongApp && IConfig.WRITE_LOG_TO_WHERE != 2) {
			return;
		}
		// Null means nothing is stored; the String cast matches what saveCrashInfo2File writes,
		// and a failed cast lands in the outer catch.
		final Object logObject = Utils.restoreObject(AppConstants.CACHEDIR + CRASH_REPORTER);
		if (logObject != null) {
			try {
				JSONObject logJson = JSONObject.parseObject((String) logObject);
				// A separate try, so a failure while stripping these fields still lets the upload
				// go ahead.
				try {
					// 删除上传时无用的字段
					logJson.remove("pageName");
					logJson.remove("exceptionName");
					logJson.remove("crashTime");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Sending, backing up and deleting run in order; if one throws, the later steps
				// are skipped and crash.log stays for the next init.
				LogWriter.sendCrashLogToServer(logJson, false);
				// 备份crash文件
				Utils.saveObject(AppConstants.CACHEDIR + CRASH_REPORTER_BACKUP, logObject);
				FileUtil.deleteFile(AppConstants.CACHEDIR + CRASH_REPORTER);
			} catch (Exception e) {
				LogWriter.logException(TAG, "", e);
			}
		}
	}

	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// 收集闪退日志，并保存到磁盘，
		this.collectCrashInfoForElong(mContext, ex.getClass().getName(), ex);
	}

	/**
	 * 获取当前用户信息
	 */
	private static String getUserInfo(Context context) {
		StringBuffer userInfo = new StringBuffer();
		// Logged-in users with a phone number give phone and card number; otherwise the
		// "newaccount" preference is used.
		if (LogWriter.logSupport.isLogin() && !TextUtils.isEmpty(LogWriter.logSupport.getUserPhoneNo())) {
			userInfo.append("PhoneNo:").append(LogWriter.logSupport.getUserPhoneNo());
			userInfo.append(",CardNo:").append(LogWriter.logSupport.getUserCardNo());
		} else {
			SharedPreferences prefrences = PreferenceManager.getDefaultSharedPreferences(context);
			if (prefrences != null) {
				userInfo.append("PhoneNo:").append(prefrences.getString("newaccount", ""));
			}
		}
		// Separates the user info from the call stack it is prepended to in callStack.
		userInfo.append("\n\t");
		return userInfo.toString();
	}

	/**
	 * 获取当前页面名称
	 */
	private static String getPageName() {
		String pageName = PageTrackUtils.peekLastPageName();
		if (pageName == null) {
			pageName = "UNKNOWN";
		}
		return pageName;
	}

	/** 收集要提交的Crash日志信息 */
	public static String getCrashDetail(Context context, String exceptionName, Throwable ex) {
		String crashinfo = "";
		try {
			// If any step throws, the exception's toString is returned instead of JSON, so the
			// "log" field may not be JSON.
			JSONObject crashDetail = new JSONObject();
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			String pageName = getPageName();
			// 收集系统属性
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			crashDetail.put("osVersion", ("android_" + Build.VERSION.RELEASE));
			crashDetail.put("robustPatchVersion", AppConstants.robustPatchVersion);
			crashDetail.put("launchTime", LogWriter.sLaunchTime);
			crashDetail.put("crashTime", Utils.getCalendarInstance().getTimeInMillis());
			crashDetail.put("deviceModel", Build.MODEL);
			crashDetail.put("netWorkCarrier", NetUtils.getCarrier());
			crashDetail.put("netWorkType", NetUtils.getNetworkTypeName());
			// Bytes become whole megabytes by integer division: 1610612736 / 1048576 = 1536,
			// stored as "1536M".
			crashDetail.put("availMemory", (mi.availMem / (1024 * 1024)) + "M");
			crashDetail.put("cpuRate", "1%");
			crashDetail.put("gpsEnable", SystemUtils.isGpsEnable(context));
			crashDetail.put("root", SystemUtils.isRooted());
			crashDetail.put("remainBattery", SystemUtils.getBattery(context));
			crashDetail.put("cpuType", SystemUtils.getCpuModel());
			crashDetail.put("cpuArch", SystemUtils.getSupportCupAbisString());
			crashDetail.put("romSpace", SystemUtils.getTotalRomSpace(context));
			crashDetail.put("romAvaliSpace", SystemUtils.getAvaliRomSpace(context));
			crashDetail.put("screenOrientation", SystemUtils.getOrientation(context));
			// 上传customId
			if (!isElongApp) {
				crashDetail.put("customId", SDKConstants.customId);
			}
			// 收集位置信息
			String province = "";
			String city = "";
			String address = "";
			double lat = 0.0;
			double lng = 0.0;
			if (isElongApp) {
				if (LogWriter.logSupport.isLocateSuccess()) {
					province = LogWriter.logSupport.getProvinceName();
					city = LogWriter.logSupport.getCityName();
					address = LogWriter.logSupport.getAddressName();
					lat = LogWriter.logSupport.getLatitude();
					lng = LogWriter.logSupport.getLongitude();
				}
			} else {
				// 在SDK中获取地理位置
				Location location = Utils.getLocation(context);
				if (location != null) {
					lat = location.getLatitude();
					lng = location.getLongitude();
				}
			}
			crashDetail.put("province", province);
			crashDetail.put("city", city);
			crashDetail.put("address", address);
			crashDetail.put("lat", lat);
			crashDetail.put("lng", lng);
			// 收集崩溃堆栈信息
			CrashHelper crashhelper = CrashHelper.newCrashHelper(pageName, ex);
			crashDetail.put("crashTrace", PageTrackUtils.getPageTrackListAsJSONArray());
			crashDetail.put("callStack", getUserInfo(context).concat(crashhelper.getCallStack()));
			crashDetail.put("stackCode", crashhelper.getCauseCode());
			crashDetail.put("detail", crashhelper.getCrashDetail());
			// 有用数据收集
			crashDetail.put("_pagename", crashhelper.getPageName());
			crashDetail.put("_exceptionname", exceptionName);
			crashDetail.put("module", getModule(pageName));
			crashDetail.put("offset", 0);
			// A fresh random id per detail record, separate from the envelope's logId.
			crashDetail.put("reportId", UUID.randomUUID().toString());
			crashinfo = crashDetail.toString();
		} catch (Exception e) {
			e.printStackTrace();
			crashinfo = e.toString();
		}
		return crashinfo;
	}

	/**
	 * 收集闪退日志
	 */
	public void collectCrashInfoForElong(Context context, String exceptionName, Throwable throwable) {
		JSONObject reqestParams = Utils.getPublicJSON();
		try {
			// 抽取关键便于解析
			String crashDetail = getCrashDetail(context, exceptionName, throwable);
			// 收集崩溃信息
			reqestParams.put("logType", "android_crash");
			reqestParams.put("logId", UUID.randomUUID().toString());
			reqestParams.put("log", crashDetail);
			reqestParams.put("time", "0");
			// These three top-level fields exist only for local parsing; reportCrashLog removes
			// them before sending.
			reqestParams.put("pageName", getPageName());
			reqestParams.put("exceptionName", exceptionName);
			reqestParams.put("crashTime", Utils.getCalendarInstance().getTimeInMillis());
			// 保存crash日志
			String requestParam = reqestParams.toString();
			// Saved before tasks are closed and the process is killed, so the record outlives the
			// crash.
			saveCrashInfo2File(requestParam);
			// 关闭所有页面
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
				if(am != null){
					List<ActivityManager.AppTask>  appTaskList = am.getAppTasks();
					for(ActivityManager.AppTask appTask : appTaskList){
						appTask.finishAndRemoveTask();
					}
				}
			}else{
				PageTrackUtils.closeAllActivity();
			}
			// 结束进程
			Process.killProcess(Process.myPid());
		} catch (Exception e) {
			e.printStackTrace();
			// Reached only if a step before killProcess throws; the handler then returns without
			// killing the process, and logs the error only when WRITE_LOG_TO_WHERE is 2.
			if (IConfig.WRITE_LOG_TO_WHERE == 2) {
				LogWriter.logException(TAG, -2, e);
			}
		}
	}

	/**
	 * 闪退保存到文件或等下次启动后上传
	 */
	private void saveCrashInfo2File(String log) {
		// Value 1 writes through writeErrorInfo; any other value saves to crash.log, which
		// reportCrashLog reads at the next init.
		if (IConfig.WRITE_LOG_TO_WHERE == 1) {
			Utils.writeErrorInfo(null, log);
		} else {
			Utils.saveObject(AppConstants.CACHEDIR + CRASH_REPORTER, log);
		}
	}

	/**
	 * 获取页面所属模块
	 */
	private static String getModule(String pageName) {
		return "com.dp.android.elong";
	}

}
