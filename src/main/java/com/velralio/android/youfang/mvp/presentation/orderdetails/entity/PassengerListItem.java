/*
 * One guest's name and card number, shown in the booking data.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.entity;

import java.io.Serializable;

/**
 * 入住人
 */
public class PassengerListItem implements Serializable {

    public String name;

    public String cardNo;
}
