/*
 * Keeps one shared location state for the app and hands it to registered listeners.
 * requestLocation either converts a stored coordinate from LngAndLatEntity, or asks WGSGPS for a
 * fresh fix when a system provider is on and the last refresh is older than refreshTime. A fix
 * farther than refreshDistance from the previous point goes to GPSNetWorkUtil for reverse lookup,
 * whose callback fills the city, address, overseas address and mCurrentLocation fields. Nearby or
 * too-frequent requests reuse the cached state through setCacheCallBack. Both the lookup callback
 * and the cache path end in setCallBack, which records the error string and passes
 * mCurrentLocation to whichever listener fields are set. init must run first, since the context
 * and LocationClient come from it.
 */
package com.velralio.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.annotation.JSONField;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.BaseAppInfoUtil;
import com.velralio.base.utils.LogUtil;
import com.velralio.location.BDGPS;
import com.velralio.location.BaseBdLocationManager;
import com.velralio.location.GPSSetting;
import com.velralio.location.LngAndLatEntity;
import com.velralio.location.LocPerformanceEntity;
import com.velralio.location.WGSGPS;
import com.velralio.location.map.GPSNetWorkUtil;
import com.velralio.location.map.GPSUtil;
import com.velralio.utils.map.ElongOverSeaAddress;

import java.util.List;

public class BDLocationManager extends BaseBdLocationManager {

    final String TAG = "-------BDLocationManage------";
    final String CACHE_KEY = "cache_location";
    /**
     * Volatile so that the double-checked lock in getInstance never lets another thread see a
     * partly built instance.
     */
    private static volatile BDLocationManager mBdLocationManagerInstance = null;

    /**
     * Refreshed only as a side effect of isOverSea(), so it reflects the last call to that method,
     * not the last lookup.
     */
    public boolean mIsOverSea = false;
    public String mGlobalAddressName = null;
    public boolean isTest = false;
    /**
     * Fallback point returned by getLocation while no fix has been accepted; setVirtualLOcation
     * overwrites both values.
     */
    private static double latitude_virtual = 39.914914;
    private static double longitude_virtual = 116.403874;
    /**
     * The last known point is kept in both WGS84 (oldWGS*) and BD09 (oldWBD*) and shared by every
     * path. All four start at 0, so the first distance is measured from (0, 0).
     */
    private static double oldWGSLng = 0 ;// 随便取一个起始点
    private static double oldWGSLat = 0 ;// 随便取一个起始点
    private static double oldWBDLng = 0 ;// 随便取一个起始点
    private static double oldWBDLat = 0 ;// 随便取一个起始点
    /**
     * Threshold compared with the GPSUtil.getDistance result; only a move larger than this
     * triggers a new reverse lookup.
     */
    private int refreshDistance = 10;
    /**
     * Minimum gap in milliseconds between fresh fixes: 10 * 1000 = 10000.
     */
    private int refreshTime = 10 * 1000;
    /**
     * Starts at 0, so the first call's elapsed time is the whole epoch time and always exceeds
     * refreshTime.
     */
    private long latestRefreshTime = 0;
    /**
     * Milliseconds that setCacheCallBack waits before notifying listeners; it keeps the last value
     * passed to requestLocation(int).
     */
    private int delayPostCallBackTime = 500;
    private boolean addressIsPoi=false;
    /**
     * Last error code given to setCallBack, or "" on success; it is volatile because the callbacks
     * may run on another thread.
     */
    private volatile String exceptionStr="";

    /**
     * Error codes placed in exceptionStr: NULLLOCATION when WGSGPS delivers no location,
     * SYSTEMCLOSELOCATION when both the network and GPS providers are disabled.
     */
    public final static String NULLLOCATION="NULLLOCATION";
    public final static String SYSTEMCLOSELOCATION="SYSTEMCLOSELOCATION";
    /**
     * Substrings searched for in mCityName by isGPSNeedFixed.
     */
    public final static String[] CITYS_NEED_FIXED_GPS = {"香港","澳门","台北","高雄","台中","屏东","基隆","桃园","新竹","苗栗","彰化","南投"};
    public static int times = 1;

    /**
     * Created lazily by rverseGeoCodeResult and then reused for later reverse geocodes.
     */
    private GeoCoder mSearch;
    private Context mContext;
    private WGSGPS wgsgps;
    private BDGPS bdgps;
    /**
     * Replaced by every server lookup response; null means the last response had no overseas
     * address.
     */
    private ElongOverSeaAddress overSeaAddress;

    private String jsonresult;

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from each creating one.
     */
    public static BDLocationManager getInstance() {
        if (null == mBdLocationManagerInstance) {
            synchronized (BDLocationManager.class) {
                if (null == mBdLocationManagerInstance) {
                    mBdLocationManagerInstance = new BDLocationManager();
                }
                return mBdLocationManagerInstance;
            }
        }
        return mBdLocationManagerInstance;
    }


    /**
     * 初始化定位客户端
     *
     * @param context
     */
    public void init(Context context) {
        // The context is kept for provider checks, city-name mapping and the server lookup, so
        // init must precede any requestLocation call.
        this.mContext = context;
        initBDLocation(context);
    }

    @Deprecated
    public void requestLocation(BDLocationListener listener) {
        // The new listener replaces the stored one of this type. A listener of the other type
        // stays registered, and both are notified by setCallBack.
        mBDLocationListener = listener;
        requestLocation();
    }

    public void requestLocation(BDLocationListener listener, int delayPostCallBackTime) {
        mBDLocationListener = listener;
        requestLocation(delayPostCallBackTime);
    }

    /**
     * Only stores the listener; no location request starts until requestLocation is called.
     */
    public void setBDAbstractLocationListener(BDAbstractLocationListener listener) {
        mBDAbstractLocationListener = listener;
    }

    public void requestLocation(BDAbstractLocationListener listener) {
        mBDAbstractLocationListener = listener;
        requestLocation();
    }

    public void requestLocation(BDAbstractLocationListener listener, int delayPostCallBackTime) {
        mBDAbstractLocationListener = listener;
        requestLocation(delayPostCallBackTime);
    }

    /**
     * 开始定位
     *
     */
    public void requestLocation(int delayPostCallBackTime) {
        // The delay persists and also applies to later requestLocation() calls that pass no delay.
        this.delayPostCallBackTime = delayPostCallBackTime;
        requestLocation();
    }

    public void requestLocation() {
        // An exception here is only logged, so in that case no listener is called for this
        // request.
        try {
            getGPSLocation();
        } catch (Exception e) {
            LogUtil.e("----requestLocation--e--" + e.getMessage());
        }

    }

    /**
     * 停止定位服务
     *
     * @param listener
     */
    @Deprecated
    public void stopLocationService(BDLocationListener listener) {
        // Stores the listener first so that stopLocationService() unregisters exactly this one.
        mBDLocationListener = listener;
        stopLocationService();
    }

    public void stopLocationService(BDAbstractLocationListener listener) {
        mBDAbstractLocationListener = listener;
        stopLocationService();
    }

    public void stopLocationService() {
        // Does nothing unless the client is started. The listener fields are not cleared, so later
        // setCallBack calls still reach them.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            if (mBDLocationListener != null) {
                mLocationClient.unRegisterLocationListener(mBDLocationListener);
            }
            if (mBDAbstractLocationListener != null) {
                mLocationClient.unRegisterLocationListener(mBDAbstractLocationListener);
            }
            mLocationClient.stop();
        }
    }

    public boolean isLocateSuccess() {
        // Becomes true once setLocationInfo has accepted one fix and stays true, since
        // mCurrentLocation is never reset.
        if (mCurrentLocation == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns "" after a successful callback, otherwise the last error code, such as NULLLOCATION
     * or a server error string.
     */
    public String isException() {
        return exceptionStr;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    /**
     * Uses the name GPSUtil.retriveCityName maps mCityName to, and falls back to mCityName itself
     * when the mapping returns null.
     */
    public String getElongCityName() {
        String cityname = mCityName;

        String elongCityname = GPSUtil.retriveCityName(mContext, cityname);
        if (elongCityname != null) {
            cityname = elongCityname;
        }
        return cityname;
    }

    public String getAddressName() {
        // Reads mIsOverSea without refreshing it, so call isOverSea() first to get the address
        // that matches the latest lookup.
        if (BDLocationManager.getInstance().mIsOverSea) {
            return BDLocationManager.getInstance().mGlobalAddressName;
        } else {
            return BDLocationManager.getInstance().mAddressName;
        }
    }

    /**
     * Never returns null: without an accepted fix it builds a LatLng from the fallback point.
     */
    public LatLng getLocation() {
        if (mCurrentLocation == null) {
            return new LatLng(latitude_virtual, longitude_virtual);
        } else {
            return new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        }
    }

    public BDLocation getCurrentLocation() {
        return mCurrentLocation;
    }

    /**
     * Takes longitude before latitude, while LatLng takes latitude first. The point changes only
     * the fallback that getLocation returns while mCurrentLocation is null.
     */
    public void setVirtualLOcation(double logituted, double latituted,String jsonresult) {
        this.jsonresult = jsonresult;
        longitude_virtual = logituted;
        latitude_virtual = latituted;
        rverseGeoCodeResult(new LatLng(latitude_virtual, longitude_virtual));
    }

    private void rverseGeoCodeResult(LatLng pt) {
        // Registers this class as the result listener before every request, so results go to
        // onGetReverseGeoCodeResult.
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
        }
        mSearch.setOnGetGeoCodeResultListener(this);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(pt));
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }


    private void showPoiDialog(List<PoiInfo> allPoi ){
        String strinfo = "";
        for (PoiInfo p : allPoi){
        }
        Toast.makeText(BaseApplication.getContext(),strinfo,Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the first non-null PoiInfo whose name equals last, or null when none matches; last
     * must not be null.
     */
    private PoiInfo isContainLastAddress(List<PoiInfo> all ,String last){
        for(PoiInfo loca : all ){
            if(loca != null){
                if(last.equals(loca.name)){
                    return loca;
                }
            }
        }
        return null;
    }


    private void setLocationInfo(BDLocation location) {
        // Only GPS, network, cache and offline results update the state. Any other type, such as a
        // server error, leaves every field, including mCurrentLocation, as it was.
        if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation
                || location.getLocType() == BDLocation.TypeCacheLocation || location.getLocType() == BDLocation.TypeOffLineLocation) {
            // The mapped city name wins; the raw SDK city is used only when
            // GPSUtil.retriveCityName returns null.
            String mCityNameElong = GPSUtil.retriveCityName(mContext, location.getCity());
            if (mCityNameElong == null) {
                mCityNameElong = location.getCity();
            }
            mCityName = mCityNameElong;
            mAddressName = location.getAddrStr();
            mAddressDetail = BDlocationDetail.getInstance().getAddDetail(location);
            mCountryName = location.getCountry();
            mProvinceName = location.getProvince();
            district = location.getDistrict();
            streetNumber = location.getStreetNumber();
            streetName = location.getStreet();
            // Assigned last, after all address fields, so isLocateSuccess turns true only together
            // with a full address.
            mCurrentLocation = location;
        }
    }

    @JSONField(serialize = false)
    public boolean isGPSNeedFixed() {
        boolean result = false;
        if (!TextUtils.isEmpty(mCityName)) {
            for (String ct : CITYS_NEED_FIXED_GPS) {
                if (mCityName.contains(ct)) {
                    return true;
                }
            }
        }

        return result;
    }

    public boolean isAddressIsPoi() {
        return addressIsPoi;
    }

    /**
     * 获取定位：有已保存的经纬度时直接使用，否则通过 GPS 定位
     */
    private void getGPSLocation() {
        // A stored entry counts when its city is non-empty or its Longitude is positive; a zero or
        // negative Longitude is used only together with a city.
        if (LngAndLatEntity.lngAndLatEntity != null && (!TextUtils.isEmpty(LngAndLatEntity.lngAndLatEntity.city) || LngAndLatEntity.lngAndLatEntity.Longitude > 0)) {
            WGSGPS wgsgps = WGSGPS.getInstance(mContext);
            GPSSetting setting = new GPSSetting(wgsgps);
            // The strategy's output is treated as BD09 [longitude, latitude] and stored as the
            // last BD09 point.
            double [] bdlocation = setting.executeStrategy(LngAndLatEntity.lngAndLatEntity.Longitude, LngAndLatEntity.lngAndLatEntity.Latitude);
            oldWBDLng = bdlocation[0];
            oldWBDLat = bdlocation[1];
            // WGS84 is derived from BD09 in two steps, BD09 to GCJ02 and then GCJ02 to WGS84.
            oldWGSLng = GPSUtil.GCJ02ToWGS84(GPSUtil.BD09ToGCJ02(oldWBDLng, oldWBDLat)[0], GPSUtil.BD09ToGCJ02(oldWBDLng, oldWBDLat)[1])[0];
            oldWGSLat = GPSUtil.GCJ02ToWGS84(GPSUtil.BD09ToGCJ02(oldWBDLng, oldWBDLat)[0], GPSUtil.BD09ToGCJ02(oldWBDLng, oldWBDLat)[1])[1];
            // No fix was waited for, so locationTime is reported as 0.
            getAddressInfoFromServer(bdlocation, 0);
        } else {
            {
                long currentTime = System.currentTimeMillis();
                LocationManager locationManager = (LocationManager) mContext
                        .getSystemService(Context.LOCATION_SERVICE);
                // A null LocationManager is treated as enabled; only two disabled providers lead
                // to SYSTEMCLOSELOCATION.
                if(locationManager==null||locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)||locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    long elapsedRealtime = System.currentTimeMillis() - latestRefreshTime;
                    // Example: with the last refresh 4000 ms ago and a fix already held, the
                    // cached state is returned; after 10000 ms, or with no fix yet, a new fix is
                    // requested.
                    if(elapsedRealtime>refreshTime||mCurrentLocation==null) {
                        // Stamped before the fix arrives, so a second call within refreshTime
                        // while the first is pending gets the cache callback once a fix exists.
                        latestRefreshTime = System.currentTimeMillis();
                        getWGSLocation(currentTime);
                    }
                    else{
                        setCacheCallBack("");
                    }
                }else{
                    setCacheCallBack(SYSTEMCLOSELOCATION);

                }
            }
        }
    }

    /**
     * startTime is the request time, used to report how long the fix took.
     */
    private void getWGSLocation(final long startTime) {
        if (wgsgps == null) {
            wgsgps = WGSGPS.getInstance(mContext);
        }
        wgsgps.getWGSLngAndLat(new WGSGPS.WGSLocationListener() {
            @Override
            public void onReceiveLocation(Location location) {
                long elapsedRealtime = System.currentTimeMillis() - startTime;
                if (location != null) {
                    // The distance is measured from the previous WGS point. The stored points are
                    // updated whatever the outcome, so the coordinate getters return the new point
                    // even on the cache path.
                    double distance = GPSUtil.getDistance(oldWGSLng, oldWGSLat, location.getLongitude(), location.getLatitude());
                    oldWGSLng = location.getLongitude();
                    oldWGSLat = location.getLatitude();
                    // BD09 is derived by converting WGS84 to GCJ02 and then GCJ02 to BD09.
                    oldWBDLng = GPSUtil.GCJ02toBD09(GPSUtil.WGS84toGCJ02(oldWGSLng, oldWGSLat)[0], GPSUtil.WGS84toGCJ02(oldWGSLng, oldWGSLat)[1])[0];
                    oldWBDLat = GPSUtil.GCJ02toBD09(GPSUtil.WGS84toGCJ02(oldWGSLng, oldWGSLat)[0], GPSUtil.WGS84toGCJ02(oldWGSLng, oldWGSLat)[1])[1];
                    LogUtil.e("-------BDLocationManage--------GPS---",
                            oldWBDLng + " " + oldWBDLat + " oldWGSLng" + oldWGSLng + " oldWGSLat "
                                    + oldWGSLat + " distance " + distance);
                    GPSSetting setting = new GPSSetting(wgsgps);

                    if (distance > refreshDistance) {
                        // Only a move beyond refreshDistance pays for a server lookup; the array
                        // sent is whatever executeStrategy returns for the WGS point.
                        getAddressInfoFromServer(setting.executeStrategy(oldWGSLng, oldWGSLat), elapsedRealtime);
                    } else {
                        setCacheCallBack("");
                    }
                } else {
                    setCacheCallBack(NULLLOCATION);
                }
            }
        });
    }

    /**
     * Baidu SDK variant of getWGSLocation: it applies the strategy first, measures distance in
     * BD09, and stops the SDK service after each non-null fix.
     */
    private void getBDGPSLocation(final long startTime) {
        if (bdgps == null) {
            bdgps = BDGPS.getInstance(mContext, mLocationClient);
        }
        bdgps.setBDLocationListener(new BDAbstractLocationListener() {
                                        @Override
                                        public void onReceiveLocation(BDLocation bdLocation) {
                                            if (bdLocation != null) {
                                                GPSSetting setting = new GPSSetting(bdgps);
                                                double[] bdResult = setting.executeStrategy(bdLocation.getLongitude(), bdLocation.getLatitude());
                                                double distance = GPSUtil.getDistance(oldWBDLng, oldWBDLat, bdResult[0], bdResult[1]);
                                                oldWBDLng = bdResult[0];
                                                oldWBDLat = bdResult[1];
                                                oldWGSLng = GPSUtil.GCJ02ToWGS84(GPSUtil.BD09ToGCJ02(oldWBDLng, oldWBDLat)[0], GPSUtil.BD09ToGCJ02(oldWBDLng, oldWBDLat)[1])[0];
                                                oldWGSLat = GPSUtil.GCJ02ToWGS84(GPSUtil.BD09ToGCJ02(oldWBDLng, oldWBDLat)[0], GPSUtil.BD09ToGCJ02(oldWBDLng, oldWBDLat)[1])[1];
                                                LogUtil
                                                        .e("-------BDLocationManage---------BD---", oldWBDLng + " " + oldWBDLat + " oldWGSLng" + oldWGSLng + " oldWGSLat "
                                                                + oldWGSLat + " distance " + distance);
                                                long elapsedRealtime = System.currentTimeMillis() - startTime;
                                                if (distance > refreshDistance) {
                                                    getAddressInfoFromServer(bdResult, elapsedRealtime);
                                                } else {
                                                    setCacheCallBack("");
                                                }
                                                bdgps.stopLocationService(bdLocation);
                                            } else {
                                                setCacheCallBack(NULLLOCATION);
                                            }
                                        }
                                    }
                , mBDLocationListener);
        // Listener registration has to precede getBDLocation so that the first fix is not missed.
        bdgps.getBDLocation();
    }

    private void setCacheCallBack( final String error) {
        // The cache path is always reported as a cache hit with a success state, even when error
        // is NULLLOCATION or SYSTEMCLOSELOCATION.
        LocPerformanceEntity locPerformanceEntity = new LocPerformanceEntity();
        locPerformanceEntity.isMatchCache = true;
        locPerformanceEntity.locationState = LocPerformanceEntity.LocationState.eLongLocationStatusSuccess.name();
        postLocationPerformance(locPerformanceEntity);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. Listeners fire delayPostCallBackTime ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setCallBack(error);
            }
        },delayPostCallBackTime);
    }

    private void postLocationPerformance(LocPerformanceEntity locPerformanceEntity) {
        GPSNetWorkUtil.getInstance().postLocationPerformance(locPerformanceEntity);
    }
    /**
     * 从服务器上获取地址信息
     *
     * @param location
     */
    public void getAddressInfoFromServer(double[] location, final long locationTime) {
        // Taken before the request so that reverserTime measures only the server round trip.
        final long retriveStart = System.currentTimeMillis();
        GPSNetWorkUtil.getInstance().getAddressInfoFromServer(mContext, location,
                new GPSNetWorkUtil.CallBackListener() {
                    @Override
                    public void postLocation(BDLocation location, ElongOverSeaAddress overSeaAddress, String error) {
                        LocPerformanceEntity locInfo = new LocPerformanceEntity();
                        locInfo.locationTime = locationTime;
                        locInfo.isMatchCache = false;
                        locInfo.reverserTime = System.currentTimeMillis() - retriveStart;
                        ElongOverSeaAddress address = overSeaAddress;
                        // Overwritten on every response, including with null, which makes
                        // isOverSea() false again.
                        BDLocationManager.this.overSeaAddress = address;
                        // Listeners are notified in both cases. On error, the state in locInfo
                        // records the failure.
                        if (location != null) {
                            // The state is updated before listeners are called, so they receive
                            // the new mCurrentLocation. If the location type is rejected, they
                            // receive the previous one.
                            setLocationInfo(location);
                            setCallBack("");
                            // Measured again here so that reverserTime also covers the local state
                            // update and the listener calls.
                            locInfo.reverserTime = System.currentTimeMillis() - retriveStart;
                            locInfo.reverserError = "";
                            locInfo.locationState = LocPerformanceEntity.LocationState.eLongLocationStatusSuccess.name();
                            postLocationPerformance(locInfo);
                        } else {
                            // The timeout string gets its own state; every other failure counts as
                            // a plain error.
                            if ("onTaskTimeoutMessage".equals(error)) {
                                locInfo.locationState = LocPerformanceEntity.LocationState.eLongLocationStatusTimedOut.name();
                            } else {
                                locInfo.locationState = LocPerformanceEntity.LocationState.eLongLocationStatusError.name();
                            }
                            postLocationPerformance(locInfo);
                            // mCurrentLocation is unchanged, so listeners receive the previous fix
                            // (or null) along with the error code in exceptionStr.
                            setCallBack(error);
                        }

                    }
                });
    }

    /**
     * Both listener types are notified when both are set; the error is stored first so that
     * listeners can read it through isException().
     */
    private void setCallBack(String error) {
        if(!TextUtils.isEmpty(error)){
            exceptionStr = error;
        }else{
            exceptionStr="";
        }
        if (mBDLocationListener != null) {
            mBDLocationListener.onReceiveLocation(mCurrentLocation);
        }
        if (mBDAbstractLocationListener != null) {
            mBDAbstractLocationListener.onReceiveLocation(mCurrentLocation);
        }
    }
    public boolean isOverSea() {

        // Also updates mIsOverSea, which getAddressName relies on.
        mIsOverSea = (overSeaAddress != null);
        return overSeaAddress != null;
    }

    public boolean isGAT() {
        // The short-circuit keeps overSeaAddress from being read while it is null.
        return isOverSea() && overSeaAddress.isGAT;
    }

    public String getRegionId() {
        // Returns "" instead of null when the last lookup was not overseas; getRegionName does the
        // same.
        return isOverSea() ? overSeaAddress.regionId : "";
    }

    public String getRegionName() {
        return isOverSea() ? overSeaAddress.regionName : "";
    }

    public ElongOverSeaAddress getOverSeaAddress() {
        return overSeaAddress;
    }

    //周边
    public String getPoiName() {
        // Returns the first POI of the current fix, or null when there is no fix or no POIs.
        if (mCurrentLocation != null) {
            List<Poi> mPoiList = mCurrentLocation.getPoiList();
            if (mPoiList != null && !mPoiList.isEmpty()) {
                return mPoiList.get(0).getName();
            }
        }
        return null;
    }

    public String getAddressDetail() {
        return mAddressDetail;
    }


    public double[] getGCJ02LngAndLat() {
        // GCJ02 is computed on demand from the stored WGS84 point; BD09 and WGS84 are returned as
        // stored.
        return GPSUtil.WGS84toGCJ02(oldWGSLng, oldWGSLat);
    }

    public double[] getBD09LngAndLat() {
        // A new array on each call, so callers may change it without affecting the stored point.
        return new double[]{oldWBDLng, oldWBDLat};
    }

    public double[] getWGSLngAndLat(){
        return new double[]{oldWGSLng, oldWGSLat};
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private BDLocationManager() {
    }

    /**
     * 初始化 bdlocation的一些信息
     *
     * @param context
     */
    private void initBDLocation(Context context) {
        // Each init builds a new LocationClient that asks for high-accuracy mode with GPS, BD09
        // coordinates ("bd09ll"), address, device direction and POI list, tagged with the app's
        // package name.
        mLocationClient = new LocationClient(context);
        /**
         * 设置定位模式为高精度定位模式
         */
        LocationClientOption option = new LocationClientOption();
         option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
         option.setOpenGps(true);// 设置为true表示使用GPS定位
         option.setCoorType("bd09ll");
         option.setIsNeedAddress(true);// 需要地址信息
         option.setNeedDeviceDirect(true);
         option.setIsNeedLocationPoiList(true);//getPoi
         option.setProdName(BaseAppInfoUtil.getPkgName());
        mLocationClient.setLocOption(option);
    }


}
