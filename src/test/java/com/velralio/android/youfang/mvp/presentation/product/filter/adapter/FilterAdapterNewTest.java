/*
 * A unit test of the filter drawer's selection rules, run with no screen. fastjson parses filter
 * groups from a JSON literal, FilterHelper.makeupPriceFilter runs on the price group, and the
 * groups go into a FilterAdapterNew along with the current search parameters. The test then clicks
 * items through onItemClick and reads the items' isSelected flags and the adapter's price range.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.velralio.android.youfang.entity.SearchListCommonFilter;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterAdapterNewTest {

    /**
     * Two groups: price (FilterType 10), with ranges written as "low,high" strings, and rental
     * type (FilterType 1), with two values. The unquoted keys and single quotes parse because
     * fastjson accepts them.
     */
    private static final String GROUPS = "[{FilterType:10,FilterTypeName:'价格',FilterItems:[{Name:'高',Value:'500,0'},{Name:'低',Value:'0,200'}]},"
            + "{FilterType:1,FilterTypeName:'出租类型',FilterItems:[{Name:'整套',Value:'0'},{Name:'单间',Value:'1'}]}]";

    /** Price takes one choice, rental types any; the search conditions preselect; "不限" is no range. */
    @Test public void selectionRules() {
        List<ResultFilters> groups = JSON.parseArray(GROUPS, ResultFilters.class);
        // Afterwards index 0 is 不限 and index 1 holds "0,200", so "500,0" ends up at index 2. The
        // later LowPrice of 500 for item 2 bears this out.
        FilterHelper.makeupPriceFilter(groups.get(0));
        assertEquals("不限", groups.get(0).FilterItems.get(0).Name);
        assertEquals("0,200", groups.get(0).FilterItems.get(1).Value);

        SearchListParam param = new SearchListParam();
        param.CommonFilter = new SearchListCommonFilter();
        // RentalType [1] matches 单间's value "1", so building the adapter preselects item 1 of the
        // rental group.
        param.CommonFilter.RentalType = Arrays.asList(1);
        FilterAdapterNew adapter = new FilterAdapterNew(groups, param);
        assertTrue(groups.get(1).FilterItems.get(1).isSelected);

        // Clicking 整套 in the rental group leaves 单间 selected, since that group takes several
        // choices.
        adapter.onItemClick(groups.get(1), groups.get(1).FilterItems.get(0));
        assertTrue(groups.get(1).FilterItems.get(1).isSelected);
        // Price takes one choice: selecting item 2 clears item 1. The range is parsed from
        // "500,0", so LowPrice is 500.
        adapter.onItemClick(groups.get(0), groups.get(0).FilterItems.get(1));
        adapter.onItemClick(groups.get(0), groups.get(0).FilterItems.get(2));
        assertFalse(groups.get(0).FilterItems.get(1).isSelected);
        assertEquals(500, adapter.getPriceRange().LowPrice);
        // Choosing 不限 leaves no range, so getPriceRange returns null. parseRange also returns null
        // for text not in "low,high" form.
        adapter.onItemClick(groups.get(0), groups.get(0).FilterItems.get(0));
        assertNull(adapter.getPriceRange());
        assertNull(FilterHelper.parseRange("abc"));
    }
}
