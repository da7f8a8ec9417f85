/*
 * Groups image items under a bucket name; count is kept separately from imageList.
 */
package com.velralio.android.specialhouse.entity;

import java.util.ArrayList;

public class ImageBucket {
    public ArrayList<ImageItem> imageList;
    public String bucketName;
    public int count = 0;
    public boolean isSelected = false;
}
