/*
 * Contract between the base-info presenter and its screen. The getters return raw field text,
 * which the presenter parses and validates. The render methods receive values the presenter has
 * already formatted, and onSaveSuccess receives the entity rebuilt from the saved request.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.entity.BasicInfoEntity;

public interface IBaseInfoView extends BaseView {
    void renderPageTitle();

    String getArea();

    void renderArea(float roomArea);

    String getRatePlan();

    void renderRatePlan(byte spaceType, String mCurrSelectedRateplan);

    String getMaxPeople();

    void renderMaxIn(int maxIn);

    String getSameHouse();

    void renderSameHouse(int samehouse, String rentalTypeUnit);

    String getCoverlet();

    void renderCoverlet(String coverlet);

    String getBathroom();

    void renderBathroom(String mBathroom);

    String getExclusive();

    void renderExclusive(String exclusive);

    void renderExclusive(byte spaceType, String exclusive);

    void onSaveSuccess(BasicInfoEntity requestEntity);
}
