/*
 * Collects analytics events and hands them to MVTUtils away from the calling thread. Each record
 * method builds an Event, InfoEvent or LanchEvent and stamps it with the current if, of and ch
 * values and CHID; most also add a client time. It then posts the event to a static Handler on the
 * "MVTTOOLS" HandlerThread, whose callback uses the message code to pick the MVTUtils call. The
 * if, of and ch values and two "last if" values live in static fields that setters write through
 * to the "mvt_tool" SharedPreferences file. Getters reload a value from that file only when the
 * field is empty. Helpers also read MVT experiment config and add tracking parameters to URLs.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.constants.IConfig;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.LogUtil;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.bean.Event;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.countly.bean.LanchEvent;
import com.velralio.countly.net.MvtConfigResp;
import com.velralio.countly.util.TelephoManagerUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.packer.helper.PackerNg;

import java.util.ArrayList;
import java.util.List;

public class MVTTools {
    /**
     * Message codes placed in Message.what. The handler callback switches on them, so each record
     * method must pair its event with the code for the MVTUtils call it needs.
     */
    private static final int MSG_SHOW = 0;
    private static final int MSG_CLICK = 1;
    private static final int MSG_INFO = 2;
    private static final int MSG_KEY = 3;
    private static final int MSG_APP_LANCH = 4;
    private static final int MSG_APP_IS_SaveActivity = 5;
    private static final int MSG_MVT_SHOW_LOG = 6;

    /**
     * Defaults applied whenever a setter receives an empty or null value, and returned when
     * nothing is stored.
     */
    public static final String IF_DEFAULT = "10000";
    public static final String OF_DEFAULT = "20000";
    public static final String CH_DEFAULT = "home";
    public static final String BIZ_FLIGHT = "flight";
    public static final String BIZ_HOTEL = "hotel";
    public static final String BIZ_MYELONG = "myelong";
    public static final String BIZ_IFLIGHT = "iflight";
    public static final String BIZ_IHOTEL = "ihotel";

    /**
     * Current values. They are public, so a direct assignment bypasses the preference
     * write-through and, for OF, SaviorRecorder.recordOF.
     */
    public static String OF = OF_DEFAULT;
    public static String IF = IF_DEFAULT;
    public static String CH = CH_DEFAULT;
    /**
     * Computed once during class initialization by getChid and never refreshed.
     * BaseApplication.getContext() must therefore be usable before MVTTools is first touched.
     */
    public static String CHID = getChid();
    public static boolean shownotify = false;
    /**
     * Starts at the default, not null. A getter reads the stored value only after
     * clearHotelListLastIf has nulled this field.
     */
    private static String hotelListLastIf = IF_DEFAULT;

    /**
     * Empty or null input stores IF_DEFAULT. The new value is saved under "HotelListLastIf" with
     * apply(), which writes to disk asynchronously.
     */
    public static void setHotelListLastIf(String iF) {
        if (TextUtils.isEmpty(iF)) {
            hotelListLastIf = IF_DEFAULT;
        } else {
            hotelListLastIf = iF;
        }
        BaseApplication.getContext()
                .getSharedPreferences("mvt_tool", Context.MODE_PRIVATE)
                .edit().putString("HotelListLastIf", hotelListLastIf).apply();
    }

    /**
     * Reads the preference only when the field is empty, as after clearHotelListLastIf. Because
     * that clear also removes the key, the read then falls back to IF_DEFAULT.
     */
    public static String getHotelListLastIf() {
        if (TextUtils.isEmpty(hotelListLastIf)) {
            hotelListLastIf = BaseApplication.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).getString("HotelListLastIf", IF_DEFAULT);
        }
        return hotelListLastIf;
    }

    /**
     * Nulls the field and removes the stored key, so the next get goes through the preference
     * fallback.
     */
    public static void clearHotelListLastIf() {
        hotelListLastIf = null;
        BaseApplication.getContext()
                .getSharedPreferences("mvt_tool", Context.MODE_PRIVATE)
                .edit().remove("HotelListLastIf").apply();
    }

    /**
     * @param oF the OF to set
     */
    public static void setOF(String oF) {
        // An empty or null OF becomes OF_DEFAULT before anything else happens.
        if (TextUtils.isEmpty(oF)) {
            oF = OF_DEFAULT;
        }
        OF = oF;
        // Called after the field changes and before the preference write; setIF and setCH make no
        // such call.
        SaviorRecorder.recordOF();
        BaseApplication.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit().putString("OF", OF).apply();
    }

    /**
     * @return the OF
     */
    public static String getOF() {
        // The setters never leave OF empty, so this reload happens only after something assigns an
        // empty value to the public field directly.
        if (TextUtils.isEmpty(OF)) {
            OF = BaseApplication.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).getString("OF", OF_DEFAULT);
        }
        return OF;
    }

    /**
     * @param iF the IF to set
     */
    public static void setIF(String iF) {
        // An empty or null IF becomes IF_DEFAULT, so the field is never left empty by this setter.
        if (TextUtils.isEmpty(iF)) {
            iF = IF_DEFAULT;
        }
        IF = iF;
        BaseApplication.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit().putString("IF", IF).apply();
    }

    /**
     * @return the IF
     */
    public static String getIF() {
        // Reloads from preferences only if the public field was emptied by direct assignment.
        if (TextUtils.isEmpty(IF)) {
            IF = BaseApplication.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).getString("IF", IF_DEFAULT);
        }
        return IF;
    }

    /**
     * @param cH the CH to set
     */
    public static void setCH(String cH) {
        // An empty or null CH becomes CH_DEFAULT ("home").
        if (TextUtils.isEmpty(cH)) {
            cH = CH_DEFAULT;
        }
        CH = cH;
        BaseApplication.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit().putString("CH", CH).apply();
    }

    /**
     * @return the CH
     */
    public static String getCH() {
        // Same empty-field fallback as getIF, under key "CH" with default "home".
        if (TextUtils.isEmpty(CH)) {
            CH = BaseApplication.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).getString("CH", CH_DEFAULT);
        }
        return CH;
    }

    /**
     * Builds a LanchEvent with the user's card number, CHID, the channel ID and the
     * isSaveActivity() result, all evaluated on the calling thread. Unlike recoreAppLanch, it
     * carries no if, of or ch values.
     */
    public static void recoreAppIsSaveActivity(String pt) {
        LanchEvent msg = new LanchEvent();
        msg.put("pt", pt);
        msg.put("ecrd", User.getInstance().getCardNo());
        msg.put("chid", CHID);
        msg.put("refId", Utils.getChannelID());
        msg.put("isSaveActivity", TelephoManagerUtils.isSaveActivity());
        Message message = Message.obtain();
        message.obj = msg;
        message.what = MSG_APP_IS_SaveActivity;
        // For this code the handler casts obj to LanchEvent, so only a LanchEvent may be sent with
        // MSG_APP_IS_SaveActivity.
        handler.sendMessage(message);
    }


    public static ArrayList<Event> getMvtLog() {
        return MVTUtils.getLog();
    }

    /**
     * Used with "start" by LazyAppInitutil's background action. No clientTime is added, unlike the
     * show and click events.
     */
    public static void recoreAppLanch(String type) {
        LanchEvent msg = new LanchEvent();
        msg.put("pt", type);
        msg.put("ecrd", User.getInstance().getCardNo());
        msg.put("chid", CHID);
        msg.put("refId", Utils.getChannelID());
        msg.put("if", getIF());
        msg.put("of", getOF());
        msg.put("ch", getCH());
        Message message = Message.obtain();
        message.obj = msg;
        message.what = MSG_APP_LANCH;
        // Sent with MSG_APP_LANCH, which also requires a LanchEvent in the handler.
        handler.sendMessage(message);
    }

    /**
     * Every field, including the if, of and ch values from the getters, is captured here on the
     * calling thread. A later setIF, setOF or setCH does not change an event that is already
     * queued.
     */
    public static void recordShowEvent(String pagename) {
        Event msg = new Event();
        msg.put("pt", pagename);
        msg.put("clientTime", TelephoManagerUtils.getCurrentTime());
        msg.put("if", getIF());
        msg.put("of", getOF());
        msg.put("ch", getCH());
        msg.put("chid", CHID);
        Message message = Message.obtain();
        message.obj = msg;
        message.what = MSG_SHOW;
        handler.sendMessage(message);
    }

    /**
     * Same as the one-argument form, with an added "biz" field.
     */
    public static void recordShowEvent(String pagename, String biz) {
        Event msg = new Event();
        msg.put("pt", pagename);
        msg.put("biz", biz);
        msg.put("clientTime", TelephoManagerUtils.getCurrentTime());
        msg.put("if", getIF());
        msg.put("of", getOF());
        msg.put("ch", getCH());
        msg.put("chid", CHID);
        Message message = Message.obtain();
        message.obj = msg;
        message.what = MSG_SHOW;
        handler.sendMessage(message);
    }

    /**
     * ctrName is stored under "cspot"; the rest matches recordShowEvent.
     */
    public static void recordClickEvent(String pagename, String ctrName) {
        Event msg = new Event();
        msg.put("pt", pagename);
        msg.put("cspot", ctrName);
        msg.put("clientTime", TelephoManagerUtils.getCurrentTime());
        msg.put("if", getIF());
        msg.put("of", getOF());
        msg.put("ch", getCH());
        msg.put("chid", CHID);
        Message message = Message.obtain();
        message.obj = msg;
        message.what = MSG_CLICK;
        handler.sendMessage(message);
    }

    public static void recordClickEvent(String pagename, String ctrName, String biz) {
        Event msg = new Event();
        msg.put("pt", pagename);
        msg.put("cspot", ctrName);
        msg.put("biz", biz);
        msg.put("clientTime", TelephoManagerUtils.getCurrentTime());
        msg.put("if", getIF());
        msg.put("of", getOF());
        msg.put("ch", getCH());
        msg.put("chid", CHID);
        Message message = Message.obtain();
        message.obj = msg;
        message.what = MSG_CLICK;
        handler.sendMessage(message);
    }

    /**
     * cspotKey is chosen by the caller and is put after "pt" and "cspot" but before the standard
     * fields.
     */
    public static void recordClickEvent(String pagename, String ctrName,
                                        String cspotKey, String cspotValue) {
        Event msg = new Event();
        msg.put("pt", pagename);
        msg.put("cspot", ctrName);
        msg.put(cspotKey, cspotValue);
        msg.put("clientTime", TelephoManagerUtils.getCurrentTime());
        msg.put("if", getIF());
        msg.put("of", getOF());
        msg.put("ch", getCH());
        msg.put("chid", CHID);
        Message message = Message.obtain();
        message.obj = msg;
        message.what = MSG_CLICK;
        handler.sendMessage(message);
    }

    public static void recordClickEvent(String pagename, String ctrName,
                                        String cspotKey, String cspotValue, String biz) {
        Event msg = new Event();
        msg.put("pt", pagename);
        msg.put("cspot", ctrName);
        msg.put(cspotKey, cspotValue);
        msg.put("biz", biz);
        msg.put("clientTime", TelephoManagerUtils.getCurrentTime());
        msg.put("if", getIF());
        msg.put("of", getOF());
        msg.put("ch", getCH());
        msg.put("chid", CHID);
        Message message = Message.obtain();
        message.obj = msg;
        message.what = MSG_CLICK;
        handler.sendMessage(message);
    }

    /**
     * A null extra is replaced by a new InfoEvent. A non-null one is filled in place and handed to
     * the handler thread, so the caller should not change or reuse it after this call. ctrName is
     * stored under "tri".
     */
    public static void recordInfoEvent(String pagename, String ctrName,
                                       InfoEvent extra) {
        if (extra == null)
            extra = new InfoEvent();
        extra.put("pt", pagename);
        extra.put("tri", ctrName);
        extra.put("if", getIF());
        extra.put("of", getOF());
        extra.put("ch", getCH());
        extra.put("chid", CHID);
        extra.put("clientTime", TelephoManagerUtils.getCurrentTime());

        Message msg = Message.obtain();
        msg.obj = extra;
        msg.what = MSG_INFO;
        handler.sendMessage(msg);
    }

    public static void recordInfoEvent(String pagename, String ctrName,
                                       InfoEvent extra, String biz) {
        if (extra == null)
            extra = new InfoEvent();
        extra.put("pt", pagename);
        extra.put("tri", ctrName);
        extra.put("biz", biz);
        extra.put("if", getIF());
        extra.put("of", getOF());
        extra.put("ch", getCH());
        extra.put("chid", CHID);
        extra.put("clientTime", TelephoManagerUtils.getCurrentTime());

        Message msg = Message.obtain();
        msg.obj = extra;
        msg.what = MSG_INFO;
        handler.sendMessage(msg);
    }

    /**
     * extJSONInfo is stored under "ext" as a plain string, not parsed. The InfoEvent is always
     * created fresh here.
     */
    public static void recordInfoEvent(String pagename, String ctrName,
                                       String extJSONInfo) {
        InfoEvent extra = new InfoEvent();
        extra.put("pt", pagename);
        extra.put("tri", ctrName);
        extra.put("ext", extJSONInfo);
        extra.put("if", getIF());
        extra.put("of", getOF());
        extra.put("ch", getCH());
        extra.put("chid", CHID);
        extra.put("clientTime", TelephoManagerUtils.getCurrentTime());

        Message msg = Message.obtain();
        msg.obj = extra;
        msg.what = MSG_INFO;
        handler.sendMessage(msg);
    }

    public static void recordInfoEvent(String pagename, String ctrName,
                                       String extJSONInfo, String biz) {
        InfoEvent extra = new InfoEvent();
        extra.put("pt", pagename);
        extra.put("tri", ctrName);
        extra.put("ext", extJSONInfo);
        extra.put("biz", biz);
        extra.put("if", getIF());
        extra.put("of", getOF());
        extra.put("ch", getCH());
        extra.put("chid", CHID);
        extra.put("clientTime", TelephoManagerUtils.getCurrentTime());

        Message msg = Message.obtain();
        msg.obj = extra;
        msg.what = MSG_INFO;
        handler.sendMessage(msg);
    }

    // Does nothing.
    public static void recordInfoEventForTHotelDetail(String pagename, String ctrName, InfoEvent extra, String hotelId) {
    }

    /**
     * Serializes the mvtConfig of the current config's list with fastjson. Returns an empty string
     * when getmMvtList() is null.
     */
    public static final String getMvtInfo() {
        String mvtValue = "";
        if (MVTUtils.getConfig().getmMvtList() != null) {
            mvtValue = JSON.toJSON(MVTUtils.getConfig()
                    .getmMvtList().mvtConfig).toString();
        }
        return mvtValue;
    }

    @Deprecated
    public static String getMvtValue(String key) {
        return MVTUtils.getMvtValue(key);
    }

    /**
     * Delegates directly to MVTUtils. getMvtExpVarValue passes an experiment id as the argument.
     */
    public static List<MvtConfigResp.MvtConfigItem> getMvtVarList(String varId) {
        return MVTUtils.getMvtVarList(varId);
    }


    /**
     * Looks up the item list by expId, then scans it for items whose varId equals varId. The last
     * matching item with a non-empty mvtValue wins; otherwise defalutValue is returned. Example:
     * items (v1,"A"), (v1,""), (v1,"B") with varId v1 give "B". A null or empty list, or no match,
     * gives the default.
     */
    public static String getMvtExpVarValue(String expId, String varId, String defalutValue) {
        List<MvtConfigResp.MvtConfigItem> configItems = getMvtVarList(expId);
        String mvtValue = defalutValue;
        if (configItems != null && configItems.size() > 0) {
            for (MvtConfigResp.MvtConfigItem configItem : configItems) {
                if (configItem.varId.equals(varId)) {
                    if (!Utils.isEmptyString(configItem.mvtValue)) {
                        mvtValue = configItem.mvtValue;
                    }
                }
            }
        }
        return mvtValue;
    }

    /**
     * Key travels inside the event under "key", and the handler removes it before calling
     * MVTUtils.recordEvent(key, event). Any "key" entry the caller left in extra is therefore
     * overwritten and never reaches MVTUtils as data.
     */
    public static void recordKeyEvent(String Key, Event extra) {
        if (extra == null)
            extra = new Event();
        extra.put("key", Key);
        extra.put("if", getIF());
        extra.put("of", getOF());
        extra.put("ch", getCH());
        extra.put("chid", CHID);
        extra.put("clientTime", TelephoManagerUtils.getCurrentTime());
        Message msg
                = Message.obtain();
        msg.obj = extra;
        msg.what = MSG_KEY;
        handler.sendMessage(msg);
    }

    /**
     * Same as the two-argument form, with "biz" added before the standard fields.
     */
    public static void recordKeyEvent(String Key, Event extra, String biz) {
        if (extra == null)
            extra = new Event();
        extra.put("key", Key);
        extra.put("biz", biz);
        extra.put("if", getIF());
        extra.put("of", getOF());
        extra.put("ch", getCH());
        extra.put("chid", CHID);
        extra.put("clientTime", TelephoManagerUtils.getCurrentTime());
        Message msg = Message.obtain();
        msg.obj = extra;
        msg.what = MSG_KEY;
        handler.sendMessage(msg);
    }

    /**
     * Started in the static block below; nothing in this class stops it.
     */
    public static HandlerThread thread = new HandlerThread("MVTTOOLS");

    /**
     * Assigned in the static initializer, which runs after the field initializers above it in
     * textual order, including CHID.
     */
    public static Handler handler;
    static {
        thread.start();
        // The callback runs on the MVTTOOLS thread's looper. MVTUtils record calls therefore run
        // one at a time there, in the order their messages were sent.
        handler = new Handler(thread.getLooper(),new Handler.Callback() {

            @Override
            public boolean handleMessage(Message paramMessage) {
                // Every obj is cast to Event, so each sender must post an Event or a subclass.
                // Codes without a case, such as MSG_MVT_SHOW_LOG, reach default and are consumed
                // without effect.
                Event event = (Event) paramMessage.obj;
                switch (paramMessage.what) {
                    case MSG_SHOW:
                        MVTUtils.recordShowEvent(event);
                        break;
                    case MSG_CLICK:
                        MVTUtils.recordClickEvent(event);
                        break;
                    case MSG_INFO:
                        MVTUtils.recordInfoEvent(event);
                        break;
                    case MSG_KEY:
                        String key = event.getString("key");
                        event.remove("key");
                        MVTUtils.recordEvent(key, event);
                        break;
                    case MSG_APP_LANCH:
                        LogUtil.d("isLog", "4" + event.toJSONString());
                        MVTUtils.recordAppLanch((LanchEvent) event);
                        break;
                    case MSG_APP_IS_SaveActivity:
                        LogUtil.d("isLog", "5" + event.toJSONString());
                        MVTUtils.recoreIsSaveActivity((LanchEvent) event);
                        break;
                    default:
                        break;
                }
                // Returning true marks the message as handled by this callback.
                return true;
            }
        });
    }

    /**
     * Returns PackerNg.getChannel(). The application-info lookup before it matters only in that a
     * NameNotFoundException skips the channel call, and then the initial empty string is returned.
     */
    public static final String getChid() {
        String chid = "";
        try {
            ApplicationInfo appInfo = BaseApplication.getContext().getPackageManager().getApplicationInfo(BaseApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
            chid = PackerNg.getChannel();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return chid;
    }

    /**
     * Returns empty or null input, and the literal "null", unchanged. Otherwise it appends if, of
     * and ch from the arguments, and chid from the static CHID, each only when the URL does not
     * already contain that text. The checks are substring tests on the whole URL and see earlier
     * appends. Example: "p" with A, B, C and CHID D becomes "p?&if=A&of=B&ch=C&chid=D".
     */
    public static String checkUrl(String url, String IF, String OF, String CH) {
        if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
            if (!url.contains("if"))
                if (url.contains("?"))
                    url += "&if=" + IF;
                else
                    url += "?&if=" + IF;
            if (!url.contains("of"))
                if (url.contains("?"))
                    url += "&of=" + OF;
                else
                    url += "?&of=" + OF;
            if (!url.contains("ch"))
                if (url.contains("?"))
                    url += "&ch=" + CH;
                else
                    url += "?&ch=" + CH;
            if (!url.contains("chid"))
                if (url.contains("?"))
                    url += "&chid=" + CHID;
                else
                    url += "?&chid=" + CHID;
        }
        return url;
    }

    /**
     * debug only
     */
    public static void setEventSendSize(int sendsize) {
        // Ignored unless IConfig.DEBUG_ON is set.
        if (IConfig.DEBUG_ON)
            MVTUtils.setEventSendSize(sendsize);
    }

    /**
     * debug only
     */
    public static void setServerUrl(String url) {
        // Appends "mtools/" directly with no separator, so url is expected to end with "/".
        if (IConfig.DEBUG_ON)
            MVTUtils.setServerUrl(url + "mtools/");
    }

    /**
     * 从url 获取IF code
     */
    public static String getIFCodeFromUrl(String url) {
        // Needs exactly one "?"; a URL with none, or with several, returns an empty string. The
        // query is split on "&", and the first pair starting with "if=" that has exactly one "="
        // is returned. Examples: "p?a=1&if=123" gives "123"; "p?if=1=2" gives an empty string; the
        // "?&if=A" form from checkUrl gives "A".
        if (url != null) {
            String[] splits = url.split("\\?");
            if (splits != null && splits.length == 2) {
                String[] kvs = splits[1].split("&");

                for (String kv : kvs) {
                    if (kv.startsWith("if=")) {
                        String[] IFCode = kv.split("=");
                        if (IFCode.length == 2) {
                            return IFCode[1];
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 猜你喜欢IF值
     */
    private static String ifOfGuessYouLike = IF_DEFAULT;

    /**
     * Same write-through pattern as setHotelListLastIf, using key "ifOfGuessYouLike".
     */
    public static void setGuessYouLikeLastIf(String iF) {
        if (TextUtils.isEmpty(iF)) {
            ifOfGuessYouLike = IF_DEFAULT;
        } else {
            ifOfGuessYouLike = iF;
        }
        BaseApplication.getContext()
                .getSharedPreferences("mvt_tool", Context.MODE_PRIVATE)
                .edit().putString("ifOfGuessYouLike", ifOfGuessYouLike).apply();
    }

    /**
     * Reads the preference only after clearGuessYouLikeLastIf has nulled the field; the key is
     * then removed, so this yields IF_DEFAULT.
     */
    public static String getGuessYouLikeLastIf() {
        if (TextUtils.isEmpty(ifOfGuessYouLike)) {
            ifOfGuessYouLike = BaseApplication.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).getString("ifOfGuessYouLike", IF_DEFAULT);
        }
        return ifOfGuessYouLike;
    }

    /**
     * Nulls the field and removes the key, so the next get falls back to the preference.
     */
    public static void clearGuessYouLikeLastIf() {
        ifOfGuessYouLike = null;
        BaseApplication.getContext()
                .getSharedPreferences("mvt_tool", Context.MODE_PRIVATE)
                .edit().remove("ifOfGuessYouLike").apply();
    }
}
