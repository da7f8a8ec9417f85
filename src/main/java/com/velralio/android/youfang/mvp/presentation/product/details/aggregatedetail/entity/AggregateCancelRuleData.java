/*
 * The cancel-rule section of the room-type detail: a free-text description plus per-order rules,
 * which the detail screen joins into one line, description first.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewCancelRulesForOrder;

import java.util.List;

public class AggregateCancelRuleData extends AggregateDetailBaseData {

    public List<PreviewCancelRulesForOrder> CancelRulesForOrder;

    public String CancelRuleDesc;

    public AggregateCancelRuleData(int type, String name) {
        super(type, name);
    }
}
