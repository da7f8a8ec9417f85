package com.velralio.android.youfang.mvp.data.repository.city.entity;

/**
 * 定位城市信息（城市 ID、名称、房源数）
 */
public class GetCityInfoResp extends com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityInfoResp {
}
