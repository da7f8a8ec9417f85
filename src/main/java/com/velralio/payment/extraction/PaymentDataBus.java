/*
 * Holds the data of one checkout screen in a single mutable, serializable object that other code
 * fills and reads through public fields and getter/setter pairs, with almost no logic of its own.
 * The only computed reads are the sub-order helpers, which search subOrderDetails by a numeric
 * sub-order type and only do so when more than one sub-order is present. Several collection
 * getters create an empty container on first read, so callers can add entries without checking for
 * null. releaseData resets a fixed subset of fields and drops the collections. After that, the
 * next read of those getters builds fresh empty containers.
 */
package com.velralio.payment.extraction;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;

import com.velralio.payment.customview.CountDownInfoRevisionLayout;
import com.velralio.payment.entity.BankCardTypeInfo;
import com.velralio.payment.entity.Bankcard;
import com.velralio.payment.entity.Device;
import com.velralio.payment.entity.GetSimpleOrderInfoResp;
import com.velralio.payment.entity.OrderPointConfigResponse;
import com.velralio.payment.entity.PaymentSortBankCardInfo;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.PointsInfo;
import com.velralio.payment.entity.SubOrderDetail;
import com.velralio.payment.extraction.facade.CashViewFacade;
import com.velralio.payment.extraction.facade.PointViewFacade;
import com.velralio.payment.extraction.facade.ThirdPayFacade;
import com.velralio.payment.extraction.state.PayMethodBean;
import com.velralio.payment.extraction.state.PayMethodType;
import com.velralio.payment.extraction.state.method.NewCashDeskPayMethodAdapter;
import com.velralio.payment.paymethod.camileage.AirChinaMileagePayDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Android lint's UseSparseArrays check flags HashMap instances keyed by Integer, such as the bank
 * name maps built in getBankNamesDebit and getBankNamesCredit; this annotation silences that
 * warning for the whole class.
 */
@SuppressLint("UseSparseArrays")
public class PaymentDataBus implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization from deriving one from the class shape, so
     * adding or removing members does not by itself make earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = -1371101176574294417L;

    //支付数据信息总线，统一管理支付数据

    public List<PayMethodBean> list4APIPayMethod = new ArrayList<PayMethodBean>();// 接口返回的支付方式
    public List<PaymentSortInfo> list4ApiPaySortMethods = new ArrayList<PaymentSortInfo>(); // api返回的支付方式信息

    public boolean isSeconedPointPay ; //积分二次支付
    public boolean isSeconedCashPay; // 现金二次支付
    public boolean lastPaymentCreditFlag;

    // 数据总线存放reuse key，负责管理传给facade初始化所需的数据
    // 写入到对应的view facade中统一执行相关任务
    public Device device;
    public double bankServiceRate;//银行服务费比例
    public boolean available;
    public int cancelingCoverage;// 退改险覆盖情况
    public int countDownTime ;// 倒计时时间
    public String countDownDesc;// 倒计时描述
    /**
     * View and facade references kept here are not touched by releaseData and stay reachable for
     * as long as this object is.
     */
    public CountDownInfoRevisionLayout countDownInfoLayout;
    public String companyCode;
    public ThirdPayFacade thirdPayFacade;
    public CashViewFacade cashViewFacade;
    public PointViewFacade pointViewFacade;

    public int paymentProductId;
    public List<BankCardTypeInfo> bankCardTypeInfos;
    public String paymentUrl;
    public double caAmountFromServer;
    public boolean pointSelected;
    /**
     * This field is public and also has an accessor pair further down; writes through either path
     * land in the same int, which releaseData sets back to 0.
     */
    public int payViewControllerFlag;
    public boolean hasClickPointSwitch;
    public double pointAmountFromServer;// 积分金额 限制
    public Point point4PointPay;
    public boolean pointAvailable;
    public long usedPoint4UIShow;
    public boolean pointOpen ;//积分开关
    public double pointAmount; // 积分兑换金额
    public double pointAmountForUI; // 界面显示的积分兑换金额
    public OrderPointConfigResponse orderPointConfigResponse;

    public String stillNeddPayPriceStr;

    /**
     * The setter stores the caller's list reference as given, and releaseData leaves this field
     * alone.
     */
    private List<String> cashierHint; //收银台提示语

    public List<String> getCashierHint() {
        return cashierHint;
    }

    public void setCashierHint(List<String> cashierHint) {
        this.cashierHint = cashierHint;
    }

    private boolean existPaymentPassword;//是否设置支付密码

    private AirChinaMileagePayDialog airChinaMileagePayDialog;

    public AirChinaMileagePayDialog getAirChinaMileagePayDialog() {
        return airChinaMileagePayDialog;
    }

    public void setAirChinaMileagePayDialog(AirChinaMileagePayDialog airChinaMileagePayDialog) {
        this.airChinaMileagePayDialog = airChinaMileagePayDialog;
    }

    public boolean isExistPaymentPassword() {
        return existPaymentPassword;
    }

    public void setExistPaymentPassword(boolean existPaymentPassword) {
        this.existPaymentPassword = existPaymentPassword;
    }

    /**
     * Sums getSubOrderAmount over every sub-order whose type is 1. For example, types 1 (100.0), 2
     * (20.0) and 1 (50.0) give 150.0. With a null list or a list of exactly one entry the loop is
     * skipped and the result is 0.0, even if that single entry has type 1.
     */
    public double getBusinessTotal(){
        double total =0.0;
        // The size check requires at least two sub-orders, so a lone sub-order is treated the same
        // as having none.
        if(subOrderDetails!=null&&(subOrderDetails.size()>1)){
            int size=subOrderDetails.size();
            for(int i=0;i<size;i++){
                SubOrderDetail subOrderDetail =subOrderDetails.get(i);
                // Amounts of sub-orders of any other type, such as type 2, are left out of the
                // sum.
                if(subOrderDetail.getSubOrderType()==1){
                    total+=subOrderDetail.getSubOrderAmount();
                }
            }
        }
        return total;
    }

    /**
     * Delegates to getSubOrder with type 1, so it inherits the more-than-one-entry rule and may
     * return null.
     */
    public SubOrderDetail getBusinessDetail(){
      return   getSubOrder(1);
    }

    /**
     * Delegates to getSubOrder with type 2; a null result means no such sub-order, a single-entry
     * list, or a null list.
     */
    public SubOrderDetail getInsuranceDetail(){
        return  getSubOrder(2);
    }

    /**
     * Linear search over subOrderDetails that returns the first entry whose getSubOrderType equals
     * type. It returns null when the list is null, holds fewer than two entries, or has no
     * matching type.
     */
    public SubOrderDetail getSubOrder(int type){
        if(subOrderDetails!=null&&(subOrderDetails.size()>1)){
            int size=subOrderDetails.size();
            for(int i=0;i<size;i++){
                SubOrderDetail subOrderDetail =subOrderDetails.get(i);
                // Returning on the first match means later entries with the same type are never
                // reached.
                if(subOrderDetail.getSubOrderType()==type){
                    return subOrderDetail;
                }
            }
        }
        return null;
    }

    /**
     * Not reset by releaseData, so the last value set persists across a release.
     */
    private int usePointsType;
    public int getUsePointsType() {
        return usePointsType;
    }
    public void setUsePointsType(int usePointsType) {
        this.usePointsType = usePointsType;
    }

    /**
     * 子订单信息
     */
    private List<SubOrderDetail> subOrderDetails;

    public List<SubOrderDetail> getSubOrderDetails() {
        return subOrderDetails;
    }

    /**
     * Stores the list reference without copying. releaseData later calls clear on this same
     * object, which empties the caller's list as well.
     */
    public void setSubOrderDetails(List<SubOrderDetail> subOrderDetails) {
        this.subOrderDetails = subOrderDetails;
    }

    private PointsInfo pointsInfo;

    public PointsInfo getPointsInfo() {
        return pointsInfo;
    }

    public void setPointsInfo(PointsInfo pointsInfo) {
        this.pointsInfo = pointsInfo;
    }

    private String smsCode;

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * Like the other product and bank id fields below, this value is not reset by releaseData.
     */
    private int counterPayType;

    public void setCounterPayType(int counterPayType) {
        this.counterPayType = counterPayType;
    }

    public int getCounterPayType() {
        return counterPayType;
    }

    public int getPayViewControllerFlag() {
        return payViewControllerFlag;
    }

    public void setPayViewControllerFlag(int payViewControllerFlag) {
        this.payViewControllerFlag = payViewControllerFlag;
    }

    private boolean paymentAdaptPhaseOneFlag;

    public boolean isPaymentAdaptPhaseOneFlag() {
        return paymentAdaptPhaseOneFlag;
    }

    public void setPaymentAdaptPhaseOneFlag(boolean paymentAdaptPhaseOneFlag) {
        this.paymentAdaptPhaseOneFlag = paymentAdaptPhaseOneFlag;
    }

    private int productIdCMBClient;
    private int productIdREAPALClient;

    public int getProductIdCMBClient() {
        return productIdCMBClient;
    }

    public void setProductIdCMBClient(int productIdCMBClient) {
        this.productIdCMBClient = productIdCMBClient;
    }

    public int getProductIdREAPALClient() {
        return productIdREAPALClient;
    }

    public void setProductIdREAPALClient(int productIdREAPALClient) {
        this.productIdREAPALClient = productIdREAPALClient;
    }

    private int REAPALClientBankId;

    public int getREAPALClientBankId() {
        return REAPALClientBankId;
    }

    public void setREAPALClientBankId(int REAPALClientBankId) {
        this.REAPALClientBankId = REAPALClientBankId;
    }

    private int CMBClientBankId;

    public int getCMBClientBankId() {
        return CMBClientBankId;
    }

    public void setCMBClientBankId(int CMBClientBankId) {
        this.CMBClientBankId = CMBClientBankId;
    }

    public double getBankServiceRate() {
        return bankServiceRate;
    }

    public void setBankServiceRate(double bankServiceRate) {
        this.bankServiceRate = bankServiceRate;
    }

    public String getStillNeddPayPriceStr() {
        return stillNeddPayPriceStr;
    }

    public void setStillNeddPayPriceStr(String stillNeddPayPriceStr) {
        this.stillNeddPayPriceStr = stillNeddPayPriceStr;
    }

    private boolean supportForeignCard;// 是否支持外卡

    public boolean isSupportForeignCard() {
        return supportForeignCard;
    }

    public void setSupportForeignCard(boolean supportForeignCard) {
        this.supportForeignCard = supportForeignCard;
    }

    private String hotelName;

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    private String weiXinProductName;

    public String getWeiXinProductName() {
        return weiXinProductName;
    }

    public void setWeiXinProductName(String weiXinProductName) {
        this.weiXinProductName = weiXinProductName;
    }

    private double totalPrice;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private String tradeToken;

    public String getTradeToken() {
        return tradeToken;
    }

    public void setTradeToken(String tradeToken) {
        this.tradeToken = tradeToken;
    }

    private String notifyUrl;

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    private boolean hadGetMsgCode;

    public boolean isHadGetMsgCode() {
        return hadGetMsgCode;
    }

    public void setHadGetMsgCode(boolean hadGetMsgCode) {
        this.hadGetMsgCode = hadGetMsgCode;
    }

    private boolean requestMsgCodeCAOpen;

    public boolean isRequestMsgCodeCAOpen() {
        return requestMsgCodeCAOpen;
    }

    public void setRequestMsgCodeCAOpen(boolean requestMsgCodeCAOpen) {
        this.requestMsgCodeCAOpen = requestMsgCodeCAOpen;
    }

    private Map<Integer, String> bankNamesDebit;

    /**
     * Lazily creates an empty HashMap when none is set, so the result is never null. After
     * releaseData nulls the field, the next call creates a new empty map rather than returning the
     * cleared one.
     */
    public Map<Integer, String> getBankNamesDebit() {
        if (bankNamesDebit == null)
            setBankNamesDebit(new HashMap<Integer, String>());
        return bankNamesDebit;
    }

    public void setBankNamesDebit(Map<Integer, String> bankNamesDebit) {
        this.bankNamesDebit = bankNamesDebit;
    }

    private Map<Integer, String> bankNamesCredit;

    /**
     * Same lazy creation as getBankNamesDebit. Debit and credit names are kept in two separate
     * maps with Integer keys.
     */
    public Map<Integer, String> getBankNamesCredit() {
        if (bankNamesCredit == null)
            setBankNamesCredit(new HashMap<Integer, String>());
        return bankNamesCredit;
    }

    public void setBankNamesCredit(Map<Integer, String> bankNamesCredit) {
        this.bankNamesCredit = bankNamesCredit;
    }

    /**
     * 支付方式列表
     */
    private LinearLayout paymethod_container;

    /**
     * Holds a live Android view; releaseData sets it to null so the bus no longer refers to it.
     */
    public LinearLayout getPaymethod_container() {
        return paymethod_container;
    }

    public void setPaymethod_container(LinearLayout paymethod_container) {
        this.paymethod_container = paymethod_container;
    }

    /**
     * 支付方式适配器
     */
    private NewCashDeskPayMethodAdapter paymethodAdapter;

    /**
     * The adapter reference is also nulled by releaseData, so callers must set it again before
     * using it after a release.
     */
    public NewCashDeskPayMethodAdapter getPaymethodAdapter() {
        return paymethodAdapter;
    }

    public void setPaymethodAdapter(NewCashDeskPayMethodAdapter paymethodAdapter) {
        this.paymethodAdapter = paymethodAdapter;
    }

    // 支付方式类型对应的排序信息
    private Map<PayMethodType, PaymentSortInfo> APIPayMethodMap;

    /**
     * Lazily creates an empty map from PayMethodType to its sort info, so callers can put entries
     * directly. A later releaseData clears and drops whichever map is current.
     */
    public Map<PayMethodType, PaymentSortInfo> getAPIPayMethodMap() {
        if (APIPayMethodMap == null)
            setAPIPayMethodMap(new HashMap<PayMethodType, PaymentSortInfo>());
        return APIPayMethodMap;
    }

    public void setAPIPayMethodMap(Map<PayMethodType, PaymentSortInfo> aPIPayMethodMap) {
        APIPayMethodMap = aPIPayMethodMap;
    }

    private int aliClientBankId;

    public int getAliClientBankId() {
        return aliClientBankId;
    }

    public void setAliClientBankId(int aliClientBankId) {
        this.aliClientBankId = aliClientBankId;
    }

    private int weiXinBankId;

    public int getWeiXinBankId() {
        return weiXinBankId;
    }

    public void setWeiXinBankId(int weiXinBankId) {
        this.weiXinBankId = weiXinBankId;
    }

    private int qqClientBankId;

    public int getQqClientBankId() {
        return qqClientBankId;
    }

    public void setQqClientBankId(int qqClientBankId) {
        this.qqClientBankId = qqClientBankId;
    }

    private int productIdQQClient;

    public int getProductIdQQClient() {
        return productIdQQClient;
    }

    public void setProductIdQQClient(int productIdQQClient) {
        this.productIdQQClient = productIdQQClient;
    }

    private int productIdAliClient;
    private int productIdWeiXin;

    public int getProductIdAliClient() {
        return productIdAliClient;
    }

    public void setProductIdAliClient(int productIdAliClient) {
        this.productIdAliClient = productIdAliClient;
    }

    public int getProductIdWeiXin() {
        return productIdWeiXin;
    }

    public void setProductIdWeiXin(int productIdWeiXin) {
        this.productIdWeiXin = productIdWeiXin;
    }

    private double caProCash;

    public double getCaProCash() {
        return caProCash;
    }

    public void setCaProCash(double caProCash) {
        this.caProCash = caProCash;
    }

    private List<Bankcard> historyCards;

    /**
     * Returns a new empty list instead of null when none is set. releaseData clears the current
     * list first, so any reference a caller obtained earlier becomes empty too.
     */
    public List<Bankcard> getHistoryCards() {
        if (historyCards == null)
            setHistoryCards(new ArrayList<Bankcard>());
        return historyCards;
    }

    public void setHistoryCards(List<Bankcard> historyCards) {
        this.historyCards = historyCards;
    }

    private List<Bankcard> historyCardsAll;

    /**
     * Same lazy empty-list behaviour as getHistoryCards, applied to the separate historyCardsAll
     * list.
     */
    public List<Bankcard> getHistoryCardsAll() {
        if (historyCardsAll == null)
            setHistoryCardsAll(new ArrayList<Bankcard>());
        return historyCardsAll;
    }

    public void setHistoryCardsAll(List<Bankcard> historyCardsAll) {
        this.historyCardsAll = historyCardsAll;
    }

    private Bankcard historyPayCard;

    public Bankcard getHistoryPayCard() {
        return historyPayCard;
    }

    public void setHistoryPayCard(Bankcard historyPayCard) {
        this.historyPayCard = historyPayCard;
    }

    private PaymentSortBankCardInfo tempPayBankCard;

    public PaymentSortBankCardInfo getTempPayBankCard() {
        return tempPayBankCard;
    }

    public void setTempPayBankCard(PaymentSortBankCardInfo tempPayBankCard) {
        this.tempPayBankCard = tempPayBankCard;
    }

    private int payMethod;// 第三方支付方式

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    private double remainingAmount;// 使用内部资金后剩余的订单金额

    public double getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(double remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    private double caPayAmount;// 内部资金支付金额

    public double getCaPayAmount() {
        return caPayAmount;
    }

    public void setCaPayAmount(double caPayAmount) {
        this.caPayAmount = caPayAmount;
    }

    private int bizType;// 业务类型

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    private boolean CAOpen;// CA是否开启
    private boolean mileageOpen;//里程状态

    public boolean isCAOpen() {
        return CAOpen;
    }

    public void setCAOpen(boolean cAOpen) {
        CAOpen = cAOpen;
    }

    public boolean isMileageOpen() {
        return mileageOpen;
    }

    public void setMileageOpen(boolean mileageOpen) {
        this.mileageOpen = mileageOpen;
    }

    private GetSimpleOrderInfoResp orderInfo;// 订单信息

    public GetSimpleOrderInfoResp getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(GetSimpleOrderInfoResp orderInfo) {
        this.orderInfo = orderInfo;
    }

    // 释放数据
    public void releaseData() {

        CAOpen = false;
        // bizType is reset to -1 rather than 0, so code reading it after a release sees a value
        // distinct from the int default of a fresh object.
        bizType = -1;
        caPayAmount = 0;
        caProCash = 0;
        remainingAmount = 0;
        payMethod = 0;

        requestMsgCodeCAOpen = false;
        hadGetMsgCode = false;

        // These strings become empty rather than null, so their getters return "" after a release
        // while a never-set instance returns null.
        notifyUrl = "";
        tradeToken = "";
        orderId = "";

        totalPrice = 0;

        hotelName = "";
        weiXinProductName = "";

        // Dropping the container and adapter removes this object's references to the UI list, but
        // the release does nothing else to them.
        paymethod_container = null;
        paymethodAdapter = null;

        supportForeignCard = false;

        stillNeddPayPriceStr = "";
        bankServiceRate = 0;

        historyPayCard = null;
        tempPayBankCard = null;

        payViewControllerFlag = 0;

        // isSaveCardHistory is declared below this method, which Java allows for instance fields
        // inside methods.
        isSaveCardHistory = false;

        // Each collection is cleared before its reference is dropped, so other holders of the same
        // object also see it empty. The lazy getters then build new containers on the next read.
        if (subOrderDetails != null) {
            subOrderDetails.clear();
            subOrderDetails = null;
        }

        if (historyCards != null) {
            historyCards.clear();
            historyCards = null;
        }

        if (historyCardsAll != null) {
            historyCardsAll.clear();
            historyCardsAll = null;
        }


        if (APIPayMethodMap != null) {
            APIPayMethodMap.clear();
            APIPayMethodMap = null;
        }


        if (bankNamesCredit != null) {
            bankNamesCredit.clear();
            bankNamesCredit = null;
        }

        if (bankNamesDebit != null) {
            bankNamesDebit.clear();
            bankNamesDebit = null;
        }

        if (orderInfo != null) {
            orderInfo = null;
        }

    }

    // 是否保存卡历史标记
    private boolean isSaveCardHistory;

    /**
     * Reset to false by releaseData, unlike the password and SMS input flags further down.
     */
    public boolean isSaveCardHistory() {
        return isSaveCardHistory;
    }

    public void setSaveCardHistory(boolean isSaveCardHistory) {
        this.isSaveCardHistory = isSaveCardHistory;
    }

    // 默认在收银台显示的支付方式数量
    private int defaultDisplayCount;

    /**
     * Not reset by releaseData; it stays 0 only on a new instance that has never been set.
     */
    public int getDefaultDisplayCount() {
        return defaultDisplayCount;
    }

    public void setDefaultDisplayCount(int defaultDisplayCount) {
        this.defaultDisplayCount = defaultDisplayCount;
    }

    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    private boolean isInputedPwd;

    /**
     * This flag and isInputedMileageSms keep their values through releaseData, so they must be
     * cleared explicitly through their setters.
     */
    public boolean isInputedPwd() {
        return isInputedPwd;
    }

    public void setInputedPwd(boolean isInputedPwd) {
        this.isInputedPwd = isInputedPwd;
    }

    private boolean isInputedMileageSms;

    public boolean isInputedMileageSms() {
        return isInputedMileageSms;
    }

    public void setInputedMileageSms(boolean isInputedMileageSms) {
        this.isInputedMileageSms = isInputedMileageSms;
    }

}
