/*
 * Binds each cancel rule to one item_debook_rules row, setting the rule's Title into tv_title and
 * its Detail into tv_content.
 */
package com.velralio.android.youfang.mvp.presentation.canclerules;

import android.content.Context;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewCancelRulesForOrder;

import java.util.List;

/**
 * One row per cancel rule: its title and its detail.
 */
public class CancleRulesAdapter extends PowerAdapter<PreviewCancelRulesForOrder> {

    /**
     * Every row uses the same layout, and the given rules list is handed to PowerAdapter as the
     * rows to show.
     */
    public CancleRulesAdapter(Context context, List<PreviewCancelRulesForOrder> rules) {
        super(context, R.layout.item_debook_rules, rules);
    }

    @Override
    protected void convert(BaseViewHolder holder, PreviewCancelRulesForOrder item) {
        holder.setText(R.id.tv_title, item.Title);
        holder.setText(R.id.tv_content, item.Detail);
    }
}
