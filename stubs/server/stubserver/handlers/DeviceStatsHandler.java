package stubserver.handlers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.StubHandler;

/**
 * Stands in for the device statistics hosts: the network APM upload (applog; each uploaded record
 * becomes a row of "apmRecords", a repeated logId is counted once), the LPS flow data
 * (lps/addFlowData, table "flowData") and the device fingerprint (fingerprint/send, table
 * "fingerprints"; the sign is checked against the fingerprint values).
 */
public class DeviceStatsHandler implements StubHandler {

    @Override
    public void routes(Routes routes) {
        routes.add("applog", this::applog)
                .add("lps/addFlowData", this::flowData)
                .add("fingerprint/send", this::fingerprint);
    }

    private JSONObject applog(Req req) {
        String logId = req.required("logId");
        if (req.store().find("apmRecords", "LogId", logId) == null) {
            JSONArray records = JSON.parseArray(req.required("log"));
            for (int i = 0; i < records.size(); i++) {
                JSONObject row = JSON.parseObject(records.getString(i));
                row.put("LogId", logId);
                row.put("LogType", req.str("logType"));
                row.put("Process", req.str("process"));
                req.store().append("apmRecords", row);
            }
        }
        return Reply.ok("allowSave", true);
    }

    private JSONObject flowData(Req req) {
        JSONArray list = req.arr("DataList");
        if (list == null || list.isEmpty()) {
            throw Reply.fail(1001, "DataList is empty");
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject row = list.getJSONObject(i);
            row.put("LogId", req.str("logId"));
            req.store().append("flowData", row);
        }
        return Reply.ok("Count", list.size());
    }

    private JSONObject fingerprint(Req req) {
        JSONObject finger = req.obj("FingerPrint");
        if (finger == null) {
            throw Reply.fail(1001, "FingerPrint is missing");
        }
        String sign = req.str("Sign");
        if (sign == null || !sign.equals(sign(finger))) {
            throw Reply.fail(1002, "sign does not match");
        }
        JSONObject row = new JSONObject(true);
        row.putAll(finger);
        row.put("Sign", sign);
        row.put("Channel", req.str("Header.ChannelId"));
        req.store().append("fingerprints", row);
        return Reply.ok();
    }

    /** The client's check value: the string values folded into 10 bytes, then 9 chars. */
    static String sign(JSONObject values) {
        byte[] bytes = new byte[10];
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (e.getValue() instanceof String) {
                char[] chars = ((String) e.getValue()).toCharArray();
                int index = 0;
                for (int i = 0; i < chars.length; i++) {
                    byte a = (byte) (chars[i] & 0xff);
                    a = (byte) ((a << (8 - (i % 8))) | (a >>> (i % 8)));
                    bytes[index] ^= a;
                    index = (index + 1) % bytes.length;
                }
            }
        }
        String s = "1234567890qwertyuiopasdfghjklzxcvbnm";
        int hash = 0;
        for (byte a : bytes) {
            hash = ((hash * 31) + a) & 0xffff;
        }
        char[] out = new char[9];
        for (int i = 0; i < 9; i++) {
            out[i] = s.charAt((((bytes[i] ^ (bytes[i + 1] + hash)) & 0xff) % s.length()));
        }
        return new String(out);
    }
}
