/*
 * BaseResp whose result list carries CityMarker places, each with a name and coordinates.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class CityMarkerResponse extends BaseResp {

    public List<CityMarker> result;
}
