package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.StubHandler;

/**
 * Stands in for the mtools experiment service: the MVT config (getMvtConfig) and the A/B split
 * (abtesting/app/shunt) assign each device one value per experiment, the same one on every call;
 * abtesting/app/shunt/result records which group a device actually used (table "abtResults").
 * Experiments come from tables "mvtExperiments" and "abtExperiments".
 */
public class ExperimentHandler implements StubHandler {

    @Override
    public void routes(Routes routes) {
        routes.add("getMvtConfig", this::mvtConfig)
                .add("abtesting/app/shunt", this::shunt)
                .add("abtesting/app/shunt/result", this::shuntResult);
    }

    private JSONObject mvtConfig(Req req) {
        String device = String.valueOf(req.str("deviceId"));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject exp : req.store().rows("mvtExperiments")) {
            JSONObject item = new JSONObject(true);
            item.put("expId", exp.getString("expId"));
            item.put("varId", exp.getString("varId"));
            item.put("mvtValue", pick(exp.getJSONArray("values"), device + exp.getString("expId")));
            items.add(item);
        }
        return Reply.ok("mvtConfig", items);
    }

    private JSONObject shunt(Req req) {
        String device = String.valueOf(req.str("deviceId"));
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject exp : req.store().rows("abtExperiments")) {
            JSONObject item = new JSONObject(true);
            item.put("expNo", exp.getString("expNo"));
            item.put("version", pick(exp.getJSONArray("versions"), device + exp.getString("expNo")));
            data.add(item);
        }
        return Reply.ok("data", data);
    }

    /** Stores the reported group, and whether it is the one this service assigned. */
    private JSONObject shuntResult(Req req) {
        String device = String.valueOf(req.str("deviceId"));
        String expNo = req.required("expNo");
        String version = req.required("version");
        JSONObject exp = req.store().find("abtExperiments", "expNo", expNo);
        if (exp == null) {
            throw Reply.fail(1001, "unknown experiment " + expNo);
        }
        JSONObject row = new JSONObject(true);
        row.put("DeviceId", device);
        row.put("ExpNo", expNo);
        row.put("Version", version);
        row.put("Assigned", version.equals(pick(exp.getJSONArray("versions"), device + expNo)));
        req.store().append("abtResults", row);
        return Reply.ok();
    }

    private static String pick(JSONArray values, String key) {
        if (values == null || values.isEmpty()) {
            return null;
        }
        return values.getString(Math.floorMod(key.hashCode(), values.size()));
    }
}
