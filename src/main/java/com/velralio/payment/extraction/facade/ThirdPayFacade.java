/*
 * Drives the third-party branch of a payment counter screen. A tapped payment option goes to a
 * per-channel handler, which checks for any client app it needs, stores a channel number on the
 * shared PaymentDataBus and posts a PayRequest through the owning activity. When the order
 * response arrives, processPayResullt reads the returned pay_url and starts the matching channel
 * screen for a result, while a plain success closes the counter with RESULT_OK. The activity, data
 * bus, last tapped option and last pay URL are shared state, so setPaymentDataBus must run before
 * any click handler, and releaseData clears that state afterwards.
 */
package com.velralio.payment.extraction.facade;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.entity.CashAccount;
import com.velralio.payment.entity.DebitCard;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.request.PayRequest;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.paymethod.alipay.AlipayActivity;
import com.velralio.payment.paymethod.cmbpay.CMBPayActivity;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.paymethod.newbankcard.AddNewBankCardActivity;
import com.velralio.payment.paymethod.qqpay.QQClientPayActivity;
import com.velralio.payment.paymethod.qqpay.QQClientPayUtil;
import com.velralio.payment.paymethod.wxapi.WeiXinPayUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.StringUtils;
import com.velralio.payment.utils.SubAcountUtils;
import com.velralio.payment.utils.UserClientUtil;
import com.velralio.sharelibrary.util.ElongWxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方支付
 */
public class ThirdPayFacade {

    /**
     * Log tag used when pay or payTwoNumber swallow an exception.
     */
    private static final String TAG = "ThirdPayFacade";
    /**
     * Acitivity code for Intent-Result,微信支付
     */
    public static final int ACTIVITY_WX = 0;
    /**
     * Acitivity code for Intent-Result,支付宝支付
     */
    public static final int ACTIVITY_ALIPAY_APP = 2;
    /**
     * Acitivity code for Intent-Result,新增信用卡
     */
    public static final int ACTIVITY_ADD_NEW_CARD = 10;
    /**
     * Acitivity code for Intent-Result,QQ钱包支付
     */
    public static final int ACTIVITY_QQ_CLIENT_PAY = 12;
    /**
     * Acitivity code for Intent-Result,一网通支付
     */
    public static final int ACTIVITY_CMB_CLIENT_PAY = 13;
    /**
     * Acitivity code for Intent-Result,跳转新增银行卡页面
     */
    public static final int ACTIVITY_NEW_CARD_PAY = 14;

    /**
     * Acitivity code for Intent-Result,Reapal支付
     */
    public static final int ACTIVITY_REAPAL_CLIENT_PAY = 101;

    /**
     * Acitivity code for Intent-Result,通通宝支付
     */
    public static final int ACTIVITY_TONG_TONG_BAO_PAY = 201;

    /**
     * Owning counter screen; it sends every HTTP request, starts each channel screen for a result
     * and is finished on success.
     */
    private AbsPaymentCounterActivity paymentActivity;
    /**
     * Shared order state set through setPaymentDataBus; every click handler and launcher
     * dereferences it, so it must be set first, and releaseData nulls it.
     */
    private PaymentDataBus paymentDataBus;
    /**
     * Raw payment JSON handed unchanged to the new-card screen; set by setPaymentJsonStr and
     * blanked by releaseData.
     */
    private String paymentJsonStr;
    /**
     * pay_url from the last order response, read by the channel launchers; isPaymentUrlEmpty
     * forces it to null when no third-party amount is owed.
     */
    private String paymentUrl;
    /**
     * Option last tapped in onPayMethodItemClick; the WeChat, Alipay and Reapal paths build their
     * request from it, while onQQPayItemClick and onCMBPayItemClick ask the service controller
     * instead.
     */
    private PaymentSortInfo selectedSortInfo;

    /**
     * Only the activity is taken here; the data bus and JSON arrive through the setters, so clicks
     * cannot be handled until setPaymentDataBus has run.
     */
    public ThirdPayFacade(AbsPaymentCounterActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    /**
     * 微信支付
     *
     * @param paymentDataBus
     */
    private void onWeiXinItemClick(PaymentDataBus paymentDataBus) {
        // Channel 4 is stored before the app checks, so it stays on the bus even when a warning is
        // shown and nothing is sent.
        paymentDataBus.setPayMethod(4);
        // Two gates: the app must be installed, then pass the usability check; only when both pass
        // is the order placed and the click counted.
        if (!ElongWxUtil.getInstance().installWeiXinApp(paymentActivity)) {
            PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_weixin_install_warning));
        } else {
            if (!ElongWxUtil.getInstance().weixinUsable(paymentActivity)) {
                PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_weixin_version_warning));
            } else {
                pay(paymentDataBus, selectedSortInfo);
                PaymentCountlyUtils.sendClickSpot("paymentPage", "wechat");
            }
        }
    }

    /**
     * 支付宝支付
     *
     * @param paymentDataBus
     */
    private void onAliPayItemClick(PaymentDataBus paymentDataBus) {
        // Alipay needs no local client check; channel 2 is stored and the order is placed with the
        // tapped option.
        paymentDataBus.setPayMethod(2);
        pay(paymentDataBus, selectedSortInfo);
        PaymentCountlyUtils.sendClickSpot("paymentPage", "alipay");
    }


    /**
     * 分享支付
     *
     * @param paymentDataBus
     */
    private void onSharePayItemClick(AbsPaymentCounterActivity act, PaymentDataBus paymentDataBus) {
        // Friend pay needs only the WeChat install check, not the usability check, and it neither
        // sets a channel number nor calls pay; it builds a share URL and hands it off.
        if (!ElongWxUtil.getInstance().installWeiXinApp(paymentActivity)) {
            PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_weixin_install_warning));
        } else {
            JSONObject jsonStr = new JSONObject();
            jsonStr.put("orderId", paymentDataBus.getOrderId());
            jsonStr.put("bizType", paymentDataBus.getBizType());
            if (UserClientUtil.isLogin()) {
                jsonStr.put("cardNo", UserClientUtil.getCardNo());
            } else {
                // Guests send card number 0 as a long, so the field is always present.
                jsonStr.put("cardNo", 0L);
            }

            // The only allowed pay type is the share-pay sub-code, sent as a one-element string
            // list.
            List<String> payTypes = new ArrayList<String>();
            payTypes.add(String.valueOf(PaymentConstants.WEIXIN_SHARE_PAY_PRODUCTSUBCODE));
            jsonStr.put("payTypes", payTypes);
            String sharePayUrl = WeiXinPayUtil.getSharePayUrl(jsonStr.toString());

            WeiXinPayUtil.sendFriendToPay(act, sharePayUrl);
            PaymentCountlyUtils.sendClickSpot("paymentPage", "friendspay");
        }
    }

    /**
     * QQ钱包支付
     *
     * @param paymentDataBus
     */
    private void onQQPayItemClick(PaymentDataBus paymentDataBus) {
        // Channel 6 is stored before the install and support checks, as in the WeChat path.
        paymentDataBus.setPayMethod(6);
        if (!QQClientPayUtil.isMqqInstalled(paymentActivity)) {
            PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_qqclient_install_warning));
        } else {
            if (!QQClientPayUtil.isMqqSupportPay(paymentActivity)) {
                PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_qqclient_version_warning));
            } else {
                // The sort info comes from the service controller, not from selectedSortInfo.
                pay(paymentDataBus, paymentActivity.getPaymentServiceController().getPaySortInfo());
                PaymentCountlyUtils.sendClickSpot("paymentPage", "qqwallet");
            }
        }
    }

    /**
     * 一网通支付
     *
     * @param paymentDataBus
     */
    private void onCMBPayItemClick(PaymentDataBus paymentDataBus) {
        // Channel 7 needs no client check; its sort info also comes from the service controller.
        paymentDataBus.setPayMethod(7);
        pay(paymentDataBus, paymentActivity.getPaymentServiceController().getPaySortInfo());
        PaymentCountlyUtils.sendClickSpot("paymentPage", "cmbpay");
    }

    /**
     * 新增银行卡支付
     *
     * @param paymentDataBus
     * @param flag
     */
    public void gotoAddNewCard(PaymentDataBus paymentDataBus, String flag) {
        Intent addIntent = new Intent(paymentActivity, AddNewBankCardActivity.class);
        // SINGLE_TOP stops a repeated launch from stacking another copy when the new-card screen
        // is already on top.
        addIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        addIntent.putExtra("bizType", paymentDataBus.getBizType());
        addIntent.putExtra("card_type", flag);
        addIntent.putExtra("order_id", paymentDataBus.getOrderId());
        addIntent.putExtra("paymentJsonStr", paymentJsonStr);
        addIntent.putExtra("supportForeignCard", paymentDataBus.isSupportForeignCard());
        // Points type 2 maps to 1 and every other value maps to 0; for example, usePointsType 2
        // gives type 1 and usePointsType 1 gives 0.
        int type = paymentDataBus.getUsePointsType() == 2 ? 1 : 0;
        addIntent.putExtra("type", type);
        // A second point payment carries no point object, which matches the rule applied in pay.
        addIntent.putExtra("bundle_key_4_point", paymentDataBus.isSeconedPointPay ? null : paymentDataBus.point4PointPay);
        //信用卡外部提供的数据结构
        addIntent.putExtra("from_flag_paymentdatabus", CreditCardPayUtil.getCreditCardPayData(paymentDataBus));
        // The result returns under ACTIVITY_NEW_CARD_PAY (14). The click spot is sent after launch
        // and only for the two known flags, so other flags launch without one.
        paymentActivity.startActivityForResult(addIntent, ACTIVITY_NEW_CARD_PAY);

        if ("payment_creditcard".equals(flag)) {
            //信用卡
            PaymentCountlyUtils.sendClickSpot("paymentPage", "creditcard");
        } else if ("payment_debitcard".equals(flag)) {
            //借记卡
            PaymentCountlyUtils.sendClickSpot("paymentPage", "depositcard");
        }
    }

    /**
     * Reapal支付
     *
     * @param paymentDataBus
     */
    public void gotoReapalPay(PaymentDataBus paymentDataBus) {
        // Channel 8 places an order, but goToThirdPay has no case for 8, so no channel screen is
        // opened from here once the response arrives.
        paymentDataBus.setPayMethod(8);
        pay(paymentDataBus, selectedSortInfo);
        PaymentCountlyUtils.sendClickSpot("paymentPage", "facepay");
    }


    // **********************调用支付接口************************//

    /**
     * 第三方支付下单
     *
     * @param paymentDataBus
     * @param paymentSortInfo
     */
    public void pay(PaymentDataBus paymentDataBus, PaymentSortInfo paymentSortInfo) {
        // Any exception, such as a null sort info or a non-numeric code failing parseInt, is
        // logged and no request is sent; the user sees nothing.
        try {
            PayRequest payRequest = new PayRequest();
            // The option's sub-code becomes the payment method and its product code the provider
            // id, so both must be numeric strings.
            int paymentMethod = Integer.parseInt(paymentSortInfo.productSubCode);
            int paymentProviderId = Integer.parseInt(paymentSortInfo.productCode);
            int externalBankId = paymentSortInfo.externalBankId;

            // The cash-account part is attached only when the account is on and this is not the
            // second cash payment; its amount comes from getCaPayAmount, separate from the debit
            // part.
            if (paymentDataBus.isCAOpen() && !paymentDataBus.isSeconedCashPay) {
                CashAccount ca = new CashAccount();
                ca.setCaAmt(paymentDataBus.getCaPayAmount());
                ca.setMemberCardNo(UserClientUtil.getCardNo() + "");
                ca.setCaCurrency(4601);
                payRequest.ca = ca;
            }

            DebitCard dc = new DebitCard();
            String body;
            String subject;
            // Body and subject are the same text: the WeChat product name when it is present,
            // otherwise the hotel name.
            if (StringUtils.isNotEmpty(paymentDataBus.getWeiXinProductName())) {
                body = paymentDataBus.getWeiXinProductName();
                subject = body;
            } else {
                body = paymentDataBus.getHotelName();
                subject = body;
            }
            dc.body = body;
            // The debit amount is the third-party cash share after PaymentUtil's double
            // formatting.
            dc.dc_amt = PaymentUtil.doubleFormatReturnDouble(paymentDataBus.getCaProCash());
            dc.dc_currency = 4601;
            dc.dc_customer_service_amt = 0;
            dc.external_bank_id = externalBankId;
            dc.payment_method = paymentMethod;
            dc.payment_provider_id = paymentProviderId;
            // The return URL and ext code are both looked up from the provider id.
            dc.return_url = PaymentUtil.getReturnUrl(paymentProviderId);
            dc.cancel_url = "";
            dc.subject = subject;
            dc.ext_code = PaymentUtil.getExtCode(paymentProviderId);
            dc.sms_code = paymentDataBus.getSmsCode();
            // With nothing left for the third party to collect, for example caProCash 0, the debit
            // part is dropped and the request goes out with dc null.
            if (dc.dc_amt <= 0) {
                dc = null;
            }
            payRequest.dc = dc;
            payRequest.cardNo = UserClientUtil.getCardNo();
            payRequest.order_id = paymentDataBus.getOrderId();
            payRequest.payment_product_id = paymentDataBus.paymentProductId;
            payRequest.total_amt = paymentDataBus.getTotalPrice();
            payRequest.business_type = String.valueOf(paymentDataBus.getBizType());
            payRequest.notify_url = paymentDataBus.getNotifyUrl();
            payRequest.trade_no = paymentDataBus.getTradeToken();
            payRequest.companyCode = paymentDataBus.companyCode;
            //add subAcountOrder
            if (SubAcountUtils.isSubAcount(paymentDataBus)) {
                payRequest.orderType = 2;
                payRequest.subOrders = paymentDataBus.getSubOrderDetails();
                if (!PaymentUtil.isListEmpty(payRequest.subOrders)) {
                    for (int i = 0, size = payRequest.subOrders.size(); i < size; i++) {
                        payRequest.subOrders.get(i).setSubject();
                        payRequest.subOrders.get(i).setBody();
                    }
                }
            }
            // A point object with point_amt 0 counts as absent; for example, 0.0 gives null and 50
            // keeps the object.
            Point point = null;
            if (paymentDataBus.point4PointPay != null) {
                point = paymentDataBus.point4PointPay.point_amt.doubleValue() == 0 ? null : paymentDataBus.point4PointPay;
            }
            //第二次支付不能有积分
            payRequest.point = paymentDataBus.isSeconedPointPay ? null : point;
            // Posted to checkOrder; the activity's requestHttp sends it and handles the response.
            paymentActivity.requestHttp(payRequest, PaymentApi.checkOrder, StringResponse.class, true);
        } catch (Exception e) {
            PaymentLogWriter.logException(TAG, "", e);
        }
    }

    /**
     * 第三方支付下单
     *
     * @param paymentDataBus
     * @param paymentSortInfo
     */
    public void payTwoNumber(PaymentDataBus paymentDataBus, PaymentSortInfo paymentSortInfo) {
        // Builds the same request as pay, field for field, and posts it to PaymentApi.payment_pay
        // instead, so any change to request building must be made in both methods.
        try {
            PayRequest payRequest = new PayRequest();
            int paymentMethod = Integer.parseInt(paymentSortInfo.productSubCode);
            int paymentProviderId = Integer.parseInt(paymentSortInfo.productCode);
            int externalBankId = paymentSortInfo.externalBankId;

            if (paymentDataBus.isCAOpen() && !paymentDataBus.isSeconedCashPay) {
                CashAccount ca = new CashAccount();
                ca.setCaAmt(paymentDataBus.getCaPayAmount());
                ca.setMemberCardNo(UserClientUtil.getCardNo() + "");
                ca.setCaCurrency(4601);
                payRequest.ca = ca;
            }

            DebitCard dc = new DebitCard();
            String body;
            String subject;
            if (StringUtils.isNotEmpty(paymentDataBus.getWeiXinProductName())) {
                body = paymentDataBus.getWeiXinProductName();
                subject = body;
            } else {
                body = paymentDataBus.getHotelName();
                subject = body;
            }
            dc.body = body;
            dc.dc_amt = PaymentUtil.doubleFormatReturnDouble(paymentDataBus.getCaProCash());
            dc.dc_currency = 4601;
            dc.dc_customer_service_amt = 0;
            dc.external_bank_id = externalBankId;
            dc.payment_method = paymentMethod;
            dc.payment_provider_id = paymentProviderId;
            dc.return_url = PaymentUtil.getReturnUrl(paymentProviderId);
            dc.cancel_url = "";
            dc.subject = subject;
            dc.ext_code = PaymentUtil.getExtCode(paymentProviderId);
            dc.sms_code = paymentDataBus.getSmsCode();
            if (dc.dc_amt <= 0) {
                dc = null;
            }
            payRequest.dc = dc;
            payRequest.cardNo = UserClientUtil.getCardNo();
            payRequest.order_id = paymentDataBus.getOrderId();
            payRequest.payment_product_id = paymentDataBus.paymentProductId;
            payRequest.total_amt = paymentDataBus.getTotalPrice();
            payRequest.business_type = String.valueOf(paymentDataBus.getBizType());
            payRequest.notify_url = paymentDataBus.getNotifyUrl();
            payRequest.trade_no = paymentDataBus.getTradeToken();
            payRequest.companyCode = paymentDataBus.companyCode;
            //add subAcountOrder
            if (SubAcountUtils.isSubAcount(paymentDataBus)) {
                payRequest.orderType = 2;
                payRequest.subOrders = paymentDataBus.getSubOrderDetails();
                if (!PaymentUtil.isListEmpty(payRequest.subOrders)) {
                    for (int i = 0, size = payRequest.subOrders.size(); i < size; i++) {
                        payRequest.subOrders.get(i).setSubject();
                        payRequest.subOrders.get(i).setBody();
                    }
                }
            }
            Point point = null;
            if (paymentDataBus.point4PointPay != null) {
                point = paymentDataBus.point4PointPay.point_amt.doubleValue() == 0 ? null : paymentDataBus.point4PointPay;
            }
            //第二次支付不能有积分
            payRequest.point = paymentDataBus.isSeconedPointPay ? null : point;
            paymentActivity.requestHttp(payRequest, PaymentApi.payment_pay, StringResponse.class, true);
        } catch (Exception e) {
            PaymentLogWriter.logException(TAG, "", e);
        }
    }

    /**
     * Maps the stored channel number to that channel's product id on the data bus; any other
     * number, including an unset one, yields 0.
     */
    private int getPaymentProductId(PaymentDataBus paymentDataBus) {
        int productId = 0;
        switch (paymentDataBus.getPayMethod()) {
            case 2:
                productId = paymentDataBus.getProductIdAliClient();
                break;
            case 4:
                productId = paymentDataBus.getProductIdWeiXin();
                break;
            case 6:
                productId = paymentDataBus.getProductIdQQClient();
                break;
            case 7:
                productId = paymentDataBus.getProductIdCMBClient();
                break;
            case 8:
                productId = paymentDataBus.getProductIdREAPALClient();
                break;
            default:
                break;
        }
        return productId;
    }


    /**
     * 处理支付结果，如成功，失败，跳转第三方支付
     *
     * @param response
     * @param payMethod
     */
    public void processPayResullt(IResponse<?> response, int payMethod) {
        // Method 0 is a direct payment and succeeds only when the activity finds no error in the
        // response text. Methods 2, 4, 6, 7 and 8 expect JSON carrying pay_url, and other values
        // are ignored.
        switch (payMethod) {
            case 0:
                if (!paymentActivity.checkResponseIsError(response.toString())) {
                    paySuccess();
                }
                break;
            case 2:
            case 4:
            case 6:
            case 7:
            case 8:
                // A response that is not JSON makes parseObject throw, and nothing here catches
                // it.
                paymentUrl = JSON.parseObject(response.toString()).getString(
                        "pay_url");
                // The controller's second-pay step runs before any channel screen opens, and it
                // also runs for channel 8 and for an empty URL.
                paymentActivity.getPaymentServiceController().secondPayPublic();
                goToThirdPay(payMethod);
                break;
            default:
                break;
        }
    }

    /**
     * 下单成功,进入第三方支付
     *
     * @param payMethod
     */
    private void goToThirdPay(int payMethod) {
        // A true result means money is owed but the URL is missing; the toast has already been
        // shown, so nothing is launched.
        if (!isPaymentUrlEmpty()) {
            switch (payMethod) {
                case 2:
                    gotoAliPay();
                    break;
                case 4:
                    gotoWeiXinPay();
                    break;
                case 6:
                    gotoQQPay();
                    break;
                case 7:
                    gotoCMBPay();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 去微信支付
     */
    private void gotoWeiXinPay() {
        // The WeChat screen class comes from PaymentConfig, and its result arrives under
        // ACTIVITY_WX (0).
        Intent intent = new Intent(paymentActivity, PaymentConfig.getWxPayActivity());
        intent.putExtra("wxPaymentUrl", paymentUrl);
        intent.putExtra("payType", paymentDataBus.getCounterPayType());
        paymentActivity.startActivityForResult(intent, ACTIVITY_WX);
    }

    /***
     * 去支付宝支付
     */
    private void gotoAliPay() {
        // Alipay also receives the order id; its result arrives under ACTIVITY_ALIPAY_APP (2).
        Intent intent = new Intent(paymentActivity, AlipayActivity.class);
        intent.putExtra("OrderID", paymentDataBus.getOrderId());
        intent.putExtra("PaymentUrl", paymentUrl);
        intent.putExtra("payType", paymentDataBus.getCounterPayType());
        paymentActivity.startActivityForResult(intent, ACTIVITY_ALIPAY_APP);
    }

    /**
     * 去QQPay支付
     */
    private void gotoQQPay() {
        // Its result arrives under ACTIVITY_QQ_CLIENT_PAY (12).
        Intent intent = new Intent(paymentActivity, QQClientPayActivity.class);
        intent.putExtra("PaymentUrl", paymentUrl);
        intent.putExtra("payType", paymentDataBus.getCounterPayType());
        paymentActivity.startActivityForResult(intent, ACTIVITY_QQ_CLIENT_PAY);
    }

    /**
     * 去一网通支付
     */
    private void gotoCMBPay() {
        // This screen also receives a fixed title and the trade token; its result arrives under
        // ACTIVITY_CMB_CLIENT_PAY (13).
        Intent intent = new Intent(paymentActivity, CMBPayActivity.class);
        intent.putExtra("title", "\u4e00\u7f51\u901a\u652f\u4ed8");
        intent.putExtra("url", paymentUrl);
        intent.putExtra("tradeNo", paymentDataBus.getTradeToken());
        intent.putExtra("payType", paymentDataBus.getCounterPayType());
        paymentActivity.startActivityForResult(intent, ACTIVITY_CMB_CLIENT_PAY);
    }

    /**
     * Returns true only when a third-party amount is owed and the URL is empty, and shows a toast
     * in that case. With no amount owed it clears the URL and returns false, so the caller
     * launches with a null URL; for example, caProCash 0 gives false and paymentUrl null.
     */
    private boolean isPaymentUrlEmpty() {
        boolean isEmpty = false;
        if (paymentDataBus.getCaProCash() > 0) {
            isEmpty = PaymentUtil.isEmptyString(paymentUrl);
            if (isEmpty) {
                PaymentUtil.showToast(paymentActivity, "\u83b7\u53d6\u652f\u4ed8\u53c2\u6570\u6709\u8bef", true);
            }

        } else {
            paymentUrl = null;
        }
        return isEmpty;
    }

    /**
     * Entry point for a tapped option. The option and its paymentProductId are stored on the bus
     * before dispatch so that pay sees them, and dispatch runs on the product code string, with
     * WeChat split again by sub-code into normal pay and friend pay.
     */
    public void onPayMethodItemClick(PaymentSortInfo methodBean) {
        // isEmptyString receives the option object itself, and dispatch runs only when it reports
        // the option as non-empty.
        if (!PaymentUtil.isEmptyString(methodBean)) {
            selectedSortInfo = methodBean;
            paymentDataBus.paymentProductId = methodBean.paymentProductId;
            switch (methodBean.productCode) {
                case "4222"://微信支付
                    if (String.valueOf(PaymentConfig.WX_PAY_SUBCODE).equals(methodBean.productSubCode)) {
                        onWeiXinItemClick(paymentDataBus);
                    } else if (String.valueOf(PaymentConfig.WX_SHARE_PAY_SUBCODE).equals(methodBean.productSubCode)) {
                        onSharePayItemClick(paymentActivity, paymentDataBus);
                    } else {
                        // An unknown WeChat sub-code shows a message and sends nothing.
                        PaymentUtil.showInfo(paymentActivity, "无效的productSubCode");
                    }
                    break;
                case "4201"://支付宝支付
                    onAliPayItemClick(paymentDataBus);
                    break;
                case "4224"://QQ钱包支付
                    onQQPayItemClick(paymentDataBus);
                    break;
                case "4226"://一网通APP支付
                    onCMBPayItemClick(paymentDataBus);
                    break;
                case "4227":
                    gotoReapalPay(paymentDataBus);
                    break;
                // Code 0 opens the new-card screen as a credit card instead of placing an order.
                case "0"://新卡支付
                    gotoAddNewCard(paymentDataBus, "payment_creditcard");
                    break;
                // Unknown codes do nothing, although the option has already been stored.
                default:
                    break;
            }
        }
    }

    /**
     * 支付成功
     */
    private void paySuccess() {
        // RESULT_OK with null data tells the caller that the payment went through, and the counter
        // then closes.
        paymentActivity.setResult(Activity.RESULT_OK, null);
        paymentActivity.finish();
    }


    public void setPaymentDataBus(PaymentDataBus paymentDataBus) {
        this.paymentDataBus = paymentDataBus;
    }

    public void setPaymentJsonStr(String paymentJsonStr) {
        this.paymentJsonStr = paymentJsonStr;
    }

    /**
     * Blanks the URL and JSON, drops the bus and passes the activity to
     * PaymentUtil.releaseActivity. Click handlers run after this would fail on the null bus, so
     * call it only when the counter is done.
     */
    public void releaseData() {
        paymentUrl = "";
        paymentJsonStr = "";
        paymentDataBus = null;
        PaymentUtil.releaseActivity(paymentActivity);

    }
}
