/*
 * The extra-charges section; the detail screen joins its strings with newlines into one line.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

import java.util.List;

public class AggregateExtraExpense extends AggregateDetailBaseData {

    public List<String> ExtraExpense;

    public AggregateExtraExpense(int type, String name) {
        super(type, name);
    }
}
