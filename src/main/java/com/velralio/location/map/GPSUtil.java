/*
 * Converts coordinates among WGS84, GCJ02 and BD09 and measures great-circle distance. WGS84 and
 * GCJ02 differ by an offset that two polynomials compute from the position relative to (105, 35),
 * which offset then turns into degrees. BD09 is a small rotation, stretch and shift of GCJ02.
 * Points outside a rough China rectangle get no GCJ02 offset.
 */
package com.velralio.location.map;

import android.content.Context;
import android.text.TextUtils;

/**
 * Conversions between the three coordinate systems in use (WGS84 of GPS, GCJ02 of Chinese maps,
 * BD09 of Baidu) and plain distances. Every method takes (longitude, latitude) and returns
 * {longitude, latitude}.
 */
public class GPSUtil {

    private static final double PI = Math.PI;
    /**
     * Angular frequency of the tiny sinusoidal terms in the BD09 conversions.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    /**
     * A and EE act as the ellipsoid's semi-major axis in metres and its eccentricity squared in
     * offset's radius-of-curvature formulas.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double EARTH_RADIUS = 6378137.0;

    /** Outside China GCJ02 equals WGS84. */
    public static boolean outOfChina(double lng, double lat) {
        // A plain bounding rectangle; every point inside it gets the offset.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    private static double[] offset(double lng, double lat) {
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The polynomial results are divided by the meridian radius A(1−EE)/(1−EE·sin²φ)^1.5, and
        // dLng below by the parallel radius A/√(1−EE·sin²φ)·cosφ, then scaled by 180/π into
        // degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[] {dLng, dLat};
    }

    public static double[] WGS84toGCJ02(double lng, double lat) {
        if (outOfChina(lng, lat)) {
            return new double[] {lng, lat};
        }
        double[] d = offset(lng, lat);
        return new double[] {lng + d[0], lat + d[1]};
    }

    public static double[] GCJ02ToWGS84(double lng, double lat) {
        if (outOfChina(lng, lat)) {
            return new double[] {lng, lat};
        }
        // The offset is computed at the GCJ02 point rather than at the unknown WGS84 one, so the
        // result only approximates the inverse of WGS84toGCJ02.
        double[] d = offset(lng, lat);
        return new double[] {lng - d[0], lat - d[1]};
    }

    public static double[] GCJ02toBD09(double lng, double lat) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        // Works in polar form: radius and angle get tiny sinusoidal nudges, then the point shifts
        // by (0.0065, 0.006); BD09ToGCJ02 removes the shift first and subtracts nudges computed at
        // the shifted point.
        return new double[] {z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    public static double[] BD09ToGCJ02(double lng, double lat) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[] {z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * Great-circle distance in metres between two points of one system.
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine on a sphere: (116, 39) to (117, 39) gives about 86.5 km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * The host's name of a located city ("北京市" gives "北京"); null for no name.
     */
    public static String retriveCityName(Context context, String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return null;
        }
        String name = cityName.trim();
        // The length check keeps a lone "市" instead of emptying it.
        if (name.endsWith("市") && name.length() > 1) {
            name = name.substring(0, name.length() - 1);
        }
        return name;
    }
}
