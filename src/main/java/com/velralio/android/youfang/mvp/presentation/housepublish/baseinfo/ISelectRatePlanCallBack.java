/*
 * Hands a selected room-count plan back as a RatePlanEntity.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo;

import com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.entity.RatePlanEntity;

public interface ISelectRatePlanCallBack {

	void onSelectRatePlan(RatePlanEntity ratePlanEntity);

}
