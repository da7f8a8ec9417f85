package com.velralio.android.youfang.entity;

import java.io.Serializable;

/**
 * A place picked from a search or the area picker. Type 1 is a district, type 2 a business area
 * (its district is the parent).
 */
public class ApartmentKeyword implements Serializable {

    private String id;
    private String name;
    private int type;
    private String parentId;
    private String parentName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
