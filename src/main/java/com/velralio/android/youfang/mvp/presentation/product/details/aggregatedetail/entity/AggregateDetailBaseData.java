package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

/**
 * One section of the room-type detail; type orders the sections (0 to 4).
 */
public class AggregateDetailBaseData {

    public int type;

    public String name;

    public AggregateDetailBaseData(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
