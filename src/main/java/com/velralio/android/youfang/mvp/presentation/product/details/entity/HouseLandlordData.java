/*
 * A detail-list row that holds the landlord record and a flag string saying whether the landlord
 * page may be opened.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.Landlord;

public class HouseLandlordData extends DetailBaseData {

    public Landlord landlord;

    /**
     * "1" when the landlord page can be opened.
     */
    public String showLandlord;

    public HouseLandlordData(int type) {
        super(type);
    }
}
