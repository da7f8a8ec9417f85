/*
 * Feeds a list view with one row per Bed. getView inflates item_bed_info only when no recycled
 * view is passed in, caches the row's child views in a ViewHolder stored as the view's tag, and
 * then onListItemPopulate fills the title and size text from the Bed at that position. The isEdit
 * flag, set through setIsEdit, chooses per row between a delete icon that reports to the
 * registered listener and a right arrow. The flag is read only while rows are populated, so only
 * rows bound afterwards reflect a change.
 */
package com.velralio.android.youfang.mvp.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.youfang.mvp.data.entity.housepublish.Bed;

import java.util.List;

public class BedListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stored by reference, not copied, so edits the caller makes to this list appear in the rows
     * rendered after the change; it must be non-null, because getCount reads its size.
     */
    private List<Bed> mData;
    private boolean isEdit = false;
    /**
     * Null until setOnCollectionClickListener is called; delete clicks are ignored while it is
     * null.
     */
    private BedListAdapter.OnCollectionListener mlistener;

    public BedListAdapter(Context context, List<Bed> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only fresh rows are inflated and given a holder; a recycled convertView already carries
        // the ViewHolder tag set by bindViewHolder, which onListItemPopulate casts back.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_bed_info, parent, false);
            bindViewHolder(convertView);
        }
        // Runs for new and recycled rows alike, because a recycled view still shows the texts,
        // icons and click listener of the item it held before.
        onListItemPopulate(convertView, position);
        return convertView;
    }

    private void onListItemPopulate(View v, final int position) {
        ViewHolder holder = (ViewHolder) v.getTag();
        final Bed bedItem = mData.get(position);
        holder.tvBedTypeName.setText(bedItem.BedTitle);
        // Joins length, width and count with a multiplication sign and spaces, so length 180,
        // width 200 and count 1 give "180×200    1张".
        holder.tvBedExplain.setText(bedItem.BedLenght + "×" + bedItem.BedWidth + "    " + bedItem.BedNum + "张");
        if (isEdit){
            holder.ivBedEditDelete.setVisibility(View.VISIBLE);
            holder.ivBedArrowRight.setVisibility(View.GONE);
            // A new listener is attached on every bind, capturing this bind's bedItem and
            // position, so a recycled row reports the item it now shows and not its previous one.
            holder.ivBedEditDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mlistener != null) {
                        mlistener.onCollectinClicked(bedItem, position);
                    }
                }
            });
        } else {
            holder.ivBedEditDelete.setVisibility(View.GONE);
            holder.ivBedArrowRight.setVisibility(View.VISIBLE);
            // Clearing the listener stops a recycled row that was bound in edit mode from still
            // firing delete callbacks after edit mode is turned off.
            holder.ivBedEditDelete.setOnClickListener(null);
        }
    }

    private void bindViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.ivBedEditDelete = (ImageView) convertView.findViewById(R.id.iv_bed_edit_delete);
        holder.tvBedTypeName = (TextView) convertView.findViewById(R.id.tv_bed_type_name);
        holder.tvBedExplain = (TextView) convertView.findViewById(R.id.tv_bed_explain);
        holder.ivBedArrowRight = (ImageView) convertView.findViewById(R.id.iv_bed_arrow_right);
        convertView.setTag(holder);
    }

    private class ViewHolder {
        public TextView tvBedTypeName;
        public TextView tvBedExplain;
        public ImageView ivBedEditDelete;
        public ImageView ivBedArrowRight;
    }

    public void setOnCollectionClickListener(BedListAdapter.OnCollectionListener listener) {
        mlistener = listener;
    }

    /**
     * Callback for the delete icon in edit mode, receiving the tapped Bed and its adapter
     * position.
     */
    public interface OnCollectionListener {
        void onCollectinClicked(Bed bedItem, int position);
    }
}
