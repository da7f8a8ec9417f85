/*
 * Builds the list of share channels that the device and the caller's flags allow, shows it in a
 * SharePanelDialog, and carries out the share the user picks. getShareList rebuilds listMap and
 * hands it, with this object as click listener, to the dialog; onClick then reads the entry at the
 * clicked index from that same listMap, so getShareList must run first and the list must not
 * change while the dialog is open. The JSON string given to the constructor is parsed into an
 * ElongShareDic on each click, and most channels do their work on a new thread. Static fields hold
 * analytics values: the page name, the OF, IF and CH codes (reread from preferences only when
 * emptied), and a channel id read once at class load.
 */
package com.velralio.sharelibrary.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.BaseApplication;
import com.velralio.countly.UserActionManager;
import com.velralio.countly.bean.Event;
import com.velralio.countly.util.TelephoManagerUtils;
import com.velralio.packer.helper.PackerNg;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;
import com.velralio.sharelibrary.R;
import com.velralio.sharelibrary.dialog.SharePanelDialog;
import com.velralio.sharelibrary.util.ElongCopyShareUtil;
import com.velralio.sharelibrary.util.ElongQQShareUtil;
import com.velralio.sharelibrary.util.ElongShareBimp;
import com.velralio.sharelibrary.util.ElongShareDic;
import com.velralio.sharelibrary.util.ElongUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分享弹窗的入口类，统一分享列表入口 */
public class ElongShareUI implements DialogInterface.OnClickListener
{
    public static String TAG = "ElongShareUtils";
    /**
     * Type codes 0 to 5 are stored under the "type" key of each list entry and compared in onClick
     * to choose the share path.
     */
    public static final int SHARE_TYPE_WEIXIN_FRIDEND = 0;// 分享给微信好友

    public static final int SHARE_TYPE_WEIXIN_FRIDENDCIRCLE = 1;// 分享到微信朋友圈

    public static final int SHARE_TYPE_SMS = 2;// 短信分享

    public static final int SHARE_TYPE_QQ = 3;// QQ分享

    public static final int SHARE_TYPE_COPY = 4;// 复制分享

    public static final int SHARE_TYPE_EMAIL = 5;// 邮件分享

    /**
     * Channel switches read by getShareList and onClick; set them before calling getShareList. By
     * default only the two WeChat entries are on, and SMS, QQ and copy are off.
     */
    protected boolean isNewFriendSession = true;
    protected boolean isNeedShowQQShare = false;

    protected boolean isNeedCopyShare = false;
    protected boolean isNeedSmsShare = false;

    protected boolean isNeedEmail = false;

    protected boolean isNeedFriendCircle = true;

    protected boolean isNeedFriend = true;

    public static final int VALUE_SELECTOR_SHARE = 1;

    /**
     * One map per visible channel, in display order, with keys "icon", "name" and "type"; SMS
     * entries also carry "componentName". Cleared and refilled by each getShareList call, and
     * indexed by onClick's which argument.
     */
    List<HashMap<String, Object>> listMap = new ArrayList<HashMap<String, Object>>();

    protected Context context;

    protected Activity mActivity;

    /**
     * JSON text that onClick parses into ElongShareDic; every channel reads its own fields from
     * it, and QQ receives it unparsed.
     */
    protected String content = "";

    /**
     * Static, so a value set through any instance's setMVTCountlyPage applies to all instances;
     * shareMVTCoutly records nothing while it is empty.
     */
    private static String mvtPageName = "";

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException
     * here; context and mActivity then refer to the same object.
     */
    public ElongShareUI(Context context, String content)
    {
        this.content = content;
        this.context = context;
        mActivity = (Activity) context;
    }

    public void setMVTCountlyPage(String countPageName) {
        this.mvtPageName = countPageName;
    }

    /**
     * 获取分享列表 */
    public void getShareList()
    {
        listMap.clear();
        // Both WeChat entries depend on WeChat being installed; with it missing, the flags
        // isNeedFriend and isNeedFriendCircle have no effect.
        if (ElongShareUtil.getInstance().installWeiXinApp(context)) {
            if (isNeedFriend) {
                HashMap<String, Object> m0 = new HashMap<String, Object>();
                m0.put("icon", R.drawable.elong_share_weixin_haoyou_icon);
                m0.put("name", "微信好友");
                m0.put("type", SHARE_TYPE_WEIXIN_FRIDEND);
                listMap.add(m0);
            }
            if (isNeedFriendCircle) {
                HashMap<String, Object> m1 = new HashMap<String, Object>();
                m1.put("icon", R.drawable.elong_share_weixin_pengyouquan_icon);
                m1.put("name", "微信朋友圈");
                m1.put("type", SHARE_TYPE_WEIXIN_FRIDENDCIRCLE);
                listMap.add(m1);
            }
        }

        if (isNeedSmsShare) {
            // Asks the package manager for every activity that accepts a plain-text ACTION_SEND;
            // an empty result adds no SMS entry.
            List<ResolveInfo> appList = getShareTargets(mActivity);
            if (appList.size() > 0) {
                for (int i = 0; i < appList.size(); i++) {
                    ResolveInfo tmp_ri = appList.get(i);
                    ApplicationInfo apinfo = (tmp_ri.activityInfo.applicationInfo);
                    String tmp_appName = apinfo.loadLabel(mActivity.getPackageManager()).toString();

                    // An app qualifies when its label contains 信息 or 短信, or, ignoring case,
                    // "messaging" or "messenger"; a label such as "Messenger" matches through the
                    // lower-cased check.
                    if (tmp_appName.contains("信息") || tmp_appName.contains("短信") || tmp_appName.toLowerCase().contains("messaging") || tmp_appName.toLowerCase().contains("messenger")) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("icon", R.drawable.elong_share_message_icon);
                        map.put("name", "短信");
                        map.put("type", SHARE_TYPE_SMS);
                        map.put("componentName", new ComponentName(tmp_ri.activityInfo.packageName, tmp_ri.activityInfo.name));// 记录需要启动的包和类名
                        // Before each match is added, any earlier SMS entry is removed, so with
                        // two matching apps only the later one in query order stays, launched
                        // through its own ComponentName.
                        for (int j = 0; j < listMap.size(); j++) {
                            HashMap<String, Object> m = listMap.get(j);
                            String name = (String) m.get("name");
                            if ("短信".equals(name)) { // 短信应用有多个时只保留最后一个
                                listMap.remove(m);
                                break;
                            }
                        }
                        listMap.add(map);
                    }
                }
            }

        }

        if (isNeedShowQQShare) {
            if (ElongQQShareUtil.createInstance(context).isQQClientAvailable()) {
                HashMap<String, Object> m2 = new HashMap<String, Object>();
                m2.put("icon", R.drawable.elong_share_qq_icon);
                m2.put("name", "QQ好友");
                m2.put("type", SHARE_TYPE_QQ);
                listMap.add(m2);
            }
        }
        if (isNeedCopyShare) {
            HashMap<String, Object> m3 = new HashMap<String, Object>();
            m3.put("icon", R.drawable.elong_share_copy_icon);
            m3.put("name", "一键复制");
            m3.put("type", SHARE_TYPE_COPY);
            listMap.add(m3);
        }

        // The dialog opens only with at least one entry; otherwise a short toast tells the user no
        // share app is available.
        if (null != listMap && !listMap.isEmpty()) {
            popupValueSingleCheckListAutoSelect(mActivity, listMap, this);
        } else {
            Toast.makeText(mActivity, "暂无分享应用", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The listener receives the clicked position and looks it up in listMap, so the dialog must
     * show the entries in the same order as the list it is given.
     */
    protected void popupValueSingleCheckListAutoSelect(final Activity context, List<HashMap<String, Object>> listMap, final DialogInterface.OnClickListener listener) {
        SharePanelDialog sharePanelDialog = new SharePanelDialog(context, listMap, listener);
        sharePanelDialog.show();
    }

    /**
     * 获取可接收文本分享的应用
     * 
     * @return */
    protected List<ResolveInfo> getShareTargets(Activity mActivity) {

        List<ResolveInfo> appList;

        Intent intent = new Intent(Intent.ACTION_SEND, null);

        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.setType("text/plain");

        PackageManager pManager = mActivity.getPackageManager();

        appList = pManager.queryIntentActivities(intent, 0);

        return appList;
    }

    /**
     * Sends the text to the exact activity recorded under "componentName" for the entry at index,
     * so index must point at an SMS entry of the current listMap. It adds FLAG_ACTIVITY_NEW_TASK,
     * and any exception, such as the target activity not being found, is only logged.
     */
    protected void createShareSmsAndMail(String title, String content, Activity context, int index) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);

            shareIntent.putExtra(Intent.EXTRA_TEXT, content);

            shareIntent.setComponent((ComponentName) listMap.get(index).get("componentName"));

            shareIntent.setType("text/plain");

            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
        } catch (Exception e) {
            Log.e(TAG, "createShareSmsAndMail: " + e.toString());
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // which is the position in listMap; the type was stored as an autoboxed int, so it unboxes
        // back to one of the SHARE_TYPE_ codes.
        int type = (Integer) listMap.get(which).get("type");
        // The literal 1 is SHARE_TYPE_WEIXIN_FRIDENDCIRCLE, so this branch shares to WeChat
        // Moments.
        if (1 == type) {

            // Loading the thumbnail and calling the WeChat share happen on a new thread, not on
            // the thread that delivered the click.
            new Thread(new Runnable() {

                @Override
                public void run()
                {
                    ElongShareDic shareDic = JSON.toJavaObject(JSON.parseObject(content), ElongShareDic.class);

                    Bitmap bitmap;
                    // An empty thumbnail URL uses the bundled share icon, and a failed download
                    // falls back to the same icon, so a bitmap is always passed on.
                    if (shareDic.shareThumbImageUrl.equals(""))
                    {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.elong_shared_icon);
                    }
                    else
                    {
                        try
                        {
                            bitmap = ElongShareBimp.decodeUrl(shareDic.shareThumbImageUrl);
                        } catch (Exception e)
                        {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.elong_shared_icon);
                        }
                    }
                    String transaction;
                    // When the current activity is one of these three hotel order screens, the
                    // WeChat transaction tag becomes weixin_share_addexp; any other screen uses
                    // webpage.
                    if (context.getClass().getName().equals("com.velralio.android.hotel.activity.HotelOrderDetailsActivity") || context.getClass().getName().equals("com.velralio.android.hotel.activity.HotelOrderSuccessActivity") || context.getClass().getName().equals("com.velralio.android.hotel.activity.OrderManagerHotelListLoginActivity"))
                    {
                        transaction = "weixin_share_addexp";
                    }
                    else
                    {
                        transaction = "webpage";
                    }
                    // A non-empty needCallback overrides either tag with hybrid_needCallback.
                    if (!ElongUtils.isEmptyString(shareDic.needCallback))
                    {
                        transaction = "hybrid_needCallback";
                    }
                    // Moments uses wxShareTitle, while the friend share below uses wxFriendTitle.
                    ElongShareUtil.getInstance().shareCustomTranscactionWeb2WX(context, ElongShareWXType.SHARE_2_CIRCLE_OF_FRIENDS, shareDic.shareLink, shareDic.wxShareTitle, shareDic.wxShareMessage, transaction, bitmap);
                }
            }).start();
        }
        else
        {
            // A friend share runs only when isNewFriendSession is set (the default). Cleared, a
            // SHARE_TYPE_WEIXIN_FRIDEND click matches none of the branches below and does nothing.
            if (type == SHARE_TYPE_WEIXIN_FRIDEND && isNewFriendSession()) {

                // Same thumbnail and transaction rules as the Moments branch, but the whole body
                // is inside a try, so a parse or share failure is logged instead of ending the
                // thread with an exception.
                new Thread(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        try
                        {
                            ElongShareDic shareDic = JSON.parseObject(content, ElongShareDic.class);
                            Bitmap bitmap;
                            if (shareDic.shareThumbImageUrl.equals(""))
                            {
                                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.elong_shared_icon);
                            }
                            else
                            {
                                try
                                {
                                    bitmap = ElongShareBimp.decodeUrl(shareDic.shareThumbImageUrl);
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.elong_shared_icon);
                                }
                            }
                            String transaction;
                            if (context.getClass().getName().equals("com.velralio.android.hotel.activity.HotelOrderDetailsActivity") || context.getClass().getName().equals("com.velralio.android.hotel.activity.HotelOrderSuccessActivity") || context.getClass().getName().equals("com.velralio.android.hotel.activity.OrderManagerHotelListLoginActivity"))
                            {
                                transaction = "weixin_share_addexp";
                            }
                            else
                            {
                                transaction = "webpage";
                            }
                            if (!ElongUtils.isEmptyString(shareDic.needCallback))
                            {
                                transaction = "hybrid_needCallback";
                            }
                            
                            // A non-empty miniProgramPath sends a WeChat mini-program card through
                            // a separately built ElongShareUtil; otherwise the singleton shares a
                            // web page to the chat.
                            if(!TextUtils.isEmpty(shareDic.miniProgramPath)) {
                                //小程序分享
                                ElongShareUtil shareUtil = new ElongShareUtil.Builder().wxAppId("WX_APP_ID_PLACEHOLDER").build();
                                shareUtil.shareWXMiniProgram(context, ElongShareWXType.SHARE_2_SESSION, shareDic.shareLink, "MINI_PROGRAM_ID_PLACEHOLDER", shareDic.miniProgramPath, shareDic.wxFriendTitle, shareDic.wxShareMessage, bitmap);
                            }else {
                                ElongShareUtil.getInstance().shareCustomTranscactionWeb2WX(context, ElongShareWXType.SHARE_2_SESSION, shareDic.shareLink, shareDic.wxFriendTitle, shareDic.wxShareMessage, transaction, bitmap);
                            }
                        }catch (Exception e){
                            Log.e(TAG,"run: "+e.toString());
                        }
                    }
                }).start();

            }
            else
            {
                if (type == SHARE_TYPE_QQ) {
                    new Thread(new Runnable() {

                        @Override
                        public void run()
                        {
                            // QQ receives the raw JSON string and parses it itself, on a new
                            // thread.
                            ElongQQShareUtil.createInstance(context).shareImageTextToQQ(content);

                        }
                    }).start();
                }
                else
                {
                    // Copy runs on the calling thread and joins shareMessage and shareLink with
                    // one space, e.g. message "Hotel A" and link "L" give "Hotel A L".
                    if (type == SHARE_TYPE_COPY)
                    {
                        ElongShareDic dic = JSONObject.parseObject(content, ElongShareDic.class);
                        ElongCopyShareUtil.createInstance(context.getApplicationContext()).shareTextToCopy(context, (dic.shareMessage + " " + dic.shareLink));
                    }

                    else
                    {
                        if (type == SHARE_TYPE_SMS)
                        {
                            new Thread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // The SMS text is built the same way as the copy text, then
                                    // sent to the component stored at position which in listMap.
                                    ElongShareDic dic = JSONObject.parseObject(content, ElongShareDic.class);
                                    createShareSmsAndMail("", dic.shareMessage + " " + dic.shareLink, mActivity, which);
                                }
                            }).start();
                        }
                    }
                }
            }
        }
    }

    public boolean isNewFriendSession()
    {
        return isNewFriendSession;
    }

    public boolean isNeedShowQQShare()
    {
        return isNeedShowQQShare;
    }

    public boolean isNeedCopyShare()
    {
        return isNeedCopyShare;
    }

    public boolean isNeedSmsShare()
    {
        return isNeedSmsShare;
    }

    public void setNewFriendSession(boolean isNewFriendSession)
    {
        this.isNewFriendSession = isNewFriendSession;
    }

    public void setNeedShowQQShare(boolean isNeedShowQQShare)
    {
        this.isNeedShowQQShare = isNeedShowQQShare;
    }

    public void setNeedCopyShare(boolean isNeedCopyShare)
    {
        this.isNeedCopyShare = isNeedCopyShare;
    }

    public void setNeedSmsShare(boolean isNeedSmsShare)
    {
        this.isNeedSmsShare = isNeedSmsShare;
    }

    public void setNeedEmailShare(boolean isNeedEmail)
    {
        this.isNeedEmail = isNeedEmail;
    }

    public void setNeedFriendCircle(boolean isNeedFriendCircle)
    {
        this.isNeedFriendCircle = isNeedFriendCircle;
    }

    public void setNeedFriend(boolean isNeedFriend)
    {
        this.isNeedFriend = isNeedFriend;
    }

    /**
     * 酒店详情页分享入口各按钮点击信息 click key
     */
    public static final String HOTEL_DETAIL_SHARE_CLICK_WECHAT = "wechat";

    public static final String HOTEL_DETAIL_SHARE_CLICK_MOMENTS = "moments";

    public static final String HOTEL_DETAIL_SHARE_CLICK_SMS = "sms";

    public static final String HOTEL_DETAIL_SHARE_CLICK_QQ = "qq";

    public static final String HOTEL_DETAIL_SHARE_CLICK_COPY = "copy";

    public static final String HOTEL_DETAIL_SHARE_CLICK_BACK = "back";

    /**
     * The five click keys for the panel's channel buttons; the back key is not among them.
     */
    private static String[] counts = new String[] { HOTEL_DETAIL_SHARE_CLICK_WECHAT, HOTEL_DETAIL_SHARE_CLICK_MOMENTS, HOTEL_DETAIL_SHARE_CLICK_SMS, HOTEL_DETAIL_SHARE_CLICK_QQ, HOTEL_DETAIL_SHARE_CLICK_COPY };

    /**
     * Records a click event with the page name, click key, client time, analytics codes and
     * channel id, but only when mvtPageName is set. Any exception while building or recording the
     * event is logged rather than passed to the caller.
     */
    private void shareMVTCoutly(String click) {
        if(!TextUtils.isEmpty(mvtPageName)){
            try {
                Event event = new Event();
                event.put("pt", mvtPageName);
                event.put("cspot", click);            // 点击位置
                event.put("clientTime", TelephoManagerUtils.getCurrentTime());
                event.put("if", getIF());
                event.put("of", getOF());
                event.put("ch", getCH());
                event.put("chid", CHID);
                UserActionManager.sharedInstance().recordClickEvent(event);
            } catch (Exception e) {
                LogWriter.logException("ElongCountly", 0, e);
            }
        }

    }

    /**
     * Fallback codes; the same literals are used as defaults when OF, IF and CH are reread from
     * preferences.
     */
    public static final String OF_DEFAULT = "20000";

    public static final String IF_DEFAULT = "10000";

    public static final String CH_DEFAULT = "home";

    /**
     * Starts non-empty, so getOF reads the mvt_tool preferences only after OF has been set to null
     * or an empty string.
     */
    public static String OF = "20000";

    public static String getOF() {
        if (TextUtils.isEmpty(OF)) {
            OF = BaseApplication.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).getString("OF", "20000");
        }
        return OF;
    }

    /**
     * Same lazy rule as OF: the preference key IF is read only once this value is null or empty.
     */
    public static String IF = "10000";

    public static String getIF() {
        if (TextUtils.isEmpty(IF)) {
            IF = BaseApplication.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).getString("IF", "10000");
        }
        return IF;
    }

     /**
      * Same lazy rule as OF, with preference key CH and fallback home.
      */
     public static String CH = "home";

     public static String getCH() {
         if (TextUtils.isEmpty(CH)) {
             CH = BaseApplication.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).getString("CH", "home");
         }
         return CH;
     }

    /**
     * If the application-info lookup throws NameNotFoundException, the channel is never read and
     * the empty string is returned; the lookup's result is not kept.
     */
    public static final String getChid()
    {
        String channelID = "";
        try
        {
            BaseApplication.getContext().getPackageManager().getApplicationInfo(BaseApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
            channelID = PackerNg.getChannel();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelID;
    }

    /**
     * Computed once when the class is initialized, so BaseApplication's context must already be
     * available the first time this class is touched.
     */
    public static String CHID = getChid();

    /**
     * Implementations return the share content for one of the SHARE_TYPE_ codes.
     */
    public interface ShareListener {
        /**
         * 获取分享信息
         * 
         * @see { type 可参考ElongShareUI的{SHARE_TYPE_WEIXIN_FRIDEND,SHARE_TYPE_WEIXIN_FRIDENDCIRCLE,SHARE_TYPE_SMS,SHARE_TYPE_QQ,SHARE_TYPE_COPY}} */
        public String getShareContent(int type);
    }
}
