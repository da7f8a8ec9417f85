/*
 * Holds one phone location fix: region names and ids from country down to scenery spot,
 * coordinates, a type code, a place-type string, a cache flag and a location time. Values are
 * filled only through the nested Builder, which writes straight into a single PlaceInfo and hands
 * that same object back from build(). No string getter returns null, since region getters pass
 * their field through ensureNotNull and the derived getters fall back to "". getShowName picks a
 * display name from the explicit show name or else from mType, and the foreign name, id and type
 * getters all return "" while isChina() reports true.
 */
package com.android.te.proxy.impl.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 数据实体,手机定位信息
 */
public class PlaceInfo implements Serializable {
	

	/**
	 * Type codes stored in mType; getShowName switches on them, and the default TYPE_SDK or any
	 * value without a case yields an empty show name unless mShowName is set.
	 */
	public static final int TYPE_SDK = 0;
	public static final int TYPE_CITY = 1;
	public static final int TYPE_DISTRICT = 2;
	public static final int TYPE_GOOGLE = 3;
	public static final int TYPE_FOREIGN = 4;

    private String mSceneryName;
    private String mSceneryId;
    private String mDistrictId;
    private String mDistrictName;
    private String mCityId;
    private String mCityName;
    private String mProvinceId;
    private String mProvinceName;
    private String mCountryId;
    private String mCountryName;
    /**
     * Defaults to TYPE_SDK, so an object built without type(...) derives no show name from its
     * regions.
     */
    private int mType = TYPE_SDK;
    private double mLatitude;
    private double mLongitude;
    private String mShowName;
    /**
     * Null until set through the Builder or first read through getLocationInfo; isChina and
     * isOversea only look past their defaults when it is non-null.
     */
    private LocationInfo mLocationInfo;
    /**
     * Compared with the literal "4" in isOversea; any non-empty value there decides that method
     * and bypasses the LocationInfo branch.
     */
    private String mPlaceType;
    private boolean mIsCache;
    private long mLocationTime;

    public String getShowName() {
        // Starts empty so the SDK type and unmatched codes return "". Example: mShowName "West
        // Lake" is returned as is; with mShowName empty, mType TYPE_CITY and mCityName null the
        // result is "".
        String showText = "";

        if (!TextUtils.isEmpty(mShowName)) {
            showText = mShowName;
        } else {
            switch (mType) {
                case TYPE_CITY:
                    showText = (mCityName == null) ? "" : mCityName;
                    break;
                // The district case shows mCityName just as the city case does, so types 1 and 2
                // display the same text.
                case TYPE_DISTRICT:
                    showText = (mCityName == null) ? "" : mCityName;
                    break;
                case TYPE_GOOGLE:
                    // getGoogleName returns "", so this branch yields empty text unless mShowName
                    // was set.
                    showText = getGoogleName();
                    if (showText == null) {
                        showText = "";
                    }
                    break;
                case TYPE_FOREIGN:
                    // getForeignName gives the city name, then the country name, and "" while
                    // isChina() is true.
                    showText = getForeignName();
                    if (showText == null) {
                        showText = "";
                    }
                    break;
                case TYPE_SDK:
                    default:
                    break;
            }
        }

        return showText;
    }

    /**
     * 是否大陆地区
     * @return 大陆地区项目返回true,非大陆地区返回false
     */
    public boolean isChina() {
        // Starts at true; it can only become false when mLocationInfo is non-null, a country code
        // is present, that code is none of CN, HK, MO or TW ignoring case, and mCountryId is not
        // "1".
        boolean isChina = true;

        if (mLocationInfo != null) {
           String cc = "";
           if (!TextUtils.isEmpty(cc)) {
                if (!"CN".equalsIgnoreCase(cc)
                        && !"HK".equalsIgnoreCase(cc)
                        && !"MO".equalsIgnoreCase(cc)
                        && !"TW".equalsIgnoreCase(cc)
                        && !"1".equals(mCountryId)) {
                    isChina = false;
                }
            }
        }

        return isChina;
    }

    /**
     * 定位是否在国外
     * @return 返回true代表国外或港澳台坐标
     */
    public boolean isOversea() {
        // Starts at false. A non-empty mPlaceType decides alone, "4" giving true and "1" giving
        // false whatever the LocationInfo holds; only an empty or null place type reaches the
        // country-code check, where any code other than CN counts as oversea.
        boolean isOversea = false;

        if (!TextUtils.isEmpty(mPlaceType)) {
            isOversea = "4".equals(mPlaceType);
        } else if (mLocationInfo != null) {
            String cc = "";
            if (!TextUtils.isEmpty(cc)) {
                if (!"CN".equalsIgnoreCase(cc)) {
                    isOversea = true;
                }
            }
        }

        return isOversea;
    }

    /**
     * City wins over country. The id and type getters below use the same order, so they agree with
     * this name.
     */
    public String getForeignName() {
        if (isChina()) {
            return "";
        }
        if (!TextUtils.isEmpty(mCityName)) {
            return mCityName;
        }
        if (!TextUtils.isEmpty(mCountryName)) {
            return mCountryName;
        }
        return "";
    }

    /**
     * Same fallback order as getForeignName, over ids: with mCityId "12" and mCountryId "3" this
     * returns "12".
     */
    public String getForeignId() {
        if (isChina()) {
            return "";
        }
        if (!TextUtils.isEmpty(mCityId)) {
            return mCityId;
        }
        if (!TextUtils.isEmpty(mCountryId)) {
            return mCountryId;
        }
        return "";
    }

    public String getGoogleName() {
        return "";
    }

    /**
     * Lazily creates an empty LocationInfo, so this getter never returns null but changes the
     * object: after the first call isChina and isOversea enter their LocationInfo branch.
     */
    public LocationInfo getLocationInfo() {
        if (mLocationInfo == null) {
            mLocationInfo = new LocationInfo();
        }
        return mLocationInfo;
    }

    public int getType() {
        return mType;
    }

    /**
     * Region getters map a null field to "", so callers need no null checks; an empty string set
     * through the Builder comes back unchanged.
     */
    public String getCountryName() {
        return ensureNotNull(mCountryName);
    }

    public String getCountryId() {
        return ensureNotNull(mCountryId);
    }

    public String getProvinceName() {
        return ensureNotNull(mProvinceName);
    }

    public String getProvinceId() {
        return ensureNotNull(mProvinceId);
    }

    public String getCityName() {
        return ensureNotNull(mCityName);
    }

    public String getCityId() {
        return ensureNotNull(mCityId);
    }

    public String getDistrictName() {
        return ensureNotNull(mDistrictName);
    }

    public String getDistrictId() {
        return ensureNotNull(mDistrictId);
    }

    public String getSceneryName() {
        return ensureNotNull(mSceneryName);
    }

    public String getSceneryId() {
        return ensureNotNull(mSceneryId);
    }

    public String getPlaceType() {
        return ensureNotNull(mPlaceType);
    }

    /**
     * Reports which field getForeignId drew from: "1" for the city id, "2" for the country id, ""
     * when neither is set or isChina() is true. Example: city id empty and country id "3" give
     * "2".
     */
    public String getForeignType() {
        if (isChina()) {
            return "";
        }
        if (!TextUtils.isEmpty(mCityId)) {
            return "1";
        }
        if (!TextUtils.isEmpty(mCountryId)) {
            return "2";
        }
        return "";
    }

    public long getLocationTime() {
        return mLocationTime;
    }

    public boolean isCache() {
        return mIsCache;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    private String ensureNotNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * Collects values in one PlaceInfo created up front, with no validation; an unset field keeps
     * its Java default, or TYPE_SDK for the type.
     */
    public static class Builder {

        private PlaceInfo mPlaceInfo;

        public Builder() {
            mPlaceInfo = new PlaceInfo();
        }

        /**
         * Copies every field of the source into a fresh PlaceInfo; the LocationInfo reference is
         * assigned, not cloned, so both objects point at the same instance. A null source gives
         * the same result as the no-argument constructor.
         */
        public Builder(PlaceInfo PlaceInfo) {
            mPlaceInfo = new PlaceInfo();
            if (PlaceInfo != null) {
                this.mPlaceInfo.mLocationInfo = PlaceInfo.mLocationInfo;
                this.mPlaceInfo.mLatitude = PlaceInfo.mLatitude;
                this.mPlaceInfo.mLongitude = PlaceInfo.mLongitude;
                this.mPlaceInfo.mType = PlaceInfo.mType;
                this.mPlaceInfo.mPlaceType = PlaceInfo.mPlaceType;
                this.mPlaceInfo.mCountryId = PlaceInfo.mCountryId;
                this.mPlaceInfo.mCountryName = PlaceInfo.mCountryName;
                this.mPlaceInfo.mProvinceId = PlaceInfo.mProvinceId;
                this.mPlaceInfo.mProvinceName = PlaceInfo.mProvinceName;
                this.mPlaceInfo.mCityId = PlaceInfo.mCityId;
                this.mPlaceInfo.mCityName = PlaceInfo.mCityName;
                this.mPlaceInfo.mDistrictId = PlaceInfo.mDistrictId;
                this.mPlaceInfo.mDistrictName = PlaceInfo.mDistrictName;
                this.mPlaceInfo.mSceneryId = PlaceInfo.mSceneryId;
                this.mPlaceInfo.mSceneryName = PlaceInfo.mSceneryName;
                this.mPlaceInfo.mShowName = PlaceInfo.mShowName;
                this.mPlaceInfo.mIsCache = PlaceInfo.mIsCache;
                this.mPlaceInfo.mLocationTime = PlaceInfo.mLocationTime;
            }
        }

        public Builder locationInfo(LocationInfo locationInfo) {
            this.mPlaceInfo.mLocationInfo = locationInfo;
            return this;
        }

        /**
         * Accepts any int; only 1 to 4 have their own case in getShowName.
         */
        public Builder type(int type) {
            this.mPlaceInfo.mType = type;
            return this;
        }

        public Builder latitude(double lat) {
            this.mPlaceInfo.mLatitude = lat;
            return this;
        }

        public Builder longitude(double lon) {
            this.mPlaceInfo.mLongitude = lon;
            return this;
        }

        public Builder countryName(String countryName) {
            this.mPlaceInfo.mCountryName = countryName;
            return this;
        }

        public Builder countryId(String countryId) {
            this.mPlaceInfo.mCountryId = countryId;
            return this;
        }

        public Builder provinceName(String provinceName) {
            this.mPlaceInfo.mProvinceName = provinceName;
            return this;
        }

        public Builder provinceId(String provinceId) {
            this.mPlaceInfo.mProvinceId = provinceId;
            return this;
        }

        public Builder cityName(String cityName) {
            this.mPlaceInfo.mCityName = cityName;
            return this;
        }

        public Builder cityId(String cityId) {
            this.mPlaceInfo.mCityId = cityId;
            return this;
        }

        public Builder districtName(String districtName) {
            this.mPlaceInfo.mDistrictName = districtName;
            return this;
        }

        public Builder districtId(String districtId) {
            this.mPlaceInfo.mDistrictId = districtId;
            return this;
        }

        public Builder sceneryName(String sceneryName) {
            this.mPlaceInfo.mSceneryName = sceneryName;
            return this;
        }

        public Builder sceneryId(String sceneryId) {
            this.mPlaceInfo.mSceneryId = sceneryId;
            return this;
        }

        public Builder showName(String showName) {
            this.mPlaceInfo.mShowName = showName;
            return this;
        }

        /**
         * Only "4" makes isOversea true; any other non-empty value makes it false.
         */
        public Builder placeType(String placeType) {
            this.mPlaceInfo.mPlaceType = placeType;
            return this;
        }

        public Builder locationTime(long locationTime) {
            this.mPlaceInfo.mLocationTime = locationTime;
            return this;
        }

        public Builder isCache(boolean isCache) {
            this.mPlaceInfo.mIsCache = isCache;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so a setter called after build
         * changes the object already handed out, and repeated build() calls return the same
         * object.
         */
        public PlaceInfo build() {
            return mPlaceInfo;
        }
    }
}
