// Stand-in for the Baidu map SDK's geocoder, answered on the main thread without network from
// the places it knows: the baidu.location.* setting (see LocationClient) and any a test adds with
// GeoCoder.addPlace. geocode() finds a known place in the city whose street or full address the
// given address names; reverseGeoCode() gives the nearest known place within 1 km.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoCoder {

    private static final double NEAR_METRES = 1000;
    private static final List<Place> ADDED = new ArrayList<Place>();

    private OnGetGeoCoderResultListener listener;

    private static final class Place {
        final LatLng location;
        final ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();

        Place(LatLng location, String province, String city, String district, String street, String streetNumber) {
            this.location = location;
            detail.province = province;
            detail.city = city;
            detail.district = district;
            detail.street = street;
            detail.streetNumber = streetNumber;
        }

        String fullAddress() {
            StringBuilder text = new StringBuilder();
            for (String part : new String[]{detail.province, detail.city, detail.district, detail.street,
                    detail.streetNumber}) {
                if (part != null && text.indexOf(part) < 0) {
                    text.append(part);
                }
            }
            return text.toString();
        }
    }

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** Adds a place the geocoder knows (stand-in hook for tests). */
    public static void addPlace(LatLng location, String province, String city, String district, String street,
            String streetNumber) {
        synchronized (ADDED) {
            ADDED.add(new Place(location, province, city, district, street, streetNumber));
        }
    }

    private static List<Place> places() {
        List<Place> places = new ArrayList<Place>();
        BDLocation setting = LocationClient.configuredLocation();
        places.add(new Place(new LatLng(setting.getLatitude(), setting.getLongitude()), setting.getProvince(),
                setting.getCity(), setting.getDistrict(), setting.getStreet(), setting.getStreetNumber()));
        synchronized (ADDED) {
            places.addAll(ADDED);
        }
        return places;
    }

    private static boolean sameCity(String a, String b) {
        return a == null || b == null || a.contains(b) || b.contains(a);
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        result.address = option.address;
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        String address = option.address != null ? option.address.trim() : "";
        if (address.length() > 0) {
            for (Place place : places()) {
                String street = place.detail.street;
                boolean named = place.fullAddress().contains(address)
                        || (street != null && street.length() > 0 && address.contains(street));
                if (named && sameCity(option.city, place.detail.city)) {
                    result.location = place.location;
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                    break;
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        Place nearest = null;
        double nearestDistance = NEAR_METRES;
        if (option.location != null) {
            for (Place place : places()) {
                double distance = DistanceUtil.getDistance(option.location, place.location);
                if (distance <= nearestDistance) {
                    nearest = place;
                    nearestDistance = distance;
                }
            }
        }
        if (nearest != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.addressDetail = nearest.detail;
            result.address = nearest.fullAddress();
            PoiInfo poi = new PoiInfo();
            poi.name = (nearest.detail.street != null ? nearest.detail.street : "")
                    + (nearest.detail.streetNumber != null ? nearest.detail.streetNumber : "");
            poi.address = result.address;
            poi.location = nearest.location;
            result.poiList = Collections.singletonList(poi);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void destroy() {
        listener = null;
    }
}
