/*
 * A detail-list row that holds the house's location record and a free-text traffic note.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.LocationInfo;

public class HouseLocationData extends DetailBaseData {

    public LocationInfo locationInfo;

    public String trafficIntro;

    public HouseLocationData(int type) {
        super(type);
    }
}
