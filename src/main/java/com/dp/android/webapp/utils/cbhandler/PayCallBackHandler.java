/*
 * Handles the H5 "flight_pay_platform" call. It stores the call, requests payment details from the
 * server asynchronously, and on success opens a payment counter activity for result.
 * flight_pay_platform saves the call and its param in fields and starts getPayInfo. The HTTP
 * callback either stores the response and runs goAlipay, or replies to H5 with status 0. Because
 * the callback and goAlipay read the shared fields rather than parameters, a second call before
 * the response arrives replaces the call they act on.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.dp.android.webapp.WebAppApplication;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.base.PayCreditcardParamsObject;
import com.dp.android.webapp.entity.pay.WebAppGetPayInfoReq;
import com.dp.android.webapp.entity.pay.WebAppGetPayInfoResp;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.myelong.usermanager.User;

public class PayCallBackHandler extends ServiceWebappPlugin {
    /**
     * Request code passed to startActivityForResult when the payment counter is launched.
     */
    public static final int FtsPaymentCounter_JUMMPCODE = 10001;
    public String cbPluginName;
    public String cbTagName;
    public String tagname;
    /**
     * Set only in onSuccess and read by goAlipay, which runs right after it is set.
     */
    private WebAppGetPayInfoResp webAppGetPayInfoResp;
    private H5CallTObject<PayCreditcardParamsObject> payAlipayObject;
    private PayCreditcardParamsObject payCreditcardParamsObject;

    public PayCallBackHandler(IWebapp webapp) {
        super(webapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        if ("flight_pay_platform".equals(h5CallContent.jsApiName)) {
            // 通用型支付方式webapp
            flight_pay_platform(h5CallContent);
        } else {
            super.subHandler(h5CallContent);
        }
    }

    private void flight_pay_platform(H5CallContent h5CallContent) {
        // Kept in a field because the asynchronous callbacks and goAlipay read it after this
        // method returns.
        this.payAlipayObject = h5CallContent.getH5CallContentObject(PayCreditcardParamsObject.class);
        if (payAlipayObject != null && payAlipayObject.param != null) {
            cbPluginName = payAlipayObject.CBPluginName;
            cbTagName = payAlipayObject.CBTagName;

            if (payAlipayObject.param != null)
                tagname = payAlipayObject.param.tagname;

            //启动支付服务
            payCreditcardParamsObject = payAlipayObject.param;

            // Returns at once; the outcome arrives through the HTTP callback.
            getPayInfo();
        }
    }

    private void getPayInfo() {
        WebAppGetPayInfoReq webAppGetPayInfoReq = new WebAppGetPayInfoReq();
        webAppGetPayInfoReq.memberId = User.getInstance().getMemberId();
        webAppGetPayInfoReq.orderId = payCreditcardParamsObject.orderSerialId;
        // A fixed channel value sent with every request.
        webAppGetPayInfoReq.channel = 464;
        // International orders send projectSource 2, all others 1.
        if (payCreditcardParamsObject.isInternational) {
            webAppGetPayInfoReq.projectSource = 2;
        } else {
            webAppGetPayInfoReq.projectSource = 1;
        }
        webAppGetPayInfoReq.setHusky(ElongAPI.getPayinfo);
        ElongHttpClient.requestHttp(webAppGetPayInfoReq, WebAppGetPayInfoResp.class, new ElongReponseCallBack<WebAppGetPayInfoResp>() {

            @Override
            public void onSuccess(WebAppGetPayInfoResp response) {
                // A null response ends the flow silently: no payment screen opens and H5 gets no
                // reply.
                if (response != null) {
                    webAppGetPayInfoResp = response;
                    goAlipay();
                }
            }

            @Override
            public void onError(String error) {
                // 报错数据返回
                JSONObject obj = new JSONObject();
                // The error text is dropped; H5 only receives a JSON object with status 0.
                obj.put("status", 0);
                // Reads the stored call, so the reply goes to whichever call was saved most
                // recently.
                iWebapp.getWebappCallBackHandler().cbToH5(payAlipayObject.CBPluginName,
                        payAlipayObject.CBTagName, payAlipayObject.param.tagname,
                        obj.toJSONString());
            }
        });
    }

    private void goAlipay() {
        // The pay bridge receives the call object before the counter opens, and only when the host
        // is a WebViewActivity.
        try {
            //设置支付方式的返回，提供给支付方使用
            if (iWebapp.getWebappActivity() instanceof WebViewActivity) {
                ((WebViewActivity) iWebapp.getWebappActivity()).payBrige(payAlipayObject);
            }
            // The target is resolved from the route config's package and action.
            Intent intent = Mantis.getPluginIntent(WebAppApplication.getInstance(), RouteConfig.FtsPaymentCounterImpl.getPackageName(), RouteConfig.FtsPaymentCounterImpl.getAction());
            // International orders use business type 1045 and the "international air ticket"
            // label, all others 1044 and the domestic label.
            if (payCreditcardParamsObject.isInternational) {
                intent.putExtra("businessType", 1045);
            } else {
                intent.putExtra("businessType", 1044);
            }
            intent.putExtra("isRound", "iflight");
            intent.putExtra("orderId", payCreditcardParamsObject.orderSerialId);
            if (payCreditcardParamsObject.isInternational) {
                intent.putExtra("hotelName", "国际机票");
            } else {
                intent.putExtra("hotelName", "国内机票");
            }

            // Price, trade token and notify URL come from the server response, not from the H5
            // payload.
            intent.putExtra("weiXinProductName", webAppGetPayInfoResp.weiXinProductName);
            intent.putExtra("totalPrice", webAppGetPayInfoResp.payAmount);
            intent.putExtra("tradeToken", webAppGetPayInfoResp.tradeNo);
            intent.putExtra("notifyUrl", webAppGetPayInfoResp.notifyUrl);
            // 支付来源参数
            intent.putExtra("payFrom", 2);
            intent.putExtra("isCanback", false);
            intent.putExtra("isFromGenerateOrder", true);

            intent.putExtra("bundle_key_4_special_describe", webAppGetPayInfoResp.footDetailDesc);
            intent.putExtra("descTitle", webAppGetPayInfoResp.headTitle);
            intent.putExtra("descSubhead", webAppGetPayInfoResp.headSubTitle);
            // The company code is turned into text by concatenation, so a value of 3 is sent as
            // "3".
            intent.putExtra("bundle_key_4_companycode", "" + webAppGetPayInfoResp.companyCode);
            intent.putExtra("backConfirmContent", "取消支付");
            // The counter's result returns to the hosting activity under
            // FtsPaymentCounter_JUMMPCODE.
            iWebapp.getWebappActivity().startActivityForResult(intent, FtsPaymentCounter_JUMMPCODE);

        } catch (Exception ex) {
            // Any exception, such as a failure building the intent, is only printed. H5 receives
            // no reply and no payment screen opens.
            ex.printStackTrace();
        }
    }
}
