/*
 * Guest-side name for the landlord side's all-city reply; it adds no fields.
 */
package com.velralio.android.youfang.mvp.data.repository.city.entity;

public class GetAllCityListResp extends com.velralio.android.youfang.mvp.data.entity.housepublish.GetAllCityListResp {
}
