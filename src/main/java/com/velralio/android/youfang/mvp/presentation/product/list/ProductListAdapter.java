/*
 * Feeds house cards to a RecyclerView from a list that replaceAll swaps out whole and addAll
 * extends page by page. Binding builds each house's HouseViewModel once, keeps it on the House
 * itself and hands it to the card's CommonHouseItemView. A tap on a card goes to the listener set
 * with setOnItemClickListener, if one is set.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.presentation.customview.CommonHouseItemView;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * House cards of the list page.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.Holder> {

    /**
     * Starts empty, so getItemCount is 0 before the first replaceAll. getData returns this same
     * list, so changes made through it send no change notifications.
     */
    private List<House> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void replaceAll(List<House> houses) {
        // The adapter keeps its own copy, so later changes to the caller's list don't reach the
        // adapter, and addAll extends that copy.
        mData = new ArrayList<>(houses);
        notifyDataSetChanged();
    }

    public void addAll(List<House> houses) {
        // The start index is taken before appending. For example, with 20 rows shown and 10 houses
        // added, rows 20 to 29 are announced as inserted.
        int start = mData.size();
        mData.addAll(houses);
        notifyItemRangeInserted(start, houses.size());
    }

    public List<House> getData() {
        return mData;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_house_item_container, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final House house = mData.get(position);
        // The model is stored on the House, so rebinding a recycled row reuses it instead of
        // building it again.
        if (house.houseViewModel == null) {
            house.houseViewModel = new HouseViewModel(house);
        }
        holder.houseItem.setData(house.houseViewModel);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition gives the row's position at the time of the tap, which
                    // can differ from the bind position after insertions. The house is the item
                    // captured when the row was bound.
                    mListener.onItemClick(holder.getAdapterPosition(), house);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        CommonHouseItemView houseItem;

        Holder(View itemView) {
            super(itemView);
            houseItem = (CommonHouseItemView) itemView.findViewById(R.id.house_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, House house);
    }
}
