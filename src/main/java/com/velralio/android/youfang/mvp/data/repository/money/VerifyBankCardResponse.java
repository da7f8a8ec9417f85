/*
 * ValidResult holds the verification outcome and is false when the key is absent.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.entity.response.BaseResp;

public class VerifyBankCardResponse extends BaseResp{
    public boolean ValidResult;
}
