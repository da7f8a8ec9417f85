/*
 * The facilities section, holding a list of type/content items; the detail screen shows each item
 * as its own line.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

import java.util.List;

public class AggregateFacilityData extends AggregateDetailBaseData {

    public List<AggregateFacilitiesItem> facilities;

    public AggregateFacilityData(int type, String name) {
        super(type, name);
    }
}
