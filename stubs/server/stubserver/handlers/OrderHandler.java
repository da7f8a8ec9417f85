/*
 * Keeps orders as JSON rows in the shared Store and changes their state only while a request is
 * being handled, since no timer runs here. A checked-in stay turns to comment only when list,
 * detail or another call that reads orders runs endStays. An unpaid order whose ExpireTime has
 * passed keeps its state: view shows its RemainingTime as 0, and it no longer blocks a new booking
 * with 4007.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;

/**
 * Stands in for the order service: create (checks dates, people and free nights, prices the stay),
 * list by side and status tab, detail, cancel, delete, urge, landlord accept/refuse, check-in, the
 * order log and the guest's review. Orders live in table "orders"; OrderStatusInfoType is the
 * state: 1 unpaid and unconfirmed, 2 paid and unconfirmed, 3 confirmed and unpaid, 4 cancelled,
 * 5 to check in, 6 to comment, 7 finished, 9 checked in. The landlord sees the same orders under
 * his own codes (21 to accept, 22 waiting for payment, 23 cancelled, 24 to check in, 25 finished).
 * An unpaid order may be paid for 30 minutes, a paid one waits 24 hours for the landlord; while a
 * guest's unpaid order waits for payment he can't book that house again (4007). A checked-in stay
 * whose last day has passed is to comment (6) when orders are next read. Payment is not taken here.
 */
public class OrderHandler implements StubHandler {

    static final String[] STATE_DESC = {"", "待房东确认", "已支付待确认", "待支付", "已取消", "待入住",
            "待评价", "已完成", "退款中", "已入住"};
    static final long PAY_MILLIS = 30 * 60 * 1000L;
    static final long ACCEPT_MILLIS = 24 * 60 * 60 * 1000L;

    @Override
    public void routes(Routes routes) {
        routes.add("order/create", this::create)
                .add("order/orderList", this::list)
                .add("order/orderDetail", this::detail)
                .add("order/orderCancel", this::cancel)
                .add("order/orderDelete", this::delete)
                .add("order/orderUrge", this::urge)
                .add("order/acceptOrder", this::accept)
                .add("order/refuseOrder", this::refuse)
                .add("order/userConfirmCheckIn", this::checkIn)
                .add("order/orderLog", this::log)
                .add("comment/addComment", this::comment);
    }

    private JSONObject create(Req req) {
        Store store = req.store();
        JSONObject user = req.requireUser();
        JSONObject house = HouseHandler.house(store, req.lng(0, "houseId", "ApartmentId"));
        LocalDate in = HouseHandler.date(req.required("arriveDate", "CheckInDate"));
        LocalDate out = HouseHandler.date(req.required("leaveDate", "CheckOutDate"));
        int people = req.integer(1, "customerCount", "CustomCount");
        int rooms = Math.max(1, req.integer(1, "buyCount"));
        String name = req.required("customerName");
        String mobile = req.str("customerMobile");
        if (!out.isAfter(in)) {
            throw Reply.fail(3003, "离店日期须晚于入住日期");
        }
        if (in.isBefore(LocalDate.now())) {
            throw Reply.fail(3004, "入住日期不能早于今天");
        }
        if (house.getIntValue("Status") != 1) {
            throw Reply.fail(3007, "房源已下线");
        }
        long now = System.currentTimeMillis();
        if (!store.where("orders", o -> o.getLongValue("LodgerId") == user.getLongValue("Uid")
                && o.getLongValue("ApartmentId") == house.getLongValue("HouseId") && o.getIntValue("PayStatus") == 0
                && (o.getIntValue("OrderStatusInfoType") == 1 || o.getIntValue("OrderStatusInfoType") == 3)
                && o.getLongValue("ExpireTime") > now).isEmpty()) {
            throw Reply.fail(4007, "您已有该房源的待支付订单，请先完成支付");
        }
        if (people > house.getIntValue("MaxCheckInPeople") * rooms) {
            throw Reply.fail(3005, "入住人数超过房源上限");
        }
        if (!HouseHandler.free(store, house, in, out)) {
            throw Reply.fail(3006, "所选日期已被预订");
        }
        JSONObject landlord = store.find("users", "Uid", house.get("LandlordId"));
        String id = String.valueOf(store.nextId("orders", "OrderId"));
        JSONObject order = new JSONObject(true);
        order.put("OrderId", id);
        order.put("GorderId", id);
        order.put("ApartmentId", house.getLongValue("HouseId"));
        order.put("ApartmentName", house.get("HouseName"));
        order.put("ImageUrl", house.get("HousePicUrl"));
        order.put("ArriveDate", in.toString());
        order.put("LeaveDate", out.toString());
        order.put("Nights", ChronoUnit.DAYS.between(in, out));
        order.put("GorderAmount", HouseHandler.stayPrice(store, house, in, out) * rooms);
        order.put("CustomCount", rooms);
        order.put("People", people);
        order.put("CustomName", name);
        order.put("LodgerId", user.get("Uid"));
        order.put("LodgerName", user.get("NickName"));
        order.put("LodgerMobile", mobile == null || mobile.isEmpty() ? user.get("PhoneNumber") : mobile);
        order.put("Passengers", passengers(req));
        order.put("LandloardId", house.get("LandlordId"));
        order.put("LandlordName", landlord == null ? null : landlord.get("NickName"));
        order.put("LandlordMobile", landlord == null ? null : landlord.get("PhoneNumber"));
        order.put("Note", req.str("messageToLandlord", "Note"));
        order.put("Rule", req.str("ruleContent"));
        order.put("PayStatus", 0);
        order.put("CreateTime", System.currentTimeMillis());
        order.put("Logs", new JSONArray());
        setState(order, house.getBooleanValue("IsConfirm") ? 3 : 1, "订单已提交", user);
        store.insert("orders", order);
        return Reply.ok("OrderId", id, "GorderId", id, "GorderAmount", order.get("GorderAmount"),
                "IsConfirm", house.getBooleanValue("IsConfirm"),
                "OrderStatusInfoType", order.get("OrderStatusInfoType"), "OrderStatusDesc", order.get("OrderStatusDesc"));
    }

    /** The guests named on the form: {name, cardNo} each. */
    private static JSONArray passengers(Req req) {
        JSONArray out = new JSONArray();
        JSONArray given = req.arr("passengerList");
        if (given != null) {
            for (Object o : given) {
                JSONObject p = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                row.put("name", p.getString("name"));
                row.put("cardNo", p.getString("cardNo"));
                out.add(row);
            }
        }
        return out;
    }

    static void setState(JSONObject order, int state, String logText) {
        setState(order, state, logText, null);
    }

    static void setState(JSONObject order, int state, String logText, JSONObject by) {
        order.put("OrderStatusInfoType", state);
        order.put("OrderStatus", state);
        order.put("OrderStatusDesc", STATE_DESC[state]);
        long now = System.currentTimeMillis();
        if (state == 1 || state == 3) {
            order.put("ExpireTime", now + PAY_MILLIS);
        } else if (state == 2) {
            order.put("ExpireTime", now + ACCEPT_MILLIS);
        } else {
            order.remove("ExpireTime");
        }
        JSONObject entry = new JSONObject(true);
        entry.put("opTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        entry.put("operator", by == null ? "系统" : by.getString("NickName"));
        entry.put("opdetail", logText);
        entry.put("orderId", order.get("OrderId"));
        order.getJSONArray("Logs").add(entry);
    }

    /**
     * The states a list tab shows. Guest tabs: 9 to pay, 2 ongoing, 6 finished; landlord tabs:
     * 8 to accept, 10 ongoing, 3 finished; 7 (or any other) all.
     */
    static List<Integer> tab(int orderStatus) {
        switch (orderStatus) {
            case 9:
                return Arrays.asList(1, 3);
            case 8:
                return Arrays.asList(1, 2);
            case 2:
                return Arrays.asList(2, 5, 9);
            case 10:
                return Arrays.asList(3, 5, 9);
            case 6:
            case 3:
                return Arrays.asList(6, 7);
            default:
                return null;
        }
    }

    /** A checked-in stay whose last day (the leave date) has passed now waits for the guest's review. */
    static void endStays(Store store) {
        LocalDate today = LocalDate.now();
        for (JSONObject o : store.where("orders", o -> o.getIntValue("OrderStatusInfoType") == 9)) {
            LocalDate leave = HouseHandler.date(o.get("LeaveDate"));
            if (leave != null && leave.isBefore(today)) {
                setState(o, 6, "已离店，待评价");
            }
        }
    }

    /** UserType 1 lists the landlord's orders, otherwise the guest's; PageNo counts from 1. */
    private JSONObject list(Req req) {
        JSONObject user = req.requireUser();
        endStays(req.store());
        boolean landlord = req.integer(0, "UserType") == 1;
        List<Integer> states = tab(req.integer(7, "orderStatus"));
        long uid = user.getLongValue("Uid");
        List<JSONObject> mine = req.store().where("orders", o ->
                (landlord ? o.getLongValue("LandloardId") == uid && !o.getBooleanValue("LandlordDeleted")
                        : o.getLongValue("LodgerId") == uid && !o.getBooleanValue("Deleted"))
                        && (states == null || states.contains(o.getIntValue("OrderStatusInfoType"))));
        mine.sort((a, b) -> Long.compare(b.getLongValue("CreateTime"), a.getLongValue("CreateTime")));
        int size = Math.max(1, req.integer(20, "PageSize"));
        int page = Math.max(1, req.integer(1, "PageNo", "PageIndex"));
        List<JSONObject> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
            items.add(view(req.store(), mine.get(i), landlord));
        }
        return Reply.ok("TotalNum", mine.size(), "TotalPage", (mine.size() + size - 1) / size, "List", items);
    }

    /** The state code the landlord side shows for a state. */
    static int landlordState(int s) {
        switch (s) {
            case 1:
            case 2:
                return 21;
            case 3:
                return 22;
            case 4:
                return 23;
            case 5:
                return 24;
            case 6:
            case 7:
                return 25;
            default:
                return s;
        }
    }

    /** The order as one side sees it, with the buttons its state allows on that side. */
    static JSONObject view(Store store, JSONObject order, boolean landlord) {
        JSONObject v = order.clone();
        v.remove("Logs");
        v.remove("Passengers");
        int s = order.getIntValue("OrderStatusInfoType");
        JSONObject house = store.find("houses", "HouseId", order.get("ApartmentId"));
        v.put("HouseImageUrl", order.get("ImageUrl"));
        if (house != null) {
            v.put("BaiduLat", house.get("Latitude"));
            v.put("BaiduLon", house.get("Longitude"));
            v.put("CityId", house.get("CityId"));
            v.put("CityName", house.get("CityName"));
        }
        long expire = order.getLongValue("ExpireTime");
        v.put("RemainingTime", Math.max(0, (expire - System.currentTimeMillis()) / 1000));
        v.put("Contactlandlord", 1);
        if (landlord) {
            v.put("OrderStatusInfoType", landlordState(s));
        }
        v.put("IsCanCancel", !landlord && (s == 1 || s == 3));
        v.put("IsRefund", !landlord && (s == 2 || s == 5));
        v.put("PayBttn", !landlord && (s == 1 || s == 3));
        v.put("UrgeBttn", !landlord && (s == 1 || s == 2));
        v.put("NavigationBttn", !landlord && house != null && (s == 2 || s == 5 || s == 9));
        v.put("ConfirmCheckInBttn", !landlord && s == 5);
        v.put("CommentBttn", !landlord && s == 6);
        v.put("ReBookingBttn", !landlord && (s == 4 || s == 7));
        v.put("AcceptBttn", landlord && (s == 1 || s == 2));
        v.put("RefuseBttn", landlord && (s == 1 || s == 2));
        v.put("ContactLodgerBttn", landlord && s != 4);
        return v;
    }

    /** The order named by OrderId/GorderId that the user books or hosts; else an error. */
    private static JSONObject own(Req req, JSONObject user) {
        String id = req.required("OrderId", "GorderId");
        endStays(req.store());
        JSONObject order = req.store().find("orders", "OrderId", id);
        if (order == null) {
            order = req.store().find("orders", "GorderId", id);
        }
        long uid = user.getLongValue("Uid");
        if (order == null || (order.getLongValue("LodgerId") != uid && order.getLongValue("LandloardId") != uid)) {
            throw Reply.fail(4001, "订单不存在");
        }
        return order;
    }

    /** UserType 1 shows the landlord's side; the landlord of an order always gets his side. */
    private JSONObject detail(Req req) {
        JSONObject user = req.requireUser();
        JSONObject order = own(req, user);
        boolean landlord = order.getLongValue("LodgerId") != user.getLongValue("Uid")
                || req.integer(0, "UserType") == 1;
        JSONObject v = view(req.store(), order, landlord);
        JSONObject buttons = new JSONObject(true);
        buttons.put("IsComment", v.get("CommentBttn"));
        buttons.put("ConfirmCheckInBttn", v.get("ConfirmCheckInBttn"));
        buttons.put("PayBttn", v.get("PayBttn"));
        buttons.put("ReBookingBttn", v.get("ReBookingBttn"));
        buttons.put("OtherInfoBttn", !landlord && order.getIntValue("OrderStatusInfoType") == 4);
        buttons.put("IsRefund", v.get("IsRefund"));
        buttons.put("UrgeBttn", v.get("UrgeBttn"));
        buttons.put("IsCanCancel", v.get("IsCanCancel"));
        v.put("OrderBtnStatusInfo", buttons);
        JSONObject house = req.store().find("houses", "HouseId", order.get("ApartmentId"));
        if (house != null) {
            JSONObject address = new JSONObject(true);
            address.put("ApartmentName", house.get("HouseName"));
            address.put("ApartmentAddress", house.get("Address"));
            address.put("BaiduLat", house.get("Latitude"));
            address.put("BaiduLon", house.get("Longitude"));
            v.put("AddressInfo", address);
        }
        v.put("PassengerList", order.get("Passengers") == null ? new JSONArray() : order.get("Passengers"));
        JSONObject reply = Reply.ok();
        reply.putAll(v);
        return reply;
    }

    /** The guest cancels an unpaid order, or a paid one not yet stayed in (refunded). */
    private JSONObject cancel(Req req) {
        JSONObject user = req.requireUser();
        JSONObject order = own(req, user);
        int s = order.getIntValue("OrderStatusInfoType");
        if (order.getLongValue("LodgerId") != user.getLongValue("Uid") || !Arrays.asList(1, 2, 3, 5).contains(s)) {
            throw Reply.fail(4002, "订单当前状态不能取消");
        }
        setState(order, 4, s == 2 || s == 5 ? "订单已取消，房费将原路退回" : "订单已取消", user);
        return Reply.ok("OrderStatusInfoType", 4, "OrderStatusDesc", order.get("OrderStatusDesc"));
    }

    /** Hides a finished or cancelled order from the asking side's list. */
    private JSONObject delete(Req req) {
        JSONObject user = req.requireUser();
        JSONObject order = own(req, user);
        boolean landlord = req.integer(0, "UserType") == 1;
        List<Integer> allowed = landlord ? Collections.singletonList(4) : Arrays.asList(4, 6, 7);
        if (!allowed.contains(order.getIntValue("OrderStatusInfoType"))) {
            throw Reply.fail(4003, "订单未结束不能删除");
        }
        order.put(landlord ? "LandlordDeleted" : "Deleted", true);
        return Reply.ok();
    }

    private JSONObject urge(Req req) {
        JSONObject order = own(req, req.requireUser());
        int s = order.getIntValue("OrderStatusInfoType");
        if (s != 1 && s != 2) {
            throw Reply.fail(4004, "订单已处理");
        }
        order.put("UrgeCount", order.getIntValue("UrgeCount") + 1);
        return Reply.ok("UrgeCount", order.get("UrgeCount"));
    }

    private JSONObject landlordOrder(Req req, JSONObject user) {
        JSONObject order = own(req, user);
        if (order.getLongValue("LandloardId") != user.getLongValue("Uid")) {
            throw Reply.fail(4001, "订单不存在");
        }
        int s = order.getIntValue("OrderStatusInfoType");
        if (s != 1 && s != 2) {
            throw Reply.fail(4004, "订单已处理");
        }
        return order;
    }

    /** Accepting a paid order makes it ready for check-in; an unpaid one now waits for payment. */
    private JSONObject accept(Req req) {
        JSONObject user = req.requireUser();
        JSONObject order = landlordOrder(req, user);
        setState(order, order.getIntValue("OrderStatusInfoType") == 2 ? 5 : 3, "房东已接单", user);
        return Reply.ok("OrderStatusInfoType", order.get("OrderStatusInfoType"));
    }

    private JSONObject refuse(Req req) {
        JSONObject user = req.requireUser();
        JSONObject order = landlordOrder(req, user);
        order.put("RefuseReason", req.arr("RefuseReason"));
        order.put("RefuseRemark", req.str("Remark"));
        setState(order, 4, "房东已拒单", user);
        return Reply.ok("OrderStatusInfoType", 4);
    }

    private JSONObject checkIn(Req req) {
        JSONObject user = req.requireUser();
        JSONObject order = own(req, user);
        if (order.getIntValue("OrderStatusInfoType") != 5) {
            throw Reply.fail(4005, "订单当前状态不能确认入住");
        }
        setState(order, 9, "已确认入住", user);
        return Reply.ok("OrderStatusInfoType", 9);
    }

    /** The order's log, newest first. */
    private JSONObject log(Req req) {
        JSONObject order = own(req, req.requireUser());
        List<Object> list = new ArrayList<>(order.getJSONArray("Logs"));
        Collections.reverse(list);
        return Reply.ok("totalNum", list.size(), "totalPage", 1, "list", list);
    }

    /** The guest reviews a stay waiting for it; the order is then finished. */
    private JSONObject comment(Req req) {
        Store store = req.store();
        JSONObject user = req.requireUser();
        JSONObject order = own(req, user);
        if (order.getLongValue("LodgerId") != user.getLongValue("Uid") || order.getIntValue("OrderStatusInfoType") != 6) {
            throw Reply.fail(4006, "该订单不能评价");
        }
        int star = req.integer(0, "Star");
        String content = req.str("Content");
        if (star < 1 || star > 5 || content == null || content.trim().isEmpty()) {
            throw Reply.fail(1001, "请填写评分和评价内容");
        }
        JSONObject row = new JSONObject(true);
        row.put("Id", store.nextId("comments", "Id"));
        row.put("HouseId", order.get("ApartmentId"));
        row.put("OrderId", order.get("OrderId"));
        row.put("SenderId", user.get("Uid"));
        row.put("SenderName", user.get("NickName"));
        row.put("SenderHeadUrl", user.get("Avatar"));
        row.put("Content", content.trim());
        row.put("CommentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.put("Star", star);
        row.put("CheckinDate", order.get("ArriveDate"));
        store.insert("comments", row);
        order.put("IsComment", 1);
        setState(order, 7, "房客已评价", user);
        return Reply.ok();
    }
}
