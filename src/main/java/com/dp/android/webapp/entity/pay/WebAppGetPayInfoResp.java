/*
 * Holds the server's pay data for one order, all as strings: product name, amount, trade number,
 * notify address, header and footer texts, and company code.
 */
package com.dp.android.webapp.entity.pay;

import com.velralio.framework.netmid.response.BaseResponse;

/**
 * The pay data of an order.
 */
public class WebAppGetPayInfoResp extends BaseResponse {
    public String weiXinProductName;
    public String payAmount;
    public String tradeNo;
    public String notifyUrl;
    public String footDetailDesc;
    public String headTitle;
    public String headSubTitle;
    public String companyCode;
}
