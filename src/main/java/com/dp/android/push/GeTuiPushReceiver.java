/*
 * Receives the push SDK's callbacks through GTIntentService and turns pass-through payloads into
 * system notifications that open a screen of the app when tapped. A payload goes from
 * onReceiveMessageData through processOnlineMessageData into processMessageData, which parses the
 * JSON and forwards two message types as plugin broadcasts. For any other type it builds a
 * MessageBoxItem. openMessageURL then maps the item's url string to a target Intent, chosen by the
 * text before its first colon. openNotification reports the arrival to the message center server
 * and posts the notification. Static fields carry state between these static calls, so the upgrade
 * values from a payload must be stored before its url is routed.
 */
package com.dp.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.JSONHttpJavaThread;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.myelong.GeTuiJumpToHotelOrderDetailsActivity;
import com.velralio.activity.myelong.MyElongUserFeedBackHotelListActivity;
import com.velralio.activity.others.AddChannelActivity;
import com.velralio.activity.others.PluginTransitCenterActivity;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.entity.MessageBoxItem;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.entity.hotel.HotelSearchParam;
import com.velralio.interfaces.HttpResponseHandler;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.MinsuRouteUtil;
import com.velralio.utils.StringUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Callback service registered with the push SDK; the routing and notification helpers are static,
 * so values shared between calls live in static fields rather than in one service instance.
 */
public class GeTuiPushReceiver extends GTIntentService {

	/**
	 * Log tag for the online-state, tag-result and feedback logs; openMessageURL writes the same
	 * text as a literal.
	 */
	public static final String TAG = "GTIntentService";
	/**
	 * Url prefix that routes to the home tab with the user-center flag and the upgrade values kept
	 * from the latest payload.
	 */
	public static final String GOTO_PERSONAL_CENTER_LEVEL_REMINDER = "gotopersonalcenterlevelreminder";
	/**
	 * Broadcast action used when ex_fields.type equals GETUITYPE_BUS; the whole GTTransmitMessage
	 * is forwarded and no notification is shown.
	 */
	public static final String GETUITYPE_BUS_ACTION = "com.velralio.android.bus.receiver.OrderStateBroadcastReceiver";
	public static final int GETUITYPE_BUS = 5;
	public static final String GETUI_TYPE_SPECIAL_HOUSE_ACTION = "com.velralio.android.specialhouse.receiver.SpecialHouseReceiver";
	public static final int GETUITYPE_SPECAIL_HOUSE = 8;
	/**
	 * Sent as the "requestCode" extra on every target intent; the PendingIntent itself uses num as
	 * its request code.
	 */
	public static int REQUESTCODE = 10008;
	/**
	 * Holds the target intent of the most recently posted notification; each openNotification call
	 * overwrites it.
	 */
	public static Intent receiverIntent;

	/**
	 * 当SDK启动成功时，会回调该方法
	 */
	@Override
	public void onReceiveClientId(Context context, String clientId) {

		// Only in debug mode, each client id is appended with a millisecond timestamp to a log
		// file on external storage; registration below runs in every case.
		if (IConfig.getDebugOn()) {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss.SSS"); // 设置日期格式
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			String time = formatter.format(curDate);
			Utils.fileWriter(Utils.getSDPath() + "/ElongPush.txt", "Time:"
					+ time + ",cid====" + clientId + "/r/n");
		}
		// Runs on each callback, not just the first, so every client id the SDK reports is passed
		// to Utils.registPushID.
		Utils.registPushID(context, clientId);
	}

	/**
	 * 反馈处理
	 */
	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage msg) {
		// The action code decides which command-message subclass msg really is; the casts below
		// rely on that pairing, and other codes are ignored.
		int action = msg.getAction();

		// 10009：设置标签结果；10006：第三方反馈结果
		if (action == 10009) {
			setTagResult((SetTagCmdMessage) msg);
		} else if ((action == 10006)) {
			feedbackResult((FeedbackCmdMessage) msg);
		}
	}

	/**
	 * Arrivals and clicks of notifications shown by the SDK itself are not handled; this service
	 * posts its own notifications from pass-through data.
	 */
	@Override
	public void onNotificationMessageArrived(Context context,
			GTNotificationMessage gtNotificationMessage) {
		// nothing
	}

	@Override
	public void onNotificationMessageClicked(Context context,
			GTNotificationMessage gtNotificationMessage) {
		// nothing
	}

	/**
	 * 处理透传消息
	 */
	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		// Messages that arrive while connected are handled with channel "1";
		// processOfflineMessageData is the public entry for channel "3".
		processOnlineMessageData(context, msg);
	}

	/**
	 * 个推在线状态，true：在线；false：离线
	 */
	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.d(TAG, "onReceiveOnlineState -> "
				+ (online ? "online" : "offline"));
	}

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		// nothing
	}

	/**
	 * 打开新消息对应的推送通知
	 * 
	 * @param context
	 * @param oneitem
	 */
	private static void saveNewMessage2LocalCache(Context context,
			MessageBoxItem oneitem) {
		// Nothing is stored here: the item goes straight to openMessageURL. Any exception thrown
		// while routing, such as a bad order number or a malformed percent escape, is caught here,
		// and then no notification is posted for that message.
		try {
			if (oneitem != null) {
				if (!TextUtils.isEmpty(oneitem.geturlstr())) {
					openMessageURL(context, oneitem);
				} else {
					// 点击推送通知启动应用
					oneitem.seturlstr("gotohome");
					// An item with no url gets the "gotohome" sentinel; no routing branch matches
					// that prefix, so it falls to the default guide activity.
					openMessageURL(context, oneitem);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String getDataStr() {
		// Local-time timestamp with Chinese date labels, stored as the item's display date.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss"); // 设置日期格式
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	private static void saveUserMessage(MessageBoxItem item) {
	}

	/**
	 * Builds an explicit WebViewActivity intent; the title extra is added only when non-empty,
	 * while url and isNeedHead are always set.
	 */
	public static Intent gotoWebViewMessage(Context context, String url,
			String title, boolean isNeedHead) {
		Intent messageIntent = new Intent(context, WebViewActivity.class);
		if (!Utils.isEmptyString(title)) {
			messageIntent.putExtra("title", title);
		}
		messageIntent.putExtra("isNeedHead", isNeedHead);
		messageIntent.putExtra("url", url);
		return messageIntent;
	}

	/**
	 * 点击推送通知跳转到相应页面
	 * 
	 * @param context
	 * @param oneitem
	 */
	private static void openMessageURL(Context context, MessageBoxItem oneitem) {
		// 创建MAIN action的intent
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// 添加类型为Launcher
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Branches that only call setComponent keep this MAIN action, LAUNCHER category and
		// NEW_TASK flag; the two web branches replace the intent outright.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (TextUtils.isEmpty(oneitem.geturlstr())) {
			Log.e("GTIntentService", "Message URL is null!");
		} else {
			String title = oneitem.getTitle();
			// The fallback title only reaches the web page intents below; openNotification still
			// reads the item's own title for the notification text.
			if (StringUtils.isEmpty(title)) {
				title = context.getResources().getString(R.string.news);
			}
			// Prefixes are tested in order, so "gotourl" is checked before the general http case.
			// substring(8) drops "gotourl" plus its separator: "gotourl:X" yields "X".
			if (oneitem.geturlstr().startsWith("gotourl")) {
				String url = oneitem.geturlstr().substring(8);
				intent = gotoWebViewMessage(context, url, title, true);
				openNotification(context, oneitem, intent);
			} else if (oneitem.geturlstr().startsWith("http")) {
				intent = gotoWebViewMessage(context, oneitem.geturlstr(), title,
						true);
				openNotification(context, oneitem, intent);
			} else {
				// 推送字符串转换
				String datastr = treateDataStr(oneitem.geturlstr());
				String prefix = "";
				// With no colon the whole string is the prefix, as for "gotohotel" or "gotohome";
				// otherwise it is the text before the first colon, so "gotopoihotel:31.2,121.4"
				// gives "gotopoihotel".
				if (datastr.indexOf(":") < 0) {
					prefix = datastr;
				} else {
					prefix = datastr.substring(0,
							datastr.indexOf((":")));
				}
				if (StringUtils.isNotEmpty(prefix)) {
					prefix = prefix.trim();
				}
				if ("gotoflight".equals(prefix)) {
					// Only this call runs for "gotoflight"; the notification that follows still
					// carries the bare launcher intent with no component.
					Utils.gotoHomeSearch(2, false, "");
				} else if ("gotohoteldetail".equals(prefix)) {
					HashMap<String, String> values = null;

					try {
						// The whole decoded url string is parsed for the search-entry and activity
						// ids. UTF-8 is always supported, so this catch does not fire, but a
						// malformed percent escape throws IllegalArgumentException up to
						// saveNewMessage2LocalCache.
						values = Utils.parseUrlNew(URLDecoder.decode(datastr,
								"utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String strEntraceId = "";
					String strActivityId = "";
					if (values != null) {
						if (!TextUtils.isEmpty(values
								.get(AppConstants.SEARCH_FROM_ID))) {
							strEntraceId = values
									.get(AppConstants.SEARCH_FROM_ID);
						}
						if (!TextUtils.isEmpty(values
								.get(AppConstants.SEARCH_HUODONG_ID))) {
							strActivityId = values
									.get(AppConstants.SEARCH_HUODONG_ID);
						}
					}

					HotelInfoRequestParam param = new HotelInfoRequestParam();

					// Offset 16 is the length of "gotohoteldetail:", so everything after the
					// separator becomes the hotel id.
					param.HotelId = datastr.substring(16);
					if (!TextUtils.isEmpty(strEntraceId)) {
						param.setSearchEntranceId(strEntraceId);
					}
					if (!TextUtils.isEmpty(strActivityId)) {
						param.setSearchActivityId(strActivityId);
					}
					// Hotel screens open through PluginTransitCenterActivity, which gets the
					// target screen as "package" and "action" extras from RouteConfig and the
					// request object serialized to JSON by fastjson.
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							RouteConfig.HotelDetailsActivity.getPackageName());
					intent.putExtra("action",
							RouteConfig.HotelDetailsActivity.getAction());
					intent.putExtra(
							"HotelInfoRequestParam",
							JSON.toJSONString(param));
				} else if ("gotohotel".equals(prefix)) {
					// Opens hotel search with the route extras only and no search parameters.
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							RouteConfig.HotelSearchActivity.getPackageName());
					intent.putExtra("action",
							RouteConfig.HotelSearchActivity.getAction());
				} else if ("gotocustom".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							AddChannelActivity.class.getName());
					intent.setComponent(cn);
				} else if ("gotolmhotel".equals(prefix)) {
					HashMap<String, String> values = null;

					try {
						values = Utils.parseUrlNew(URLDecoder.decode(datastr,
								"utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String strEntraceId = "";
					String strActivityId = "";
					if (values != null) {
						if (!TextUtils.isEmpty(values
								.get(AppConstants.SEARCH_FROM_ID))) {
							strEntraceId = values
									.get(AppConstants.SEARCH_FROM_ID);
						}
						if (!TextUtils.isEmpty(values
								.get(AppConstants.SEARCH_HUODONG_ID))) {
							strActivityId = values
									.get(AppConstants.SEARCH_HUODONG_ID);
						}
					}

					// The filter values here are fixed for this prefix and go unchanged into the
					// serialized search param.
					HotelSearchParam param = new HotelSearchParam();
					param.IsAroundSale = false;
					param.MutilpleFilter = 1460;
					param.Filter = 1;
					if (StringUtils.isNotEmpty(strEntraceId)) {
						param.setSearchEntranceId(strEntraceId);
					}
					if (StringUtils.isNotEmpty(strActivityId)) {
						param.setSearchActivityId(strActivityId);
					}
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							RouteConfig.HotelListActivity.getPackageName());
					intent.putExtra("action",
							RouteConfig.HotelListActivity.getAction());
					intent.putExtra(
							"HotelSearchParam",
							JSON.toJSONString(param));
				} else if ("gotopoihotel".equals(prefix)) {
					HashMap<String, String> values = null;

					try {
						values = Utils.parseUrlNew(URLDecoder.decode(datastr,
								"utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String strEntraceId = "";
					String strActivityId = "";
					if (values != null) {
						if (!TextUtils.isEmpty(values
								.get(AppConstants.SEARCH_FROM_ID))) {
							strEntraceId = values
									.get(AppConstants.SEARCH_FROM_ID);
						}
						if (!TextUtils.isEmpty(values
								.get(AppConstants.SEARCH_HUODONG_ID))) {
							strActivityId = values
									.get(AppConstants.SEARCH_HUODONG_ID);
						}
					}

					// Offset 13 is the length of "gotopoihotel:"; the rest must be
					// "latitude,longitude". A value that fails conversion becomes 0, but a missing
					// second value throws ArrayIndexOutOfBoundsException and no notification is
					// posted.
					String[] location = datastr.substring(13).split(",");

					// The stay defaults to one night; check-out is a clone of check-in moved one
					// day forward, so the two calendars are separate objects.
					Calendar checkinDate = CalendarUtils.getCalendarInstance();
					Calendar checkoutDate = (Calendar) checkinDate.clone();
					(checkoutDate).add(Calendar.DATE, 1);

					HotelSearchParam m_searchParam = new HotelSearchParam();
					// Search type 1 is set both as an intent extra and on the search param itself.
					intent.putExtra("search_type", 1);
					m_searchParam.IsAroundSale = true;
					m_searchParam.SearchType = 1;
					m_searchParam.IsPositioning = true;
					m_searchParam.Latitude = Utils.convertToDouble(location[0],
							0);
					m_searchParam.Longitude = Utils.convertToDouble(location[1],
							0);
					// City fields are emptied; this search carries coordinates and a radius
					// instead.
					m_searchParam.CityID = "";
					m_searchParam.CityName = "";
					m_searchParam.Radius = 5000;
					m_searchParam.CheckInDate = checkinDate;
					m_searchParam.CheckOutDate = checkoutDate;
					if (StringUtils.isNotEmpty(strEntraceId)) {
						m_searchParam.setSearchEntranceId(strEntraceId);
					}
					if (StringUtils.isNotEmpty(strActivityId)) {
						m_searchParam.setSearchActivityId(strActivityId);
					}

					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							RouteConfig.HotelListActivity.getPackageName());
					intent.putExtra("action",
							RouteConfig.HotelListActivity.getAction());
					intent.putExtra(
							"HotelSearchParam",
							JSON.toJSONString(m_searchParam));
				}
				else if ("gotocashaccount".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					// Here and in several branches below, the package is a literal string rather
					// than a RouteConfig lookup.
					intent.putExtra("package",
							"com.velralio.android.myelong");
					intent.putExtra("action",
							RouteConfig.MyElongCashHomeActivity.getAction());
				} else if ("gotohotelorderlist".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra(
							"package",
							RouteConfig.OrderManagerHotelListLoginActivity
									.getPackageName());
					intent.putExtra(
							"action",
							RouteConfig.OrderManagerHotelListLoginActivity
									.getAction());
				} else if ("gotohotelcomment".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							"com.velralio.android.myelong");
					intent.putExtra(
							"action",
							RouteConfig.HotelCommentNewActivity
									.getAction());
				} else if ("gotohotelfeedback".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							MyElongUserFeedBackHotelListActivity.class
									.getName());
					intent.setComponent(cn);
				} else if ("gotohotelorderdetail".equals(prefix)) {
					// Offset 21 is the length of "gotohotelorderdetail:"; the rest must parse as a
					// long, otherwise NumberFormatException ends routing and no notification
					// appears.
					long orderid = Long.parseLong(datastr.substring(21));
					intent.putExtra("OrderNo", orderid);
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							GeTuiJumpToHotelOrderDetailsActivity.class
									.getName());
					intent.setComponent(cn);
				} else if ("gotohotellist".equals(prefix)) {
					// Unlike the other hotel branches, failures here are caught locally, including
					// bad numbers in buildHotelSearchParam. The notification is still posted, with
					// the bare launcher intent if the failure came before setComponent.
					try {
						HashMap<String, String> values = Utils
								.parseUrlNew(URLDecoder.decode(datastr, "utf-8"));
						String strEntraceId = "";
						String strActivityId = "";
						if (values != null) {
							if (!TextUtils.isEmpty(values
									.get(AppConstants.SEARCH_FROM_ID))) {
								strEntraceId = values
										.get(AppConstants.SEARCH_FROM_ID);
							}
							if (!TextUtils.isEmpty(values
									.get(AppConstants.SEARCH_HUODONG_ID))) {
								strActivityId = values
										.get(AppConstants.SEARCH_HUODONG_ID);
							}
						}
						// buildHotelSearchParam reads the comma-separated key|value items after
						// the prefix; the ids taken from the query map are applied on top of its
						// result.
						HotelSearchParam param = buildHotelSearchParam(
								datastr, context);
						if (StringUtils.isNotEmpty(strEntraceId)) {
							param.setSearchEntranceId(strEntraceId);
						}
						if (StringUtils.isNotEmpty(strActivityId)) {
							param.setSearchActivityId(strActivityId);
						}
						String paramStr = JSON.toJSONString(param);
						ComponentName cn = new ComponentName(
								AppConstants.PACKAGE_NAME,
								PluginTransitCenterActivity.class.getName());
						intent.setComponent(cn);
						intent.putExtra("package",
								RouteConfig.HotelListActivity.getPackageName());
						intent.putExtra("action",
								RouteConfig.HotelListActivity.getAction());
						intent.putExtra(
								"HotelSearchParam",
								paramStr);
						// The price bounds are also sent as range indexes: price|150-不限 gives
						// LowestPrice 150, so lowindex 1, and HighestPrice 9999999, so highindex
						// 4.
						intent.putExtra("lowindex",
								getLowPriceCode(param.LowestPrice));
						intent.putExtra("highindex",
								getHighPriceCode(param.HighestPrice));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (GOTO_PERSONAL_CENTER_LEVEL_REMINDER.equals(prefix)) {
					// The upgrade flag and VIP name come from the static fields set by
					// processMessageData just before routing; they are sent as strings and are
					// empty when the payload lacked them.
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							"com.velralio.activity.others.TabHomeActivity");
					intent.setComponent(cn);
					intent.putExtra("isGotoUserCenter", true);
					intent.putExtra("isUpgradeFromGetui", ""
							+ mIsUpgrade);
					intent.putExtra("vipNameFromGetui", ""
							+ mVipName);
				} else if ("gotofindhotel".equals(prefix)) {
					try {
						// The index is found in datastr but applied to the raw url; both have the
						// same length because the colon swap replaces one character with one.
						// "gotofindhotel:findhotel" opens tab 0, "labelhotel" or "recomendhotel"
						// open tab 1, and any other page leaves the launcher intent without a
						// component.
						String pagename = oneitem.geturlstr().substring(
								datastr.indexOf(":") + 1);
						if ("findhotel".equals(pagename)) {
							ComponentName cn = new ComponentName(
									AppConstants.PACKAGE_NAME,
									"com.velralio.activity.others.TabHomeActivity");
							intent.setComponent(cn);
							intent.putExtra("isGotoFindhotel",
									true);
							intent.putExtra("tab", 0);
						} else if ("labelhotel".equals(pagename)
								|| "recomendhotel".equals(pagename)) {
							ComponentName cn = new ComponentName(
									AppConstants.PACKAGE_NAME,
									"com.velralio.activity.others.TabHomeActivity");
							intent.setComponent(cn);
							intent.putExtra("isGotoFindhotel",
									true);
							intent.putExtra("tab", 1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if ("gotosceneryorderdetail".equals(prefix)) {
					try {
						ComponentName cn = new ComponentName(
								AppConstants.PACKAGE_NAME,
								PluginTransitCenterActivity.class.getName());
						intent.setComponent(cn);
						// Only the first comma-separated field after the prefix is used as the
						// order id; when it is empty the method returns and no notification is
						// posted.
						String[] rootItems = datastr.replace(
								"gotosceneryorderdetail:",
								"").split(",");
						if (!StringUtils.isNotEmpty(rootItems[0])) {
							return;
						}
						String orderIdStr = rootItems[0];
						intent.putExtra("package",
								RouteConfig.TicketOrderDetailActivity
										.getPackageName());
						intent.putExtra("action",
								RouteConfig.TicketOrderDetailActivity
										.getAction());
						intent.putExtra("orderId", orderIdStr);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				} else if ("gotomyelongpublicnumber".equals(prefix)) {
					try {
						ComponentName cn = new ComponentName(
								AppConstants.PACKAGE_NAME,
								PluginTransitCenterActivity.class.getName());
						intent.setComponent(cn);
						String[] paramItems = datastr.replace(
								"gotomyelongpublicnumber:", "").split(",");
						// An empty first field returns here, so no notification is shown for this
						// message.
						if (!StringUtils.isNotEmpty(paramItems[0])) {
							return;
						}
						String publicNumberNameId = paramItems[0];
						intent.putExtra("package",
								"com.velralio.android.myelong");
						intent.putExtra(
								"action",
								RouteConfig.MessageListActivity
										.getAction());
						intent.putExtra("publicNumberNameId",
								publicNumberNameId);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				} else if ("gotowallet".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							"com.velralio.android.myelong");
					intent.putExtra("action",
							RouteConfig.MyElongCashHomeActivity.getAction());
				} else if ("gotodomesticairorderdetail".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							"com.velralio.android.flight");
					intent.putExtra(
							"action",
							RouteConfig.FlightOrderDetailsNewActivity
									.getAction());
					// replace strips the prefix text and leaves the rest as the order number
					// string; it is not parsed as a number.
					String orderId = datastr
							.replace("gotodomesticairorderdetail:", "");
					intent.putExtra("OrderNo", orderId);
				} else if ("gotointernationalairorderdetail".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							"com.velralio.android.flight");
					intent.putExtra(
							"action",
							RouteConfig.FlightOrderDetailsNewActivity
									.getAction());
					String orderId = datastr
							.replace("gotointernationalairorderdetail:", "");
					intent.putExtra("OrderNo", orderId);
					// 1代表国际订单
					intent.putExtra("orderType", 1);
				} else if ("gotoflightlist".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							"com.velralio.android.flight");
					intent.putExtra("action",
							RouteConfig.FlightListActivity.getAction());
					String param = datastr.replace(
							"gotoflightlist:", "");
					intent.putExtra("flightListData", param);
				} else if ("gotoeroomorderdetail".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							WebViewActivity.class.getName());
					intent.setComponent(cn);
					// The order id after the prefix is passed to MinsuRouteUtil to build the page
					// url, and the web view also gets the UA extra "TC".
					intent.putExtra("url", MinsuRouteUtil.getOrderDetail(datastr
							.replace("gotoeroomorderdetail:", "")));
					intent.putExtra("UA", "TC");
				} else if ("gotoihotelcomment".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package", "com.velralio.android.globalhotel");
					intent.putExtra(
							"action",
							RouteConfig.GlobalHotelCommentFillinActivity
									.getAction());
					String gorderId = datastr.replace(
							"gotoihotelcomment:",
							"");
					intent.putExtra("orderId", gorderId);
				} else if ("gotomycomment".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							"com.velralio.android.myelong");
					intent.putExtra(
							"action",
							RouteConfig.MyElongHotelCommentedListActivity
									.getAction());
					String businessType = datastr.replace(
							"gotomycomment:",
							"");
					intent.putExtra("businessType", businessType);
				} else if ("gotoeroommessagedetail".equals(prefix)) {
					String[] params = datastr
							.replace("gotoeroommessagedetail:", "").split(",");
					String receiverId = "";
					// The receiver id is the third comma field, or "" when fewer than three are
					// sent: "gotoeroommessagedetail:a,b,c" gives "c".
					if (params.length > 2) {
						receiverId = params[2];
					}
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							WebViewActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("url", MinsuRouteUtil.getMinsuChat(receiverId));
					intent.putExtra("UA", "TC");
				} else if ("gotomypoint".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							RouteConfig.MyElongPointsActivity.getPackageName());
					intent.putExtra("action",
							RouteConfig.MyElongPointsActivity.getAction());
				} else if ("gotohongbao".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							RouteConfig.MyElongRedPacketsActivity.getPackageName());
					intent.putExtra("action",
							RouteConfig.MyElongRedPacketsActivity.getAction());
				} else if ("gotorefundlist".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							RouteConfig.RefundAndTransferActivity.getPackageName());
					intent.putExtra("action",
							RouteConfig.RefundAndTransferActivity.getAction());
				}  else if("gotoihotelmycomment".equals(prefix)) {
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							"com.velralio.android.globalhotel");
					intent.putExtra(
							"action",
							RouteConfig.GlobalHotelUserMyCommentListActivity
									.getAction());
				}else if("gotomembercenter".equals(prefix))
				{
					// Everything after the first colon becomes the "type" extra. With no colon,
					// indexOf returns -1, start_index is 0, and the whole string
					// "gotomembercenter" is sent.
					int start_index = datastr.indexOf(":")+1;
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							PluginTransitCenterActivity.class.getName());
					intent.setComponent(cn);
					intent.putExtra("package",
							"com.velralio.android.myelong");
					intent.putExtra(
							"action",
							RouteConfig.MyElongMemberCenterActivity
									.getAction());
					intent.putExtra("type",datastr.substring(start_index,datastr.length()));
				} else {
					// Unknown prefixes, including the "gotohome" sentinel, open the guide
					// activity.
					ComponentName cn = new ComponentName(
							AppConstants.PACKAGE_NAME,
							"com.velralio.activity.others.AppGuidActivity");
					intent.setComponent(cn);
				}
				// Every branch that did not return early ends here, so the notification is posted
				// even when a branch left the launcher intent unchanged.
				openNotification(context, oneitem, intent);
			}

		}
	}


	/**
	 * Replaces every full-width colon with an ASCII colon so that later indexOf(":") and
	 * fixed-offset substring calls line up.
	 */
	private static String treateDataStr(String dataStr) {
		if (dataStr.contains("：")) {
			dataStr = dataStr.replace("：", ":");
		}
		return dataStr;
	}

	public static HotelSearchParam buildHotelSearchParam(String urlText,
			Context context) {
		HotelSearchParam param = new HotelSearchParam();
		// The defaults cover the whole price range, so a url without a price item yields lowindex
		// 0 and highindex 4.
		param.LowestPrice = 0;
		param.HighestPrice = 9999999;
		if (!StringUtils.isEmpty(urlText)) {

			// Each item is "key|value" and is matched by its leading key; "city|X" sets CityName
			// to X and CityID to the id looked up for X.
			String[] rootItems = urlText.replace(
					"gotohotellist:", "").split(",");
			String theme = "";
			String pay = "";
			for (String item : rootItems) {
				if (item.indexOf("city") == 0) {
					String city = item.replace("city|", "");
					param.CityName = city;
					param.CityID = CityDataUtil.retriveCityIdByCityName(context,
							city);
				} else if (item.indexOf("disct") == 0) {
					String disct = item.replace("disct|", "");
					if ("5".equals(disct)) {
						// The bit is added only when it is not already set, so a repeated disct|5
						// item can't carry into another bit.
						if ((param.MutilpleFilter & 8192) == 0) {
							param.MutilpleFilter += 8192;
						}
					} else if ("8".equals(disct)) {
					}

				} else if (item.indexOf("price") == 0) {
					// Both bounds must be present. The low bound must be an integer; the high
					// bound must be an integer or 不限, which keeps the 9999999 ceiling. Anything
					// else throws NumberFormatException out of this method.
					String[] items = item.replace("price|", "").split("-");
					if (items.length >= 2) {
						int lowPrice = Integer.parseInt(items[0]);
						param.LowestPrice = lowPrice;
						if ("不限".equals(items[1])) {
							param.HighestPrice = 9999999;
						} else {
							int highPrice = Integer.parseInt(items[1]);
							param.HighestPrice = highPrice;
						}
					}
				} else if (item.indexOf("prmtn") == 0) {
					String prmtn = item.replace("prmtn|", "");
					if (prmtn.indexOf("可返现") == 0) {
					} else if (prmtn.indexOf("特价") == 0) {
					}
				} else if (item.indexOf("theme") == 0) {
					String[] items = item.replace("theme|", "").split("\\&");
					for (String item_ : items) {
						theme += item_;
					}
				} else if (item.indexOf("pay") == 0) {
					String payment = item.replace("pay|", "");
					if (payment.indexOf("预付") == 0) {
						String[] items = payment.replace("预付$", "").split("-");
						pay = "" + items[0] + "" + items[1];
					} else if (payment.indexOf("到店付") == 0) {
						String[] items = payment.replace("到店付$", "").split("-");
						pay = "" + items[0] + "" + items[1];
					}

				} else if (item.indexOf("date") == 0) {
					String date = item.replace("date|", "");
					// The date item is "start~end". An unparsable side falls back to today for
					// check-in and tomorrow for check-out, but a missing end part throws
					// ArrayIndexOutOfBoundsException.
					String[] items = date.split("\\~");
					Calendar startCalendar = CalendarUtils
							.parseCalendar(items[0]);
					if (startCalendar == null) {
						startCalendar = Calendar.getInstance();
					}
					Calendar endCalendar = CalendarUtils.parseCalendar(items[1]);
					if (endCalendar == null) {
						endCalendar = Calendar.getInstance();
						(endCalendar).add(Calendar.DATE, 1);
					}
					param.CheckInDate = startCalendar;
					param.CheckOutDate = endCalendar;
				}
			}
		}
		return param;
	}

	/**
	 * Maps the lower price bound to a range index: below 150 gives 0, 150 to 299 gives 1, 300 to
	 * 499 gives 2, 500 to 99998 gives 3, and 99999 or more gives 4. For example, 300 gives 2.
	 */
	public static int getLowPriceCode(int priceRange) {
		int code = 0;
		if (priceRange < 150) {
			code = 0;
		} else if (priceRange < 300) {
			code = 1;
		} else if (priceRange < 500) {
			code = 2;
		} else if (priceRange < 99999) {
			code = 3;
		} else {
			code = 4;
		}
		return code;
	}

	/**
	 * Maps the upper bound with inclusive edges: up to 150 gives 1, 151 to 300 gives 2, 301 to 500
	 * gives 3, and above that 4. Index 0 never occurs, and 300 gives 2.
	 */
	public static int getHighPriceCode(int priceRange) {
		int code = 0;
		if (priceRange <= 150) {
			code = 1;
		} else if (priceRange <= 300) {
			code = 2;
		} else if (priceRange <= 500) {
			code = 3;
		} else {
			code = 4;
		}
		return code;
	}

	/**
	 * Notification id and PendingIntent request code, incremented after every notify so each
	 * message gets its own notification and click intent; it is not persisted and restarts from
	 * this value with the process.
	 */
	private static int num = 1110;
	/**
	 * Set from ex_fields by processMessageData and read when routing the level-reminder prefix;
	 * both are "" rather than null when the payload lacks them.
	 */
	private static String mIsUpgrade = "";
	private static String mVipName = "";

	public static void openNotification(Context context,
			MessageBoxItem oneitem, Intent intent) {
		// Arrival is reported before the notification is built, so it is reported even if building
		// fails.
		pushMessageArrived(context, oneitem);
		Notification notification = null;

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The item's push, active and message ids travel with the target intent inside the click
		// broadcast.
		intent.putExtra("pushId", oneitem.getPushId());
		intent.putExtra("requestCode", REQUESTCODE);
		intent.putExtra("activeid", oneitem.getActiveId());
		intent.putExtra("msgId", oneitem.getMsgid());
		// The target intent travels in the broadcast of its own PendingIntent: the request code is
		// the notification id, so each notification opens its own message's page.
		receiverIntent = intent;
		Intent mintent = new Intent(context, ClickReceiver.class).putExtra("receiverIntent", intent);
		PendingIntent pit = PendingIntent.getBroadcast(context, num, mintent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		try {
			// 8.0及以上版本推送
			int sdk = Build.VERSION.SDK_INT;
			// Android 8.0 (API 26) requires a channel; createNotificationChannel with an id that
			// already exists does not create a second one, so it is called for every notification.
			if (sdk >= 26) {
				String channelId = "channel_elong";
				String channelName = "elong";
				int importance = NotificationManager.IMPORTANCE_LOW;
				NotificationChannel mChannel = new NotificationChannel(
						channelId, channelName, importance);
				manager.createNotificationChannel(mChannel);
				Notification.Builder builder = new Notification.Builder(context);
				builder.setTicker(oneitem.getTitle()).setWhen(System.currentTimeMillis())
						.setShowWhen(true).setSmallIcon(R.drawable.push)
						.setAutoCancel(true)
						.setContentTitle(oneitem.getTitle())
						.setContentText(oneitem.getContent())
						.setContentIntent(pit).setChannelId(channelId);
				notification = builder.build();
			} else {
				Notification.Builder builder = new Notification.Builder(context);
				builder.setTicker(oneitem.getTitle()).setWhen(System.currentTimeMillis())
						.setShowWhen(true).setSmallIcon(R.drawable.push)
						.setAutoCancel(true)
						.setContentTitle(oneitem.getTitle())
						.setContentText(oneitem.getContent())
						.setContentIntent(pit);
				notification = builder.build();
			}
		} catch (Exception ex) {
			// If the builder throws, a bare notification is posted instead; it sets no content
			// intent, title text or channel.
			notification = new Notification();
			notification.when = System.currentTimeMillis();
			notification.tickerText = oneitem.getTitle();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.icon = R.drawable.push;
		} finally {
			// The finally block posts and advances num on both paths, so ids stay unique even
			// after the fallback.
			manager.notify(num, notification);
			num++;
		}

	}


	private static void pushMessageArrived(final Context context,
			MessageBoxItem item) {
		try {
			// Only items with an active id are reported. The report is a POST to the message
			// center's feedback endpoint with the active id, message id and channel, started with
			// thread.start() without waiting for the reply.
			if (!StringUtils.isEmptyJSONString(item.getActiveId())) {
				JSONObject param = JSONInterfaceManager.buildPublicJSONV3();
				param.put("actionType", "5");
				param.put("activeId", item.getActiveId());
				param.put("msgId", item.getMsgid());
				param.put("channel", item.getChannel());
				JSONHttpJavaThread thread = new JSONHttpJavaThread(0,
						AppConstants.SERVER_URL_MESSAGECENTER,
						"feedback", param,
						new HttpResponseHandler() {
							@Override
							public void onNetworkComplate(Object... args) {
								// The delivery toast appears only in debug mode and only when the
								// handler receives at least one result argument.
								if (IConfig.getDebugOn()
										&& args != null && args.length > 0) {
									Toast.makeText(context, "推送消息已送达，消息已回传至服务器！",
											Toast.LENGTH_SHORT).show();
								}
							}
						}, JSONHttpJavaThread.Method.POST);
				thread.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void processMessageData(Context context,
			GTTransmitMessage msg, String channel) {
		/** 接收到透传数据 */
		byte[] payload = msg.getPayload();
		if (payload != null) {
			// The payload bytes are decoded with the platform's default charset.
			String data = new String(payload);
			JSONObject parseObject = null;

			try {
				// Bad JSON is only logged; a null object means no notification at all.
				parseObject = JSON.parseObject(data);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (parseObject != null) {
				String activeId = "";
				String msgId = "";
				String pushId = "";

				try {
					JSONObject cc = parseObject.getJSONObject("ex_fields");
					if (cc != null) {
						// getIntValue returns 0 when type is missing, so ordinary messages fall
						// through. Types 5 and 8 go to plugin receivers via
						// Mantis.getBroadcastIntent, and the method returns without a notification
						// even when no broadcast intent is available.
						int type = cc.getIntValue("type");
						if (type == GETUITYPE_BUS) {
							Intent intent = Mantis
									.getBroadcastIntent(
											context,
											"com.velralio.android.bus",
											GETUITYPE_BUS_ACTION);
							if (intent != null) {
								intent.putExtra("GTTransmitMessage", msg);
								context.sendBroadcast(intent);
							}
							return;
						} else if (type == GETUITYPE_SPECAIL_HOUSE) {
							Intent intent = Mantis
									.getBroadcastIntent(
											context,
											"com.velralio.android.specialhouse",
											GETUI_TYPE_SPECIAL_HOUSE_ACTION);
							if (intent != null) {
								intent.putExtra("GTTransmitMessage", msg);
								context.sendBroadcast(intent);
							}
							return;
						}
						// Kept in statics because openMessageURL reads them later in this same
						// call chain for the level-reminder prefix.
						mIsUpgrade = cc.getString("isUpgrade");
						if (mIsUpgrade == null) {
							mIsUpgrade = "";
						}
						mVipName = cc.getString("VipName");
						if (mVipName == null) {
							mVipName = "";
						}

						// If ex_fields is missing or reading it throws, these ids stay "" and the
						// message is still shown.
						activeId = cc.getString("activeid");
						msgId = cc.getString("msgId");
						pushId = cc.getString("pushId");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				MessageBoxItem oneitem = new MessageBoxItem();
				oneitem.setTitle(parseObject.getString("title"));
				oneitem.setContent(parseObject.getString("content"));
				oneitem.seturlstr(parseObject.getString("url"));
				oneitem.setActiveId(activeId);
				oneitem.setMsgid(msgId);
				oneitem.setPushId(pushId);
				oneitem.setmDate(getDataStr());
				// 增加卡号信息
				oneitem.setElongCardNo(User.getInstance().getCardNo());

				// The channel records whether the message came online ("1") or offline ("3") and
				// is sent back in the arrival report.
				oneitem.setChannel(channel);

				// 打开应用推送通知
				saveNewMessage2LocalCache(context, oneitem);

				/*
				 * 调试模式下将透传消息写入本地文件
				 */

				if (IConfig.getDebugOn()) {
					// Debug mode also appends the raw payload, client id and timestamp to the same
					// log file used for client ids.
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss.SSS"); // 设置日期格式
					Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
					String time = formatter.format(curDate);
					Utils.fileWriter(Utils.getSDPath() + "/ElongPush.txt",
							"透传数据====" + data + "cid===" + msg.getClientId()
									+ "date==" + time + "/r/n");
				}

			}
		}
	}

	/**
	 * 离线的透传消息
	 *
	 * @param context
	 * @param msg
	 */
	public static void processOfflineMessageData(Context context,
			GTTransmitMessage msg) {
		// Entry point for offline pass-through messages; handling matches the online path except
		// for the channel tag "3".
		processMessageData(context, msg, "3");
	}

	/**
	 * 在线的透传消息
	 *
	 * @param context
	 * @param msg
	 */
	public static void processOnlineMessageData(Context context,
			GTTransmitMessage msg) {
		processMessageData(context, msg, "1");
	}

	/**
	 * 显示设置标签返回结果
	 * 
	 * @param setTagCmdMsg
	 */
	private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
		String sn = setTagCmdMsg.getSn();
		String code = setTagCmdMsg.getCode();

		String text = "设置标签失败, 未知异常";
		// code is parsed as an integer; a null or non-numeric code throws NumberFormatException
		// out of onReceiveCommandResult. Codes not listed here keep the generic failure text.
		switch (Integer.valueOf(code)) {
		case 0:
			text = "设置标签成功";
			break;

		case 20001:
			text = "设置标签失败, tag数量过大, 最大不能超过200个";
			break;

		case 20002:
			text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
			break;

		case 20003:
			text = "设置标签失败, 标签重复";
			break;

		case 20004:
			text = "设置标签失败, 服务未初始化成功";
			break;

		case 20005:
			text = "设置标签失败, 未知异常";
			break;

		case 20006:
			text = "设置标签失败, tag 为空";
			break;

		case 20008:
			text = "还未登陆成功";
			break;

		case 20009:
			text = "该应用已经在黑名单中,请联系售后支持!";
			break;

		case 20010:
			text = "已存 tag 超过限制";
			break;

		default:
			break;
		}

		Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = "
				+ text);
	}

	/**
	 * 显示第三方反馈返回结果
	 * 
	 * @param feedbackCmdMsg
	 */
	private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
		String appid = feedbackCmdMsg.getAppid();
		String taskid = feedbackCmdMsg.getTaskId();
		String actionid = feedbackCmdMsg.getActionId();
		String result = feedbackCmdMsg.getResult();
		long timestamp = feedbackCmdMsg.getTimeStamp();
		String cid = feedbackCmdMsg.getClientId();

		// The feedback fields are only logged; nothing is stored or sent.
		Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid
				+ "\ntaskid = " + taskid + "\nactionid = " + actionid
				+ "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = "
				+ timestamp);
	}
}
