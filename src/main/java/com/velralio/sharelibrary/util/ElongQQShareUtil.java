/*
 * Shares link cards or plain text to QQ through the Tencent SDK and writes a bundled icon to
 * storage so it can be attached as a local image. createInstance must run first: it builds the SDK
 * client once and refreshes the static contexts the other methods read. Each share parses a JSON
 * string into ElongShareDic, fills a Bundle and calls shareToQQ; results return through
 * onActivityResult to shareListener.
 */
package com.velralio.sharelibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velralio.base.BaseApplication;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.sharelibrary.R;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Singleton around one Tencent client built from the application context. The context from every
 * createInstance call is held weakly and cast to Activity when sharing; mContext keeps its application context.
 */
public class ElongQQShareUtil {

    private static ElongQQShareUtil mQQShareUtil;
    private static Tencent mTencent;
    private static Context mContext;
    /**
     * Held weakly so the singleton does not keep the caller alive; get() yields null once it is
     * collected.
     */
    private static WeakReference<Context> mContextRef;
    public static final String APPID = "YOUR_QQ_APP_ID";
    /**
     * Set by saveBitmap to the save folder and kept afterwards, so a later share still attaches
     * the icon path even if its own save failed.
     */
    private File file = null;

    /**
     * Only the first call's context builds mTencent, but every call replaces mContext and
     * mContextRef, so shares use the latest caller, which must be an Activity for the cast.
     */
    public static ElongQQShareUtil createInstance(Context context) {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(APPID, context.getApplicationContext());
        }

        if (mQQShareUtil == null) {
            mQQShareUtil = new ElongQQShareUtil();
        }
        mContext = context.getApplicationContext();
        mContextRef = new WeakReference<Context>(context);
        return mQQShareUtil;
    }

    private ElongQQShareUtil() {
    }

    /**
     * Cancel and completion are ignored; only errors are logged.
     */
    private IUiListener shareListener = new IUiListener() {

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object arg0) {
        }

        @Override
        public void onError(UiError uiError) {
            if (uiError != null) {
                Log.e("QQShareUtil", "errorMessage=" + uiError.errorMessage + ":errordetail=" + uiError.errorDetail);
            }
        }
    };

    public void shareImageTextToQQ(String content) {

        ElongShareDic shareInfo = JSON.toJavaObject(JSON.parseObject(content), ElongShareDic.class);
        if (shareInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        // The app name sent is the application label with APPID appended.
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, AppInfoUtil.getAppName(BaseApplication.getContext()) + APPID);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareInfo.wxShareTitle);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.shareMessage);
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.shareLink);

        // Decode or save failures are swallowed, so the share still goes out, possibly without an
        // image.
        try {
            saveBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.elong_shared_icon));
        } catch (Exception e) {

        }
        // Appends the file name straight onto the folder path, the same concatenation writeBitmap
        // uses to create the file.
        if (file != null)
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, file.getPath() + "share_icon.png");

        mTencent.shareToQQ((Activity) mContextRef.get(), bundle, shareListener);
    }

    public void shareUrlImageTextToQQ(String content, String shareIconUrl) {

        ElongShareDic shareInfo = JSON.toJavaObject(JSON.parseObject(content), ElongShareDic.class);
        if (shareInfo == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, AppInfoUtil.getAppName(BaseApplication.getContext()) + APPID);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareInfo.wxShareTitle);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.shareMessage);
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.shareLink);
        // A remote image URL replaces the saved local icon.
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareIconUrl);

        mTencent.shareToQQ((Activity) mContextRef.get(), bundle, shareListener);
    }

    /**
     * Sends only the summary, and passes null instead of shareListener.
     */
    public void shareTextToQQ(String content) {

        ElongShareDic shareInfo = JSON.toJavaObject(JSON.parseObject(content), ElongShareDic.class);

        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.shareMessage);

        mTencent.shareToQQ((Activity) mContextRef.get(), bundle, null);
    }

    /**
     * The hosting Activity must forward its onActivityResult here so the SDK reports the outcome
     * to shareListener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    /**
     * 判断SDCARD是否存在
     *
     * @return
     */
    public boolean isHaveSDCard() {
        String status = Environment.getExternalStorageState();

        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保存Bitmap图片在SDCard
     *
     * @param mbitmap
     */

    public void saveBitmap(Bitmap mbitmap) {
        // Uses external storage when mounted, otherwise the data directory, and saves
        // share_icon.png via its elong/data folder.
        if (isHaveSDCard()) {
            file = Environment.getExternalStorageDirectory();
        } else {
            file = Environment.getDataDirectory();
        }
        file = new File(file.getPath() + "/elong/data/");
        // a plain file may sit where the folder should be; replace it with the folder
        if (!file.isDirectory()) {
            file.delete();
            file.mkdirs();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        writeBitmap(file.getPath(), "share_icon.png", mbitmap);
    }

    /**
     * fileName is appended to path with no separator added. Only png, jpg and jpeg names are
     * encoded; others leave an empty file, since the stream opens before the check. For
     * share_icon.png the last dot is at index 10, so ext is png.
     */
    public static void writeBitmap(String path, String fileName, Bitmap bitmap) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(path + fileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (fileName != null && !"".equals(fileName)) {
                int loc = fileName.lastIndexOf(".");
                if (loc != -1 && (loc + 1) < fileName.length()) {
                    String ext = fileName.substring(loc + 1).toLowerCase();

                    if ("png".equals(ext)) {
                        // PNG is lossless and ignores the quality value; JPEG below uses quality
                        // 75.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } else if ("jpg".equals(ext) || "jpeg".equals(ext)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Scans installed packages for the QQ package name; needs createInstance first for mContext.
     */
    public boolean isQQClientAvailable() {
        final PackageManager packageManager = mContext.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

}
