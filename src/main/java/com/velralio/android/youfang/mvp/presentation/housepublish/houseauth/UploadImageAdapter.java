/*
 * Shows the images for an authentication upload in a RecyclerView, optionally preceded by an "add"
 * tile at position 0, and passes taps on the add tile, the delete icon and the image to a
 * listener. While the add tile is shown, every adapter position is one higher than its index in
 * mData, and getRealPos removes that offset. Each image carries a Status that updateItem changes
 * by matching the image's sequence number. updateItem does not notify the RecyclerView, so the
 * change appears on the next bind. Edit mode decides whether a row shows the delete icon or the
 * upload-status overlay.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.houseauth;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 正常
    public static final int STATUS_NORMAL = 0;
    // 上传中
    public static final int STATUS_UPLOADING = 1;
    // 上传失败
    public static final int STATUS_UPLOAD_FAILED = 2;

    /**
     * getItemViewType returns VIEW_TYPE_ADD only for position 0, and only while isShowAdd is set.
     */
    private static int VIEW_TYPE_IMAGE = 0;
    private static int VIEW_TYPE_ADD = 1;

    private Context mContext;
    private List<ImageInfo> mData;
    // 是否显示添加按钮
    private boolean isShowAdd;
    // 是否开启编辑模式
    private boolean isEditing;

    private OnClickListener mListener;


    /**
     * Indexes mData directly, without the add-tile offset, so position here is a list index and
     * not an adapter position.
     */
    public ImageInfo getItem(int position) {
        if (mData != null) {
            return mData.get(position);
        }
        return null;
    }

    public UploadImageAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
        // The add tile is shown by default. addAll and deleteItem recompute it from the list size.
        isShowAdd = true;
    }

    /**
     * Changes how positions map to mData without notifying the RecyclerView, so the list has to be
     * refreshed after calling this directly.
     */
    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    public void setEdit(boolean isEditing) {
        this.isEditing = isEditing;
    }

    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == VIEW_TYPE_ADD) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_add_image, parent, false);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.addItem();
                    }
                }
            });
            holder = new AddHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_auth_image, parent, false);
            holder = new ImageHolder(v);

            ((ImageHolder) holder).ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete taps count only in edit mode and image taps only outside it, so one
                    // tap never triggers both.
                    if (isEditing && mListener != null) {
                        int pos = getRealPos(holder.getPosition());
                        mListener.deleteItem(pos, mData.get(pos));
                    }
                }
            });

            ((ImageHolder) holder).iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEditing && mListener != null) {
                        int pos = getRealPos(holder.getPosition());
                        mListener.clickItem(pos, mData.get(pos));
                    }
                }
            });
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_IMAGE) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // With the add tile shown, position 3 maps to mData index 2.
            ImageInfo imageInfo = mData.get(getRealPos(position));


            ImageUtils.displayImage(mContext, imageInfo.ImageUrl, imageHolder.iv);
            // In edit mode the whole status overlay is hidden, leaving only the delete icon over
            // the image.
            if (isEditing) {
                imageHolder.ivDelete.setVisibility(View.VISIBLE);

                imageHolder.pbUploading.setVisibility(View.GONE);
                imageHolder.viewLayer.setVisibility(View.GONE);
                imageHolder.tvFailed.setVisibility(View.GONE);
            } else {
                imageHolder.ivDelete.setVisibility(View.GONE);

                // Uploading shows the dark layer and the spinner; failed shows the layer and the
                // error text; normal shows neither. A status other than these three leaves
                // visibility as the recycled view last had it.
                switch (imageInfo.Status) {
                    case STATUS_NORMAL:
                        imageHolder.pbUploading.setVisibility(View.GONE);
                        imageHolder.viewLayer.setVisibility(View.GONE);
                        imageHolder.tvFailed.setVisibility(View.GONE);
                        break;
                    case STATUS_UPLOADING:
                        imageHolder.pbUploading.setVisibility(View.VISIBLE);
                        imageHolder.viewLayer.setVisibility(View.VISIBLE);
                        imageHolder.tvFailed.setVisibility(View.GONE);
                        break;
                    case STATUS_UPLOAD_FAILED:
                        imageHolder.pbUploading.setVisibility(View.GONE);
                        imageHolder.viewLayer.setVisibility(View.VISIBLE);
                        imageHolder.tvFailed.setVisibility(View.VISIBLE);
                        imageHolder.tvFailed.setText(imageInfo.errorMsg);

                        break;
                }
            }
        }
    }

    private int getRealPos(int position) {
        // With the add tile at position 0, adapter position 1 is mData index 0. Without the tile
        // the two values are equal.
        return isShowAdd ? position - 1 : position;

    }


    @Override
    public int getItemViewType(int position) {
        return isShowAdd && position == 0 ? VIEW_TYPE_ADD : VIEW_TYPE_IMAGE;

    }

    @Override
    public int getItemCount() {
        // For example, 4 images with the add tile shown give 5 rows.
        return isShowAdd ? mData.size() + 1 : mData.size();
    }

    public void addAll(List<ImageInfo> data) {
        mData.addAll(data);
        // The add tile is offered only while fewer than 10 images are held. For example, adding 3
        // images to 7 makes 10 and hides the tile.
        setShowAdd(mData.size() < 10);
        notifyDataSetChanged();
    }

    /**
     * Marks the first image whose sequence matches as uploaded and stores its image id. Returns
     * false when no image carries that sequence.
     */
    public boolean updateItem(int sequence, long imageId) {
        boolean result = false;

        for (int i = 0; i < mData.size(); i++) {
            ImageInfo imageInfo = mData.get(i);
            if (imageInfo != null && imageInfo.sequence == sequence) {
                imageInfo.ImageId = imageId;
                imageInfo.Status = STATUS_NORMAL;
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Sets the failed status on the first matching image and stores the message that the failed
     * overlay displays.
     */
    public boolean updateItem(int sequence, String errorMsg) {
        boolean result = false;

        for (int i = 0; i < mData.size(); i++) {
            ImageInfo imageInfo = mData.get(i);
            if (imageInfo != null && imageInfo.sequence == sequence) {
                imageInfo.Status = STATUS_UPLOAD_FAILED;
                imageInfo.errorMsg = errorMsg;
                result = true;
                break;
            }
        }
        return result;
    }

    public List<ImageInfo> getData() {
        return mData;
    }

    /**
     * Returns true as soon as any image is still uploading. An empty list gives false.
     */
    public boolean isUploading() {
        boolean result = false;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).Status == STATUS_UPLOADING) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * position is an mData index, the same index the listener's deleteItem receives. Recomputing
     * the add tile makes it reappear when a list of 10 drops to 9.
     */
    public void deleteItem(int position) {
        mData.remove(position);
        setShowAdd(mData.size() < 10);
        notifyDataSetChanged();
    }

    class AddHolder extends RecyclerView.ViewHolder {

        AddHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_auth)
        ImageView iv;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        @BindView(R.id.pb_upload_photo)
        ProgressBar pbUploading;
        @BindView(R.id.v_black_layer)
        View viewLayer;
        @BindView(R.id.tv_upload_failed)
        TextView tvFailed;

        ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * addItem comes from the add tile. deleteItem and clickItem receive the mData index and the
     * ImageInfo at that index.
     */
    public interface OnClickListener {
        void addItem();

        void deleteItem(int position, ImageInfo imageInfo);

        void clickItem(int position, ImageInfo imageInfo);
    }
}
