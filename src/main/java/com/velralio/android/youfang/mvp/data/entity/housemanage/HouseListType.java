/*
 * Value and name pair for a house's type, nested in HouseListItem and read from the Value and Name
 * keys.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseListType implements Serializable {
    /**
     * 房源类型
     */
    @JSONField(name = "Value")
    public String Value;
    /**
     * 房源名字
     */
    @JSONField(name = "Name")
    public String Name;
}
