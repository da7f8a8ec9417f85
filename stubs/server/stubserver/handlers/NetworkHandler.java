package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.StubHandler;

/**
 * Test-only: stands in for a backend that answers late (net/slow waits DelayMs, at most 5 s, then
 * answers an empty envelope), so the client's timeout path can be run.
 */
public class NetworkHandler implements StubHandler {

    @Override
    public void routes(Routes routes) {
        routes.add("net/slow", this::slow);
    }

    private JSONObject slow(Req req) throws InterruptedException {
        Thread.sleep(Math.min(5000, req.lng(0, "DelayMs")));
        return Reply.ok();
    }
}
