/*
 * Plain data holder for the device section of one uploaded record, with a getter and a setter for
 * each field and no logic of its own. Most fields describe the phone and the app build and stay
 * fixed for the process. carrie, lon, lat, network, tokentype and token are the ones that can
 * change between records. Text fields read null until set, while the primitive appkey and
 * pixelRatio read 0.
 */
package com.velralio.android.tracelessdot.entity.data;

/**
 * Device part of one uploaded record. UploadDataFactory keeps one instance and refreshes carrier,
 * position, network and token on it.
 */
public class NodeDevice {

    /**
     * A primitive int, so it reads 0 until set rather than null.
     */
    private int appkey;
    private String osversion;
    private String osversion_a;
    private String screensize;
    private String windowsize;
    /**
     * A primitive float, so it is 0 until set and cannot be null like the text fields.
     */
    private float pixelRatio;
    private String appversion;
    private String brand;
    private String model;
    private String mac;
    private String imei;
    private String osroot;
    private String carrie;
    /**
     * Longitude and latitude are kept as strings, so an unknown position can stay null instead of
     * reading as 0.
     */
    private String lon;
    private String lat;
    private String network;
    /**
     * Kept as text although SaviorTokenType values are ints, so the number has to be turned into a
     * string when it is set here.
     */
    private String tokentype;
    /**
     * Paired with tokentype; the two are read together, so they should be set together.
     */
    private String token;

    public int getAppkey() {
        return appkey;
    }

    public void setAppkey(int appkey) {
        this.appkey = appkey;
    }

    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getOsversion_a() {
        return osversion_a;
    }

    public void setOsversion_a(String osversion_a) {
        this.osversion_a = osversion_a;
    }

    public String getScreensize() {
        return screensize;
    }

    public void setScreensize(String screensize) {
        this.screensize = screensize;
    }

    public String getWindowsize() {
        return windowsize;
    }

    public void setWindowsize(String windowsize) {
        this.windowsize = windowsize;
    }

    public float getPixelRatio() {
        return pixelRatio;
    }

    public void setPixelRatio(float pixelRatio) {
        this.pixelRatio = pixelRatio;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOsroot() {
        return osroot;
    }

    public void setOsroot(String osroot) {
        this.osroot = osroot;
    }

    public String getCarrie() {
        return carrie;
    }

    public void setCarrie(String carrie) {
        this.carrie = carrie;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getTokentype() {
        return tokentype;
    }

    public void setTokentype(String tokentype) {
        this.tokentype = tokentype;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
