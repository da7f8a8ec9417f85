/*
 * Binds a list of Bed entries to rows that show the bed's title, its size and count, and either a
 * delete icon or a right arrow. The edit flag set through setIsEdit decides which icon is visible.
 * In edit mode, a tap on the delete icon passes that bed and its position to the listener
 * registered with setOnCollectionClickListener. Each row's views are looked up once and kept in
 * the row's tag for reuse.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.data.entity.housepublish.Bed;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class BedListAdapter extends BaseAdapter {
    private Context mContext;
    private boolean isEdit = false;
    private List<Bed> mData;

    /**
     * The list is kept by reference, so changes the caller makes to it show up once the adapter is
     * notified.
     */
    public BedListAdapter(Context context, List<Bed> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Takes effect when rows are bound again, for example after notifyDataSetChanged.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }


    private class ViewHolder {

        public ImageView ivBedEditDelete;//图标
        public TextView tvBedTypeName;//床类型
        public TextView tvBedExplain;//尺寸床数
        public ImageView ivBedArrowRight;//右箭头
    }

    private OnCollectionListener mlistener;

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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_bed_info, parent, false);
            bindViewHolder(convertView);
        }
        // Runs for new and recycled rows alike, so all views are rebound each time.
        onListItemPopulate(convertView, position);

        return convertView;
    }

    private void onListItemPopulate(View v, final int position) {
        ViewHolder holder = (ViewHolder) v.getTag();
        final Bed bedItem = mData.get(position);
        holder.tvBedTypeName.setText(bedItem.BedTitle);
        // For example, length 180, width 150 and BedNum 1 read "180×150    1张".
        holder.tvBedExplain.setText(bedItem.BedLenght + "×" + bedItem.BedWidth
                + "    " + bedItem.BedNum + "张");
        if (isEdit) {
            holder.ivBedEditDelete.setVisibility(View.VISIBLE);
            holder.ivBedArrowRight.setVisibility(View.GONE);
            holder.ivBedEditDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (mlistener != null) {
                        // Skipped silently when no listener has been set.
                        mlistener.onCollectinClicked(bedItem, position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            holder.ivBedEditDelete.setVisibility(View.GONE);
            holder.ivBedArrowRight.setVisibility(View.VISIBLE);
            // Clearing the listener stops a recycled row from reporting a bed it no longer shows.
            holder.ivBedEditDelete.setOnClickListener(null);
        }

    }


    private void bindViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();

        holder.ivBedEditDelete = (ImageView) convertView
                .findViewById(R.id.iv_bed_edit_delete);
        holder.tvBedTypeName = (TextView) convertView
                .findViewById(R.id.tv_bed_type_name);
        holder.tvBedExplain = (TextView) convertView
                .findViewById(R.id.tv_bed_explain);
        holder.ivBedArrowRight = (ImageView) convertView.findViewById(R.id.iv_bed_arrow_right);
        convertView.setTag(holder);
    }

    public interface OnCollectionListener {
        void onCollectinClicked(Bed bed, int position);
    }

    public void setOnCollectionClickListener(OnCollectionListener listener) {
        mlistener = listener;
    }

}
