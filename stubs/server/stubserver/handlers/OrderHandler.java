package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;

/**
 * Stands in for the order service: create (checks dates, people and free nights, prices the stay),
 * list by side and status tab, detail, cancel, delete, urge, landlord accept/refuse, check-in and
 * the order log. Orders live in table "orders"; OrderStatusInfoType is the state: 1 unpaid and
 * unconfirmed, 2 paid and unconfirmed, 3 confirmed and unpaid, 4 cancelled, 5 to check in,
 * 6 to comment, 7 finished, 9 checked in. Payment is not taken here.
 */
public class OrderHandler implements StubHandler {

    static final String[] STATE_DESC = {"", "待房东确认", "已支付待确认", "待支付", "已取消", "待入住",
            "待评价", "已完成", "退款中", "已入住"};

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
                .add("order/orderLog", this::log);
    }

    private JSONObject create(Req req) {
        Store store = req.store();
        JSONObject user = req.requireUser();
        JSONObject house = HouseHandler.house(store, req.lng(0, "houseId", "ApartmentId"));
        LocalDate in = HouseHandler.date(req.required("arriveDate", "CheckInDate"));
        LocalDate out = HouseHandler.date(req.required("leaveDate", "CheckOutDate"));
        int people = req.integer(1, "customerCount", "CustomCount");
        if (!out.isAfter(in)) {
            throw Reply.fail(3003, "离店日期须晚于入住日期");
        }
        if (in.isBefore(LocalDate.now())) {
            throw Reply.fail(3004, "入住日期不能早于今天");
        }
        if (house.getIntValue("Status") != 1) {
            throw Reply.fail(3007, "房源已下线");
        }
        if (people > house.getIntValue("MaxCheckInPeople")) {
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
        order.put("GorderAmount", HouseHandler.stayPrice(store, house, in, out));
        order.put("CustomCount", people);
        order.put("CustomName", req.str("customerName", "LodgerName", "CustomName"));
        order.put("LodgerId", user.get("Uid"));
        order.put("LodgerName", req.str("customerName", "LodgerName", "CustomName"));
        order.put("LodgerMobile", req.str("LodgerMobile", "Mobile") == null ? user.get("PhoneNumber") : req.str("LodgerMobile", "Mobile"));
        order.put("LandloardId", house.get("LandlordId"));
        order.put("LandlordName", landlord == null ? null : landlord.get("NickName"));
        order.put("LandlordMobile", landlord == null ? null : landlord.get("PhoneNumber"));
        order.put("Note", req.str("messageToLandlord", "Note"));
        order.put("PayStatus", 0);
        order.put("CreateTime", System.currentTimeMillis());
        order.put("Logs", new JSONArray());
        setState(order, house.getBooleanValue("IsConfirm") ? 3 : 1, "订单已提交");
        store.insert("orders", order);
        return Reply.ok("OrderId", id, "GorderId", id, "GorderAmount", order.get("GorderAmount"),
                "OrderStatusInfoType", order.get("OrderStatusInfoType"), "OrderStatusDesc", order.get("OrderStatusDesc"));
    }

    static void setState(JSONObject order, int state, String logText) {
        order.put("OrderStatusInfoType", state);
        order.put("OrderStatus", state);
        order.put("OrderStatusDesc", STATE_DESC[state]);
        JSONObject entry = new JSONObject(true);
        entry.put("Time", System.currentTimeMillis());
        entry.put("Desc", logText);
        order.getJSONArray("Logs").add(entry);
    }

    /** The states a list tab shows: 9 to pay, 8 to confirm, 2/10 ongoing, 6 to comment, 3 finished; else all. */
    static List<Integer> tab(int orderStatus) {
        switch (orderStatus) {
            case 9:
                return Arrays.asList(1, 3);
            case 8:
                return Arrays.asList(1, 2);
            case 2:
            case 10:
                return Arrays.asList(1, 2, 3, 5, 9);
            case 6:
                return Arrays.asList(6);
            case 3:
                return Arrays.asList(7);
            default:
                return null;
        }
    }

    /** UserType 1 lists the landlord's orders, otherwise the guest's; PageNo counts from 1. */
    private JSONObject list(Req req) {
        JSONObject user = req.requireUser();
        boolean landlord = req.integer(0, "UserType") == 1;
        List<Integer> states = tab(req.integer(7, "orderStatus"));
        long uid = user.getLongValue("Uid");
        List<JSONObject> mine = req.store().where("orders", o ->
                (landlord ? o.getLongValue("LandloardId") == uid
                        : o.getLongValue("LodgerId") == uid && !o.getBooleanValue("Deleted"))
                        && (states == null || states.contains(o.getIntValue("OrderStatusInfoType"))));
        mine.sort((a, b) -> Long.compare(b.getLongValue("CreateTime"), a.getLongValue("CreateTime")));
        int size = Math.max(1, req.integer(20, "PageSize"));
        int page = Math.max(1, req.integer(1, "PageNo", "PageIndex"));
        List<JSONObject> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
            items.add(view(mine.get(i), landlord));
        }
        return Reply.ok("TotalNum", mine.size(), "TotalPage", (mine.size() + size - 1) / size, "List", items);
    }

    /** The order with the buttons its state allows on the given side. */
    static JSONObject view(JSONObject order, boolean landlord) {
        JSONObject v = (JSONObject) order.clone();
        v.remove("Logs");
        int s = order.getIntValue("OrderStatusInfoType");
        v.put("IsCanCancel", !landlord && Arrays.asList(1, 2, 3, 5).contains(s));
        v.put("PayBttn", !landlord && (s == 1 || s == 3));
        v.put("UrgeBttn", !landlord && (s == 1 || s == 2));
        v.put("AcceptBttn", landlord && (s == 1 || s == 2));
        v.put("RefuseBttn", landlord && (s == 1 || s == 2));
        v.put("ConfirmCheckInBttn", !landlord && s == 5);
        v.put("CommentBttn", !landlord && s == 6);
        return v;
    }

    /** The order named by OrderId/GorderId that the user books or hosts; else an error. */
    private static JSONObject own(Req req, JSONObject user) {
        String id = req.required("OrderId", "GorderId", "orderId");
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

    private JSONObject detail(Req req) {
        JSONObject user = req.requireUser();
        JSONObject order = own(req, user);
        JSONObject reply = Reply.ok();
        reply.putAll(view(order, order.getLongValue("LandloardId") == user.getLongValue("Uid")
                && order.getLongValue("LodgerId") != user.getLongValue("Uid")));
        return reply;
    }

    private JSONObject cancel(Req req) {
        JSONObject order = own(req, req.requireUser());
        if (!Arrays.asList(1, 2, 3, 5).contains(order.getIntValue("OrderStatusInfoType"))) {
            throw Reply.fail(4002, "订单当前状态不能取消");
        }
        setState(order, 4, "订单已取消");
        return Reply.ok("OrderStatusInfoType", 4, "OrderStatusDesc", order.get("OrderStatusDesc"));
    }

    private JSONObject delete(Req req) {
        JSONObject order = own(req, req.requireUser());
        if (!Arrays.asList(4, 7).contains(order.getIntValue("OrderStatusInfoType"))) {
            throw Reply.fail(4003, "订单未结束不能删除");
        }
        order.put("Deleted", true);
        return Reply.ok();
    }

    private JSONObject urge(Req req) {
        JSONObject order = own(req, req.requireUser());
        order.put("UrgeCount", order.getIntValue("UrgeCount") + 1);
        return Reply.ok("UrgeCount", order.get("UrgeCount"));
    }

    private JSONObject landlordOrder(Req req) {
        JSONObject user = req.requireUser();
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

    private JSONObject accept(Req req) {
        JSONObject order = landlordOrder(req);
        setState(order, order.getIntValue("OrderStatusInfoType") == 2 ? 5 : 3, "房东已接单");
        return Reply.ok("OrderStatusInfoType", order.get("OrderStatusInfoType"));
    }

    private JSONObject refuse(Req req) {
        JSONObject order = landlordOrder(req);
        setState(order, 4, "房东已拒单");
        return Reply.ok("OrderStatusInfoType", 4);
    }

    private JSONObject checkIn(Req req) {
        JSONObject order = own(req, req.requireUser());
        if (order.getIntValue("OrderStatusInfoType") != 5) {
            throw Reply.fail(4005, "订单当前状态不能确认入住");
        }
        setState(order, 9, "已确认入住");
        return Reply.ok("OrderStatusInfoType", 9);
    }

    private JSONObject log(Req req) {
        JSONObject order = own(req, req.requireUser());
        return Reply.ok("OrderId", order.get("OrderId"), "OrderLogList", order.getJSONArray("Logs"));
    }
}
