/*
 * Runs a credit-based payment screen. It creates two view facades bound to the activity and this
 * controller, and shares one PaymentDataBus between itself and the cash facade. It also dispatches
 * finished network responses by API identifier. A pay click first verifies the cash-account
 * password. When verification succeeds, a TrustPayRequest is built from the order info cached by
 * an earlier getSimpleOrderInfo response. A successful trust-freeze response then finishes the
 * activity with RESULT_OK. instancePaymentServiceState must run before any method that touches a
 * facade, and releaseData must be the last call.
 */
package com.velralio.payment.extraction;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.AbsPaymentCreditLiveActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.entity.AgentInfo;
import com.velralio.payment.entity.GetSimpleOrderInfoResp;
import com.velralio.payment.entity.request.TrustFreezeAgentInfo;
import com.velralio.payment.entity.request.TrustPayRequest;
import com.velralio.payment.extraction.facade.BusinessViewForTrustLiveFacade;
import com.velralio.payment.extraction.facade.CashViewFacade;
import com.velralio.payment.extraction.facade.CashViewForTrustLiveFacade;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.paymethod.trustlive.TrustLivePayUtil;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.MacAddressUtil;
import com.velralio.payment.utils.PaymentCallback;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts on update() notifications only when they come from a BusinessViewForTrustLiveFacade.
 */
public class PaymentCreditLiveServiceController implements Observer {

    //observer标志变量
    public static final int OBSERVER_FLAG_WINDOW = 1;
    public static final int OBSERVER_FLAG_RATE = 2;
    public static final int OBSERVER_FLAG_ORDERINFO = 3;

    /**
     * Stored into the data bus whenever the pay-method list is shown.
     */
    public static final int PAY_VIEW_CONTROLLER_FLAG_METHODLIST = 1;
    public static final int PAY_VIEW_CONTROLLER_FLAG_BANKCARD = 2;
    private static String TAG = "PaymentViewController";

    /**
     * Request code whose result is passed straight back to this activity's caller before the
     * activity finishes.
     */
    public final static int ACTIVITY_CREADITLIVE_PAY = 201;

    public PaymentCallback cardConfirmPayCallback;

    private AndroidLWavesTextView confirmPay;
    private ScrollView payment_counter_scrollview;

    /**
     * Holds at most one popup; setWindow dismisses the previous one before replacing it.
     */
    private PopupWindow mWindow;

    private CashViewForTrustLiveFacade cashViewFacade;

    private BusinessViewForTrustLiveFacade businessViewFacade;

    private AbsPaymentCreditLiveActivity paymentActivity;

    private String paymentJsonStr;
    private PaymentDataBus paymentDataBus;

    public PaymentCreditLiveServiceController(AbsPaymentCreditLiveActivity paymentActivity, PaymentDataBus paymentDataBus) {
        this.paymentActivity = paymentActivity;
        this.paymentDataBus = paymentDataBus;
    }

    public PaymentDataBus getPaymentDataBus() {
        return this.paymentDataBus;
    }

    /**
     * Creates both facades; until this runs, every method that delegates to a facade would hit a
     * null reference.
     */
    public final void instancePaymentServiceState() {
        businessViewFacade = new BusinessViewForTrustLiveFacade(paymentActivity, this);
        cashViewFacade = new CashViewForTrustLiveFacade(paymentActivity, this);
        cashViewFacade.setPaymentDataBus(paymentDataBus);
    }

    /**
     * 初始化界面
     */
    public void initPaymentServiceView() {
        payment_counter_scrollview = (ScrollView) paymentActivity.findViewById(R.id.payment_counter_scrollview);

        //1.产品描述信息和预定说明的View
        businessViewFacade.initDescriptionView();
        //2.现金帐户扣款信息初始化
        cashViewFacade.requestCash();
        //3.合计金额
        cashViewFacade.initPayPriceData();

    }

    /**
     * 启用确认按钮
     */
    public void startPaymentServiceLogic() {
        // setConfirmPay must have been called first, or confirmPay is still null here.
        confirmPay.setEnabled(true);
    }

    /**
     * 订单确认页的确认按钮点击事件，启动支付
     */
    public void onPayClickEvent() {
        // Only starts password verification; the payment itself follows in processTask once the
        // verification response reports IsSuccess.
        cashViewFacade.verifyCAPwd();
    }

    /**
     * 处理支付方式列表的显示与隐藏
     *
     * @param showPayMethodList
     */
    public void processPayMethodWithCardHistory(boolean showPayMethodList) {
        // Showing the list also expands the foot view and records the method-list flag; hiding
        // only hides the container and leaves the flag and foot view as they were.
        if (showPayMethodList) {
            paymentDataBus.getPaymethod_container().setVisibility(View.VISIBLE);
            businessViewFacade.setFootViewAtt(true);
            paymentDataBus.setPayViewControllerFlag(PAY_VIEW_CONTROLLER_FLAG_METHODLIST);
        } else {
            paymentDataBus.getPaymethod_container().setVisibility(View.GONE);
        }
    }

    /**
     * Routes a response by comparing the request's husky by reference with PaymentApi constants; a
     * null request or response, or a husky of another class, is ignored.
     */
    public void processTask(ElongRequest request, IResponse<?> t) {
        // Any failure while parsing a response is only logged. The user sees no message and the
        // screen stays as it was. A failure while building the pay request also shows a message.
        try {
            // 异常状态处理
            if (request != null && t != null && request.getRequestOption().getHusky().getClass().equals(PaymentApi.class)) {
                // A body that is not a JSON object throws here, and the outer catch only logs it.
                JSONObject jsonObj = JSON.parseObject(t.toString());
                IHusky iHusky = request.getRequestOption().getHusky();
                //1.授权冻结
                if (iHusky == PaymentApi.payment_trustfreeze) {
                    // Only a non-error freeze response counts as success and closes the screen.
                    if (!paymentActivity.checkResponseIsError(jsonObj.toJSONString())) {
                        paySuccess();
                    }
                    //2.现金帐户扣款信息
                } else if (iHusky == PaymentApi.myelong_cashAmountByBizType) {
                    if (!paymentActivity.checkResponseIsError(t.toString())) {
                        cashViewFacade.processCAInfoFromCashAccount(t);
                    }
                    //3.现金帐户密码验证
                } else if (iHusky == PaymentApi.myelong_verifyCashAccountPwdForCreditLive) {
                    // When the tips check returns true, nothing further happens for this response.
                    if (!cashViewFacade.checkResponseForCaPwdTips(t.toString())) {
                        // A missing IsSuccess key reads as false in fastjson, so it is treated as
                        // a wrong password.
                        if (JSON.parseObject(t.toString()).getBooleanValue("IsSuccess")) {
                            // Builds the payment from order info cached by the getSimpleOrderInfo
                            // branch. If that response has not arrived yet, the null order info
                            // throws, the user is told, and no payment starts.
                            TrustPayRequest request1;
                            try {
                                request1 = getTrustPayRequest();
                            } catch (Exception e) {
                                PaymentLogWriter.logException(TAG, "", e);
                                PaymentUtil.showInfo(paymentActivity, "订单信息获取失败，请稍后重试");
                                return;
                            }

                            //支付
                            TrustLivePayUtil.trustPay(paymentActivity, request1);
                        } else {
                            PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_cash_set_pwd_error));
                        }
                    }
                    //4.获得订单信息
                } else if (iHusky == PaymentApi.getSimpleOrderInfo) {
                    if (!paymentActivity.checkResponseIsError(t.toString())) {
                        GetSimpleOrderInfoResp orderInfoResp = JSONObject.parseObject(t.toString(), GetSimpleOrderInfoResp.class);
                        // Overwrites any earlier order info; getTrustPayRequest reads whatever is
                        // cached when verification succeeds.
                        paymentDataBus.setOrderInfo(orderInfoResp);
                    }
                }
            }
        } catch (Exception e) {
            PaymentLogWriter.logException(TAG, "", e);
        }
    }

    /**
     * Merges cached order info with data-bus values into one payment request. Preconditions: order
     * info is cached and its check-in, check-out and create dates are non-null, or getTime throws.
     */
    private TrustPayRequest getTrustPayRequest() {
        TrustPayRequest request1 = new TrustPayRequest();

        GetSimpleOrderInfoResp orderInfoResp = paymentDataBus.getOrderInfo();

        request1.businessType = paymentDataBus.getBizType();
        request1.cardNo = String.valueOf(UserClientUtil.getCardNo());
        request1.amt = "" + PaymentUtil.doubleFormat(paymentDataBus.getTotalPrice());
        request1.channelId = orderInfoResp.channelId;
        // Dates are sent as epoch milliseconds in text, e.g. a date 1000 ms after the epoch
        // becomes "1000".
        request1.checkInTime = String.valueOf(orderInfoResp.checkInDate.getTime());//入住时间
        request1.checkOutTime = String.valueOf(orderInfoResp.checkOutDate.getTime());//离店时间
        request1.consumeTime = String.valueOf(orderInfoResp.createTime.getTime());
        request1.contratMobile = orderInfoResp.contactMobile;
        request1.isDefaultDevice = 1;
        request1.hotel = paymentDataBus.getHotelName();
        request1.city = orderInfoResp.cityName;
        request1.contractName = orderInfoResp.contactName;
        // The trade token must be a decimal number. A null or non-numeric token throws here and
        // the caller logs it and tells the user.
        request1.tradeNo = Long.parseLong(paymentDataBus.getTradeToken());
        request1.term = 0;
        request1.orderId = paymentDataBus.getOrderId();
        request1.notifyUrl = paymentDataBus.getNotifyUrl();
        request1.orderDesc = "国内订单";
        request1.holderList = orderInfoResp.holderList;
        request1.province = orderInfoResp.provinceName;
        request1.orderBusiType = orderInfoResp.orderBizType;
        // Uses the same formatted total as amt, just as busiOrderNo repeats orderId and the
        // receiver fields repeat the contact.
        request1.orderAmount = "" + PaymentUtil.doubleFormat(paymentDataBus.getTotalPrice());
        request1.busiOrderNo = paymentDataBus.getOrderId();
        request1.orderType = orderInfoResp.orderType;
        request1.receiverName = orderInfoResp.contactName;
        request1.receiverPhone = orderInfoResp.contactMobile;
        request1.hotelCountry = orderInfoResp.countryName;

        // Always a non-null list, so an order without agents sends an empty list. Two agents give
        // two entries in the same order, each carrying only agent_id and agent_name.
        request1.agentInfo = new ArrayList<TrustFreezeAgentInfo>();
        if (orderInfoResp.agentInfos != null && orderInfoResp.agentInfos.size() > 0) {
            int len = orderInfoResp.agentInfos.size();
            for (int i = 0; i < len; i++) {
                AgentInfo agentInfo = orderInfoResp.agentInfos.get(i);
                TrustFreezeAgentInfo trustFreezeAgentInfo = new TrustFreezeAgentInfo();
                trustFreezeAgentInfo.agent_id = agentInfo.agent_id;
                trustFreezeAgentInfo.agent_name = agentInfo.agent_name;
                request1.agentInfo.add(trustFreezeAgentInfo);
            }
        }

        request1.clientMac = MacAddressUtil.getAdresseMAC(paymentActivity);
        return request1;
    }

    /**
     * 页面处理给出数据结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 202 and 203 are handled the same way: a non-empty reset-password extra goes to the
        // cash facade, and a missing or empty extra is ignored. resultCode is not checked for
        // either, and unknown codes do nothing.
        switch (requestCode) {

            // 信用卡支付后返回
            case ACTIVITY_CREADITLIVE_PAY:
                // Passes the child's result code and data through unchanged.
                paymentActivity.setResult(resultCode, data);
                paymentActivity.finish();
                break;

            //设置修改支付密码
            case 202:
                if (data != null && !PaymentUtil.isEmptyString(data.getStringExtra("payment_reset_pwd_recorder"))) {
                    String pwdStr = data.getStringExtra("payment_reset_pwd_recorder");
                    cashViewFacade.setPwdInfo(pwdStr);
                }
                break;

            //获取重置支付密码
            case 203:
                if (data != null && !PaymentUtil.isEmptyString(data.getStringExtra("payment_reset_pwd_recorder"))) {
                    String pwdStr = data.getStringExtra("payment_reset_pwd_recorder");
                    cashViewFacade.setPwdInfo(pwdStr);
                }
                break;

            default:
                break;
        }
    }

    public void requestPayProds() {

    }


    public void setPriceData(String totalPrice, String priceTag) {
        businessViewFacade.setPriceData(totalPrice, priceTag);
    }

    // 设置confirm按钮
    public void setConfirmPay(AndroidLWavesTextView confirmPay) {
        this.confirmPay = confirmPay;
    }

    public void setConfirmButtonCallback(PaymentCallback confirmButtonCallback) {
        this.cardConfirmPayCallback = confirmButtonCallback;
    }

    // 设置footview是否展开
    public void setFootViewAtt(Boolean showFootView) {
        businessViewFacade.setFootViewAtt(showFootView);
    }

    /**
     * Builds the tips from the API pay-method map held in the data bus.
     */
    public String getCASupportTips() {
        return PayMethodUtil.getPayMethodSupportTips(paymentDataBus.getAPIPayMethodMap());
    }

    @Override
    public void update(Observable observable, Object data) {
        // businessView的监听回调
        if (observable instanceof BusinessViewForTrustLiveFacade) {
            processBusinessView(data);
            // 现金帐户回调
        } else if (observable instanceof CashViewFacade) {
        }
    }

    /**
     * A Map is forwarded to the activity as is. The Integer OBSERVER_FLAG_ORDERINFO (3) opens the
     * order info, and any other value or type is ignored.
     */
    public void processBusinessView(Object data) {
        if (data instanceof Map) {
            paymentActivity.processBusinessView(data);
        } else if (data instanceof Integer) {
            switch ((Integer) data) {
                case OBSERVER_FLAG_ORDERINFO:
                    paymentActivity.gotoSeeOrderInfo();
                    break;
            }
        }
    }

    /**
     * Passing null just dismisses and drops the current popup.
     */
    public void setWindow(PopupWindow window) {
        if (mWindow != null) {
            if (mWindow.isShowing()) {
                mWindow.dismiss();
            }
            mWindow = null;
        }
        mWindow = window;
    }

    public void dismissWindow() {
        if (mWindow != null) {
            if (mWindow.isShowing()) {
                mWindow.dismiss();
            }
            mWindow = null;
        }
    }

    /**
     * 直接返回 0 ：不成功，-1成功
     */
    private void paySuccess() {
        // Finishes with RESULT_OK and no data intent.
        paymentActivity.setResult(Activity.RESULT_OK, null);
        paymentActivity.finish();
    }

    /**
     * 返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always returns false, so the key event is never consumed here.
        return false;
    }

    public void releaseData() {
        payment_counter_scrollview = null;
        paymentJsonStr = "";
        // The popup is dismissed before the facades are released and set to null, so no later call
        // may reach a facade.
        dismissWindow();
        businessViewFacade.release();
        businessViewFacade = null;
        cashViewFacade.release();
        cashViewFacade = null;
        PaymentUtil.releaseActivity(paymentActivity);
    }
}
