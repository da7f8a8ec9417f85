/*
 * Builds a share sheet from JSON share content and sends the user's pick to WeChat, QQ, SMS, email
 * or the clipboard. getShareList clears the inherited listMap, fills it with one map per target
 * the flags and installed apps allow, then shows a toast if the list is empty or a single-choice
 * list with this object as listener. onClick reads the "type" stored at the clicked position and
 * re-parses content for that channel, mostly on a new thread. getShareList must therefore run
 * before onClick, because positions are indexes into listMap. filePath, set once in the
 * constructor, is read only by createShareMail.
 */
package com.velralio.sharelibrary.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.sharelibrary.ElongShareContent;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;
import com.velralio.sharelibrary.R;
import com.velralio.sharelibrary.util.ElongCopyShareUtil;
import com.velralio.sharelibrary.util.ElongQQShareUtil;
import com.velralio.sharelibrary.util.ElongShareBimp;
import com.velralio.sharelibrary.util.ElongShareDic;
import com.velralio.sharelibrary.util.ElongUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 带一言分享文案平台列表UI
 */
public class ElongShareLinkAddMsgUI extends ElongShareUI {

    private static final String TAG = "ElongShareLinkAddMsg";

    /**
     * Image path taken from the content's img_url field. It stays null if parsing fails or the
     * field is absent.
     */
    private String filePath;

    public ElongShareLinkAddMsgUI(Context context, String content) {
        super(context, content);
        try {
            // A parse failure is only logged, so the object is still built. onClick parses content
            // again on its own as ElongShareDic, not as ElongShareContent.
            ElongShareContent sc = JSON.parseObject(content, ElongShareContent.class);
            filePath = sc.getImg_url();
        }catch (Exception e){
            Log.e(TAG,"ElongShareLinkAddMsg: "+e.toString());
        }
    }

    /**
     * 弹出邮件分享子项
     *
     * @param subject
     * @param msg
     * @param activity
     */
    private void createShareMail(String subject, String msg,
                                 Activity activity, int tye_index) {
        try {
            // The ACTION_SEND intent is sent to the exact component that getShareList stored with
            // the clicked entry, so no app chooser is shown.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, msg);
            ComponentName cn = (ComponentName) listMap.get(tye_index).get("componentName");
            emailIntent.setComponent(cn);
            // filePath is null when the constructor's parse failed or there is no image URL.
            // The mail is then sent without an attachment.
            emailIntent.setType("image/*");
            if (filePath != null) {
                // Uri.fromFile makes a file: URI from the path exactly as it was parsed.
                Uri imageUri = Uri.fromFile(new File(filePath));
                emailIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
            // FLAG_ACTIVITY_NEW_TASK lets the start go ahead from the background thread that
            // onClick uses for mail.
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(emailIntent);
        } catch (Exception e) {
            // Any failure while building or starting the intent, such as no activity matching the
            // component, is logged and not rethrown.
            LogWriter.logException(TAG, 0, e);
        }
    }


    @Override
    public void onClick(DialogInterface dialog, final int which) {
        // which is the list position, so it only works while listMap still holds the list
        // getShareList built. Type 0 with isNewFriendSession() false matches no branch and does
        // nothing.
        final int type = (Integer) listMap.get(which).get("type");
        if (1 == type) {
            //微信朋友圈
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The thumbnail may be fetched with ElongShareBimp.decodeUrl, so this work
                    // runs off the calling thread.
                    ElongShareDic shareDic = JSON.toJavaObject(JSON.parseObject(content), ElongShareDic.class);

                    Bitmap bitmap = null;
                    // An empty thumbnail URL, or a failed decode below, falls back to the bundled
                    // share icon.
                    if (shareDic.shareThumbImageUrl.equals("")) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.elong_shared_icon);
                    } else {
                        try {
                            bitmap = ElongShareBimp.decodeUrl(shareDic.shareThumbImageUrl);
                        } catch (Exception e) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.elong_shared_icon);
                        }
                    }
                    // The transaction label defaults to "webpage". For example, sharing from the
                    // hotel order-details screen with an empty needCallback gives
                    // "weixin_share_addexp".
                    String transaction = "webpage";
                    if (mActivity.getClass().getName().equals("com.velralio.android.hotel.activity.HotelOrderDetailsActivity")
                            || mActivity.getClass().getName().equals("com.velralio.android.hotel.activity.HotelOrderSuccessActivity")
                            || mActivity.getClass().getName().equals("com.velralio.android.hotel.activity.OrderManagerHotelListLoginActivity")) {
                        transaction = "weixin_share_addexp";
                    }
                    // This check runs after the activity-name check, so a non-empty needCallback
                    // always wins over both "webpage" and "weixin_share_addexp".
                    if(!ElongUtils.isEmptyString(shareDic.needCallback)){//存在回调标识，则直接使用hybrid_needCallback
                        transaction = "hybrid_needCallback";
                    }
                    // Moments uses wxShareTitle, while the friend branch uses wxFriendTitle.
                    ElongShareUtil.getInstance().shareCustomTranscactionWeb2WX(context, ElongShareWXType.SHARE_2_CIRCLE_OF_FRIENDS, shareDic.shareLink, shareDic.wxShareTitle, shareDic.wxShareMessage, transaction, bitmap);
                }
            }).start();

        } else if (type == 0 && isNewFriendSession()) {
            //微信好友相关
            new Thread(new Runnable() {

                @Override
                public void run() {
                    final ElongShareDic shareDic = JSON.parseObject(content, ElongShareDic.class);
                    Bitmap bitmap;
                    // Unlike the Moments branch, this try covers both the bundled-icon decode and
                    // the URL decode, and both fall back to the bundled icon.
                    try {
                        if (shareDic.shareThumbImageUrl.equals("")) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.elong_shared_icon);
                        } else {
                            bitmap = ElongShareBimp.decodeUrl(shareDic.shareThumbImageUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.elong_shared_icon);
                    }
                    String transaction = "webpage";
                    if (mActivity.getClass().getName().equals("com.velralio.android.hotel.activity.HotelOrderDetailsActivity")
                            || mActivity.getClass().getName().equals("com.velralio.android.hotel.activity.HotelOrderSuccessActivity")
                            || mActivity.getClass().getName().equals("com.velralio.android.hotel.activity.OrderManagerHotelListLoginActivity")) {
                        transaction = "weixin_share_addexp";
                    }
                    if(!ElongUtils.isEmptyString(shareDic.needCallback)){//存在回调标识，则直接使用hybrid_needCallback
                        transaction = "hybrid_needCallback";
                    }
                    // A non-empty miniProgramPath sends a mini-program card through a separately
                    // built ElongShareUtil instead of the singleton. The transaction label chosen
                    // above is not passed on this path.
                    if(!TextUtils.isEmpty(shareDic.miniProgramPath)){
                        ElongShareUtil shareUtil = new ElongShareUtil.Builder().wxAppId("YOUR_WX_APP_ID").build();
                        shareUtil.shareWXMiniProgram(context,
                                                        ElongShareWXType.SHARE_2_SESSION,
                                                        shareDic.shareLink,
                                                        "YOUR_MINI_PROGRAM_ID",
                                                        shareDic.miniProgramPath,
                                                        shareDic.wxFriendTitle,
                                                        shareDic.wxShareMessage,
                                                        bitmap);
                    }else {
                        ElongShareUtil.getInstance().shareCustomTranscactionWeb2WX(context, ElongShareWXType.SHARE_2_SESSION, shareDic.shareLink, shareDic.wxFriendTitle, shareDic.wxShareMessage, transaction, bitmap);
                    }

                }
            }).start();
        } else if (type == 3) {
            //调用qq客户端
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ElongShareDic dic = JSONObject.parseObject(content, ElongShareDic.class);
                    // The QQ util gets the whole raw JSON string and the thumbnail URL on its own.
                    ElongQQShareUtil.createInstance(context).shareUrlImageTextToQQ(content, dic.shareThumbImageUrl);
                }
            }).start();
        } else if (type == 4) {
            //复制分享的内容链接
            final ElongShareDic dic = JSONObject.parseObject(content, ElongShareDic.class);
            // Copy runs on the calling thread, since it only puts shortLink on the clipboard. The
            // util is created with the application context.
            ElongCopyShareUtil.createInstance(context.getApplicationContext()).shareTextToCopy(context, dic.shortLink);
        } else if (type == 2) {
            //短信分享
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ElongShareDic dic = JSONObject.parseObject(content, ElongShareDic.class);
                    // The SMS body is desc, a space, then shortLink, with an empty subject. which
                    // picks the stored SMS component in the inherited createShareSmsAndMail.
                    createShareSmsAndMail("", dic.desc + " " + dic.shortLink, mActivity, which);
                }
            }).start();
        } else if (type == 5) {
            //邮件分享
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ElongShareDic dic = JSONObject.parseObject(content, ElongShareDic.class);
                    // Mail uses the same body as SMS. createShareMail adds the image attachment
                    // only when filePath is set.
                    createShareMail("", dic.desc + " " + dic.shortLink, mActivity,
                            which);
                }
            }).start();
        }
    }

    /**
     * 获取分享的list
     */
    @Override
    public void getShareList() {
        // Clearing first means each call rebuilds the list, so entries never pile up across calls.
        listMap.clear();
        // 微信好友与朋友圈
        boolean hasWXApp = ElongShareUtil.getInstance().installWeiXinApp(mActivity);
        // The WeChat entries are inserted at 0 and 1 so they head the list. Friend must go in
        // before Moments.
        if (hasWXApp) {
            // Each entry holds "icon", "name" and "type", plus "componentName" for SMS and email.
            // onClick reads "type" and createShareMail reads "componentName".
            HashMap<String, Object> map = new HashMap<>();
            map.put("icon", R.drawable.elong_share_weixin_haoyou_icon);
            map.put("name", "微信好友");
            map.put("type", 0);
            listMap.add(0, map);

            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("icon", R.drawable.elong_share_weixin_pengyouquan_icon);
            map1.put("name", "微信朋友圈");
            map1.put("type", 1);
            listMap.add(1, map1);
        }
        if (isNeedSmsShare) {
            // Apps are picked by their visible label, not their package, so label matching decides
            // which app gets the SMS intent.
            List<ResolveInfo> appList = getShareTargets(mActivity);
            if (appList.size() > 0) {
                // 短信分享子项
                ResolveInfo tmp_ri = null;
                ApplicationInfo apinfo = null;
                String tmp_appName = "";

                // Every matching app replaces the SMS entry added before it. If "Messages" and
                // then "Messenger" both match, only the "Messenger" component stays, placed at the
                // end of the list.
                for (int i = 0; i < appList.size(); i++) {
                    tmp_ri = appList.get(i);
                    apinfo = tmp_ri.activityInfo.applicationInfo;
                    tmp_appName = apinfo.loadLabel(mActivity.getPackageManager())
                            .toString();// 根据包名获取应用名称
                    if (tmp_appName.contains("信息") || tmp_appName.contains("短信")
                            || tmp_appName.toLowerCase().contains("messaging")
                            || tmp_appName.toLowerCase().contains("messenger")) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("icon", R.drawable.elong_share_message_icon);
                        map.put("name", "短信");
                        map.put("type", 2);
                        ComponentName cn = new ComponentName(
                                tmp_ri.activityInfo.packageName,
                                tmp_ri.activityInfo.name);
                        map.put("componentName", cn);
                        //遍历一次是去除集合中是否已经存在短信分享点。
                        for (int j = 0; j < listMap.size(); j++) {
                            HashMap<String, Object> m = listMap.get(j);
                            String name = (String) m.get("name");
                            if ("短信".equals(name)) {
                                listMap.remove(m);
                                break;
                            }
                        }
                        listMap.add(map);
                    }
                }
            }
        }
        if (isNeedEmail) {
            List<ResolveInfo> appList = getShareTargets(mActivity);
            if (appList.size() > 0) {
                // 邮件分享子项
                ResolveInfo tmp_ri = null;
                ApplicationInfo apinfo = null;
                String tmp_appName = "";

                // The email loop stops at the first match, so the first matching app in appList's
                // order is used.
                for (int i = 0; i < appList.size(); i++) {
                    tmp_ri = appList.get(i);
                    apinfo = tmp_ri.activityInfo.applicationInfo;
                    tmp_appName = apinfo.loadLabel(mActivity.getPackageManager())
                            .toString();// 根据包名获取应用名称
                    if (tmp_appName.contains("邮件") || tmp_appName.toLowerCase().contains("email")) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("icon", R.drawable.elong_share_email_icon);
                        map.put("name", "电子邮件");
                        map.put("type", 5);
                        ComponentName cn = new ComponentName(
                                tmp_ri.activityInfo.packageName,
                                tmp_ri.activityInfo.name);
                        map.put("componentName", cn);
                        listMap.add(map);
                        break;
                    }
                }
            }
        }

        // QQ is offered only when both the flag is set and the QQ client reports as available.
        if (isNeedShowQQShare && ElongQQShareUtil.createInstance(context).isQQClientAvailable()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("icon", R.drawable.elong_share_qq_icon);
            map.put("name", "QQ好友");
            map.put("type", 3);
            listMap.add(map);
        }

        if (isNeedCopyShare) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("icon", R.drawable.elong_share_copy_icon);
            map.put("name", "一键复制");
            map.put("type", 4);
            listMap.add(map);
        }
        // Passing this as the listener is what makes onClick get the chosen position.
        if (listMap == null || listMap.isEmpty()) {
            Toast.makeText(mActivity, "暂无分享应用", Toast.LENGTH_SHORT).show();
        } else {
            popupValueSingleCheckListAutoSelect(mActivity, listMap, this);
        }
    }
}
