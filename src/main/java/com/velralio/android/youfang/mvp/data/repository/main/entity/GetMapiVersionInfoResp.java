/*
 * Response extending BaseResp that carries an AppVersionInfo and one string value.
 */
package com.velralio.android.youfang.mvp.data.repository.main.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;

public class GetMapiVersionInfoResp extends BaseResp{
    public AppVersionInfo getMapiVersionInfoResp;
    public String keyValue;
}
