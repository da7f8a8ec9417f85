package com.velralio.android.youfang.entity;

import java.io.Serializable;

/**
 * A place in the area picker (a district, or a business area under one), with its parent.
 */
public class ApartmentSearchChildDataInfo implements Serializable {

    private String id;
    private String name;
    private String parentId;
    private String parentName;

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
}
