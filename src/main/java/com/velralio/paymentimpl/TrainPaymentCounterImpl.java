/*
 * Drives the payment counter for business type 1051. tryRequestBefundToken requests the order
 * amount and token using the orderId extra, and onTaskPost picks that response out by API name,
 * stops on an error response, and otherwise passes the parsed JSON to resolveGetTokenData. Whether
 * CA payment is offered comes from an Intent extra.
 */
package com.velralio.paymentimpl;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.entity.request.TrainTokenReq;

public class TrainPaymentCounterImpl extends AbsPaymentCounterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setBizType() {
        // Fixed business type, also sent as a string in the token request.
        bizType = 1051;
    }

    @Override
    protected boolean isSupportCA() {
        // CA support is off unless the launcher passes the isSupportCA extra as true.
        return getIntent().getBooleanExtra("isSupportCA", false);
    }

    /**
     * 获取支付token
     */
    @Override
    public void tryRequestBefundToken() {
        // The parent's token logic runs first; the order-amount request is always sent afterwards.
        super.tryRequestBefundToken();
        TrainTokenReq requestOption = new TrainTokenReq();
        // orderId comes straight from the launching Intent, so a missing extra leaves it null.
        requestOption.setOrderId(getIntent().getStringExtra("orderId"));
        requestOption.setBizType(String.valueOf(bizType));
        requestHttp(requestOption, PaymentApi.payOrderAmount,
                StringResponse.class, true);
    }

    @Override
    public void onTaskPost(ElongRequest mRequest, IResponse<?> response) {
        super.onTaskPost(mRequest, response);
        if (response != null) {
            try {
                IHusky target = mRequest.getRequestOption().getHusky();
                if (target != null) {
                    String methodname = target.getName();
                    // Matched by API name, so only the order-amount response is handled; all
                    // others are left to the parent.
                    if (methodname.equals(PaymentApi.payOrderAmount.getName())) {
                        // An error response stops here, so resolveGetTokenData only sees responses
                        // that passed the error check.
                        if (checkResponseIsError(response.toString())) {
                            return;
                        }
                        resolveGetTokenData(JSON.parseObject(response.toString()));
                    }
                }
            } catch (Exception e) {
                // Any failure in name matching, error checking or JSON parsing is logged and
                // swallowed, so the screen stays open without a token.
                Log.e("TrainPaymentCounterImpl", "Failed to handle order amount response", e);
            }
        }
    }

}
