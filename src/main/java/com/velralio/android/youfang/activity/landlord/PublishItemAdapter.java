/*
 * Fills each optional information row from a PublishHouseItem through the base adapter's holder;
 * the cover image is always hidden.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.entity.PublishHouseItem;

/**
 * Rows of the optional information list: label, the text entered so far, and a done mark.
 */
class PublishItemAdapter extends BaseListAdapter<PublishHouseItem> {

    PublishItemAdapter(Context context, PublishSelectableInformationActivity activity, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, PublishHouseItem item) {
        ((TextView) holder.getView(R.id.tv_label)).setText(item.label);
        ((TextView) holder.getView(R.id.tv_content)).setText(item.content);
        holder.getView(R.id.iv_cover).setVisibility(View.GONE);
        // INVISIBLE keeps the mark's space in the row, unlike GONE. Null and empty content both
        // count as not done.
        holder.getView(R.id.iv_checked).setVisibility(TextUtils.isEmpty(item.content) ? View.INVISIBLE : View.VISIBLE);
    }
}
