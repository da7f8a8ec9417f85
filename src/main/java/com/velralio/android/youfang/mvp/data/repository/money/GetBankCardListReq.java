/*
 * Lists a user's bank cards by Uid, a String here, although GetMainBankCardResponse holds Uid as a
 * long.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetBankCardListReq extends RequestOption{

    public String Uid;

    public GetBankCardListReq() {
        setHusky(ApartmentAPI.getBankCardListByUid);
    }
}
