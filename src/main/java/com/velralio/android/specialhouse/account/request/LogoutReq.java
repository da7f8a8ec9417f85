/*
 * Logout request sent through setHusky with ApartmentAPI.logout, carrying the AccessToken to end.
 */
package com.velralio.android.specialhouse.account.request;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class LogoutReq extends RequestOption {

    public String AccessToken;

    public LogoutReq() {
        super();
        setHusky(ApartmentAPI.logout);
    }
}
