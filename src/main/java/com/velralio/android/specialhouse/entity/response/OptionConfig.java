/*
 * One configurable option, identified by a type id and an option value, with a name, remark,
 * delete flag and sort order. Only the setters carry JSONField names, so those capitalized keys
 * govern parsing; the getters have no annotation. toString prints every field.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class OptionConfig {
    /**
     * 0:入住人必填字段；1:新添加价格规则中的节假日名称 2:预订入住人图片 3：入住人附件 4：打折时长 5：配置入住人信息
     * 6:是否能修改入住人.
     * （6和8的区别在于：6是直接从公共配置取得配置，8通过城市ID from public配置，e.g:城市ID的配置值是101都开 102都关）
     * 8:房态重置原因
     * <p>
     * 9:酒店类型
     * <p>
     * 26:身份证地址
     * <p>
     * 28:设施信息
     * <p>
     */
    private int TypeId;

    private int OptionValue;

    private String OptionName;

    private String Remark;

    /**
     * A boxed Byte, so it is null when the key is missing and getDeleteFlag can return null;
     * unboxing it without a check would throw.
     */
    private Byte DeleteFlag;

    /**
     * 排序
     */
    private int OrderValue;

    public int getTypeId() {
        return TypeId;
    }

    @JSONField(name = "TypeId")
    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public int getOptionValue() {
        return OptionValue;
    }

    @JSONField(name = "OptionValue")
    public void setOptionValue(int optionValue) {
        OptionValue = optionValue;
    }

    public String getOptionName() {
        return OptionName;
    }

    @JSONField(name = "OptionName")
    public void setOptionName(String optionName) {
        OptionName = optionName;
    }

    public String getRemark() {
        return Remark;
    }

    @JSONField(name = "Remark")
    public void setRemark(String remark) {
        Remark = remark;
    }

    public Byte getDeleteFlag() {
        return DeleteFlag;
    }

    @JSONField(name = "DeleteFlag")
    public void setDeleteFlag(Byte deleteFlag) {
        DeleteFlag = deleteFlag;
    }

    /**
     * Returns the sort key as stored; this class neither sorts nor compares options, so ordering
     * is up to callers.
     */
    public int getOrderValue() {
        return OrderValue;
    }

    @JSONField(name = "OrderValue")
    public void setOrderValue(int orderValue) {
        OrderValue = orderValue;
    }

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
