package com.velralio.android.youfang.mvp.presentation.home.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;

import java.util.List;

/**
 * One row of the home list: a section title, a recommended house, or the row of houses browsed
 * on this device.
 */
public class HomeDataBase {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_HOUSE = 2;
    public static final int TYPE_BROWSED = 3;

    public int type;

    public String title;

    public House house;

    public List<OtherHouse> houses;

    public HomeDataBase(int type) {
        this.type = type;
    }
}
