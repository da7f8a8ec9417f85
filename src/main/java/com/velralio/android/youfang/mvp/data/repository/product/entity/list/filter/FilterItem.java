/*
 * One selectable filter value as fastjson reads it.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 一个筛选值
 */
public class FilterItem implements Serializable {

    @JSONField(name = "Name")
    public String Name;

    @JSONField(name = "Value")
    public String Value;

    @JSONField(name = "Type")
    public int Type;

    /**
     * Selection state kept only on the device; fastjson neither reads nor writes it, so it is
     * false after parsing.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isSelected;
}
