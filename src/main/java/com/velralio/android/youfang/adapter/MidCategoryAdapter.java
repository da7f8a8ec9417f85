package com.velralio.android.youfang.adapter;

import android.content.Context;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;

import java.util.ArrayList;

/** The second column of the area picker: the entries below the one picked on the left. */
public class MidCategoryAdapter extends LeftCategoryAdapter {

    public MidCategoryAdapter(Context context, ArrayList<ApartmentSearchChildDataInfo> items) {
        super(context, items, R.color.older_area_right_bg, R.color.older_area_mid_bg);
    }
}
