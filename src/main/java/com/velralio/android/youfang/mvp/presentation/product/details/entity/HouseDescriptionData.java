/*
 * A detail-list row that holds the main description text and the titled description sections shown
 * under it.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewHouseDescriptionsItems;

import java.util.List;

public class HouseDescriptionData extends DetailBaseData {

    public String description;

    public List<PreviewHouseDescriptionsItems> houseDescriptions;

    public HouseDescriptionData(int type) {
        super(type);
    }
}
