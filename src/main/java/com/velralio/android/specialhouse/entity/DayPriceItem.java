package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

/**
 * One night on the price detail page: its price, the units booked and the night's discount.
 */
public class DayPriceItem implements Serializable {

    public String Date;

    public String Price;

    public int BookingNum;

    public double DiscountMoney;
}
