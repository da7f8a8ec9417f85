package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;

/**
 * Stands in for the guest-side services the house handler leaves: the city of a located position
 * (poi/getCityInfo), the list's filter panel and quick filters (tables "filterGroups",
 * "quickFilters"), the house detail of the newer screens (house/getHouseDetail, built from
 * "houses", "users", "facilities", "comments", "ratePlans", "collections", the house's cancel rule
 * from "bookingNotices" and the booked nights), the guest's
 * collections, the reviews of a house, a landlord's online houses and the landlord card of the
 * landlord page.
 */
public class GuestHandler implements StubHandler {

    static final String[] FACILITY_GROUPS = {"", "房间设施", "公共设施", "周边设施"};

    @Override
    public void routes(Routes routes) {
        routes.add("poi/getCityInfo", this::cityInfo)
                .add("house/getFilterList", this::filters)
                .add("house/getHouseDetail", this::detail)
                .add("collection/addCollectionInfo", this::addCollection)
                .add("collection/deleteCollectionInfo", this::deleteCollection)
                .add("collection/getCollectionInfo", this::collections)
                .add("comment/commentList", this::comments)
                .add("house/getLandlordHouseList", this::landlordHouses)
                .add("account/newGetMemberInfoList", this::landlordCards);
    }

    private static boolean online(JSONObject house) {
        return house.getIntValue("Status") == 1;
    }

    // ---- city of a position ----

    /** The city whose name the located city name starts with ("北京市" finds "北京"). */
    private JSONObject cityInfo(Req req) {
        Store store = req.store();
        String name = req.required("CityName");
        for (JSONObject city : store.rows("cities")) {
            if (name.startsWith(city.getString("CityName"))) {
                String id = city.getString("CityId");
                return Reply.ok("CityId", id, "CityName", city.get("CityName"),
                        "HouseNum", store.where("houses", h -> id.equals(h.getString("CityId")) && online(h)).size());
            }
        }
        throw Reply.fail(3002, "暂不支持该城市");
    }

    // ---- filters ----

    private JSONObject filters(Req req) {
        return Reply.ok("Filters", req.store().rows("filterGroups"), "QuickFilters", req.store().rows("quickFilters"));
    }

    // ---- detail ----

    private JSONObject detail(Req req) {
        Store store = req.store();
        long houseId = req.lng(0, "HouseId");
        JSONObject house = store.find("houses", "HouseId", houseId);
        if (house == null || !online(house)) {
            throw Reply.fail(3001, "房源不存在或已下线");
        }
        LocalDate in = HouseHandler.date(req.get("CheckInDate"));
        LocalDate out = HouseHandler.date(req.get("CheckOutDate"));
        JSONObject reply = Reply.ok("HouseId", houseId, "HouseTitle", house.get("HouseName"),
                "DailyPriceDesc", "¥" + number(house.getDoubleValue("DailyPrice")));
        JSONArray images = new JSONArray();
        for (Object o : house.getJSONArray("Images")) {
            JSONObject image = (JSONObject) o;
            JSONObject i = new JSONObject(true);
            i.put("ImageUrl", image.get("ImageUrl"));
            i.put("ImageDesc", image.get("Description"));
            i.put("HouseId", String.valueOf(houseId));
            images.add(i);
        }
        reply.put("HouseImages", images);
        reply.put("HouseBaseInfo", baseInfo(store, house));

        JSONObject location = new JSONObject(true);
        location.put("AddressDesc", house.get("Address"));
        location.put("BusinessAreaDesc", house.get("BusinessArea"));
        location.put("DistrictDesc", house.get("DistrictName"));
        location.put("CityDesc", house.get("CityName"));
        location.put("BaiduLat", house.get("Latitude"));
        location.put("BaiduLng", house.get("Longitude"));
        reply.put("LocationInfo", location);

        JSONObject description = new JSONObject(true);
        description.put("HouseDesc", house.get("HouseDesc"));
        reply.put("ExtendedDescription", description);

        JSONObject landlord = store.find("users", "Uid", house.get("LandlordId"));
        if (landlord != null) {
            JSONObject l = new JSONObject(true);
            l.put("LandlordId", String.valueOf(landlord.get("Uid")));
            l.put("LandlordName", landlord.get("NickName"));
            l.put("LandlordPicUrl", landlord.get("Avatar"));
            l.put("LandlordIntro", landlord.get("Intro"));
            l.put("AuthenticationInfo", "Y".equals(landlord.getString("AuthState")) ? "已实名认证" : null);
            reply.put("Landlord", l);
            List<JSONObject> others = new ArrayList<>();
            for (JSONObject h : store.where("houses", h -> online(h) && h.getLongValue("LandlordId") == landlord.getLongValue("Uid")
                    && h.getLongValue("HouseId") != houseId)) {
                others.add(otherHouse(h));
            }
            reply.put("OtherHouses", others);
        }
        reply.put("Comment", commentSummary(store, houseId));
        reply.put("RatePlans", ratePlans(store, house));
        JSONObject rules = store.find("bookingNotices", "HouseId", houseId);
        if (rules != null) {
            reply.put("BookingCancelRule", cancelRule(rules));
        }

        JSONObject user = req.user();
        reply.put("IsCollected", user != null && findCollection(store, user, houseId) != null);
        if (in != null && out != null && out.isAfter(in)) {
            reply.put("IsCanBooking", HouseHandler.free(store, house, in, out));
            reply.put("TotalPrice", HouseHandler.stayPrice(store, house, in, out));
        } else {
            reply.put("IsCanBooking", false);
        }
        return reply;
    }

    /**
     * The house's own cancel rule from its booking rules ("bookingNotices"): free until
     * AdvanceCancelDays days before check-in at AdvanceCancelDaysTime, then CancelCharge percent
     * until CheckInDayCancelTimeEnd on the day of check-in, then no cancelling; CancelType 0 allows
     * none. Times are seconds of the day.
     */
    static JSONObject cancelRule(JSONObject rules) {
        JSONObject rule = new JSONObject(true);
        List<JSONObject> steps = new ArrayList<>();
        if (rules.getIntValue("CancelType") == 1) {
            String free = "入住前" + rules.getIntValue("AdvanceCancelDays") + "天"
                    + rules.getIntValue("AdvanceCancelDaysTime") / 3600 + ":00";
            String dayEnd = "入住当天" + rules.getIntValue("CheckInDayCancelTimeEnd") / 3600 + ":00";
            steps.add(cancelStep(free + "前", "免费取消，全额退款"));
            steps.add(cancelStep(free + "后至" + dayEnd + "前", "扣除房费的" + rules.getString("CancelCharge") + "%"));
            steps.add(cancelStep(dayEnd + "后", "不可取消"));
            rule.put("CancelRuleDesc", free + "前可免费取消");
        } else {
            rule.put("CancelRuleDesc", "订单确认后不可取消");
        }
        rule.put("IsCancelRule", rules.getIntValue("CancelType") == 1);
        rule.put("CancelRulesForOrder", steps);
        return rule;
    }

    private static JSONObject cancelStep(String title, String detail) {
        JSONObject step = new JSONObject(true);
        step.put("Title", title);
        step.put("Detail", detail);
        return step;
    }

    /** The room types of a house ("ratePlans" rows): each with the house's photos, beds and facilities. */
    private static List<JSONObject> ratePlans(Store store, JSONObject house) {
        List<JSONObject> plans = new ArrayList<>();
        for (JSONObject row : store.where("ratePlans", r -> r.getLongValue("HouseId") == house.getLongValue("HouseId"))) {
            JSONObject plan = new JSONObject(true);
            plan.put("RatePlanId", row.get("RatePlanId"));
            plan.put("HouseTitle", row.get("HouseTitle"));
            plan.put("DailyPriceDesc", "¥" + number(row.getDoubleValue("DailyPrice")));
            plan.put("IsConfirm", house.getBooleanValue("IsConfirm"));
            plan.put("BookingStatus", 1);
            JSONArray images = new JSONArray();
            for (Object o : house.getJSONArray("Images")) {
                JSONObject i = new JSONObject(true);
                i.put("ImageUrl", ((JSONObject) o).get("ImageUrl"));
                i.put("ImageDesc", ((JSONObject) o).get("Description"));
                images.add(i);
            }
            plan.put("HouseImages", images);
            JSONObject base = baseInfo(store, house);
            base.put("RoomAndLobbyDesc", row.get("RoomAndLobbyDesc"));
            plan.put("HouseBaseInfo", base);
            plan.put("ExtraExpense", row.get("ExtraExpense"));
            JSONObject rule = new JSONObject(true);
            rule.put("CancelRuleDesc", row.get("CancelRuleDesc"));
            rule.put("CancelRulesForOrder", row.get("CancelRulesForOrder"));
            rule.put("MinStayDays", row.get("MinStayDays"));
            plan.put("BookingCancelRule", rule);
            JSONObject description = new JSONObject(true);
            description.put("GuestDemandDesc", row.get("GuestDemandDesc"));
            plan.put("ExtendedDescription", description);
            plans.add(plan);
        }
        return plans;
    }

    private static JSONObject baseInfo(Store store, JSONObject house) {
        JSONObject base = new JSONObject(true);
        base.put("RentalTypeCode", String.valueOf(house.getIntValue("RentalType")));
        base.put("RoomAndLobbyDesc", house.getIntValue("RoomCount") + "室");
        base.put("MaxOccupancy", String.valueOf(house.get("MaxCheckInPeople")));
        base.put("NumberOfBedDesc", String.valueOf(house.get("BedCount")));
        JSONArray beds = new JSONArray();
        beds.add(house.get("BedInfo"));
        base.put("BedDataArray", beds);
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        for (Object id : house.getJSONArray("Facilities")) {
            JSONObject f = store.find("facilities", "FacilityId", id);
            if (f != null) {
                JSONObject item = new JSONObject(true);
                item.put("FacilityId", String.valueOf(f.get("FacilityId")));
                item.put("FacilityTitle", f.get("FacilityTitle"));
                item.put("FacilityTypeCode", f.get("FacilityTypeCode"));
                groups.computeIfAbsent(f.getString("FacilityTypeCode"), k -> new ArrayList<>()).add(item);
            }
        }
        JSONArray newFacilities = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> e : groups.entrySet()) {
            JSONObject group = new JSONObject(true);
            group.put("Type", e.getKey());
            int type = Integer.parseInt(e.getKey());
            group.put("TypeName", type > 0 && type < FACILITY_GROUPS.length ? FACILITY_GROUPS[type] : "其他");
            group.put("Facilities", e.getValue());
            newFacilities.add(group);
        }
        base.put("NewFacilities", newFacilities);
        return base;
    }

    private static JSONObject otherHouse(JSONObject h) {
        JSONObject o = new JSONObject(true);
        o.put("HouseId", h.get("HouseId"));
        o.put("HouseTitle", h.get("HouseName"));
        o.put("ImageUrl", h.get("HousePicUrl"));
        o.put("DailyPriceDesc", "¥" + number(h.getDoubleValue("DailyPrice")));
        o.put("LocationDesc", h.get("BusinessArea"));
        o.put("CommentScore", h.get("CommentScore"));
        o.put("RentalType", h.get("RentalType"));
        o.put("PeopleCheckIn", h.get("MaxCheckInPeople"));
        return o;
    }

    private static String number(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    // ---- reviews ----

    private static List<JSONObject> houseComments(Store store, long houseId) {
        List<JSONObject> list = store.where("comments", c -> c.getLongValue("HouseId") == houseId);
        list.sort(Comparator.comparing((JSONObject c) -> c.getString("CommentTime")).reversed());
        return list;
    }

    private static JSONObject commentSummary(Store store, long houseId) {
        List<JSONObject> list = houseComments(store, houseId);
        JSONObject summary = new JSONObject(true);
        summary.put("CommentsCount", String.valueOf(list.size()));
        summary.put("CommentsScore", list.isEmpty() ? "0" : String.format("%.1f", average(list)));
        return summary;
    }

    private static double average(List<JSONObject> comments) {
        double sum = 0;
        for (JSONObject c : comments) {
            sum += c.getIntValue("Star");
        }
        return comments.isEmpty() ? 0 : sum / comments.size();
    }

    /** PageNumber counts from 0. */
    private JSONObject comments(Req req) {
        long houseId = req.lng(0, "HouseId");
        int size = Math.max(1, req.integer(10, "PageSize"));
        int page = Math.max(0, req.integer(0, "PageNumber"));
        List<JSONObject> all = houseComments(req.store(), houseId);
        List<JSONObject> items = all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size));
        return Reply.ok("HouseId", houseId, "CountComment", all.size(), "AvgStar", average(all), "comments", new ArrayList<>(items));
    }

    // ---- collections ----

    private static JSONObject findCollection(Store store, JSONObject user, long houseId) {
        for (JSONObject c : store.rows("collections")) {
            if (c.getLongValue("Uid") == user.getLongValue("Uid") && c.getLongValue("HouseId") == houseId) {
                return c;
            }
        }
        return null;
    }

    private JSONObject addCollection(Req req) {
        JSONObject user = req.requireUser();
        long houseId = req.lng(0, "HouseId");
        if (req.store().find("houses", "HouseId", houseId) == null) {
            throw Reply.fail(3001, "房源不存在");
        }
        if (findCollection(req.store(), user, houseId) == null) {
            JSONObject row = new JSONObject(true);
            row.put("Uid", user.get("Uid"));
            row.put("HouseId", houseId);
            req.store().append("collections", row);
        }
        return Reply.ok();
    }

    /** Index (the row on the guest's list) comes back as it was sent. */
    private JSONObject deleteCollection(Req req) {
        JSONObject user = req.requireUser();
        JSONObject row = findCollection(req.store(), user, req.lng(0, "HouseId"));
        if (row == null) {
            throw Reply.fail(3008, "该房源未收藏");
        }
        req.store().remove("collections", row);
        return Reply.ok("Index", req.integer(0, "Index"));
    }

    /** Newest first; PageIndex counts from 1. */
    private JSONObject collections(Req req) {
        JSONObject user = req.requireUser();
        Store store = req.store();
        List<JSONObject> mine = store.where("collections", c -> c.getLongValue("Uid") == user.getLongValue("Uid"));
        mine.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("Time")).reversed());
        int size = Math.max(1, req.integer(20, "PageSize"));
        int page = Math.max(1, req.integer(1, "PageIndex"));
        List<JSONObject> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
            JSONObject h = store.find("houses", "HouseId", mine.get(i).get("HouseId"));
            if (h != null) {
                items.add(houseItem(store, h));
            }
        }
        return Reply.ok("Total", mine.size(), "HouseList", items);
    }

    /** A house as the collection and landlord lists show it. */
    private static JSONObject houseItem(Store store, JSONObject h) {
        JSONObject item = new JSONObject(true);
        item.put("HouseId", h.get("HouseId"));
        item.put("HouseName", h.get("HouseName"));
        item.put("RoomPicUrl", h.get("HousePicUrl"));
        item.put("DailyPrice", h.get("DailyPrice"));
        item.put("CityName", h.get("CityName"));
        item.put("DistrictName", h.get("DistrictName"));
        item.put("BusinessAreaName", h.get("BusinessArea"));
        item.put("RoomAndLobby", h.getIntValue("RoomCount") + "室");
        item.put("RentalType", h.get("RentalType"));
        item.put("IsOffline", !online(h));
        JSONObject landlord = store.find("users", "Uid", h.get("LandlordId"));
        item.put("LandlordPicUrl", landlord == null ? null : landlord.get("Avatar"));
        return item;
    }

    /** PageIndex counts from 0. */
    private JSONObject landlordHouses(Req req) {
        Store store = req.store();
        long landlordId = req.lng(0, "LandlordId");
        List<JSONObject> houses = store.where("houses", h -> online(h) && h.getLongValue("LandlordId") == landlordId);
        int size = Math.max(1, req.integer(10, "PageSize"));
        int page = Math.max(0, req.integer(0, "PageIndex"));
        List<JSONObject> items = new ArrayList<>();
        for (int i = page * size; i < houses.size() && i < (page + 1) * size; i++) {
            items.add(houseItem(store, houses.get(i)));
        }
        return Reply.ok("HouseCount", houses.size(), "HouseItemList", items);
    }

    // ---- landlord card ----

    /** One card per Uid in UidList that is a landlord: profile, checks passed, certificate photo ("CredentialsUrl") and online houses. */
    private JSONObject landlordCards(Req req) {
        Store store = req.store();
        JSONArray uids = req.arr("UidList");
        List<JSONObject> cards = new ArrayList<>();
        for (Object uid : uids == null ? new JSONArray() : uids) {
            JSONObject user = store.find("users", "Uid", uid);
            if (user == null || user.getIntValue("IsLandlord") != 1) {
                continue;
            }
            boolean authed = "Y".equals(user.getString("AuthState"));
            JSONObject card = new JSONObject(true);
            card.put("Uid", user.get("Uid"));
            card.put("NickName", user.get("NickName"));
            card.put("HeadImgUrl", user.get("Avatar"));
            card.put("Intro", user.get("Intro"));
            card.put("Tags", user.containsKey("Tags") ? user.get("Tags") : new JSONArray());
            card.put("PersonalProfile", user.get("PersonalProfile"));
            card.put("PhoneAuthType", user.getString("PhoneNumber") == null ? 0 : 1);
            card.put("IdAuthType", authed ? 1 : 0);
            card.put("AuthenticationInfo", authed ? "已实名认证" : null);
            card.put("Credentials", user.getString("CredentialsUrl") != null);
            card.put("LinkUrl", user.get("CredentialsUrl"));
            List<JSONObject> houses = new ArrayList<>();
            for (JSONObject h : store.where("houses", h -> online(h) && h.getLongValue("LandlordId") == user.getLongValue("Uid"))) {
                houses.add(otherHouse(h));
            }
            card.put("OtherHouses", houses);
            cards.add(card);
        }
        return Reply.ok("MemberInfoList", cards);
    }
}
