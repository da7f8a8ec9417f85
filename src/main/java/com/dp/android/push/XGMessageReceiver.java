/*
 * Turns pushes from the Tencent XG push SDK into Android notifications that open the matching
 * screen when tapped. SDK callbacks for registration, tag and unregister results only log or show
 * a debug toast, except a successful registration, which forwards its token. A transparent text
 * message goes through processMessageData, then saveNewMessage2LocalCache, then openMessageURL.
 * Those steps read the JSON custom content into a MessageBoxItem, map its url route keyword to an
 * Intent, and hand it to openNotification. openNotification reports arrival to the server, posts
 * the notification and advances the shared static counter num, which is both the notification id
 * and the PendingIntent request code. changeURL, getEURL and EURL rewrite web links before they go
 * to the web view.
 */
package com.dp.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.velralio.activity.myelong.GeTuiJumpToHotelOrderDetailsActivity;
import com.velralio.activity.myelong.MyElongUserFeedBackHotelListActivity;
import com.velralio.activity.others.AddChannelActivity;
import com.velralio.activity.others.PluginTransitCenterActivity;
import com.velralio.activity.others.TabHomeActivity;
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
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

// 接收消息
public class XGMessageReceiver extends XGPushBaseReceiver {
    public static final String TAG = "XGMessageReceiver";
    /**
     * Route keyword matched against the text before the first colon in openMessageURL; it opens
     * the home tab with the user-center flags set.
     */
    public static final String GOTO_PERSONAL_CENTER_LEVEL_REMINDER = "gotopersonalcenterlevelreminder";
    /**
     * Public and mutable; openNotification copies its current value into every tap intent as the
     * "requestCode" extra.
     */
    public static int REQUESTCODE = 10008;
    // 任务类型
    private static final int TASK_SEND_MSG_ARRIVAL = 0;

    /**
     * Overwritten by each openNotification call, so it holds the tap intent of the most recently
     * posted notification, not of the one a user taps.
     */
    public static Intent receiverIntent; // 点击回调需要的参数
    /**
     * Sent as "isUpgradeFromGetui" and "vipNameFromGetui" string extras on the level-reminder
     * route; the "" + prefix turns a null into the text "null" rather than a null extra.
     */
    private static String mIsUpgrade = ""; // 是否升级
    private static String mVipName = ""; // vip等级名称
    /**
     * Used as both the notification id and the broadcast PendingIntent request code, then
     * incremented, so successive notifications neither replace each other nor share extras.
     * Example: the first push posts id 291 and the next posts 292.
     */
    private static int num = 291;

    /**
     * 消息被展示
     */
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        // The only visible output here is the debug toast, whose text ends with the showed
        // result's toString().
        if (context != null && notifiShowedRlt != null) {
            XGNotification notific = new XGNotification();
            notific.setMsg_id(notifiShowedRlt.getMsgId());
            notific.setTitle(notifiShowedRlt.getTitle());
            notific.setContent(notifiShowedRlt.getContent());
            notific.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
            notific.setActivity(notifiShowedRlt.getActivity());
            notific.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));

            // App自带通知
            show(context, "您有1条新消息, " + "通知被展示 ， "
                    + notifiShowedRlt.toString());
        }
    }

    /**
     * 反注册结果
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context != null) {
            // An errorCode of 0 means success; any other code is appended to the failure text, for
            // example "反注册失败-1" for -1.
            String text = (errorCode == 0) ? "反注册成功"
                    : "反注册失败" + errorCode;
            show(context, text);
        }

    }

    /**
     * 执行PushManager.setTag()返回结果
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context != null) {
            // The tag name is wrapped in quotes in both outcomes, so an empty tag still shows as
            // "" in the toast.
            String text = (errorCode == 0) ? "\""
                    + tagName + "\"设置成功" : "\"" + tagName + "\"设置失败,错误码："
                    + errorCode;
            show(context, text);
        }

    }

    /**
     * 执行PushManager.deleteTag()返回结果
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context != null) {
            String text = (errorCode == 0) ? "\""
                    + tagName + "\"删除成功" : "\"" + tagName + "\"删除失败,错误码："
                    + errorCode;
            show(context, text);
        }

    }

    /**
     * 通知被点击或清除
     */
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        // Both arguments are needed, because the action type and custom content are read from
        // message below.
        if (context == null || message == null) {
            return;
        }
        String text = "";

        // An action type that is neither clicked nor deleted leaves text empty, so an empty line
        // is logged and an empty debug toast is shown.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            text = "通知被清除 :" + message;
        }
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
        }
        Log.d(TAG, text);
        show(context, text);

    }

    /**
     * 注册结果
     */
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context != null && message != null) {
            String text;
            // Only a zero errorCode counts as success, and only then is the device token passed to
            // Utils.registPushID for the app's own registration.
            if (errorCode == 0) {
                text = message + "注册成功";
                String token = message.getToken();
                Utils.registPushID(context, token);
            } else {
                text = message + "注册失败，错误码：" + errorCode;
            }
            show(context, text);
        }

    }

    /**
     * Every transparent message takes this path; the SDK does not draw a notification for it, so
     * one appears only if openNotification is reached.
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        processMessageData(context, message);
    }

    /**
     * Toasts appear only when the debug switch in IConfig is on, so release builds show nothing
     * from these callbacks.
     */
    private void show(Context context, String text) {
        if (IConfig.getDebugOn()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rewrites a link before it goes to the web view: it splits the link into host and query
     * items, may append the login session token, sets ref to the channel id, and rebuilds it. Null
     * or empty input returns "", and any exception returns the input unchanged because url was
     * preset to it.
     */
    public static String changeURL(String oldurl) {
        String url = oldurl;
        try {
            if (oldurl != null && !oldurl.equals("")) {
                // getEURL splits only at the first '?', so a '?' inside a later parameter value
                // stays part of that value.
                EURL eu = getEURL(oldurl);
                // The session token goes only to the app's own site, the domain of its session cookie.
                if (User.getInstance().isLogin() && ("." + Uri.parse(oldurl).getHost()).endsWith(".travelapp.example")) {
                    // The token is appended before ref is set, so a link with no ref ends
                    // "...&sessiontoken=T&ref=C". The leading "." added to the host lets the check
                    // match the exact domain and its subdomains, but not a host that merely ends
                    // with the same letters.
                    eu.addSessionToken(User.getInstance().getSessionToken());
                }
                // An existing ref item is replaced in its own position, so for "p?a=1&ref=x&b=2"
                // with channel C the result is "p?a=1&ref=C&b=2".
                eu.changeRef(Utils.getChannelID());
                url = eu.getURL();
            } else {
                url = "";
            }
        } catch (Exception e) {
            // url still holds oldurl here, so a failure part way through falls back to the
            // unmodified link rather than to a half-built one.
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Splits url at its first '?'. Example: "h/p?a=1&b=2" gives host "h/p" and params
     * ["a=1","b=2"]. With no '?', the whole text becomes the host and params stays empty. "h/p?"
     * yields one empty item, and getURL then rebuilds it as "h/p?". A null url throws, so callers
     * check for it first.
     */
    public static EURL getEURL(String url) {
        EURL result = new EURL();
        int index = url.indexOf('?');
        String host = "";
        String params = "";
        if (index != -1) {
            host = url.substring(0, index);
            params = url.substring(index + 1, url.length());
            result.host = host;
            String[] ps = params.split("&");
            for (int i = 0; i < ps.length; i++) {
                result.params.add(ps[i]);
            }
        } else {
            result.host = url;
        }
        return result;
    }

    /**
     * Mutable holder of a link's part before '?' and its '&'-separated query items, kept raw with
     * no decoding, so items are rebuilt exactly as they were split.
     */
    public static class EURL {
        public String host;
        public List<String> params = new ArrayList<String>();

        /**
         * Only the first item beginning "ref=" is replaced; later duplicates are kept. If none
         * exists, "ref=data" is appended at the end.
         */
        public void changeRef(String data) {
            int index = -1;
            for (int i = 0; i < params.size(); i++) {
                if (params.get(i).startsWith("ref=")) {
                    index = i;
                    break;
                }
            }

            if (index == -1) {
                params.add("ref=" + data);
            } else {
                params.remove(index);
                params.add(index, "ref=" + data);
            }
        }

        /**
         * Each call appends another sessiontoken item; nothing checks for an existing one, and the
         * token is not URL-encoded.
         */
        public void addSessionToken(String sessionToken) {
            params.add("sessiontoken=" + sessionToken);
        }

        /**
         * The first item is joined with '?' and the rest with '&'. An empty params list returns
         * the host alone, and a null host becomes the text "null".
         */
        public String getURL() {
            String result = "";
            result += host;
            for (int i = 0; i < params.size(); i++) {
                if (i == 0) {
                    result += "?" + params.get(i);
                } else {
                    result += "&" + params.get(i);
                }
            }
            return result;
        }
    }

    /**
     * Parses the message's custom content as JSON, copies the title, content, url and tracking ids
     * into a MessageBoxItem, and routes it. If parsing fails or yields null, the message is
     * dropped without a notification.
     */
    private static void processMessageData(Context context,
                                           XGPushTextMessage message) {
        JSONObject jsonobj = null;
        try {
            // A parse exception is swallowed so that jsonobj stays null and the guard below skips
            // the message.
            jsonobj = JSON.parseObject(message.getCustomContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Missing keys read as null through fastjson's getString. A failure in this block leaves
        // the earlier ids as they were, and the item is still built.
        if (jsonobj != null) {
            String activeId = "";
            String msgId = "";
            String pushId = "";
            try {
                activeId = jsonobj.getString("activeid");
                msgId = jsonobj.getString("msgId");
                pushId = jsonobj.getString("pushId");
            } catch (Exception e) {
                e.printStackTrace();
            }
            MessageBoxItem oneitem = new MessageBoxItem();
            oneitem.setTitle(message.getTitle());
            oneitem.setContent(message.getContent());
            // A missing "url" key gives a null urlstr, which saveNewMessage2LocalCache replaces
            // with "gotohome".
            oneitem.seturlstr(jsonobj.getString("url"));
            oneitem.setActiveId(activeId);
            oneitem.setMsgid(msgId);
            // The arrival time is stored as local-time text in getDataStr's Chinese year-month-day
            // pattern.
            oneitem.setmDate(getDataStr());
            oneitem.setPushId(pushId);
            oneitem.setElongCardNo(User.getInstance().getCardNo());
            // Channel "1" is later sent as the "channel" field of the arrival report in
            // pushMessageArrived.
            oneitem.setChannel("1");
            // 推送到通知栏
            saveNewMessage2LocalCache(context, oneitem);
        }
    }

    private static String getDataStr() {
        // A new SimpleDateFormat is made per call, so no formatter instance is shared across
        // threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    /**
     * Only routes the item to a notification; nothing is written to a cache here. Any exception
     * from routing, such as a bad order number, is caught, and then no notification is posted.
     */
    private static void saveNewMessage2LocalCache(Context context,
                                                  MessageBoxItem oneitem) {
        if (oneitem != null) {
            try {
                if (!TextUtils.isEmpty(oneitem.geturlstr())) {
                    openMessageURL(context, oneitem);
                } else {
                    // "gotohome" matches no route keyword in openMessageURL, so an item with no
                    // url opens the default guide activity.
                    oneitem.seturlstr("gotohome");
                    openMessageURL(context, oneitem);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Maps the item's url to a tap intent, then posts it through openNotification. "gotourl:" and
     * "http" links open the web view with a rewritten link. Any other text is split into a route
     * keyword before its first colon and parameters after it. The intent starts as a launcher MAIN
     * intent in a new task, and routes that set no component leave it that way.
     */
    private static void openMessageURL(Context context, MessageBoxItem oneitem) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 解析URL参数
        if (TextUtils.isEmpty(oneitem.geturlstr())) {
            // Unreachable from saveNewMessage2LocalCache, which fills an empty url with
            // "gotohome", but kept for other callers passing an empty url.
            Log.e("XGMessageReceiver", "Message URL is null!");
        } else {
            String title = oneitem.getTitle();
            if (StringUtils.isEmpty(title)) {
                // A missing title falls back to the localized "news" string and is used as the web
                // view title.
                title = context.getResources().getString(R.string.news);
            }
            String url;
            if (oneitem.geturlstr().startsWith("gotourl")) {
                url = changeURL(oneitem.geturlstr().substring(8));
                intent = gotoWebViewMessage(context, url, title, true);
                openNotification(context, oneitem, intent);
            } else if (oneitem.geturlstr().startsWith("http")) {
                url = changeURL(oneitem.geturlstr());
                intent = gotoWebViewMessage(context, url, title, true);
                openNotification(context, oneitem, intent);
            } else {
                String gotoActivity = null;
                String dataStr = oneitem.geturlstr();

                // Full-width colons are normalized before the split, so "gotohotel：x" still yields
                // the keyword "gotohotel".
                dataStr = treateDataStr(dataStr);

                // Without a colon the whole text is the keyword. For example, "gotohotel" and
                // "gotohotel:abc" both give "gotohotel".
                int start_index = dataStr.indexOf(":");
                if (start_index < 0) {
                    gotoActivity = dataStr;
                } else {
                    gotoActivity = dataStr.substring(0, dataStr.indexOf(":"));
                }
                // 判断跳转到某页面的类型
                if (StringUtils.isNotEmpty(gotoActivity)) {
                    gotoActivity = gotoActivity.trim();
                }
                // This route starts the search through Utils.gotoHomeSearch right away and sets no
                // component, so the notification below keeps the launcher intent.
                if (AppConstants.ExtRoute.FLIGHT.equals(gotoActivity)) {
                    Utils.gotoHomeSearch(2, false, "");
                } else if ("gotohoteldetail".equals(gotoActivity)) {
                    String strPromotionId = "";
                    String strActivityId = "";
                    HashMap<String, String> map = null;
                    try {
                        // The whole decoded route text is parsed, so entrance and activity ids can
                        // ride as query parameters after the hotel id.
                        map = Utils.parseUrlNew(URLDecoder.decode(dataStr, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (map != null) {
                        if (!TextUtils.isEmpty(map.get(AppConstants.SEARCH_FROM_ID)))
                            strPromotionId = map.get(AppConstants.SEARCH_FROM_ID);

                        if (!TextUtils.isEmpty(map.get(AppConstants.SEARCH_HUODONG_ID)))
                            strActivityId = map.get(AppConstants.SEARCH_HUODONG_ID);
                    }
                    HotelInfoRequestParam infoRequestParam = new HotelInfoRequestParam();
                    // substring(16) drops the 16-character "gotohoteldetail:" prefix from the raw
                    // url. Everything after it, including any query text, becomes HotelId.
                    infoRequestParam.HotelId = oneitem.geturlstr().substring(16);
                    if (StringUtils.isNotEmpty(strPromotionId)) {
                        infoRequestParam.setSearchEntranceId(strPromotionId);
                    }
                    if (StringUtils.isNotEmpty(strActivityId)) {
                        infoRequestParam.setSearchActivityId(strActivityId);
                    }
                    // Plugin screens are reached through the transit activity, which receives the
                    // target plugin's package and action as extras. The request object is passed
                    // as a JSON string.
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", RouteConfig.HotelDetailsActivity.getPackageName());
                    intent.putExtra("action", RouteConfig.HotelDetailsActivity.getAction());
                    intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(infoRequestParam));
                } else if ("gotohotel".equals(gotoActivity)) {
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", RouteConfig.HotelSearchActivity.getPackageName());
                    intent.putExtra("action", RouteConfig.HotelSearchActivity.getAction());
                } else if ("gotocustom".equals(gotoActivity)) {
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, AddChannelActivity.class.getName());
                    intent.setComponent(c);
                } else if ("gotolmhotel".equals(gotoActivity)) {
                    HashMap<String, String> map = null;
                    try {
                        map = Utils.parseUrlNew(URLDecoder.decode(dataStr, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String entranceId = "";
                    String activityId = "";
                    if (map != null) {
                        if (!TextUtils.isEmpty(map.get(AppConstants.SEARCH_FROM_ID))) {
                            entranceId = map.get(AppConstants.SEARCH_FROM_ID);
                        }
                        if (!TextUtils.isEmpty(map.get(AppConstants.SEARCH_HUODONG_ID))) {
                            activityId = map.get(AppConstants.SEARCH_HUODONG_ID);
                        }
                    }
                    HotelSearchParam requestparam = new HotelSearchParam();
                    requestparam.IsAroundSale = false;
                    // Fixed filter values for this list; only the entrance and activity ids come
                    // from the push.
                    requestparam.MutilpleFilter = 1460;
                    requestparam.Filter = 1;
                    if (StringUtils.isNotEmpty(entranceId)) {
                        requestparam.setSearchEntranceId(entranceId);
                    }
                    if (StringUtils.isNotEmpty(activityId)) {
                        requestparam.setSearchActivityId(activityId);
                    }
                    String strReq = JSON.toJSONString(requestparam);
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", RouteConfig.HotelListActivity.getPackageName());
                    intent.putExtra("action", RouteConfig.HotelListActivity.getAction());
                    intent.putExtra("HotelSearchParam", strReq);
                } else if ("gotopoihotel".equals(gotoActivity)) {
                    // 周边精品
                    HashMap<String, String> map = null;
                    try {
                        map = Utils.parseUrlNew(URLDecoder.decode(dataStr, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String entranceId = "";
                    String activityId = "";
                    if (map != null) {
                        if (!TextUtils.isEmpty(map.get(AppConstants.SEARCH_FROM_ID))) {
                            entranceId = map.get(AppConstants.SEARCH_FROM_ID);
                        }
                        if (!TextUtils.isEmpty(map.get(AppConstants.SEARCH_HUODONG_ID))) {
                            activityId = map.get(AppConstants.SEARCH_HUODONG_ID);
                        }
                    }
                    // substring(13) drops "gotopoihotel:", leaving "x,y". A value with no comma
                    // throws when coordinates[1] is read, and the exception reaches the catch in
                    // saveNewMessage2LocalCache.
                    String m_PoiCoordinateStr = dataStr.substring(13);
                    String[] coordinates = m_PoiCoordinateStr.split(",");
                    // The first coordinate is read as latitude and the second as longitude. Text
                    // that is not a number becomes 0.0 through convertToDouble.
                    String geoX = coordinates[0];
                    String geoY = coordinates[1];

                    Calendar m_StartTime = CalendarUtils.getCalendarInstance();
                    Calendar m_LeaveTime = (Calendar) m_StartTime.clone();
                    // Check-out is one calendar day after check-in, which is the current time from
                    // CalendarUtils.
                    m_LeaveTime.add(Calendar.DATE, 1); // 当前时间加1天为默认时间

                    HotelSearchParam m_searchParam = new HotelSearchParam();

                    intent.putExtra("search_type", 1);
                    m_searchParam.IsAroundSale = true;
                    m_searchParam.SearchType = 1;
                    m_searchParam.IsPositioning = true; // 设置是否需要定位
                    m_searchParam.Latitude = Utils.convertToDouble(geoX, 0.0); // 纬度
                    m_searchParam.Longitude = Utils.convertToDouble(geoY, 0.0); // 经度
                    m_searchParam.CityID = "";
                    m_searchParam.CityName = "";
                    // An around-me search with positioning enabled, a 5000 radius and blank city
                    // fields, so the location comes only from the coordinates.
                    m_searchParam.Radius = 5000;
                    m_searchParam.CheckInDate = m_StartTime;
                    m_searchParam.CheckOutDate = m_LeaveTime;
                    if (StringUtils.isNotEmpty(entranceId)) {
                        m_searchParam.setSearchEntranceId(entranceId);
                    }
                    if (StringUtils.isNotEmpty(activityId)) {
                        m_searchParam.setSearchActivityId(activityId);
                    }
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", RouteConfig.HotelListActivity.getPackageName());
                    intent.putExtra("action", RouteConfig.HotelListActivity.getAction());
                    intent.putExtra("HotelSearchParam", JSON.toJSONString(m_searchParam));
                } else if ("gotocashaccount".equals(gotoActivity)) {
                    // 现金账户
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", "com.velralio.android.myelong");
                    intent.putExtra("action", RouteConfig.MyElongCashHomeActivity.getAction());
                } else if ("gotohotelorderlist".equals(gotoActivity)) {
                    // 酒店订单列表
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", RouteConfig.OrderManagerHotelListLoginActivity.getPackageName());
                    intent.putExtra("action", RouteConfig.OrderManagerHotelListLoginActivity.getAction());
                } else if ("gotohotelcomment".equals(gotoActivity)) {
                    // 酒店点评
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", "com.velralio.android.myelong");
                    intent.putExtra("action", RouteConfig.HotelCommentNewActivity.getAction());
                } else if ("gotohotelfeedback".equals(gotoActivity)) {
                    // 我的酒店反馈
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, MyElongUserFeedBackHotelListActivity.class.getName());
                    intent.setComponent(c);
                } else if ("gotohotelorderdetail".equals(gotoActivity)) {
                    // 酒店订单详情
                    long orderid = Long.parseLong(dataStr.substring(21));
                    // The order number was parsed as a long from the text after the 21-character
                    // "gotohotelorderdetail:" prefix. A non-numeric id throws
                    // NumberFormatException, so no notification is posted.
                    intent.putExtra("OrderNo", orderid);
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, GeTuiJumpToHotelOrderDetailsActivity.class.getName());
                    intent.setComponent(c);
                } else if ("gotohotellist".equals(gotoActivity)) {
                    try {
                        // The whole branch is in one try, so a parse failure in
                        // buildHotelSearchParam leaves the intent without a component and the
                        // launcher intent is posted instead.
                        HashMap<String, String> map = Utils.parseUrlNew(URLDecoder.decode(dataStr, "utf-8"));
                        String entranceId = "";
                        String activityId = "";
                        if (map != null) {
                            if (!TextUtils.isEmpty(map.get(AppConstants.SEARCH_FROM_ID))) {
                                entranceId = map.get(AppConstants.SEARCH_FROM_ID);
                            }
                            if (!TextUtils.isEmpty(map.get(AppConstants.SEARCH_HUODONG_ID))) {
                                activityId = map.get(AppConstants.SEARCH_HUODONG_ID);
                            }
                        }
                        // buildHotelSearchParam reads the comma-separated "key|value" items after
                        // "gotohotellist:", such as city, price, discount and date.
                        HotelSearchParam requestparam = buildHotelSearchParam(dataStr, context);
                        if (StringUtils.isNotEmpty(entranceId)) {
                            requestparam.setSearchEntranceId(entranceId);
                        }
                        if (StringUtils.isNotEmpty(activityId)) {
                            requestparam.setSearchActivityId(activityId);
                        }
                        String strReq = JSON.toJSONString(requestparam);
                        ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                        intent.setComponent(c);
                        intent.putExtra("package", RouteConfig.HotelListActivity.getPackageName());
                        intent.putExtra("action", RouteConfig.HotelListActivity.getAction());
                        intent.putExtra("HotelSearchParam", strReq);
                        // Price bounds are also sent as range indices. Example: price 150-300
                        // gives lowindex 1 and highindex 2, and the default 0 to 9999999 gives 0
                        // and 4.
                        intent.putExtra("lowindex", getLowPriceCode(requestparam.LowestPrice));
                        intent.putExtra("highindex", getHighPriceCode(requestparam.HighestPrice));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (GOTO_PERSONAL_CENTER_LEVEL_REMINDER.equals(gotoActivity)) {
                    // Opens the home tab with the user-center flag rather than going through the
                    // plugin transit activity.
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, TabHomeActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("isGotoUserCenter", true);
                    intent.putExtra("isUpgradeFromGetui", "" + mIsUpgrade);
                    intent.putExtra("vipNameFromGetui", "" + mVipName);
                } else if ("gotomembercenter".equals(gotoActivity)) {
                    // 会员中心
                    start_index = dataStr.indexOf(":") + 1;
                    // "type" is the text after the first colon. With no colon, indexOf returns -1,
                    // start_index becomes 0, and the whole route text "gotomembercenter" is sent.
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", "com.velralio.android.myelong");
                    intent.putExtra("action", RouteConfig.MyElongMemberCenterActivity.getAction());
                    intent.putExtra("type", dataStr.substring(start_index, dataStr.length()));
                } else if ("gotofindhotel".equals(gotoActivity)) {
                    // 发现酒店
                    try {
                        // Page names other than the three listed set no component, so the launcher
                        // intent is posted.
                        String pagename = dataStr.substring(dataStr.indexOf(":") + 1);
                        // gotofindhotel:findhotel 首页-》发现酒店
                        // gotofindhotel:labelhotel 首页-》标签品牌
                        // gotofindhotel:recomendhotel 首页-》首页推荐
                        if ("findhotel".equals(pagename)) {
                            ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, TabHomeActivity.class.getName());
                            intent.setComponent(c);
                            intent.putExtra("isGotoFindhotel", true);
                            intent.putExtra("tab", 0);
                        } else if ("labelhotel".equals(pagename)
                                || "recomendhotel".equals(pagename)) {
                            ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, TabHomeActivity.class.getName());
                            intent.setComponent(c);
                            intent.putExtra("isGotoFindhotel", true);
                            // Tab 0 is used for the find-hotel page and tab 1 for both the label
                            // and recommendation pages.
                            intent.putExtra("tab", 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("gotosceneryorderdetail".equals(gotoActivity)) {
                    // 景点订单详情
                    try {
                        ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                        intent.setComponent(c);
                        String paramategotoActivity = dataStr.replace("gotosceneryorderdetail:", "");
                        String[] rootItems = paramategotoActivity.split(",");
                        // An empty first field returns from openMessageURL before
                        // openNotification, so no notification is posted for this push.
                        if (!StringUtils.isNotEmpty(rootItems[0])) {
                            return;
                        }
                        String orderId = rootItems[0];// 订单id
                        intent.putExtra("package", RouteConfig.TicketOrderDetailActivity.getPackageName());
                        intent.putExtra("action", RouteConfig.TicketOrderDetailActivity.getAction());
                        intent.putExtra("orderId", orderId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("gotomyelongpublicnumber".equals(gotoActivity)) {
                    // elong号消息盒子，格式：gotomyelongpublicnumber:公众号id,...
                    try {
                        ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                        intent.setComponent(c);
                        String paramategotoActivity = dataStr.replace("gotomyelongpublicnumber:", "");
                        String[] rootItems = paramategotoActivity.split(",");
                        // As with the scenery order, a blank id drops the push; only the first
                        // comma-separated field is used.
                        if (!StringUtils.isNotEmpty(rootItems[0])) {
                            return;
                        }
                        String publicNumberNameId = rootItems[0];// 公众号id
                        intent.putExtra("package", "com.velralio.android.myelong");
                        intent.putExtra("action", RouteConfig.MessageListActivity.getAction());
                        intent.putExtra("publicNumberNameId", publicNumberNameId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("gotowallet".equals(gotoActivity)) {
                    // 跳转到“我的钱包”
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    // Same target as the cash-account route, which uses the same fixed package and
                    // cash-home action.
                    intent.setComponent(c);
                    intent.putExtra("package", "com.velralio.android.myelong");
                    intent.putExtra("action", RouteConfig.MyElongCashHomeActivity.getAction());
                } else if ("gotohongbao".equals(gotoActivity)) {
                    // 跳转到“红包”
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", RouteConfig.MyElongRedPacketsActivity.getPackageName());
                    intent.putExtra("action", RouteConfig.MyElongRedPacketsActivity.getAction());
                } else if ("gotorefundlist".equals(gotoActivity)) {
                    // 跳转到“退款/转账”
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", RouteConfig.RefundAndTransferActivity.getPackageName());
                    intent.putExtra("action", RouteConfig.RefundAndTransferActivity.getAction());
                } else if ("gotodomesticairorderdetail".equals(gotoActivity)) {
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", "com.velralio.android.flight");
                    intent.putExtra("action", RouteConfig.FlightOrderDetailsNewActivity.getAction());
                    // The rest of the route text after the prefix is sent as a string OrderNo,
                    // unlike the hotel order route, which sends a long.
                    String orderId = dataStr.replace("gotodomesticairorderdetail:", "");
                    intent.putExtra("OrderNo", orderId);
                } else if ("gotointernationalairorderdetail".equals(gotoActivity)) {
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", "com.velralio.android.flight");
                    intent.putExtra("action", RouteConfig.FlightOrderDetailsNewActivity.getAction());
                    String orderId = dataStr.replace("gotointernationalairorderdetail:", "");
                    intent.putExtra("OrderNo", orderId);
                    // The same detail screen serves both flight kinds, and orderType 1 marks the
                    // international one; the domestic route sends no orderType.
                    int orderType = 1;//国际机票
                    intent.putExtra("orderType", orderType);
                } else if ("gotoflightlist".equals(gotoActivity)) {
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", "com.velralio.android.flight");
                    intent.putExtra("action", RouteConfig.FlightListActivity.getAction());
                    // The parameters are passed through unparsed for the flight list screen to
                    // interpret.
                    String param = dataStr.replace("gotoflightlist:", "");
                    intent.putExtra("flightListData", param);
                } else if ("gotoeroomorderdetail".equals(gotoActivity)) {
                    // These two routes open the web view directly with a link built by
                    // MinsuRouteUtil and a "TC" user-agent extra, so changeURL is not applied.
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, WebViewActivity.class.getName());
                    intent.setComponent(c);
                    String orderId = dataStr.replace("gotoeroomorderdetail:", "");
                    intent.putExtra("url", MinsuRouteUtil.getOrderDetail(orderId));
                    intent.putExtra("UA", "TC");
                } else if ("gotoihotelcomment".equals(gotoActivity)) {
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", "com.velralio.android.globalhotel");
                    intent.putExtra("action", RouteConfig.GlobalHotelCommentFillinActivity.getAction());
                    String gorderId = dataStr.replace("gotoihotelcomment:", "");
                    intent.putExtra("orderId", gorderId);
                } else if ("gotomycomment".equals(gotoActivity)) {
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", "com.velralio.android.myelong");
                    intent.putExtra("action", RouteConfig.MyElongHotelCommentedListActivity.getAction());
                    String param = dataStr.replace("gotomycomment:", "");
                    intent.putExtra("businessType", param);
                } else if ("gotoeroommessagedetail".equals(gotoActivity)) {
                    String patamstr = dataStr.replace("gotoeroommessagedetail:", "");
                    String[] params = patamstr.split(",");
                    String to_id = "";
                    // to_id is the third comma field. With fewer than three fields an empty id is
                    // passed to getMinsuChat.
                    if (params.length > 2) {
                        to_id = params[2];
                    }
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, WebViewActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("url", MinsuRouteUtil.getMinsuChat(to_id));
                    intent.putExtra("UA", "TC");
                } else if ("gotomypoint".equals(gotoActivity)) {
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", RouteConfig.MyElongPointsActivity.getPackageName());
                    intent.putExtra("action", RouteConfig.MyElongPointsActivity.getAction());
                } else if ("gotoihotelmycomment".equals(gotoActivity)) {
                    //国际酒店我的点评列表
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, PluginTransitCenterActivity.class.getName());
                    intent.setComponent(c);
                    intent.putExtra("package", "com.velralio.android.globalhotel");
                    intent.putExtra("action", RouteConfig.GlobalHotelUserMyCommentListActivity.getAction());
                } else {
                    // 默认页面
                    ComponentName c = new ComponentName(AppConstants.PACKAGE_NAME, "com.velralio.activity.others.AppGuidActivity");
                    // Any unknown keyword, including "gotohome", opens the guide activity in the
                    // app package.
                    intent.setComponent(c);
                }
                // Reached by every keyword branch except the two early returns, whether or not a
                // component was set.
                openNotification(context, oneitem, intent);
            }
        }
    }

    /**
     * Replaces every full-width colon (U+FF1A) with an ASCII colon so that keyword splitting and
     * prefix stripping work on either form.
     */
    private static String treateDataStr(String dataStr) {
        if (dataStr.contains("：")) {
            dataStr = dataStr.replace("：", ":");
        }
        return dataStr;
    }

    /**
     * Reports arrival, adds the tracking extras to the tap intent, wraps it in a broadcast
     * PendingIntent to XGClickReceiver and posts the notification under num. The finally block
     * posts it and advances num even when the builder fails.
     */
    public static void openNotification(Context context, MessageBoxItem oneitem, Intent intent) {
        // The arrival report runs before the notification is built, and it is skipped inside
        // pushMessageArrived when the item has no active id.
        pushMessageArrived(context, oneitem);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        intent.putExtra("pushId", oneitem.getPushId());
        intent.putExtra("requestCode", REQUESTCODE);
        intent.putExtra("activeid", oneitem.getActiveId());
        intent.putExtra("msgId", oneitem.getMsgid());
        // Extras are added before the intent is wrapped below, so the broadcast carries them.
        receiverIntent = intent;
        // Each notification's broadcast carries its own target, under the notification id as request code.
        Intent bintent = new Intent(context, XGClickReceiver.class).putExtra("receiverIntent", intent);
        // FLAG_UPDATE_CURRENT with the unique request code num keeps each notification's extras
        // separate. A repeated code would overwrite the extras of an earlier pending notification.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, num, bintent, PendingIntent.FLAG_UPDATE_CURRENT);
        /* 创建Notication，并设置 图标、标题、描述 */
        String channelId = "channel_elong";
        // The channel is named on every call. On Android O and later, creating a channel that
        // already exists leaves the existing one in place, and a user's importance setting is
        // kept.
        String channelName = "elong";
        Notification m = null;
        try {//如果新的api失败，则使用老的api
            // Android O and later require a channel id on the notification; older versions use the
            // builder without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Low importance posts the notification without sound on this channel.
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
                manager.createNotificationChannel(mChannel);
                Notification.Builder builder = new Notification.Builder(context);
                builder.setTicker(oneitem.getTitle())
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setSmallIcon(R.drawable.push)
                        .setAutoCancel(true)
                        .setContentTitle(oneitem.getTitle())
                        .setContentText(oneitem.getContent())
                        .setContentIntent(pendingIntent)
                        .setChannelId(channelId);

                // Both branches set auto-cancel, so the notification is removed once it is tapped.
                m = builder.build();
            } else {
                Notification.Builder builder = new Notification.Builder(context);
                builder.setTicker(oneitem.getTitle())
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setSmallIcon(R.drawable.push)
                        .setAutoCancel(true)
                        .setContentTitle(oneitem.getTitle())
                        .setContentText(oneitem.getContent())
                        .setContentIntent(pendingIntent);

                m = builder.build();
            }

        } catch (Exception ex) {
            // The fallback Notification has no content intent, title text or content text, so
            // tapping it does not reach XGClickReceiver.
            m = new Notification();
            m.when = System.currentTimeMillis();
            m.tickerText = oneitem.getTitle();
            m.flags = Notification.FLAG_AUTO_CANCEL;
            m.icon = R.drawable.push;
        } finally {
            // 发送该通知
            manager.notify(num, m);
            // num is advanced after posting, so the next notification gets a new id and request
            // code.
            num++;
        }
    }

    /**
     * 封装Url
     *
     * @param url        --  url
     * @param title      -- title
     * @param isNeedHead -- 是否需要标题栏
     * @return
     */
    public static Intent gotoWebViewMessage(Context context, String url,
                                            String title, boolean isNeedHead) {
        // An explicit intent to the in-app WebViewActivity. The title extra is added only when the
        // title is non-empty, while isNeedHead and url are always set.
        Intent messageIntent = new Intent(context, WebViewActivity.class);
        if (!Utils.isEmptyString(title)) {
            messageIntent.putExtra("title", title);
        }
        messageIntent.putExtra("isNeedHead", isNeedHead);
        messageIntent.putExtra("url", url);
        return messageIntent;
    }

    /**
     * Builds hotel list search parameters from "gotohotellist:key|value,key|value". Items are
     * matched by the prefix of the key, and price starts at 0 to 9999999. Example:
     * "gotohotellist:city|X,price|150-300" sets city X, with its id looked up, and LowestPrice 150
     * and HighestPrice 300. A non-numeric price or a date without '~' throws to the caller.
     */
    public static HotelSearchParam buildHotelSearchParam(String urlstr, Context context) {
        HotelSearchParam param = new HotelSearchParam();
        param.LowestPrice = 0;
        param.HighestPrice = 9999999;
        // With a null or empty string the defaults are returned, and no check-in or check-out date
        // is set here.
        if (!StringUtils.isEmpty(urlstr)) {
            String paramategotoActivity = urlstr.replace("gotohotellist:", "");
            String[] rootItems = paramategotoActivity.split(",");
            for (String str : rootItems) {
                // indexOf(...) == 0 is a prefix test, so an item such as "cityX" also matches, and
                // replace then removes "city|" only if present.
                if (str.indexOf("city") == 0) {
                    // city
                    String city = str.replace("city|", "");
                    param.CityName = city;
                    // The city id is looked up by name through CityDataUtil, while the name is
                    // kept as given.
                    param.CityID = CityDataUtil.retriveCityIdByCityName(context, city);
                } else if (str.indexOf("disct") == 0) {
                    // 折扣 disct = 8| //甜蜜价 || disct = 5| //优选价
                    String disct = str.replace("disct|", "");
                    if ("5".equals(disct)) { // 优选
                        // Adds the 8192 bit only when it is not already set, so adding it is the
                        // same as OR and a repeated "disct|5" does not carry into another bit.
                        if ((param.MutilpleFilter & 8192) == 0) {
                            (param.MutilpleFilter) = (param.MutilpleFilter + 8192);
                        }
                    } else if ("8".equals(disct)) { // 甜蜜

                    }
                } else if (str.indexOf("price") == 0) {
                    // 价格
                    String pricestr = str.replace("price|", "");
                    String[] prices = pricestr.split("-");
                    // A price item without '-' is ignored and the defaults stay. Example:
                    // "price|300-不限" gives 300 and 9999999, where "不限" means no upper limit.
                    if (prices.length >= 2) {
                        param.LowestPrice = Integer.parseInt(prices[0]);
                        if ("不限".equals(prices[1])) {
                            param.HighestPrice = 9999999;
                        } else {
                            param.HighestPrice = Integer.parseInt(prices[1]);
                        }
                    }
                } else if (str.indexOf("prmtn") == 0) {
                    // 促销
                    String prmtn = str.replace("prmtn|", "");
                    // prmtn = 可返现 || prmtn = 特价
                    if (prmtn.indexOf("可返现") == 0) {
                        // 可返现

                    } else if (prmtn.indexOf("特价") == 0) {
                        // 特价

                    }
                } else if (str.indexOf("theme") == 0) {
                    // 商圈
                    String theme = "";
                    String themestr = str.replace("theme|", "");
                    String[] themes = themestr.split("\\&");
                    for (String subtheme : themes) {
                        theme += subtheme;
                    }
                } else if (str.indexOf("pay") == 0) {
                    // 支付方式
                    String payMethodstrstr = str.replace("pay|", "");
                    if (payMethodstrstr.indexOf("预付") == 0) {
                        // 预付$周日-周六
                        payMethodstrstr = payMethodstrstr.replace("预付$", "");
                        String[] dates = payMethodstrstr.split("-");
                        String payMethod = dates[0] + dates[1];
                    } else if (payMethodstrstr.indexOf("到店付") == 0) {
                        // 到店付$周日-周六
                        payMethodstrstr = payMethodstrstr.replace("到店付$", "");
                        String[] dates = payMethodstrstr.split("-");
                        String payMethod = dates[0] + dates[1];
                    }
                } else if (str.indexOf("date") == 0) {
                    // The format is "date|start~end". Each side is parsed by
                    // CalendarUtils.parseCalendar.
                    String datestr = str.replace("date|", "");
                    String[] dates = datestr.split("\\~");
                    Calendar start = CalendarUtils.parseCalendar(dates[0]);
                    // An unparsable start falls back to now and an unparsable end to now plus one
                    // day, so a bad value still gives a one-night stay.
                    if (start == null)
                        start = Calendar.getInstance();
                    Calendar end = CalendarUtils.parseCalendar(dates[1]);
                    if (end == null) {
                        end = Calendar.getInstance();
                        end.add(Calendar.DATE, 1);
                    }
                    param.CheckInDate = start;
                    param.CheckOutDate = end;
                }
            }
        }
        return param;
    }

    /**
     * Maps the lower price bound to an index with bands below 150, 300, 500 and 99999. Example: 0
     * gives 0, 200 gives 1 and 150 gives 1 because the bounds are exclusive.
     */
    public static int getLowPriceCode(int rangevalue) {
        if (rangevalue < 150)
            return 0;
        else if (rangevalue < 300)
            return 1;
        else if (rangevalue < 500)
            return 2;
        else if (rangevalue < 99999)
            return 3;
        else
            return 4;
    }

    /**
     * Maps the upper bound with inclusive limits, unlike getLowPriceCode. Example: 150 gives 1,
     * 300 gives 2, and anything above 500, such as the default 9999999, gives 4.
     */
    public static int getHighPriceCode(int rangevalue) {
        if (rangevalue <= 150)
            return 1;
        else if (rangevalue <= 300)
            return 2;
        else if (rangevalue <= 500)
            return 3;
        else
            return 4;
    }

    /**
     * Reports to the message-center "feedback" endpoint, as a POST on a background thread, that a
     * push was delivered. It is skipped when the active id is empty by isEmptyJSONString's test,
     * and failures are only printed.
     */
    private static void pushMessageArrived(final Context context, MessageBoxItem item) {
        try {
            if (!StringUtils.isEmptyJSONString(item.getActiveId())) {
                JSONObject mHotelBookParam = JSONInterfaceManager
                        .buildPublicJSONV3();
                // The common request fields come from buildPublicJSONV3. actionType "5", together
                // with the active id, message id and channel, identifies this push in the report.
                mHotelBookParam.put("actionType", "5");
                String pushId = item.getActiveId();
                //增加activeid和msgid参数
                mHotelBookParam.put("activeId", pushId);
                mHotelBookParam.put("msgId", item.getMsgid());
                //增加channel
                mHotelBookParam.put("channel", item.getChannel());
                JSONHttpJavaThread sendMsgApi = new JSONHttpJavaThread(TASK_SEND_MSG_ARRIVAL,
                        AppConstants.SERVER_URL_MESSAGECENTER, "feedback",
                        mHotelBookParam, new HttpResponseHandler() {
                    @Override
                    public void onNetworkComplate(Object... objs) {
                        // The response only drives a debug toast, shown when some result object is
                        // returned, and nothing is retried.
                        if (IConfig.getDebugOn())
                            if (objs != null && objs.length > 0)
                                Toast.makeText(context, "推送消息已送达，消息已回传至服务器！",
                                        Toast.LENGTH_SHORT).show();
                    }
                }, JSONHttpJavaThread.Method.POST);
                // start() runs the request on its own thread, so openNotification continues
                // without waiting for the server.
                sendMsgApi.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
