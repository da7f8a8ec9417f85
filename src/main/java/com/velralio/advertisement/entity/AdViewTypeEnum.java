/*
 * Lists the kinds of ad view, each paired with a string label that getValue returns, such as
 * "Banner" for AD_TYPE_4_BANNER.
 */
package com.velralio.advertisement.entity;

public enum AdViewTypeEnum {
    AD_TYPE_4_BANNER("Banner"),
    AD_TYPE_4_BULLETSCREEN("BulletScreen"),
    AD_TYPE_4_INSERTSCREEN("InsertScreen"),
    AD_TYPE_4_DATAFLOW("DataFlow"),
    AD_TYPE_4_NATIVE("Native"),
    AD_TYPE_4_GENERALOPERATION("GeneralOperation"),
    AD_TYPE_4_HOMEDROPDOWN("HomeDropdown"),
    AD_TYPE_4_STARTPICTURE("StartPicture"),
    AD_TYPE_4_TEXTLINK("TextLink"),
    AD_TYPE_4_TESTTYPE("TestType"),
    AD_TYPE_4_TESTTYPE2("TestType2"),
    AD_TYPE_4_BANNER_NORMAL("BannerNormal");
    private String value;

    /**
     * The label is fixed when the constant is built, and getValue is the only way to read it.
     */
    AdViewTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
