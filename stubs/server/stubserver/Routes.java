package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Route table of the backend stand-in. A route is the endpoint name the app's request enums hold
 * ("account/login", "upload"); it matches any request path that ends with it at a "/" boundary, so
 * the base URL and service prefix (house/, mtools/, ...) in front of it do not matter. The longest
 * matching route wins.
 */
public final class Routes {

    public interface Handler {
        JSONObject handle(Req req) throws Exception;
    }

    static final class Match {
        final String route;
        final Handler handler;

        Match(String route, Handler handler) {
            this.route = route;
            this.handler = handler;
        }
    }

    private final Map<String, Handler> table = new LinkedHashMap<>();

    public Routes add(String route, Handler handler) {
        if (table.put(route, handler) != null) {
            throw new IllegalStateException("route registered twice: " + route);
        }
        return this;
    }

    Match match(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        Match best = null;
        for (Map.Entry<String, Handler> e : table.entrySet()) {
            String route = e.getKey();
            if ((p.equals(route) || p.endsWith("/" + route))
                    && (best == null || route.length() > best.route.length())) {
                best = new Match(route, e.getValue());
            }
        }
        return best;
    }
}
