/*
 * Checkout screen for apartment bookings, built on the shared payment activity. It sets the
 * business type, the price line and the footer cancellation rule taken from the intent. When no
 * notify URL is set, it requests a payment token from the extra API. processTask routes that
 * response: errors get a bounded retry, closed or already-paid orders go back to the caller with a
 * result, and anything else is passed to the base class through resolveGetTokenData. One retry
 * counter is shared by every attempt made during the activity's life.
 */
package com.velralio.android.specialhouse.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.payment.bean.GetBefundTokenReq;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.utils.MathUtils;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 公寓支付收银台
 */

public class ApartmentPaymentCounterImpl extends AbsPaymentCounterActivity {

    /**
     * Server error codes for an order that is closed or already paid. Either one ends checkout
     * instead of going on with the token.
     */
    public static final String ERROR_CODE_ORDER_IS_CLOSED = "8001";
    public static final String ERROR_CODE_ORDER_IS_PAYED = "8002";

    private String mCancelRule;
    /**
     * 最大获取token次数
     */
    private final int requestMaxLimited = 2;
    /**
     * 请求token计数
     */
    private int requestTokenCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        // Null when the caller sends no rule; setFootViewStyle passes it to the footer unchanged.
        mCancelRule = getIntent().getStringExtra("cancelRule");
    }

    public void onValueSelected(int viewId, Object... values) {
    }

    @Override
    protected void setPriceInfo() {
        String price = "￥ " + MathUtils.doubleFormat(totalPrice);
        setPriceData(price, getTotalPriceTag());
    }

    @Override
    protected void setBizType() {
        bizType = 1017;
    }

    protected String getTotalPriceTag() {
        return "总价";
    }

    @Override
    protected void setTitleStyle() {
        super.setTitleStyle();
    }

    @Override
    protected void setFootViewStyle() {
        super.setFootViewStyle();
        // Guarded because foot1, a view from the base class, can be null here.
        if (foot1 != null) {
            foot1.setText(mCancelRule);
        }
    }

    @Override
    public void tryRequestBefundToken() {
        // A non-empty notifyUrl skips the token request entirely, so the retry path below then
        // does nothing as well.
        if (TextUtils.isEmpty(notifyUrl)) {
            GetBefundTokenReq req = new GetBefundTokenReq();
            req.gOrderId = orderId;
            requestHttp(req, PaymentExtraApi.getPayToken, StringResponse.class, true);
            Log.d(req.getHusky().getName() + "Payment ",
                    req.getUrl());

        }
    }

    @Override
    public void processTask(ElongRequest mElongRequest, IResponse<?> response) {
        super.processTask(mElongRequest, response);
        // 响应内容含支付token，日志中不输出
        Log.d("netdebug pay response", mElongRequest.getRequestOption().getHusky().getName());
        Log.d("netdebug pay request", JSON.toJSONString(mElongRequest.getRequestOption()));
        // Only responses to PaymentExtraApi requests are handled here; all others are left to the
        // base-class call above.
        if (mElongRequest.getRequestOption().getHusky().getClass().equals(PaymentExtraApi.class)) {
            String result = ((StringResponse) response).getContent();
            Log.d(mElongRequest.getRequestOption().getHusky().getName() + "payToken response-->", response == null ? "" : "received");
            try {
                // A body with IsError set to true goes to the retry dialog. A body that cannot be
                // parsed, or a null body, ends in the generic data-error message.
                if (IsRespError(result)) {
                    tryGetTokenAgain(result);
                    return;
                }
            } catch (JSONException | NullPointerException e) {
                PaymentUtil.showInfo(this, "支付请求返回数据错误！");
                return;
            }
            // getPayToken is the enum's only constant, so every response that reaches here takes
            // this case.
            switch ((PaymentExtraApi) mElongRequest.getRequestOption().getHusky()) {
                case getPayToken:
                    try {
                        onGetPayTokenFinish(result);
                    } catch (JSONException e) {
                        PaymentUtil.showInfo(this, "支付请求返回数据错误！");
                    }
                    break;
            }
        }
    }

    /**
     * 获取支付Token结束
     *
     * @param respStr 请求结果字符串
     */
    private void onGetPayTokenFinish(String respStr) {
        JSONObject respObj = JSON.parseObject(respStr);
        // ErrorCode can still be set when IsError was false, so it is checked here before the
        // token data is used.
        String errorCode = respObj.getString("ErrorCode");
        if (ERROR_CODE_ORDER_IS_CLOSED.equals(errorCode)
                || ERROR_CODE_ORDER_IS_PAYED.equals(errorCode)) {
            showErrorDialog(respObj);
        } else {
            resolveGetTokenData(respObj);
        }
    }

    /**
     * 显示错误弹窗
     *
     * @param respObj 返回错误体结果
     */
    private void showErrorDialog(JSONObject respObj) {
        // Confirm leads to the order detail page and continue leads to the product detail page;
        // both close this screen.
        PaymentUtil.showInfo(this, respObj.getString("ErrorMessage"), "查看订单", "返回详情", new IHttpErrorConfirmListener() {
            @Override
            public void onHttpErrorConfirm(ElongRequest elongRequest) {
                gotoOrderDetailPage();
            }

            @Override
            public void onHttpContinue(ElongRequest elongRequest) {
                gotoProductDetailPage();
            }
        });
    }

    /**
     * 跳转到产品详情页面
     */
    private void gotoProductDetailPage() {
        Intent intent = new Intent();
        intent.putExtra("whereToBack", "productDetail");
        // RESULT_CANCELED plus the whereToBack extra tells the caller that payment did not finish
        // and which page to show next.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * 跳转到订单详情页
     */
    private void gotoOrderDetailPage() {
        Intent intent = new Intent();
        intent.putExtra("whereToBack", "orderDetail");
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * 重新请求Token
     *
     * @param respStr 响应消息
     */
    private void tryGetTokenAgain(String respStr) {
        JSONObject respObj = JSON.parseObject(respStr);
        String respMsg = respObj.getString("ErrorMessage");
        // Shows the server's message. The confirm action asks for the token again within the
        // limit, and the continue action does nothing.
        PaymentUtil.showInfo(this, respMsg, new IHttpErrorConfirmListener() {
            @Override
            public void onHttpErrorConfirm(ElongRequest request) {
                // The count is checked before it is raised, so values 0 and 1 pass. That allows
                // two re-requests after the first; from then on, confirming does nothing.
                if (requestTokenCount < requestMaxLimited) {
                    requestTokenCount++;
                    tryRequestBefundToken();
                }
            }

            @Override
            public void onHttpContinue(ElongRequest request) {
            }
        });
    }

    private boolean IsRespError(String respStr) {
        // fastjson's getBooleanValue reads a missing IsError field as false, so such a response is
        // treated as usable.
        JSONObject respObj = JSON.parseObject(respStr);
        return respObj.getBooleanValue("IsError");
    }
}
