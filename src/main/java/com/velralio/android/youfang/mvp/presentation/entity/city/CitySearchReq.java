/*
 * A request option for searching cities by keyword: the constructor sets its husky to
 * ApartmentAPI.destinationSuggest, and callers fill the public KeyWord field.
 */
package com.velralio.android.youfang.mvp.presentation.entity.city;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 城市搜索：按关键字匹配城市
 */
public class CitySearchReq extends RequestOption {

    private static final long serialVersionUID = 1L;

    public String KeyWord;

    public CitySearchReq() {
        setHusky(ApartmentAPI.destinationSuggest);
    }
}
