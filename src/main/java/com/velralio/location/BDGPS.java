/*
 * Wraps a Baidu LocationClient. getBDLocation registers an internal listener that stores each fix
 * in mCurrentLocation and forwards it to the two external listeners set through
 * setBDLocationListener, so those must be set first. onGetReverseGeoCodeResult replaces the fix's
 * address name with a nearby POI name from the reverse-geocode result. It prefers the name saved
 * from the previous success in SharedPreferences, then forwards the location. stopLocationService
 * reports statistics, unregisters the listener, stops the client and clears the external
 * listeners. Two statistics collectors are replaced at each start.
 */
package com.velralio.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.velralio.base.utils.LogUtil;
import com.velralio.walleapm.collector.BDLocNetworkCollector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * 百度定位   + 逆地址解析
 */
public class BDGPS extends BaseBdLocationManager implements GPSStrategy {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile BDGPS bdgps = null;

    public BDGPS(Context ctx, LocationClient mLocationClient) {
        this.mContext = ctx;
        this.mLocationClient = mLocationClient;
    }

    /**
     * Only the first call's ctx and client are used; later calls return that instance and ignore
     * their arguments.
     */
    public static BDGPS getInstance(Context ctx, LocationClient mLocationClient) {
        if (null == bdgps) {
            synchronized (BDGPS.class) {
                if (null == bdgps) {
                    bdgps = new BDGPS(ctx, mLocationClient);
                }
            }
        }
        return bdgps;
    }

    private static double latitude_virtual = 39.914914;
    private static double longitude_virtual = 116.403874;
    public boolean isTest = false;
    private String mCityName_virtual = "北京";
    /**
     * The message "what" code that cancleHandler removes from mHandler.
     */
    private int messageType = 0;
    private Context mContext;
    /**
     * Closed and recreated at every onBDLocDataCollectStart and finished by
     * onBDLocDataCollectStop.
     */
    private BDLocNetworkCollector locColletor = null;
    private BDLocNetworkCollector accuracyColletor = null;

    /**
     * Returns the inputs unchanged, with a fixed 1 in the third slot: (116.4, 39.9) gives {116.4,
     * 39.9, 1.0}.
     */
    @Override
    public double[] getLngAndLat(double longitude, double latitude) {
        double[] lngAndLat = new double[3];
        lngAndLat[0] = longitude;
        lngAndLat[1] = latitude;
        lngAndLat[2] = 1;
        return lngAndLat;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * Runs on the main thread. It hands the current fix, or null when none exists yet, to the
     * abstract listener first and then to the plain listener.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mCurrentLocation != null) {
                if (mBDAbstractLocationListener != null) {
                    mBDAbstractLocationListener.onReceiveLocation(mCurrentLocation);
                }
                if (mBDLocationListener != null) {
                    mBDLocationListener.onReceiveLocation(mCurrentLocation);
                }
            } else {
                if (mBDAbstractLocationListener != null) {
                    mBDAbstractLocationListener.onReceiveLocation(null);
                }
                if (mBDLocationListener != null) {
                    mBDLocationListener.onReceiveLocation(null);
                }
            }
        }
    };

    /**
     * Always forwards mCurrentLocation to both listeners, even when the result is null or has an
     * error. When POIs are present, mCurrentLocation must already be non-null, because the sort
     * and the distance checks read it.
     */
    @Override
    public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            boolean haspoi = false;
            // 存储上次的解析数据
            SharedPreferences preferences = mContext.getSharedPreferences("elongbdrgc", Context.MODE_PRIVATE);
            // Empty on first use, which selects the nearest-POI branch below.
            String address = preferences.getString("last_address", "");
            List<PoiInfo> poiInfos = result.getPoiList();
            // The sort reorders the list held by the result itself.
            if (poiInfos != null && !poiInfos.isEmpty()) {

                // 安照当前位置距离的POI由近到远排序
                Collections.sort(poiInfos, new Comparator<PoiInfo>() {
                    @Override
                    public int compare(PoiInfo lhs, PoiInfo rhs) {
                        // 计算当前位置到达POI的距离
                        double lhsd = DistanceUtil.getDistance(new LatLng(mCurrentLocation.getLatitude(),
                                mCurrentLocation.getLongitude()), lhs.location);
                        double rhsd = DistanceUtil.getDistance(new LatLng(mCurrentLocation.getLatitude(),
                                mCurrentLocation.getLongitude()), rhs.location);
                        // Ascending order, so index 0 is the POI nearest the current fix.
                        return Double.compare(lhsd, rhsd);
                    }
                });
                if (isTest) {
                }
                // With no saved name, the nearest POI is used only if it lies within 100 metres.
                if (TextUtils.isEmpty(address)) {
                    PoiInfo info = poiInfos.get(0);

                    // 计算当前位置到达POI的距离
                    if (info != null
                            && DistanceUtil.getDistance(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation
                                    .getLongitude()), info.location) <= 100) {
                        address = info.name;
                        haspoi = true;
                    }
                } else {
                    // 查询是否包含上次的数据
                    PoiInfo info = isContainLastAddress(poiInfos, address);
                    // A saved name within 100 m wins even over a nearer POI, which keeps the name
                    // stable between fixes. For example, saved "A" at 80 m beats "B" at 20 m, but
                    // "A" at 150 m falls back to "B".
                    if (info != null
                            && DistanceUtil.getDistance(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation
                                    .getLongitude()), info.location) <= 100) {
                        address = info.name;
                        haspoi = true;
                    } else {
                        PoiInfo info1 = poiInfos.get(0);
                        if (info1 != null
                                && DistanceUtil.getDistance(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation
                                        .getLongitude()), info1.location) <= 100) {
                            address = info1.name;
                            haspoi = true;
                        }
                    }
                }
            }

            // Set only when a POI within 100 m was chosen; otherwise the fix keeps its original
            // address.
            if (haspoi) {
                try {
                    // Anonymous Builder whose build creates the Address through its declared
                    // Builder constructor by reflection, falling back to super.build() if that
                    // throws.
                    Address.Builder build = new Address.Builder() {
                        @Override
                        public Address build() {
                            Address mAddress = null;
                            try {
                                Class<Address> cls = Address.class;
                                Constructor<Address> constructor = cls.getDeclaredConstructor(Address.Builder.class);
                                constructor.setAccessible(true);
                                mAddress = constructor.newInstance(this);
                            } catch (Exception e) {
                                LogUtil.e("----BDGPS--e--" + e.getMessage());
                                mAddress = super.build();
                            }
                            return mAddress;
                        }
                    }.adcode(mCurrentLocation.getAddress().adcode).city(mCurrentLocation.getAddress().city)
                            .cityCode(mCurrentLocation.getAddress().cityCode)
                            .country(mCurrentLocation.getAddress().country)
                            .countryCode(mCurrentLocation.getAddress().countryCode)
                            .district(mCurrentLocation.getAddress().district)
                            .province(mCurrentLocation.getAddress().province)
                            .street(mCurrentLocation.getAddress().street)
                            .streetNumber(mCurrentLocation.getAddress().streetNumber);

                    // getSuperclass is needed because build's runtime class is the anonymous
                    // subclass; the chosen POI name is written into the Builder's private mAddress
                    // field.
                    Field mAddress = build.getClass().getSuperclass().getDeclaredField("mAddress");
                    mAddress.setAccessible(true);
                    mAddress.set(build, address);
                    // The saving of last_address comes after this line, so a reflection failure
                    // logs the error and leaves both the address and the saved name unchanged.
                    mCurrentLocation.setAddr(build.build());

                    // 记录本次成功的数据
                    preferences.edit().putString("last_address", address).commit();
                } catch (Exception e) {
                    LogUtil.e("----BDGPS--e--" + e.getMessage());
                }
            }

        }

        // Unlike mHandler, this path notifies the plain listener before the abstract one.
        if (mBDLocationListener != null) {
            mBDLocationListener.onReceiveLocation(mCurrentLocation);
        }

        if (mBDAbstractLocationListener != null) {
            mBDAbstractLocationListener.onReceiveLocation(mCurrentLocation);
        }
    }

    public LocationClient getLocationClient() {
        return mLocationClient;
    }

    /**
     * Must be called before getBDLocation, because stopLocationService clears both listeners.
     */
    public void setBDLocationListener(BDAbstractLocationListener listener,
            BDLocationListener mBDLocationListener_Async) {
        this.mBDAbstractLocationListener = listener;
        mBDLocationListener = mBDLocationListener_Async;
    }

    /**
     * Unregisters the existing internal and external listeners, restarts statistics, then replaces
     * mLocationListener with a new internal listener that forwards each fix to both listeners. The
     * client is started only if it is not running.
     */
    public void getBDLocation() {
        // Does nothing when the client is null.
        if (mLocationClient != null) {
            if (mLocationListener != null) {
                mLocationClient.unRegisterLocationListener(mLocationListener);
            }
            // Removed so the external listener receives fixes only through the forwarding listener
            // registered below, not twice.
            if (mBDAbstractLocationListener != null) {
                mLocationClient.unRegisterLocationListener(mBDAbstractLocationListener);
            }
            // Ends any previous statistics request before the new request starts.
            onBDLocDataCollectStart();
            mLocationClient.registerLocationListener(mLocationListener = new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    mCurrentLocation = bdLocation;
                    if (mBDLocationListener != null) {
                        mBDLocationListener.onReceiveLocation(mCurrentLocation);
                    }
                    if (mBDAbstractLocationListener != null) {
                        mBDAbstractLocationListener.onReceiveLocation(mCurrentLocation);
                    }
                }
            });

            // If the client is already running, the newly registered listener simply receives its
            // next fixes.
            if (!mLocationClient.isStarted()) {
                mLocationClient.start();
            }
        }
    }

    /**
     * 定位数据接入到统计准备
     */
    public void onBDLocDataCollectStart() {
        // Any exception here is swallowed, so statistics never interrupt a location request.
        try {
            if (locColletor != null) {
                locColletor.onRequestComplete();
            }
            // Each request is tagged with a fresh random UUID.
            locColletor = new BDLocNetworkCollector(UUID.randomUUID().toString(), "http://gps.example/loc/");
            if (accuracyColletor != null) {
                // A pending accuracy collector from the last start is closed with "-1".
                accuracyColletor.onRequestComplete("-1");// 再开始时，先结束上一次（结束的errorCode是-1）
            }
            accuracyColletor = new BDLocNetworkCollector(UUID.randomUUID().toString(), "http://accuracy.example/loc/");
            locColletor.onRequestStart();
            accuracyColletor.onRequestStart();
        } catch (Exception e) {
        }
    }

    /**
     * 定位数据接入到统计停止
     */
    private void onBDLocDataCollectStop(BDLocation location) {

        if (location != null) {
            // GPS, network, cache and offline fixes count as success, and the radius is reported
            // as the accuracy: a radius of 35.0 is sent as "35.0".
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeCacheLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation) {
                if (locColletor != null) {
                    locColletor.onRequestComplete();
                }
                if (accuracyColletor != null) {
                    accuracyColletor.onRequestComplete("" + location.getRadius());// 传入精度误差
                }

            } else {
                // Any other fix type is reported as a location error, with its type number as the
                // code and "-1" as the accuracy.
                if (locColletor != null) {
                    locColletor.onRequestError(location.getLocType() + "");
                }
                if (accuracyColletor != null) {
                    accuracyColletor.onRequestComplete("-1");// 精度误差
                }
            }
        } else {
            // A null location reports "-1" to both collectors.
            if (locColletor != null) {
                locColletor.onRequestError("-1");
            }
            if (accuracyColletor != null) {
                accuracyColletor.onRequestComplete("-1");// 精度误差
            }

        }

    }

    /**
     * 查询是否包含上次的addressName
     */
    private PoiInfo isContainLastAddress(List<PoiInfo> pInfos, String lastName) {
        // Returns the first non-null POI whose name equals lastName exactly, or null if none does;
        // lastName must be non-null.
        PoiInfo info = null;
        for (PoiInfo poiInfo : pInfos) {
            if (poiInfo != null && lastName.equals(poiInfo.name)) {
                info = poiInfo;
                break;
            }
        }
        return info;
    }

    /**
     * 客户端实时定位 Client
     *
     * @return LatLng
     */
    public LatLng getLocation() {
        // Null until the first fix arrives, and afterwards reflects only the latest fix.
        LatLng latlng = null;
        if (mCurrentLocation == null) {
            latlng = null;
        } else {
            latlng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        }
        return latlng;
    }

    /**
     * 停止定位服务，不需要的时候一定要关闭
     */
    public void stopLocationService(BDLocation bdLocation) {
        // Statistics are reported on every call, even when the client is not running.
        onBDLocDataCollectStop(bdLocation);
        // Only a started client with a registered internal listener is stopped; otherwise the
        // listeners are kept.
        if (mLocationClient != null && mLocationClient.isStarted() && mLocationListener != null) {
            if (mLocationListener != null) {
                mLocationClient.unRegisterLocationListener(mLocationListener);
            }
            mLocationClient.stop();
            // 每结束定位服务，就取消异步数据监听
            cancleHandler();
            // 每结束定位服务，就取消监听器
            mBDLocationListener = null;
            mBDAbstractLocationListener = null;

        }

    }

    /**
     *
     * 取消 Handler 异步回调
     */
    public void cancleHandler() {
        // Removes only pending messages whose what equals messageType (0).
        if (mHandler != null) {
            mHandler.removeMessages(messageType);
        }
    }

}
