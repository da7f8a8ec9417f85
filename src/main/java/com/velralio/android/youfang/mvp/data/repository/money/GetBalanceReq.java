/*
 * Parameterless request whose constructor binds it to the getBalanceSum API through setHusky.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetBalanceReq extends RequestOption {

    public GetBalanceReq(){
        setHusky(ApartmentAPI.getBalanceSum);
    }
}
