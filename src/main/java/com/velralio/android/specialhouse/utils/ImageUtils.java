/*
 * Wraps Glide to load URLs into ImageViews with a loading placeholder, an optional thumbnail,
 * rounded corners or an ad-tag overlay, and to clear Glide's caches. The display methods build
 * RequestOptions that use resource-level disk caching and attach the placeholder only when its
 * drawable resolves. They then hand the request to Glide.with(context). The nested Watermark
 * transformation draws a fixed tag image near the lower-left corner of each loaded bitmap.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velralio.android.specialhouse.R;
import com.velralio.utils.DensityUtil;

import java.security.MessageDigest;

public class ImageUtils {

    private static RequestListener<Drawable> mRequestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            Log.w("Glide", "onException: ", e);
            Log.d("Glide", "onException: " + model);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    };

    public static void displayImage(Context mContext, String uri, ImageView imageView) {
        // Overloads without a placeholder argument use R.drawable.bg_loading_default.
        displayImage(mContext, uri, imageView, R.drawable.bg_loading_default);
    }

    public static void displayImage(Context mContext, String uri, ImageView imageView, @DrawableRes int placeHolderDrawable) {
        Glide.with(mContext)
            .load(uri)
            .apply(getDefaultOptions(mContext, placeHolderDrawable))
            .into(imageView);
    }

    public static void displayImage(Context mContext, String uri, ImageView imageView, float sizeMultiplier) {
        displayImage(mContext, uri, imageView, R.drawable.bg_loading_default, sizeMultiplier);
    }

    /**
     * thumbnail(sizeMultiplier) makes Glide also load a copy at that fraction of the target size
     * and show it until the full image arrives; 0.1 on a 1000px view loads a 100px preview.
     */
    public static void displayImage(Context mContext, String uri, ImageView imageView, @DrawableRes int placeHolderDrawable, float sizeMultiplier) {
        Glide.with(mContext)
            .load(uri)
            .apply(getDefaultOptions(mContext, placeHolderDrawable))
            .thumbnail(sizeMultiplier)
            .into(imageView);
    }

    public static void displayRoundedImage(Context mContext, String uri, ImageView imageView, @DrawableRes int placeHolderDrawable, int radius) {
        Glide.with(mContext)
            .load(uri)
            .apply(getRoundedOptions(mContext, placeHolderDrawable, radius))
            .into(imageView);
    }

    /**
     * Returns the configured builder without a target, so the caller chooses into or preload.
     */
    public static RequestBuilder getPreloadRequestBuilder(Context mContext, String uri, float sizeMultiplier) {
        return Glide.with(mContext)
            .load(uri)
            .apply(getDefaultOptions(mContext, R.drawable.bg_loading_default))
            .thumbnail(sizeMultiplier);
    }

    /**
     * DiskCacheStrategy.RESOURCE caches the decoded, transformed result rather than the source
     * data, and dontTransform stops Glide from applying the ImageView's scale-type crop or fit.
     */
    private static RequestOptions getDefaultOptions(Context mContext, int placeHolderDrawable) {
        RequestOptions mRequestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontTransform();

        Drawable mDrawable = getDrawable(mContext, placeHolderDrawable);
        if (mDrawable != null)
            mRequestOptions = mRequestOptions.placeholder(mDrawable);
        return mRequestOptions;
    }

    private static RequestOptions getRoundedOptions(Context mContext, int placeHolderDrawable, int radius) {
        // The radius arrives in dp and is converted to pixels here, so corners look alike across
        // screen densities.
        int pxRadius = DensityUtil.dip2px(mContext, radius);
        RequestOptions mRequestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(new RoundedCorners(pxRadius));

        Drawable mDrawable = getDrawable(mContext, placeHolderDrawable);
        if (mDrawable != null)
            mRequestOptions = mRequestOptions.placeholder(mDrawable);
        return mRequestOptions;
    }

    private static Drawable getDrawable(Context mContext, int placeHolderDrawable) {
        Drawable mDrawable = null;
        try {
            // A missing resource id is swallowed and reported as null, which the option builders
            // treat as no placeholder.
            mDrawable = mContext.getResources().getDrawable(placeHolderDrawable);
        } catch (Resources.NotFoundException e) {
        }
        return mDrawable;
    }

    public static void clearCache(Context mContext) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // only the disk clear runs in an AsyncTask.
        clearMemoryCache(mContext);
        clearDiskCache(mContext);
    }

    private static void clearMemoryCache(Context mContext) {
        Glide.get(mContext).clearMemory();
    }

    private static void clearDiskCache(final Context mContext) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Glide.get(mContext).clearDiskCache();
                return null;
            }
        }.execute();
    }


    /**
     * 带水印的显示图片
     * @param mContext
     * @param url
     * @param imageView
     */
    public static void displayImageWithWater(Context mContext,String url,ImageView imageView){
        // Uses the Watermark transformation in place of the default options' dontTransform, so
        // with RESOURCE caching the stored image already carries the overlay.
        RequestOptions mRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new Watermark(mContext));


        Drawable mDrawable = getDrawable(mContext, R.drawable.bg_loading_default);
        if (mDrawable != null)
            mRequestOptions = mRequestOptions.placeholder(mDrawable);

        Glide.with(mContext).load(url).apply(mRequestOptions).into(imageView);
    }


    /**
     * 广告转换器
     */
    public static class Watermark extends BitmapTransformation{

        /**
         * ID_BYTES is the only input to updateDiskCacheKey, so every Watermark instance yields the
         * same disk cache key whatever its Context.
         */
        private static final String ID = "com.velralio.android.specialhouse.utils.Watermark";
        private static final byte[] ID_BYTES = ID.getBytes();
        private Context mContext;

        public Watermark(Context context) {
            super();
            mContext=context;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The tag bitmap is decoded from resources on every transform call.
            Bitmap mAdamark= BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.icon_ad_tag);

            int adTagWidth =  mAdamark.getWidth();
            int adTagHeight = mAdamark.getHeight();

            // The output keeps the input bitmap's own size; outWidth and outHeight are not used.
            Bitmap result= Bitmap.createBitmap(toTransform.getWidth(),
                    toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            // The source is drawn first at the origin so that the tag lands on top of it. The
            // tag's left edge sits 13dp from the left and its bottom 29dp above the image bottom:
            // for a 600px-high image, a 40px tag and density 2, it is drawn at (26, 502).
            canvas.drawBitmap(toTransform, 0, 0, null);

            //加水印上面mAdmark是水印的图层
            canvas.drawBitmap(mAdamark, dp2px( mContext,13.0f),toTransform.getHeight()-adTagHeight-dp2px( mContext,29.0f) , null);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
        }



        /**
         * applyDimension multiplies dpValue by the display density and the int cast truncates, so
         * 13dp at density 1.5 gives 19, not 20.
         */
        public static int dp2px(Context context,float dpValue) {
            return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                    context.getResources().getDisplayMetrics());
        }

    }


}
