/*
 * View contract for the location list screen: one method receives the saved locations to display,
 * and the other receives the outcome and house id of a publish request.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.locationlist;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseLocationEntity;

import java.util.List;

public interface LocationListView extends BaseView {

    void renderFillData(List<PublishHouseLocationEntity> mPublishHouseParams);

    void renderPublishStatus(boolean success, long houseId);
}
