/*
 * Binds a list of houses to a sideways list. Each card is inflated from the layout id the caller
 * gives and filled with a HouseViewModel built from the item. toViewModel builds OtherHouse items
 * with the two-argument HouseViewModel constructor and treats every other item as a House. Either
 * way the model is built once and cached on the item. Clicks go to an optional listener along with
 * the item.
 */
package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.presentation.customview.CommonHouseItemView;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;

import java.util.List;

/**
 * A row of house cards that scrolls sideways. Each item layout holds a CommonHouseItemView with id
 * house_item; items are OtherHouse or House.
 */
public class HorizontalHouseAdapter<T> extends RecyclerView.Adapter<HorizontalHouseAdapter.Holder> {

    private Context mContext;
    private int mLayoutId;
    /**
     * Kept as given; a null list counts as zero items.
     */
    private List<T> mData;
    private OnItemClickListener<T> mListener;

    public HorizontalHouseAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        mLayoutId = layoutId;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final T item = mData.get(position);
        holder.houseItem.setData(toViewModel(item));
        // The position is read with getAdapterPosition at click time, not at bind time, so it
        // stays right after items move. It is -1 (RecyclerView.NO_POSITION) once the holder has
        // been removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mListener != null) {
                    mListener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * The view model is built once and kept on the item.
     */
    private HouseViewModel toViewModel(T item) {
        if (item instanceof OtherHouse) {
            OtherHouse house = (OtherHouse) item;
            if (house.houseViewModel == null) {
                house.houseViewModel = new HouseViewModel(house, true);
            }
            return house.houseViewModel;
        }
        // Anything that is not an OtherHouse is cast to House, so items of any other type throw
        // ClassCastException here.
        House house = (House) item;
        if (house.houseViewModel == null) {
            house.houseViewModel = new HouseViewModel(house);
        }
        return house.houseViewModel;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        CommonHouseItemView houseItem;

        Holder(View itemView) {
            super(itemView);
            houseItem = (CommonHouseItemView) itemView.findViewById(R.id.house_item);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }
}
