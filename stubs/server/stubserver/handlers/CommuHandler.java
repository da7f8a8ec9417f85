package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;

import stubserver.Req;
import stubserver.Routes;
import stubserver.StubHandler;

/**
 * Stands in for the negotiation host of RsaSupportService (commu/a, commu/b). Step A carries the
 * negotiation config, which lets the server say which paths need the AES session: this server
 * names none (no whitelist), so requests go plain. It holds no private key, so it signs no negoKey
 * and answers step B with a failed status.
 */
public class CommuHandler implements StubHandler {

    static final String NEGO_VERSION = "1";

    @Override
    public void routes(Routes routes) {
        routes.add("commu/a", this::negotiate)
                .add("commu/b", this::session);
    }

    private JSONObject negotiate(Req req) {
        JSONObject reply = new JSONObject(true);
        reply.put("negoversion", NEGO_VERSION);
        return reply;
    }

    private JSONObject session(Req req) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", "FAIL");
        return reply;
    }
}
