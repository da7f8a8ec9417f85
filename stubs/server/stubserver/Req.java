/*
 * Req.parse builds a request from an HttpExchange in a fixed order. Headers are stored lowercased,
 * then the query string is read, then the body, after any gzip layers are stripped. The body is
 * sent to the multipart, JSON or form reader by its Content-Type and its first character. Every
 * reader writes into the one params object, so a body key replaces a query key of exactly the same
 * name. Handlers then read values through get and its typed wrappers, which give a default instead
 * of failing; only required and requireUser throw Reply.Fail. token and user tie a request to the
 * Store's "sessions" and "users" tables.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * One request to the backend stand-in, as the app's network layer sends it: the JSON of a
 * RequestOption in "?req=" (GET) or a "req=" form body (POST), or a gzipped raw JSON body, or the
 * {"ct","v","r"} wrapper with {"head","body"} inside, or a multipart upload. All of it is merged
 * into {@link #params}; lookups ignore the case of keys ("houseId" finds "HouseId").
 */
public final class Req {

    public final String method;
    public final String path;
    /** Matched route ("account/login"). */
    public String route;
    /**
     * Keeps insertion order; when the same key (same case) arrives twice, the later value replaces
     * the earlier one.
     */
    public final JSONObject params = new JSONObject(true);
    /**
     * Only multipart parts that carry a filename land here, keyed by field name; a second part
     * with the same name replaces the first.
     */
    public final Map<String, Part> files = new LinkedHashMap<>();
    /**
     * Names are lowercased and only the first value of each HTTP header is kept; head fields from
     * a JSON envelope fill in only names not already set.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Store store;

    /**
     * One multipart section; data holds its raw bytes between the blank line and the next
     * boundary, less the trailing CRLF.
     */
    public static final class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] data;
    }

    private Req(String method, String path, Store store) {
        this.method = method;
        this.path = path;
        this.store = store;
    }

    static Req parse(HttpExchange ex, Store store) throws IOException {
        // The path is taken without the query; route is not set here.
        Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), store);
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                req.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
        }
        // The raw, still percent-encoded query; form decodes each pair separately.
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            req.form(query);
        }
        byte[] body = readAll(ex.getRequestBody());
        // Unwraps gzip as long as the body starts with the gzip magic bytes 0x1f 0x8b, whatever
        // the headers say, so a body compressed twice is unwrapped twice; a body of two bytes or
        // fewer is never unwrapped.
        while (body.length > 2 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
            body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        }
        String type = req.header("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            // The boundary is the text after "boundary=" (9 characters) with quotes removed, so
            // "multipart/form-data; boundary=\"abc\"" gives abc.
            req.multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            // Other bodies are read as UTF-8 text and chosen by shape: a leading { means JSON, any
            // = means a form, and anything else is kept whole under _raw.
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                req.json(text);
            } else if (text.contains("=")) {
                req.form(text);
            } else {
                req.params.put("_raw", text);
            }
        }
        return req;
    }

    /**
     * Splits on & and decodes both sides as form encoding, so + becomes a space; a pair with no =
     * or with an empty key is skipped. A req value holding a JSON object is merged instead of
     * stored, so "req=%7B%22a%22%3A1%7D" puts a=1 into params.
     */
    private void form(String text) throws IOException {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if ("req".equals(key) && value.trim().startsWith("{")) {
                json(value.trim());
            } else {
                params.put(key, value);
            }
        }
    }

    /**
     * Handles three shapes. In a {"ct",...,"r"} wrapper, r is parsed again when it is a JSON
     * object and otherwise kept as _cipher. In a {"head","body"} envelope, or body alone, head
     * fills headers and body is merged. Any other object is merged whole. Because it recurses, a
     * wrapper around an envelope yields the envelope's body.
     */
    private void json(String text) {
        JSONObject o = JSON.parseObject(text, Feature.OrderedField);
        if (o.containsKey("ct") && o.get("r") instanceof String) {
            String inner = o.getString("r").trim();
            if (inner.startsWith("{")) {
                json(inner);
            } else {
                params.put("_cipher", inner);
            }
        } else if (o.get("body") instanceof JSONObject && (o.size() == 1 || o.get("head") instanceof JSONObject)) {
            JSONObject head = o.getJSONObject("head");
            if (head != null) {
                for (Map.Entry<String, Object> h : head.entrySet()) {
                    // putIfAbsent keeps a real HTTP header over a head field of the same name;
                    // values are stored as text, so a number 5 becomes "5".
                    headers.putIfAbsent(h.getKey().toLowerCase(Locale.ROOT), String.valueOf(h.getValue()));
                }
            }
            params.putAll(o.getJSONObject("body"));
        } else {
            params.putAll(o);
        }
    }

    private void multipart(byte[] body, String boundary) throws IOException {
        // ISO-8859-1 maps each byte to one char and back, so splitting as text keeps file bytes
        // intact; text fields are decoded as UTF-8 afterwards.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        // Pattern.quote makes the boundary's characters literal; the empty preamble and the
        // closing "--" chunk have no blank line, so they are skipped below.
        for (String chunk : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = chunk.substring(0, split);
            String content = chunk.substring(split + 4);
            // Drops the CRLF that comes before the next boundary, so it does not count as content.
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Part part = new Part();
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            part.data = content.getBytes(StandardCharsets.ISO_8859_1);
            // A part with no name attribute is dropped; one with a filename goes to files, and any
            // other becomes a text field.
            if (part.name == null) {
                continue;
            }
            if (part.fileName != null) {
                files.put(part.name, part);
            } else {
                String value = new String(part.data, StandardCharsets.UTF_8);
                // A multipart field named req that holds a JSON object is merged like the query or
                // form req.
                if ("req".equals(part.name) && value.trim().startsWith("{")) {
                    json(value.trim());
                } else {
                    params.put(part.name, value);
                }
            }
        }
    }

    /**
     * Needs ; or a space before the name, so a lookup of name does not match inside
     * filename="..."; an unquoted value gives null.
     */
    private static String attribute(String line, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public Store store() {
        return store;
    }

    /**
     * Lowercases the name to match the stored keys, so header("Content-Type") finds content-type.
     */
    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** Value of the first key present (case ignored); a dotted key walks into objects. */
    public Object get(String... keys) {
        // Tries each key in turn and splits it on dots. Each step must land in a JSONObject, so
        // "Contact.Phone" reads params.Contact.Phone and gives null when Contact is an array or
        // text. A null or empty-string value counts as absent and moves on: get("HouseId","Id")
        // with HouseId "" returns Id's value.
        for (String key : keys) {
            Object cur = params;
            for (String part : key.split("\\.")) {
                cur = cur instanceof JSONObject ? field((JSONObject) cur, part) : null;
            }
            if (cur != null && !"".equals(cur)) {
                return cur;
            }
        }
        return null;
    }

    /**
     * An exact match wins first, even when its value is null. Otherwise the first key equal
     * ignoring case, in insertion order, is used, so with both "id" and "ID" present, "Id" returns
     * the earlier one.
     */
    static Object field(JSONObject o, String key) {
        if (o.containsKey(key)) {
            return o.get(key);
        }
        for (Map.Entry<String, Object> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    public String str(String... keys) {
        Object v = get(keys);
        // Other values become text, so the number 12 gives "12" and a nested object gives its JSON
        // text.
        return v == null ? null : String.valueOf(v);
    }

    public long lng(long def, String... keys) {
        String v = str(keys);
        try {
            // BigDecimal accepts decimals and exponents and longValue truncates, so "12.9" gives
            // 12 and "1e3" gives 1000. Non-numeric text such as "true" gives def. A value beyond
            // the long range keeps only its low 64 bits.
            return v == null ? def : new java.math.BigDecimal(v.trim()).longValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int integer(int def, String... keys) {
        // A narrowing cast of the long, so a value outside the int range keeps its low 32 bits:
        // 4294967297 becomes 1.
        return (int) lng(def, keys);
    }

    public double dbl(double def, String... keys) {
        String v = str(keys);
        try {
            // Parses the trimmed text, so " 2.5 " gives 2.5; any text that is not a number gives
            // def.
            return v == null ? def : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public JSONObject obj(String... keys) {
        Object v = get(keys);
        // Only a real JSON object is returned; a string holding an object gives null, unlike arr.
        return v instanceof JSONObject ? (JSONObject) v : null;
    }

    public JSONArray arr(String... keys) {
        Object v = get(keys);
        // An array sent as text, as a form field carries it, is parsed into a new array, so
        // changes to the result do not reach params.
        if (v instanceof String && ((String) v).trim().startsWith("[")) {
            return JSON.parseArray((String) v);
        }
        return v instanceof JSONArray ? (JSONArray) v : null;
    }

    /** The access token: the SessionToken header the app sends, else an AccessToken field. */
    public String token() {
        // An empty SessionToken header counts as missing. The fallback goes through get, so field
        // case is ignored and empty values are skipped.
        String token = header("SessionToken");
        return token != null && !token.isEmpty() ? token : str("AccessToken", "Token");
    }

    /** The user the token belongs to, or null. */
    public JSONObject user() {
        String token = token();
        if (token == null) {
            return null;
        }
        // Makes two lookups: the token finds the session row by AccessToken, then that row's Uid
        // finds the user row. When no session is found, the result is null.
        JSONObject session = store.find("sessions", "AccessToken", token);
        return session == null ? null : store.find("users", "Uid", session.get("Uid"));
    }

    /** The logged-in user, or an error reply (2401) when the token is missing or unknown. */
    public JSONObject requireUser() {
        JSONObject user = user();
        if (user == null) {
            // The caller gets a 2401 error envelope instead of a user, and the handler stops at
            // this throw.
            throw Reply.fail(2401, "请先登录");
        }
        return user;
    }

    /** The field as text, or an error reply (1001) naming the missing field. */
    public String required(String... keys) {
        String v = str(keys);
        // Text of only spaces counts as missing. The message names only the first key, even when
        // several were tried. The result is trimmed, so " 12 " gives "12".
        if (v == null || v.trim().isEmpty()) {
            throw Reply.fail(1001, "缺少参数 " + keys[0]);
        }
        return v.trim();
    }
}
