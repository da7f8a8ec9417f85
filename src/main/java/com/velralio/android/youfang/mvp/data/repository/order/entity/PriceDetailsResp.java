package com.velralio.android.youfang.mvp.data.repository.order.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

/**
 * The price of a stay for one unit of the house, night by night, with deposits and discounts.
 */
public class PriceDetailsResp extends BaseResp {

    public long HouseId;
    public double TotalPrice;
    public List<PriceDetailItem> PriceDetail;
    /** 剩余可订份数 */
    public int LeftHouseAmount;
    /** 在线支付的房费（一份） */
    public double OnlinePayAmount;
    public String OnlinePayDescription;
    public double OnlineDepositAmount;
    public String OnlineDepositDescription;
    public double OfflineDepositAmount;
    public String OfflineDepositDescription;
    public String DiscountDescription;
    public double DiscountRate;
    /** 优惠总额（一份） */
    public double TotalDiscountMoney;
    public String DetailDescription;
}
