/*
 * Draws the rows that HomePresenter.buildList produces, using each HomeDataBase.type as the view
 * type. Title rows show text. The browsed row gets its own sideways HorizontalHouseAdapter, and
 * house rows show a CommonHouseItemView. replaceAll swaps the whole list, insertBrowsedProducts
 * patches one row, and each notifies the RecyclerView. Taps on a house card and on a browsed card
 * both go through openDetail.
 */
package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.presentation.customview.CommonHouseItemView;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;
import com.velralio.android.youfang.mvp.presentation.home.HomeFragment;
import com.velralio.android.youfang.mvp.presentation.home.entity.HomeDataBase;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Rows of the home list below the header. A tap on a house opens its detail.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private HomeFragment mFragment;
    /**
     * Starts empty, so getItemCount is 0 before the first replaceAll.
     */
    private List<HomeDataBase> mData = new LinkedList<>();

    public HomeAdapter(HomeFragment fragment) {
        mFragment = fragment;
    }

    public void replaceAll(LinkedList<HomeDataBase> data) {
        // The given list is kept as is rather than copied, so later insertBrowsedProducts calls
        // change the caller's list too; null becomes an empty list.
        mData = data == null ? new LinkedList<HomeDataBase>() : data;
        notifyDataSetChanged();
    }

    /**
     * Replaces the browsed row, or puts one at the top.
     */
    public void insertBrowsedProducts(HomeDataBase data) {
        // Finds the first browsed row. For example, rows [browsed, title, house] get index 0
        // replaced and that item notified. Rows [title, house] get the new row inserted at index
        // 0, which pushes the rest down by one.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).type == HomeDataBase.TYPE_BROWSED) {
                mData.set(i, data);
                notifyItemChanged(i);
                return;
            }
        }
        mData.add(0, data);
        notifyItemInserted(0);
    }

    /**
     * Drops the house card cached for the row, so its next bind shows the house's current data.
     */
    public void updateStoryItem(int position) {
        // The position comes from outside, so it is range-checked; title and browsed rows have no
        // house and are skipped. No notify is sent.
        if (position >= 0 && position < mData.size() && mData.get(position).house != null) {
            mData.get(position).house.houseViewModel = null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the row type lets onCreateViewHolder switch on the HomeDataBase constants.
        return mData.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HomeDataBase.TYPE_TITLE:
                return new TitleHolder(inflater.inflate(R.layout.home_house_type, parent, false));
            case HomeDataBase.TYPE_BROWSED:
                return new BrowsedHolder(inflater.inflate(R.layout.home_browsed_products, parent, false));
            // Any type other than title or browsed, TYPE_HOUSE included, gets a house card.
            default:
                return new HouseHolder(inflater.inflate(R.layout.list_house_item_container, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomeDataBase data = mData.get(position);
        // The holder's class follows from the view type chosen in onCreateViewHolder, so checking
        // it picks the matching binding.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).tvTitle.setText(data.title);
        } else if (holder instanceof BrowsedHolder) {
            BrowsedHolder browsedHolder = (BrowsedHolder) holder;
            browsedHolder.tvTitle.setText(data.title);
            // A fresh inner adapter is built on every bind of the browsed row, so it always
            // reflects the row's current houses list.
            HorizontalHouseAdapter<OtherHouse> adapter = new HorizontalHouseAdapter<>(mFragment.getActivity(),
                    R.layout.home_horizontal_house_item_container, data.houses);
            adapter.setOnItemClickListener(new HorizontalHouseAdapter.OnItemClickListener<OtherHouse>() {
                @Override
                public void onItemClick(int position, OtherHouse item) {
                    openDetail(item.HouseId);
                }
            });
            browsedHolder.rvHouses.setAdapter(adapter);
        } else {
            final House house = data.house;
            // The view model is built once and cached on the House, so later binds reuse it until
            // updateStoryItem clears it.
            if (house.houseViewModel == null) {
                house.houseViewModel = new HouseViewModel(house);
            }
            ((HouseHolder) holder).houseItem.setData(house.houseViewModel);
            // The listener is reset on every bind because holders are recycled between rows; the
            // final house makes each click open this row's house.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(house.HouseId);
                }
            });
        }
    }

    /**
     * The activity is started through the fragment, with the id passed as a long extra under the
     * key HouseId.
     */
    private void openDetail(long houseId) {
        Intent intent = new Intent(mFragment.getActivity(), ProductDetailActivity.class);
        intent.putExtra("HouseId", houseId);
        mFragment.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        TitleHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    static class HouseHolder extends RecyclerView.ViewHolder {
        CommonHouseItemView houseItem;

        HouseHolder(View itemView) {
            super(itemView);
            houseItem = (CommonHouseItemView) itemView.findViewById(R.id.house_item);
        }
    }

    static class BrowsedHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RecyclerView rvHouses;

        BrowsedHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            rvHouses = (RecyclerView) itemView.findViewById(R.id.rv_browsed_products_container);
            // The browsed row's cards are laid out left to right in one horizontal line.
            rvHouses.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
