/*
 * View contract for the city picker: the presenter calls it to set the title, fill the list and
 * wire the side bar.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectcity;

import com.velralio.android.youfang.mvp.data.entity.housepublish.CityItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface ISelectCityView extends BaseView {
    void renderTitle();

    void renderCityList(List<CityItem> list);

    void renderSideBar();
}
