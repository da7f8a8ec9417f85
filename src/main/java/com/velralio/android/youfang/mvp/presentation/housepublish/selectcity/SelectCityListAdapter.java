/*
 * Base adapter for the city list: a PowerAdapter of CityItem that also acts as the side bar's
 * LetterSelectedListener. Subclasses supply convert and getPositionForSection, and the
 * constructors pass straight through to PowerAdapter.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectcity;

import android.content.Context;

import com.velralio.android.specialhouse.adapter.common.MultiItemType;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.youfang.mvp.data.entity.housepublish.CityItem;
import com.velralio.infrastructure.ui.LetterSelectedListener;

import java.util.List;

public abstract class SelectCityListAdapter extends PowerAdapter<CityItem> implements LetterSelectedListener {
    public SelectCityListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public SelectCityListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    /**
     * The form used by the city screen: the MultiItemType picks a layout and view type for each
     * item.
     */
    public SelectCityListAdapter(Context context, List datas, MultiItemType multiItemType) {
        super(context, datas, multiItemType);
    }

}
