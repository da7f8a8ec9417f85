/*
 * City list request bound to the city list endpoint, carrying the list types and an image size.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class NewGetCityListReq extends RequestOption {
    private static final long serialVersionUID = 1L;

    public List<String> Type;// 参数必须要传，传给服务器为包装类型[foreign,domestic]

    /**
     * ImageSize is a primitive int, so it stays 0 unless the caller sets it.
     */
    public int ImageSize;// 图片大小 200*200(默认)、300*300(可选)、400*400(可选)、100*100(可选)

    public NewGetCityListReq() {
        setHusky(ApartmentAPI.getCityList);
    }
}
