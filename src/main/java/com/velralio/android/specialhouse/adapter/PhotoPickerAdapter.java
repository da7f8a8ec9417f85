/*
 * Grid adapter for the picker. With the camera shown, position 0 is the camera cell and photo
 * positions are shifted by one. Selection is kept as a list of image paths, which get and
 * setSelectedPhotos share with the caller by reference. Each photo cell's click handler toggles
 * its path in that list, refuses once the max is reached, and reports through PhotoClickCallBack.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.ImageItem;
import com.velralio.android.specialhouse.utils.ImageScheme;
import com.velralio.android.specialhouse.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of the picker. When the camera is shown it takes position 0; a tap on a photo
 * selects or unselects it, up to the max number.
 */
public class PhotoPickerAdapter extends BaseAdapter {
    /**
     * View types must lie in 0 to getViewTypeCount() - 1, here 0 and 1.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_PHOTO = 1;

    private Context mContext;
    private List<ImageItem> mDatas;
    /**
     * Paths rather than items, matched with equals, so a selection still applies after setDatas
     * brings new item objects with the same paths.
     */
    private ArrayList<String> mSelectedPhotos = new ArrayList<>();
    private boolean mIsShowCamera = true;
    /**
     * Default limit is 6 until setMaxNum changes it.
     */
    private int mMaxNum = 6;
    private PhotoClickCallBack mCallBack;

    public PhotoPickerAdapter(Context context, List<ImageItem> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setDatas(List<ImageItem> datas) {
        mDatas = datas;
    }

    public void setIsShowCamera(boolean isShowCamera) {
        mIsShowCamera = isShowCamera;
    }

    public boolean isShowCamera() {
        return mIsShowCamera;
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    public void setPhotoClickCallBack(PhotoClickCallBack callBack) {
        mCallBack = callBack;
    }

    public ArrayList<String> getSelectedPhotos() {
        return mSelectedPhotos;
    }

    /**
     * The list is kept by reference, so later taps change the caller's list too.
     */
    public void setSelectedPhotos(ArrayList<String> selectedPhotos) {
        mSelectedPhotos = selectedPhotos;
    }

    @Override
    public int getCount() {
        int size = mDatas == null ? 0 : mDatas.size();
        // For example, 5 photos with the camera shown give 6 positions.
        return mIsShowCamera ? size + 1 : size;
    }

    @Override
    public ImageItem getItem(int position) {
        if (mIsShowCamera) {
            // With the camera shown, position 3 maps to mDatas index 2, and the camera cell has no
            // item, so it returns null.
            return position == 0 ? null : mDatas.get(position - 1);
        }
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mIsShowCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The camera cell is returned as inflated and no listener is bound to it here.
        if (getItemViewType(position) == TYPE_CAMERA) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_picker_camera, parent, false);
            }
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_picker, parent, false);
        }
        // Never null here, because the camera position returned above.
        final ImageItem item = getItem(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
        final ImageView checkView = (ImageView) convertView.findViewById(R.id.iv_photo_check);
        ImageUtils.displayImage(mContext, ImageScheme.FILE.wrap(item.imagePath), imageView);
        // Set on every bind because a reused cell may still show another photo's check state.
        checkView.setSelected(mSelectedPhotos.contains(item.imagePath));
        // A new listener each bind replaces the old one, so the captured item always matches the
        // cell's current photo.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedPhotos.contains(item.imagePath)) {
                    mSelectedPhotos.remove(item.imagePath);
                } else if (mSelectedPhotos.size() >= mMaxNum) {
                    if (mCallBack != null) {
                        mCallBack.showInfoDialog("最多只能选择" + mMaxNum + "张照片");
                    }
                    return;
                } else {
                    mSelectedPhotos.add(item.imagePath);
                }
                // Read back from the list so the check mark matches the selection after either
                // branch.
                checkView.setSelected(mSelectedPhotos.contains(item.imagePath));
                if (mCallBack != null) {
                    // Runs after each successful select or unselect, so the caller can refresh its
                    // count.
                    mCallBack.onPhotoClick();
                }
            }
        });
        return convertView;
    }

    public interface PhotoClickCallBack {
        void onPhotoClick();

        void showInfoDialog(String info);
    }
}
