/*
 * One page of balance records: TotalNum as sent with it, and the BalanceItem rows in List.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetBalanceRecordResponse extends BaseResp {
    public int TotalNum;
    public List<BalanceItem> List;
}
