/*
 * Helpers for the price filter group, whose item values are "low,high" strings. parseRange turns
 * such a string into a SearchListPriceRange or null, and makeupPriceFilter uses it to sort a
 * group's items by the low end and add a "不限" (0,0) item at the front when the group has none.
 * FilterAdapterNew uses parseRange to match and read the selected price.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter.adapter;

import android.text.TextUtils;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Price group helpers. A price item's Value is "low,high" (high 0 or empty: no upper limit).
 */
public class FilterHelper {

    static final String UNLIMITED = "不限";

    /**
     * Sorts the price items by their low end and puts an "不限" item (0,0) in front when the group
     * has none.
     */
    public static void makeupPriceFilter(ResultFilters priceFilters) {
        // Works on a copy, so the sort and insert never touch the list object first held by the
        // group; the copy is assigned back at the end.
        List<FilterItem> items = priceFilters.FilterItems == null ? new ArrayList<FilterItem>()
                : new ArrayList<>(priceFilters.FilterItems);
        boolean hasUnlimited = false;
        for (FilterItem item : items) {
            SearchListPriceRange range = parseRange(item.Value);
            // Any value parsing to (0,0) counts, so "0,0", "0," and "," all stop a second "不限"
            // from being added.
            if (range != null && range.LowPrice == 0 && range.HighPrice == 0) {
                hasUnlimited = true;
            }
        }
        Collections.sort(items, new Comparator<FilterItem>() {
            @Override
            public int compare(FilterItem a, FilterItem b) {
                SearchListPriceRange ra = parseRange(a.Value);
                SearchListPriceRange rb = parseRange(b.Value);
                // Values that do not parse sort as if their low end were 0. For example "300,500"
                // and "0,300" end up as "0,300" then "300,500".
                return (ra == null ? 0 : ra.LowPrice) - (rb == null ? 0 : rb.LowPrice);
            }
        });
        // The added item goes to index 0 after sorting, so it comes before every other item,
        // including ones whose low end is 0.
        if (!hasUnlimited) {
            FilterItem unlimited = new FilterItem();
            unlimited.Name = UNLIMITED;
            unlimited.Value = "0,0";
            unlimited.Type = ResultFilters.TYPE_PRICE;
            items.add(0, unlimited);
        }
        priceFilters.FilterItems = items;
    }

    /**
     * null for a value that is not "low,high".
     */
    public static SearchListPriceRange parseRange(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // The -1 limit keeps trailing empty parts, so "300," splits into two parts and parses,
        // instead of one part being rejected.
        String[] parts = value.split(",", -1);
        if (parts.length != 2) {
            return null;
        }
        try {
            // An empty side counts as 0: "300," gives (300,0), ",500" gives (0,500), and "1,2,3"
            // or "a,b" give null.
            int low = TextUtils.isEmpty(parts[0].trim()) ? 0 : Integer.parseInt(parts[0].trim());
            int high = TextUtils.isEmpty(parts[1].trim()) ? 0 : Integer.parseInt(parts[1].trim());
            return new SearchListPriceRange(low, high);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
