/*
 * Card-saving request bound to saveBankCardInfo, carrying the token, bank, card number, province,
 * city, mobile and holder name.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class SaveBankCardInfoReq extends RequestOption{
    public String AccessToken;
    public String BankId;
    public String BankName;
    public String CardNumber;
    public String City;
    public String Mobile;
    public String Province;
    public String RealName;
    /**
     * Held as an int, so a code typed as 0123 is stored as 123.
     */
    public int ValidateCode;


    public SaveBankCardInfoReq(){
        setHusky(ApartmentAPI.saveBankCardInfo);
    }
}
