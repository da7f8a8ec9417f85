package com.velralio.android.youfang.ui;

import android.view.View;
import android.widget.AdapterView;

import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;
import com.velralio.infrastructure.entity.Group;

/**
 * A tap on the first column selects that entry and shows its entries in the middle column, and
 * the entries below the selected middle one (the first when none is) in the right column.
 */
class LeftItemClickListener implements AdapterView.OnItemClickListener {

    private final ApartmentAreaView areaView;

    LeftItemClickListener(ApartmentAreaView areaView) {
        this.areaView = areaView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object clicked = parent.getItemAtPosition(position);
        if (!(clicked instanceof ApartmentSearchChildDataInfo)) {
            return;
        }
        ApartmentSearchChildDataInfo item = (ApartmentSearchChildDataInfo) clicked;
        MidItemClickListener.select(areaView.leftItems, item);
        areaView.leftAdapter.notifyDataSetChanged();
        if (item.isLeaf()) {
            if (areaView.leafSelectListener != null) {
                areaView.leafSelectListener.onLeafSelected(item);
            }
            return;
        }
        Group<ApartmentSearchChildDataInfo> midGroup = item.getChildDataInfos();
        areaView.midAdapter.setData(midGroup, true);
        ApartmentSearchChildDataInfo midItem = midGroup.get(areaView.findSelectedIndex(midGroup));
        if (midItem.isLeaf()) {
            areaView.rightAdapter.setData(null, true);
            areaView.rightListView.setVisibility(View.GONE);
        } else {
            midItem.setSelect(true);
            areaView.rightAdapter.setData(midItem.getChildDataInfos(), true);
            areaView.rightListView.setVisibility(View.VISIBLE);
        }
    }
}
