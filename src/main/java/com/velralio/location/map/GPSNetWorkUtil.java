/*
 * Sends a coordinate pair to a reverse-geocoding endpoint and turns the JSON reply into a Baidu
 * BDLocation with address and POI list. For places outside mainland China it also builds an
 * ElongOverSeaAddress, and it hands the results to a CallBackListener. getAddressInfoFromServer
 * builds the request body and passes it to requestHttp, whose response callback does all the
 * parsing, so results arrive asynchronously. A success, timeout, network error, null reply or
 * JSONException each ends in one postLocation call. Location timing figures are posted separately
 * through postLocationPerformance, and the one shared instance comes from getInstance.
 */
package com.velralio.location.map;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.common.Logger;
import com.dp.android.elong.crash.utils.Utils;
import com.velralio.base.utils.LogUtil;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.location.GPSAPI;
import com.velralio.location.LocPerformanceEntity;
import com.velralio.utils.map.ElongOverSeaAddress;

import java.util.ArrayList;
import java.util.List;

public class GPSNetWorkUtil {

    /**
     * volatile makes a thread that sees a non-null value also see a fully constructed instance,
     * which the double-checked locking in getInstance relies on.
     */
    private static volatile GPSNetWorkUtil gpsNetWorkUtil;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static GPSNetWorkUtil getInstance() {
        if (gpsNetWorkUtil == null) {
            synchronized (GPSNetWorkUtil.class) {
                if (gpsNetWorkUtil == null) {
                    gpsNetWorkUtil = new GPSNetWorkUtil();
                }
            }
        }
        return gpsNetWorkUtil;
    }

    /**
     * 获取GPS反地址
     *
     * @param mContext
     * @param lngAndLat
     */
    public void getAddressInfoFromServer(Context mContext, double[] lngAndLat, CallBackListener callBackListener) {
        // Precondition: index 0 is longitude and index 1 is latitude, and an optional index 2
        // selects the coordinate system; an array shorter than two throws
        // ArrayIndexOutOfBoundsException.
        final double lng = lngAndLat[0];
        final double lat = lngAndLat[1];

        JSONObject obj = new JSONObject();
        try {
            obj.put("clientType", "3");
            obj.put("bizType", "mobileframework");
            obj.put("lng", lng);
            obj.put("lat", lat);
            obj.put("radius", "1000");
            obj.put("getPoi", "1");
            // Defaults to wgs84 and is overwritten only when a third value is positive, e.g.
            // {116.4, 39.9, 1} sends bd-09 while {116.4, 39.9, 0} or a two-element array sends
            // wgs84.
            obj.put("coordtype", "wgs84");
            if (lngAndLat.length == 3) {
                if (lngAndLat[2] > 0) {
                    obj.put("coordtype", "bd-09");
                }
            }
            obj.put("uuid", Utils.getDeviceID(mContext));
        } catch (JSONException e) {
            // The JSONException is only logged, and the request is still sent with whatever fields
            // were added before the failure.
            LogUtil.e("--------"+e.getMessage());
        }
        RequestOption req = new RequestOption();
        req.setJsonParam(obj);
        // The returned ElongRequest is not kept, and no dialog is shown for this lookup.
        requestHttp(req,lngAndLat, GPSAPI.getHotelDestinationSug, StringResponse.class, false,callBackListener);
    }


    /**
     * Falls back to BaseResponse when beanClass is null, but the callback below casts the reply to
     * StringResponse, so callers pass StringResponse.class. Returns null when executeRequest
     * throws.
     */
    private ElongRequest requestHttp(RequestOption option, final double[] lngAndLat, IHusky husky, Class<? extends IResponse<?>> beanClass, boolean dialogFlag,final CallBackListener callBackListener) {
        if (beanClass != null) {
            option.setBeanClass(beanClass);
        } else {
            option.setBeanClass(BaseResponse.class);
        }
        option.setHusky(husky);
        ElongRequest request = null;
        try {
            request = RequestExecutor.executeRequest(option, new IResponseCallback() {

                // The ready, doing and cancel hooks do nothing, so a cancelled request produces no
                // postLocation call.
                @Override
                public void onTaskReady(ElongRequest elongRequest) {

                }

                @Override
                public void onTaskDoing(ElongRequest elongRequest) {

                }

                @Override
                public void onTaskPost(ElongRequest elongRequest, IResponse<?> t) {
                    if (t == null) {
                        LogUtil.e("---------requestHttp--", "onTaskPost null ");
                        callBackListener.postLocation(null, null, "callBacek Null");
                    } else {
                        ElongOverSeaAddress overSeaAddress = null;
                        try {
                            // Any JSONException raised from here to the end of the parse is
                            // reported as the "JSONException" error with no location.
                            JSONObject result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
                            LogUtil.e("-------requestHttp--", "-------iResponse--" + result.toJSONString());
                            // The location starts with the raw input coordinates.
                            BDLocation bdLocation = new BDLocation();
                            bdLocation.setLongitude(lngAndLat[0]);
                            bdLocation.setLatitude(lngAndLat[1]);
                            // A third value of zero or less marks the input as WGS84 and converts
                            // it through GCJ-02 to BD-09. A positive third value is taken as
                            // already BD-09, and a two-element array is stored unconverted.
                            if (lngAndLat.length == 3) {
                                if (lngAndLat[2] <= 0) {
                                    double lng = lngAndLat[0];// 经度
                                    double lat = lngAndLat[1];// 纬度
                                    double[] location = GPSUtil.GCJ02toBD09(GPSUtil.WGS84toGCJ02(lng, lat)[0], GPSUtil.WGS84toGCJ02(lng, lat)[1]);
                                    bdLocation.setLongitude(location[0]);
                                    bdLocation.setLatitude(location[1]);
                                }
                            }

                            JSONObject addressJsonObject = result.getJSONObject("address");

                            if (null != addressJsonObject) {

                                String country = addressJsonObject.getString("country");
                                String city = addressJsonObject.getString("city");
                                String regionId = addressJsonObject.getString("regionId");
                                String province = addressJsonObject.getString("province");

                                // Both cityCode and countryCode are filled from the adcode field.
                                Address.Builder addressBuilder = new Address.Builder()
                                        .city(city)
                                        .cityCode(addressJsonObject.getString("adcode"))
                                        .country(country)
                                        .countryCode(addressJsonObject.getString("adcode"))
                                        .district(addressJsonObject.getString("district"))
                                        .province(province)
                                        .street(addressJsonObject.getString("street"))
                                        .adcode(addressJsonObject.getString("adcode"));
                                bdLocation.setAddr(addressBuilder.build());
                                //判断是不是属于港澳台
                                boolean isGAT = false;
                                // A null or empty province leaves isGAT false.
                                if (!TextUtils.isEmpty(province) && (province.contains("香港") || province.contains("澳门") || province.contains("台湾"))){
                                    isGAT = true;
                                }
                                // Built for provinces naming Hong Kong, Macau or Taiwan, or for
                                // any country string without "中国". Mainland results leave
                                // overSeaAddress null. isOverSea is always true here, and isGAT
                                // tells the two cases apart.
                                if(isGAT || !country.contains("中国")){
                                    ElongOverSeaAddress.Builder elongBuilder = new ElongOverSeaAddress.Builder()
                                            .city(city)
                                            .cityCode(addressJsonObject.getString("adcode"))
                                            .country(country)
                                            .countryCode(addressJsonObject.getString("adcode"))
                                            .district(addressJsonObject.getString("district"))
                                            .province(addressJsonObject.getString("province"))
                                            .street(addressJsonObject.getString("street"))
                                            .streetNumber(addressJsonObject.getString("streetNumber"))
                                            .adcode(addressJsonObject.getString("adcode"))
                                            .formattedAddress(addressJsonObject.getString("formattedAddress"))
                                            .regionId(regionId)
                                            .regionName(addressJsonObject.getString("regionName"))
                                            .isOverSea(true).isGAT(isGAT);
                                    overSeaAddress = elongBuilder.build();
                                }
                            }

                            // POI order is the optimalPoi first, only when it has a non-empty
                            // distance, then every entry of pois in reply order. Each Poi is built
                            // from the distance string, the title and 0.0.
                            List<Poi> poiList = new ArrayList<Poi>();
                            if (result.getJSONObject("optimalPoi") != null && !TextUtils.isEmpty(result.getJSONObject("optimalPoi").toString()) && !TextUtils.isEmpty(result.getJSONObject("optimalPoi").getString("distance"))) {
                                Poi poi = new Poi(result.getJSONObject("optimalPoi").getString("distance"), result.getJSONObject("optimalPoi").getString("title"), 0.0);
                                poiList.add(poi);
                            }


                            JSONArray poiArray = result.getJSONArray("pois");
                            if (poiArray != null) {
                                for (int i = 0; i < poiArray.size(); i++) {
                                    Poi poi = new Poi(poiArray.getJSONObject(i).getString("distance"), poiArray.getJSONObject(i).getString("title"), 0.0);
                                    poiList.add(poi);
                                }
                            }
                            // When no POI was found but an address exists, a single Poi with an
                            // empty first argument and the formattedAddress is added. If both are
                            // missing the list stays empty.
                            if (poiList.size() <= 0 && addressJsonObject != null) {
                                Poi poi = new Poi("", addressJsonObject.getString("formattedAddress"), 0.0);
                                poiList.add(poi);
                            }

                            bdLocation.setPoiList(poiList);
                            bdLocation.setLocType(61);
                            // Success is signalled by the built location together with an empty
                            // error string.
                            callBackListener.postLocation(bdLocation, overSeaAddress, "");
                        } catch (JSONException e) {
                            callBackListener.postLocation(null, null, "JSONException");
                        }
                    }
                }

                @Override
                public void onTaskCancel(ElongRequest elongRequest) {

                }

                @Override
                public void onTaskTimeoutMessage(ElongRequest elongRequest) {
                    // Timeouts and network errors both report a null location with a tag naming
                    // the case.
                    callBackListener.postLocation(null, null, "onTaskTimeoutMessage");
                }

                @Override
                public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
                    callBackListener.postLocation(null, null, "NetFrameworkError");
                    Logger.logE("---------requestHttp----", "netFrameworkError  " + netFrameworkError.getMessage());
                }
            });
        } catch (Exception e) {
            // The exception is only logged: request stays null and the listener is never called.
            LogUtil.e("----GPSNetWorkUtil--e--" + e.getMessage());
        }
        // The dialog flag is applied only when a request was actually created.
        if (request != null) {
            request.setShowDialog(dialogFlag);
        }
        return request;
    }

    /**
     * 上传定位反地址页面性能
     *
     * @param performanceEntity
     */
    public void postLocationPerformance(LocPerformanceEntity performanceEntity) {
        // A null entity sends nothing.
        if (performanceEntity != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("logType", "3");
                obj.put("logName", "location");
                obj.put("bizName", "mobileframework");
                obj.put("locationTime", performanceEntity.locationTime);
                obj.put("reverserTime", performanceEntity.reverserTime);
                obj.put("isMatchCache", performanceEntity.isMatchCache);
                obj.put("locationState", performanceEntity.locationState);
                obj.put("reverserError", performanceEntity.reverserError);
            } catch (JSONException e) {
            }

            RequestOption req = new RequestOption();
            req.setJsonParam(obj);
            req.setHusky(GPSAPI.postHotelpagePerformance);
            // The result is not waited on: a successful reply is ignored and errors are only
            // logged.
            ElongHttpClient.requestHttp(req, BaseResponse.class, new ElongReponseCallBack() {
                @Override
                public void onSuccess(BaseResponse baseResponse) { }
                @Override
                public void onError(String s) {
                    Logger.logE("-----requestHttp--onError--", "" + s);
                }
            });
        }
    }

    public void cancle() {
    }

    /**
     * On success bdLocation is non-null and error is "". On failure both objects are null and
     * error holds a tag. overSeaAddress is also null for mainland addresses.
     */
    public interface CallBackListener {
        void postLocation(BDLocation bdLocation, ElongOverSeaAddress overSeaAddress, String error);
    }
}
