/*
 * Request to delete a bank card, naming it by PaymentId with an AccessToken; the constructor binds
 * it to the deleteBankCard API through setHusky.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class DeleteBankCardReq extends RequestOption{
    public String AccessToken;
    public long PaymentId;

    public DeleteBankCardReq(){
        setHusky(ApartmentAPI.deleteBankCard);
    }
}
