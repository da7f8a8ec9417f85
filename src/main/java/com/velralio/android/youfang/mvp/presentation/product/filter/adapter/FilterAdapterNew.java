/*
 * Drives the filter drawer: each row is one filter group with a title and a row of tappable
 * choices drawn as text views. Selection lives in each FilterItem's isSelected flag, which is set
 * from the search conditions by updateFilters, changed by taps through onItemClick, cleared by
 * resetFilter, and read back by getShowFiltersList and getPriceRange. Price and people groups
 * allow one choice at a time; the other groups allow any number. Every change calls
 * notifyDataSetChanged, so the whole panel is redrawn.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.entity.SearchListCommonFilter;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter panel: a title and its choices per group. Price and people take one choice, the
 * other groups any number. Selections start from the search conditions given.
 */
public class FilterAdapterNew extends RecyclerView.Adapter<FilterAdapterNew.Holder> {

    /**
     * Keeps the groups in the order given; the filter items are the same objects as the ones held
     * by the ResultFilters passed in, so selection flags are set on them directly.
     */
    private List<FilterInfo> mFilters = new ArrayList<>();

    public FilterAdapterNew(List<ResultFilters> filters, SearchListParam searchListParam) {
        // The filters list must not be null; each group is wrapped once here and never re-read
        // from the caller's list afterwards.
        for (ResultFilters filter : filters) {
            mFilters.add(new FilterInfo(filter));
        }
        updateFilters(searchListParam);
    }

    /**
     * Selects what the conditions hold: rental types, facilities, the people count and the price
     * range of the common filter.
     */
    public void updateFilters(SearchListParam param) {
        // Clears first so that any choice not found in the new conditions ends up unselected; a
        // null param or a null CommonFilter leaves everything cleared.
        resetSelection();
        SearchListCommonFilter common = param == null ? null : param.CommonFilter;
        if (common != null) {
            for (FilterInfo info : mFilters) {
                // A group without items has nothing to select and is skipped.
                if (info.resultFilters.FilterItems == null) {
                    continue;
                }
                for (FilterItem item : info.resultFilters.FilterItems) {
                    // Each item's flag is recomputed from the conditions, so calling this again
                    // with new conditions fully replaces the old selection.
                    item.isSelected = isSelected(info.resultFilters.FilterType, item, common);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Decides one item from the group type: rental types and facilities match when the item's
     * numeric Value is in the condition list, people and price must match exactly, and any other
     * type is never selected.
     */
    private static boolean isSelected(int type, FilterItem item, SearchListCommonFilter common) {
        switch (type) {
            case ResultFilters.TYPE_RENTAL:
                return common.RentalType != null && common.RentalType.contains(toInt(item.Value));
            case ResultFilters.TYPE_FACILITY:
                return common.Facilities != null && common.Facilities.contains(toInt(item.Value));
            case ResultFilters.TYPE_PEOPLE:
                // A people count of 0 or 1 selects nothing; for example NumberOfPeople 3 selects
                // only the item whose Value is "3".
                return common.NumberOfPeople > 1 && common.NumberOfPeople == toInt(item.Value);
            case ResultFilters.TYPE_PRICE:
                // Both ends must match: with LowestPrice 200 and HighestPrice 500, "200,500" is
                // selected but "200," (high 0) is not. When both prices are 0, no price item is
                // selected, so the "不限" item "0,0" is never selected from the conditions.
                SearchListPriceRange range = FilterHelper.parseRange(item.Value);
                return range != null && (common.LowestPrice > 0 || common.HighestPrice > 0)
                        && range.LowPrice == common.LowestPrice && range.HighPrice == common.HighestPrice;
            default:
                return false;
        }
    }

    /**
     * A null, empty or non-numeric value yields -1, which matches no condition, because the catch
     * also covers a null value.
     */
    static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    public List<FilterInfo> getShowFiltersList() {
        // The live list is returned, so callers read the current isSelected flags directly.
        return mFilters;
    }

    /**
     * The selected price range; null when none (or "不限") is selected.
     */
    public SearchListPriceRange getPriceRange() {
        // The first selected price item with a non-zero end wins; a selected "0,0" item or an
        // unparsable value returns null just as when nothing is selected.
        for (FilterInfo info : mFilters) {
            if (info.resultFilters.FilterType == ResultFilters.TYPE_PRICE && info.resultFilters.FilterItems != null) {
                for (FilterItem item : info.resultFilters.FilterItems) {
                    SearchListPriceRange range = FilterHelper.parseRange(item.Value);
                    if (item.isSelected && range != null && (range.LowPrice > 0 || range.HighPrice > 0)) {
                        return range;
                    }
                }
            }
        }
        return null;
    }

    public void resetFilter() {
        resetSelection();
        notifyDataSetChanged();
    }

    /**
     * Clears flags without redrawing; the public callers redraw afterwards.
     */
    private void resetSelection() {
        for (FilterInfo info : mFilters) {
            if (info.resultFilters.FilterItems != null) {
                for (FilterItem item : info.resultFilters.FilterItems) {
                    item.isSelected = false;
                }
            }
        }
    }

    /**
     * A tap toggles the choice; in a single-choice group it also clears the group's other choices.
     */
    void onItemClick(ResultFilters group, FilterItem item) {
        // Price and people are single-choice; all other group types are multi-choice.
        boolean single = group.FilterType == ResultFilters.TYPE_PRICE || group.FilterType == ResultFilters.TYPE_PEOPLE;
        // The new state is computed before the group is cleared, because clearing would otherwise
        // reset this item's flag and make every tap select it; tapping the selected single choice
        // therefore leaves the group with none.
        boolean selected = !item.isSelected;
        if (single) {
            // This path is reached only through items shown in onBindViewHolder, which returns
            // before drawing any when FilterItems is null.
            for (FilterItem other : group.FilterItems) {
                other.isSelected = false;
            }
        }
        item.isSelected = selected;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same group layout; the choices are added in onBindViewHolder.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_common, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Rows map one-to-one onto groups in mFilters order.
        final ResultFilters group = mFilters.get(position).resultFilters;
        holder.tvTitle.setText(group.FilterTypeName);
        // Holders are reused, so the previous group's choice views are removed before this group's
        // are added.
        holder.llItems.removeAllViews();
        // A group without items shows only its title.
        if (group.FilterItems == null) {
            return;
        }
        for (final FilterItem item : group.FilterItems) {
            TextView tv = (TextView) LayoutInflater.from(holder.itemView.getContext())
                    .inflate(R.layout.item_filter_text, holder.llItems, false);
            tv.setText(item.Name);
            // Selected choices are marked both by the view's selected state and by the text color.
            tv.setSelected(item.isSelected);
            tv.setTextColor(item.isSelected ? Color.parseColor("#FF6633") : Color.parseColor("#333333"));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group and item are captured so the tap changes this exact item, and the
                    // redraw rebuilds all rows.
                    onItemClick(group, item);
                }
            });
            holder.llItems.addView(tv);
        }
    }

    @Override
    public int getItemCount() {
        return mFilters.size();
    }

    /**
     * Holds the group title and the container that receives one text view per choice.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        LinearLayout llItems;

        Holder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            llItems = (LinearLayout) itemView.findViewById(R.id.ly_container);
        }
    }
}
