/*
 * The tenant-requirements section, with one description text that the detail screen shows as a
 * single line.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

public class AggregateTenantAskData extends AggregateDetailBaseData {

    public String GuestDemandDesc;

    public AggregateTenantAskData(int type, String name) {
        super(type, name);
    }
}
