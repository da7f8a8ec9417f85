package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.StubHandler;

/**
 * Stands in for the home-screen and app-config services: ads by position (banners "AdImageInfo",
 * nav grid "NavigationList", pop-up activities "ActivityList", from table "ads", optionally for a
 * CityId), help/getKey (table "keys" plus the latest version from "appVersion"), the version
 * checks and the cloud config (table "cloudInfos").
 */
public class HomeHandler implements StubHandler {

    @Override
    public void routes(Routes routes) {
        routes.add("ad/getADInfoList", this::ads)
                .add("help/getKey", this::key)
                .add("version/getCurrentAppVersion", this::version)
                .add("getVersionInfo", this::version)
                .add("appCloudInfos", this::cloudInfos);
    }

    private JSONObject ads(Req req) {
        String cityId = req.str("CityId", "cityId");
        return Reply.ok("AdImageInfo", ads(req, "banner", cityId),
                "NavigationList", ads(req, "nav", cityId),
                "ActivityList", ads(req, "activity", cityId));
    }

    private static List<JSONObject> ads(Req req, String position, String cityId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject ad : req.store().rows("ads")) {
            if (position.equals(ad.getString("Position"))
                    && (ad.getString("CityId") == null || cityId == null || cityId.equals(ad.getString("CityId")))) {
                list.add(ad);
            }
        }
        list.sort(Comparator.comparingInt(a -> a.getIntValue("Sort")));
        return list;
    }

    private JSONObject key(Req req) {
        String name = req.str("keyName", "KeyName");
        JSONObject key = name == null ? null : req.store().find("keys", "KeyName", name);
        return Reply.ok("keyValue", key == null ? null : key.get("KeyValue"),
                "getMapiVersionInfoResp", latest(req));
    }

    private JSONObject version(Req req) {
        JSONObject reply = Reply.ok();
        JSONObject latest = latest(req);
        if (latest != null) {
            reply.putAll(latest);
        }
        return reply;
    }

    private static JSONObject latest(Req req) {
        List<JSONObject> versions = req.store().rows("appVersion");
        return versions.isEmpty() ? null : versions.get(versions.size() - 1);
    }

    private JSONObject cloudInfos(Req req) {
        return Reply.ok("cloudInfos", req.store().rows("cloudInfos"));
    }
}
