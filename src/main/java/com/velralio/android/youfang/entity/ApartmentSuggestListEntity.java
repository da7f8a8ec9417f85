/*
 * Suggestion entry that fastjson maps from the JSON keys Accept, Lat, Lon, Name, Id, PropertiesId
 * and Type through the annotated getters; setLng is the only setter that carries an annotation.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class ApartmentSuggestListEntity {

    private boolean Accept;
    private double Lat;
    private double Lng;
    private String Name;
    private String Id;
    private String PropertiesId;
    private int Type;

    @JSONField(name = "Accept")
    public boolean getAccept() {
        return Accept;
    }

    public void setAccept(boolean Accept) {
        this.Accept = Accept;
    }

    @JSONField(name = "Lat")
    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    /**
     * Both the getter and the setter use the JSON key Lon, while the field and accessor names say
     * Lng, so payloads and code refer to the same value under different names.
     */
    @JSONField(name = "Lon")
    public double getLng() {
        return Lng;
    }

    @JSONField(name = "Lon")
    public void setLng(double lng) {
        Lng = lng;
    }

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @JSONField(name = "Id")
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    @JSONField(name = "PropertiesId")
    public String getPropertiesId() {
        return PropertiesId;
    }

    public void setPropertiesId(String PropertiesId) {
        this.PropertiesId = PropertiesId;
    }

    @JSONField(name = "Type")
    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }
}
