/*
 * Builds the list of payment methods shown at the payment counter for one order. The order id and
 * total price come from the launching activity's intent. requestPayProds sends them to fetch
 * payable products, together with the business type and trade token from the shared
 * PaymentDataBus. parserAPIPayMethod turns a response string into one PayMethodBean per method
 * type, stored in the data bus map. refreshPayMethodContainer merges those beans with any history
 * bank cards into an ordered SparseArray bound to a ListView, and the activity, registered as
 * observer, is notified after each successful parse. setPaymentDataBus must be called before any
 * of these, since each one reads the data bus.
 */
package com.velralio.payment.extraction.state;

import android.content.Intent;
import android.util.SparseArray;
import android.widget.ListView;

import com.a.a.a.a_2;
import com.alibaba.fastjson.JSON;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.entity.Bankcard;
import com.velralio.payment.entity.PaymentEntity;
import com.velralio.payment.entity.PaymentProduct;
import com.velralio.payment.entity.PaymentTag;
import com.velralio.payment.entity.PaymentType;
import com.velralio.payment.entity.request.GetPayProdsRequest;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.paymethod.pay.PayMethodAdapter;
import com.velralio.payment.paymethod.pay.PayMethodBean;
import com.velralio.payment.paymethod.pay.PayMethodType;
import com.velralio.payment.paymethod.pay.PayMethodUtil;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;

/**
 * Extends java.util.Observable so the counter activity can react to a rebuilt method list;
 * observers are notified only through updateChange.
 */
public class PayMethodState extends Observable {
    /**
     * Intent that started the counter activity; it is read once, in the constructor, for order id
     * and price.
     */
    private Intent orderInfoIntent;
    private String orderId; // 订单号
    /**
     * Total from the intent extra, 0 when the extra is absent; it is sent as the order amount and
     * used to derive the CA payable amount.
     */
    private double totalPrice; // 总额

    /**
     * Shared state with other parts of the counter; the constructor does not set it, so it stays
     * null until setPaymentDataBus runs.
     */
    private PaymentDataBus paymentDataBus;
    /**
     * Display rows keyed by position: API methods sit at their tag index, history cards after
     * them. SparseArray keeps its keys sorted, so the keys fix the row order. It is cleared and
     * refilled in place on each refresh; the field is never reassigned.
     */
    private SparseArray<PayMethodBean> orderlyPayMenthods = new SparseArray<>();
    /**
     * Activity used for dialogs, strings, views and requests; it is also the one observer added by
     * this class.
     */
    AbsPaymentCounterActivity paymentActivity; // 方便使用上下文

    /**
     * Registers the activity as observer before anything can reach updateChange, then reads order
     * data from its intent.
     */
    public PayMethodState(AbsPaymentCounterActivity context) {
        paymentActivity = context;
        orderInfoIntent = paymentActivity.getIntent();
        addObserver(paymentActivity); // 添加观察者-主界面
        initIntentData();
    }

    private void initIntentData() {
        // getStringExtra returns null when the extra is missing, so orderId may be null and is
        // sent as is.
        orderId = orderInfoIntent.getStringExtra("orderId");
        totalPrice = orderInfoIntent
                .getDoubleExtra("totalPrice", 0);
    }

    /**
     * 获取支付产品接口请求
     */
    public void requestPayProds() {
        // A business type of -1 from the data bus is treated as unknown: the user sees an error
        // and no request is sent.
        if (paymentDataBus.getBizType() == -1) {
            PaymentUtil.showInfo(paymentActivity,
                    paymentActivity.getString(a_2.g.payment_get_paytype_error));
        } else {
            try {
                GetPayProdsRequest getPayProdsReq = new GetPayProdsRequest();
                getPayProdsReq.bizType = paymentDataBus.getBizType();
                // Fixed language code passed to the service as is.
                getPayProdsReq.language = 7801;
                getPayProdsReq.orderId = orderId;
                getPayProdsReq.orderAmount = totalPrice;
                getPayProdsReq.tradeToken = paymentDataBus.getTradeToken();
                getPayProdsReq.channelType = PaymentConstants.CHANNEL_TYPE;
                // Card number and session token are attached only for a logged-in user; for
                // anonymous requests those fields stay unset.
                if (UserClientUtil.isLogin()) {
                    getPayProdsReq.cardNo = UserClientUtil.getCardNo();
                    getPayProdsReq.accessToken = UserClientUtil.getSessionToken();
                }
                // Any exception while building or sending the request is caught below and shown as
                // a product-fetch error instead of propagating.
                paymentActivity.requestHttp(getPayProdsReq, PaymentApi.myelong_getPayProdsByOrderId,
                        StringResponse.class, true);
            } catch (Exception e) {
                PaymentUtil.showInfo(paymentActivity,
                        paymentActivity.getString(a_2.g.payment_get_payprod_error));
            }
        }
    }

    /**
     * 获取可支付方式的参数解析--------------------------
     */
    public void parserAPIPayMethod(String responseResult) {
        // An empty response, a null entity, an empty tag list and any exception during parsing all
        // end in tryGetPayMethod, which offers a retry; only a complete parse reaches
        // updateChange.
        if (PaymentUtil.isEmptyString(responseResult)) {
            tryGetPayMethod();
        } else {
            try {
                PaymentEntity paymentEntity = JSON.parseObject(responseResult,
                        PaymentEntity.class);
                // The same emptiness helper is applied to the parsed object here and to the lists
                // below, not just to strings.
                if (PaymentUtil.isEmptyString(paymentEntity)) {
                    tryGetPayMethod();
                } else {
                    List<PaymentTag> paymentTags = paymentEntity.getPaymentTags();
                    if (PaymentUtil.isEmptyString(paymentTags) || paymentTags.size() < 1) {
                        tryGetPayMethod();
                    } else {
                        // A nonzero order amount with a zero pay amount leads to the notice dialog
                        // that closes the counter, and no list is built.
                        if (paymentEntity.getOrderAmount() != 0
                                && paymentEntity.getPayAmount() == 0) {
                            processHadSharePayResult();
                        } else {
                            // Example: totalPrice 500 and payAmount 320 give a CA payable amount
                            // of 180. totalPrice is the intent value, not the response's
                            // orderAmount.
                            paymentDataBus.setCaPayAmount(totalPrice - paymentEntity.getPayAmount()); // CA可支付金额 = 订单总价 - 支付金额
                            // The map and both bank-name tables are cleared first, so a retry or a
                            // second response does not mix with earlier results.
                            paymentDataBus.getAPIPayMethodMap().clear();
                            paymentDataBus.getBankNamesCredit().clear();
                            paymentDataBus.getBankNamesDebit().clear();
                            // Next display position for a new method type. It increases only when
                            // a bean is added, so positions run 0, 1, 2 in first-seen order with
                            // no gaps.
                            int index = 0;
                            int size = paymentTags.size();
                            // Walks tags, then their types, then their products; null or empty
                            // type and product lists are skipped.
                            for (int i = 0; i < size; i++) {
                                PaymentTag paymentTag = paymentTags.get(i);
                                List<PaymentType> paymentTypes = paymentTag.getPaymentTypes();
                                if (PaymentUtil.isEmptyString(paymentTypes)
                                        || paymentTypes.size() < 1)
                                    continue;
                                for (int j = 0, len = paymentTypes.size(); j < len; j++) {
                                    List<PaymentProduct> paymentProducts = paymentTypes.get(j)
                                            .getPaymentProducts();
                                    if (PaymentUtil.isEmptyString(paymentProducts)
                                            || paymentProducts.size() < 1)
                                        continue;
                                    for (int k = 0, ken = paymentProducts.size(); k < ken; k++) {
                                        PaymentProduct paymentProduct = paymentProducts.get(k);
                                        String productCode = paymentProduct.getProductCode();
                                        String productSubCode = paymentProduct.getProductSubCode();
                                        int productId = paymentProduct.getProductId();
                                        boolean supportCA = paymentProduct.getSupportCA();
                                        int bankId = paymentProduct.getBankId(); // 用于各种三方用用
                                        // Codes 0000 and 1000 both map to CREDIT. The first
                                        // matching product creates the bean, and each later one
                                        // only passes its supportCA to updateSupportCAInfo for the
                                        // existing entry. Example: products 1000, 1001, 0000 give
                                        // CREDIT at 0 and DEBIT at 1, and the third product adds
                                        // no row.
                                        if ("0000"
                                                .equals(productCode)
                                                || "1000"
                                                .equals(productCode)) {
                                            if (!paymentDataBus.getAPIPayMethodMap().containsKey(
                                                    PayMethodType.CREDIT)) {
                                                PayMethodBean payMethodBean = getPayMethodBean(
                                                        productCode, index, paymentProduct
                                                                .getPromtionText(), supportCA,
                                                        PayMethodType.CREDIT);
                                                index++;
                                                paymentDataBus
                                                        .getAPIPayMethodMap()
                                                        .put(PayMethodType.CREDIT, payMethodBean);
                                            }
                                            PayMethodUtil.updateSupportCAInfo(paymentDataBus
                                                            .getAPIPayMethodMap(), PayMethodType.CREDIT,
                                                    supportCA);
                                            // Keeps the first product name seen for each category
                                            // id; later products with the same category do not
                                            // overwrite it.
                                            if (!paymentDataBus.getBankNamesCredit().containsKey(
                                                    paymentProduct.getCategoryId())) {
                                                paymentDataBus.getBankNamesCredit().put(
                                                        paymentProduct.getCategoryId(),
                                                        paymentProduct.getProductNameCN());
                                            }
                                        } else if (String
                                                .valueOf(4201)
                                                .equals(productCode)
                                                && String.valueOf(4307).equals(productSubCode)) {
                                            // The product id and bank id are stored even when
                                            // ALI_PAY_USABLE is false, so the data bus holds them
                                            // whether or not the row appears.
                                            paymentDataBus.setProductIdAliClient(productId);
                                            paymentDataBus.setAliClientBankId(bankId);
                                            if (PaymentConfig.ALI_PAY_USABLE) {
                                                if (!paymentDataBus.getAPIPayMethodMap()
                                                        .containsKey(PayMethodType.ALIPAY)) {
                                                    PayMethodBean payMethodBean = getPayMethodBean(
                                                            productCode, index, paymentProduct
                                                                    .getPromtionText(), supportCA,
                                                            PayMethodType.ALIPAY);
                                                    index++;
                                                    paymentDataBus
                                                            .getAPIPayMethodMap()
                                                            .put(PayMethodType.ALIPAY, payMethodBean);
                                                }
                                                PayMethodUtil.updateSupportCAInfo(paymentDataBus
                                                                .getAPIPayMethodMap(), PayMethodType.ALIPAY,
                                                        supportCA);
                                            }
                                        } else if (String
                                                .valueOf(4222)
                                                .equals(productCode)
                                                && String.valueOf(4311).equals(productSubCode)) {
                                            // As in the Alipay branch, the ids are recorded before
                                            // the WEIXIN_USABLE check.
                                            paymentDataBus.setProductIdWeiXin(productId);
                                            paymentDataBus.setWeiXinBankId(bankId);
                                            if (PaymentConfig.WEIXIN_USABLE) {
                                                if (!paymentDataBus.getAPIPayMethodMap()
                                                        .containsKey(PayMethodType.WEIXIN)) {
                                                    PayMethodBean payMethodBean = getPayMethodBean(
                                                            productCode, index, paymentProduct
                                                                    .getPromtionText(), supportCA,
                                                            PayMethodType.WEIXIN);
                                                    index++;
                                                    paymentDataBus
                                                            .getAPIPayMethodMap()
                                                            .put(PayMethodType.WEIXIN, payMethodBean);
                                                }
                                                PayMethodUtil.updateSupportCAInfo(paymentDataBus
                                                                .getAPIPayMethodMap(), PayMethodType.WEIXIN,
                                                        supportCA);
                                            }
                                        } else if ("1001"
                                                .equals(productCode)) {
                                            // Code 1001 maps to DEBIT. It is built like CREDIT,
                                            // with bank names collected into the debit table.
                                            if (!paymentDataBus.getAPIPayMethodMap().containsKey(
                                                    PayMethodType.DEBIT)) {
                                                PayMethodBean payMethodBean = getPayMethodBean(
                                                        productCode, index, paymentProduct
                                                                .getPromtionText(), supportCA,
                                                        PayMethodType.DEBIT);
                                                index++;
                                                paymentDataBus
                                                        .getAPIPayMethodMap()
                                                        .put(PayMethodType.DEBIT, payMethodBean);
                                            }
                                            PayMethodUtil.updateSupportCAInfo(paymentDataBus
                                                            .getAPIPayMethodMap(), PayMethodType.DEBIT,
                                                    supportCA);
                                            if (!paymentDataBus.getBankNamesDebit().containsKey(
                                                    paymentProduct.getCategoryId())) {
                                                paymentDataBus.getBankNamesDebit().put(
                                                        paymentProduct.getCategoryId(),
                                                        paymentProduct.getProductNameCN());
                                            }
                                        } else if (String
                                                .valueOf(4222)
                                                .equals(productCode)
                                                && String.valueOf(4316)
                                                .equals(productSubCode)) {
                                            // The share-pay entry needs both the config flag and a
                                            // logged-in user. Unlike the other third-party
                                            // branches, it records no product or bank id.
                                            if (PaymentConfig.WX_SHARE_PAY_USABLE
                                                    && UserClientUtil.isLogin()) {
                                                if (!paymentDataBus.getAPIPayMethodMap()
                                                        .containsKey(PayMethodType.WXSHAREPAY)) {
                                                    PayMethodBean payMethodBean = getPayMethodBean(
                                                            productCode, index, paymentProduct
                                                                    .getPromtionText(), supportCA,
                                                            PayMethodType.WXSHAREPAY);
                                                    index++;
                                                    paymentDataBus
                                                            .getAPIPayMethodMap()
                                                            .put(PayMethodType.WXSHAREPAY,
                                                                    payMethodBean);
                                                }
                                                PayMethodUtil.updateSupportCAInfo(paymentDataBus
                                                                .getAPIPayMethodMap(), PayMethodType.WXSHAREPAY,
                                                        supportCA);
                                            }
                                        } else if (String
                                                .valueOf(4224)
                                                .equals(productCode)
                                                && String.valueOf(4314)
                                                .equals(productSubCode)) {
                                            // QQ ids are stored before the QQ_PAY_USABLE check, as
                                            // for Alipay and WeiXin. Products that match none of
                                            // the branches are ignored.
                                            paymentDataBus.setProductIdQQClient(productId);
                                            paymentDataBus.setQqClientBankId(bankId);
                                            if (PaymentConfig.QQ_PAY_USABLE) {
                                                if (!paymentDataBus.getAPIPayMethodMap()
                                                        .containsKey(PayMethodType.QQPAY)) {
                                                    PayMethodBean payMethodBean = getPayMethodBean(
                                                            productCode, index, paymentProduct
                                                                    .getPromtionText(), supportCA,
                                                            PayMethodType.QQPAY);
                                                    index++;
                                                    paymentDataBus
                                                            .getAPIPayMethodMap()
                                                            .put(PayMethodType.QQPAY, payMethodBean);
                                                }
                                                PayMethodUtil
                                                        .updateSupportCAInfo(
                                                                paymentDataBus.getAPIPayMethodMap(),
                                                                PayMethodType.QQPAY, supportCA);
                                            }
                                        }
                                    }
                                }

                            }
                            // Reached even when no product matched; the list then refreshes with
                            // no API methods.
                            updateChange(); // 更新订单支付方式列表
                        }
                    }
                }
            } catch (Exception e) {
                // Any parsing failure, including a null element inside a list, falls back to the
                // retry prompt before the stack trace is printed.
                tryGetPayMethod();
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the bean for one method type; index becomes its tag index and so its display position
     * in refreshPayMethodContainer.
     */
    private PayMethodBean getPayMethodBean(String productCode, int index, String promotionText,
                                           boolean supportCA, PayMethodType type) {
        PayMethodBean payMethodBean = new PayMethodBean();
        payMethodBean.setProductCode(productCode);
        payMethodBean.setTagIndex(index);
        payMethodBean.setPromotionText(promotionText);
        payMethodBean.setSupportPayWithCA(supportCA);
        payMethodBean.setMethodType(type);
        return payMethodBean;
    }

    private void tryGetPayMethod() {
        // The confirm callback reissues requestPayProds, so each retry passes the bizType check
        // again; the continue callback does nothing.
        PaymentUtil.showInfo(paymentActivity,
                paymentActivity.getString(a_2.g.payment_try_get_paymethod),
                new IHttpErrorConfirmListener() {
                    @Override
                    public void onHttpErrorConfirm(ElongRequest esError) {
                        requestPayProds(); // 重试
                    }

                    @Override
                    public void onHttpContinue(ElongRequest esError) {
                    }
                }, true);
    }

    /**
     * 订单信息有误或已支付过时提示用户，确认后关闭收银台
     */
    public void processHadSharePayResult() {
        // Confirming the dialog sets result code 0 with no data and finishes the activity; the
        // continue callback is empty.
        PaymentUtil.showInfo(paymentActivity,
                "\u8be5\u8ba2\u5355\u4fe1\u606f\u83b7\u53d6\u6709\u8bef\u6216\u5df2\u64cd\u4f5c\u8fc7\u652f\u4ed8\uff0c\u8bf7\u5173\u6ce8\u8ba2\u5355\u72b6\u6001",
                new IHttpErrorConfirmListener() {
                    @Override
                    public void onHttpErrorConfirm(ElongRequest esError) {
                        paymentActivity.setResult(0, null);
                        paymentActivity.finish();
                    }

                    @Override
                    public void onHttpContinue(ElongRequest esError) {

                    }
                });
    }

    /**
     * 刷新订支付方式的容器（包括可支付方式，历史支付方式）
     */
    public void refreshPayMethodContainer(List<Bankcard> bankcards) {
        // updateChange passes null here, so that path shows API methods alone; callers that pass
        // history cards get them appended.
        orderlyPayMenthods.clear(); // 先清空容器
        if (paymentDataBus.getAPIPayMethodMap().size() > 0) { // 先装第三方支付方式
            Iterator<PayMethodType> iterator = paymentDataBus.getAPIPayMethodMap().keySet()
                    .iterator();
            while (iterator.hasNext()) {
                PayMethodBean payMethodBean = paymentDataBus.getAPIPayMethodMap().get(
                        iterator.next());
                // Each bean goes under the key equal to its tag index, so the map's iteration
                // order does not affect the final row order.
                orderlyPayMenthods.put(payMethodBean.getTagIndex(), payMethodBean);
            }
        }
        if (!PaymentUtil.isEmptyString(bankcards) && bankcards.size() > 0) { // 再装历史卡信息
            // History cards start right after the API entries. With API beans at 0 to n-1 the size
            // is n, so cards take n, n+1 and so on. Example: three methods and two cards give keys
            // 0 to 4.
            int index = orderlyPayMenthods.size();
            for (Bankcard bankcard : bankcards) {
                PayMethodBean payMethodBean = new PayMethodBean();
                // History rows carry the card and the BANKCARD type, but no tag index or product
                // code.
                payMethodBean.setMethodType(PayMethodType.BANKCARD);
                payMethodBean.setHistoryCard(bankcard);
                orderlyPayMenthods.put(index, payMethodBean);
                index++;
            }
        }
        // 装载到界面
        if (paymentDataBus.getPaymethod_container() == null
                || paymentDataBus.getPaymethod_container().getAdapter() == null) {
            // On first load the ListView is looked up once and cached in the data bus. The adapter
            // is created around orderlyPayMenthods only when the view has none yet.
            if (paymentDataBus.getPaymethod_container() == null) { // 先初始化为ListView
                paymentDataBus.setPaymethod_container((ListView) paymentActivity
                        .findViewById(a_2.e.payment_counter_method_container));
            }
            if (paymentDataBus.getPaymethod_container().getAdapter() == null) {
                paymentDataBus.setPaymethodAdapter(new PayMethodAdapter(paymentActivity,
                        orderlyPayMenthods));
            }
            paymentDataBus.getPaymethod_container().setAdapter(paymentDataBus.getPaymethodAdapter());// 最后设置Adapter
        } else {
            // Later refreshes reuse the adapter held by the data bus and notify it of the refilled
            // rows.
            paymentDataBus.getPaymethodAdapter().notifyDataSetChanged(); // 通知Adapter刷新数据
        }
        // Applied on both paths, after the adapter is set or notified.
        PaymentUtil.setListViewHeightBasedOnChildren(paymentDataBus.getPaymethod_container());
    }

    /**
     * Order matters: setChanged must come before notifyObservers, because Observable skips
     * notification while the changed flag is unset, and it clears the flag again after notifying.
     */
    private void updateChange() {
        refreshPayMethodContainer(null);
        setChanged();
        notifyObservers(); // 通知观察者
    }

    // 资源释放
    public void release() {

    }

    /**
     * Must run before requestPayProds, parserAPIPayMethod or refreshPayMethodContainer, since each
     * of them dereferences the data bus.
     */
    public void setPaymentDataBus(PaymentDataBus paymentDataBus) {
        this.paymentDataBus = paymentDataBus;
    }

}
