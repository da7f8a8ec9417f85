/*
 * Answers the app's cashier calls from JSON rows in the shared Store. A pay token opens one
 * payTrades row per order, or reuses the existing one. checkOrder and pay compare the parts sent
 * against that row's Amount. settle then lowers the balances, records a SUCCESS row in payments,
 * marks the trade PAID and moves the order from state 1 to 2 or from 3 to 5 through
 * OrderHandler.setState. SMS codes are only stored in paySmsCodes, and no message is sent.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.Config;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;
import stubserver.StubServer;

/**
 * Stands in for the payment service (the cashier behind PaymentApi / PaymentExtraApi): pay tokens
 * for the orders in table "orders", the pay methods, bank card checks by card BIN, SMS codes for
 * quick pay, the cash account, points, partner mileage, the TongTongBao wallet, booking guarantees
 * and card-info collection. Tables: payTrades (one per order to pay), payMethods, cardBins,
 * bankCards (saved cards), cashAccounts, pointAccounts, mileageAccounts, wallets, paySmsCodes,
 * payments, guarantees. A third-party
 * payment (WeChat, Alipay, QQ wallet, CMB) is only recorded as PENDING: no SDK here ever confirms
 * it. Every other payment, once its checks pass (pay password, card, SMS code, balance), does not
 * go through: it is recorded as FAILED, nothing is taken and the order stays unpaid, with the
 * app's own failure message. Only a row {"Answer":"PAID"} in table payGateway, which no seed holds
 * and only test code adds, lets it settle. Card
 * numbers, ID numbers and pay passwords come encrypted with the app key (AES/ECB, Base64, URL
 * encoding), as the app's AESUtils makes them.
 */
public class PaymentHandler implements StubHandler {

    static final String WEIXIN = "4222";
    static final String ALIPAY = "4201";
    static final String QQ_WALLET = "4224";
    static final String CMB = "4226";
    /** The app's message for a payment that did not go through. */
    static final String PAY_FAILED = "订单支付失败";
    static final String TONG_TONG_BAO = "2100";

    private final SecureRandom random = new SecureRandom();

    @Override
    public void routes(Routes routes) {
        routes.add("order/getToken", this::orderToken)
                .add("hotel/getPayToken", this::orderToken)
                .add("train/payOrderAmount", this::orderToken)
                .add("payment/getPayProdsByOrderIdV2", this::payProds)
                .add("payment/getBankCardTypeList", this::bankList)
                .add("payment/getPointConfigs", this::pointConfigs)
                .add("myelong/cashAmountByBizType", this::cashAmount)
                .add("myelong/verifyPayPwd", this::verifyPayPwd)
                .add("payment/checkOrder", this::checkOrder)
                .add("payment/pay", this::pay)
                .add("payment/pointsPaySms", this::mileageSmsCode)
                .add("payment/pointsPay", this::mileagePay)
                .add("payment/getTtbaoPrePay", this::ttbPrePay)
                .add("payment/getPaySmsValidCode", this::ttbSmsCode)
                .add("payment/creditCardValidation", this::cardValidation)
                .add("quickpay/getmsgcode", this::quickPayCode)
                .add("quickpay/pay", this::quickPay)
                .add("payment/booking/getBookingInitInfo", this::bookingInit)
                .add("payment/booking/validBookingCardBin", this::bookingCardBin)
                .add("payment/booking/bookingPaySave", this::bookingSave)
                .add("payment/eanBankCardCheck", this::collectCardCheck)
                .add("payment/collectionInfoPay", this::collectPay)
                .add("payment/cmbPay.html", this::cmbPage);
    }

    // ---------------- tokens and pay methods ----------------

    /** The pay token of an unpaid order: 8001 closed, 8002 already paid (not as IsError). */
    private JSONObject orderToken(Req req) {
        JSONObject user = req.requireUser();
        String orderId = req.required("gOrderId", "OrderId");
        JSONObject order = req.store().find("orders", "GorderId", orderId);
        if (order == null || order.getLongValue("LodgerId") != user.getLongValue("Uid")) {
            throw Reply.fail(5001, "订单不存在");
        }
        if (order.getIntValue("OrderStatusInfoType") == 4) {
            return Reply.ok("ErrorCode", "8001", "ErrorMessage", "订单已关闭，无法支付");
        }
        if (order.getIntValue("PayStatus") == 1) {
            return Reply.ok("ErrorCode", "8002", "ErrorMessage", "订单已支付，请勿重复支付");
        }
        JSONObject trade = trade(req.store(), order);
        return Reply.ok("tradeNo", trade.getString("TradeNo"), "notifyUrl", trade.getString("NotifyUrl"),
                "totalPrice", trade.getDoubleValue("Amount"));
    }

    private JSONObject trade(Store store, JSONObject order) {
        for (JSONObject t : store.rows("payTrades")) {
            if (order.getString("GorderId").equals(t.getString("OrderId"))) {
                return t;
            }
        }
        JSONObject trade = new JSONObject(true);
        trade.put("TradeNo", String.valueOf(700000 + store.nextId("payTrades", "Id")));
        trade.put("Id", store.nextId("payTrades", "Id"));
        trade.put("OrderId", order.getString("GorderId"));
        trade.put("Uid", order.getLongValue("LodgerId"));
        trade.put("Amount", order.getDoubleValue("GorderAmount"));
        trade.put("NotifyUrl", "payment/notify/" + order.getString("GorderId"));
        trade.put("Status", "WAIT");
        return store.insert("payTrades", trade);
    }

    private JSONObject tradeOf(Req req, String... keys) {
        JSONObject trade = req.store().find("payTrades", "TradeNo", req.str(keys));
        if (trade == null) {
            throw Reply.fail(5002, "支付凭证无效，请重新支付");
        }
        if ("PAID".equals(trade.getString("Status"))) {
            throw Reply.fail(5003, "订单已支付");
        }
        return trade;
    }

    /** Pay methods from table payMethods, then the member's saved cards. */
    private JSONObject payProds(Req req) {
        JSONObject trade = tradeOf(req, "tradeToken");
        JSONObject user = userByCardNo(req);
        JSONObject wallet = user == null ? null : req.store().find("wallets", "Uid", user.get("Uid"));
        JSONArray infos = new JSONArray();
        for (JSONObject m : req.store().rows("payMethods")) {
            JSONObject info = m.clone();
            if (TONG_TONG_BAO.equals(info.getString("productCode"))) {
                // balance in cents; status: the wallet is opened
                info.put("status", wallet != null);
                info.put("balance", wallet == null ? 0 : Math.round(wallet.getDoubleValue("Balance") * 100));
            }
            infos.add(info);
        }
        if (user != null) {
            for (JSONObject card : req.store().where("bankCards", c -> c.getLongValue("Uid") == user.getLongValue("Uid"))) {
                JSONObject bin = bin(req.store(), card.getString("CardNo"));
                JSONObject info = new JSONObject(true);
                info.put("name", bin.getString("BankName") + (card.getIntValue("BankCardType") == 2 ? " 储蓄卡" : " 信用卡"));
                info.put("productCode", "0");
                info.put("productSubCode", "0");
                info.put("paymentProductId", bin.getIntValue("ProductId"));
                info.put("supportCaFlag", true);
                info.put("supportPointFlag", true);
                info.put("status", true);
                JSONObject cardInfo = new JSONObject(true);
                cardInfo.put("cardHistoryId", card.getLongValue("CardHistoryId"));
                cardInfo.put("cardCategoryId", bin.getIntValue("BankId"));
                cardInfo.put("bankCardType", card.getIntValue("BankCardType"));
                cardInfo.put("bankCardNo", encrypt(card.getString("CardNo")));
                cardInfo.put("bankCardHolder", card.getString("Holder"));
                cardInfo.put("mobile", card.getString("Mobile"));
                cardInfo.put("validResult", 1);
                info.put("paymentSortBankCardInfo", cardInfo);
                infos.add(info);
            }
        }
        double due = trade.getDoubleValue("Amount");
        double mileagePaid = trade.getDoubleValue("MileagePaid");
        JSONObject mileage = user == null ? null : req.store().find("mileageAccounts", "Uid", user.get("Uid"));
        JSONObject pointsInfo = null;
        if (mileage != null && (mileagePaid > 0 || mileage.getLongValue("Points") > 0)) {
            // type 1: mileage may pay; type 2: it has paid part of this trade already
            pointsInfo = new JSONObject(true);
            pointsInfo.put("partnerType", mileage.getString("PartnerType"));
            pointsInfo.put("partnerCardNo", mileage.getString("PartnerCardNo"));
            pointsInfo.put("points", mileage.getLongValue("Points"));
            pointsInfo.put("pointsRate", mileage.getIntValue("Rate"));
            pointsInfo.put("pointsAmt", mileagePaid > 0 ? mileagePaid : mileageAmount(mileage, due));
            pointsInfo.put("usedPointsAmt", mileagePaid);
            pointsInfo.put("usedPoints", Math.round(mileagePaid * mileage.getIntValue("Rate")));
        }
        return Reply.ok("paymentSortInfos", infos, "orderAmount", due, "payAmount", due - mileagePaid, "caAmount", 0,
                "pointAmount", 0, "usePointsType", pointsInfo == null ? 0 : mileagePaid > 0 ? 2 : 1,
                "pointsInfo", pointsInfo, "defaultDisplayCount", 0);
    }

    private JSONObject bankList(Req req) {
        JSONArray banks = new JSONArray();
        for (JSONObject bin : req.store().rows("cardBins")) {
            JSONObject bank = new JSONObject(true);
            bank.put("id", bin.getString("BankId"));
            bank.put("name", bin.getString("BankName"));
            bank.put("imgUrl", bin.getString("ImgUrl"));
            banks.add(bank);
        }
        return Reply.ok("bankCardTypeList", banks);
    }

    // ---------------- points, cash account ----------------

    private JSONObject userByCardNo(Req req) {
        String cardNo = req.str("cardNo", "memberCardNo");
        return cardNo == null || "0".equals(cardNo) ? null : req.store().find("users", "CardNo", cardNo);
    }

    private JSONObject account(Req req, String table) {
        JSONObject user = userByCardNo(req);
        JSONObject account = user == null ? null : req.store().find(table, "Uid", user.get("Uid"));
        if (account == null) {
            throw Reply.fail(6002, "账户不存在");
        }
        return account;
    }

    /** Points are worth Ratio points per yuan. */
    private JSONObject pointConfigs(Req req) {
        JSONObject user = userByCardNo(req);
        JSONObject points = user == null ? null : req.store().find("pointAccounts", "Uid", user.get("Uid"));
        if (points == null) {
            return Reply.ok("available", false, "pointAvailable", false, "pointConfig", new JSONObject());
        }
        int ratio = points.getIntValue("Ratio");
        JSONObject config = new JSONObject(true);
        config.put("ratio", ratio);
        config.put("order_deduct_lower_limit", points.getIntValue("LowerLimit"));
        config.put("deduct_amount", points.getLongValue("Points") / ratio);
        return Reply.ok("available", points.getLongValue("Points") > 0, "pointAvailable", true, "pointConfig", config);
    }

    /** Mileage pays what its points are worth (Rate points a yuan), up to what is due. */
    private static double mileageAmount(JSONObject mileage, double due) {
        return Math.min(Math.floor(mileage.getLongValue("Points") * 100.0 / mileage.getIntValue("Rate")) / 100, due);
    }

    /** Sends the SMS code of the trade to the phone of the partner mileage account. */
    private JSONObject mileageSmsCode(Req req) {
        JSONObject trade = tradeOf(req, "tradeNo");
        JSONObject mileage = account(req, "mileageAccounts");
        if (!mileage.getString("PartnerType").equals(req.str("partnerType"))) {
            throw Reply.fail(6007, "里程账户不存在");
        }
        issueCode(req.store(), trade.getString("TradeNo"), mileage.getString("Mobile"), null);
        return Reply.ok("partnerMemberPhone", mileage.getString("Mobile"));
    }

    /** Pays part of the trade with mileage once the SMS code matches. */
    private JSONObject mileagePay(Req req) {
        JSONObject trade = tradeOf(req, "trade_no");
        JSONObject user = req.store().find("users", "CardNo", req.str("member_card_no"));
        JSONObject mileage = user == null ? null : req.store().find("mileageAccounts", "Uid", user.get("Uid"));
        if (mileage == null || trade.getDoubleValue("MileagePaid") > 0) {
            throw Reply.fail(6007, "里程账户不可用");
        }
        useCode(req.store(), trade.getString("TradeNo"), req.str("sms_code"));
        if (!paysThrough(req.store())) {
            // the app's path for mileage that did not pay: resultStatus other than 1, with the message
            return Reply.ok("resultStatus", 0, "ErrorMessage", PAY_FAILED);
        }
        double amount = mileageAmount(mileage, trade.getDoubleValue("Amount"));
        mileage.put("Points", mileage.getLongValue("Points") - Math.round(amount * mileage.getIntValue("Rate")));
        trade.put("MileagePaid", amount);
        return Reply.ok("resultStatus", 1);
    }

    private JSONObject cashAmount(Req req) {
        JSONObject ca = account(req, "cashAccounts");
        return Reply.ok("remainingamount", ca.getDoubleValue("Balance"), "existPaymentPassword", ca.getString("PayPassword") != null);
    }

    private JSONObject verifyPayPwd(Req req) {
        JSONObject ca = account(req, "cashAccounts");
        if (ca.getString("PayPassword") == null || !ca.getString("PayPassword").equals(decrypt(req.str("payPassword")))) {
            throw Reply.fail(6001, "支付密码错误");
        }
        // For the wallet the password check also sends the SMS code of the trade ("ttb" + TradeNo).
        String chargeToken = req.str("chargeToken");
        if (chargeToken != null && chargeToken.startsWith("ttb")) {
            issueCode(req.store(), chargeToken.substring(3), ca.getString("Mobile"), null);
        }
        return Reply.ok("mobileNo", ca.getString("Mobile"));
    }

    // ---------------- paying ----------------

    /** Checks that the parts of a payment add up to what is due and each part can be paid. */
    private JSONObject checkOrder(Req req) {
        check(req, tradeOf(req, "trade_no"));
        return Reply.ok();
    }

    private void check(Req req, JSONObject trade) {
        double sum = trade.getDoubleValue("MileagePaid") + req.dbl(0, "ca.caAmt") + req.dbl(0, "point.point_amt")
                + req.dbl(0, "dc.dc_amt", "cc.cc_amt", "fast.fastAmt");
        if (Math.abs(sum - trade.getDoubleValue("Amount")) > 0.005) {
            throw Reply.fail(5004, "支付金额与订单金额不一致");
        }
        if (req.obj("ca") != null && account(req, "cashAccounts").getDoubleValue("Balance") < req.dbl(0, "ca.caAmt")) {
            throw Reply.fail(6003, "现金账户余额不足");
        }
        JSONObject pointAccount = req.obj("point") == null ? null : account(req, "pointAccounts");
        if (pointAccount != null && pointAccount.getLongValue("Points")
                < Math.round(req.dbl(0, "point.point_amt") * pointAccount.getIntValue("Ratio"))) {
            throw Reply.fail(6004, "积分不足");
        }
    }

    /**
     * WeChat, Alipay, QQ wallet and CMB parts only open a PENDING payment and answer the SDK's pay
     * parameters or the page to pay on; the cash account, points, the wallet (with its SMS code)
     * and credit cards are settled at once.
     */
    private JSONObject pay(Req req) {
        JSONObject trade = tradeOf(req, "trade_no");
        check(req, trade);
        String provider = req.str("dc.payment_provider_id");
        if (req.obj("dc") != null && (WEIXIN.equals(provider) || ALIPAY.equals(provider)
                || QQ_WALLET.equals(provider) || CMB.equals(provider))) {
            JSONObject payment = payment(req, trade, WEIXIN.equals(provider) ? "WEIXIN" : ALIPAY.equals(provider)
                    ? "ALIPAY" : QQ_WALLET.equals(provider) ? "QQ_WALLET" : "CMB", "PENDING");
            String payUrl;
            if (QQ_WALLET.equals(provider)) {
                payUrl = "mqqapi://wallet/pay?tokenId=" + payment.getString("PaymentId");
            } else if (CMB.equals(provider)) {
                payUrl = StubServer.get().url() + "payment/cmbPay.html?PaymentId=" + payment.getString("PaymentId");
            } else if (WEIXIN.equals(provider)) {
                JSONObject wx = new JSONObject(true);
                wx.put("partnerId", "1900000109");
                wx.put("prepayId", "wx" + payment.getString("PaymentId"));
                wx.put("nonceStr", Long.toHexString(random.nextLong()));
                wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("package", "Sign=WXPay");
                // In this stub the sign is the hex hashCode of the JSON built so far. WeChat Pay
                // instead signs with an MD5 or HMAC-SHA256 digest of the sorted parameters and the
                // merchant key.
                wx.put("sign", Integer.toHexString(wx.toJSONString().hashCode()));
                payUrl = wx.toJSONString();
            } else {
                // Unlike an Alipay order string, this one carries no sign or sign_type. It has
                // only these three quoted parameters.
                payUrl = "out_trade_no=\"" + payment.getString("PaymentId") + "\"&total_fee=\""
                        + req.dbl(0, "dc.dc_amt") + "\"&subject=\"" + req.str("dc.subject") + "\"";
            }
            return Reply.ok("pay_url", payUrl);
        }
        String method = "CASH";
        if (req.obj("dc") != null) {
            if (!TONG_TONG_BAO.equals(provider)) {
                throw Reply.fail(5005, "不支持的支付方式");
            }
            JSONObject wallet = account(req, "wallets");
            useCode(req.store(), trade.getString("TradeNo"), req.str("dc.sms_code"));
            if (wallet.getDoubleValue("Balance") < req.dbl(0, "dc.dc_amt")) {
                throw Reply.fail(6005, "通通宝余额不足");
            }
            method = "TONG_TONG_BAO";
        } else if (req.obj("cc") != null) {
            JSONObject bin = bin(req.store(), decrypt(req.str("cc.credit_card_no")));
            if (bin == null || !req.str("cc.expire_date").matches("\\d{4}-\\d{2}-01")) {
                throw Reply.fail(5006, "信用卡信息有误");
            }
            method = "CREDIT_CARD";
        }
        settle(req, trade, method);
        return Reply.ok("pay_url", "");
    }

    /**
     * Without the test's payGateway row the payment does not go through: it is recorded as
     * FAILED and answered with the app's failure message; nothing is taken.
     */
    private void declineUnlessPaid(Req req, JSONObject trade, String method) {
        if (!paysThrough(req.store())) {
            payment(req, trade, method, "FAILED");
            throw Reply.fail(5011, PAY_FAILED);
        }
    }

    private static boolean paysThrough(Store store) {
        return store.find("payGateway", "Answer", "PAID") != null;
    }

    /** Takes the cash account, wallet and point parts, then marks the trade and its order paid. */
    private void settle(Req req, JSONObject trade, String method) {
        declineUnlessPaid(req, trade, method);
        if ("TONG_TONG_BAO".equals(method)) {
            JSONObject wallet = account(req, "wallets");
            wallet.put("Balance", wallet.getDoubleValue("Balance") - req.dbl(0, "dc.dc_amt"));
        }
        if (req.obj("ca") != null) {
            JSONObject ca = account(req, "cashAccounts");
            ca.put("Balance", ca.getDoubleValue("Balance") - req.dbl(0, "ca.caAmt"));
        }
        if (req.obj("point") != null) {
            JSONObject points = account(req, "pointAccounts");
            points.put("Points", points.getLongValue("Points")
                    - Math.round(req.dbl(0, "point.point_amt") * points.getIntValue("Ratio")));
        }
        payment(req, trade, method, "SUCCESS");
        trade.put("Status", "PAID");
        JSONObject order = req.store().find("orders", "GorderId", trade.getString("OrderId"));
        order.put("PayStatus", 1);
        int state = order.getIntValue("OrderStatusInfoType");
        if (state == 1 || state == 3) {
            OrderHandler.setState(order, state == 1 ? 2 : 5, "订单已支付");
        }
    }

    private JSONObject payment(Req req, JSONObject trade, String method, String status) {
        JSONObject payment = new JSONObject(true);
        payment.put("PaymentId", String.valueOf(900000 + req.store().nextId("payments", "Id")));
        payment.put("Id", req.store().nextId("payments", "Id"));
        payment.put("TradeNo", trade.getString("TradeNo"));
        payment.put("OrderId", trade.getString("OrderId"));
        payment.put("Method", method);
        payment.put("CaAmount", req.dbl(0, "ca.caAmt"));
        payment.put("PointAmount", req.dbl(0, "point.point_amt"));
        payment.put("Amount", req.dbl(0, "dc.dc_amt", "fast.fastAmt", "cc.cc_amt"));
        payment.put("Status", status);
        return req.store().append("payments", payment);
    }

    /** The CMB page a CMB payment opens on; the bank never confirms it here. */
    private JSONObject cmbPage(Req req) {
        JSONObject payment = req.store().find("payments", "PaymentId", req.required("PaymentId"));
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>一网通支付</title></head><body><h1>一网通支付</h1><p>"
                + (payment == null ? "支付单不存在" : "订单 " + payment.getString("OrderId") + " 应付 ¥" + payment.getString("Amount")
                + "，等待银行确认") + "</p></body></html>");
    }

    // ---------------- TongTongBao wallet ----------------

    private JSONObject ttbPrePay(Req req) {
        JSONObject trade = tradeOf(req, "tradeToken");
        JSONObject wallet = account(req, "wallets");
        return Reply.ok("accountBalance", String.valueOf(wallet.getDoubleValue("Balance")), "charge_token",
                "ttb" + trade.getString("TradeNo"));
    }

    private JSONObject ttbSmsCode(Req req) {
        JSONObject trade = tradeOf(req, "trade_no");
        JSONObject user = req.requireUser();
        issueCode(req.store(), trade.getString("TradeNo"), user.getString("PhoneNumber"), null);
        return Reply.ok();
    }

    private JSONObject issueCode(Store store, String tradeNo, String phone, String fastTradeNo) {
        JSONObject code = new JSONObject(true);
        code.put("TradeNo", tradeNo);
        code.put("Mobile", phone);
        code.put("FastTradeNo", fastTradeNo);
        // The code stays in the table for the matching useCode call. Nothing is sent to the phone,
        // although mileageSmsCode's own comment speaks of sending it.
        code.put("Code", String.format("%06d", random.nextInt(1000000)));
        code.put("Used", false);
        return store.append("paySmsCodes", code);
    }

    /** The newest unused code issued for the trade must match; it can be used once. */
    private static void useCode(Store store, String tradeNo, String code) {
        JSONObject newest = null;
        for (JSONObject row : store.rows("paySmsCodes")) {
            if (tradeNo.equals(row.getString("TradeNo")) && !row.getBooleanValue("Used")) {
                newest = row;
            }
        }
        if (newest == null || !newest.getString("Code").equals(code)) {
            throw Reply.fail(6006, "短信验证码错误");
        }
        newest.put("Used", true);
    }

    // ---------------- bank cards ----------------

    /** The card BIN row whose prefix the card number starts with, or null. */
    static JSONObject bin(Store store, String cardNo) {
        if (cardNo == null) {
            return null;
        }
        for (JSONObject bin : store.rows("cardBins")) {
            if (cardNo.startsWith(bin.getString("Bin"))) {
                return bin;
            }
        }
        return null;
    }

    /**
     * Card check by BIN. Type 0 (credit) needs holder, expiry and CVV; types 1 and 2 (quick pay)
     * need holder, ID and phone for an SMS code. A saved card needs nothing it already holds.
     */
    private JSONObject cardValidation(Req req) {
        String cardNo = decrypt(req.str("bankcardNo"));
        JSONObject bin = bin(req.store(), cardNo);
        if (cardNo == null || !cardNo.matches("\\d{13,19}") || bin == null) {
            return Reply.ok("validResult", 0, "validDescMessage", "暂不支持该银行卡，请更换其他银行卡");
        }
        JSONObject saved = req.store().find("bankCards", "CardHistoryId", req.str("cardHistoryId"));
        boolean history = saved != null && cardNo.equals(saved.getString("CardNo"));
        int type = bin.getIntValue("CardType");
        boolean needCertificate = !history && type != 0;
        // the ID types come only with a card that asks for an ID number
        JSONArray certificates = new JSONArray();
        if (needCertificate) {
            certificates.add(certificate(0, "身份证"));
            certificates.add(certificate(4, "护照"));
        }
        return Reply.ok("validResult", 1, "bankcardType", type, "cardCategoryId", bin.getIntValue("BankId"),
                "paymentProductId", bin.getIntValue("ProductId"), "productCode", bin.getString("ProductCode"),
                "productSubCode", bin.getString("ProductSubCode"),
                "needCardHolders", history ? 0 : 1, "needCertificateNo", needCertificate ? 1 : 0,
                "needCardHoldersPhone", history || type == 0 ? 0 : 1, "needCvv", type == 2 ? 0 : 1,
                "needExpireDate", type == 2 ? 0 : 1, "supportCa", 1, "internationalCard", 0, "collectIntercardInfo", bin.getIntValue("CollectIntercardInfo"),
                "bankServiceRate", 0, "supportCardTypeList", certificates);
    }

    private static JSONObject certificate(int id, String name) {
        JSONObject c = new JSONObject(true);
        c.put("certificateTypeId", id);
        c.put("certificateTypeName", name);
        return c;
    }

    /** Checks the quick pay card and sends an SMS code to its phone (a saved card's own phone). */
    private JSONObject quickPayCode(Req req) {
        JSONObject trade = tradeOf(req, "tradeNo");
        String cardNo = decrypt(req.str("bankCardNo"));
        JSONObject bin = bin(req.store(), cardNo);
        if (bin == null || bin.getIntValue("CardType") == 0) {
            throw Reply.fail(5007, "该卡不支持快捷支付");
        }
        String phone = req.str("phoneNumber");
        JSONObject saved = req.store().find("bankCards", "CardHistoryId", req.str("cardHistoryId"));
        if (saved == null) {
            String idNo = decrypt(req.str("idNo"));
            if (req.str("cardHolder") == null || idNo == null || !idNo.matches("\\d{17}[\\dX]")) {
                throw Reply.fail(5008, "持卡人信息有误");
            }
        } else if (phone == null) {
            phone = saved.getString("Mobile");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw Reply.fail(5009, "手机号有误");
        }
        String fastTradeNo = "F" + trade.getString("TradeNo") + "-" + (req.store().rows("paySmsCodes").size() + 1);
        issueCode(req.store(), trade.getString("TradeNo"), phone, fastTradeNo);
        return Reply.ok("fastTradeNo", fastTradeNo);
    }

    /** Pays by quick pay with the SMS code; a new card is saved when asked. */
    private JSONObject quickPay(Req req) {
        JSONObject trade = tradeOf(req, "trade_no");
        check(req, trade);
        if (req.obj("fast") != null) {
            useCode(req.store(), trade.getString("TradeNo"), req.str("fast.smsVerify"));
            declineUnlessPaid(req, trade, "QUICK_PAY");
            String cardNo = decrypt(req.str("fast.bankCardNo"));
            if ("true".equals(req.str("isSaveCardHistory"))
                    && req.store().find("bankCards", "CardNo", cardNo) == null) {
                JSONObject card = new JSONObject(true);
                card.put("CardHistoryId", 500 + req.store().nextId("bankCards", "CardHistoryId"));
                card.put("Uid", trade.getLongValue("Uid"));
                card.put("CardNo", cardNo);
                card.put("BankCardType", req.integer(2, "fast.bankCardType"));
                card.put("Holder", req.str("fast.cardHolder"));
                card.put("Mobile", req.str("fast.phoneNumber"));
                req.store().insert("bankCards", card);
            }
        }
        settle(req, trade, "QUICK_PAY");
        return Reply.ok();
    }

    // ---------------- booking guarantee, card-info collection ----------------

    private JSONObject bookingInit(Req req) {
        JSONObject user = req.requireUser();
        JSONArray cards = new JSONArray();
        for (JSONObject saved : req.store().where("bankCards",
                c -> c.getLongValue("Uid") == user.getLongValue("Uid") && c.getIntValue("BankCardType") != 2)) {
            JSONObject bin = bin(req.store(), saved.getString("CardNo"));
            JSONObject card = new JSONObject(true);
            card.put("id", bin.getString("BankId"));
            card.put("name", bin.getString("BankName"));
            card.put("creditCardNo", encrypt(saved.getString("CardNo")));
            card.put("cardHolder", saved.getString("Holder"));
            cards.add(card);
        }
        int savedCount = cards.size();
        for (JSONObject bin : req.store().rows("cardBins")) {
            if (bin.getIntValue("CardType") != 2) {
                JSONObject card = new JSONObject(true);
                card.put("id", bin.getString("BankId"));
                card.put("name", bin.getString("BankName"));
                card.put("imgUrl", bin.getString("ImgUrl"));
                cards.add(card);
            }
        }
        return Reply.ok("cardHistoryList", cards, "bankCardHistoryCount", savedCount, "tipList", new JSONArray());
    }

    private JSONObject bookingCardBin(Req req) {
        String cardNo = req.required("creditCardNo");
        String plain = cardNo.matches("\\d+") ? cardNo : decrypt(cardNo);
        JSONObject bin = bin(req.store(), plain);
        if (bin == null || bin.getIntValue("CardType") == 2 || !bin.getString("BankId").equals(req.str("creditCardType"))) {
            throw Reply.fail(5010, "该卡不能用于担保");
        }
        return Reply.ok();
    }

    /** Keeps the guarantee card of the order (number as sent, encrypted). */
    private JSONObject bookingSave(Req req) {
        JSONObject order = req.store().find("orders", "GorderId", req.required("orderId"));
        String cardNo = decrypt(req.required("creditCardNo"));
        JSONObject bin = bin(req.store(), cardNo);
        if (order == null || bin == null || bin.getIntValue("CardType") == 2) {
            throw Reply.fail(5010, "该卡不能用于担保");
        }
        if (!req.required("expireDate").matches("20\\d{2}-(0[1-9]|1[0-2])-01") || !req.required("verifyCode").matches("\\d{3}")) {
            throw Reply.fail(5006, "信用卡信息有误");
        }
        JSONObject guarantee = new JSONObject(true);
        guarantee.put("OrderId", order.getString("GorderId"));
        guarantee.put("CardLast4", cardNo.substring(cardNo.length() - 4));
        guarantee.put("BankId", bin.getString("BankId"));
        guarantee.put("Holder", req.str("cardHolder"));
        guarantee.put("Amount", req.dbl(0, "totalAmt"));
        req.store().append("guarantees", guarantee);
        return Reply.ok();
    }

    private JSONObject collectCardCheck(Req req) {
        JSONObject bin = bin(req.store(), decrypt(req.str("bankcardNo")));
        if (bin == null || bin.getIntValue("CardType") == 2) {
            throw Reply.fail(5010, "暂不支持该银行卡");
        }
        return Reply.ok();
    }

    private JSONObject collectPay(Req req) {
        JSONObject order = req.store().find("orders", "GorderId", req.required("orderId"));
        if (order == null || bin(req.store(), decrypt(req.str("cardNumber"))) == null
                || !req.required("expiration").matches("(0[1-9]|1[0-2])/\\d{2}")) {
            throw Reply.fail(5006, "信用卡信息有误");
        }
        JSONObject trade = trade(req.store(), order);
        JSONObject collected = new JSONObject(true);
        collected.put("OrderId", order.getString("GorderId"));
        collected.put("Holder", req.str("cardholder"));
        collected.put("CardType", req.str("cardType"));
        req.store().append("collectedCards", collected);
        settle(req, trade, "COLLECTED_CARD");
        return Reply.ok();
    }

    // ---------------- the app's encryption ----------------

    private static SecretKeySpec key() {
        return new SecretKeySpec(Arrays.copyOf(Config.getMapiKey().getBytes(StandardCharsets.UTF_8), 16), "AES");
    }

    static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            String base64 = Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
            return URLEncoder.encode(base64, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null for a missing value or one the app did not encrypt. */
    static String decrypt(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            byte[] data = Base64.getDecoder().decode(URLDecoder.decode(cipherText, "UTF-8"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
