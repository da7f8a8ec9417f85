/*
 * Serializable model for one row of the house list. HouseListFragment shows its names, image,
 * rental type and location, and parses State into a HouseStatus that decides which row buttons
 * appear.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.entity;

import com.velralio.android.youfang.mvp.data.entity.housemanage.HouseListType;

import java.io.Serializable;

public class HouseListItemData implements Serializable {
    public int State;
    public String StateName;
    public String StateMessage;
    public String HouseName;
    public long HouseId;
    public String ImageUrl;
    public HouseListType HouseType;
    public int RentalType;
    public String LocationInfo;
}
