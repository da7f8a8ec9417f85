/*
 * Draws one column of the area picker from a list of ApartmentSearchChildDataInfo, tinting each
 * row by its select flag. The middle and right columns reuse it with other colour pairs. setData
 * refills the held list in place, so the list the caller passed sees the same changes.
 */
package com.velralio.android.youfang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;
import com.velralio.infrastructure.entity.Group;

import java.util.ArrayList;

/**
 * The first column of the area picker. Shows the caller's list itself, refilled by setData; the
 * selected entry is drawn on the colour of the next column.
 */
public class LeftCategoryAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<ApartmentSearchChildDataInfo> items;
    private final int selectedColor;
    private final int normalColor;

    public LeftCategoryAdapter(Context context, ArrayList<ApartmentSearchChildDataInfo> items) {
        this(context, items, R.color.older_area_mid_bg, R.color.older_area_left_bg);
    }

    LeftCategoryAdapter(Context context, ArrayList<ApartmentSearchChildDataInfo> items,
            int selectedColor, int normalColor) {
        this.context = context;
        this.items = items;
        // getColor turns the resource ids into colour values once, so getView only sets a ready
        // int. Passing a colour value here instead of a resource id fails the lookup.
        this.selectedColor = context.getResources().getColor(selectedColor);
        this.normalColor = context.getResources().getColor(normalColor);
    }

    /** Replaces the entries with the given ones; notify redraws the column at once. */
    public void setData(Group<ApartmentSearchChildDataInfo> data, boolean notify) {
        // Clearing first means a null data leaves the column empty rather than keeping the old
        // entries. With notify false the view is not told until the caller notifies.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ApartmentSearchChildDataInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever setData puts different entries in.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area_category, parent, false);
        }
        ApartmentSearchChildDataInfo item = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_area_name);
        name.setText(item.getName());
        // Both branches set a colour, so a recycled row never keeps the previous entry's
        // highlight.
        convertView.setBackgroundColor(item.isSelect() ? selectedColor : normalColor);
        return convertView;
    }
}
