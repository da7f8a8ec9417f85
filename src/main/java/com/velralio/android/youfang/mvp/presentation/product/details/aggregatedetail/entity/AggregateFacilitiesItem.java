/*
 * One title/content pair that the detail screen shows as a single line.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

/**
 * 一类设施（或床型）及其内容
 */
public class AggregateFacilitiesItem {

    public String FacilityType;

    public String FacilityContent;
}
