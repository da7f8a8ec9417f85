/*
 * View contract for the area picker: the presenter hands it the already filtered district list to
 * show.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectarea;

import com.velralio.android.youfang.mvp.data.entity.housepublish.HousePublishAreaListItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface IHousePublishAreaView extends BaseView {
    /**
     * @param list {@link HousePublishAreaListItem}
     */
    void renderList(List<HousePublishAreaListItem> list);
}
