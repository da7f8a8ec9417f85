/*
 * Plain serializable holder of hotel search state: city, check-in and check-out dates,
 * coordinates, address, a composed item's id, name and type, and star filter flags.
 */
package com.velralio.lib.common.entity;

import java.io.Serializable;
import java.util.Calendar;

public class GlobalHotelToHotelEntity implements Serializable
{
    public String chinaCityName;
    public String chinaCityId;
    public Calendar checkinDate;
    public Calendar checkoutDate;

    public double latitude;
    public double longitude;

    public String address;
    public int composedId;
    public String composedName;
    public int composedSugType;

    public boolean[] starStates;
}
