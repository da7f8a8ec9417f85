package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.StubHandler;

/**
 * Stands in for the activation, MVT/Savior log and monitor upload hosts: market/appActive,
 * market/getActiveChannel, the Savior "upload", mtools/uploadMvtLog, pagePerformance,
 * uploadappcloudstatus and the crash "log". Each upload is kept in table "events".
 */
public class TrackingHandler implements StubHandler {

    @Override
    public void routes(Routes routes) {
        for (String route : new String[]{"market/appActive", "upload", "uploadMvtLog",
                "pagePerformance", "uploadappcloudstatus", "log"}) {
            routes.add(route, this::accept);
        }
        routes.add("market/getActiveChannel", this::activeChannel);
    }

    private JSONObject accept(Req req) {
        store(req);
        return Reply.ok();
    }

    /** The channel this device was first activated with (its ChannelId header), else the current one. */
    private JSONObject activeChannel(Req req) {
        JSONObject event = store(req);
        String device = event.getString("DeviceId");
        for (JSONObject e : req.store().rows("events")) {
            if (device != null && device.equals(e.getString("DeviceId")) && e.getString("Channel") != null) {
                return Reply.ok("Channel", e.getString("Channel"));
            }
        }
        return Reply.ok("Channel", event.getString("Channel"));
    }

    private JSONObject store(Req req) {
        JSONObject event = new JSONObject(true);
        event.put("Route", req.route);
        event.put("DeviceId", req.header("DeviceId"));
        event.put("Channel", req.header("ChannelId"));
        event.put("Params", req.params);
        return req.store().append("events", event);
    }
}
