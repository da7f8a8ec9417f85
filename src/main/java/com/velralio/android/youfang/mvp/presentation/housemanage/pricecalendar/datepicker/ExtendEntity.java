package com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar.datepicker;

/**
 * What the price calendar shows under one day: the price and rooms left as display text, whether
 * the day is open for booking and whether it is confirmed instantly.
 */
public class ExtendEntity {
    public String price;
    public String remaining;
    public boolean state;
    public boolean isConfirm;
}
