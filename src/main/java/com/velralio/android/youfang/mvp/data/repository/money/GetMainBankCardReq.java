/*
 * Asks for a user's main bank card by a String Uid; the constructor binds it to
 * getMainBankCardInfoByUid.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetMainBankCardReq extends RequestOption{
    public String Uid;

    public GetMainBankCardReq() {
        setHusky(ApartmentAPI.getMainBankCardInfoByUid);
    }
}
