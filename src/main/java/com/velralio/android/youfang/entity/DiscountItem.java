/*
 * Discount entry with an id, a number of days and discount text, extending RequestOption; its
 * setHttpHeader override only delegates to the superclass.
 */
package com.velralio.android.youfang.entity;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

/**
 * 折扣实体
 */
public class DiscountItem extends RequestOption {
    public static final String TAG = "DiscountItem";
    private static final long serialVersionUID = 7414528558726570618L;
    public Long Id;
    public int DiscountDayNum;
    public String Discount;

    @Override
    public void setHttpHeader(Map<String, String> headers) {
        super.setHttpHeader(headers);
    }

}
