/*
 * One node of the area picker's tree. Each entry holds its children in childDataInfos and points
 * up through parentInfo, while select and selectChildName record what the picker has chosen at and
 * below it.
 */
package com.velralio.android.youfang.entity;

import com.velralio.infrastructure.entity.Group;

import java.io.Serializable;

/**
 * A place in the area picker (a district, or a business area under one), with its parent.
 */
public class ApartmentSearchChildDataInfo implements ApartmentSearchDataInterface, Serializable {

    private String id;
    private String name;
    private String parentId;
    private String parentName;
    private ApartmentSearchDataInterface parentInfo;
    /**
     * Starts as an empty group, so a node built by either constructor has no children, and isLeaf
     * reports it as a leaf until children are added or set.
     */
    private Group<ApartmentSearchChildDataInfo> childDataInfos = new Group<ApartmentSearchChildDataInfo>();
    /**
     * Read by the column adapters to choose the highlighted background.
     */
    private boolean select;
    private boolean leaf;
    private String selectChildName;
    private String latitude;
    private String longitude;

    public ApartmentSearchChildDataInfo() {
    }

    /**
     * Leaves id, parentId, the coordinates and the selection fields at their defaults.
     */
    public ApartmentSearchChildDataInfo(String name, boolean leaf, String parentName,
            ApartmentSearchDataInterface parentInfo) {
        this.name = name;
        this.leaf = leaf;
        this.parentName = parentName;
        this.parentInfo = parentInfo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /** The entry one level up (the root info for a first-level entry). */
    public ApartmentSearchDataInterface getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(ApartmentSearchDataInterface parentInfo) {
        this.parentInfo = parentInfo;
    }

    @Override
    public Group<ApartmentSearchChildDataInfo> getChildDataInfos() {
        return childDataInfos;
    }

    /**
     * Accepts null. isLeaf then counts the entry as a leaf, but getChildDataInfos hands null to
     * callers that walk the tree.
     */
    public void setChildDataInfos(Group<ApartmentSearchChildDataInfo> childDataInfos) {
        this.childDataInfos = childDataInfos;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** An entry marked as a leaf, or with no entries below it. */
    public boolean isLeaf() {
        // A true leaf flag wins even when children exist; false leaves the decision to the child
        // list. Example: with two children, leaf false gives false and leaf true gives true.
        return leaf || childDataInfos == null || childDataInfos.isEmpty();
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    /** The name of the leaf picked below this entry. */
    public String getSelectChildName() {
        return selectChildName;
    }

    public void setSelectChildName(String selectChildName) {
        this.selectChildName = selectChildName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
