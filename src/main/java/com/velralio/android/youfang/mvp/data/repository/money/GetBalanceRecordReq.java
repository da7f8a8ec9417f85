/*
 * Page request for balance records: PageIndex and PageSize start at 0 and CardNo at null unless
 * set, and the constructor points it at getBalanceRecord.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetBalanceRecordReq extends RequestOption {
    public int PageIndex;

    public int PageSize;

    public String CardNo;

    public GetBalanceRecordReq() {
        setHusky(ApartmentAPI.getBalanceRecord);
    }
}
