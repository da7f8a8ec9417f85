/*
 * Wraps Glide in static helpers for two kinds of work. Fetching without a view (downLoadImage,
 * preLoadImage) reports a Bitmap or a failure to an ImageLoadingCallBack. Binding into an
 * ImageView (the loadImage* family) goes through applyImage with RequestOptions built by
 * getOptions. Public overloads only fill in defaults such as original size, no placeholder or no
 * callback. For view loads, getOptions picks the decode format per request from the device's
 * current low-memory flag, read through an ActivityManager and MemoryInfo held in static fields.
 */
package com.velralio.common.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.BaseApplication;
import com.velralio.common.image.interfaces.ImageLoadingCallBack;

public class ImageLoader {
    /**
     * Fetched on first need by getDecodeFormat and reused on later calls.
     */
    private static ActivityManager am;
    /**
     * Reused holder that getDecodeFormat refills on every call, so lowMemory reflects the latest
     * query.
     */
    private static ActivityManager.MemoryInfo memoryInfo;

    public static void downLoadImage(Context context, final String path, @Nullable final ImageLoadingCallBack callBack) {
        downLoadImage(context, path, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, callBack);
    }

    /**
     * preload fills no view and only warms Glide's caches, so the listener is the caller's only
     * view of the result. A null callBack still lets the load run.
     */
    public static void downLoadImage(Context context, final String path, @Nullable final int width, @Nullable final int height, @Nullable final ImageLoadingCallBack callBack) {
        Glide.with(context).load(path).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callBack != null) {
                    callBack.onLoadingFailed(path);
                }

                // Returning false leaves Glide's normal failure handling in place instead of
                // marking the event consumed.
                return false;
            }

            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callBack != null) {
                    try {
                        // Only a BitmapDrawable yields a Bitmap; any other drawable type throws
                        // ClassCastException and is reported as a failure of path, as is an
                        // exception from the callback itself.
                        callBack.onLoadingComplete(((BitmapDrawable)resource).getBitmap());
                    } catch (Exception e) {
                        callBack.onLoadingFailed(path);
                    }
                }

                return false;
            }
        }).preload(width, height);
    }

    /**
     * Cache-only prefetch at original size with no callback, so failures go unreported.
     */
    public static void preLoadImage(Context context, String path) {
        preLoadImage(context, path, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, (ImageLoadingCallBack)null);
    }

    public static void preLoadImage(Context context, String path, @Nullable final ImageLoadingCallBack callBack) {
        preLoadImage(context, path, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, callBack);
    }

    /**
     * Same listener flow as downLoadImage, but DiskCacheStrategy.DATA stores the fetched source
     * bytes on disk rather than a decoded result.
     */
    public static void preLoadImage(Context context, final String path, @Nullable final int width, @Nullable final int height, @Nullable final ImageLoadingCallBack callBack) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).load(path).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callBack != null) {
                    callBack.onLoadingFailed(path);
                }

                return false;
            }

            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callBack != null) {
                    try {
                        callBack.onLoadingComplete(((BitmapDrawable)resource).getBitmap());
                    } catch (Exception e) {
                        callBack.onLoadingFailed(path);
                    }
                }

                return false;
            }
        }).apply(options).preload(width, height);
    }

    public static void loadImageView(String path, ImageView mImageView) {
        applyImage(path, getOptions(0, 0), mImageView, null);
    }

    public static void loadImageView(String path, ImageView mImageView, ImageLoadingCallBack callBack) {
        applyImage(path, getOptions(0, 0), mImageView, callBack);
    }

    /**
     * imgRes is the placeholder shown while loading; the error slot gets 0.
     */
    public static void loadImageWithLoading(String path, int imgRes, ImageView mImageView) {
        applyImage(path, getOptions(0, imgRes), mImageView, null);
    }

    private static void loadImageWithLoading(String path, Drawable imgRes, ImageView mImageView) {
        applyImage(path, getOptions((Drawable)null, imgRes), mImageView, null);
    }

    private static void loadImageWithLoading(String path, Drawable imgRes, ImageView mImageView, ImageLoadingCallBack callBack) {
        applyImage(path, getOptions((Drawable)null, imgRes), mImageView, callBack);
    }

    public static void loadImageWithLoading(String path, int imgRes, ImageView mImageView, ImageLoadingCallBack callBack) {
        applyImage(path, getOptions(0, imgRes), mImageView, callBack);
    }

    /**
     * imgRes goes to getOptions's first argument, making it the error image, with no placeholder.
     */
    public static void loadImageWithError(String path, int imgRes, ImageView mImageView) {
        applyImage(path, getOptions(imgRes, 0), mImageView, null);
    }

    private static void loadImageWithError(String path, Drawable imgRes, ImageView mImageView) {
        applyImage(path, getOptions(imgRes, (Drawable)null), mImageView, null);
    }

    private static void loadImageWithError(String path, Drawable imgRes, ImageView mImageView, ImageLoadingCallBack callBack) {
        applyImage(path, getOptions(imgRes, (Drawable)null), mImageView, callBack);
    }

    public static void loadImageWithError(String path, int imgRes, ImageView mImageView, ImageLoadingCallBack callBack) {
        applyImage(path, getOptions(imgRes, 0), mImageView, callBack);
    }

    public static void loadImageWithErrorAndLoadingImg(String path, int imageErrorId, int imgRes, ImageView mImageView) {
        loadImageWithErrorAndLoadingImg(path, imageErrorId, imgRes, mImageView, (ImageLoadingCallBack)null);
    }

    private static void loadImageWithErrorAndLoadingImg(String path, Drawable imageErrorId, Drawable imgRes, ImageView mImageView) {
        loadImageWithErrorAndLoadingImg(path, imageErrorId, imgRes, mImageView, (ImageLoadingCallBack)null);
    }

    /**
     * A null view makes this a no-op before any request is built; getOptions takes the error image
     * first, then the placeholder.
     */
    public static void loadImageWithErrorAndLoadingImg(String path, int imageErrorId, int imgRes, ImageView mImageView, ImageLoadingCallBack callBack) {
        if (mImageView != null) {
            applyImage(path, getOptions(imageErrorId, imgRes), mImageView, callBack);
        }

    }

    /**
     * diskProvider true switches disk caching from RESOURCE to DATA, the strategy preLoadImage
     * uses.
     */
    public static void loadImageWithErrorAndLoadingImg(String path, int imageErrorId, int imgRes, ImageView mImageView, boolean diskProvider, ImageLoadingCallBack callBack) {
        if (mImageView != null) {
            RequestOptions options = getOptions(imageErrorId, imgRes, diskProvider);
            applyImage(path, options, mImageView, callBack);
        }

    }

    private static void loadImageWithErrorAndLoadingImg(String path, Drawable imageErrorId, Drawable imgRes, ImageView mImageView, ImageLoadingCallBack callBack) {
        if (mImageView != null) {
            applyImage(path, getOptions(imageErrorId, imgRes), mImageView, callBack);
        }

    }

    /**
     * Each override calls super first, so the view already shows the placeholder, result or error
     * drawable before callBack is told.
     */
    private static void applyImage(String path, RequestOptions options, ImageView mImageView, final ImageLoadingCallBack callBack) {
        try {
            // A null mImageView throws here; that and any other exception while building the
            // request are only logged, with no callback.
            Context context = mImageView.getContext();
            Glide.with(context).load(path).apply(options).into(new DrawableImageViewTarget(mImageView) {
                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    if (callBack != null) {
                        // Completion is reported twice, first with path and then with the
                        // drawable.
                        callBack.onLoadingComplete(path);
                        callBack.onLoadingComplete(resource);
                    }

                }

                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (callBack != null) {
                        callBack.onLoadingFailed(path);
                    }

                }

                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    if (callBack != null) {
                        callBack.onLoadingStarted(path);
                    }

                }
            });
        } catch (Exception e) {
            LogWriter.logException("ImageLoader", 0, e);
        }

    }

    /**
     * Sets no decode format, so Glide's default applies instead of getDecodeFormat.
     */
    private static RequestOptions getOptions(Drawable imageErrorId, Drawable imgRes) {
        return (new RequestOptions()).placeholder(imgRes).error(imageErrorId).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    private static RequestOptions getOptions(int imageErrorId, int imgRes) {
        return getOptions(imageErrorId, imgRes, false);
    }

    /**
     * RESOURCE caches the decoded, transformed image on disk and DATA the original bytes; memory
     * caching stays on either way.
     */
    private static RequestOptions getOptions(int imageErrorId, int imgRes, boolean diskProvider) {
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESOURCE;
        if (diskProvider) {
            diskCacheStrategy = DiskCacheStrategy.DATA;
        }

        return (new RequestOptions()).placeholder(imgRes).error(imageErrorId).skipMemoryCache(false).format(getDecodeFormat()).diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Defaults to PREFER_RGB_565, which uses half the bytes per pixel, and switches to
     * PREFER_ARGB_8888 only when the system is not low on memory. Example: lowMemory false gives
     * ARGB_8888; lowMemory true, a null ActivityManager or a thrown exception gives RGB_565.
     */
    private static DecodeFormat getDecodeFormat() {
        DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;

        try {
            if (am == null) {
                am = (ActivityManager)BaseApplication.getContext().getSystemService(BaseApplication.getContext().ACTIVITY_SERVICE);
            }

            if (am != null) {
                if (memoryInfo == null) {
                    memoryInfo = new ActivityManager.MemoryInfo();
                }

                am.getMemoryInfo(memoryInfo);
                if (!memoryInfo.lowMemory) {
                    decodeFormat = DecodeFormat.PREFER_ARGB_8888;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogWriter.logException("ImageLoader", 0, e);
        }

        return decodeFormat;
    }

    /**
     * Glide requires clearDiskCache to run on a background thread.
     */
    public static void clearDiskMemory() {
        Glide.get(BaseApplication.getContext()).clearDiskCache();
    }

    /**
     * Takes the same level values as ComponentCallbacks2.onTrimMemory and passes them to Glide
     * unchanged.
     */
    public static void trimMemory(int level) {
        Glide.get(BaseApplication.getContext()).trimMemory(level);
    }
}
