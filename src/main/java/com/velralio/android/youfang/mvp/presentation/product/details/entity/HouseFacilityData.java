/*
 * A detail-list row that holds the list of facilities to show; the row kind is the type passed in.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;

import java.util.List;

public class HouseFacilityData extends DetailBaseData {

    public List<Facilities> facilities;

    public HouseFacilityData(int type) {
        super(type);
    }
}
