/*
 * Sends a card number and real name with an AccessToken to the verifyBankCard API, which the
 * constructor binds through setHusky.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class VerifyBankCardReq extends RequestOption {
    public String AccessToken;
    public String CardNumber;
    public String RealName;

    public VerifyBankCardReq() {
        setHusky(ApartmentAPI.verifyBankCard);
    }
}
