package com.velralio.android.youfang.mvp.data.repository.city.entity;

/**
 * A city of the guest city lists. It has the fields of the landlord side's city item.
 */
public class CityItem extends com.velralio.android.youfang.mvp.data.entity.housepublish.CityItem {
}
