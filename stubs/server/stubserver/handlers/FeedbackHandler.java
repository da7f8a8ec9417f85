package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.StubHandler;

/**
 * Stands in for the feedback service: the settings' feedback form (feedback/addFeedbackInfo) is
 * kept in table "feedbacks" {Uid, Opinion, PhoneNumber, Mailbox, PhoneModel, Time}. An empty
 * opinion or phone is refused with 1001.
 */
public class FeedbackHandler implements StubHandler {

    @Override
    public void routes(Routes routes) {
        routes.add("feedback/addFeedbackInfo", this::add);
    }

    private JSONObject add(Req req) {
        String opinion = req.required("Opinion");
        String phone = req.required("PhoneNumber");
        JSONObject user = req.user();
        JSONObject row = new JSONObject(true);
        row.put("Uid", user == null ? null : user.get("Uid"));
        row.put("Opinion", opinion);
        row.put("PhoneNumber", phone);
        row.put("Mailbox", req.str("Mailbox"));
        row.put("PhoneModel", req.str("PhoneModel"));
        req.store().append("feedbacks", row);
        return Reply.ok();
    }
}
