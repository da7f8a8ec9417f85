package com.velralio.android.youfang.util;

import com.velralio.android.youfang.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Image loader options of the old screens, cached in memory and on disk.
 */
public class ImageOptions {

    /** A person's picture: the loading art while it comes and when there is none. */
    public static DisplayImageOptions getAvatarOptions() {
        return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_loading_default)
                .showImageForEmptyUri(R.drawable.bg_loading_default).showImageOnFail(R.drawable.bg_loading_default)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** A room photo, stretched to its view. */
    public static DisplayImageOptions getRoomOptions() {
        return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_loading_default)
                .showImageForEmptyUri(R.drawable.bg_loading_default).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }
}
