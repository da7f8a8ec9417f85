/*
 * Builds a share picker from the apps that accept plain-text ACTION_SEND, shows it with
 * Utils.popupValueSingleCheckListAutoSelect, and carries out the chosen share when the popup calls
 * back into onValueSelected. getShareList or getShareList0 has to run first. It stores the title,
 * content and activity in fields and fills listMap, whose row order is the index space that
 * onValueSelected reads on a background thread. Rows named as the two WeChat entries are handled
 * through ElongShareUtil or a WeChat authorization activity, steered by the static flags on
 * WebViewJsInteraction. Other rows start an ACTION_SEND intent aimed at the component stored in
 * the row. The two setters configure a moments share whose JSON content a listener can supply at
 * selection time.
 */
package com.velralio.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.wxapi.WXUtil;
import com.dp.android.ui.ShareAdapter;
import com.dp.android.web.WebViewJsInteraction;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.entity.ShareContent;
import com.velralio.entity.ShareData;
import com.velralio.entity.ShareToJsParam;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareUtils implements IValueSelectorListener {

    /**
     * Set only by the constructor and used for resources and sharing; the JS-share branch casts it
     * to BaseActivity, so that branch needs such a context.
     */
    private Context context;

    /**
     * Id handed to the popup; onValueSelected acts only on this id and ignores any other.
     */
    public static final int VALUE_SELECTOR_SHARE = 1;

    /**
     * Static and shared by every instance; holds the chosen row index (0 for the friend row, 1 for
     * the moments row in getShareList order) when WeChat authorization has to run before the
     * share.
     */
    public static int isShareToFriendOrLine = 0;

    public static String TAG = "ShareUtils";

    /**
     * When not null, an email row sends this file as an image attachment instead of plain text.
     */
    private String filePath;
    private Activity mActivity;
    private String content;
    private String titile;
    private PackageManager pm;
    /**
     * Filled only by getShareList0, where it backs the ShareAdapter rows.
     */
    ArrayList<ResolveInfo> shareList = new ArrayList<>();
    /**
     * Rows shown in the picker, each a map with "name" and optionally "icon" and "componentName";
     * its index must match the adapter position because onValueSelected looks rows up by that
     * position.
     */
    List<HashMap<String, Object>> listMap = new ArrayList<>();
    /**
     * When true, picking the moments row shares a web page built from the JSON fields of content
     * instead of taking the other WeChat paths.
     */
    private boolean isSharedToMomentsWithUrl;
    /**
     * Optional; when set, its result replaces content just before a moments-with-URL share.
     */
    private SharedToMomentsUseURLContentListener sharedContentListener;

    /**
     * Implementations return a JSON object string with the keys read in onValueSelected, such as
     * imgId, title, desc and link.
     */
    public interface SharedToMomentsUseURLContentListener {
        String getSharedContent();
    }

    public ShareUtils(Context context, String filePath) {
        this.context = context;
        this.filePath = filePath;
    }

    /**
     * Builds listMap from the installed share targets in a fixed order: the WeChat friend and
     * moments rows first, then SMS and email rows in query order. It then opens the picker with
     * this object as listener. When no activity accepts plain-text ACTION_SEND it shows a toast
     * and leaves listMap empty.
     */
    public void getShareList(String titile, String content, Activity mActivity) {

        // Default used when content is not JSON, has no type or holds a non-numeric type, since
        // the exception is swallowed; only the value 3 changes the list below.
        int type = 63;
        try {
            ShareContent shareContent = JSON.parseObject(content,
                    ShareContent.class);
            if (shareContent != null && shareContent.getType() != null) {
                type = Integer.valueOf(shareContent.getType());
            }
        } catch (Exception e) {
        }
        // Stored for onValueSelected, which runs later and reads these fields; clearing listMap
        // drops rows left from an earlier call.
        this.content = content;
        this.titile = titile;
        this.mActivity = mActivity;
        listMap.clear();

        boolean isWeiXinHasCheck = false;
        pm = mActivity.getPackageManager();
        List<ResolveInfo> appList = getShareTargets(mActivity);
        boolean isContainWeiXinFriend = false;
        boolean isContainWeiXinFriendCircle = false;
        if (appList.size() > 0) {

            for (int i = 0; i < appList.size(); i++) {
                ResolveInfo tmp_ri = appList.get(i);
                ApplicationInfo apinfo = tmp_ri.activityInfo.applicationInfo;
                String tmp_appName = apinfo.loadLabel(
                        mActivity.getPackageManager()).toString();

                // type 3 only offers WeChat
                if (type == 3
                        && ((!tmp_appName.contains("微信") && !tmp_appName
                                .toLowerCase().contains("wechat")) || isWeiXinHasCheck)) {
                    continue;
                }

                // The first app whose label matches inserts both WeChat rows at positions 0 and 1;
                // the flag stops a second matching activity from inserting them again. These rows
                // carry no componentName because they are shared through ElongShareUtil, not by an
                // intent.
                if ((tmp_appName.contains("微信") || tmp_appName.toLowerCase()
                        .contains("wechat")) && !isWeiXinHasCheck) {
                    HashMap<String, Object> map = new HashMap<String, Object>();

                    map.put("icon", R.drawable.icon_weixin);
                    map.put("name", "微信好友");
                    listMap.add(0, map);

                    HashMap<String, Object> map1 = new HashMap<String, Object>();
                    map1.put("icon", R.drawable.icon_weixinfriendzone);
                    map1.put("name", "微信朋友圈");
                    listMap.add(1, map1);

                    isWeiXinHasCheck = true;

                } else if (tmp_appName.contains("信息")
                        || tmp_appName.contains("短信")
                        || tmp_appName.toLowerCase().contains("messaging")) {
                    // Only one SMS row is kept. An earlier "短信" row is removed before the new one
                    // is appended, so with messaging apps A then B in the query result the list
                    // ends with B's component.
                    HashMap<String, Object> map = new HashMap<String, Object>();

                    map.put("icon", R.drawable.icon_sms);
                    map.put("name", "短信");
                    map.put("componentName",
                            new ComponentName(
                                    tmp_ri.activityInfo.packageName,
                                    tmp_ri.activityInfo.name));

                    for (int j = 0; j < listMap.size(); j++) {
                        HashMap<String, Object> m = listMap.get(j);
                        String name = (String) m.get("name");
                        if ("短信".equals(name)) {
                            listMap.remove(m);
                            break;
                        }
                    }
                    listMap.add(map);
                } else if (tmp_appName.contains("邮件")
                        || (tmp_appName.toLowerCase().contains("email"))) {
                    // Email rows are not deduplicated, so two matching mail apps give two "电子邮件"
                    // rows, each with its own component.
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("icon", R.drawable.icon_email);
                    map.put("name", "电子邮件");
                    map.put("componentName",
                            new ComponentName(
                                    tmp_ri.activityInfo.packageName,
                                    tmp_ri.activityInfo.name));
                    listMap.add(map);
                }
            }

            // Makes sure both WeChat rows exist even if no installed app matched. For example, a
            // list holding only an SMS row becomes friend, moments, SMS, which keeps the friend
            // row at 0 and moments at 1 as the non-JS branch of onValueSelected expects.
            for (int i = 0; i < listMap.size(); i++) {
                HashMap<String, Object> m = listMap.get(i);
                String name = (String) m.get("name");
                if ("微信好友".equals(name)) {
                    isContainWeiXinFriend = true;
                }

                if ("微信朋友圈".equals(name)) {
                    isContainWeiXinFriendCircle = true;
                }
            }

            if (!isContainWeiXinFriend) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("icon", R.drawable.icon_weixin);
                map.put("name", "微信好友");
                listMap.add(0, map);
            }

            if (!isContainWeiXinFriendCircle) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("icon", R.drawable.icon_weixinfriendzone);
                map.put("name", "微信朋友圈");
                listMap.add(1, map);
            }

            if (listMap != null && listMap.size() > 0) {


                // SimpleAdapter binds "icon" and "name" of each listMap row to the item's image
                // and text views; onValueSelected treats values[0] as a position in listMap, so
                // the adapter must be built over that same list.
                Utils.popupValueSingleCheckListAutoSelect(
                        mActivity,
                        VALUE_SELECTOR_SHARE,
                        "分享",
                        new SimpleAdapter(mActivity, listMap,
                                R.layout.share_list_item, new String[] {
                                "icon", "name"
                        }, new int[] {
                                R.id.share_list_item_icon,
                                R.id.share_list_item_textview
                        }), 0, this);
            }

        } else {
            // Reached only when the ACTION_SEND query returned no activities.
            Toast.makeText(mActivity.getApplicationContext(), "暂无分享应用",
                    Toast.LENGTH_SHORT).show();
        }

    }

    private void createShareSmsAndMail(String title, String content,
            Activity activity, int index) {
        try {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            shareIntent.setComponent((ComponentName) listMap.get(index).get("componentName"));

            if (filePath != null
                    && "电子邮件".equals((listMap.get(index).get("name")))) {
                Uri uri = Uri.fromFile(new File(filePath));
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                shareIntent.setType("text/plain");
            }

            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(shareIntent);

        } catch (Exception e) {
            LogWriter.logException(TAG, "", e);
        }
    }

    /**
     * Queries activities for ACTION_SEND with text/plain and the default category; the order of
     * the returned list decides the order of the SMS and email rows.
     */
    private List<ResolveInfo> getShareTargets(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        return activity.getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * The work runs on a new thread because one branch downloads the share image over the network;
     * the JavaScript callback is posted back with runOnUiThread. Every field read here is the one
     * stored by the last getShareList call.
     */
    @Override
    public void onValueSelected(final int id, final Object... values) {
        switch (id) {
        case VALUE_SELECTOR_SHARE:
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // A value that does not convert yields 0, which in getShareList order is the
                    // friend row.
                    int index = Utils.convertToInt(values[0], 0);
                    String shareItemName = (String) listMap.get(index).get(
                            "name");
                    if (("微信好友".equals(shareItemName))
                            || ("微信朋友圈".equals(shareItemName))) {
                        // This path needs content, or the listener's result, to be a JSON object
                        // whose imgId names a bitmap drawable, since the drawable is cast to
                        // BitmapDrawable. A non-empty wx_circle_title replaces title, and a
                        // non-empty needCallback passes "hybrid_needCallback" to the share call,
                        // otherwise an empty string.
                        if ("微信朋友圈".equals(shareItemName)
                                && isSharedToMomentsWithUrl) {
                            if (sharedContentListener != null)
                                content = sharedContentListener
                                        .getSharedContent();
                            JSONObject obj = JSONObject.parseObject(content);
                            int imageId = obj.getIntValue("imgId");
                            String title = obj.getString("title");
                            String wx_circle_title = obj
                                    .getString("wx_circle_title");
                            if (!Utils.isEmptyString(wx_circle_title)) {
                                title = wx_circle_title;
                            }
                            String description = obj.getString("desc");
                            String pageurl = obj.getString("link");
                            Bitmap bmp = ((BitmapDrawable) context
                                    .getResources().getDrawable(imageId))
                                    .getBitmap();
                            String s = !Utils.isEmptyString(obj.get("needCallback")) ? "hybrid_needCallback"
                                    : "";
                            ElongShareUtil
                                    .getInstance()
                                    .shareCustomTranscactionWeb2WX(
                                            context,
                                            ElongShareWXType.SHARE_2_CIRCLE_OF_FRIENDS,
                                            pageurl, title, description, s,
                                            bmp);
                        } else {
                            // JS mode reads the stored WeChat union id, session token and open id
                            // from the activity's preferences.
                            if (WebViewJsInteraction.isShareToJs) {

                                String unionId = ((BaseActivity) context)
                                        .getPrefrences().getString(
                                                "weixin_unionid", null);
                                String accessToken = ((BaseActivity) context)
                                        .getPrefrences().getString(
                                                "weixin_sessiontoken", null);
                                String openId = ((BaseActivity) context)
                                        .getPrefrences().getString(
                                                "weixin_openid", null);
                                // 如果sharedpreference没有值且需要授权，先进行微信授权
                                if (TextUtils.isEmpty(unionId)
                                        && WebViewJsInteraction.isNeedAuth) {
                                    // Without a stored union id and with authorization required,
                                    // no share happens now. The row index is kept in the static
                                    // field, the WeChat entry activity is started with isSetting
                                    // and request code 5, and WXUtil is flagged.
                                    isShareToFriendOrLine = index;
                                    Intent intentwx = new Intent(context,
                                            AppFlavorUtils
                                                    .getWXEntryActivityClass());
                                    intentwx.putExtra("isSetting", true);
                                    WXUtil.isComeFromeHongBaoShare = true;
                                    ((BaseActivity) context)
                                            .startActivityForResult(intentwx, 5);
                                } else {
                                    // Builds a success result with platformType "1" and the stored
                                    // credentials, which may be null, and posts it to the page
                                    // callback on the UI thread. It is posted before the share
                                    // below is built, so it does not depend on that share.
                                    ShareToJsParam result = new ShareToJsParam();
                                    result.setIsSuccess("true");
                                    result.setPlatformType("1");
                                    ShareData data = new ShareData();

                                    data.setOpenid(openId);
                                    data.setSessionToken(accessToken);
                                    data.setUnionId(unionId);
                                    result.setParameter(data);
                                    final String param = JSON
                                            .toJSONString(result);
                                    ((BaseActivity) context)
                                            .runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    WebViewJsInteraction.jsInteraction.callbackJs(
                                                            WebViewJsInteraction.jsInteraction
                                                                    .getCallBack(),
                                                            param);
                                                }
                                            });
                                    // Reads the same JSON fields as the moments-with-URL path,
                                    // except that the image comes from imgUrl.
                                    try {
                                        // 获取json对象
                                        JSONObject obj = JSONObject
                                                .parseObject(content);
                                        String imageurl = obj
                                                .getString("imgUrl");
                                        String title = obj.getString("title");
                                        String wx_circle_title = obj
                                                .getString("wx_circle_title");
                                        if (!Utils.isEmptyString(wx_circle_title)) {
                                            title = wx_circle_title;
                                        }
                                        String description = obj
                                                .getString("desc");
                                        String pageurl = obj
                                                .getString("link");

                                        // When authorization is required, the image is downloaded
                                        // from imgUrl on this thread and the stream is closed in
                                        // finally. Otherwise a bundled drawable is decoded:
                                        // icon_travel when the running package name equals the
                                        // literal checked, and icon_hotel for any other package.
                                        Bitmap shareBitmap = null;
                                        if (AppInfoUtil
                                                .getPkgName(context)
                                                .equals("com.dp.android.elong")) {
                                            if (WebViewJsInteraction.isNeedAuth) {

                                                URL url = new URL(imageurl);
                                                InputStream inputstream = url
                                                        .openStream();
                                                try {
                                                    shareBitmap = BitmapFactory
                                                            .decodeStream(inputstream);
                                                } finally {
                                                    inputstream.close();
                                                }
                                            } else {
                                                shareBitmap = BitmapFactory
                                                        .decodeResource(
                                                                context.getResources(),
                                                                R.drawable.icon_travel);
                                            }
                                        } else {
                                            if (WebViewJsInteraction.isNeedAuth) {
                                                URL url = new URL(imageurl);
                                                InputStream inputstream = url
                                                        .openStream();
                                                try {
                                                    shareBitmap = BitmapFactory
                                                            .decodeStream(inputstream);
                                                } finally {
                                                    inputstream.close();
                                                }
                                            } else {
                                                shareBitmap = BitmapFactory
                                                        .decodeResource(
                                                                context.getResources(),
                                                                R.drawable.icon_hotel);
                                            }
                                        }
                                        String transactionCallBackUrl = "";
                                        if (!Utils.isEmptyString(obj.get("needCallback"))) {
                                            transactionCallBackUrl = "hybrid_needCallback";
                                        }
                                        // The friend row maps to SHARE_2_SESSION and the moments
                                        // row to SHARE_2_CIRCLE_OF_FRIENDS; the default only
                                        // stands if neither name matched.
                                        ElongShareWXType currentShareType = ElongShareWXType.SHARE_2_SESSION;
                                        if (("微信好友".equals(shareItemName))) {
                                            currentShareType = ElongShareWXType.SHARE_2_SESSION;
                                        } else if ("微信朋友圈"
                                                .equals(shareItemName)) {
                                            currentShareType = ElongShareWXType.SHARE_2_CIRCLE_OF_FRIENDS;
                                        }
                                        ElongShareUtil
                                                .getInstance()
                                                .shareCustomTranscactionWeb2WX(
                                                        context,
                                                        currentShareType,
                                                        pageurl, title,
                                                        description,
                                                        transactionCallBackUrl,
                                                        shareBitmap);
                                    } catch (Exception e) {
                                        // Any failure in parsing, downloading or sharing ends here
                                        // and is only logged, so no share is sent.
                                        Log.e(TAG,
                                                "onValueSelected: "
                                                        + e.toString());
                                    }
                                }
                            } else {
                                // Outside JS mode the raw content is shared as text, with the
                                // target chosen by position: 1 is moments and any other index is
                                // the friend session.
                                ElongShareWXType type = (index == 1) ? ElongShareWXType.SHARE_2_CIRCLE_OF_FRIENDS
                                        : ElongShareWXType.SHARE_2_SESSION;
                                ElongShareUtil.getInstance().shareText2WX(
                                        context, content, type);
                            }

                        }
                    } else {
                        // 否则直接进行本地分享（短信或邮件）
                        if (WebViewJsInteraction.isShareToJs) {
                            // In JS mode content is ShareContent JSON and the message is desc, a
                            // space and shortlink; for desc "Deal" and shortlink "s1" the text is
                            // "Deal s1".
                            ShareContent shareContent = JSON.parseObject(
                                    content, ShareContent.class);
                            createShareSmsAndMail(
                                    titile,
                                    shareContent.getDesc()
                                            + " "
                                            + shareContent.getShortlink(),
                                    mActivity, index);

                        } else {
                            // Otherwise the stored content string is sent unchanged as the message
                            // body.
                            createShareSmsAndMail(titile, content, mActivity,
                                    index);
                        }

                    }
                }

            }).start();

            break;

        default:
            break;
        }
    }

    private void CreateShare(String title, String content, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");

        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Alternative picker that keeps each matching app's own ResolveInfo. Labels containing "微博"
     * are skipped, and WeChat, SMS and email labels are kept in query order and shown through
     * ShareAdapter. listMap is rebuilt in the same order with the app label and component. So in
     * onValueSelected a row counts as WeChat only if its label equals one of the two fixed names,
     * and every other row goes to createShareSmsAndMail with its component.
     */
    public void getShareList0(String titile, String content, Activity mActivity) {
        this.content = content;
        this.titile = titile;
        this.mActivity = mActivity;
        shareList.clear();
        Map<String, ResolveInfo> appInfo = new HashMap<String, ResolveInfo>();
        pm = mActivity.getPackageManager();
        List<ResolveInfo> appList = getShareTargets(mActivity);
        if (appList.size() > 0) {
            for (int i = 0; i < appList.size(); i++) {
                ResolveInfo tmp_ri = appList.get(i);
                ApplicationInfo apinfo = tmp_ri.activityInfo.applicationInfo;
                String tmp_appName = apinfo.loadLabel(
                        mActivity.getPackageManager()).toString();

                if (tmp_appName.contains("微博")) {
                    continue;
                }
                if (tmp_appName.contains("微信")) {
                    appInfo.put(tmp_appName, tmp_ri);
                    shareList.add(tmp_ri);
                } else if (tmp_appName.contains("信息")
                        || tmp_appName.contains("短信")) {
                    appInfo.put(tmp_appName, tmp_ri);
                    shareList.add(tmp_ri);
                } else if (tmp_appName.contains("电子邮件")
                        || tmp_appName.contains("邮件")) {
                    appInfo.put(tmp_appName, tmp_ri);
                    shareList.add(tmp_ri);
                }
            }
            listMap.clear();
            for (ResolveInfo ri : shareList) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("name", ri.loadLabel(pm).toString());
                map.put("componentName", new ComponentName(
                        ri.activityInfo.packageName, ri.activityInfo.name));
                listMap.add(map);
            }
            if (shareList != null)
                Utils.popupValueSingleCheckListAutoSelect(mActivity,
                        VALUE_SELECTOR_SHARE, "选择分享", new ShareAdapter(
                                shareList, context, pm), 0, this);
        } else {
            Toast.makeText(mActivity.getApplicationContext(), "暂无分享应用",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Read on the background thread at selection time, so it must be set before the user picks a
     * row.
     */
    public void setSharedToMomentsWithUrl(boolean isSharedToMomentsWithUrl) {
        this.isSharedToMomentsWithUrl = isSharedToMomentsWithUrl;
    }

    public void setSharedContentListener(
            SharedToMomentsUseURLContentListener sharedContentListener) {
        this.sharedContentListener = sharedContentListener;
    }
}
