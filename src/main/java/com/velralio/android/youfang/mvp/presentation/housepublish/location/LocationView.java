/*
 * Declares what LocationPresenter needs from the location screen: getters for the form's city,
 * district, address and door number, plus render callbacks for pre-filled data, the default city,
 * search and lookup results, and the publish outcome.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.location;

import com.baidu.mapapi.model.LatLng;
import com.velralio.android.youfang.mvp.data.entity.housepublish.City;
import com.velralio.android.youfang.mvp.data.entity.housepublish.CityMarkerResponse;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HousePublishAreaListItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseLocationEntity;

public interface LocationView extends BaseView {
     void showDialogWhenSelectBeijing();
     void renderWhenReselectCityAndArea(City selectCity, HousePublishAreaListItem item);
     void renderLocationCity();
     HousePublishAreaListItem getCurrentAreaItem();
     void renderInitMapView(double lat, double lng);
     /**
      * Checked by saveLocationInfo before any field, and true blocks saving.
      */
     boolean newHousePointError();
     void onSaveClickWithInfoChange();
     void refreshLocation();
     void refreshLocationImpl();
     void renderFillData(long mLocationCityId, String mLocationCityName, long areaId, String areaName, String mLocationAddressStreet, String mLocationAddressDoorNum, double baiduLat, double baiduLon);
     void renderSetDefaultCity(String mLocationCityId,String mLocationCityName,String street,String streetNumber, double lat,double lon);
     /**
      * saveLocationInfo treats 0 as no city chosen.
      */
     long getCityId();
     String getCityName();
     /**
      * Receives null when the marker request fails.
      */
     void getCityMarkerResponse(CityMarkerResponse response);
     /**
      * cityId is a String here, taken from the city-info response.
      */
     void renderMapAddress(LatLng latLng,String cityId, String cityName, String address);
     String getAddress();
     String getDoorNumber();
     void renderPublishStatus(PublishHouseLocationEntity publishHouseLocationEntity, boolean isNewPublish, long houseId);
     String getAreaName();
     long getAreaId();
}
