/*
 * Turns a scanned QR code or H5 link into in-app navigation. gotoAppPageByH5 decodes the URL and
 * passes the tracking keys to MVTTools. It then splits the "r" query value on commas: the first
 * part picks a route by its leading and trailing two characters, and the later parts supply dates,
 * ids and channels. Hotel date pairs are checked by isValidArrAndLea and replaced by today and
 * tomorrow when they fail. Each goto method builds a plugin or explicit intent, serializes a
 * parameter object to JSON as an extra, and starts it from the caller's activity. Unusable input,
 * or any exception thrown while dispatching, sends the user to the home tab through
 * gotoHotelFirstPage, which first records a dialog flag and a title id in shared preferences.
 */
package com.dp.android.elong;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.hotel.global.GlobalHotelSearchFilterEntity;
import com.velralio.activity.hotel.global.IHotelListV2Req;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.countly.EventReportTools;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.entity.hotel.HotelSearchParam;
import com.velralio.entity.hotel.QrCodeToGlobalHotelDetailInfo;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.DateTimeUtils;
import com.velralio.utils.GlobalHotelChannelId;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

// 扫描跳转公共类
public class QrCodeJump {
	public static int REQUESTCODE = 10008;
	public static String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
	/**
	 * Extra key that carries the order id from the r value to the 0104 and 0103 QR activities.
	 */
	public static final String HOTEL_ORDER_ID = "hotelorderid";

	/**
	 * Today as yyyy-MM-dd, the fallback check-in date; the goto methods split this string on '-'
	 * into year, month and day.
	 */
	public static String getTodayDateStr() {
		return CalendarUtils.formatCurrentTime(FORMAT_YYYY_MM_DD);
	}

	/**
	 * Tomorrow in the same format, paired with today as the default one-night stay when scanned
	 * dates are missing or rejected.
	 */
	public static String getTomorrowDateStr() {
		return CalendarUtils.formatTomorrowTime(FORMAT_YYYY_MM_DD);
	}

	/**
	 * 入住时间与当前时间同一天，或大于当前时间，且距今小于182天。 并且入住时间早于离店时间，且间隔在20天内。
	 * 
	 * @param arrDate
	 * @param leaDate
	 * @return
	 */
	public static boolean isValidArrAndLea(String arrDate, String leaDate) {
		// Starts at 63, which is six one bits; each passing check shifts it right once, and only
		// when all six checks pass does it reach 0 (63 >> 6 == 0). Five passes leave 1, so the
		// method returns false. Empty dates skip every check and keep 63.
		int result = 63;
		String today = getTodayDateStr();
		if (!TextUtils.isEmpty(arrDate) && !TextUtils.isEmpty(leaDate)) {
			// The arrival-versus-leave comparison must come out negative, which per the javadoc
			// means arrival before departure.
			if (compareArriveAndLeaveDate(arrDate, leaDate) < 0) {
				result = result >> 1;
			}
			// The leave date, and then the arrival date, must each compare not below the current
			// date.
			if (compareCurrentAndLeaveData(leaDate) >= 0) {
				result = result >> 1;
			}
			if (compareCurrentAndLeaveData(arrDate) >= 0) {
				result = result >> 1;
			}

			// Stay length limit: at most 20 days between arrival and leave.
			if (CalendarUtils.getDaysBetween(arrDate, leaDate) <= 20) {
				result = result >> 1;
			}

			// Both dates must lie fewer than 182 days from today.
			if (CalendarUtils.getDaysBetween(today, leaDate) < 182) {
				result = result >> 1;
			}
			if (CalendarUtils.getDaysBetween(today, arrDate) < 182) {
				result = result >> 1;
			}
		}

		return result == 0;
	}

	/**
	 * Splits the query after the first '?' into key/value pairs and URL-decodes both. A pair
	 * without '=' maps its key to an empty string, a later duplicate key overwrites an earlier
	 * one, and a URL without '?' yields an empty map.
	 */
	private static HashMap<String, String> parseUrlNew(String url) {
		HashMap<String, String> values = new HashMap<String, String>();
		if (!TextUtils.isEmpty(url) && url.indexOf("?") != -1) {
			String[] kvArr = url.substring(url.indexOf("?") + 1, url.length())
					.split("&");
			if (kvArr != null && kvArr.length > 0) {
				for (int i = 0; i < kvArr.length; i++) {
					String kvItem = kvArr[i];
					if (!TextUtils.isEmpty(kvItem)) {
						int eqIndex = kvItem.indexOf("=");
						String key = eqIndex == -1 ? kvItem : kvItem.substring(0, eqIndex);
						String value = eqIndex == -1 ? "" : kvItem.substring(eqIndex + 1,
								kvItem.length());
						try {
							values.put(URLDecoder.decode(key, "utf-8"),
									URLDecoder.decode(value, "utf-8"));
						} catch (UnsupportedEncodingException e) {

						}
					}
				}
			}
		}
		return values;
	}

	public static void gotoAppPageByH5(Activity activity, String url,
			boolean isFromH5) {
		try {
			if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
				// The whole link is URL-decoded once here, and parseUrlNew then decodes each key
				// and value again.
				HashMap<String, String> values = parseUrlNew(URLDecoder.decode(url, "utf-8"));
				// The tracking keys 'if' and 'of' are pushed to MVTTools before routing, so they
				// are set even when the route later falls back to home.
				if (!TextUtils.isEmpty(values.get("if"))) {
					MVTTools.setIF(values.get("if"));
				}
				if (!TextUtils.isEmpty(values.get("of"))) {
					MVTTools.setOF(values.get("of"));
				}
				String strEntraceId = "";
				String strActivityId = "";
				if (!TextUtils.isEmpty(values.get(AppConstants.SEARCH_FROM_ID))) {
					strEntraceId = values.get(AppConstants.SEARCH_FROM_ID);
				}
				if (!TextUtils.isEmpty(values
						.get(AppConstants.SEARCH_HUODONG_ID))) {
					strActivityId = values.get(AppConstants.SEARCH_HUODONG_ID);
				}
				// r holds the route as comma-separated parts. For example,
				// r=0101,InDate,OutDate,HotelID,Channel gives five parts, and params[0] selects
				// the branch below.
				String r = values.get("r");
				if (!TextUtils.isEmpty(r) && !"null".equals(r)) {
					String[] params = r.split(",");
					if (params != null && params.length > 0) {
						// Branches test only the first two and the last two characters of
						// params[0], so "0101" matches here. A bare "01" also matches, since a
						// two-character string both starts and ends with itself.
						if (params[0].startsWith("01")
								&& params[0].endsWith("01")) {
							String orderH5channel = "";
							// Four or more parts mean InDate, OutDate and HotelID are present. A
							// fifth part becomes the order channel; otherwise the channel stays
							// empty.
							if (params.length > 3) {
								if (params.length > 4) {
									orderH5channel = params[4];
								}
								// 如果入住时间与离店时间不正确，则按默认处理
								if (isValidArrAndLea(params[1], params[2])) {
									gotoHotelDetailPage(activity,
											orderH5channel, params[3],
											params[1], params[2], isFromH5,
											strEntraceId, strActivityId);
								} else {
									// Rejected dates are replaced by today and tomorrow instead of
									// aborting, so the hotel still opens.
									gotoHotelDetailPage(activity,
											orderH5channel, params[3],
											getTodayDateStr(),
											getTomorrowDateStr(), isFromH5,
											strEntraceId, strActivityId);
								}

							} else {
								// With two or three parts there are no usable dates: three parts
								// take the hotel id from params[2], and two parts take it from
								// params[1]. A lone "0101" makes params[1] throw, and the outer
								// catch turns that into the illegal-code home page.
								String hotelId = params.length == 3 ? params[2]
										: params[1];
								gotoHotelDetailPage(activity, orderH5channel,
										hotelId, getTodayDateStr(),
										getTomorrowDateStr(), isFromH5,
										strEntraceId, strActivityId);
							}
						} else if (params[0].startsWith("01")
								&& params[0].endsWith("02")) { // 首页-酒店列表：01-CityName(C)-InDate-OutDate-RefID
							String orderH5channel = "";

							// List route: params[1] is the city name and params[2], params[3] are
							// the dates, mirroring the detail route with each field shifted by
							// one.
							if (params.length > 3) {
								if (params.length > 4) {
									orderH5channel = params[4];
								}
								// 入住离店时间
								if (isValidArrAndLea(params[2], params[3])) {
									gotoHotelListPage(activity, params[1],
											params[2], params[3],
											orderH5channel, isFromH5,
											strEntraceId, strActivityId);
								} else {
									gotoHotelListPage(activity, params[1],
											getTodayDateStr(),
											getTomorrowDateStr(),
											orderH5channel, isFromH5,
											strEntraceId, strActivityId);
								}
							} else {
								// Two or three parts open the list with default dates; a single
								// part throws on params[1] and ends in the outer catch.
								gotoHotelListPage(activity, params[1],
										getTodayDateStr(), getTomorrowDateStr(),
										orderH5channel, isFromH5, strEntraceId,
										strActivityId);
							}
						} else if (params[0].startsWith("02")
								&& params[0].endsWith("01")) { // 我的-已预订：02-HotelID(N)，不做处理
						} else if (params[0].startsWith("02")
								&& params[0].endsWith("02")) { // 我的-特惠房---”领特惠酒店“：02-4byte(Y)-InDate-OutDate(C)
							// 离店时间在今日之前，跳转首页提示
							if (compareCurrentAndLeaveData(params[3]) < 0) {
								// Only an expired leave date acts, by showing the invalid-code
								// dialog on home; otherwise nothing happens. Fewer than four parts
								// throw here and go to the outer catch.
								gotoHotelFirstPage(activity, true,
										R.string.qrcode_invalidate, isFromH5);
							}
						} else if (params[0].startsWith("01")
								&& params[0].endsWith("04")) {
							if (!TextUtils.isEmpty(params[1])) {
								Intent intent = new Intent();
								// Explicit component in the app package. The channel falls back to
								// Utils.getChannelID() when the code has no third part.
								ComponentName cn = new ComponentName(
										AppConstants.PACKAGE_NAME,
										"com.velralio.zxing.activity.QrcodeJumpHotelDetailActivity");
								intent.setComponent(cn);
								intent.putExtra(HOTEL_ORDER_ID, params[1]);
								intent.putExtra("isFromH5", isFromH5);
								if (params.length <= 2) {
									intent.putExtra("orderH5channel",
											Utils.getChannelID());
								} else {
									intent.putExtra("orderH5channel",
											params[2]);
								}
								activity.startActivity(intent);
							} else {
								gotoHotelFirstPage(activity, false,
										R.string.qrcode_invalidate, isFromH5);
							}
						} else if (params[0].startsWith("01")
								&& params[0].endsWith("03")) {
							// 跳转至二维码酒店支付页
							if (!TextUtils.isEmpty(params[1])) {
								// The pay page receives only the order id and the H5 flag.
								Intent intent = new Intent().setClassName(activity,
										"com.velralio.zxing.activity.QrcodeHotelPayActivity");
								intent.putExtra(HOTEL_ORDER_ID, params[1]);
								intent.putExtra("isFromH5", isFromH5);
								activity.startActivity(intent);
							} else {
								gotoHotelFirstPage(activity, false,
										R.string.qrcode_invalidate, isFromH5);
							}
						} else if (params[0].startsWith("03")
								&& params[0].endsWith("01")) {
							// 跳转至手机网页版登陆确认页面
							if (params.length != 1) {
								// Web login starts only for a non-empty session id from a scan,
								// never when isFromH5 is true. A single-part code does nothing at
								// all.
								if (!TextUtils.isEmpty(params[1]) && !isFromH5) {
									Intent intent = new Intent().setClassName(
											activity,
											"com.velralio.zxing.activity.QrcodeWebLoginActivity");
									intent.putExtra(WEB_SESSIONID, params[1]);
									intent.putExtra("isFromH5", isFromH5);
									activity.startActivity(intent);
								} else {
									gotoHotelFirstPage(activity, false,
											R.string.qrcode_invalidate, isFromH5);
								}
							}
						} else if (params[0].startsWith("03")
								&& params[0].endsWith("02")) {
							// Hotel search takes params[1] and params[2] as dates and an optional
							// channel from params[4].
							gotoHotelSerach(activity, params);
						} else if (params[0].startsWith("04")
								&& params[0].endsWith("01")) {
							// Nine parts carry a children-age field in params[8], eight parts send
							// null for it, and any other count shows the illegal-code dialog.
							if (params.length == 9) {
								gotoGlobalHotelDetailPage(activity,
										params[1], params[2], params[3],
										params[4], params[5], params[6],
										params[7], params[8], isFromH5);
							} else if (params.length == 8) {
								gotoGlobalHotelDetailPage(activity,
										params[1], params[2], params[3],
										params[4], params[5], params[6],
										params[7], null, isFromH5);
							} else {
								gotoHotelFirstPage(activity, true,
										R.string.qrcode_illegal, isFromH5);
							}
							// 国酒首页传值
						} else if (params[0].startsWith("04")
								&& params[0].endsWith("02")) {
							Utils.gotoHomeSearch(1,
									true, "");
						} else if (params[0].startsWith("04")
								&& params[0].endsWith("03")) {
							if (params.length == 5) {
								// The channel id in params[4] is stored globally before the list
								// opens. Five parts carry no coordinates; eight parts add
								// longitude, latitude and search type.
								GlobalHotelChannelId.setChannelId(params[4]);
								gotoGlobalHotelList(activity, params[1],
										params[2], params[3], params[4], null,
										null, null, isFromH5);
							} else if (params.length == 8) {
								GlobalHotelChannelId.setChannelId(params[4]);
								gotoGlobalHotelList(activity, params[1],
										params[2], params[3], params[4],
										params[5], params[6], params[7],
										isFromH5);
							} else {
								gotoHotelFirstPage(activity, true,
										R.string.qrcode_illegal, isFromH5);
							}
						} else if (params[0].startsWith("04")
								&& params[0].endsWith("04")) {
							if (params.length == 5) {
								// This opens the global hotel detail route for hotel id params[1],
								// not a list.
								GlobalHotelChannelId.setChannelId(params[4]);
								gotoGlobalHotelListNoSort(activity,
										params[1], params[2], params[3],
										params[4], isFromH5);
							} else {
								gotoHotelFirstPage(activity, true,
										R.string.qrcode_illegal, isFromH5);
							}
						} else if (params[0].startsWith("05")
								&& params[0].endsWith("01")
								&& params.length >= 2) {
							// The short link is resolved only when the caller is the home tab;
							// from any other activity this branch does nothing.
							String shortLink = params[1];
							if(activity instanceof TabHomeActivity){
								((TabHomeActivity)activity).getLongLink(shortLink);
								
							}
							
						}
					}
				} else {
					// Without an r value, any link that does not contain the lowercase openwith
					// scheme opens in WebViewActivity with the original, undecoded URL.
					if (!url.toLowerCase().contains("elong://h5.app/openwith")) {
						Intent intent = new Intent(activity,
								WebViewActivity.class);
						intent.putExtra("url", url);
						activity.startActivity(intent);
					}
				}

			} else {
				// Empty or literal "null" input shows home without setting the dialog flag.
				gotoHotelFirstPage(activity, false,
						R.string.qrcode_invalidate, isFromH5);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure inside dispatch, such as a short params array or a non-numeric date,
			// lands here and shows home with the illegal-code dialog.
			gotoHotelFirstPage(activity, true, R.string.qrcode_illegal, isFromH5);
		}
	}

	/**
	 * Extra key for the session id passed to the web login page.
	 */
	public static final String WEB_SESSIONID = "WebSessionId";

	/**
	 * Unlike parseUrlNew, this requires exactly one '?' (two split pieces), skips pairs without
	 * '=', leaves keys undecoded and decodes only values. split with a limit of 2 keeps later '='
	 * signs inside the value, so a=b=c maps a to b=c.
	 */
	public static HashMap<String, String> parseUrl(String url) {
		HashMap<String, String> values = new HashMap<String, String>();
		if (!TextUtils.isEmpty(url)) {
			String[] urls = url.split("[?]");
			if (urls != null && urls.length == 2) {
				String[] kvArr = urls[1].split("&");
				if (kvArr != null && kvArr.length > 0) {
					for (int i = 0; i < kvArr.length; i++) {
						String kvItem = kvArr[i];
						if (!TextUtils.isEmpty(kvItem)) {
							String[] kvItemArr = kvItem.split("=", 2);
							if (kvItemArr != null && kvItemArr.length > 1) {
								try {
									values.put(kvItemArr[0], URLDecoder.decode(
											kvItemArr[1], "utf-8"));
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
	 * 跳转至酒店搜索页
	 * 
	 * @param activity
	 * @param params
	 */
	private static void gotoHotelSerach(Activity activity, String[] params) {
		try {
			// Exceptions here, including a missing plugin or malformed dates, are printed and the
			// page is simply not opened, with no home fallback.
			Intent intent = Mantis.getPluginMainIntent(activity, RouteConfig.HotelSearchActivity.getPackageName(),
					RouteConfig.HotelSearchActivity.getAction());
			String indate = params[1];
			String outdate = params[2];
			HotelSearchParam refreshParams = new HotelSearchParam();
			// 初始化日历
			Calendar checkinDate = CalendarUtils.getCalendarInstance();
			String[] inDateStr = indate.split("-");
			// Calendar months are zero-based, so the month part is reduced by one: month 3 is set
			// as 2.
			checkinDate.set(Integer.parseInt(inDateStr[0]),
					Integer.parseInt(inDateStr[1]) - 1,
					Integer.parseInt(inDateStr[2]));
			// Check-out is cloned from check-in, so fields that set() leaves untouched, such as
			// time of day, match between the two.
			Calendar checkoutDate = (Calendar) checkinDate.clone();
			String[] outDateStr = outdate.split("-");
			checkoutDate.set(Integer.parseInt(outDateStr[0]),
					Integer.parseInt(outDateStr[1]) - 1,
					Integer.parseInt(outDateStr[2]));
			refreshParams.CheckInDate = checkinDate;
			refreshParams.CheckOutDate = checkoutDate;
			intent.putExtra("HotelSearchParam",
					JSON.toJSONString(refreshParams));
			if (params.length > 4 && !TextUtils.isEmpty(params[4])) {
				intent.putExtra("orderH5channel", params[4]);
			}
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 校验二维码数据
	 * 
	 * @param url
	 * @return
	 */
	public static boolean isValidateQrcodeData(String url) {
		// Returns true when a 0101, 0102 or 0202 code carries dates that are out of order or
		// already past, or when a 0101/0102 code has too few parts to hold dates. 0201 and
		// unrecognised codes return false.
		boolean isValidateData = false;
		if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
			try {
				url = URLDecoder.decode(url, "utf-8");
				// Keeps only the text after "?r=", so the comma split below sees just the route
				// parts.
				url = (url.substring(url.indexOf("?r=") + 3));
			} catch (UnsupportedEncodingException e) {
			}
			String[] params = url.split(",");
			if (params != null && params.length > 0) {
				if (params[0].startsWith("01") && params[0].endsWith("01")) {// 酒店详情：01-InDate-OutDate-HotelID-OrderChannel
					if (params.length > 2) {
						// 入店时间大于离店时间，或者离店时间在今天之前
						if (compareArriveAndLeaveDate(params[1], params[2]) > 0
								|| compareCurrentAndLeaveData(params[2]) < 0) {
							isValidateData = true;
						}
					} else {
						isValidateData = true;
					}
				} else if (params[0].startsWith("01")
						&& params[0].endsWith("02")) {
					if (params.length > 3) {
						// 入店时间大于离店时间，或者离店时间在今天之前
						if (compareArriveAndLeaveDate(params[2], params[3]) > 0
								|| compareCurrentAndLeaveData(params[3]) < 0) {
							isValidateData = true;
						}
					} else {
						isValidateData = true;
					}
				} else if (params[0].startsWith("02")
						&& params[0].endsWith("01")) { // 我的-已预订：02-HotelID(N)，不做处理

				} else if (params[0].startsWith("02")
						&& params[0].endsWith("02")) { // 我的-特惠房---”领特惠酒店“：02-4byte(Y)-InDate-OutDate(C)
					// 离店时间在今日之前
					if (params.length > 3
							&& compareCurrentAndLeaveData(params[3]) < 0) {
						isValidateData = true;
					}
				}
			}
		}
		return isValidateData;
	}

	/**
	 * 比较入住时间与离店时间
	 * 
	 * @param arrive
	 * @param leave
	 * @return
	 */
	private static int compareArriveAndLeaveDate(String arrive, String leave) {
		// Both strings go through CalendarUtils.parseCalendar, and the sign from compareDate is
		// returned unchanged.
		Calendar arriveCal = CalendarUtils.parseCalendar(arrive);
		Calendar leavlCal = CalendarUtils.parseCalendar(leave);
		return CalendarUtils.compareDate(arriveCal, leavlCal);
	}

	/**
	 * 离店时间和当前时间比较
	 * 
	 * @param strDate
	 * @return
	 */
	private static int compareCurrentAndLeaveData(String strDate) {
		// Compares the given date with the current moment; callers in this class treat a negative
		// result as a date before today.
		Calendar leaveData = CalendarUtils.parseCalendar(strDate);
		Calendar currentData = CalendarUtils.getCalendarInstance();
		currentData.setTimeInMillis(System.currentTimeMillis());
		return CalendarUtils.compareDate(leaveData, currentData);
	}

	/**
	 * 跳转至酒店详情
	 * 
	 * @param activity
	 * @param indate
	 * @param outdate
	 * @param hotelId
	 * @param orderH5channel
	 */
	public static void gotoHotelDetailPage(Activity activity,
			String orderH5channel, String hotelId, String indate,
			String outdate, boolean isFromH5, String strEntraceId,
			String strActivityId) {
		// If the hotel-details plugin is missing, the jump is abandoned after the stack trace is
		// printed.
		Intent intent;
		try {
			intent = Mantis.getPluginIntent(activity, RouteConfig.HotelDetailsActivity.getPackageName(),
					RouteConfig.HotelDetailsActivity.getAction());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		if (isFromH5)// 从H5启动时设置启动分类并清除栈顶
		{
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		HotelInfoRequestParam refreshParams = new HotelInfoRequestParam();
		refreshParams.HotelId = hotelId;
		// 初始化日历
		Calendar checkinDate = CalendarUtils.getCalendarInstance();
		String[] inDateStr = indate.split("-");
		// Dates must be yyyy-MM-dd. A missing part or a non-number throws out of this method, into
		// gotoAppPageByH5's catch when called from there.
		checkinDate.set(Integer.parseInt(inDateStr[0]),
				Integer.parseInt(inDateStr[1]) - 1,
				Integer.parseInt(inDateStr[2]));
		Calendar checkoutDate = (Calendar) checkinDate.clone();
		String[] outDateStr = outdate.split("-");
		checkoutDate.set(Integer.parseInt(outDateStr[0]),
				Integer.parseInt(outDateStr[1]) - 1,
				Integer.parseInt(outDateStr[2]));

		// A check-in that compares before the current calendar only shows a toast, and nothing is
		// started.
		if (DateTimeUtils.compareCalendar(checkinDate,
				CalendarUtils.getCalendarInstance()) == -1) {
			Toast.makeText(activity, R.string.date_uncheck, Toast.LENGTH_SHORT)
					.show();
		} else {

			refreshParams.CheckInDate = checkinDate;
			refreshParams.CheckOutDate = checkoutDate;
			// Entrance and activity ids from the link are attached only when non-empty; these two
			// calls are all that separate this overload from the six-argument one.
			if (StringUtils.isNotEmpty(strEntraceId)) {
				refreshParams.setSearchEntranceId(strEntraceId);
			}
			if (StringUtils.isNotEmpty(strActivityId)) {
				refreshParams.setSearchActivityId(strActivityId);
			}
			intent.putExtra("HotelInfoRequestParam",
					JSON.toJSONString(refreshParams));
			intent.putExtra("orderH5channel", orderH5channel);
			activity.startActivity(intent);
			// The banner event is sent only after the activity is started.
			EventReportTools.sendHomeBannerEvent("bannerId",
					"HotelDetailsActivity");
		}
	}

	/**
	 * Same as the eight-argument overload, but without entrance or activity ids.
	 */
	public static void gotoHotelDetailPage(Activity activity,
			String orderH5channel, String hotelId, String indate,
			String outdate, boolean isFromH5) {
		Intent intent;
		try {
			intent = Mantis.getPluginIntent(activity, RouteConfig.HotelDetailsActivity.getPackageName(),
					RouteConfig.HotelDetailsActivity.getAction());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		if (isFromH5)// 从H5启动时设置启动分类并清除栈顶
		{
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		HotelInfoRequestParam refreshParams = new HotelInfoRequestParam();
		refreshParams.HotelId = hotelId;
		// 初始化日历
		Calendar checkinDate = CalendarUtils.getCalendarInstance();
		String[] inDateStr = indate.split("-");
		checkinDate.set(Integer.parseInt(inDateStr[0]),
				Integer.parseInt(inDateStr[1]) - 1,
				Integer.parseInt(inDateStr[2]));
		Calendar checkoutDate = (Calendar) checkinDate.clone();
		String[] outDateStr = outdate.split("-");
		checkoutDate.set(Integer.parseInt(outDateStr[0]),
				Integer.parseInt(outDateStr[1]) - 1,
				Integer.parseInt(outDateStr[2]));

		if (DateTimeUtils.compareCalendar(checkinDate,
				CalendarUtils.getCalendarInstance()) == -1) {
			Toast.makeText(activity, R.string.date_uncheck, Toast.LENGTH_SHORT)
					.show();
		} else {

			refreshParams.CheckInDate = checkinDate;
			refreshParams.CheckOutDate = checkoutDate;
			intent.putExtra("HotelInfoRequestParam",
					JSON.toJSONString(refreshParams));
			intent.putExtra("orderH5channel", orderH5channel);
			activity.startActivity(intent);
			EventReportTools.sendHomeBannerEvent("bannerId",
					"HotelDetailsActivity");
		}
	}

	/**
	 * 跳转至酒店列表页
	 * 
	 * @param activity
	 * @param cityName
	 * @param indate
	 * @param outdate
	 * @param orderH5channel
	 */
	public static void gotoHotelListPage(Activity activity, String cityName,
			String indate, String outdate, String orderH5channel,
			boolean isFromH5, String strEntraceId, String strActivityId) {
		Intent intent;
		try {
			intent = Mantis.getPluginIntent(activity, RouteConfig.HotelListActivity.getPackageName(),
					RouteConfig.HotelListActivity.getAction());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		if (isFromH5)// 从H5启动时设置启动分类并清除栈顶
		{
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		// Unlike the detail page, no past-date check is made here; the list opens with whatever
		// dates it receives.
		HotelSearchParam searchParam = new HotelSearchParam();
		// 初始化日历
		Calendar checkinDate = CalendarUtils.getCalendarInstance();
		String[] inDateStr = indate.split("-");
		checkinDate.set(Integer.parseInt(inDateStr[0]),
				Integer.parseInt(inDateStr[1]) - 1,
				Integer.parseInt(inDateStr[2]));
		Calendar checkoutDate = (Calendar) checkinDate.clone();
		String[] outDateStr = outdate.split("-");
		checkoutDate.set(Integer.parseInt(outDateStr[0]),
				Integer.parseInt(outDateStr[1]) - 1,
				Integer.parseInt(outDateStr[2]));
		searchParam.CheckInDate = checkinDate;
		searchParam.CheckOutDate = checkoutDate;
		searchParam.CityName = cityName;
		searchParam.IsSearchAgain = true;
		searchParam.AreaName = "";
		// The city id is looked up by name, so the r value only needs to carry the city name.
		searchParam.CityID = CityDataUtil.retriveCityIdByCityName(activity,
				cityName);
		if (StringUtils.isNotEmpty(strEntraceId)) {
			searchParam.setSearchEntranceId(strEntraceId);
		}
		if (StringUtils.isNotEmpty(strActivityId)) {
			searchParam.setSearchActivityId(strActivityId);
		}
		intent.putExtra("HotelSearchParam",
				JSON.toJSONString(searchParam));
		intent.putExtra("orderH5channel", orderH5channel);
		activity.startActivity(intent);
		EventReportTools.sendHomeBannerEvent("bannerId", "HotelDetailsActivity");
	}

	public static void gotoHotelFirstPage(Activity activity,
			boolean needShowDialog, int titleId, boolean isFromH5) {
		Intent intent = new Intent();
		// 在本地存储是否显示dialog和显示标题id
		SharedPreferences preferences = activity.getSharedPreferences(
				"qrcode", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The title id and dialog flag are written with apply() before the home activity is
		// started.
		editor.putInt("qrcodeShowTitle", titleId);
		editor.putBoolean("isShowQrcodeDialog", needShowDialog);
		editor.apply();

		ComponentName cn = new ComponentName(AppConstants.PACKAGE_NAME,
				TabHomeActivity.class.getName());
		intent.setComponent(cn);
		activity.startActivity(intent);
	}

	/**
	 * 跳转至酒店列表页
	 * 
	 * @param activity
	 * @param cityName
	 * @param indate
	 * @param outdate
	 * @param orderH5channel
	 */
	public static void gotoHotelListPage(Activity activity, String cityName,
			String indate, String outdate, String orderH5channel,
			boolean isFromH5) {
		// Six-argument version of the list jump, without entrance or activity ids.
		Intent intent;
		try {
			intent = Mantis.getPluginIntent(activity, RouteConfig.HotelListActivity.getPackageName(),
					RouteConfig.HotelListActivity.getAction());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		if (isFromH5)// 从H5启动时设置启动分类并清除栈顶
		{
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		HotelSearchParam searchParam = new HotelSearchParam();
		// 初始化日历
		Calendar checkinDate = CalendarUtils.getCalendarInstance();
		String[] inDateStr = indate.split("-");
		checkinDate.set(Integer.parseInt(inDateStr[0]),
				Integer.parseInt(inDateStr[1]) - 1,
				Integer.parseInt(inDateStr[2]));
		Calendar checkoutDate = (Calendar) checkinDate.clone();
		String[] outDateStr = outdate.split("-");
		checkoutDate.set(Integer.parseInt(outDateStr[0]),
				Integer.parseInt(outDateStr[1]) - 1,
				Integer.parseInt(outDateStr[2]));
		searchParam.CheckInDate = checkinDate;
		searchParam.CheckOutDate = checkoutDate;
		searchParam.CityName = cityName;
		searchParam.IsSearchAgain = true;
		searchParam.AreaName = "";
		searchParam.CityID = CityDataUtil.retriveCityIdByCityName(activity,
				cityName);
		intent.putExtra("HotelSearchParam",
				JSON.toJSONString(searchParam));
		intent.putExtra("orderH5channel", orderH5channel);
		activity.startActivity(intent);
		EventReportTools.sendHomeBannerEvent("bannerId", "HotelDetailsActivity");
	}

	/**
	 * 跳转至酒店订单详情页
	 * 
	 * @param activity
	 * @param orderNo
	 */

	public static void gotHotelOrderDetailActivity(Activity activity,
			String orderNo, boolean isFromH5) {

		try {
			// Opens the order details plugin with isQrcode set; a missing plugin is printed and
			// otherwise ignored.
			Intent intent = Mantis.getPluginIntent(activity, RouteConfig.HotelOrderDetailsActivity.getPackageName(),
					RouteConfig.HotelOrderDetailsActivity.getAction());
			intent.putExtra("isQrcode", true);
			intent.putExtra("orderNo", orderNo);
			intent.putExtra("isFromH5", isFromH5);
			activity.startActivity(intent);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 国际酒店跳转至酒店详情
	 * 
	 * @param activity
	 * @param indate
	 * @param outdata
	 * @param hotelId
	 */
	public static void gotoGlobalHotelDetailPage(Activity activity,
			String providerId, String sourceProviderId, String elongPid,
			String indate, String outdata, String hotelId, String adultNum,
			String childrenAge, boolean isFromH5) {
		Intent intent;
		try {
			intent = Mantis.getPluginIntent(activity,
					RouteConfig.GlobalHotelRestructDetailsActivity.getPackageName(),
					RouteConfig.GlobalHotelRestructDetailsActivity.getAction());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		if (isFromH5)// 从H5启动时设置启动分类并清除栈顶
		{
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		QrCodeToGlobalHotelDetailInfo qrCodeToGlobalHotelDetailInfo = new QrCodeToGlobalHotelDetailInfo();

		qrCodeToGlobalHotelDetailInfo.providerId = providerId;
		qrCodeToGlobalHotelDetailInfo.sourceProviderId = sourceProviderId;
		qrCodeToGlobalHotelDetailInfo.elongPid = elongPid;
		qrCodeToGlobalHotelDetailInfo.inDate = indate;
		qrCodeToGlobalHotelDetailInfo.outDate = outdata;
		qrCodeToGlobalHotelDetailInfo.hotelId = hotelId;
		qrCodeToGlobalHotelDetailInfo.adultNum = adultNum;
		// Children ages arrive dash-separated because the r value itself is split on commas; they
		// are turned back into commas here, so 5-8 becomes 5,8.
		if (null != childrenAge)
			qrCodeToGlobalHotelDetailInfo.childrenAge = childrenAge.replace(
					"-", ",");
		intent.putExtra("qrCodeToGlobalHotelDetailInfo",
				JSON.toJSONString(qrCodeToGlobalHotelDetailInfo));
		// Marks the detail page as opened from a QR code, alongside the JSON info above.
		intent.putExtra("isFromeQrCode", true);
		activity.startActivity(intent);

	}

	/**
	 * H5跳转到国酒首页
	 * 
	 * @param activity
	 */
	public static void gotoGlobalHotelSearchPage(Activity activity) {
		try {
			Intent intent = Mantis.getPluginIntent(activity,
					RouteConfig.GlobalHotelRestructSearchActivity.getPackageName(),
					RouteConfig.GlobalHotelRestructSearchActivity.getAction());
			Log.i("lll", "" + intent);
			activity.startActivity(intent);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void gotoGlobalHotelList(Activity activity, String cityId,
			String checkInDate, String checkOutDate, String channelId,
			String longitude, String latitude, String searchType,
			boolean isFromH5) {

		try {
			Intent intent = Mantis.getPluginMainIntent(activity, RouteConfig.GlobalHotelListActivity.getPackageName(),
					RouteConfig.GlobalHotelListActivity.getAction());

			GlobalHotelSearchFilterEntity entity = new GlobalHotelSearchFilterEntity();

			// A non-numeric city id throws NumberFormatException, which is caught below and
			// logged, so nothing opens.
			entity.regionId = Integer.valueOf(cityId);
			// Both dates must be present to be used; otherwise the search defaults to today
			// through tomorrow.
			if (!TextUtils.isEmpty(checkInDate)
					&& !TextUtils.isEmpty(checkOutDate)) {
				entity.checkInDate = DateTimeUtils.getCalendarByPattern(
						checkInDate, "yyyy-MM-dd");

				entity.checkOutDate = DateTimeUtils.getCalendarByPattern(
						checkOutDate, "yyyy-MM-dd");
			} else {
				entity.checkInDate = CalendarUtils.getCalendarInstance();
				entity.checkOutDate = CalendarUtils.getCalendarInstance();
				entity.checkOutDate.add(Calendar.DATE, 1);
			}

			List<IHotelListV2Req.IHotelRoomPerson> roomPersonList = new ArrayList<IHotelListV2Req.IHotelRoomPerson>();
			// A single room with two adults is always sent.
			IHotelListV2Req.IHotelRoomPerson rp = new IHotelListV2Req().new IHotelRoomPerson();
			rp.adultNum = 2;
			roomPersonList.add(rp);
			entity.roomInfos = roomPersonList;

			IHotelListV2Req.IHotelLatLngInfo latlngInfo = entity.new IHotelLatLngInfo();

			// Coordinates are set only when both are given. The location block, with its 5.0
			// radius, is attached only when regionId is 0, so a non-zero city ignores any
			// coordinates.
			if (longitude != null && latitude != null) {
				latlngInfo.longitude = Double.valueOf(longitude);
				latlngInfo.latiude = Double.valueOf(latitude);
			}

			latlngInfo.radius = 5.0;
			if (entity.regionId == 0) {
				entity.latlngInfo = latlngInfo;
			}

			intent.putExtra("isFromHotel", true);
			intent.putExtra("hotelData", JSON.toJSONString(entity));

			if (isFromH5)// 从H5启动时设置启动分类并清除栈顶
			{
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.e("MyElongJsInteraction", e.getMessage());
		}

	}

	public static void gotoGlobalHotelListNoSort(Activity activity,
			String hotelId, String checkInDate, String checkOutDate,
			String channelId, boolean isFromH5) {
		Intent intent;
		try {
			intent = Mantis.getPluginIntent(activity,
					RouteConfig.GlobalHotelRestructDetailsActivity.getPackageName(),
					RouteConfig.GlobalHotelRestructDetailsActivity.getAction());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		if (isFromH5)// 从H5启动时设置启动分类并清除栈顶
		{
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		QrCodeToGlobalHotelDetailInfo qrCodeToGlobalHotelDetailInfo = new QrCodeToGlobalHotelDetailInfo();
		qrCodeToGlobalHotelDetailInfo.inDate = checkInDate;
		qrCodeToGlobalHotelDetailInfo.outDate = checkOutDate;
		qrCodeToGlobalHotelDetailInfo.hotelId = hotelId;
		// The adult count is fixed at two, matching the global list default above.
		qrCodeToGlobalHotelDetailInfo.adultNum = 2 + "";

		intent.putExtra("qrCodeToGlobalHotelDetailInfo",
				JSON.toJSONString(qrCodeToGlobalHotelDetailInfo));
		intent.putExtra("isFromeQrCode", true);
		activity.startActivity(intent);

	}
}
