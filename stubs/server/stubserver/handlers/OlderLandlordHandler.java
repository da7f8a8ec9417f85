package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;

/**
 * Stands in for the older landlord app's calendar rules service: one rule set per landlord
 * (stay length, check-in hours, advance booking, cancel policy), table "calendarRules".
 */
public class OlderLandlordHandler implements StubHandler {

    private static final String[] FIELDS = {"MinStayDays", "MaxStayDays", "AdvanceBookingDays", "CheckInTimeStart",
            "CheckInTimeEnd", "CancelType", "AdvanceCancelDays", "AdvanceCancelDaysTime",
            "CheckInDayCancelTimeEnd", "CancelCharge"};

    @Override
    public void routes(Routes routes) {
        routes.add("calendar/getCalendarSet", this::rules)
                .add("calendar/saveCalendarSet", this::saveRules);
    }

    /** The landlord's rules; no Id when none were saved yet. */
    private JSONObject rules(Req req) {
        long uid = req.requireUser().getLongValue("Uid");
        JSONObject rules = req.store().find("calendarRules", "PublisherUid", uid);
        JSONObject reply = Reply.ok("PublisherUid", uid);
        if (rules != null) {
            reply.putAll(rules);
        }
        return reply;
    }

    /** 3030 when the stay lengths don't fit together. */
    private JSONObject saveRules(Req req) {
        Store store = req.store();
        long uid = req.requireUser().getLongValue("Uid");
        int min = req.integer(0, "MinStayDays");
        int max = req.integer(0, "MaxStayDays");
        if (min < 1 || (max > 0 && max < min)) {
            throw Reply.fail(3030, "入住天数设置有误");
        }
        JSONObject rules = store.find("calendarRules", "PublisherUid", uid);
        if (rules == null) {
            rules = new JSONObject(true);
            rules.put("Id", store.nextId("calendarRules", "Id"));
            rules.put("PublisherUid", uid);
            store.insert("calendarRules", rules);
        }
        for (String f : FIELDS) {
            rules.put(f, req.get(f));
        }
        return Reply.ok("Id", rules.get("Id"));
    }
}
