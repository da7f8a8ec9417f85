/*
 * A Serializable pair of prices that bounds a search. The no-argument constructor leaves both at
 * 0, and the presenter counts any non-null range as one chosen filter.
 */
package com.velralio.android.youfang.mvp.presentation.product.list.entity;

import java.io.Serializable;

/**
 * 价格区间（每晚，元）。HighPrice 为 0 表示不设上限。
 */
public class SearchListPriceRange implements Serializable {

    public int LowPrice;

    public int HighPrice;

    public SearchListPriceRange() {
    }

    public SearchListPriceRange(int lowPrice, int highPrice) {
        LowPrice = lowPrice;
        HighPrice = highPrice;
    }
}
