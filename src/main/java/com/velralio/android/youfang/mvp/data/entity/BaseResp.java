package com.velralio.android.youfang.mvp.data.entity;

/**
 * The same reply envelope under the name the landlord entities import.
 */
public class BaseResp extends com.velralio.android.specialhouse.entity.response.BaseResp {
}
