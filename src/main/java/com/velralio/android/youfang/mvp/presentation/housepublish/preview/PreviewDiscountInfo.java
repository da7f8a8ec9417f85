/*
 * A day count paired with a discount value, both kept as strings bound to DayNum and Discount.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

public class PreviewDiscountInfo {

    @JSONField(name = "DayNum")
    public String DayNum;


    @JSONField(name = "Discount")
    public String Discount;


}
