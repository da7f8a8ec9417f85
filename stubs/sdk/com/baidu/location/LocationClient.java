// Stand-in for the Baidu location SDK's client. start() reports, on the main thread, one fix taken
// from system properties (defaults in brackets): baidu.location.lat [39.914914],
// baidu.location.lng [116.403874], baidu.location.type [61 = GPS fix; 63/62 make a failed fix],
// baidu.location.country [中国], .province [北京市], .city [北京市], .citycode [131],
// .district [东城区], .street [东长安街], .streetnumber [1号], .adcode [110101], .poi [天安门].
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationClient {

    private final List<Object> listeners = new ArrayList<Object>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored and no location service is bound, unlike the real client, which gets
     * its fixes through a service.
     */
    public LocationClient(Context context) {
    }

    /**
     * The fix that the settings give, with address and POI list. Also read by the geocoder
     * stand-in as a known place.
     */
    public static BDLocation configuredLocation() {
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(setting("lat", "39.914914")));
        location.setLongitude(Double.parseDouble(setting("lng", "116.403874")));
        location.setLocType(Integer.parseInt(setting("type", "61")));
        location.setRadius(30f);
        location.setAddr(new Address.Builder()
                .country(setting("country", "中国"))
                .countryCode("0")
                .province(setting("province", "北京市"))
                .city(setting("city", "北京市"))
                .cityCode(setting("citycode", "131"))
                .district(setting("district", "东城区"))
                .street(setting("street", "东长安街"))
                .streetNumber(setting("streetnumber", "1号"))
                .adcode(setting("adcode", "110101"))
                .build());
        location.setPoiList(Collections.singletonList(new Poi("0", setting("poi", "天安门"), 0.0)));
        return location;
    }

    private static String setting(String key, String defaultValue) {
        return System.getProperty("baidu.location." + key, defaultValue);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Each start() posts one delivery to the main looper, and the delivery is dropped if stop()
     * runs before it. The real client keeps reporting while it is started if a scan span is set.
     */
    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    deliver(currentFix());
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation currentFix() {
        BDLocation fix = configuredLocation();
        int type = fix.getLocType();
        boolean failed = type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                && type != BDLocation.TypeCacheLocation && type != BDLocation.TypeOffLineLocation;
        if (failed) {
            BDLocation empty = new BDLocation();
            empty.setLocType(type);
            return empty;
        }
        if (!option.needAddress) {
            fix.setAddr(null);
        }
        if (!option.needPoiList) {
            fix.setPoiList(null);
        }
        return fix;
    }

    private void deliver(BDLocation fix) {
        for (Object listener : new ArrayList<Object>(listeners)) {
            if (listener instanceof BDAbstractLocationListener) {
                ((BDAbstractLocationListener) listener).onReceiveLocation(fix);
            } else {
                ((BDLocationListener) listener).onReceiveLocation(fix);
            }
        }
    }
}
