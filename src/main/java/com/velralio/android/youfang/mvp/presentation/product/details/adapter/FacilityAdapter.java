/*
 * A RecyclerView adapter that shows each facility's title in its own row and reports taps to an
 * optional listener with the tapped position and facility. The adapter keeps the list it is given
 * by reference, and a null list yields no rows.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;

import java.util.List;

/**
 * The facilities shown on the house detail.
 */
public class FacilityAdapter extends RecyclerView.Adapter<FacilityAdapter.Holder> {

    private Context mContext;
    private List<Facilities> mData;
    private OnItemClickListener mListener;

    public FacilityAdapter(Context context, List<Facilities> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.detail_view_facility_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Facilities item = mData.get(position);
        holder.tvName.setText(item.FacilityTitle);
        // A new click listener is set on every bind, replacing the one from the row's previous
        // item, so a recycled row reports its current facility.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition is read at click time, so the position reflects later
                    // inserts or moves rather than the bind-time index. The item is the one
                    // captured at bind time.
                    mListener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvName;

        Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_facility_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Facilities item);
    }
}
