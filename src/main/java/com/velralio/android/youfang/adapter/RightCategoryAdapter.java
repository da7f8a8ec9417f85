package com.velralio.android.youfang.adapter;

import android.content.Context;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;

import java.util.ArrayList;

/** The third column of the area picker: the entries below the one picked in the middle. */
public class RightCategoryAdapter extends LeftCategoryAdapter {

    public RightCategoryAdapter(Context context, ArrayList<ApartmentSearchChildDataInfo> items) {
        super(context, items, R.color.older_area_picked_bg, R.color.older_area_right_bg);
    }
}
