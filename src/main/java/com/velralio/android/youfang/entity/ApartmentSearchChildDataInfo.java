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
    private Group<ApartmentSearchChildDataInfo> childDataInfos = new Group<ApartmentSearchChildDataInfo>();
    private boolean select;

    public ApartmentSearchChildDataInfo() {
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

    public void setChildDataInfos(Group<ApartmentSearchChildDataInfo> childDataInfos) {
        this.childDataInfos = childDataInfos;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** An entry with no entries below it. */
    public boolean isLeaf() {
        return childDataInfos == null || childDataInfos.isEmpty();
    }
}
