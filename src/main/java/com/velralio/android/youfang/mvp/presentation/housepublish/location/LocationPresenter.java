/*
 * Drives the house-location step of publishing or editing a listing. initData reads the intent: it
 * marks a new publish or an edit, fills the view from a passed location, or falls back to the
 * device's located city. getCityMarker and getCityInfo query the interactor with the form's text
 * or a map point and pass the results back to the view. saveLocationInfo validates the form and
 * the map point, then saveLocationInfoImpl submits it and, for a new publish, appends the location
 * to a JSON list in shared preferences. Each callback that updates the view first checks
 * isAttached.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.location;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.utils.LocationManager;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.mvp.data.entity.housepublish.City;
import com.velralio.android.youfang.mvp.data.entity.housepublish.CityMarkerResponse;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityInfoReq;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityMarkerRequest;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.android.youfang.mvp.data.storage.SPManager;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishManagerInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseLocationEntity;
import com.velralio.android.youfang.mvp.utils.HouseStatus;
import com.velralio.android.youfang.mvp.utils.LandlordUtils;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置
 */

public class LocationPresenter extends BasePresenter<LocationView> {

    /**
     * initData sets spaceType only for a new publish, and houseId and houseStatus only for an
     * edit; the unset ones stay 0.
     */
    private byte spaceType;
    private long houseId;
    private byte houseStatus;
    /**
     * Holds the list that is written back to preferences; it is replaced by the stored JSON list
     * whenever that is non-empty.
     */
    private List<PublishHouseLocationEntity> respData = new ArrayList<>();
    private boolean isNewPublish = false;
    /**
     * Set only when editing with a passed location; saveLocationInfo compares the new entity
     * against it to avoid a request when nothing changed.
     */
    private PublishHouseLocationEntity beforeLocationEntity;

    private HousePublishManagerInteractor housePublishManagerInteractor;

    public LocationPresenter(HousePublishManagerInteractor housePublishManagerInteractor) {
        this.housePublishManagerInteractor = housePublishManagerInteractor;
    }

    public void initData(Intent intent) {
        // The presence of the space-type extra, not its value, marks a new publish; an edit
        // instead carries the house status and id, each read as 0 when absent.
        if (intent.hasExtra("extra_key_space_type")) {
            isNewPublish = true;
            spaceType = intent.getByteExtra("extra_key_space_type", (byte) 0);
        } else {
            isNewPublish = false;
            houseStatus = intent.getByteExtra("extra_key_house_status", (byte) 0);
            houseId = intent.getLongExtra("extra_key_house_id", 0L);
        }
        PublishHouseLocationEntity outerLocationEntity = intent.getParcelableExtra("extra_key_location_info");
        if (outerLocationEntity != null) {
            long mLocationCityId = outerLocationEntity.cityId;
            String mLocationCityName = outerLocationEntity.cityName;
            String mLocationAddressStreet = null;
            String mLocationAddressDoorNum = null;
            long areaId = outerLocationEntity.districtId;
            String areaName = outerLocationEntity.districtName;
            String addressInfo = outerLocationEntity.apartmentAddress;
            if (!TextUtils.isEmpty(addressInfo)) {
                // Stored addresses may pack the street and door number as "street#door": "Main
                // St#12" gives street "Main St" and door "12", while "Main St#" gives only a
                // street because split drops trailing empty strings, so the door stays null.
                if (addressInfo.contains("#")) {
                    String[] address = addressInfo.split("#");
                    if (address.length > 0) {
                        mLocationAddressStreet = address[0];
                    }
                    if (address.length > 1) {
                        mLocationAddressDoorNum = address[1];
                    }
                } else {
                    // Without a '#', the door number comes from the entity's own field.
                    mLocationAddressStreet = addressInfo;
                    mLocationAddressDoorNum = outerLocationEntity.doorNumber;
                }
            }
            getView().renderFillData(mLocationCityId, mLocationCityName, areaId, areaName, mLocationAddressStreet, mLocationAddressDoorNum, outerLocationEntity.baiduLat, outerLocationEntity.baiduLon);
            // Only an edit keeps the original, so a new publish has no baseline to compare
            // against.
            if (!isNewPublish) {
                beforeLocationEntity = outerLocationEntity;
            }
        } else {
            setDefaultCity();
        }
    }

    public void setDefaultCity() {
        City locatedCity = LandlordUtils.getLocatedCity(getView().getContext());
        String mLocationCityName = locatedCity.Name;
        // The city id is a String here, matching renderSetDefaultCity, while the other paths use a
        // long id.
        String mLocationCityId = locatedCity.ItemId;
        boolean isLocateSuccess = LocationManager.isLocateSuccess(getView().getContext());
        if (isLocateSuccess) {
            LatLng latLng = BDLocationManager.getInstance().getLocation();
            BDLocation bdLocation = BDLocationManager.getInstance().getCurrentLocation();
            MsLog.d("LocationPresenter", "setDefaultCity-bdLocation:" + bdLocation);
            // The view is filled only when a previous locate succeeded and both the point and the
            // full location exist; otherwise it is left unchanged.
            if (latLng != null && bdLocation != null) {
                getView().renderSetDefaultCity(mLocationCityId, mLocationCityName, bdLocation.getStreet(), bdLocation.getStreetNumber(), latLng.latitude, latLng.longitude);
            }
        }
    }

    public void getCityMarker() {
        // Returns before showing loading, so an offline call leaves no loading state to clear.
        if (!hasInternet()) {
            return;
        }
        getView().showLoading();
        long cityId = getView().getCityId();
        String cityName = getView().getCityName();
        String area = getView().getAreaName();
        String address = getView().getAddress();
        GetCityMarkerRequest getCityMarkerRequest = new GetCityMarkerRequest();
        getCityMarkerRequest.Region = cityName;
        getCityMarkerRequest.CityId = cityId;
        StringBuilder queryKey = new StringBuilder();
        // The search text prefers district plus address, joined without a separator: district
        // "Westside" and address "Main St 5" give "WestsideMain St 5"; with no district the
        // address alone is used, and with neither the city name.
        if (TextUtils.isEmpty(area)) {
            if (!TextUtils.isEmpty(address)) {
                queryKey.append(address);
            } else {
                queryKey.append(cityName);
            }
        } else {
            queryKey.append(area);
            if (!TextUtils.isEmpty(address)) {
                queryKey.append(address);
            }
        }
        getCityMarkerRequest.Q = queryKey.toString();

        housePublishManagerInteractor.getCityMarker(getCityMarkerRequest, new BaseCallBack<CityMarkerResponse>() {
            @Override
            public void onSuccess(CityMarkerResponse response) {
                if (isAttached()) {
                    getView().hideLoading();
                    getView().getCityMarkerResponse(response);
                }
            }

            @Override
            public void onError(Exception e) {
                if (isAttached()) {
                    getView().hideLoading();
                    handleError(e);
                    // The view still gets a callback, with null, so it can handle the failed
                    // search.
                    getView().getCityMarkerResponse(null);
                }
            }
        });
    }

    public void getCityInfo(final boolean isLocation, final LatLng latLng, final String cityName, final String address) {
        // A locate request always goes on; a map request needs a point, a city name and an
        // address, or it returns silently.
        if (!isLocation && !(latLng != null && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(address))) {
            return;
        }
        GetCityInfoReq req = new GetCityInfoReq();
        req.CityName = cityName;
        // Coordinates are sent as decimal strings built by concatenation.
        req.Lat = "" + latLng.latitude;
        req.Lon = "" + latLng.longitude;

        housePublishManagerInteractor.getCityInfo(req, new HousePublishManagerInteractor.OnGetCityInfoCallback() {
            @Override
            public void onGetCityInfo(GetCityInfoResp data) {
                if (isAttached() && data != null) {
                    // A locate result is stored as the located city and the view re-renders it; a
                    // map result goes back with the original point and address.
                    if (isLocation) {
                        City mCurrLocatedCity = new City(data.CityId, data.CityName);
                        LandlordUtils.saveLocatedCity(getView().getContext(), mCurrLocatedCity);
                        getView().renderLocationCity();
                    } else {
                        getView().renderMapAddress(latLng, data.CityId, data.CityName, address);
                    }
                }
            }

            @Override
            public void onError(ErrorBundle error) {

            }
        });
    }

    public void saveLocationInfo(LatLng mHousePoint) {
        // The view's own point check runs before the null check, and both lead to the same toast.
        if (getView().newHousePointError() || mHousePoint == null) {
            showToast("无法定位到房源");
            return;
        }
        long cityId = getView().getCityId();
        String cityName = getView().getCityName();
        long areaId = getView().getAreaId();
        String areaName = getView().getAreaName();
        String address = getView().getAddress();
        String doorNum = getView().getDoorNumber();
        // The district is not required, so areaId may be 0 in the saved entity.
        if (0L == cityId
                || TextUtils.isEmpty(cityName)
                || TextUtils.isEmpty(address)
                || TextUtils.isEmpty(doorNum)) {
            showToast(R.string.set_location_tip);
            return;
        }
        // Points with a latitude or longitude at or below 1, such as an unset (0, 0), are rejected
        // as not located.
        if (mHousePoint.latitude <= 1 || mHousePoint.longitude <= 1) {
            showToast("无法定位到房源");
            return;
        }
        PublishHouseLocationEntity publishHouseLocationEntity = new PublishHouseLocationEntity();
        publishHouseLocationEntity.cityId = cityId;
        publishHouseLocationEntity.cityName = cityName;
        publishHouseLocationEntity.districtId = areaId;
        publishHouseLocationEntity.districtName = areaName;
        publishHouseLocationEntity.apartmentAddress = address;
        publishHouseLocationEntity.baiduLat = mHousePoint.latitude;
        publishHouseLocationEntity.baiduLon = mHousePoint.longitude;
        publishHouseLocationEntity.doorNumber=doorNum;


        // An edit whose entity equals the passed-in location, by
        // PublishHouseLocationEntity.equals, skips the request and calls the view's
        // onSaveClickWithInfoChange.
        if (publishHouseLocationEntity.equals(beforeLocationEntity)) {
            getView().onSaveClickWithInfoChange();
        } else {
            saveLocationInfoImpl(publishHouseLocationEntity);
        }

    }

    /**
     * Shows loading here and relies on the interactor callbacks to hide it on success or error.
     */
    public void saveLocationInfoImpl(@NonNull final PublishHouseLocationEntity publishHouseLocationEntity) {
        getView().showLoading();
        PublishHouseRequestParam publishHouseRequestParam = new PublishHouseRequestParam();
        publishHouseRequestParam.CityId = publishHouseLocationEntity.cityId;
        publishHouseRequestParam.DistrictId = publishHouseLocationEntity.districtId;
        publishHouseRequestParam.ApartmentAddress = publishHouseLocationEntity.apartmentAddress;
        publishHouseRequestParam.DoorNumber=publishHouseLocationEntity.doorNumber;
        publishHouseRequestParam.BaiduLat = publishHouseLocationEntity.baiduLat;
        publishHouseRequestParam.BaiduLon = publishHouseLocationEntity.baiduLon;

        // A new publish sends the space type, a fixed resource type of -1 and the new-publish
        // endpoint; an edit sends the house id instead.
        if (isNewPublish) {
            publishHouseRequestParam.SpaceType = spaceType;
            publishHouseRequestParam.PublisherUid = Account.getInstance().getLongUserId();
            publishHouseRequestParam.setHusky(HousePublishAPI.publishHouseNew);
            publishHouseRequestParam.ApartmentResourceType=(byte)-1;
        } else {
            // An edit of a house whose status is above UNFILLED uses the update endpoint;
            // otherwise the detail publish endpoint is used.
            publishHouseRequestParam.setHusky(houseStatus > HouseStatus.UNFILLED.getStatus() ? HousePublishAPI.updateHouse : HousePublishAPI.publishHouseDetail);
            publishHouseRequestParam.Id = houseId;
            publishHouseRequestParam.PublisherUid = Account.getInstance().getLongUserId();
        }
        housePublishManagerInteractor.getHousePublishManagerInteractor(publishHouseRequestParam, new HousePublishManagerInteractor.Callback() {
            @Override
            public void onHousePublishManagert(PublishHouseResp data) {
                if (isAttached()) {
                    getView().hideLoading();
                    if (isNewPublish) {
                        // Only a new publish is recorded in preferences, and this happens before
                        // the view renders the outcome with the returned house id.
                        savePublishHouseToSp(publishHouseLocationEntity);
                    }
                    getView().renderPublishStatus(publishHouseLocationEntity, isNewPublish, data.Id);
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                if (isAttached()) {
                    getView().hideLoading();
                    handleError(error);
                }
            }
        });
    }


    private void savePublishHouseToSp(PublishHouseLocationEntity publishHouseLocationEntity) {
        // Reads the stored JSON array, appends the new entity and writes the whole list back; on a
        // parse failure the error is printed and the current in-memory list is appended to
        // instead.
        String condition = getStringFromSP("publish_house_req");
        try {
            if (!TextUtils.isEmpty(condition)) {
                respData = JSONArray.parseArray(condition, PublishHouseLocationEntity.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        respData.add(publishHouseLocationEntity);
        saveToSP("publish_house_req", JSON.toJSONString(respData));
    }

    private void saveToSP(String key, String value) {
        // Both helpers take the preferences file name from the view's context, so they need an
        // attached view.
        SPManager.getInstance().writeToPreferences(getView().getContext(), LandlordUtils.getSPFileName(getView().getContext()), key, value);
    }

    private String getStringFromSP(String key) {
        return SPManager.getInstance().getStringFromPreferences(getView().getContext(), LandlordUtils.getSPFileName(getView().getContext()), key);
    }
}
