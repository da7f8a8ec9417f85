/*
 * Serializable wrapper around a Group of second-level filter options, set at construction and
 * replaceable through its setter; toString labels it SelectSerchChildInfo rather than with the
 * class name.
 */
package com.velralio.android.youfang.entity;

import com.velralio.infrastructure.entity.Group;

import java.io.Serializable;

/**
 * 二级筛选选项
 * */
public class ApartmentSelectChildInfo implements Serializable {
    private Group<ApartmentSearchChildDataInfo> childDataInfos;

    public ApartmentSelectChildInfo(
            Group<ApartmentSearchChildDataInfo> childDataInfos) {
        // Stores the given Group reference; null is accepted.
        this.childDataInfos = childDataInfos;
    }

    public Group<ApartmentSearchChildDataInfo> getChildDataInfos() {
        return childDataInfos;
    }

    public void setChildDataInfos(
            Group<ApartmentSearchChildDataInfo> childDataInfos) {
        this.childDataInfos = childDataInfos;
    }

    @Override
    public String toString() {
        return "SelectSerchChildInfo [childDataInfos=" + childDataInfos + "]";
    }

}
