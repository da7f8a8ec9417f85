/*
 * Adds default behaviour to the payment counter screen for subclasses that supply only the price
 * tag. It reads order flags from the launching Intent, then hands setup to the parent. For
 * business types 1001 and 1005 it requests a payment token; the response returns through
 * processTask, which passes the parsed JSON to resolveGetTokenData and sends other extra-API
 * responses to the error check. It also builds the Intent for the cash-password reset screen.
 */
package com.velralio.paymentimpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.paymentimpl.bean.GetBefundTokenReq;
import com.velralio.utils.MathUtils;

public abstract class DefaultBasePaymentCounterImpl extends AbsPaymentCounterActivity {


    private boolean isExpandedFlag = false;

    private boolean isVouch = false;// 是否担保
    private boolean isInstant = false;// 是否是实时到，
    /**
     * The initializer of 1 is replaced in initLocalData, which falls back to 0 when the extra is
     * absent.
     */
    private int authorizeType = 1;// 授权类型
    private TextView headView;
    private ImageView headSwitch;
    private boolean isFromGenerateOrder;

    public DefaultBasePaymentCounterImpl() {
    }


    @Override
    public void initLocalData(Bundle savedInstance) {
        Intent intent = getIntent();
        // Flags are read from the launching Intent before delegating to the parent setup; missing
        // extras become false or 0.
        isVouch = intent.getBooleanExtra("IsVouch", false);
        isInstant = intent.getBooleanExtra("IsInstant", false);
        authorizeType = intent.getIntExtra("AuthorizeType", 0);

        isFromGenerateOrder = intent.getBooleanExtra(
                "isFromGenerateOrder", false);

        super.initLocalData(savedInstance);

    }

    @Override
    protected void setPriceInfo() {
        // Price text is a currency sign and space plus the formatted totalPrice; the tag comes
        // from the subclass.
        setPriceData("￥ " + MathUtils.doubleFormat(totalPrice), getTotalPriceTag());
    }

    /**
     * Supplied by each concrete counter to label the total price.
     */
    protected abstract String getTotalPriceTag();

    @Override
    public void requestServerData() {
        super.requestServerData();
    }

    @Override
    public void tryRequestBefundToken() {
        /** 去获取支付token **/
        if (bizType == 1005 || bizType == 1001) {
            GetBefundTokenReq getTokenReq = new GetBefundTokenReq();
            getTokenReq.OrderId = orderId;
            requestHttp(getTokenReq, PaymentExtraApi.hotel_getPayToken,
                    StringResponse.class);
        }
    }

    @Override
    public void processTask(ElongRequest mRequest, IResponse<?> response) {

        super.processTask(mRequest, response);
        Class<?> claBase = mRequest.getRequestOption().getHusky().getClass();
        // The parent handles the response first; only responses whose request API is a
        // PaymentExtraApi value are handled below.
        if (claBase.equals(PaymentExtraApi.class)) {
            PaymentExtraApi api = (PaymentExtraApi) mRequest.getRequestOption().getHusky();
            switch (api) {
                case hotel_getPayToken:
                    // The token response is parsed straight into JSON and passed on without going
                    // through checkResponseIsError, unlike the default branch.
                    resolveGetTokenData(JSON.parseObject(response.toString()));
                    break;
                default:
                    checkResponseIsError(response.toString());
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
        super.onClick(v);
    }

    @Override
    protected Intent getCAPasswordResetActivityIntent(Context context) {
        Intent cashResetPwdIntent;
        try {
            // Asks the plugin loader for the reset-password Intent; any exception is logged under
            // tag -2 and null is returned, so callers must handle a null Intent.
            cashResetPwdIntent = Mantis.getPluginIntent(context,
                    RouteConfig.MyElongCashSetPwdActivity.getPackageName(),
                    RouteConfig.MyElongCashSetPwdActivity.getAction());
        } catch (Exception e) {
            LogWriter.logException("AbsPaymentCounterActivity", -2, e);
            cashResetPwdIntent = null;
        }
        return cashResetPwdIntent;
    }
}
