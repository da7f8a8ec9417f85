/*
 * Reply to a card deletion, carrying an IsSave flag beside the BaseResp fields.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.entity.response.BaseResp;

public class DeleteBankCardResponse extends BaseResp {
    public boolean IsSave;
}
