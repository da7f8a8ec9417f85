/*
 * A detail-list row that holds the editor's recommendations as titled text items.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewHouseDescriptionsItems;

import java.util.List;

/**
 * 编辑推荐
 */
public class HouseRecommendData extends DetailBaseData {

    public List<PreviewHouseDescriptionsItems> recommendList;

    public HouseRecommendData(int type) {
        super(type);
    }
}
