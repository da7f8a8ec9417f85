/*
 * Static helpers that host screens call directly. Their only shared state is s_activities: screens
 * add to it with pushActivity and take from it with popActivity or removeActivity, and exit and
 * getTopActivity read it. The prompt helpers funnel into a few showInfo and showConfirmDialog
 * overloads that first check isShowable. The storage helpers write named SharedPreferences files
 * through the application context from BaseApplication. Several storage, device and date helpers
 * only hand on to the log module's Utils, DeviceIdUtil or SystemUtils.
 */
package com.dp.android.elong;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.crash.trace.PageTrackUtils;
import com.dp.android.elong.crash.utils.DeviceIdUtil;
import com.dp.android.elong.crash.utils.SystemUtils;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.base.utils.encrypt.AESUtil;
import com.velralio.common.route.RouteCenter;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.entity.GPSPoint;
import com.velralio.entity.Info;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.location.map.GPSUtil;
import com.velralio.myelong.usermanager.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.location.BDLocation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/**
 * Shared helpers of the host layer: prompts, the activity stack, stored objects and switches,
 * device facts, dates, the jumps to the home search and ad clicks.
 */
public class Utils {

	private static final String TAG = "Utils";

	/**
	 * The same view ids the custom dialog builder uses, so every prompt here has one layout.
	 */
	public static final int[] DIALOG_IDS = CustomDialogBuilder.DIALOG_IDS;

	private static final String PREF_APP_SWITCH = "app_switch";
	private static final String PREF_GLOBAL_LOCAL = "global_local";
	private static final String PREF_PUSH = "push";

	/**
	 * Screens in push order; the last entry is the top, and pushActivity keeps each screen in it
	 * once.
	 */
	private static final List<Activity> s_activities = new ArrayList<Activity>();

	private static Context appContext() {
		return BaseApplication.getContext();
	}

	// ===================== strings and numbers =====================

	public static final boolean isEmptyString(Object object) {
		// Besides null and blank text, the literal "null" (after trimming) counts as empty, e.g. a
		// server field that came back as "null".
		return object == null || object.toString().trim().length() == 0
				|| "null".equals(object.toString().trim());
	}

	public static int convertToInt(Object value, int defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.toString().trim());
		} catch (Exception e) {
			try {
				// Falls back to a double so "3.7" gives 3 (truncated toward zero); text that is
				// neither number gives defaultValue.
				return (int) Double.parseDouble(value.toString().trim());
			} catch (Exception e2) {
				return defaultValue;
			}
		}
	}

	public static double convertToDouble(Object value, double defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		try {
			return Double.parseDouble(value.toString().trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * The query of the URL as a map, keys and values URL-decoded.
	 */
	public static HashMap<String, String> parseUrlNew(String url) {
		HashMap<String, String> values = new HashMap<String, String>();
		if (!TextUtils.isEmpty(url) && url.indexOf("?") != -1) {
			String[] kvArr = url.substring(url.indexOf("?") + 1).split("&");
			for (String kvItem : kvArr) {
				int eq = kvItem.indexOf("=");
				// Pairs without "=" or with an empty key ("=x") are skipped.
				if (eq <= 0) {
					continue;
				}
				try {
					// A repeated key keeps its last value; a pair that fails to decode is dropped
					// silently.
					values.put(URLDecoder.decode(kvItem.substring(0, eq), "utf-8"),
							URLDecoder.decode(kvItem.substring(eq + 1), "utf-8"));
				} catch (Exception e) {
				}
			}
		}
		return values;
	}

	// ===================== prompts =====================

	public static void showToast(Context context, String message, boolean isLong) {
		if (context == null || message == null) {
			return;
		}
		Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId, boolean isLong) {
		if (context == null) {
			return;
		}
		showToast(context, context.getString(resId), isLong);
	}

	public static Dialog showInfo(Context context, String title, String message) {
		return showInfo(context, title, message, null);
	}

	public static Dialog showInfo(Context context, String title, String message,
			DialogInterface.OnClickListener listener) {
		return showInfo(context, title, message, R.string.dialog_confirm, listener);
	}

	public static Dialog showInfo(Context context, String title, String message, int buttonId,
			DialogInterface.OnClickListener listener) {
		// Null contexts and finishing activities get no dialog and a null return, so callers must
		// allow null.
		if (!isShowable(context)) {
			return null;
		}
		CustomDialogBuilder builder = new CustomDialogBuilder(context, DIALOG_IDS, CustomDialogBuilder.WIDTH_FIXED);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setPositiveButton(buttonId, listener);
		builder.show();
		return builder.getDialog();
	}

	public static Dialog showInfo(Context context, int titleId, int messageId) {
		return showInfo(context, titleId, messageId, null);
	}

	public static Dialog showInfo(Context context, int titleId, int messageId,
			DialogInterface.OnClickListener listener) {
		if (context == null) {
			return null;
		}
		// A titleId of 0 or less means no title, since showInfo only sets a non-empty one.
		return showInfo(context, titleId > 0 ? context.getString(titleId) : null,
				context.getString(messageId), listener);
	}

	public static Dialog showInfo(Context context, int titleId, String message) {
		if (context == null) {
			return null;
		}
		return showInfo(context, titleId > 0 ? context.getString(titleId) : null, message, null);
	}

	public static Dialog showConfirmDialog(Context context, String title, String message,
			DialogInterface.OnClickListener listener) {
		return showConfirmDialog(context, title, message, R.string.dialog_confirm, R.string.cancel,
				listener);
	}

	public static Dialog showConfirmDialog(Context context, String title, String message,
			int positiveId, int negativeId, DialogInterface.OnClickListener listener) {
		return showConfirmDialog(context, title, message, positiveId, negativeId, true, listener);
	}

	/**
	 * Two buttons; the listener hears BUTTON_POSITIVE or BUTTON_NEGATIVE.
	 */
	public static Dialog showConfirmDialog(Context context, String title, String message,
			int positiveId, int negativeId, boolean cancelable,
			DialogInterface.OnClickListener listener) {
		if (!isShowable(context)) {
			return null;
		}
		CustomDialogBuilder builder = new CustomDialogBuilder(context, DIALOG_IDS, CustomDialogBuilder.WIDTH_FIXED);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		// Both buttons share the listener; the which argument tells them apart.
		builder.setPositiveButton(positiveId, listener);
		builder.setNegativeButton(negativeId, listener);
		builder.setCancelable(cancelable);
		builder.show();
		return builder.getDialog();
	}

	/**
	 * The confirm prompt with the given count of buttons: 1 shows only confirm, 2 also cancel.
	 */
	public static Dialog showConfirmDialog(Context context, String title, String message,
			DialogInterface.OnClickListener listener, int buttons) {
		// Counts of 0 or 1 both give the single-button info prompt.
		if (buttons <= 1) {
			return showInfo(context, title, message, listener);
		}
		return showConfirmDialog(context, title, message, listener);
	}

	/**
	 * The dial prompt where no call can follow: one button that closes it.
	 */
	public static Dialog showConfirmDialogNoDail(Context context, String title, String message,
			DialogInterface.OnClickListener listener) {
		return showInfo(context, title, message, listener);
	}

	public static void showSystemAlert(Context context, String title, String message,
			String buttonStr, final View.OnClickListener listener) {
		if (!isShowable(context)) {
			return;
		}
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(buttonStr, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (listener != null) {
							// The View listener is called with a null view, so it must not use its
							// argument.
							listener.onClick(null);
						}
					}
				}).show();
	}

	/**
	 * A list to pick one entry from; the pick goes to the listener as (id, position).
	 */
	public static Dialog popupValueSingleCheckListAutoSelect(Activity activity, final int id,
			String title, ListAdapter adapter, int selected, final IValueSelectorListener listener) {
		if (!isShowable(activity)) {
			return null;
		}
		return new AlertDialog.Builder(activity).setTitle(title)
				.setSingleChoiceItems(adapter, selected, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Dismissed before the listener runs, so the listener may open another
						// dialog.
						dialog.dismiss();
						if (listener != null) {
							listener.onValueSelected(id, which);
						}
					}
				}).show();
	}

	/**
	 * Shows the picture-code prompt of the given layout, its picture loaded from the URL.
	 */
	public static Dialog popupNeedVerifyCodeDialog(Activity activity, int layoutId, String imgUrl) {
		if (!isShowable(activity)) {
			return null;
		}
		View view = LayoutInflater.from(activity).inflate(layoutId, null);
		// The layout must carry verify_code_image for the picture to show; without it the dialog
		// shows the bare layout.
		ImageView image = (ImageView) view.findViewById(R.id.verify_code_image);
		if (image != null && !TextUtils.isEmpty(imgUrl)) {
			ImageLoader.getInstance().displayImage(imgUrl, image);
		}
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}

	private static boolean isShowable(Context context) {
		if (context == null) {
			return false;
		}
		// Non-activity contexts always pass; only a finishing activity is refused.
		return !(context instanceof Activity) || !((Activity) context).isFinishing();
	}

	public static void hidenputKeyboard(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideSoftKeyboard(Activity activity) {
		if (activity != null && activity.getWindow() != null) {
			hidenputKeyboard(activity, activity.getWindow().getDecorView());
		}
	}

	public static void callServerPhone(Activity activity, String phone) {
		// ACTION_DIAL only fills the dialer, so no call permission is needed; activity must not be
		// null.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		activity.startActivity(intent);
	}

	// ===================== activity stack =====================

	public static void pushActivity(Activity activity) {
		if (activity != null && !s_activities.contains(activity)) {
			s_activities.add(activity);
		}
	}

	public static void popActivity() {
		if (!s_activities.isEmpty()) {
			// Removes the newest entry whatever screen called it, so pushes and pops must pair up.
			s_activities.remove(s_activities.size() - 1);
		}
	}

	public static void removeActivity(Activity activity) {
		s_activities.remove(activity);
	}

	public static Activity getTopActivity() {
		// The page tracker's top screen wins; the local list is only the fallback and is null when
		// empty.
		Activity top = PageTrackUtils.getTopActivity();
		if (top == null && !s_activities.isEmpty()) {
			top = s_activities.get(s_activities.size() - 1);
		}
		return top;
	}

	/**
	 * Closes every pushed screen and tells the home screen to end the app.
	 */
	public static void exit(Activity activity, Class<?> homeClass) {
		// Iterates a copy, so changes to the list while screens finish cannot disturb the loop;
		// the calling screen is finished last, after the intent is sent.
		for (Activity a : new ArrayList<Activity>(s_activities)) {
			if (a != activity) {
				a.finish();
			}
		}
		s_activities.clear();
		Intent intent = new Intent(activity, homeClass);
		// CLEAR_TOP with SINGLE_TOP hands the "exit" extra to a running home screen instead of
		// starting a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("exit", true);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Opens the home screen on the search of a business line: 1 hotel, 2 flight, 3 train.
	 */
	public static void gotoHomeSearch(int busType, boolean isGlobal, String tag) {
		// Starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
		Context context = appContext();
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(context, "com.velralio.activity.others.TabHomeActivity"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// A global hotel search (busType 1 with isGlobal) is sent as 13; every other pair keeps
		// busType.
		intent.putExtra("BIZ_INT_TYPE", busType == 1 && isGlobal ? 13 : busType);
		intent.putExtra("isGlobal", isGlobal);
		intent.putExtra("tag", tag);
		context.startActivity(intent);
	}

	/**
	 * An ad or link click: the ad's jump link, else link. A web address opens in the web screen;
	 * any other link is a route and opens its screen.
	 */
	public static void handleAdvClick(Activity activity, Info info, String link) {
		// The ad's own jump link wins over link; both empty, or a null activity, does nothing.
		String url = info != null && !TextUtils.isEmpty(info.getJumpLink()) ? info.getJumpLink() : link;
		if (activity == null || TextUtils.isEmpty(url)) {
			return;
		}
		if (url.startsWith("http://") || url.startsWith("https://")) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(activity, "com.velralio.activity.others.WebViewActivity"));
			intent.putExtra("url", url);
			activity.startActivity(intent);
		} else {
			// Any scheme other than http or https, e.g. a custom app link, goes through the
			// router.
			RouteCenter.openUri(activity, url);
		}
	}

	// ===================== storage =====================

	public static boolean saveObject(String path, Object object) {
		return com.dp.android.elong.crash.utils.Utils.saveObject(path, object);
	}

	public static Object restoreObject(String path) {
		return com.dp.android.elong.crash.utils.Utils.restoreObject(path);
	}

	public static void saveToGlobalLocal(String path, String key, String value) {
		// Each path is its own preferences file, e.g. path "hotel" uses "global_local_hotel".
		appContext().getSharedPreferences(PREF_GLOBAL_LOCAL + "_" + path, Context.MODE_PRIVATE)
				.edit().putString(key, value).apply();
	}

	public static String getFromGlobalLocal(String path, String key) {
		return appContext().getSharedPreferences(PREF_GLOBAL_LOCAL + "_" + path, Context.MODE_PRIVATE)
				.getString(key, null);
	}

	/**
	 * Keeps the switches of the version reply ("SwitchInfos": [{"Key", "IsOpen"}]).
	 */
	public static void saveAppSwitch(Context context, JSONObject response) {
		JSONArray switches = response == null ? null : response.getJSONArray("SwitchInfos");
		if (switches == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_APP_SWITCH,
				Context.MODE_PRIVATE).edit();
		for (int i = 0; i < switches.size(); i++) {
			JSONObject item = switches.getJSONObject(i);
			// Entries without a "Key" are skipped; a missing "IsOpen" is stored as false.
			if (item != null && item.getString("Key") != null) {
				editor.putBoolean(item.getString("Key"), item.getBooleanValue("IsOpen"));
			}
		}
		// apply writes in the background, but getAppSwitch reads the new values at once from the
		// same preferences.
		editor.apply();
	}

	public static boolean getAppSwitch(String key, boolean defaultValue) {
		return appContext().getSharedPreferences(PREF_APP_SWITCH, Context.MODE_PRIVATE)
				.getBoolean(key, defaultValue);
	}

	/**
	 * Keeps how many days ahead the calendars may go ("CalendarLimit" of the version reply).
	 */
	public static void getCalendarLimit(Context context, JSONObject response) {
		if (response != null && response.containsKey("CalendarLimit")) {
			// Kept in the switch file under "CalendarLimit", next to the switch flags.
			context.getSharedPreferences(PREF_APP_SWITCH, Context.MODE_PRIVATE).edit()
					.putInt("CalendarLimit", response.getIntValue("CalendarLimit")).apply();
		}
	}

	/**
	 * Keeps the push id that the push SDK reported.
	 */
	public static void registPushID(Context context, String pushId) {
		if (context == null || TextUtils.isEmpty(pushId)) {
			return;
		}
		context.getSharedPreferences(PREF_PUSH, Context.MODE_PRIVATE).edit()
				.putString("pushId", pushId).apply();
	}

	public static void fileWriter(String path, String content) {
		FileWriter writer = null;
		try {
			// Opened in append mode, so each call adds to the end of the file.
			writer = new FileWriter(path, true);
			writer.write(content);
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static String getSDPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// Falls back to the internal data directory when no external storage is mounted.
			return Environment.getExternalStorageDirectory().toString();
		}
		return Environment.getDataDirectory().getPath();
	}

	/**
	 * The debug menu's choice, unless the server setting (Config.SERVER_URL_PROPERTY) is set: that
	 * one wins, as for every other host of the start path.
	 */
	public static void setServerURL(String serverUrl) {
		String override = System.getProperty(com.velralio.android.specialhouse.Config.SERVER_URL_PROPERTY);
		AppConstants.setServerUrl(override != null && override.length() > 0 ? override : serverUrl);
	}

	// ===================== phone number cipher =====================

	private static byte[] cipherKey() throws Exception {
		// The UTF-8 bytes of NEW_API_SECRET_KEY, cut or zero-padded to 16 bytes, the AES-128 key
		// length.
		return Arrays.copyOf(AppConstants.NEW_API_SECRET_KEY.getBytes("UTF-8"), 16);
	}

	/**
	 * The text AES/GCM-encrypted under a fresh random IV (prepended to the ciphertext) and
	 * URL-safe, to keep an account number in preferences.
	 */
	public static String encryptAndEncoding(String text) {
		if (text == null) {
			return null;
		}
		try {
			byte[] data = AESUtil.encrypt(cipherKey(), text.getBytes("UTF-8"));
			// Base64 without line breaks, then URL-encoded so "+", "/" and "=" survive being
			// stored or sent as text.
			return URLEncoder.encode(Base64.encodeToString(data, Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
			return null;
		}
	}

	/**
	 * Reverses encryptAndEncoding; null when the text was not made by it, empty for an empty text.
	 */
	public static String decodingAndDecrypt(String text) {
		if (text == null) {
			return null;
		}
		try {
			// Undoes the steps in reverse order: URL-decode, Base64-decode, decrypt.
			byte[] data = Base64.decode(URLDecoder.decode(text, "UTF-8"), Base64.NO_WRAP);
			return new String(AESUtil.decrypt(cipherKey(), data), "UTF-8");
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
			return null;
		}
	}

	// ===================== links =====================

	/**
	 * Sets the "ref" parameter of the link to the channel id.
	 */
	public static String changeRef(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		String channel = getChannelID();
		// Only the first "ref" parameter is matched; group 1 keeps its "?" or "&" separator.
		Matcher m = Pattern.compile("([?&])ref=[^&#]*").matcher(url);
		if (m.find()) {
			// E.g. "a?x=1&ref=old#top" becomes "a?x=1&ref=CH#top" when the channel is CH.
			return url.substring(0, m.start()) + m.group(1) + "ref=" + channel + url.substring(m.end());
		}
		// No "ref" yet: "a" becomes "a?ref=CH" and "a?x=1" becomes "a?x=1&ref=CH".
		return url + (url.contains("?") ? "&" : "?") + "ref=" + channel;
	}

	public static String changeRefAndAddSessionToken(String url) {
		url = changeRef(url);
		if (TextUtils.isEmpty(url) || !User.getInstance().isLogin()) {
			return url;
		}
		// changeRef always leaves a query, so joining with "&" is right here.
		return url + "&SessionToken=" + User.getInstance().getSessionToken();
	}

	// ===================== device =====================

	public static String getDeviceID(Context context) {
		return DeviceIdUtil.getDeviceID(context);
	}

	public static String getIMEI(Context context) {
		return DeviceInfoUtil.getIMEI(context);
	}

	public static String getChannelID() {
		return AppInfoUtil.getChannelID();
	}

	public static String getVerName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getUserAgent(Context context, WebSettings settings) {
		String ua = settings == null ? null : settings.getUserAgentString();
		// Appends the client tag to the web view's own agent; a missing version gives a trailing
		// "/".
		return (ua == null ? "" : ua) + " Android_ElongClient/" + getVerName(context);
	}

	/**
	 * The Wi-Fi address as text, "" without Wi-Fi.
	 */
	public static String getIp(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			int ip = wm.getConnectionInfo().getIpAddress();
			if (ip == 0) {
				return "";
			}
			return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "."
					+ ((ip >> 24) & 0xff);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The first IPv4 address of a network interface that is no loopback, null when none.
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			while (nis != null && nis.hasMoreElements()) {
				Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress addr = addrs.nextElement();
					// Takes the first match in the interfaces' enumeration order.
					if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	private static DisplayMetrics metrics() {
		// System metrics, not those of any screen's context, so they ignore per-context overrides.
		return Resources.getSystem().getDisplayMetrics();
	}

	public static int getScreenWidth() {
		return metrics().widthPixels;
	}

	public static int getScreenHeight() {
		return metrics().heightPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static float getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/** "widthxheight", e.g. "1080x1920". */
	public static String getResolution() {
		return getScreenWidth() + "x" + getScreenHeight();
	}

	public static String getDeviceDimension(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static String getIsRoot() {
		return SystemUtils.isRooted() ? "1" : "0";
	}

	/** Remaining battery in percent. */
	public static String getBatteryInfo() {
		return String.valueOf(SystemUtils.getBattery(appContext()));
	}

	/** Free memory in MB. */
	public static long getmem_UNUSED() {
		ActivityManager am = (ActivityManager) appContext().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// availMem is in bytes; integer division truncates, e.g. 1.5 MB gives 1.
		return mi.availMem / (1024 * 1024);
	}

	public static String imageToBase64(String path) {
		if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// Reads the whole file into memory before encoding.
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * The Baidu position as a plain one: WGS84 inside mainland China, left as GCJ02 in Hong Kong
	 * or Macao; null without a position.
	 */
	public static GPSPoint convertBaidu2GPS(BDLocation location, boolean isInHongKongOrMacao) {
		if (location == null) {
			return null;
		}
		// Arguments go in longitude first; the GPSPoint is built from index 1 then index 0.
		double[] gcj = GPSUtil.BD09ToGCJ02(location.getLongitude(), location.getLatitude());
		if (isInHongKongOrMacao) {
			return new GPSPoint(gcj[1], gcj[0]);
		}
		// Outside Hong Kong and Macao the GCJ02 point is taken one step further to WGS84.
		double[] wgs = GPSUtil.GCJ02ToWGS84(gcj[0], gcj[1]);
		return new GPSPoint(wgs[1], wgs[0]);
	}

	// ===================== dates =====================

	public static String toJSONDate(Calendar calendar) {
		return com.dp.android.elong.crash.utils.Utils.toJSONDate(calendar);
	}

	/**
	 * A backend date "/Date(1500000000000+0800)/" formatted with the pattern; "" when unreadable.
	 */
	public static String formatJSONDate(String pattern, String jsonDate) {
		if (TextUtils.isEmpty(jsonDate)) {
			return "";
		}
		// Takes the first run of digits, with an optional minus; "/Date(1500000000000+0800)/"
		// gives 1500000000000 and the "+0800" part is ignored.
		Matcher m = Pattern.compile("(-?\\d+)").matcher(jsonDate);
		if (!m.find()) {
			return "";
		}
		return formatDateString(pattern, new Date(Long.parseLong(m.group(1))));
	}

	public static String formatDateString(String pattern, Date date) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		// Output is always in GMT+8, whatever the device zone.
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return format.format(date);
	}

	/** Whole days from the first day to the second, by calendar date. */
	public static int getDaysBetween(Calendar from, Calendar to) {
		// Negative when to is before from; times of day are ignored, so 23:59 to 00:01 next day is
		// 1.
		return (int) ((startOfDay(to) - startOfDay(from)) / (24L * 3600 * 1000));
	}

	public static int getDateSpace(Date from, Date to) {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(from);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(to);
		return getDaysBetween(c1, c2);
	}

	private static long startOfDay(Calendar calendar) {
		Calendar c = (Calendar) calendar.clone();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Adding the zone and DST offsets turns each midnight into local clock time, so a day
		// shortened by a DST change still counts as 1 and not 0 after the division.
		return c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
	}
}
