/*
 * Builds Universal Image Loader display options. Every variant caches in memory and on disk and
 * decodes to RGB_565, which takes 2 bytes per pixel and keeps no alpha. The variants differ only
 * in their placeholder drawables and, for photos, in the scale type.
 */
package com.velralio.android.specialhouse.utils;

import android.graphics.Bitmap;

import com.velralio.android.specialhouse.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageLoaderUtils {

    public static DisplayImageOptions getPhotoImageOptions() {
        // IN_SAMPLE_INT subsamples large images by an integer factor while decoding, keeping photo
        // bitmaps small.
        return getDefaultBuild()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    public static DisplayImageOptions getHouseImageOptions() {
        return ImageLoaderUtils.getDefaultOptions(R.drawable.bg_loading_default, R.drawable.bg_loading_default);
    }

    public static DisplayImageOptions getHeaderImageOptions() {
        return ImageLoaderUtils.getDefaultOptions(R.drawable.default_user_photo, R.drawable.default_user_photo);
    }

    /**
     * Both callers pass the same drawable for an empty URI and for the loading stub.
     */
    public static DisplayImageOptions getDefaultOptions(int showImageForEmptyUri, int showStubImage) {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(showImageForEmptyUri)
                .showImageOnLoading(showStubImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Returns the builder unbuilt so a caller such as getPhotoImageOptions can add settings before
     * build.
     */
    private static DisplayImageOptions.Builder getDefaultBuild() {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.bg_loading_default)
                .showImageOnLoading(R.drawable.bg_loading_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}
