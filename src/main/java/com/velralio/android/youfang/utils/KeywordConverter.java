package com.velralio.android.youfang.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.entity.ApartmentKeyword;
import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.youfang.entity.ApartmentSearchDataInfo;
import com.velralio.android.youfang.entity.ApartmentSelectChildInfo;
import com.velralio.infrastructure.entity.Group;

/**
 * Turns the server's area list of a city into the area picker's tree, and a picked place back
 * into the picker's selection. The tree: the city, then one entry per kind of area (id 1
 * districts, id 2 business areas), then the areas.
 */
public class KeywordConverter {

    public static final String DISTRICTS = "行政区";
    public static final String BUSINESS_AREAS = "商圈";

    /** Null when the reply holds no area list. */
    public static ApartmentSearchDataInfo parseSearchDataInfo(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        JSONArray locations = obj.getJSONArray("LocationList");
        if (locations == null) {
            return null;
        }
        ApartmentSearchDataInfo root = new ApartmentSearchDataInfo();
        root.setName(obj.getString("CityName"));
        ApartmentSearchChildDataInfo districts = kind("1", DISTRICTS, root);
        ApartmentSearchChildDataInfo businessAreas = kind("2", BUSINESS_AREAS, root);
        for (int i = 0; i < locations.size(); i++) {
            JSONObject location = locations.getJSONObject(i);
            ApartmentSearchChildDataInfo area = new ApartmentSearchChildDataInfo();
            area.setId(location.getString("AreaId"));
            area.setName(location.getString("AreaName"));
            (location.getIntValue("AreaType") == 2 ? businessAreas : districts).getChildDataInfos().add(area);
        }
        for (ApartmentSearchChildDataInfo kind : new ApartmentSearchChildDataInfo[]{districts, businessAreas}) {
            if (!kind.getChildDataInfos().isEmpty()) {
                root.getChildDataInfos().add(kind);
            }
        }
        return root;
    }

    private static ApartmentSearchChildDataInfo kind(String id, String name, ApartmentSearchDataInfo root) {
        ApartmentSearchChildDataInfo kind = new ApartmentSearchChildDataInfo();
        kind.setId(id);
        kind.setName(name);
        kind.setParentInfo(root);
        return kind;
    }

    /** Links each entry's children to it and clears every selection below the given entries. */
    public static void prepareChildDataInfos(Group<ApartmentSearchChildDataInfo> children) {
        if (children == null) {
            return;
        }
        for (ApartmentSearchChildDataInfo child : children) {
            child.setSelect(false);
            if (child.getChildDataInfos() != null) {
                for (ApartmentSearchChildDataInfo grandChild : child.getChildDataInfos()) {
                    grandChild.setParentInfo(child);
                }
                prepareChildDataInfos(child.getChildDataInfos());
            }
        }
    }

    /** The picker's selection for a picked place: the place under its kind of area. */
    public static ApartmentSelectChildInfo toSelectChildInfo(ApartmentKeyword keyword) {
        ApartmentSearchChildDataInfo kind = new ApartmentSearchChildDataInfo();
        kind.setName(keyword.getType() == 2 ? BUSINESS_AREAS : DISTRICTS);
        ApartmentSearchChildDataInfo place = new ApartmentSearchChildDataInfo();
        place.setId(keyword.getId());
        place.setName(keyword.getName());
        place.setParentInfo(kind);
        Group<ApartmentSearchChildDataInfo> selected = new Group<ApartmentSearchChildDataInfo>();
        selected.add(place);
        return new ApartmentSelectChildInfo(selected);
    }
}
