/*
 * Reply carrying a PaymentId and an IsSave flag beside the BaseResp fields.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.entity.response.BaseResp;

public class SetMainBankCardResponse extends BaseResp{
    public long PaymentId;
    public boolean IsSave;
}
