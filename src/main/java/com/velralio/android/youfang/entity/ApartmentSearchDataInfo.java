/*
 * First-level option of the search drop-down, holding a name, an icon resource id, a selected
 * flag, an election-support flag that starts false, and a Group of second-level child options. It
 * satisfies ApartmentSearchDataInterface through getName and getChildDataInfos.
 */
package com.velralio.android.youfang.entity;

import com.velralio.infrastructure.entity.ElongTravelEntity;
import com.velralio.infrastructure.entity.Group;

import java.io.Serializable;

/**
 * 返回搜索下拉框中第一级和第二级对象实体类
 */
public class ApartmentSearchDataInfo implements ApartmentSearchDataInterface, ElongTravelEntity, Serializable {

    /**
     * A fixed serialVersionUID keeps serialized options readable only while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /*** is ths selector */
    private boolean isSelect;

    /*** Selecting icon Drawable Resource ID 图标 */
    private int iconResource;

    /*** names 名称 */
    private String name;

    /**
     * 第二级Group<ApartmentSearchChildDataInfo>对象
     */
    private Group<ApartmentSearchChildDataInfo> childDataInfos = new Group<ApartmentSearchChildDataInfo>();

    /**
     * 是否支持实时选举
     */
    private boolean supportElection = false;

    public boolean isSupportElection() {
        return supportElection;
    }

    public void setSupportElection(boolean supportElection) {
        this.supportElection = supportElection;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live Group, created empty with the object, so callers adding to it change this
     * option's children; setChildDataInfos can replace it, including with null.
     */
    @Override
    public Group<ApartmentSearchChildDataInfo> getChildDataInfos() {
        return childDataInfos;
    }

    public void setChildDataInfos(Group<ApartmentSearchChildDataInfo> childDataInfos) {
        this.childDataInfos = childDataInfos;
    }

    @Override
    public String getName() {
        return name;
    }
}
