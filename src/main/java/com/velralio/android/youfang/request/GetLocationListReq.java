/*
 * Location relationship request that carries a city name and a city id, both as strings.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取多个城市之间的位置关系
 */
public class GetLocationListReq extends RequestOption {
    public String CityName;// 城市名 1:cityID,cityID；0:省（1），2：城（1）市（0），3：区（1，2）市（0），4：商圈（1，2，3）区（1，2），5：POI（1，2，3（99？））商圈（1，2）
    public String CityID;// 城市ID
}
