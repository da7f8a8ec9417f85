/*
 * Groups ImageItem objects under a bucket name with a count and a selection flag. imageList stays
 * null until assigned, and count is not tied to its size.
 */
package com.velralio.android.youfang.entity;

import java.util.ArrayList;

public class ImageBucket {
    public int count;

    public String bucketName;

    public boolean isSelected;

    public ArrayList<ImageItem> imageList;

    public ImageBucket() {
        count = 0;
        isSelected = false;
    }

}
