/*
 * Password change request sent through setHusky with ApartmentAPI.modifyPassword, carrying the
 * phone number, the validate code and the new password.
 */
package com.velralio.android.specialhouse.account.request;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class ModifyPasswordReq extends RequestOption {

    public String PhoneNumber = "";

    public String ValidateCode = "";

    public String NewPassword = "";

    public ModifyPasswordReq() {
        super();
        setHusky(ApartmentAPI.modifyPassword);
    }
}
