package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;
import stubserver.StubServer;

/**
 * Stands in for the WeChat sign-in service (the open platform's
 * {@code sns/oauth2/access_token}, which the app's WxAccessTokenTask calls with the code the WeChat
 * app handed back). It answers WeChat's own plain JSON ({"openid",...} or {"errcode","errmsg"}),
 * not the backend's gzipped envelope, so it listens on a port of its own on 127.0.0.1 and puts its
 * base URL into the app's WeChat setting {@code wechat.api.url}.
 *
 * Codes live in table "wxAuthCodes" {Code, OpenId, Used} of the backend stand-in's store: each code
 * is exchanged once (40163 when reused, 40029 when unknown).
 */
public class WeChatHandler implements StubHandler {

    public static final String URL_PROPERTY = "wechat.api.url";

    private static HttpServer http;

    @Override
    public void routes(Routes routes) {
        start();
    }

    private static synchronized void start() {
        if (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            } catch (Exception e) {
                throw new IllegalStateException("WeChat stand-in cannot listen", e);
            }
            http.createContext("/sns/oauth2/access_token", WeChatHandler::accessToken);
            Thread starter = new Thread(http::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    private static void accessToken(HttpExchange exchange) {
        JSONObject body;
        StubServer server = StubServer.get();
        if (server == null) {
            body = error(-1, "system error");
        } else {
            body = exchange(server.store(), query(exchange.getRequestURI().getRawQuery()));
        }
        try {
            byte[] data = body.toJSONString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, data.length);
            OutputStream os = exchange.getResponseBody();
            os.write(data);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    static JSONObject exchange(Store store, Map<String, String> query) {
        if (!"authorization_code".equals(query.get("grant_type"))) {
            return error(40002, "invalid grant_type");
        }
        String code = query.get("code");
        JSONObject row = code == null ? null : store.find("wxAuthCodes", "Code", code);
        if (row == null) {
            return error(40029, "invalid code");
        }
        if (row.getBooleanValue("Used")) {
            return error(40163, "code been used");
        }
        row.put("Used", true);
        JSONObject ok = new JSONObject(true);
        ok.put("access_token", "wx-at-" + UUID.randomUUID());
        ok.put("expires_in", 7200);
        ok.put("refresh_token", "wx-rt-" + UUID.randomUUID());
        ok.put("openid", row.getString("OpenId"));
        ok.put("scope", "snsapi_userinfo");
        return ok;
    }

    private static JSONObject error(int code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("errcode", code);
        o.put("errmsg", message);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                try {
                    map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } catch (Exception ignored) {
                    // a malformed pair is left out
                }
            }
        }
        return map;
    }
}
