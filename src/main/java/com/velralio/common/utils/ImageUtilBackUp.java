/*
 * Loads images into ImageViews through ImageLoader's shared instance. Every loader builds its
 * options with getOptions. The error drawable is shown both on failure and for an empty URI, and
 * the loading drawable is shown until the load ends. The listener overload forwards only
 * completion and failure to the small ElongImageLoadingListener.
 */
package com.velralio.common.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velralio.common.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageUtilBackUp {
    /**
     * 加载图片，默认错误图片为 R.drawable.icon_default
     */
    public static void loadImageView(String url, ImageView mImageView) {
        // R.drawable.icon_default serves as the error, empty-URI and loading image.
        ImageLoader.getInstance().displayImage(url, mImageView, getOptions(R.drawable.icon_default, R.drawable.icon_default));
    }


    /**
     * 加载图片，错误图片为 errorResId
     */
    public static void loadImageWithError(String url, int errorResId, ImageView mImageView) {
        ImageLoader.getInstance().displayImage(url, mImageView, getOptions(errorResId, R.drawable.icon_default));
    }

    /**
     * 加载图片，错误图片为 errorDrawableId
     */
    public static void loadImageWithErrorAndLoadingImg(String url, int errorDrawableId, int loadingDrawableId, ImageView mImageView) {
        ImageLoader.getInstance().displayImage(url, mImageView, getOptions(errorDrawableId, loadingDrawableId));
    }

    /**
     * Narrower callback that passes only the image URI, with no view, bitmap or failure reason.
     */
    public interface ElongImageLoadingListener {

        /**
         * 下载完毕
         *
         * @param imageUri
         */
        void onLoadingComplete(String imageUri);

        /**
         * 下载失败
         *
         * @param imageUri
         */
        void onLoadingFailed(String imageUri);
    }

    /**
     * 加载图片，错误图片为 errorDrawableId
     */
    public static void loadImageWithErrorAndLoadingImg(String imageUri, int errorDrawableId, int loadingDrawableId, ImageView imageView, final ElongImageLoadingListener listener) {
        // The start and cancel events are dropped. A null listener is allowed, so the load still
        // runs without callbacks.
        ImageLoader.getInstance().displayImage(imageUri, imageView, getOptions(errorDrawableId, loadingDrawableId), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (listener != null)
                    listener.onLoadingFailed(imageUri);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null)
                    listener.onLoadingComplete(imageUri);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    private static DisplayImageOptions getOptions(int errorDrawableId, int loadingDrawableId) {
        DisplayImageOptions options;
        // The images are cached in memory and on disk. ARGB_4444 uses 2 bytes per pixel, half of
        // ARGB_8888. A 100x100 image therefore takes 20,000 bytes instead of 40,000.
        // resetViewBeforeLoading clears a reused view before the new load, so it does not show the
        // old image.
        options = new DisplayImageOptions.Builder().showImageOnFail(errorDrawableId)
                .showImageForEmptyUri(errorDrawableId)
                .showImageOnLoading(loadingDrawableId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_4444)
                .resetViewBeforeLoading()
                .build();
        return options;
    }

}
