/*
 * The tapped entry becomes the only selected one in the view's right list, the column is redrawn,
 * and the entry is passed to the view's leaf listener if one is set. It reuses the middle column's
 * select helper, so both columns follow the same single-selection rule.
 */
package com.velralio.android.youfang.ui;

import android.view.View;
import android.widget.AdapterView;

import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;

/** A tap on the right column selects that entry and hands it to the view's listener. */
class RightItemClickListener implements AdapterView.OnItemClickListener {

    private final ApartmentAreaView areaView;

    RightItemClickListener(ApartmentAreaView areaView) {
        this.areaView = areaView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object clicked = parent.getItemAtPosition(position);
        // A row whose item isn't an entry, including null, is ignored without changing the
        // selection.
        if (!(clicked instanceof ApartmentSearchChildDataInfo)) {
            return;
        }
        ApartmentSearchChildDataInfo item = (ApartmentSearchChildDataInfo) clicked;
        // select compares by identity, so the tapped object must be the same instance held in
        // rightItems, or every entry ends up deselected.
        MidItemClickListener.select(areaView.rightItems, item);
        areaView.rightAdapter.notifyDataSetChanged();
        if (areaView.leafSelectListener != null) {
            areaView.leafSelectListener.onLeafSelected(item);
        }
    }
}
