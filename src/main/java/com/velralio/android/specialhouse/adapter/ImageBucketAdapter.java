/*
 * Holds the given list by reference and reads it on every call. getView reuses an inflated cell
 * when one is offered, sets the bucket's name and count, and loads its first image's path as a
 * file URI through ImageUtils.
 */
package com.velralio.android.specialhouse.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.ImageBucket;
import com.velralio.android.specialhouse.utils.ImageScheme;
import com.velralio.android.specialhouse.utils.ImageUtils;

import java.util.List;

/**
 * Album grid: one cell per photo folder, with its first photo, name and photo count.
 */
public class ImageBucketAdapter extends BaseAdapter {
    private Activity act;
    private List<ImageBucket> dataList;

    public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
        this.act = act;
        dataList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not reached for it.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so layout params on the cell's root are not applied.
            convertView = View.inflate(act, R.layout.item_image_bucket, null);
        }
        ImageBucket item = dataList.get(position);
        ImageView iv = (ImageView) convertView.findViewById(R.id.folder_image);
        ((TextView) convertView.findViewById(R.id.folder_name)).setText(item.bucketName);
        ((TextView) convertView.findViewById(R.id.folder_photo_count)).setText(String.valueOf(item.count));
        // Only the first image of the bucket serves as its cover.
        if (item.imageList != null && item.imageList.size() > 0) {
            ImageUtils.displayImage(act, ImageScheme.FILE.wrap(item.imageList.get(0).imagePath), iv);
        } else {
            // Cleared because a reused cell would otherwise still show the previous bucket's
            // cover.
            iv.setImageBitmap(null);
        }
        return convertView;
    }
}
