/*
 * Discount entry with an id, discount text and a day count, built on RequestOption so it also
 * carries request options; the header setter only passes through to the parent.
 */
package com.velralio.android.specialhouse.entity;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

public class DiscountItem extends RequestOption
{
    private static final long serialVersionUID = 7414528558726570618L;

    public static final String TAG = "DiscountItem";

    public Long Id;

    public String Discount;

    public int DiscountDayNum;

    @Override
    public void setHttpHeader(Map<String, String> httpHeader)
    {
        super.setHttpHeader(httpHeader);
    }
}
