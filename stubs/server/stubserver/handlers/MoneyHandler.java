package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.Req;
import stubserver.Reply;
import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;

/**
 * Stands in for the landlord's money and identity services: the balance (table "balances"), the
 * bills (the landlord's checked-out orders of table "orders"), withdrawals to a bank card (table
 * "withdrawals", each with its progress nodes), the withdrawal cards (table "withdrawCards",
 * added only with an SMS code issued by AccountHandler), and the identity papers (uploaded
 * pictures in "verifyPapers"; a submission puts the user's AuthState in review, "A").
 *
 * Codes: 2401 not logged in, 1001 missing field, 2470 wrong or expired SMS code, 5001 amount not
 * positive, 5002 amount above the balance, 5003 not one of the user's cards, 5004 trade number
 * used, 5101 no such card, 5102 card already added, 5201 no picture, 5202 picture not the user's.
 */
public class MoneyHandler implements StubHandler {

    /** Withdrawal node codes the app reads: submitted, processing, done, failed. */
    static final String NODE_APPLIED = "11";
    static final String NODE_HANDLING = "02";
    static final String NODE_DONE = "01";
    static final String NODE_FAILED = "00";

    @Override
    public void routes(Routes routes) {
        routes.add("settlement/getBalanceSum", this::balance)
                .add("settlement/getBalanceRecord", this::records)
                .add("settlement/accountToBankCard", this::withdraw)
                .add("order/orderBillList", this::bills)
                .add("bankcard/getBankCardListByUid", this::cards)
                .add("bankcard/getMainBankCardInfoByUid", this::mainCard)
                .add("bankcard/setMainBankCard", this::setMainCard)
                .add("bankcard/deleteBankCard", this::deleteCard)
                .add("bankcard/VerifyBankCard", this::verifyCard)
                .add("bankcard/saveBankCardInfo", this::saveCard)
                .add("account/uploadVerifyPaper", this::uploadPaper)
                .add("account/newVerifyPapers", this::submitPapers)
                .add("account/verifyPapers", this::uploadAndSubmitPaper)
                .add("account/getAuthInfoList", this::authInfoList);
    }

    private static BigDecimal balanceOf(Store store, long uid) {
        JSONObject row = store.find("balances", "Uid", uid);
        return row == null ? BigDecimal.ZERO : row.getBigDecimal("Amount");
    }

    private JSONObject balance(Req req) {
        JSONObject user = req.requireUser();
        return Reply.ok("Amount", balanceOf(req.store(), user.getLongValue("Uid")));
    }

    /** The uid a request names (CardNo, Uid or Uids), else the logged-in user's. */
    private static long uidOf(Req req, String... keys) {
        long uid = req.lng(0, keys);
        return uid != 0 ? uid : req.requireUser().getLongValue("Uid");
    }

    /** One page (counted from 1) of rows: {TotalNum, List}. */
    private static JSONObject page(List<JSONObject> rows, int pageIndex, int pageSize) {
        int size = pageSize > 0 ? pageSize : 15;
        int from = Math.min(rows.size(), (Math.max(pageIndex, 1) - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return Reply.ok("TotalNum", rows.size(), "List", new JSONArray(new ArrayList<Object>(rows.subList(from, to))));
    }

    private JSONObject records(Req req) {
        long uid = uidOf(req, "CardNo", "Uid");
        List<JSONObject> rows = req.store().where("withdrawals", w -> w.getLongValue("Uid") == uid);
        Collections.reverse(rows);
        return page(rows, req.integer(1, "PageIndex"), req.integer(15, "PageSize"));
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Takes the amount off the balance and files a withdrawal in the "submitted" node. */
    private JSONObject withdraw(Req req) {
        Store store = req.store();
        JSONObject user = req.requireUser();
        long uid = user.getLongValue("Uid");
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.required("Amount"));
        } catch (NumberFormatException e) {
            throw Reply.fail(5001, "提现金额不正确");
        }
        if (amount.signum() <= 0) {
            throw Reply.fail(5001, "提现金额不正确");
        }
        BigDecimal balance = balanceOf(store, uid);
        if (amount.compareTo(balance) > 0) {
            throw Reply.fail(5002, "提现金额大于账户余额");
        }
        String cardNumber = req.required("BankAccountNo");
        JSONObject card = null;
        for (JSONObject c : store.where("withdrawCards", c -> c.getLongValue("Uid") == uid)) {
            if (cardNumber.equals(c.getString("CardNumber"))) {
                card = c;
            }
        }
        if (card == null) {
            throw Reply.fail(5003, "请选择您已添加的银行卡");
        }
        String tradeNo = req.required("OutTradeNo");
        if (store.find("withdrawals", "TradeNo", tradeNo) != null) {
            throw Reply.fail(5004, "请勿重复提交");
        }
        JSONObject balanceRow = store.find("balances", "Uid", uid);
        if (balanceRow == null) {
            balanceRow = new JSONObject(true);
            balanceRow.put("Uid", uid);
            store.insert("balances", balanceRow);
        }
        balanceRow.put("Amount", balance.subtract(amount));

        JSONObject node = new JSONObject(true);
        node.put("GroupId", 1);
        node.put("NodeName", "提交申请");
        node.put("NodeOrdinal", 1);
        node.put("NodeDesc", "提现申请已提交，等待处理");
        node.put("NodeStatusCode", NODE_APPLIED);
        node.put("Time", now("yyyy-MM-dd HH:mm:ss"));
        JSONObject record = new JSONObject(true);
        record.put("TradeNo", tradeNo);
        record.put("Uid", uid);
        record.put("Account", cardNumber);
        record.put("Amount", amount.toPlainString());
        record.put("Date", now("yyyy-MM-dd"));
        record.put("BankName", card.getString("BankName"));
        record.put("AccountName", req.str("BankAccountName"));
        record.put("Province", req.str("ProvinceName"));
        record.put("City", req.str("CityName"));
        record.put("Status", 0);
        record.put("FlowNodeList", new JSONArray(Collections.<Object>singletonList(node)));
        store.append("withdrawals", record);
        return Reply.ok("TradeNo", tradeNo);
    }

    /** Bills are the landlord's paid stays: settled (billStatus 1) once checked out. */
    private JSONObject bills(Req req) {
        long uid = uidOf(req, "landLordId", "LandlordId");
        OrderHandler.endStays(req.store());
        Integer billStatus = req.get("billStatus") == null ? null : req.integer(1, "billStatus");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : req.store().where("orders", o -> o.getLongValue("LandloardId") == uid)) {
            int state = o.getIntValue("OrderStatusInfoType");
            boolean settled = state == 6 || state == 7;
            boolean unsettled = state == 5 || state == 9;
            if (billStatus == null ? !(settled || unsettled) : (billStatus == 1 ? !settled : !unsettled)) {
                continue;
            }
            JSONObject bill = new JSONObject(true);
            bill.put("OrderId", o.get("OrderId"));
            bill.put("GorderId", o.get("GorderId"));
            bill.put("ApartmentName", o.get("ApartmentName"));
            bill.put("ArriveDate", o.get("ArriveDate"));
            bill.put("LeaveDate", o.get("LeaveDate"));
            bill.put("CheckInDate", o.get("ArriveDate"));
            bill.put("CheckOutDate", o.get("LeaveDate"));
            bill.put("BillAmount", o.getBigDecimal("GorderAmount").toPlainString());
            bill.put("OrderStatusDesc", o.get("OrderStatusDesc"));
            rows.add(bill);
        }
        // Newest stay first.
        rows.sort((a, b) -> b.getString("ArriveDate").compareTo(a.getString("ArriveDate")));
        return page(rows, req.integer(1, "PageNo"), req.integer(15, "PageSize"));
    }

    private static List<JSONObject> cardsOf(Store store, long uid) {
        return store.where("withdrawCards", c -> c.getLongValue("Uid") == uid);
    }

    private JSONObject cards(Req req) {
        return Reply.ok("BankCardList", new JSONArray(new ArrayList<Object>(cardsOf(req.store(), uidOf(req, "Uid")))));
    }

    /** The main card's fields, or an empty reply when the user has none. */
    private JSONObject mainCard(Req req) {
        JSONObject reply = Reply.ok();
        for (JSONObject card : cardsOf(req.store(), uidOf(req, "Uid"))) {
            if (card.getIntValue("IsMain") == 1) {
                reply.putAll(card);
            }
        }
        return reply;
    }

    /** The logged-in user's card with the PaymentId, or 5101. */
    private static JSONObject ownCard(Req req) {
        long uid = req.requireUser().getLongValue("Uid");
        long paymentId = req.lng(0, "PaymentId");
        for (JSONObject card : cardsOf(req.store(), uid)) {
            if (card.getLongValue("PaymentId") == paymentId) {
                return card;
            }
        }
        throw Reply.fail(5101, "银行卡不存在");
    }

    private JSONObject setMainCard(Req req) {
        JSONObject chosen = ownCard(req);
        for (JSONObject card : cardsOf(req.store(), chosen.getLongValue("Uid"))) {
            card.put("IsMain", card == chosen ? 1 : 0);
        }
        return Reply.ok("PaymentId", chosen.get("PaymentId"), "IsSave", true);
    }

    /** Removes the card; when it was the main one, the first card left becomes main. */
    private JSONObject deleteCard(Req req) {
        JSONObject card = ownCard(req);
        req.store().remove("withdrawCards", card);
        List<JSONObject> left = cardsOf(req.store(), card.getLongValue("Uid"));
        if (card.getIntValue("IsMain") == 1 && !left.isEmpty()) {
            left.get(0).put("IsMain", 1);
        }
        return Reply.ok("IsSave", true);
    }

    /** 16 to 19 digits passing the Luhn check. */
    static boolean isCardNumber(String number) {
        if (number == null || !number.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** A card is usable when its number is valid and its holder is the user's verified name. */
    private JSONObject verifyCard(Req req) {
        JSONObject user = req.requireUser();
        boolean valid = isCardNumber(req.str("CardNumber"))
                && "Y".equals(user.getString("AuthState"))
                && req.required("RealName").equals(user.getString("RealName"));
        return Reply.ok("ValidResult", valid);
    }

    private JSONObject saveCard(Req req) {
        Store store = req.store();
        JSONObject user = req.requireUser();
        long uid = user.getLongValue("Uid");
        String mobile = req.required("Mobile");
        // The app sends the six-digit code as a number, so a leading 0 is lost on the way.
        String code = String.format(Locale.ROOT, "%06d", req.lng(-1, "ValidateCode"));
        AccountHandler.useCode(store, mobile, code);
        String number = req.required("CardNumber");
        if (!isCardNumber(number)) {
            throw Reply.fail(5103, "银行卡号不正确");
        }
        List<JSONObject> own = cardsOf(store, uid);
        for (JSONObject card : own) {
            if (number.equals(card.getString("CardNumber"))) {
                throw Reply.fail(5102, "该银行卡已添加");
            }
        }
        JSONObject card = new JSONObject(true);
        card.put("PaymentId", store.nextId("withdrawCards", "PaymentId"));
        card.put("Uid", uid);
        card.put("BankId", req.str("BankId"));
        card.put("BankName", req.required("BankName"));
        card.put("Province", req.required("Province"));
        card.put("City", req.required("City"));
        card.put("CardNumber", number);
        card.put("Mobile", mobile);
        card.put("RealName", req.required("RealName"));
        card.put("IsMain", own.isEmpty() ? 1 : 0);
        card.put("CreateTime", System.currentTimeMillis());
        store.insert("withdrawCards", card);
        return Reply.ok("PaymentId", card.get("PaymentId"));
    }

    /** Keeps an uploaded picture of a paper; its id goes into the submission. */
    private static JSONObject storePaper(Req req, long uid) {
        Req.Part file = req.files.isEmpty() ? null : req.files.values().iterator().next();
        if (file == null || file.data == null || file.data.length == 0) {
            throw Reply.fail(5201, "请选择证件照片");
        }
        JSONObject paper = new JSONObject(true);
        paper.put("ImageId", req.store().nextId("verifyPapers", "ImageId"));
        paper.put("Uid", uid);
        paper.put("FileName", file.fileName);
        paper.put("Size", file.data.length);
        return req.store().append("verifyPapers", paper);
    }

    private JSONObject uploadPaper(Req req) {
        JSONObject paper = storePaper(req, req.requireUser().getLongValue("Uid"));
        return Reply.ok("imgeId", paper.get("ImageId"), "IsSave", true);
    }

    /** Puts the user's identity in review with the papers' name, type and number. */
    private static void submit(Req req, JSONObject user, List<Object> imageIds) {
        user.put("AuthState", "A");
        user.put("IdentityType", req.integer(1, "CardType"));
        user.put("RealName", req.required("RealName"));
        user.put("IdNumber", req.required("IDNumber", "IdNumber"));
        user.put("AuthCreateTime", System.currentTimeMillis());
        user.put("AuthFailReason", null);
        user.put("PaperImageIds", imageIds);
    }

    private JSONObject submitPapers(Req req) {
        JSONObject user = req.requireUser();
        JSONArray ids = req.arr("ImageIdList");
        if (ids == null || ids.size() < 3) {
            throw Reply.fail(5201, "请上传有效证件的照片");
        }
        for (Object id : ids) {
            JSONObject paper = req.store().find("verifyPapers", "ImageId", id);
            if (paper == null || paper.getLongValue("Uid") != user.getLongValue("Uid")) {
                throw Reply.fail(5202, "证件照片无效，请重新上传");
            }
        }
        submit(req, user, ids);
        return Reply.ok();
    }

    /** The older form: one picture uploaded together with the name and number. */
    private JSONObject uploadAndSubmitPaper(Req req) {
        JSONObject user = req.requireUser();
        JSONObject paper = storePaper(req, user.getLongValue("Uid"));
        submit(req, user, Collections.singletonList(paper.get("ImageId")));
        return Reply.ok();
    }

    /** IdentityState as the settlement list gives it: 0 failed, 1 in review, 2 passed, 3 not sent. */
    static int identityState(String authState) {
        if ("N".equals(authState)) {
            return 0;
        } else if ("A".equals(authState)) {
            return 1;
        } else if ("Y".equals(authState)) {
            return 2;
        }
        return 3;
    }

    private JSONObject authInfoList(Req req) {
        JSONArray infos = new JSONArray();
        String uids = req.str("Uids", "Uid");
        if (uids == null) {
            uids = req.requireUser().getString("Uid");
        }
        for (String uid : uids.split(",")) {
            JSONObject user = req.store().find("users", "Uid", uid.trim());
            if (user == null) {
                continue;
            }
            JSONObject info = new JSONObject(true);
            info.put("Uid", user.get("Uid"));
            info.put("IdentityState", identityState(user.getString("AuthState")));
            info.put("IdentityType", user.getIntValue("IdentityType"));
            info.put("RealName", user.get("RealName"));
            info.put("IdNumber", user.get("IdNumber"));
            info.put("Message", user.get("AuthFailReason"));
            info.put("CreateTime", user.get("AuthCreateTime"));
            info.put("IdentityTime", user.get("AuthTime"));
            infos.add(info);
        }
        return Reply.ok("VerifyClosingInfos", infos);
    }
}
