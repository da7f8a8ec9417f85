/*
 * Receives the city switch presenter's output: hot cities, the letter-grouped list with separator
 * items, and search results, which are null for an empty keyword.
 */
package com.velralio.android.youfang.mvp.presentation.city;

import com.velralio.android.youfang.mvp.data.repository.city.entity.CityItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface ICitySwitchView extends BaseView {

    void renderHotCities(List<CityItem> cities);

    void renderCities(List<CityItem> cities);

    void renderSearchResult(List<CityItem> cities);
}
