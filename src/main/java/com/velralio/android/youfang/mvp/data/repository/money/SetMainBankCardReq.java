/*
 * Marks the card with the given PaymentId as the main one, sent with an AccessToken and bound to
 * setMainBankCard in the constructor.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class SetMainBankCardReq extends RequestOption{
    public String AccessToken;
    /**
     * 卡号id
     */
    public long PaymentId;

    public SetMainBankCardReq(){
        setHusky(ApartmentAPI.setMainBankCard);
    }
}
