/*
 * One page of bills: TotalNum as sent with it, and the Bills rows in List.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetBillsResponse extends BaseResp {
    public int TotalNum;
    public List<Bills> List;
}
