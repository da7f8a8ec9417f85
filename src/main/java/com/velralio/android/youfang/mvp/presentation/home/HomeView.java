/*
 * The calls HomePresenter makes to draw the home screen: location results, city, dates, keyword
 * and summary line, header ads and navigation, list rows and the activity pop-up. The loading and
 * error calls the presenter also makes come from BaseView.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ActivityItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.home.entity.HomeDataBase;

import java.util.LinkedList;
import java.util.List;

/**
 * What the home presenter renders.
 */
public interface HomeView extends BaseView {

    void showOperation(ActivityItem activityItem);

    void onPositionSuccess();

    void onPositionFailed();

    void renderList(LinkedList<HomeDataBase> data);

    void renderBrowsedProducts(HomeDataBase data);

    void renderHeaderAds(List<NavigationItem> ads);

    /**
     * HomePresenter always passes false here.
     */
    void renderHeaderSearchBtn(boolean isSummerSpecial);

    void renderHeaderNav(List<NavigationItem> nav);

    void renderCurrentCity(String currentCity);

    void renderDate(String checkinDate, String checkoutDate, String stayDays, String checkinWeek, String checkoutWeek);

    void renderSearchCondition(String searchCondition);

    void updateList(int adapterPosition);

    void renderSearchContainerSmall(String text);

    /**
     * isHasHouse is true when the located city has more than 0 houses.
     */
    void showChangeCityDialog(String cityName, boolean isHasHouse);
}
