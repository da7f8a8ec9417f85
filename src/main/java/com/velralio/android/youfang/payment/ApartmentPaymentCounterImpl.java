/*
 * Specializes the shared payment counter screen for apartment orders. It shows a cancellation rule
 * from the launching intent in the footer, formats the total, and requests a pay token before
 * paying. tryRequestBefundToken sends the current order id through PaymentExtraApi.getPayToken.
 * processTask then shows an error when IsError is set, opens a navigation dialog for codes 8001
 * and 8002, and otherwise hands the JSON to resolveGetTokenData. The back methods finish with a
 * result extra naming where the caller should return.
 */
package com.velralio.android.youfang.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.payment.bean.GetBefundTokenReq;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.utils.MathUtils;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 短租支付counter
 */
public class ApartmentPaymentCounterImpl extends AbsPaymentCounterActivity {
    int retryCount = 0;

    private final int defaultQueueLevel = 2;

    /**
     * 取消规则
     */
    private String cancelRule;

    @Override
    public void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        // This is null when the launcher set no extra. setFootViewStyle later puts it in foot1.
        cancelRule = getIntent().getStringExtra("cancelRule");
    }

    @Override
    protected void setPriceInfo() {
        // The label comes from getTotalPriceLabel, so a subclass can change it without touching
        // the price format.
        setPriceData("￥ " + MathUtils.doubleFormat(totalPrice), getTotalPriceLabel());
    }

    @Override
    protected void setBizType() {
        bizType = 1017;
    }

    protected String getTotalPriceLabel() {
        return getString(R.string.pay_total_price);
    }

    @Override
    protected void setFootViewStyle() {
        super.setFootViewStyle();
        // foot1 may not exist, and the guard skips setting the rule rather than throwing.
        if (foot1 != null) {
            foot1.setText(cancelRule);
        }
    }

    @Override
    public void tryRequestBefundToken() {
        // No request is sent unless CityIdResolver.check accepts notifyUrl, and then no token
        // response ever reaches processTask.
        if (CityIdResolver.check((Object) notifyUrl)){
            GetBefundTokenReq tokenRequest = new GetBefundTokenReq();
            tokenRequest.gOrderId = orderId;
            requestHttp(tokenRequest, PaymentExtraApi.getPayToken, StringResponse.class, true);
            Log.d(tokenRequest.getHusky().getName() + "Payment ", tokenRequest.getUrl());
        }
    }

    @Override
    public void processTask(RequestTask requestTask, IResponse<?> response) {
        // The base class handles its own tasks first. Only responses whose husky is a
        // PaymentExtraApi constant go on here.
        super.processTask(requestTask, response);
        if (requestTask.getRequestOption().getHusky().getClass().equals(PaymentExtraApi.class)) {
            // The cast holds because the token request was sent with StringResponse.class.
            String responseContent = response == null ? null : ((StringResponse) response).getContent();
            // 响应中含支付令牌，日志只记录长度
            Log.d(requestTask.getRequestOption().getHusky().getName() + "payToken response-->", response == null ? ""
                    : "[" + (responseContent == null ? 0 : responseContent.length()) + " chars]");
            // Content that parses to null makes isErrorResponse throw, which ends in the generic
            // back-error message.
            try {
                if (isErrorResponse(responseContent)) {
                    showErrorMessage(responseContent);
                    return;
                }
            } catch (JSONException e) {
                PaymentUtil.showInfo(this, getString(R.string.pay_back_error));
                return;
            }
            switch ((PaymentExtraApi) requestTask.getRequestOption().getHusky()) {
                case getPayToken:
                    try {
                        handleTokenResponse(responseContent);
                    } catch (JSONException e) {
                        PaymentUtil.showInfo(this, getString(R.string.pay_back_error));
                    }
                    break;
            }
        }
    }

    private void handleTokenResponse(String responseContent) {
        JSONObject jsonObject = JSON.parseObject(responseContent);
        String errorCode = jsonObject.getString("ErrorCode");
        // Codes 8001 and 8002 get a dialog with see-order and back-to-detail choices. Any other
        // code, including none, goes to resolveGetTokenData.
        if ("8001".equals(errorCode) || "8002".equals(errorCode)) {
            showOrderErrorDialog(jsonObject);
        } else {
            resolveGetTokenData(jsonObject);
        }

    }

    private void showOrderErrorDialog(JSONObject jsonObject) {
        PaymentUtil.showInfo(this, jsonObject.getString("ErrorMessage"), getString(R.string.order_see_order), getString(R.string.back_to_detail), new OrderErrorDialogListener(this));
    }

    /**
     * 返回到房屋详情页
     */
    final void backToProductDetail() {
        Intent i = new Intent();
        i.putExtra("whereToBack", "productDetail");
        // RESULT_CANCELED plus the whereToBack extra lets the caller tell this exit apart from a
        // plain cancel.
        setResult(Activity.RESULT_CANCELED, i);
        finish();
    }

    /**
     * 返回到订单详情页
     */
    final void backToOrderDetail() {
        Intent i = new Intent();
        i.putExtra("whereToBack", "orderDetail");
        setResult(Activity.RESULT_CANCELED, i);
        finish();
    }

    /**
     * 显示错误消息
     */
    private void showErrorMessage(String responseContent) {
        PaymentUtil.showInfo(this, JSON.parseObject(responseContent).getString("ErrorMessage"), new ErrorMessageDialogListener(this));
    }

    /**
     * 判断是否返回异常
     */
    private boolean isErrorResponse(String responseContent) {
        JSONObject jsonObject = JSON.parseObject(responseContent);
        if (jsonObject == null) {
            throw new JSONException("empty response");
        }
        // getBooleanValue yields false when IsError is missing, so such responses count as
        // success.
        return jsonObject.getBooleanValue("IsError");
    }

}
