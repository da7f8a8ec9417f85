/*
 * Describes one selectable facility option: its type, value, label, remark, delete flag and sort
 * order. The fields are private and filled through setters whose @JSONField names map the server
 * keys.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;

public class OptionConfig {

    /**
     * 设备类型id，1配套设施，2房间设施，3旅行者需要知道的（特殊项目）
     */
    private int TypeId;

    /**
     * 设施项目Id 对应的选项
     */
    private int OptionValue;

    /**
     * 对应展示文字
     */
    private String OptionName;

    /**
     * 描述
     */
    private String Remark;

    /**
     * 是否删除(1为true)
     */
    private Byte DeleteFlag;

    /**
     * 排序值
     */
    private int OrderValue;

    public int getTypeId() {
        return TypeId;
    }

    /**
     * The JSON key sits on the setter, so fastjson uses it to fill this field while parsing.
     */
    @JSONField(name = "TypeId")
    public void setTypeId(int typeId) {
        this.TypeId = typeId;
    }

    public int getOptionValue() {
        return OptionValue;
    }

    @JSONField(name = "OptionValue")
    public void setOptionValue(int optionValue) {
        this.OptionValue = optionValue;
    }

    public String getOptionName() {
        return OptionName;
    }

    @JSONField(name = "OptionName")
    public void setOptionName(String optionName) {
        this.OptionName = optionName;
    }

    public String getRemark() {
        return Remark;
    }

    @JSONField(name = "Remark")
    public void setRemark(String remark) {
        this.Remark = remark;
    }

    /**
     * Boxed, so this returns null when the key was never set; unboxing that result to a byte
     * throws NullPointerException.
     */
    public Byte getDeleteFlag() {
        return DeleteFlag;
    }

    @JSONField(name = "DeleteFlag")
    public void setDeleteFlag(Byte deleteFlag) {
        this.DeleteFlag = deleteFlag;
    }

    public int getOrderValue() {
        return OrderValue;
    }

    @JSONField(name = "OrderValue")
    public void setOrderValue(int orderValue) {
        this.OrderValue = orderValue;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as null; DeleteFlag
        // prints as its number or as null.
        return "OptionConfig{" +
            "TypeId=" + TypeId +
            ", OptionValue=" + OptionValue +
            ", OptionName='" + OptionName + '\'' +
            ", Remark='" + Remark + '\'' +
            ", DeleteFlag=" + DeleteFlag +
            ", OrderValue=" + OrderValue +
            '}';
    }
}
