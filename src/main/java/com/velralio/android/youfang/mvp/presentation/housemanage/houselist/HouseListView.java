/*
 * View contract driven by the house list presenter. It renders one page of items together with the
 * page number, removes the row at a given position after a delete, and shows an authentication
 * state string.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.houselist;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.HouseListItemData;

import java.util.List;

public interface HouseListView extends BaseView {

    /**
     * 渲染房源列表
     *
     * @param data
     * @param currentPage
     */
    void renderList(List<HouseListItemData> data, int currentPage);

    /**
     * 删除房源
     *
     * @param position
     */
    void deleteHouse(int position);

    /**
     * 获取认证状态
     *
     * @param state
     */
    void renderAuthStateView(String state);
}
