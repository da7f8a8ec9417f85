package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.StubHandler;

/**
 * Stands in for the host app's member services that its home asks after a sign-in, over the users
 * of table "users" (named by their card number): the member's rank (user/UserRankInfo) and level
 * (myelong/useablecredits) from the user's field "Level", the value of the member's coupons
 * (myelong/getCouponValue, field "CouponValue") and the member's recent-orders attribute
 * (myelong/getUserRecentOrdersStatus: one digit per business line, of which the stand-in knows the
 * hotel line, the first, from table "hotelOrders"). The star ticket of a session (user/getStarTicket)
 * is issued into its row of table "sessions" and answered again until it expires. An unknown card
 * gets 10064 (not registered), an unknown session 2401.
 */
public class HostMemberHandler implements StubHandler {

    private static final long TICKET_LIFETIME = 30L * 24 * 60 * 60 * 1000;

    @Override
    public void routes(Routes routes) {
        routes.add("user/UserRankInfo", this::rankInfo)
                .add("user/getStarTicket", this::starTicket)
                .add("myelong/useablecredits", this::useableCredits)
                .add("myelong/getCouponValue", this::couponValue)
                .add("myelong/getUserRecentOrdersStatus", this::recentOrdersStatus);
    }

    private JSONObject rankInfo(Req req) {
        int level = HostLoginHandler.member(req).getIntValue("Level");
        return Reply.ok("gradeId", String.valueOf(level), "newMemelevel", level);
    }

    private JSONObject useableCredits(Req req) {
        return Reply.ok("UserLever", HostLoginHandler.member(req).getIntValue("Level"));
    }

    private JSONObject couponValue(Req req) {
        return Reply.ok("UsableValue", HostLoginHandler.member(req).getIntValue("CouponValue"));
    }

    private JSONObject recentOrdersStatus(Req req) {
        String cardNo = HostLoginHandler.member(req).getString("CardNo");
        boolean hotel = !req.store().where("hotelOrders", o -> cardNo.equals(o.getString("CardNo"))).isEmpty();
        return Reply.ok("customerAttribute", (hotel ? "1" : "0") + "00000000");
    }

    /** starTicket and its expirationTime (millis); a session gets a new ticket once its last one expired. */
    private JSONObject starTicket(Req req) {
        req.requireUser();
        JSONObject session = req.store().find("sessions", "AccessToken", req.token());
        long now = System.currentTimeMillis();
        if (session.getLongValue("StarTicketExpires") <= now) {
            session.put("StarTicket", "st-" + UUID.randomUUID());
            session.put("StarTicketExpires", now + TICKET_LIFETIME);
        }
        return Reply.ok("starTicket", session.get("StarTicket"), "expirationTime", session.get("StarTicketExpires"));
    }
}
