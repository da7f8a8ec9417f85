/*
 * Serializable address record with public string fields. Equality and hash code depend only on id,
 * so two copies of one address compare equal even if other fields differ.
 */
package com.velralio.order.entity;

import java.io.Serializable;

public class AddressObject implements Serializable {
    public String from;
    public String id;
    public String reciverId;
    public String memberId;
    public String isDefault;
    public String reciverName;
    public String reciverMobileNumber;
    public String reciverCityName;
    public String reciverProvinceId;
    public String reciverProvinceName;
    public String reciverCityId;
    public String reciverDistrictId;
    public String reciverDistrictName;
    public String reciverStreetAddress;
    public String phone;
    public String zCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AddressObject that = (AddressObject) o;
        // An address with a null id equals only itself, so id-less entries stay distinct in sets
        // and lists.
        return id != null && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. This stays consistent with equals, because equal objects always
        // share a non-null id.
        return id == null ? 0 : id.hashCode();
    }
}
