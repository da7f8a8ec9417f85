/*
 * Request for one city's filter groups and quick filters; the constructor points each new instance
 * at ProductAPI.getFilterList through setHusky.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter;

import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetFilterListReq extends RequestOption {

    private static final long serialVersionUID = 1L;

    public String CityId;

    public GetFilterListReq() {
        setHusky(ProductAPI.getFilterList);
    }
}
