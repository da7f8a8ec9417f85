/*
 * Bill query bound to getBillsByType. billStatus and PageSize are boxed Integers and may be left
 * null, while PageNo is an int that starts at 0.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetBillsReq extends RequestOption{
    public String landLordId;

    /**
     * 账单状态
     */
    public Integer billStatus;

    /**
     * 分页索引
     */
    public int PageNo;

    /**
     * 分页数量
     */
    public Integer PageSize;

    public GetBillsReq(){
        setHusky(ApartmentAPI.getBillsByType);
    }
}
