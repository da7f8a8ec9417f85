/*
 * Request bound to ApartmentAPI.getKey. Its package-private keyName field starts out as
 * custom_service_number.
 */
package com.velralio.android.youfang.mvp.data.repository.main.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetMapiVersionRequest extends RequestOption {
    /**
     * 属性键名
     */
    String keyName = "custom_service_number";

    public GetMapiVersionRequest() {
        setHusky(ApartmentAPI.getKey);
    }
}
