/*
 * Builds a share popup that offers WeChat friend and WeChat Moments entries and hands the chosen
 * entry to WXUtil. Callers set title, content, url, image and flags through chainable setters,
 * then call show(), which asks the package manager for plain-text share targets, fills listMap and
 * opens a single-choice popup with this object as its listener. onValueSelected later reads
 * listMap by the picked index, so show() must run first and listMap must not change between the
 * two calls.
 */
package com.velralio.android.specialhouse.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.utils.Popup;
import com.velralio.android.specialhouse.utils.YouFangUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分享Builder  <br/>
 */
public class ShareBuilder implements IValueSelectorListener {

    public  int isShareToFriendOrLine=0;
    private Context context;
    /**
     * Default title sent with a WeChat friend share unless setTitle replaces it.
     */
    private String title="程猫民宿";
    private String content;
    private String url;
    private String imageUrl;
    /**
     * When true, picking Moments sends a hyperlink share with content only; when false, Moments
     * uses the same web page share as a friend.
     */
    private boolean isSharedToMomentsWithUrl =true;
    /**
     * Consulted only when Moments with URL is picked, and its text overwrites the content field.
     */
    private SharedToMomentsUseURLContentListener sharedContentListener;
    private boolean isSupportShareToSms=true;
    private boolean isSupportShareToEmail=true;
    public static String TAG = "ShareBuilder";
    private String filePath;

    public ShareBuilder(Context context) {
        this.context = context;
    }

    public ShareBuilder(Context context, String shareFilePath) {
        this.context = context;
        filePath = shareFilePath;
    }

    public boolean isSupportShareToSms() {
        return isSupportShareToSms;
    }

    public ShareBuilder setSupportShareToSms(boolean supportShareToSms) {
        isSupportShareToSms = supportShareToSms;
        return this;
    }

    public boolean isSupportShareToEmail() {
        return isSupportShareToEmail;
    }

    public ShareBuilder setSupportShareToEmail(boolean supportShareToEmail) {
        isSupportShareToEmail = supportShareToEmail;
        return this;
    }

    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public ShareBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareBuilder setImageUrl(String imageUrl) {
        this.imageUrl = !TextUtils.isEmpty(imageUrl) ? imageUrl.replace("/ori/", "/AH120_120/"):imageUrl;
        return this;
    }

    public ShareBuilder setIsSharedToMomentsWithUrl(boolean isSharedToMomentsWithUrl) {
        this.isSharedToMomentsWithUrl = isSharedToMomentsWithUrl;
        return this;
    }

    public ShareBuilder setIsShareToFriendOrLine(int isShareToFriendOrLine) {
        this.isShareToFriendOrLine = isShareToFriendOrLine;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public ShareBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public void show() {
        // A package name containing the test id shows the no-share toast and no popup.
        if (IntentAction.PACKAGE_NAME.contains("com.test.youfang")) {
            Toast.makeText(context, "暂无分享应用", Toast.LENGTH_SHORT).show();
        } else {
            boolean isContainWeiXinFriend = false;
            boolean isContainWeiXinFriendCircle = false;
            List<ResolveInfo> appList = getShareTargets(context);
            // Cleared so that calling show() again does not pile up duplicate entries.
            listMap.clear();
            if (appList.size() > 0) {
                boolean isWeiXinHasCheck = false;
                String tmp_appName;
                for (int i = 0; i < appList.size(); i++) {
                    ResolveInfo tmp_ri = appList.get(i);
                    ApplicationInfo apinfo = tmp_ri.activityInfo.applicationInfo;
                    //返回应用程序名
                    tmp_appName = apinfo.loadLabel(context.getPackageManager()).toString();
                    // Matching is by visible label, Chinese or case-insensitive "wechat";
                    // isWeiXinHasCheck lets several matching activities add only one friend and
                    // Moments pair.
                    if (tmp_appName.contains("微信") || tmp_appName.toLowerCase().contains("wechat")) {
                        if (!isWeiXinHasCheck) {
                            isWeiXinHasCheck = true;
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("icon", R.drawable.icon_share_weixin);
                            map.put("name", "微信好友");
                            listMap.add(0, map);
                            HashMap<String, Object> map1 = new HashMap<String, Object>();
                            map1.put("icon", R.drawable.icon_share_weixinfriendzone);
                            map1.put("name", "微信朋友圈");
                            listMap.add(1, map1);
                        }
                    } else {
                        // Only WeChat labels add entries; SMS and email labels add nothing to
                        // listMap.
                        if (isSupportShareToSms && (tmp_appName.contains("信息") || tmp_appName.contains("短信") ||tmp_appName.toLowerCase().contains("messaging")) ) {
                        } else if (isSupportShareToEmail && (tmp_appName.contains("邮件") || tmp_appName.toLowerCase().contains("email"))) {
                            //现在暂不支持邮件分享
                        }

                    }
                }
                // Second pass makes sure both WeChat entries exist even if no WeChat label
                // matched, so listMap ends with exactly these two entries whenever any share
                // target exists.
                for (int i = 0; i < listMap.size(); i++) {
                    String tmp = (String) listMap.get(i).get("name");
                    if ("微信好友".equals(tmp)) {
                        isContainWeiXinFriend = true;
                    }
                    if ("微信朋友圈".equals(tmp)) {
                        isContainWeiXinFriendCircle = true;
                    }
                }
                // Inserting at 0 and then at 1 keeps the friend entry first and Moments second,
                // the order onValueSelected reads back by index.
                if (!isContainWeiXinFriend) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("icon", R.drawable.icon_share_weixin);
                    map.put("name", "微信好友");
                    listMap.add(0, map);
                }
                if (!isContainWeiXinFriendCircle) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("icon", R.drawable.icon_share_weixinfriendzone);
                    map.put("name", "微信朋友圈");
                    listMap.add(1, map);
                }

                if (listMap.size() > 0) {
                    // With a non-Activity context no popup is shown and nothing else happens.
                    if (context instanceof Activity) {
                        // Preselects index 0 and registers this object, so the popup reports back
                        // through onValueSelected with VALUE_SELECTOR_SHARE.
                        Popup.popupValueSingleCheckListAutoSelect((Activity) context, VALUE_SELECTOR_SHARE, "分享",
                                new SimpleAdapter(context, listMap, R.layout.ms_share_list_item, new String[]{"icon", "name"},
                                        new int[]{R.id.share_list_item_icon, R.id.share_list_item_textview}), 0, this);
                    }
                }
            } else {
                // Reached when no installed activity accepts a plain-text ACTION_SEND.
                Toast.makeText(context, "暂无分享应用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Popup id that onValueSelected switches on; other ids are ignored.
     */
    public static final int VALUE_SELECTOR_SHARE = 0x01;

    @Override
    public void onValueSelected(int popupId, Object... data) {
        switch (popupId) {
            case VALUE_SELECTOR_SHARE:
                // The selected position arrives as data[0]; a value that cannot be converted falls
                // back to 0, the friend entry. The index must lie inside listMap.
                int index = YouFangUtils.convertToInt(data[0], 0);

                String shareItemName = (String) listMap.get(index).get("name");
                if ("微信好友".equals(shareItemName) || "微信朋友圈".equals(shareItemName)) {
                    // The listener's text is stored in the content field, so a later friend share
                    // from this builder also sends it.
                    if ("微信朋友圈".equals(shareItemName) && isSharedToMomentsWithUrl) {
                        if (sharedContentListener != null) {
                            content = sharedContentListener.getSharedContent();
                        }
                        WXUtil.shareHyperlinkToWeiXinFriendCircle(context, content);
                    } else {
                        // Friend shares, and Moments shares when the URL flag is off, send title,
                        // content, url and the resized image url as a web page.
                        WXUtil.shareWebPageToWXSession(context, title, content, url, imageUrl);
                    }
                }
                break;
        }
    }

    /**
     * Finds activities that accept ACTION_SEND with the default category and text/plain type; one
     * app may appear several times in the returned list.
     */
    private List<ResolveInfo> getShareTargets(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        PackageManager pManager = context.getPackageManager();
        return pManager.queryIntentActivities(intent, 0);
    }

    /**
     * Shared by show() and onValueSelected; each map holds an "icon" drawable id and a "name"
     * label, the keys SimpleAdapter binds to the icon and text views.
     */
    List<HashMap<String, Object>> listMap = new ArrayList<HashMap<String, Object>>();

    public ShareBuilder setSharedContentListener(SharedToMomentsUseURLContentListener listener) {
        this.sharedContentListener = listener;
        return this;
    }

    /**
     * Lets the caller supply Moments text at selection time instead of when the builder is set up.
     */
    public interface SharedToMomentsUseURLContentListener {
        String getSharedContent();
    }

    private void createShare(String title, String content, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Returns the cached share picture path under the external cache directory, or an empty string
     * when that file does not exist.
     */
    public String getShareIconPath(Context context) {
        String path = context.getExternalCacheDir()+ "/ElongSharePic/elongyoufang.png";
        File file = new File(path);
        if (!file.exists()) {
            path = "";
        }
        return path;
    }

}
