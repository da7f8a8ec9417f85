/*
 * Card list reply whose elements reuse GetMainBankCardResponse, so each card also carries the
 * BaseResp fields and the local display fields.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetBankCardListResponse extends BaseResp{
    public List<GetMainBankCardResponse> BankCardList;
}
