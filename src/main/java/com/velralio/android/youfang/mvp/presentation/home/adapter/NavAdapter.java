/*
 * Shows navigation entries, each built from the home_nav_item layout with the entry's title and an
 * icon that ImageUtils loads from its ImageUrl. replaceAll copies the given entries into its own
 * list, so later changes to the caller's list do not show until the next replaceAll. Taps go to an
 * optional listener with the current adapter position and the entry.
 */
package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The home nav grid: an icon and a title per entry.
 */
public class NavAdapter extends RecyclerView.Adapter<NavAdapter.Holder> {

    private Context mContext;
    /**
     * Owned by the adapter and never replaced; replaceAll only changes its contents.
     */
    private List<NavigationItem> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public NavAdapter(Context context) {
        mContext = context;
    }

    public void replaceAll(List<NavigationItem> list) {
        // Clearing first makes the call a replacement rather than an append; a null list leaves
        // the grid empty.
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.home_nav_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final NavigationItem item = mData.get(position);
        holder.tvTitle.setText(item.Title);
        // The image is loaded on every bind, so a recycled holder swaps to the new entry's icon.
        ImageUtils.displayImage(mContext, item.ImageUrl, holder.ivIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time, so it is -1 (RecyclerView.NO_POSITION)
                    // once the holder has been removed.
                    mListener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;

        Holder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, NavigationItem item);
    }
}
