/*
 * Thin facade over QQShareImpl: each method forwards its arguments unchanged and returns that
 * call's result. It covers QQ image-text sharing, the share result callback, checking for the QQ
 * client, and saving bitmaps to storage.
 */
package com.velralio.sharelibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;

/**
 * 分享到QQ->用TencentOpenAPI
 */
public class ElongShareQQUtil {

    public void shareImageTextToQQ(Context mContext, String title, String desc, String link) {
        QQShareImpl.shareImageTextToQQ(mContext, title, desc, link);
    }


    /**
     * Same as the overload above, but also passes an image address for the share.
     */
    public void shareImageTextToQQ(Context mContext, String title, String desc, String imgurl, String link) {

        QQShareImpl.shareImageTextToQQ(mContext, title, desc, imgurl, link);

    }

    //qq分享结果回调
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        QQShareImpl.onActivityResult(requestCode,resultCode,data);
    }

    public boolean isQQClientAvailable(Context mContext) {
        return QQShareImpl.isQQClientAvailable(mContext);
    }

    /**
     * The bitmap and storage helpers are static, so they can be used without an instance.
     */
    public static File saveBitmap(final Bitmap bm, final String fileName) {

        return QQShareImpl.saveBitmap(bm, fileName);
    }

    public static void writeBitmap(final String path, final String name, final Bitmap bitmap) {

        QQShareImpl.writeBitmap(path, name, bitmap);
    }

    public static boolean isHaveSDCard() {
        return QQShareImpl.isHaveSDCard();
    }
}
