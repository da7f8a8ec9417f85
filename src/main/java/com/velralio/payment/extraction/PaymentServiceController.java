/*
 * Connects an Android checkout screen to its payment views and network calls. The constructor only
 * stores references, and instancePaymentServiceState then builds the facades and states and hands
 * each the shared PaymentDataBus, which must happen before setConfirmPay and
 * initPaymentServiceView. The facades report changes back through update as java.util.Observer
 * notifications, and network results arrive in processTask, which picks a branch by comparing the
 * request's API identifier against PaymentApi constants. Adapter clicks land in convertClick,
 * which records the selected item and its type; onPayClickEvent later uses those two values to
 * choose a payment path. releaseData releases and nulls every facade, so no other method may be
 * called afterwards.
 */
package com.velralio.payment.extraction;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.common.route.ExtRouteCenter;
import com.velralio.common.route.interfaces.IntentInsert;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.booking.utils.SupportBankUtil;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.dialogutil.IPayErrorListener;
import com.velralio.payment.entity.BankCardTypeInfo;
import com.velralio.payment.entity.GetPayProdsByOrderIdV2Resp;
import com.velralio.payment.entity.NotifyFacadeChange;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.TtbaoPrePayEntity;
import com.velralio.payment.entity.TtbaoPrePayRequest;
import com.velralio.payment.extraction.facade.BusinessViewFacade;
import com.velralio.payment.extraction.facade.CashViewFacade;
import com.velralio.payment.extraction.facade.PointViewFacade;
import com.velralio.payment.extraction.facade.ThirdPayFacade;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.extraction.state.card.BankCardBaseState;
import com.velralio.payment.extraction.state.card.BankCardBusinessState;
import com.velralio.payment.extraction.state.method.NewCashDeskPayMethodAdapter;
import com.velralio.payment.extraction.state.method.PayMethodBaseState;
import com.velralio.payment.extraction.state.method.PayMethodNewSubState;
import com.velralio.payment.paymethod.cashpay.CashPayActivity;
import com.velralio.payment.paymethod.tongtongbao.PaymentCodeDialog;
import com.velralio.payment.paymethod.tongtongbao.TongTongBaoPayDialog;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.PaymentCallback;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.SubAcountUtils;
import com.velralio.payment.utils.UserClientUtil;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * controller 用来对接通用服务层接口和业务层
 */

public class PaymentServiceController implements Observer, NewCashDeskPayMethodAdapter.OnConvertViewClickListener {

    /**
     * Used as the log tag when processTask catches an exception.
     */
    private static String TAG = "PaymentViewController";

    private CashViewFacade cashViewFacade;

    private PointViewFacade pointViewFacade;

    private BusinessViewFacade businessViewFacade;

    /**
     * One bus shared by every facade and state; instancePaymentServiceState also stores three
     * facades on it so other code can reach them through the bus.
     */
    private PaymentDataBus paymentDataBus;

    private BankCardBusinessState bankCardState;

    /**
     * Built as a PayMethodNewSubState that receives this controller twice, as owner and as click
     * listener, which is how list clicks reach convertClick.
     */
    private PayMethodBaseState payMethodState;

    private ThirdPayFacade thirdPayFacade;

    /**
     * Registered through setConfirmButtonCallback; onPayClickEvent invokes it only for a
     * saved-card selection while the card view is showing, and does nothing there when it is null.
     */
    public PaymentCallback cardConfirmPayCallback; // 信用卡第二步支付回调

    /**
     * startPaymentServiceLogic and setContainersGONE dereference this, so setConfirmPay must run
     * before either.
     */
    private AndroidLWavesTextView confirmPay;

    private ScrollView payment_counter_scrollview;

    private AbsPaymentCounterActivity paymentActivity;

    private PopupWindow mWindow;

    /**
     * Holds the pay-products response after it has been filtered and re-serialized; releaseData
     * resets it to an empty string.
     */
    private String paymentJsonStr; //收银台响应信息参数

    /**
     * Set only by convertClick, together with payMethodType; null means nothing has been picked
     * yet and onPayClickEvent shows a toast.
     */
    private PaymentSortInfo selectedPaySortInfo; // 用于记录选中的支付方式

    private BroadcastReceiver mReceiver;

    /**
     * One of the NewCashDeskPayMethodAdapter PAY_METHOD_TYPE values; unknown values make
     * onPayClickEvent do nothing.
     */
    private int payMethodType; //记录点击支付方式的类型，以便恢复处理

    /**
     * Replaced each time a pre-pay response carries a charge token; the password-check and
     * SMS-code responses are forwarded to it only while it is non-null.
     */
    private TongTongBaoPayDialog tongTongBaoPayDialog; // 同同宝支付dialog，主要用于处理获取验证码和校验验证码成功的回调

    private boolean payTag = true;

    /**
     * Stored through paymentDataBus.setPayViewControllerFlag and read back in onPayClickEvent to
     * decide how a saved-card selection is paid.
     */
    public final static int PAY_VIEW_CONTROLLER_FLAG_METHODLIST = 1;  //  当前界面显示为支付方式列表
    public final static int PAY_VIEW_CONTROLLER_FLAG_BANKCARD = 2;    //   当前界面显示为信用卡

    /**
     * Integer payloads sent by observed facades: resolveCardStateData handles WINDOW and RATE,
     * processBusinessView handles ORDERINFO.
     */
    public final static int OBSERVER_FLAG_WINDOW = 1;          //  移除Popwindow
    public final static int OBSERVER_FLAG_RATE = 2;            //  更新手续费显示
    public final static int OBSERVER_FLAG_ORDERINFO = 3;            //  跳转到订单详情页

    /**
     * No facade exists yet; until instancePaymentServiceState runs, every method that touches a
     * facade would hit a null field.
     */
    public PaymentServiceController(AbsPaymentCounterActivity absPaymentCounterActivity, PaymentDataBus paymentDataBus) {
        this.paymentActivity = absPaymentCounterActivity;
        this.paymentDataBus = paymentDataBus;
    }

    public PaymentDataBus getPaymentDataBus() {
        return paymentDataBus;
    }

    public PayMethodBaseState getPayMethodBaseState() {
        return payMethodState;
    }

    /**
     * 初始化支付服务
     */
    public final void instancePaymentServiceState() {
        // Every facade and state except businessViewFacade gets the shared bus; the bus then holds
        // the cash, point and third-party facades, and onPayMethodItemClick and
        // onBankCardItemClick pay through paymentDataBus.thirdPayFacade.
        businessViewFacade = new BusinessViewFacade(paymentActivity, this);
        cashViewFacade = new CashViewFacade(paymentActivity, this);
        bankCardState = new BankCardBusinessState(paymentActivity, this);
        thirdPayFacade = new ThirdPayFacade(paymentActivity);
        pointViewFacade = new PointViewFacade(paymentActivity, this);
        payMethodState = new PayMethodNewSubState(paymentActivity, this, this);
        cashViewFacade.setPaymentDataBus(paymentDataBus);
        payMethodState.setPaymentDataBus(paymentDataBus);
        bankCardState.setPaymentDataBus(paymentDataBus);
        thirdPayFacade.setPaymentDataBus(paymentDataBus);
        pointViewFacade.setPaymentDataBus(paymentDataBus);
        paymentDataBus.cashViewFacade = cashViewFacade;
        paymentDataBus.pointViewFacade = pointViewFacade;
        paymentDataBus.thirdPayFacade = thirdPayFacade;
    }

    /**
     * 初始化视图内容
     */
    public void initPaymentServiceView() {
        // Requires instancePaymentServiceState first, because every call here goes to a facade it
        // created; the receiver registered at the end is what payErrorUnRegisterReceiver later
        // removes.
        payment_counter_scrollview = (ScrollView) paymentActivity.findViewById(R.id.payment_counter_scrollview);
        businessViewFacade.initDescriptionView();
        cashViewFacade.initPayPriceData();
        pointViewFacade.initPointView();
        bankCardState.setPaymentCounterScrollView(payment_counter_scrollview);
        payErrorregisterReceiver();
    }

    /**
     * 开始支付
     */
    public void startPaymentServiceLogic() {
        //判断订单的价格是否<=0
        if (paymentDataBus.getTotalPrice() <= 0) {
            // A total of zero or less stops here: the error text goes to processHadSharePayResult
            // and the confirm button is not re-enabled.
            payMethodState.processHadSharePayResult(paymentActivity.getString(R.string.payment_order_totalprice_error));
        } else {
            //处理普通和分享支付的数据
            if (PaymentUtil.isEmptyString(paymentDataBus.getNotifyUrl())
                    || PaymentUtil.isEmptyString(paymentDataBus.getTradeToken())) {
                // A missing notify URL or trade token means the token must be fetched through the
                // activity before any products can be requested.
                paymentActivity.tryRequestBefundToken();
            } else {
                // With both values present, sub-account business types still go through the token
                // request; every other type asks for the product list, whose response returns to
                // processTask as getPayProdsByOrderIdV2.
                if (!SubAcountUtils.isSubAcountType(paymentDataBus.getBizType())) {
                    payMethodState.requestPayProds();
                } else {
                    paymentActivity.tryRequestBefundToken();
                }
            }
            // Reached for every positive total, whichever request was started above.
            confirmPay.setEnabled(true);
        }
    }

    /**
     * 点击确认支付，按选中的支付方式类型处理
     */
    public void onPayClickEvent(boolean isCardConfirmPay) {
        // The chosen product id is copied onto the bus before dispatch, so each branch pays for
        // the selected item.
        if (selectedPaySortInfo != null) {
            paymentDataBus.paymentProductId = selectedPaySortInfo.paymentProductId;
            // The type comes from the most recent convertClick.
            switch (payMethodType) {
                case NewCashDeskPayMethodAdapter.PAY_METHOD_TYPE_NEW_BANK:  //  添加信用卡
                    gotoAddNewCard(paymentDataBus, "payment_debitcard");
                    break;
                case NewCashDeskPayMethodAdapter.PAY_METHOD_TYPE_THIRD:  //  快捷支付，微信支付等
                    onPayMethodItemClick(selectedPaySortInfo);
                    break;
                case NewCashDeskPayMethodAdapter.PAY_METHOD_TYPE_BANK_HISTORY:   // 如果下一部商户号存在，并且点击
                    // Saved-card selections depend on the current view: in the card view a true
                    // isCardConfirmPay runs the second-step callback with null, and false replays
                    // the card click; in the method list the card click is replayed.
                    int payViewControllerFlag = paymentDataBus.getPayViewControllerFlag();
                    if (PAY_VIEW_CONTROLLER_FLAG_BANKCARD == payViewControllerFlag) {
                        if (cardConfirmPayCallback != null) {
                            if (isCardConfirmPay) { // 从二次输入密码返回的时候支付
                                cardConfirmPayCallback.callBack(null);
                            } else {
                                onBankCardItemClick(selectedPaySortInfo, null);
                            }
                        }
                    } else if (PAY_VIEW_CONTROLLER_FLAG_METHODLIST == payViewControllerFlag) {
                        if (PaymentUtil.isEmptyString(this.selectedPaySortInfo)) {
                            PaymentUtil.showToast(paymentActivity, "请先选择支付方式", false);
                        } else {
                            onBankCardItemClick(selectedPaySortInfo, null);
                        }
                    }
                    break;
                case NewCashDeskPayMethodAdapter.PAY_METHOD_TYPE_TONG_TONG_BAO:     //  同同宝支付
                    onTongTongBaoPay();
                    break;
                default:
                    break;
            }
        } else {   //  没有点击任何
            // Reached when convertClick has never delivered a selection.
            PaymentUtil.showToast(paymentActivity, paymentActivity.getString(R.string.payment_tong_tong_bao_please_select_way), true);
        }
    }

    /**
     * 获取同同宝下单
     */
    public void getTtbaoPrePay() {
        try {
            // Fills the pre-pay request from the bus's business type, order id, trade token, total
            // and device plus the user's card number; the response is handled in processTask under
            // getTtbaoPrePay, which opens the payment dialog.
            TtbaoPrePayRequest ttbaoPrePayRequest = new TtbaoPrePayRequest();
            ttbaoPrePayRequest.setBizType(paymentDataBus.getBizType());
            ttbaoPrePayRequest.setCardNo(UserClientUtil.getCardNo());
            ttbaoPrePayRequest.setOrderId(paymentDataBus.getOrderId());
            ttbaoPrePayRequest.setTradeToken(paymentDataBus.getTradeToken());
            ttbaoPrePayRequest.setOrderAmount(paymentDataBus.getTotalPrice());
            ttbaoPrePayRequest.setDevice(paymentDataBus.device);
            paymentActivity.requestHttp(ttbaoPrePayRequest, PaymentApi.getTtbaoPrePay,
                    StringResponse.class,true);
        } catch (JSONException e) {
            // A JSONException while building or sending is only logged.
            PaymentLogWriter.logException("getTtbaoPrePay", "", e);
        }
    }

    /**
     * 去支付同同宝
     */
    private void onTongTongBaoPay() {
        // Uses the current selection, and a null selection does nothing. It also runs again from
        // onActivityResult after ACTIVITY_TONG_TONG_BAO_PAY, so the password check is repeated
        // when that screen returns.
        PaymentSortInfo paymentSortInfo = getPaySortInfo();
        if (!PaymentUtil.isEmptyString(paymentSortInfo)) {
            if (paymentSortInfo.status) {
                // An existing payment password leads straight to the pre-pay request; without one
                // the code dialog is shown first.
                if (paymentDataBus.isExistPaymentPassword()) { // 已经设置过支付密码
                    getTtbaoPrePay(); // 获取同同宝charge_token
                } else { // 第一次支付。弹出密码框
                    PaymentCodeDialog paymentCodeDialog = new PaymentCodeDialog(paymentActivity, paymentActivity);
                    paymentCodeDialog.show();
                }
            } else {
                // A selection whose status is false cannot be paid this way; the dialog's confirm
                // action opens an external web page instead.
                PaymentUtil.showDialog(paymentActivity, paymentActivity.getString(R.string.payment_not_pay_tong_tong_bao), new IHttpErrorConfirmListener() {
                    @Override
                    public void onHttpErrorConfirm(ElongRequest elongRequest) {
                        ExtRouteCenter.applyURL(paymentActivity, "https://finance-portal.example/channel-web/elFinanceModule/elong/elb?media=ylzfsyt", new IntentInsert() {
                            @Override
                            public void onIntent(Intent intent) {
                                if (intent != null) {
                                    // The route's intent is marked with needsession so the opened
                                    // page receives the session flag.
                                    intent.putExtra("needsession", true);
                                }
                            }
                        });
                    }

                    // The continue action of this dialog does nothing.
                    @Override
                    public void onHttpContinue(ElongRequest elongRequest) {

                    }
                });
            }
        }
    }

    /**
     * 如果储值卡或者信用卡，只有一个选择列表页面
     */
    public void processPayMethodWithCardHistory(boolean isShowPayMethoidConatiner) {
        // The list is always refreshed from the bus's API pay methods. True shows the list, hides
        // the card container, shows the footer and records the METHODLIST flag; false only hides
        // the list and leaves the flag unchanged.
        payMethodState.refreshPayMethodContainer(paymentDataBus.getUsePointsType(), paymentDataBus.list4ApiPaySortMethods);
        if (isShowPayMethoidConatiner) {
            bankCardState.setCardContainerVisible(false, false);
            paymentDataBus.getPaymethod_container().setVisibility(View.VISIBLE);
            businessViewFacade.setFootViewAtt(true);
            paymentDataBus.setPayViewControllerFlag(PAY_VIEW_CONTROLLER_FLAG_METHODLIST);
        } else {
            paymentDataBus.getPaymethod_container().setVisibility(View.GONE);
        }
    }

    /**
     * 设置各个容器状态为空
     */
    private void setContainersGONE() {
        // Hides the card, method-list and cash containers while keeping the confirm button
        // visible, so processPayMethodData starts from an empty layout.
        bankCardState.setCardContainerVisible(false, false);
        paymentDataBus.getPaymethod_container().setVisibility(View.GONE);
        cashViewFacade.setCAContainerGone(false, false);
        confirmPay.setVisibility(View.VISIBLE);
    }

    /**
     * 处理接口解析的支付方式
     */
    public void processPayMethodData() {
        // Runs whenever PayMethodBaseState notifies, after it has parsed the pay methods. The
        // SMS-code flag is cleared, the rate and still-needed amounts are refreshed, then one of
        // two account paths runs before the list is shown.
        setContainersGONE();
        paymentDataBus.setHadGetMsgCode(false);
        bankCardState.updateBankServiceRateView();
        cashViewFacade.updateStillNeedViewData();
        cashViewFacade.updateRule();
        // A points type of 2 takes the processAirChinaPay path instead of requesting the cash
        // account.
        if (paymentDataBus.getUsePointsType() == 2) {
            cashViewFacade.processAirChinaPay();
        } else {
            CAPay();
        }
        processPayMethodWithCardHistory(true);
    }

    /**
     * 请求接口获取现金账户数据
     */
    public void CAPay() {
        // Guests skip the cash-account request entirely.
        if (UserClientUtil.isLogin()) {
            cashViewFacade.processCAInfoFromAPI();
        }
    }

    /**
     * 请求网络成功返回的信息
     *
     * @param elongRequest
     * @param baseResponse
     */
    public void processTask(ElongRequest elongRequest, IResponse<?> baseResponse) {
        JSONObject jsonObject = null;
        try {
            // A null request or response is ignored; every later failure in the method is caught
            // below.
            if (elongRequest == null || baseResponse == null) {
                return;
            }
            // Responses whose API identifier is not of the PaymentApi class are ignored.
            if (!elongRequest.getRequestOption().getHusky().getClass().equals(PaymentApi.class)) {
                return;
            }
            // Parsed once up front for the branches that read fields directly; a parse failure
            // falls into the catch below.
            jsonObject = JSON.parseObject(baseResponse.toString());
            IHusky husky = elongRequest.getRequestOption().getHusky();
            // Each branch compares the identifier by reference against one PaymentApi constant;
            // anything unmatched goes to bankCardState.processTask.
            if (husky == PaymentApi.getPayProdsByOrderIdV2) {
                if (!paymentActivity.checkResponseIsError(baseResponse.toString())) {
                    paymentJsonStr = baseResponse.toString();
                    GetPayProdsByOrderIdV2Resp paymentEntity = JSON.parseObject(paymentJsonStr, GetPayProdsByOrderIdV2Resp.class);
                    //添加全部总价格过滤
                    paymentActivity.setTotalPrice(paymentEntity.paymentSortInfos, paymentDataBus.getTotalPrice());
                    // After setTotalPrice filters the sort infos against the total, the entity is
                    // serialized again, so the third-party facade and the parser both see the
                    // filtered list rather than the raw response.
                    paymentJsonStr = JSON.toJSONString(paymentEntity);
                    thirdPayFacade.setPaymentJsonStr(paymentJsonStr);
                    payMethodState.parserAPIPayMethod(paymentJsonStr);
                    // Every successful product load is followed by the point-config request, whose
                    // answer returns here under getPointConfigs.
                    pointViewFacade.getPointConfigReq();
                }
            } else if (husky == PaymentApi.getBankCardTypeList) {
                if (!paymentActivity.checkResponseIsError(baseResponse.toString())) {
                    List<BankCardTypeInfo> bankCardTypeInfoList = SupportBankUtil.processSupportBankCardResp(jsonObject);
                    // A null or empty list keeps the previously stored bank types and does not
                    // overwrite the saved copy.
                    if (bankCardTypeInfoList != null && bankCardTypeInfoList.size() > 0) {
                        paymentDataBus.bankCardTypeInfos = bankCardTypeInfoList;
                        SupportBankUtil.saveSupportBank(paymentActivity, bankCardTypeInfoList);
                    }
                }
            } else if (husky == PaymentApi.quickpay_pay) {
                // payResponseIsError receives iPayErrorListener, so the buttons of its error
                // dialog reach btnAbnormalCallBack.
                if (!paymentActivity.payResponseIsError(jsonObject, iPayErrorListener)) {
                    paySuccess();
                }
            } else if (husky == PaymentApi.myelong_cashAmountByBizType) {
                if (!paymentActivity.checkResponseIsError(baseResponse.toString())) {
                    cashViewFacade.processCAInfoFromCashAccount(baseResponse);
                }

            } else if (husky == PaymentApi.getPointConfigs) {
                if (!paymentActivity.checkResponseIsError(baseResponse.toString())) {
                    pointViewFacade.processPointConfigResponse(baseResponse);
                }
            } else if (husky == PaymentApi.checkOrder) {
                if (!paymentActivity.payResponseIsError(jsonObject, iPayErrorListener)) {
                    // A successful order check goes on to the second payment step with the current
                    // selection.
                    thirdPayFacade.payTwoNumber(paymentDataBus, getPaySortInfo());
                }
            } else if (husky == PaymentApi.payment_pay) {
                if (!paymentActivity.checkResponseIsError(baseResponse.toString())) {
                    paymentDataBus.paymentUrl = JSON.parseObject(baseResponse.toString()).getString("pay_url");
                    // An empty pay_url means no further step is needed and the page finishes as
                    // paid; otherwise the third-party facade handles the response using the bus's
                    // pay method.
                    if (PaymentUtil.isEmptyString(paymentDataBus.paymentUrl)) {
                        paySuccess();
                    } else {
                        thirdPayFacade.processPayResullt(baseResponse, paymentDataBus.getPayMethod());
                    }
                }
            } else if (husky == PaymentApi.myelong_verifyPayPwd) {
                if (!paymentActivity.checkResponseIsError(baseResponse.toString())) {
                    // Responses that arrive while no dialog exists are dropped.
                    if (!PaymentUtil.isEmptyString(tongTongBaoPayDialog)) {
                        // The password check supplies the mobile number before verification
                        // continues; the SMS-code response continues without updating it.
                        tongTongBaoPayDialog.setMobileNo(jsonObject.getString("mobileNo"));
                        tongTongBaoPayDialog.verifyCashPwd();
                    }
                }
            } else if (husky == PaymentApi.getPaySmsValidCode) {
                if (!paymentActivity.checkResponseIsError(baseResponse.toString())) {
                    if (!PaymentUtil.isEmptyString(tongTongBaoPayDialog)) {
                        tongTongBaoPayDialog.verifyCashPwd();
                    }
                }
            } else if (husky == PaymentApi.getTtbaoPrePay) {
                if (!paymentActivity.checkResponseIsError(baseResponse.toString())) {
                    TtbaoPrePayEntity ttbaoPrePayEntity = JSON.parseObject(baseResponse.toString(), TtbaoPrePayEntity.class);
                    // An empty charge token shows a message, and no dialog is created.
                    if (PaymentUtil.isEmptyString(ttbaoPrePayEntity.getCharge_token())) {
                        PaymentUtil.showInfo(paymentActivity, "交易凭证异常，不能使用同同宝支付");
                    } else {
                        tongTongBaoPayDialog = new TongTongBaoPayDialog(paymentActivity, paymentActivity, paymentDataBus, getPaySortInfo(), ttbaoPrePayEntity.getCharge_token());
                        tongTongBaoPayDialog.show();
                    }
                }
            } else if (husky == PaymentApi.pointsPaySms) {
                if (!paymentActivity.checkResponseIsError(baseResponse.toString())) {
                    // Needs the mileage dialog on the bus; an empty partner phone shows a message
                    // instead of requesting the SMS code.
                    if (!PaymentUtil.isEmptyString(paymentDataBus.getAirChinaMileagePayDialog())) {
                        String partnerMemberPhone = jsonObject.getString("partnerMemberPhone");
                        if (PaymentUtil.isEmptyString(partnerMemberPhone)) {
                            PaymentUtil.showInfo(paymentActivity, "无法获取手机号，请重新尝试");
                        } else {
                            paymentDataBus.getAirChinaMileagePayDialog().getPaySmsValidCode(partnerMemberPhone);
                        }
                    }
                }
            } else if (husky == PaymentApi.pointsPay) {
                // The success path needs both a non-error response and a mileage dialog; any other
                // case goes to the else branch, which clears the dialog's SMS code.
                if (!paymentActivity.checkResponseIsError(baseResponse.toString())
                        && !PaymentUtil.isEmptyString(paymentDataBus.getAirChinaMileagePayDialog())) {
                    int resultStatus = jsonObject.getInteger("resultStatus");
                    // A resultStatus of 1 completes the mileage payment; any other value shows the
                    // response as an error.
                    if (resultStatus == 1) {
                        paymentDataBus.getAirChinaMileagePayDialog().mileagePayOut();
                    } else {
                        paymentActivity.showIsError(baseResponse.toString());
                    }
                } else {
                    paymentDataBus.getAirChinaMileagePayDialog().clearSmsCode();
                }
            } else {
                bankCardState.processTask(elongRequest, baseResponse);
            }
        } catch (Exception e) {
            // Exceptions from any branch are logged and not rethrown, so a bad response leaves the
            // screen as it was.
            PaymentLogWriter.logException(TAG, "", e);
        }
    }

    /**
     * Both buttons of the payment error dialog forward the error code to the activity in the same
     * way.
     */
    private IPayErrorListener iPayErrorListener = new IPayErrorListener() {
        @Override
        public void onFirstBtn(String code) {
            paymentActivity.btnAbnormalCallBack(code);
        }

        @Override
        public void onSecondBtn(String code) {
            paymentActivity.btnAbnormalCallBack(code);
        }
    };

    /**
     * 注册广播接收器
     */
    private void payErrorregisterReceiver() {
        // Listens only for the flag_receiver_code action and forwards the code extra to
        // btnAbnormalCallBack.
        IntentFilter filter = new IntentFilter();
        filter.addAction("flag_receiver_code");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("flag_receiver_code")) {
                    if (intent == null) {
                        return;
                    }
                    paymentActivity.btnAbnormalCallBack(intent.getStringExtra("code"));
                }
            }
        };
        // From API 33 (TIRAMISU) the receiver is registered as not exported, so broadcasts from
        // other apps are not delivered; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            paymentActivity.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            paymentActivity.registerReceiver(mReceiver, filter);
        }
    }

    public void payErrorUnRegisterReceiver() {
        // Valid only after initPaymentServiceView has registered the receiver; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        paymentActivity.unregisterReceiver(mReceiver);
    }

    /**
     * activity里面调用这个方法回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Third-party app payments and new-card payments finish the page only on RESULT_OK; any
        // other result leaves the cashier open.
        switch (requestCode) {
            case ThirdPayFacade.ACTIVITY_WX:
            case ThirdPayFacade.ACTIVITY_ALIPAY_APP:
            case ThirdPayFacade.ACTIVITY_QQ_CLIENT_PAY:
            case ThirdPayFacade.ACTIVITY_CMB_CLIENT_PAY:
            case ThirdPayFacade.ACTIVITY_NEW_CARD_PAY:
                if (resultCode == Activity.RESULT_OK) {
                    paySuccess();
                }
                break;
            case CashViewFacade.ACTIVITY_CASH_PAY: // 现金账户设置返回
                // The cash screen has three outcomes: RESULT_OK pays, a partial payment stores the
                // amount (0 if the extra is missing) and refreshes the cash and point views, and
                // anything else switches cash payment off.
                if (resultCode == Activity.RESULT_OK) {
                    paySuccess();
                } else if (resultCode == CashPayActivity.RESULT_CA_PART_PAY) {
                    double payAmount = data.getDoubleExtra("bundle_key_4_capay_amount", 0);
                    paymentDataBus.setCaPayAmount(payAmount);
                    cashViewFacade.processCAInfoFromCashPage();
                    pointViewFacade.processPointInoFromAPI();
                } else {
                    cashViewFacade.setSwitch(false);
                }
                break;
            case ThirdPayFacade.ACTIVITY_ADD_NEW_CARD: // 从添加银行卡返回
                // The add-card result is passed on unchanged to the card state.
                bankCardState.initNewCard(requestCode, resultCode, data);
                break;
            case ThirdPayFacade.ACTIVITY_REAPAL_CLIENT_PAY:
                // A null intent is ignored. A result_code of "0000" in the JSON response extra
                // counts as paid; any other code reloads the products so the user can pick again.
                if (data != null) {
                    String asynResponse = data.getStringExtra("response");
                    JSONObject jsonObject = (JSONObject) JSON.parse(asynResponse);
                    if ("0000".equals(jsonObject.get("result_code"))) {
                        paySuccess();
                    } else {
                        payMethodState.requestPayProds();
                    }
                }
                break;
            case ThirdPayFacade.ACTIVITY_TONG_TONG_BAO_PAY://判断是否输入过支付密码
                // Re-runs the password check when the password screen returns, whatever the result
                // code.
                onTongTongBaoPay();
                break;
            default:
                break;
        }
    }

    /**
     * 根据标志位判断是否去请求下单
     */
    public void requestPayProds() {
        // Simply delegates; whether a request is made is up to the pay method state.
        payMethodState.requestPayProds();
    }

    /**
     * 根据控制的级联关系，进行视图展示
     *
     * @param item_name
     * @param item_price
     */
    public void setPriceData(String item_name, String item_price) {
        // Forwards both strings to the business view facade.
        businessViewFacade.setPriceData(item_name, item_price);
    }

    /**
     * 点击支付方式直接支付，或者更新该条目状态
     */

    public void onPayMethodItemClick(PaymentSortInfo payMethodInfo) {

        // With a cash portion of zero or less, the payment starts at once through the bus's
        // third-party facade. Only the product id comes from payMethodInfo; the pay call uses
        // selectedPaySortInfo. A positive cash portion only updates the item's state through the
        // facade.
        if (paymentDataBus.getCaProCash() <= 0) {
            if (payMethodInfo != null) {
                paymentDataBus.paymentProductId = payMethodInfo.paymentProductId;
            }
            paymentDataBus.thirdPayFacade.pay(paymentDataBus, selectedPaySortInfo);
        } else {
            thirdPayFacade.onPayMethodItemClick(payMethodInfo);
        }
    }

    /**
     * 更新银行卡状态视图，并去请求密码提交
     */

    public void onBankCardItemClick(PaymentSortInfo paymentSortInfo, PopupWindow popupWindow) {


        // Follows the same rule as onPayMethodItemClick: no cash portion pays immediately with the
        // stored selection, otherwise the card state handles the click, given the popup.
        if (paymentDataBus.getCaProCash() <= 0) {
            if (paymentSortInfo != null) {
                paymentDataBus.paymentProductId = paymentSortInfo.paymentProductId;
            }
            paymentDataBus.thirdPayFacade.pay(paymentDataBus, selectedPaySortInfo);
        } else {
            bankCardState.onBankCardItemClick(paymentSortInfo, popupWindow);
        }
    }

    /**
     * 添加新卡，并去更新
     */
    public void gotoAddNewCard(PaymentDataBus paymentDataBus, String from) {
        // The from string is passed through to the third-party facade unchanged.
        thirdPayFacade.gotoAddNewCard(paymentDataBus, from);
    }

    public void setConfirmPay(AndroidLWavesTextView confirmPay) {
        // Also handed to the card state, so this must run after instancePaymentServiceState has
        // created it.
        this.confirmPay = confirmPay;
        bankCardState.setConfirmPayButton(confirmPay);
    }

    public AndroidLWavesTextView getConfirmPay() {
        return confirmPay;
    }

    public void setConfirmButtonCallback(PaymentCallback paymentCallback) {
        this.cardConfirmPayCallback = paymentCallback;
    }

    public void setFootViewAtt(Boolean isShowFootView) {
        businessViewFacade.setFootViewAtt(isShowFootView);
    }

    public String getCASupportTips() {
        // Builds the tip text from the bus's API pay-method map.
        return PayMethodUtil.getPayMethodSupportTips(paymentDataBus.getAPIPayMethodMap());
    }

    /**
     * 观察视图状态，如果有数据变化，则进行处理
     *
     * @param o
     * @param arg
     */
    @Override
    public void update(Observable o, Object arg) {
        // Routes each notification by the type of the observable that sent it.
        if (o instanceof BusinessViewFacade) {
            processBusinessView(arg);
        } else if (o instanceof CashViewFacade) {
            //如果只是点击开关较少一个接口的ruleview业务更新
            bankCardState.updateBankServiceRateView();
            if (arg instanceof NotifyFacadeChange) {
                NotifyFacadeChange notifyFacadeChange = (NotifyFacadeChange) arg;
                payMethodState.filtPayMethodWithCASwitch(paymentDataBus.getUsePointsType(), notifyFacadeChange.caViewFacadeFlag, notifyFacadeChange.pointViewFacadeFlag);
            }
        } else if (o instanceof PayMethodBaseState) {
            // A pay-method-state notification rebuilds the whole layout through
            // processPayMethodData.
            processPayMethodData();
        } else if (o instanceof BankCardBaseState) {
            resolveCardStateData(arg);
        } else if (o instanceof PointViewFacade) {
            pointViewFacade.processPointInoFromAPI();
        }
    }

    public void processBusinessView(Object arg) {
        // A Map payload goes to the activity as-is; an Integer payload is handled only when it is
        // OBSERVER_FLAG_ORDERINFO, and other values are ignored.
        if (arg instanceof Map) {
            paymentActivity.processBusinessView(arg);
        } else if (arg instanceof Integer) {
            int state = ((Integer) arg).intValue();
            switch (state) {
                case OBSERVER_FLAG_ORDERINFO:
                    paymentActivity.gotoSeeOrderInfo();
                    break;
            }
        }
    }

    /**
     * 处理银行卡状态变化的通知
     *
     * @param arg
     */
    private void resolveCardStateData(Object arg) {
        // Only OBSERVER_FLAG_WINDOW (1) and OBSERVER_FLAG_RATE (2) do anything; other integers and
        // non-integer payloads are ignored.
        if (arg instanceof Integer) {
            int state = ((Integer) arg).intValue();
            switch (state) {
                case OBSERVER_FLAG_WINDOW:
                    dismissWindow();
                    break;
                case OBSERVER_FLAG_RATE:
                    cashViewFacade.updateStillNeedViewData();
                    break;
            }
        }
    }

    public String getBankName(int bankNameId, int bankCardType) {
        // Looks the name up through BankCardUtil using the bus's data.
        return BankCardUtil.getBankName(paymentDataBus, bankNameId, bankCardType);
    }

    private boolean processQuickPayResult(JSONObject jsonObject) {
        boolean isSuccess = true;
        // fastjson's getBooleanValue yields false for a missing IsError, so such a response counts
        // as success; on error the ErrorMessage is shown, or 未知错误 when it is empty.
        boolean isError = jsonObject.getBooleanValue("IsError");
        if (isError) {
            isSuccess = false;
            String errorInfo = jsonObject.getString("ErrorMessage");
            if (PaymentUtil.isEmptyString(errorInfo)) {
                errorInfo = "未知错误";
            }
            PaymentUtil.showInfo(paymentActivity, errorInfo);
        }
        return isSuccess;
    }

    /**
     * 保存框架的popWindow
     *
     * @param popupWindow
     */
    public void setWindow(PopupWindow popupWindow) {
        // Any window already showing is dismissed before the new one is stored, so at most one
        // popup is tracked.
        if (mWindow != null) {
            if (mWindow.isShowing()) {
                mWindow.dismiss();
            }
            mWindow = null;
        }
        mWindow = popupWindow;
    }

    public void dismissWindow() {
        // Calling this with no stored window does nothing; otherwise the window is dismissed if
        // showing and the reference is cleared.
        if (mWindow != null) {
            if (mWindow.isShowing()) {
                mWindow.dismiss();
            }
            mWindow = null;
        }
    }

    /**
     * 如果支付成功返回业务界面
     */
    private void paySuccess() {
        // Returns RESULT_OK with no data to the caller and closes the cashier.
        paymentActivity.setResult(Activity.RESULT_OK, null);
        paymentActivity.finish();
    }

    /**
     * 收银台页面，按下返回键后回去移走popupWindow，移走当前界面，或者直接finish
     *
     * @param keyCode
     * @param event
     * @return
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyCode = false;
        // Only the event's key code is checked.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            isKeyCode = true;
        }
        boolean isContinue = false;
        if (isKeyCode) {
            // The card state decides whether it handled the back press; if it did, the scroll view
            // jumps to the top and true is returned, and false leaves the press to the caller.
            isContinue = bankCardState.resolveRCIPageOnKeyDown();
        }
        if (isContinue) {
            payment_counter_scrollview.fullScroll(View.FOCUS_UP);
        }
        return isContinue;
    }

    /**
     * 收银台activity结束
     */
    public void releaseData() {
        // Each facade is released and then nulled, so calling any delegating method afterwards
        // fails; the broadcast receiver is removed separately by payErrorUnRegisterReceiver.
        payment_counter_scrollview = null;
        paymentJsonStr = "";
        dismissWindow();
        businessViewFacade.release();
        businessViewFacade = null;
        cashViewFacade.release();
        cashViewFacade = null;
        pointViewFacade.release();
        pointViewFacade = null;
        bankCardState.release();
        bankCardState = null;
        payMethodState.release();
        payMethodState = null;
        thirdPayFacade.releaseData();
        thirdPayFacade = null;
        PaymentUtil.releaseActivity(paymentActivity);
    }

    /**
     * 点击返回点击方式的类型，和当前的条目状态
     *
     * @param type
     * @param paymentSortInfo
     */
    @Override
    public void convertClick(int type, PaymentSortInfo paymentSortInfo) {
        // Only records the click; nothing is paid until onPayClickEvent reads these two values.
        this.payMethodType = type;
        this.selectedPaySortInfo = paymentSortInfo;
    }

    /**
     * 返回当前选中的项
     *
     * @return
     */
    public PaymentSortInfo getPaySortInfo() {
        return selectedPaySortInfo;
    }

    public void secondPayPublic() {
        // Delegates to the cash view facade.
        cashViewFacade.secondPayPublic();
    }
}
