package com.velralio.android.youfang.mvp.presentation.product.details.entity;

/**
 * One row of the house detail list; type is one of DetailAdapter's ITEM_VIEW_TYPE values.
 */
public class DetailBaseData {

    public int type;

    public String title;

    public DetailBaseData(int type) {
        this.type = type;
    }
}
