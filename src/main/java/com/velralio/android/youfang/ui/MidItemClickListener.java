package com.velralio.android.youfang.ui;

import android.view.View;
import android.widget.AdapterView;

import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;

import java.util.List;

/**
 * A tap on the middle column selects that entry: a leaf is handed to the view's listener, any
 * other entry shows its entries in the right column. The label on top (header) does nothing.
 */
class MidItemClickListener implements AdapterView.OnItemClickListener {

    private final ApartmentAreaView areaView;

    MidItemClickListener(ApartmentAreaView areaView) {
        this.areaView = areaView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object clicked = parent.getItemAtPosition(position);
        if (!(clicked instanceof ApartmentSearchChildDataInfo)) {
            return;
        }
        ApartmentSearchChildDataInfo item = (ApartmentSearchChildDataInfo) clicked;
        select(areaView.midItems, item);
        areaView.midAdapter.notifyDataSetChanged();
        if (item.isLeaf()) {
            if (areaView.leafSelectListener != null) {
                areaView.leafSelectListener.onLeafSelected(item);
            }
        } else {
            areaView.rightAdapter.setData(item.getChildDataInfos(), true);
            areaView.rightListView.setVisibility(View.VISIBLE);
        }
    }

    /** Selects the given entry of the column and no other. */
    static void select(List<ApartmentSearchChildDataInfo> items, ApartmentSearchChildDataInfo item) {
        for (ApartmentSearchChildDataInfo each : items) {
            each.setSelect(each == item);
        }
    }
}
