// Stand-in for the Baidu map SDK's geocoder, answered on the main thread without network from
// the places it knows: the baidu.location.* setting (see LocationClient), street-exact, and every
// city the app offers, at the city's position (the cities of the backend stand-in's seed data,
// stubserver/seed.json on the class path, where the app's city lists come from). geocode() finds
// the setting's place when the address names its street in the given city, else the given city
// (or, with none given, the city the address names); reverseGeoCode() gives the setting's place
// within 1 km, else the nearest city within 50 km.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers from the configured place and the seed cities only, where the Baidu SDK asks its online
 * service, so any other address or point comes back RESULT_NOT_FOUND. The result reaches the
 * listener through the main looper after the call returns, and the listener is read only then, so
 * none arrives once destroy() has cleared it.
 */
public class GeoCoder {

    private static final double NEAR_METRES = 1000;
    private static final double CITY_METRES = 50000;
    private static List<Place> cities;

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

    /** The setting's place. */
    private static Place configuredPlace() {
        BDLocation setting = LocationClient.configuredLocation();
        return new Place(new LatLng(setting.getLatitude(), setting.getLongitude()), setting.getProvince(),
                setting.getCity(), setting.getDistrict(), setting.getStreet(), setting.getStreetNumber());
    }

    /** The cities the app offers (table "cities" of the seed), each at its position; read once. */
    private static synchronized List<Place> cities() {
        if (cities == null) {
            cities = new ArrayList<Place>();
            // A missing seed leaves the city list empty, and a read error leaves whatever was read
            // so far. Either list is kept for good, so city lookups stay limited to it.
            try (InputStream in = GeoCoder.class.getClassLoader().getResourceAsStream("stubserver/seed.json")) {
                if (in != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    JSONArray rows = JSON.parseObject(bytes.toString("UTF-8")).getJSONArray("cities");
                    for (int i = 0; rows != null && i < rows.size(); i++) {
                        JSONObject city = rows.getJSONObject(i);
                        cities.add(new Place(new LatLng(city.getDoubleValue("Latitude"), city.getDoubleValue("Longitude")),
                                "", city.getString("CityName") + "市", "", "", ""));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cities;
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
            Place place = configuredPlace();
            String street = place.detail.street;
            // Takes the configured place when the address is part of its full address, or when the
            // address contains its street.
            boolean named = place.fullAddress().contains(address)
                    || (street != null && street.length() > 0 && address.contains(street));
            if (!named || !sameCity(option.city, place.detail.city)) {
                place = null;
                for (Place city : cities()) {
                    String name = city.detail.city.substring(0, city.detail.city.length() - 1);
                    if (option.city != null ? sameCity(option.city, city.detail.city) : address.contains(name)) {
                        place = city;
                        break;
                    }
                }
            }
            if (place != null) {
                result.location = place.location;
                result.error = SearchResult.ERRORNO.NO_ERROR;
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
        if (option.location != null) {
            Place setting = configuredPlace();
            if (DistanceUtil.getDistance(option.location, setting.location) <= NEAR_METRES) {
                nearest = setting;
            } else {
                double nearestDistance = CITY_METRES;
                for (Place city : cities()) {
                    double distance = DistanceUtil.getDistance(option.location, city.location);
                    if (distance <= nearestDistance) {
                        nearest = city;
                        nearestDistance = distance;
                    }
                }
            }
        }
        if (nearest != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.addressDetail = nearest.detail;
            result.address = nearest.fullAddress();
            PoiInfo poi = new PoiInfo();
            // Gives a one-entry poiList holding the matched place itself, named by street and
            // number, where the Baidu service lists the points of interest nearby.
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
