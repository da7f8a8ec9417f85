package stubserver;

import com.alibaba.fastjson.JSONObject;

import org.junit.rules.ExternalResource;

import java.util.List;

/**
 * JUnit rule for tests that talk to the backend stand-in: starts it (once per class loader, and
 * it stays up for the following tests, at the same URL) with the seed data loaded afresh before
 * each test, and gives the test its store to check.
 *
 * <pre>
 * &#64;Rule public StubServerRule server = new StubServerRule();
 * ... server.rows("orders"), server.last("requests"), server.store().find("users", "Uid", 2)
 * </pre>
 */
public class StubServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() {
        server = StubServer.start();
        server.store().reset();
    }

    /**
     * Waits (at most two seconds) for the app's requests still on its network threads, so their
     * answers are posted within this test and none reaches the next one.
     */
    @Override
    protected void after() {
        for (int i = 0; i < 100 && com.velralio.base.utils.async.ThreadUtil.getRunningThreads() > 0; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public StubServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    public List<JSONObject> rows(String table) {
        return server.store().rows(table);
    }

    /** The last row of a table, or null. */
    public JSONObject last(String table) {
        List<JSONObject> rows = rows(table);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** The requests the app made to a route ("account/login"), oldest first. */
    public List<JSONObject> requests(String route) {
        return server.store().where("requests", r -> route.equals(r.getString("Route")));
    }
}
