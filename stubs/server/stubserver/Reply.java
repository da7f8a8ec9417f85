package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Reply envelope of the backend stand-in: the flat IsError / ErrorCode / ErrorMessage fields the
 * app's response classes (BaseResp and the youfang responses) read, with the payload fields beside
 * them.
 */
public final class Reply {

    private Reply() {
    }

    /** {"IsError":false,"ErrorCode":0,"ErrorMessage":""} followed by the given key/value pairs. */
    public static JSONObject ok(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        o.put("IsError", false);
        o.put("ErrorCode", 0);
        o.put("ErrorMessage", "");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    public static JSONObject error(int code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("IsError", true);
        o.put("ErrorCode", code);
        o.put("ErrorMessage", message);
        return o;
    }

    /** A web page: the server answers it as text/html instead of a JSON envelope. */
    public static JSONObject html(String page) {
        JSONObject o = new JSONObject(true);
        o.put(HTML, page);
        return o;
    }

    static final String HTML = "__html__";

    /** Thrown by a handler to answer with an error envelope (HTTP 200). */
    public static Fail fail(int code, String message) {
        return new Fail(error(code, message));
    }

    public static final class Fail extends RuntimeException {
        final JSONObject body;

        Fail(JSONObject body) {
            super(body.getString("ErrorCode") + " " + body.getString("ErrorMessage"));
            this.body = body;
        }
    }
}
