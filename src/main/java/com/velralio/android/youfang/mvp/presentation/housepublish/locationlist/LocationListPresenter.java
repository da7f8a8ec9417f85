/*
 * Loads the location history saved in shared preferences and publishes a new house record for a
 * chosen location. getData reads a JSON string stored under "publish_house_req" in the landlord
 * preferences file, parses it into PublishHouseLocationEntity objects and hands them to the view.
 * publishNewHouse copies the chosen location's fields into a request param, tags it with the
 * publishHouseNew endpoint and sends it through the interactor. The shared callback field then
 * hides loading and either reports the new house id or passes the error to handleError, but only
 * while a view is attached.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.locationlist;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseResp;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.android.youfang.mvp.data.storage.SPManager;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishManagerInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseLocationEntity;
import com.velralio.android.youfang.mvp.utils.LandlordUtils;

import java.util.List;

public class LocationListPresenter extends BasePresenter<LocationListView> {

    private HousePublishManagerInteractor housePublishManagerInteractor;


    public LocationListPresenter(HousePublishManagerInteractor housePublishManagerInteractor) {
        this.housePublishManagerInteractor = housePublishManagerInteractor;
    }

    public void getData() {
        String FirstLevelXunFangStr = getStringFromSP("publish_house_req");
        try {
            // A missing or empty stored string skips rendering, so the list stays unset; malformed
            // JSON is caught and only printed, which has the same result.
            if (!TextUtils.isEmpty(FirstLevelXunFangStr)) {
                List<PublishHouseLocationEntity> mPublishHouseParams = JSONArray.parseArray(FirstLevelXunFangStr, PublishHouseLocationEntity.class);
                getView().renderFillData(mPublishHouseParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getStringFromSP(String key) {
        // Both the preferences lookup and the file name depend on the view's context, so this must
        // only run while a view is attached.
        return SPManager.getInstance().getStringFromPreferences(getView().getContext(), LandlordUtils.getSPFileName(getView().getContext()), key);
    }

    public void publishNewHouse(byte spaceType, PublishHouseLocationEntity publishHouseLocationEntity) {
        // Loading is shown before the request and hidden again in both branches of the callback.
        getView().showLoading();
        PublishHouseRequestParam publishHouseRequestParam = new PublishHouseRequestParam();
        publishHouseRequestParam.CityId = publishHouseLocationEntity.cityId;
        publishHouseRequestParam.DistrictId = publishHouseLocationEntity.districtId;
        publishHouseRequestParam.ApartmentAddress = publishHouseLocationEntity.apartmentAddress;
        publishHouseRequestParam.DoorNumber = publishHouseLocationEntity.doorNumber;
        publishHouseRequestParam.BaiduLat = publishHouseLocationEntity.baiduLat;
        publishHouseRequestParam.BaiduLon = publishHouseLocationEntity.baiduLon;
        publishHouseRequestParam.SpaceType = spaceType;
        // setHusky is given the publishHouseNew constant here; the resource-type screen passes
        // updateHouse or publishHouseDetail instead.
        publishHouseRequestParam.setHusky(HousePublishAPI.publishHouseNew);
        // Every new-house request from this screen sends -1 as the resource type.
        publishHouseRequestParam.ApartmentResourceType = -1;
        housePublishManagerInteractor.getHousePublishManagerInteractor(publishHouseRequestParam, callback);
    }

    /**
     * One callback instance serves every publish call, and its isAttached checks drop any result
     * that arrives after the view has detached.
     */
    HousePublishManagerInteractor.Callback callback = new HousePublishManagerInteractor.Callback() {
        @Override
        public void onHousePublishManagert(PublishHouseResp data) {
            if (isAttached()) {
                getView().hideLoading();
                // Success is always reported as true because failures arrive through onError
                // instead.
                getView().renderPublishStatus(true, data.Id);
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };
}
