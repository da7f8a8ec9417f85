package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.StubHandler;

/**
 * Stands in for the host app's own services: the log servers (app/log, third/log: crash,
 * exception and active reports, kept in table "logs"), the destination suggestions of the city
 * picker (getHotelDestinationSug, from the cities and their districts) and the hotel orders of the
 * feedback list (getHotelOrderList, getFeedbackStatusList, getAppConfig; table "hotelOrders") and
 * the reverse lookup of a located position (reverse/address), the ads of an ad slot
 * (adgateway/newad/app, from table "ads") and the state of the discovery tab (mtools/getUpdateTime:
 * newest post time, posts of today and all posts of table "discoveryPosts") and the member's
 * order counts of the "my" tab's mark (myelong/getAboutHotelOrderNum: hotel orders whose Status is
 * "WaitingForPayment" or "ToComment").
 */
public class HostHandler implements StubHandler {

    @Override
    public void routes(Routes routes) {
        routes.add("app/log", this::log);
        routes.add("third/log", this::log);
        routes.add("getHotelDestinationSug", this::destinationSug);
        routes.add("getHotelOrderList", this::hotelOrders);
        routes.add("getFeedbackStatusList", this::feedbackStatus);
        routes.add("getAppConfig", this::appConfig);
        routes.add("reverse/address", this::reverseAddress);
        routes.add("adgateway/newad/app", this::newAd);
        routes.add("mtools/getUpdateTime", this::discoverUpdateTime);
        routes.add("myelong/getAboutHotelOrderNum", this::aboutHotelOrderNum);
    }

    /** updateTime: the newest PostTime ("yyyy-MM-dd HH:mm:ss"); daycount: posts of today; count: all posts. */
    private JSONObject discoverUpdateTime(Req req) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String newest = null;
        int day = 0;
        List<JSONObject> posts = req.store().rows("discoveryPosts");
        for (JSONObject post : posts) {
            String time = post.getString("PostTime");
            if (newest == null || time.compareTo(newest) > 0) {
                newest = time;
            }
            day += time.startsWith(today) ? 1 : 0;
        }
        return Reply.ok("updateTime", newest, "daycount", String.valueOf(day), "count", String.valueOf(posts.size()));
    }

    /** How many of the member's hotel orders wait for payment and how many wait for a comment. */
    private JSONObject aboutHotelOrderNum(Req req) {
        String cardNo = HostLoginHandler.member(req).getString("CardNo");
        int pending = 0;
        int comment = 0;
        for (JSONObject o : req.store().where("hotelOrders", o -> cardNo.equals(o.getString("CardNo")))) {
            pending += "WaitingForPayment".equals(o.getString("Status")) ? 1 : 0;
            comment += "ToComment".equals(o.getString("Status")) ? 1 : 0;
        }
        return Reply.ok("hotelPendingPaymentOrderNum", pending, "hotelCommentOrderNum", comment);
    }

    /** The ads of an ad slot (positionId names a Position of table "ads"), in their order. */
    private JSONObject newAd(Req req) {
        String position = req.required("positionId");
        List<JSONObject> rows = new ArrayList<>(req.store().where("ads", a -> position.equals(a.getString("Position"))));
        rows.sort((a, b) -> Integer.compare(a.getIntValue("Sort"), b.getIntValue("Sort")));
        JSONArray ads = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject ad = new JSONObject(true);
            ad.put("advertisementId", position + "-" + row.getIntValue("Sort"));
            ad.put("advertisementName", row.getString("Title"));
            ad.put("desc", row.getString("Description"));
            ad.put("url", row.getString("ImageUrl"));
            ad.put("adUrl", row.getString("Url"));
            ad.put("showOrder", row.getIntValue("Sort"));
            // No third-party monitoring: the app sends a tracking request only for a non-empty address.
            ad.put("clickUrl", "");
            ad.put("impressionUrl", "");
            ads.add(ad);
        }
        return Reply.ok("ads", ads);
    }

    /**
     * The address of a position (lng, lat; "wgs84" or "bd-09"): the seed city nearest to it, with
     * its nearest district as the street area.
     */
    private JSONObject reverseAddress(Req req) {
        double lng = req.dbl(0, "lng");
        double lat = req.dbl(0, "lat");
        JSONObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JSONObject city : req.store().rows("cities")) {
            double d = Math.hypot(city.getDoubleValue("Longitude") - lng, city.getDoubleValue("Latitude") - lat);
            if (d < bestD) {
                bestD = d;
                best = city;
            }
        }
        if (best == null) {
            throw Reply.fail(1, "no address");
        }
        JSONArray districts = best.getJSONArray("Districts");
        String district = districts == null || districts.isEmpty() ? "" : districts.getJSONObject(0).getString("AreaName");
        JSONObject address = new JSONObject(true);
        address.put("country", "中国");
        address.put("province", best.getString("CityName") + "市");
        address.put("city", best.getString("CityName") + "市");
        address.put("district", district);
        address.put("street", "");
        address.put("streetNumber", "");
        address.put("adcode", best.getString("CityId"));
        address.put("regionId", best.getString("CityId"));
        address.put("regionName", best.getString("CityName"));
        address.put("formattedAddress", best.getString("CityName") + "市" + district);
        return Reply.ok("address", address, "pois", new JSONArray());
    }

    /**
     * Keeps the report. The reply to an "active" report lets crash reports be kept and tells the
     * client how far its clock is from the server's ("time" is the client's millis).
     */
    private JSONObject log(Req req) {
        JSONObject row = new JSONObject(true);
        row.put("Route", req.route);
        row.put("LogType", req.str("logType"));
        row.put("LogId", req.str("logId"));
        row.put("Log", req.str("log"));
        row.put("DeviceId", req.header("DeviceId"));
        req.store().append("logs", row);
        if ("active".equals(req.str("logType"))) {
            long clientTime = req.lng(0, "time");
            return Reply.ok("allowSave", true,
                    "offset", clientTime > 0 ? System.currentTimeMillis() - clientTime : 0);
        }
        return Reply.ok();
    }

    /** Cities and districts whose name or pinyin starts with the text searched, cities first. */
    private JSONObject destinationSug(Req req) {
        String search = req.str("search");
        JSONArray list = new JSONArray();
        if (search != null && !search.trim().isEmpty()) {
            String s = search.trim().toLowerCase();
            for (JSONObject city : req.store().rows("cities")) {
                String name = city.getString("CityName");
                boolean cityHit = name.startsWith(s) || city.getString("PinYin").startsWith(s)
                        || city.getString("JianPin").equals(s);
                if (cityHit) {
                    list.add(region(city.getString("CityId"), name, 0, null, null));
                }
                JSONArray districts = city.getJSONArray("Districts");
                for (int i = 0; districts != null && i < districts.size(); i++) {
                    JSONObject d = districts.getJSONObject(i);
                    if (cityHit || d.getString("AreaName").startsWith(s)) {
                        list.add(region(d.getString("AreaId"), d.getString("AreaName"),
                                d.getIntValue("AreaType"), city.getString("CityId"), name));
                    }
                }
            }
        }
        return Reply.ok("regionResponseData", list);
    }

    private static JSONObject region(String id, String name, int type, String parentId, String parentName) {
        JSONObject r = new JSONObject(true);
        r.put("regionId", id);
        r.put("regionNameCn", name);
        r.put("composedName", parentName == null ? name : name + "，" + parentName);
        r.put("regionType", type);
        r.put("parentId", parentId == null ? id : parentId);
        r.put("parentNameCn", parentName == null ? name : parentName);
        return r;
    }

    /** The member's hotel orders that arrive on or after StartTime ("yyyy-M-d"), newest first. */
    private JSONObject hotelOrders(Req req) throws Exception {
        String cardNo = req.required("CardNo");
        String start = req.str("StartTime");
        long from = start == null ? 0 : new SimpleDateFormat("yyyy-M-d").parse(start).getTime();
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject o : req.store().rows("hotelOrders")) {
            if (cardNo.equals(o.getString("CardNo")) && o.getLongValue("ArriveTime") >= from) {
                orders.add(o);
            }
        }
        orders.sort((a, b) -> Long.compare(b.getLongValue("ArriveTime"), a.getLongValue("ArriveTime")));
        int size = req.integer(20, "PageSize");
        return Reply.ok("orders", orders.subList(0, Math.min(size, orders.size())));
    }

    /** The feedback status of each order asked for (orderNos). */
    private JSONObject feedbackStatus(Req req) {
        JSONArray nos = req.arr("orderNos");
        JSONArray status = new JSONArray();
        for (int i = 0; nos != null && i < nos.size(); i++) {
            JSONObject o = req.store().find("hotelOrders", "orderNo", Long.valueOf(nos.getString(i)));
            if (o != null) {
                JSONObject s = new JSONObject(true);
                s.put("orderId", nos.getString(i));
                s.put("feedbackStatus", o.getIntValue("feedbackStatus"));
                s.put("statusDesc", o.getIntValue("feedbackStatus") == 0 ? "可反馈" : "已反馈");
                status.add(s);
            }
        }
        return Reply.ok("feedbackStatus", status);
    }

    /** The app setting named by AppKey, e.g. the address of the check-in feedback page. */
    private JSONObject appConfig(Req req) {
        String key = req.required("AppKey");
        JSONObject row = req.store().find("appConfigs", "AppKey", key);
        return Reply.ok("AppValue", row == null ? "" : row.getString("AppValue"));
    }
}
