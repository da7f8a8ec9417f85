/*
 * Loads the area list for a request through HousePublishInteractor and keeps only the district
 * entries. It then calls renderList on the view and hides the loading indicator. Callbacks that
 * arrive after the view has detached are ignored, and errors go to the base class's handleError.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectarea;

import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HousePublishAreaListItem;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HousePublishAreaListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.HousePublishGetAreaListReq;

import java.util.ArrayList;
import java.util.List;

public class HousePublishAreaPresenter extends BasePresenter<IHousePublishAreaView> {

    private HousePublishInteractor mInteractor;

    public HousePublishAreaPresenter(HousePublishInteractor interactor) {
        this.mInteractor = interactor;
    }

    public void initData(HousePublishGetAreaListReq req) {
        getAreaList(req);
    }

    public void getAreaList(HousePublishGetAreaListReq req) {
        // Shows loading before the request, and each callback hides it again, but only while the
        // view is attached.
        getView().showLoading();
        mInteractor.getAreaList(req, new HousePublishInteractor.OnGetAreaListCallBack() {
            @Override
            public void onGetAreaList(HousePublishAreaListResp data) {
                // The response can arrive after the view has detached; skipping it then avoids
                // calling a view that is gone.
                if (isAttached()) {
                    getView().renderList(filterList(data.LocationList));
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                if (isAttached()) {
                    getView().hideLoading();
                    handleError(errorBundle);
                }
            }
        });
    }

    /**
     * Keeps only items whose TypeID equals "District", ignoring case. For example, TypeIDs
     * "district", "DISTRICT" and "City" keep the first two; a null TypeID is dropped. A null or
     * empty input gives an empty list, which makes the activity close at once.
     */
    private List<HousePublishAreaListItem> filterList(ArrayList<HousePublishAreaListItem> list) {
        List<HousePublishAreaListItem> subList = new ArrayList<HousePublishAreaListItem>();
        if (YouFangUtils.isNotEmpty(list)) {
            for (HousePublishAreaListItem item : list) {
                if ("District".equalsIgnoreCase(item.TypeID)) {
                    subList.add(item);
                }
            }
        }

        return subList;
    }
}
