package com.velralio.android.youfang.mvp.data.repository.order.entity;

import java.io.Serializable;

/**
 * One night of a stay's price.
 */
public class PriceDetailItem implements Serializable {
    /** 日期 yyyy-MM-dd */
    public String Date;
    /** 房屋原始价格 */
    public String OriginalPrice;
    /** 当晚优惠金额，无优惠时为空 */
    public String DiscountMoney;
}
