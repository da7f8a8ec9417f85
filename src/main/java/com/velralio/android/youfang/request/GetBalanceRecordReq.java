package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/********
 * description:
 * 收支、余额切换记录接口
 ********/

public class GetBalanceRecordReq extends RequestOption {
    /**
     * 卡号
     */public String CardNo;
    /**
     * 页号（从0开始,为0取全部）
     */
    public int PageIndex;
    /**
     * 当前页条数（为0取全部）
     */
    public int PageSize;
}
