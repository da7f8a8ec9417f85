/*
 * Reply for the balance total; Amount is a double, and 0.0 when absent.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.entity.response.BaseResp;

public class GetBalanceResp extends BaseResp {
    public double Amount;
}
