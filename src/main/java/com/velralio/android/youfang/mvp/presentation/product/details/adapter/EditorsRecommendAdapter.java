/*
 * A list adapter that shows recommendation items as title and description rows, hiding all but the
 * first few until a caller switches it to expanded. getCount applies the cut, so the list only
 * asks getView for positions it shows. setMoreStatus changes the count without notifying the list,
 * so the caller has to refresh the list afterwards.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewHouseDescriptionsItems;

import java.util.List;

/**
 * Editors' recommendations: the first COLLAPSED_COUNT items, or all of them once expanded.
 */
public class EditorsRecommendAdapter extends BaseAdapter {

    static final int COLLAPSED_COUNT = 2;

    private Context mContext;
    private List<PreviewHouseDescriptionsItems> mData;
    private boolean mMore;

    public EditorsRecommendAdapter(Context context, List<PreviewHouseDescriptionsItems> data) {
        mContext = context;
        mData = data;
    }

    public boolean isMore() {
        return mMore;
    }

    public void setMoreStatus(boolean more) {
        mMore = more;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. With 5 items, 2 rows show collapsed and 5 expanded; with 1
        // item, 1 row shows either way.
        int size = mData == null ? 0 : mData.size();
        return mMore ? size : Math.min(size, COLLAPSED_COUNT);
    }

    @Override
    public PreviewHouseDescriptionsItems getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; otherwise it inflates without attaching,
        // since the ListView attaches rows itself.
        View v = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_details_editors_recommend, parent, false);
        PreviewHouseDescriptionsItems item = getItem(position);
        ((TextView) v.findViewById(R.id.tv_title)).setText(item.Title);
        ((TextView) v.findViewById(R.id.tv_content)).setText(item.Desc);
        return v;
    }
}
