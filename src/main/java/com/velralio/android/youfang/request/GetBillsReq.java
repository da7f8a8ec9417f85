/*
 * Paged bill query for one landlord, filtered by settlement status.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetBillsReq extends RequestOption {
    public int PageNo;
    /**
     * Boxed, so null unless set.
     */
    public Integer PageSize;
    public Integer billStatus;//0表示未结算账单,1表示已结算
    public String landLordId;
}
