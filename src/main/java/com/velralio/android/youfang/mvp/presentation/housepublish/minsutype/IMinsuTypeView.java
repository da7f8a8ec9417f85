/*
 * View contract for choosing a house resource type: the presenter tells it which back button and
 * save layout to use, hands it the type list, and reports the saved type value and name once
 * saving succeeds.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.minsutype;

import com.velralio.android.youfang.mvp.data.entity.housepublish.MinsuTypeResp;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.ArrayList;

public interface IMinsuTypeView extends BaseView {
    void renderBackBtn(boolean isFromHouseList);

    void renderSave(boolean isFromHouseList);

    void renderList(ArrayList<MinsuTypeResp.MinsuTypeEntity> houseTypes);

    void onSuccess(Byte minsuType, String minsuTypeName);
}
