package com.velralio.android.specialhouse.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the booking form hands to the price detail page: the nights, the online total for all the
 * units booked, the deposits and the discount.
 */
public class PriceDetailInfo implements Serializable {

    public String DiscountDescription;

    public double DiscountRate;

    public double OnlineDepositAmount;

    public String OnlineDepositDescription;

    public double OfflineDepositAmount;

    public String OfflineDepositDescription;

    public double OnlinePayTotalHousePrice;

    public String OnlinePayDescription;

    public String DetailDescription;

    public ArrayList<DayPriceItem> DayPriceList;
}
