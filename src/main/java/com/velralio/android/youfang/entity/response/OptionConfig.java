/*
 * Holds one configurable option entry: a type id, the option's value and name, a remark, a delete
 * flag and an order value. Fastjson writes each private field through its setter, whose JSONField
 * name gives the JSON key. Getters read the values back, and toString prints them all on one line.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class OptionConfig {

    private int TypeId;

    private int OptionValue;

    private String OptionName;

    private String Remark;

    /**
     * DeleteFlag is a boxed Byte, so unlike the int fields it stays null when the key is absent,
     * and toString then shows DeleteFlag=null.
     */
    private Byte DeleteFlag;

    private int OrderValue;

    public int getTypeId() {
        return this.TypeId;
    }

    @JSONField(name = "TypeId")
    public void setTypeId(int typeId) {
        this.TypeId = typeId;
    }

    public int getOptionValue() {
        return this.OptionValue;
    }

    @JSONField(name = "OptionValue")
    public void setOptionValue(int optionValue) {
        this.OptionValue = optionValue;
    }

    public String getOptionName() {
        return this.OptionName;
    }

    @JSONField(name = "OptionName")
    public void setOptionName(String optionName) {
        this.OptionName = optionName;
    }

    public String getRemark() {
        return this.Remark;
    }

    @JSONField(name = "Remark")
    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public Byte getDeleteFlag() {
        return this.DeleteFlag;
    }

    @JSONField(name = "DeleteFlag")
    public void setDeleteFlag(Byte deleteFlag) {
        this.DeleteFlag = deleteFlag;
    }

    public int getOrderValue() {
        return this.OrderValue;
    }

    @JSONField(name = "OrderValue")
    public void setOrderValue(int orderValue) {
        this.OrderValue = orderValue;
    }

    /**
     * Builds the text by concatenation; a null OptionName or Remark prints inside the quotes, as
     * OptionName='null'.
     */
    @Override
    public String toString() {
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
