/*
 * Lists the device's images from the media store, newest modified first, both as one flat list and
 * grouped into per-folder buckets. One lazily made instance keeps the content resolver from init
 * and caches the lists. getImagesBucketList rebuilds the cache on first use or on request and
 * returns new list objects, so callers can change their lists without touching the cached ones.
 */
package com.velralio.android.specialhouse.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.util.Pair;

import com.velralio.android.specialhouse.entity.ImageBucket;
import com.velralio.android.specialhouse.entity.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's photos from the media store, grouped by folder (bucket).
 */
public class AlbumHelper {
    private static AlbumHelper instance;

    private ContentResolver cr;
    private ArrayList<ImageItem> allImages = new ArrayList<>();
    private LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<>();
    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first context's resolver is kept; later calls change nothing.
        if (cr == null) {
            cr = context.getContentResolver();
        }
    }

    /**
     * 所有图片和按文件夹分组的图片；refresh 为 true 时重新读取
     */
    public Pair<ArrayList<ImageItem>, List<ImageBucket>> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        return new Pair<ArrayList<ImageItem>, List<ImageBucket>>(new ArrayList<>(allImages),
                new ArrayList<>(bucketList.values()));
    }

    private void buildImagesBucketList() {
        allImages.clear();
        bucketList.clear();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        // Without init there is no resolver, so the build yields empty lists yet still counts as
        // done, and later calls without refresh stay empty.
        Cursor cur = cr == null ? null : cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cur != null) {
            while (cur.moveToNext()) {
                ImageItem imageItem = new ImageItem();
                // Indexes 0 to 2 follow the order of the columns above.
                imageItem.imageId = cur.getString(0);
                imageItem.imagePath = cur.getString(2);
                String bucketName = cur.getString(1);
                // The LinkedHashMap keeps folders in order of first sight, and rows arrive newest
                // first, so folders are ordered by their newest image and each folder's images
                // keep that order too.
                ImageBucket bucket = bucketList.get(bucketName);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = bucketName;
                    bucket.imageList = new ArrayList<>();
                    bucketList.put(bucketName, bucket);
                }
                bucket.imageList.add(imageItem);
                bucket.count++;
                allImages.add(imageItem);
            }
            cur.close();
        }
        hasBuildImagesBucketList = true;
    }
}
