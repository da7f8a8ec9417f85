package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;
import stubserver.StubServer;

/**
 * Stands in for the landlord's publish service: a new house from a location, the editors of the
 * publish hub (type, title and texts, base info, facilities, beds, prices, rules, photos), the
 * rental safety letter, and "publish" (to review). A landlord house is a row of the same table
 * "houses" the guest side searches (Status 1 = shown to guests); its landlord fields
 * (PublishState, SpaceType, ...) are kept on that row. Photos are rows of "houseImages", beds of
 * "houseBeds", letter photos of "houseAuthImages", rules of "bookingNotices". Seed tables:
 * "houseTypes", "bedTypes", "houseAuthCities" (cities that need the letter), "sensitiveWords".
 * Publish states: 0 to fill, 1 in review, 2 published, 3 refused, 4 cancelled, 5 offline, 6
 * waiting for the letter.
 */
public class PublishHandler implements StubHandler {

    public static final int ERROR_SENSITIVE_WORD = 106;

    @Override
    public void routes(Routes routes) {
        routes.add("publishHouse/publishHouseNew", this::publishNew)
                .add("publishHouse/publishHouseDetail", this::update)
                .add("houseAdmin/updateHouse", this::update)
                .add("publishHouse/publishHouseFinished", this::finish)
                .add("houseAdmin/getHouseAdminDetail", this::detail)
                .add("publishHouse/getHouseTypeAll", this::houseTypes)
                .add("publishHouse/getAllFacilitiesList", this::facilities)
                .add("price/publishInsertPrice", this::savePrice)
                .add("price/publishUpdatePrice", this::savePrice)
                .add("price/publishGetPrice", this::getPrice)
                .add("publishHouse/saveRequirementByHouse", this::saveRules)
                .add("publishHouse/publishHouseImg", this::uploadImage)
                .add("image/editImageInfo", this::editImage)
                .add("image/deleteImage", this::deleteImage)
                .add("image/rollBackImageList", this::rollbackImages)
                .add("publishHouse/batchEditImageSort", this::sortImages)
                .add("bed/getHouseBedInfo", this::beds)
                .add("bed/saveHouseBed", this::saveBed)
                .add("bed/upHouseBed", this::saveBed)
                .add("bed/deleteHouseBed", this::deleteBed)
                .add("publishHouse/uploadHouseAuth", this::uploadAuthImage)
                .add("publishHouse/publishHouseAuth", this::submitAuth)
                .add("publishHouse/delHouseAuth", this::deleteAuthImage)
                .add("marker/getMarker", this::marker);
    }

    // ---- shared with HouseManageHandler ----

    /** The house the logged-in landlord owns; 3001 when unknown, 3010 when another landlord's. */
    static JSONObject ownHouse(Req req, long houseId) {
        JSONObject user = req.requireUser();
        JSONObject house = HouseHandler.house(req.store(), houseId);
        if (house.getLongValue("LandlordId") != user.getLongValue("Uid")) {
            throw Reply.fail(3010, "无权操作该房源");
        }
        return house;
    }

    static int publishState(JSONObject house) {
        if (house.containsKey("PublishState")) {
            return house.getIntValue("PublishState");
        }
        return house.getIntValue("Status") == 1 ? 2 : 5;
    }

    static String stateName(int state) {
        switch (state) {
            case 0: return "待完成";
            case 1: return "审核中";
            case 2: return "已发布";
            case 3: return "审核未通过";
            case 4: return "已取消";
            case 5: return "已下线";
            default: return "待认证";
        }
    }

    /** The house's photos in order; a seeded house gets rows made from its Images the first time. */
    static List<JSONObject> images(Store store, JSONObject house) {
        long houseId = house.getLongValue("HouseId");
        if (!house.getBooleanValue("ImagesKept")) {
            house.put("ImagesKept", true);
            JSONArray seeded = house.getJSONArray("Images");
            if (seeded != null) {
                for (int i = 0; i < seeded.size(); i++) {
                    JSONObject img = seeded.getJSONObject(i);
                    JSONObject row = new JSONObject(true);
                    row.put("Id", store.nextId("houseImages", "Id"));
                    row.put("HouseId", houseId);
                    row.put("ImageUrl", img.getString("ImageUrl"));
                    row.put("Description", img.getString("Description"));
                    row.put("Cover", i == 0 ? 1 : 0);
                    row.put("Seq", i);
                    row.put("CreateTime", System.currentTimeMillis());
                    store.insert("houseImages", row);
                }
            }
        }
        List<JSONObject> list = store.where("houseImages", r -> r.getLongValue("HouseId") == houseId);
        list.sort((a, b) -> a.getIntValue("Seq") - b.getIntValue("Seq"));
        return list;
    }

    /** Keeps the guest side's picture fields in step with the landlord's photos. */
    static void syncImages(Store store, JSONObject house) {
        JSONArray guest = new JSONArray();
        for (JSONObject img : images(store, house)) {
            JSONObject g = new JSONObject(true);
            g.put("ImageUrl", img.get("ImageUrl"));
            g.put("Description", img.get("Description"));
            guest.add(g);
        }
        house.put("Images", guest);
        house.put("HousePicUrl", guest.isEmpty() ? null : guest.getJSONObject(0).get("ImageUrl"));
    }

    static JSONObject imageVo(JSONObject img) {
        JSONObject vo = new JSONObject(true);
        vo.put("Id", img.get("Id"));
        vo.put("HouseId", img.get("HouseId"));
        vo.put("ImageUrl", img.get("ImageUrl"));
        vo.put("Description", img.get("Description"));
        vo.put("Cover", img.getIntValue("Cover"));
        vo.put("CreateTime", img.getLongValue("CreateTime"));
        vo.put("AuditStatus", img.getIntValue("AuditStatus"));
        return vo;
    }

    static String cityName(Store store, String cityId) {
        JSONObject city = store.find("cities", "CityId", cityId);
        return city == null ? null : city.getString("CityName");
    }

    static String districtName(Store store, String cityId, String districtId) {
        JSONObject city = store.find("cities", "CityId", cityId);
        if (city == null || districtId == null) {
            return null;
        }
        JSONArray districts = city.getJSONArray("Districts");
        for (int i = 0; districts != null && i < districts.size(); i++) {
            JSONObject d = districts.getJSONObject(i);
            if (districtId.equals(d.getString("AreaId"))) {
                return d.getString("AreaName");
            }
        }
        return null;
    }

    static boolean needHouseAuth(Store store, JSONObject house) {
        long houseId = house.getLongValue("HouseId");
        return store.find("houseAuthCities", "CityId", house.getString("CityId")) != null
                && store.where("houseAuthImages", r -> r.getLongValue("HouseId") == houseId
                && r.getBooleanValue("Submitted")).isEmpty();
    }

    // ---- a house and its fields ----

    private JSONObject publishNew(Req req) {
        Store store = req.store();
        JSONObject user = req.requireUser();
        String cityId = req.required("CityId");
        String cityName = cityName(store, cityId);
        if (cityName == null) {
            throw Reply.fail(3002, "城市不存在");
        }
        req.required("ApartmentAddress");
        int spaceType = req.integer(0, "SpaceType");
        JSONObject house = new JSONObject(true);
        long id = store.nextId("houses", "HouseId");
        house.put("HouseId", id);
        house.put("LandlordId", user.get("Uid"));
        house.put("Status", 0);
        house.put("PublishState", 0);
        house.put("CityId", cityId);
        house.put("CityName", cityName);
        house.put("SpaceType", spaceType);
        house.put("RentalType", spaceType);
        house.put("ApartmentResourceType", req.integer(-1, "ApartmentResourceType"));
        house.put("ImagesKept", true);
        house.put("Facilities", new JSONArray());
        house.put("ClosedDates", new JSONArray());
        setLocation(store, house, req);
        store.insert("houses", house);
        return Reply.ok("Id", id);
    }

    private static void setLocation(Store store, JSONObject house, Req req) {
        if (req.get("CityId") != null) {
            String cityId = req.str("CityId");
            String cityName = cityName(store, cityId);
            if (cityName == null) {
                throw Reply.fail(3002, "城市不存在");
            }
            house.put("CityId", cityId);
            house.put("CityName", cityName);
        }
        if (req.get("DistrictId") != null) {
            house.put("DistrictId", req.lng(0, "DistrictId"));
            house.put("DistrictName", districtName(store, house.getString("CityId"), req.str("DistrictId")));
        }
        if (req.get("ApartmentAddress") != null) {
            house.put("Address", req.str("ApartmentAddress"));
        }
        if (req.get("DoorNumber") != null) {
            house.put("DoorNumber", req.str("DoorNumber"));
        }
        if (req.get("BaiduLat") != null) {
            house.put("Latitude", req.dbl(0, "BaiduLat"));
            house.put("Longitude", req.dbl(0, "BaiduLon"));
        }
    }

    /** The fields the publish request names, written onto the house (publishHouseDetail, updateHouse). */
    private JSONObject update(Req req) {
        Store store = req.store();
        JSONObject house = ownHouse(req, req.lng(0, "Id"));
        List<String> words = sensitiveWords(store, req);
        if (!words.isEmpty()) {
            JSONObject fail = Reply.error(ERROR_SENSITIVE_WORD, "含有敏感词");
            fail.put("SensitiveWord", words);
            return fail;
        }
        setLocation(store, house, req);
        String[][] copies = {{"ApartmentTitle", "HouseName"}, {"ApartmentDescription", "HouseDesc"},
                {"PeopleNum", "MaxCheckInPeople"}, {"RoomNum", "RoomCount"}, {"BedNum", "BedCount"}};
        for (String[] c : copies) {
            if (req.get(c[0]) != null) {
                house.put(c[1], req.get(c[0]));
            }
        }
        for (String f : new String[]{"ApartmentResourceType", "RoomArea", "LobbyNum", "BathroomNum", "CookHouseNum",
                "BalconyNum", "SimilarHouseNum", "BedSheetChangeType", "BathroomType", "WayOfLiving",
                "GuestDemandDescription", "HouseAroundDescription", "TrafficDescription", "InnerDescription",
                "SpecialDescription"}) {
            if (req.get(f) != null) {
                house.put(f, req.get(f));
            }
        }
        JSONArray facilities = req.arr("NewFacilities");
        if (facilities != null) {
            house.put("Facilities", facilities);
        }
        if (req.get("isShow") != null) {
            int state = publishState(house);
            if (state != 2) {
                throw Reply.fail(3011, "房源未发布，不能设置租客可见");
            }
            house.put("IsShow", req.integer(1, "isShow"));
            house.put("Status", req.integer(1, "isShow") == 1 ? 1 : 0);
        }
        return Reply.ok("Id", house.get("HouseId"));
    }

    private static List<String> sensitiveWords(Store store, Req req) {
        StringBuilder text = new StringBuilder();
        for (String f : new String[]{"ApartmentTitle", "ApartmentDescription", "GuestDemandDescription",
                "HouseAroundDescription", "TrafficDescription", "InnerDescription", "SpecialDescription"}) {
            String v = req.str(f);
            if (v != null) {
                text.append(v).append('\n');
            }
        }
        List<String> found = new ArrayList<>();
        for (JSONObject w : store.rows("sensitiveWords")) {
            String word = w.getString("Word");
            if (text.indexOf(word) >= 0) {
                found.add(word);
            }
        }
        return found;
    }

    /** Sends the filled house to review, or to wait for the rental safety letter first. */
    private JSONObject finish(Req req) {
        Store store = req.store();
        JSONObject house = ownHouse(req, req.lng(0, "Id"));
        int state = publishState(house);
        if (state != 0 && state != 6) {
            throw Reply.fail(3012, "房源已提交");
        }
        List<String> missing = missing(store, house);
        if (!missing.isEmpty()) {
            throw Reply.fail(3013, "请完善房源信息：" + String.join("、", missing));
        }
        house.put("PublishState", needHouseAuth(store, house) ? 6 : 1);
        return Reply.ok("Id", house.get("HouseId"));
    }

    private static List<String> missing(Store store, JSONObject house) {
        long houseId = house.getLongValue("HouseId");
        List<String> missing = new ArrayList<>();
        if (images(store, house).size() < 5) {
            missing.add("照片");
        }
        if (house.getString("HouseName") == null || house.getString("HouseDesc") == null) {
            missing.add("房源描述");
        }
        if (house.getDoubleValue("DailyPrice") <= 0) {
            missing.add("价格");
        }
        if (store.find("bookingNotices", "HouseId", houseId) == null) {
            missing.add("入住规则");
        }
        return missing;
    }

    private JSONObject detail(Req req) {
        Store store = req.store();
        JSONObject house = ownHouse(req, req.lng(0, "HouseId"));
        long houseId = house.getLongValue("HouseId");
        JSONObject info = new JSONObject(true);
        info.put("Id", houseId);
        info.put("PublisherUid", house.get("LandlordId"));
        info.put("PublishState", publishState(house));
        info.put("PublishStateName", stateName(publishState(house)));
        info.put("isShow", house.getIntValue("Status") == 1 ? 1 : 2);
        info.put("NeedHouseAuth", needHouseAuth(store, house));
        info.put("SpaceType", house.containsKey("SpaceType") ? house.get("SpaceType") : house.get("RentalType"));
        info.put("ApartmentResourceType", house.getIntValue("ApartmentResourceType"));
        JSONObject type = store.find("houseTypes", "Value", house.get("ApartmentResourceType"));
        info.put("ApartmentResourceTypeName", type == null ? null : type.get("Name"));
        info.put("CityId", house.get("CityId"));
        info.put("CityName", house.get("CityName"));
        info.put("DistrictId", house.getLongValue("DistrictId"));
        info.put("DistrictName", house.get("DistrictName"));
        info.put("ApartmentAddress", house.get("Address"));
        info.put("DoorNumber", house.get("DoorNumber") == null ? "" : house.get("DoorNumber"));
        info.put("BaiduLat", house.getDoubleValue("Latitude"));
        info.put("BaiduLon", house.getDoubleValue("Longitude"));
        info.put("ApartmentTitle", house.get("HouseName"));
        info.put("ApartmentDescription", house.get("HouseDesc"));
        info.put("PeopleNum", house.getIntValue("MaxCheckInPeople"));
        info.put("RoomNum", house.getIntValue("RoomCount"));
        info.put("BedNum", house.getIntValue("BedCount"));
        for (String f : new String[]{"RoomArea", "LobbyNum", "BathroomNum", "CookHouseNum", "BalconyNum",
                "SimilarHouseNum", "BedSheetChangeType", "BathroomType", "WayOfLiving"}) {
            info.put(f, house.get(f) == null ? 0 : house.get(f));
        }
        JSONObject other = new JSONObject(true);
        other.put("ApartmentDescription", house.get("HouseDesc"));
        other.put("GuestDemandDescription", house.get("GuestDemandDescription"));
        other.put("HouseAroundDescription", house.get("HouseAroundDescription"));
        other.put("HouseTrafficDescription", house.get("TrafficDescription"));
        other.put("HouseInnerDescription", house.get("InnerDescription"));
        other.put("SpecialDescription", house.get("SpecialDescription"));
        info.put("HouseOtherDescription", other);
        if (house.getDoubleValue("DailyPrice") > 0) {
            info.put("WeekPrice", weekPrice(house));
        }
        info.put("NewFacilities", facilityItems(store, house.getJSONArray("Facilities")));
        info.put("BedList", bedList(store, houseId));
        JSONObject rules = store.find("bookingNotices", "HouseId", houseId);
        if (rules == null) {
            // Not set yet: the house's ids only, no rule Id.
            rules = new JSONObject(true);
            rules.put("HouseId", houseId);
            rules.put("PublisherUid", house.get("LandlordId"));
        }
        info.put("BookingNoticeInfo", rules);
        List<JSONObject> images = new ArrayList<>();
        for (JSONObject img : images(store, house)) {
            images.add(imageVo(img));
        }
        return Reply.ok("HouseStaticInfo", info, "ImageInfoList", images);
    }

    static JSONObject weekPrice(JSONObject house) {
        JSONObject week = new JSONObject(true);
        week.put("HouseId", house.get("HouseId"));
        week.put("DailyPrice", house.getDoubleValue("DailyPrice"));
        boolean weekend = house.getIntValue("ExistWeekendPrice") == 1;
        week.put("ExistWeekendPrice", weekend ? 1 : 2);
        week.put("WeekendPrice", weekend ? house.getDoubleValue("WeekendPrice") : 0);
        week.put("WeekendTime", house.get("WeekendTime"));
        week.put("PriceRebates", house.get("PriceRebates") == null ? new JSONArray() : house.get("PriceRebates"));
        return week;
    }

    private static List<JSONObject> facilityItems(Store store, JSONArray ids) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject f = store.find("facilities", "FacilityId", ids.get(i));
            if (f != null) {
                JSONObject item = new JSONObject(true);
                item.put("FacilityId", String.valueOf(f.get("FacilityId")));
                item.put("FacilityName", f.get("FacilityTitle"));
                item.put("ParentId", f.get("FacilityTypeCode"));
                item.put("ParentName", GuestHandler.FACILITY_GROUPS[f.getIntValue("FacilityTypeCode")]);
                items.add(item);
            }
        }
        return items;
    }

    private JSONObject houseTypes(Req req) {
        return Reply.ok("HouseTypes", req.store().rows("houseTypes"));
    }

    /** The facility options grouped by type, from the facilities the guest side shows. */
    private JSONObject facilities(Req req) {
        Map<Integer, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject f : req.store().rows("facilities")) {
            int type = f.getIntValue("FacilityTypeCode");
            JSONObject group = groups.computeIfAbsent(type, t -> {
                JSONObject g = new JSONObject(true);
                g.put("TypeId", t);
                g.put("TypeName", GuestHandler.FACILITY_GROUPS[t]);
                g.put("OptionConfigList", new JSONArray());
                return g;
            });
            JSONObject option = new JSONObject(true);
            option.put("TypeId", type);
            option.put("OptionValue", f.getIntValue("FacilityId"));
            option.put("OptionName", f.get("FacilityTitle"));
            group.getJSONArray("OptionConfigList").add(option);
        }
        return Reply.ok("List", new ArrayList<>(groups.values()));
    }

    // ---- price and rules ----

    private JSONObject savePrice(Req req) {
        JSONObject house = ownHouse(req, req.lng(0, "HouseId"));
        double daily = req.dbl(0, "DailyPrice");
        if (daily <= 0) {
            throw Reply.fail(3020, "请设置日常价格");
        }
        boolean weekend = req.integer(2, "ExistWeekendPrice") == 1;
        double weekendPrice = req.dbl(0, "WeekendPrice");
        if (weekend && weekendPrice <= 0) {
            throw Reply.fail(3021, "请设置周末价格");
        }
        JSONArray rebates = req.arr("PriceRebates");
        for (int i = 0; rebates != null && i < rebates.size(); i++) {
            JSONObject r = rebates.getJSONObject(i);
            double discount = r.getDoubleValue("Discount");
            if (r.getIntValue("DayNum") < 2 || discount <= 0 || discount >= 10) {
                throw Reply.fail(3022, "连住优惠填写有误");
            }
        }
        house.put("DailyPrice", daily);
        house.put("ExistWeekendPrice", weekend ? 1 : 2);
        house.put("WeekendTime", weekend ? req.str("WeekendTime") : null);
        if (weekend) {
            house.put("WeekendPrice", weekendPrice);
        } else {
            house.remove("WeekendPrice");
        }
        house.put("PriceRebates", rebates == null ? new JSONArray() : rebates);
        return Reply.ok();
    }

    private JSONObject getPrice(Req req) {
        JSONObject house = ownHouse(req, req.lng(0, "HouseId"));
        return Reply.ok("WeekPrice", weekPrice(house));
    }

    private JSONObject saveRules(Req req) {
        Store store = req.store();
        JSONObject house = ownHouse(req, req.lng(0, "HouseId"));
        long houseId = house.getLongValue("HouseId");
        int min = req.integer(0, "MinStayDays");
        int max = req.integer(0, "MaxStayDays");
        if (min < 1 || (max > 0 && max < min)) {
            throw Reply.fail(3030, "入住天数设置有误");
        }
        JSONObject rules = store.find("bookingNotices", "HouseId", houseId);
        if (rules == null) {
            rules = new JSONObject(true);
            rules.put("Id", store.nextId("bookingNotices", "Id"));
            rules.put("HouseId", houseId);
            store.insert("bookingNotices", rules);
        }
        rules.put("PublisherUid", house.get("LandlordId"));
        for (String f : new String[]{"MinStayDays", "MaxStayDays", "AdvanceBookingDays", "CheckInTimeStart",
                "CheckInTimeEnd", "CancelType", "AdvanceCancelDays", "AdvanceCancelDaysTime",
                "CheckInDayCancelTimeEnd", "CancelCharge"}) {
            rules.put(f, req.get(f));
        }
        return Reply.ok("Id", rules.get("Id"));
    }

    // ---- photos ----

    /** A photo upload (multipart): kept as the house's last photo; the reply is read as HouseImage. */
    private JSONObject uploadImage(Req req) {
        Store store = req.store();
        JSONObject house = HouseHandler.house(store, req.lng(0, "HouseId"));
        if (house.getLongValue("LandlordId") != req.lng(0, "Uid")) {
            return imageReply(true, "无权操作该房源", 0, null);
        }
        Req.Part file = req.files.isEmpty() ? null : req.files.values().iterator().next();
        if (file == null || file.data == null || file.data.length == 0) {
            return imageReply(true, "图片为空", 0, null);
        }
        List<JSONObject> images = images(store, house);
        if (images.size() >= 50) {
            return imageReply(true, "最多上传50张照片", 0, null);
        }
        long id = store.nextId("houseImages", "Id");
        JSONObject img = new JSONObject(true);
        img.put("Id", id);
        img.put("HouseId", house.get("HouseId"));
        img.put("ImageUrl", StubServer.get().url() + "images/house-" + house.get("HouseId") + "-" + id + ".png");
        img.put("FileName", file.fileName);
        img.put("Size", file.data.length);
        img.put("Cover", images.isEmpty() || "Y".equals(req.str("FirstFlag")) && noCover(images) ? 1 : 0);
        img.put("Seq", images.isEmpty() ? 0 : images.get(images.size() - 1).getIntValue("Seq") + 1);
        img.put("CreateTime", System.currentTimeMillis());
        store.insert("houseImages", img);
        syncImages(store, house);
        return imageReply(false, null, id, img.getString("ImageUrl"));
    }

    private static boolean noCover(List<JSONObject> images) {
        for (JSONObject i : images) {
            if (i.getIntValue("Cover") == 1) {
                return false;
            }
        }
        return true;
    }

    private static JSONObject imageReply(boolean error, String message, long id, String url) {
        JSONObject r = new JSONObject(true);
        r.put("isError", error);
        r.put("errorCode", error ? "1" : "0");
        r.put("errorMessage", message);
        r.put("imageId", id);
        r.put("imageUrl", url);
        return r;
    }

    private static JSONObject ownImage(Req req, long imageId) {
        JSONObject img = req.store().find("houseImages", "Id", imageId);
        if (img == null) {
            throw Reply.fail(3040, "图片不存在");
        }
        ownHouse(req, img.getLongValue("HouseId"));
        return img;
    }

    private JSONObject editImage(Req req) {
        Store store = req.store();
        JSONObject img = ownImage(req, req.lng(0, "ImageId"));
        String desc = req.str("Description");
        if (desc != null && desc.length() > 30) {
            throw Reply.fail(3041, "照片描述不能超过30字");
        }
        img.put("Description", desc);
        JSONObject house = HouseHandler.house(store, img.getLongValue("HouseId"));
        if (req.integer(0, "IsCover") == 1) {
            List<JSONObject> images = images(store, house);
            for (JSONObject other : images) {
                other.put("Cover", 0);
            }
            img.put("Cover", 1);
            // The cover goes first.
            img.put("Seq", images.get(0).getIntValue("Seq") - 1);
        }
        syncImages(store, house);
        return Reply.ok();
    }

    private JSONObject deleteImage(Req req) {
        Store store = req.store();
        JSONObject img = ownImage(req, req.lng(0, "ImageId"));
        JSONObject house = HouseHandler.house(store, img.getLongValue("HouseId"));
        store.remove("houseImages", img);
        List<JSONObject> left = images(store, house);
        if (img.getIntValue("Cover") == 1 && !left.isEmpty()) {
            left.get(0).put("Cover", 1);
        }
        syncImages(store, house);
        return Reply.ok("ImageCount", left.size());
    }

    /** Leaving the photo screen without saving: photos not in the list are dropped again. */
    private JSONObject rollbackImages(Req req) {
        Store store = req.store();
        JSONObject house = ownHouse(req, req.lng(0, "HouseId"));
        JSONArray keep = req.arr("ImageIdList");
        long cover = req.lng(0, "coverImageId");
        for (JSONObject img : images(store, house)) {
            if (keep == null || !containsId(keep, img.getLongValue("Id"))) {
                store.remove("houseImages", img);
            } else if (cover != 0) {
                img.put("Cover", img.getLongValue("Id") == cover ? 1 : 0);
            }
        }
        syncImages(store, house);
        return Reply.ok();
    }

    private JSONObject sortImages(Req req) {
        Store store = req.store();
        JSONObject house = ownHouse(req, req.lng(0, "houseId", "HouseId"));
        JSONArray order = req.arr("images");
        List<JSONObject> images = images(store, house);
        if (order == null || order.size() != images.size()) {
            throw Reply.fail(3042, "照片列表已变化，请刷新");
        }
        for (int i = 0; i < order.size(); i++) {
            JSONObject img = store.find("houseImages", "Id", order.get(i));
            if (img == null || img.getLongValue("HouseId") != house.getLongValue("HouseId")) {
                throw Reply.fail(3040, "图片不存在");
            }
            img.put("Seq", i);
            img.put("Cover", i == 0 ? 1 : 0);
        }
        syncImages(store, house);
        return Reply.ok();
    }

    private static boolean containsId(JSONArray ids, long id) {
        for (Object o : ids) {
            if (String.valueOf(o).equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    // ---- beds ----

    static List<JSONObject> bedList(Store store, long houseId) {
        List<JSONObject> beds = new ArrayList<>();
        for (JSONObject bed : store.where("houseBeds", b -> b.getLongValue("HouseId") == houseId)) {
            JSONObject b = new JSONObject(true);
            b.put("BedId", bed.get("BedId"));
            b.put("BedType", bed.get("BedType"));
            JSONObject type = store.find("bedTypes", "BedType", bed.get("BedType"));
            b.put("BedTitle", type == null ? null : type.get("BedName"));
            b.put("BedLenght", bed.get("BedLength"));
            b.put("BedWidth", bed.get("BedWidth"));
            b.put("BedNum", bed.get("BedNum"));
            beds.add(b);
        }
        return beds;
    }

    private JSONObject beds(Req req) {
        Store store = req.store();
        JSONObject house = ownHouse(req, req.lng(0, "HouseId"));
        return Reply.ok("BedTypeDataList", store.rows("bedTypes"), "BedList", bedList(store, house.getLongValue("HouseId")));
    }

    /** Adds a bed (bed/saveHouseBed) or changes one (bed/upHouseBed, with BedId). */
    private JSONObject saveBed(Req req) {
        Store store = req.store();
        JSONObject house = ownHouse(req, req.lng(0, "HouseId"));
        long houseId = house.getLongValue("HouseId");
        int type = req.integer(0, "BedType");
        if (store.find("bedTypes", "BedType", type) == null) {
            throw Reply.fail(3050, "请选择床型");
        }
        double length = req.dbl(0, "BedLength");
        double width = req.dbl(0, "BedWidth");
        int num = req.integer(0, "BedNum");
        if (length <= 0 || width <= 0 || num <= 0) {
            throw Reply.fail(3051, "请填写床的长、宽和数量");
        }
        JSONObject bed;
        if ("bed/upHouseBed".equals(req.route)) {
            bed = store.find("houseBeds", "BedId", req.lng(0, "BedId"));
            if (bed == null || bed.getLongValue("HouseId") != houseId) {
                throw Reply.fail(3052, "床铺不存在");
            }
        } else {
            int spaceType = house.containsKey("SpaceType") ? house.getIntValue("SpaceType") : house.getIntValue("RentalType");
            if (spaceType == 2 && !bedList(store, houseId).isEmpty()) {
                throw Reply.fail(3053, "床位出租只能添加一张床");
            }
            bed = new JSONObject(true);
            bed.put("BedId", store.nextId("houseBeds", "BedId"));
            bed.put("HouseId", houseId);
            store.insert("houseBeds", bed);
        }
        bed.put("BedType", type);
        bed.put("BedLength", length);
        bed.put("BedWidth", width);
        bed.put("BedNum", num);
        int count = 0;
        for (JSONObject b : store.where("houseBeds", r -> r.getLongValue("HouseId") == houseId)) {
            count += b.getIntValue("BedNum");
        }
        house.put("BedCount", count);
        return Reply.ok("BedId", bed.get("BedId"));
    }

    private JSONObject deleteBed(Req req) {
        Store store = req.store();
        JSONObject house = ownHouse(req, req.lng(0, "HouseId"));
        JSONObject bed = store.find("houseBeds", "BedId", req.lng(0, "BedId"));
        if (bed == null || bed.getLongValue("HouseId") != house.getLongValue("HouseId")) {
            throw Reply.fail(3052, "床铺不存在");
        }
        store.remove("houseBeds", bed);
        house.put("BedCount", Math.max(0, house.getIntValue("BedCount") - bed.getIntValue("BedNum")));
        return Reply.ok();
    }

    // ---- rental safety letter ----

    private JSONObject uploadAuthImage(Req req) {
        Store store = req.store();
        JSONObject house = HouseHandler.house(store, req.lng(0, "HouseId"));
        if (house.getLongValue("LandlordId") != req.lng(0, "Uid")) {
            return imageReply(true, "无权操作该房源", 0, null);
        }
        Req.Part file = req.files.isEmpty() ? null : req.files.values().iterator().next();
        if (file == null || file.data == null || file.data.length == 0) {
            return imageReply(true, "图片为空", 0, null);
        }
        long houseId = house.getLongValue("HouseId");
        if (store.where("houseAuthImages", r -> r.getLongValue("HouseId") == houseId).size() >= 10) {
            return imageReply(true, "最多上传10张", 0, null);
        }
        long id = store.nextId("houseAuthImages", "ImageId");
        JSONObject img = new JSONObject(true);
        img.put("ImageId", id);
        img.put("HouseId", houseId);
        img.put("ImageUrl", StubServer.get().url() + "images/auth-" + houseId + "-" + id + ".png");
        img.put("Submitted", false);
        store.append("houseAuthImages", img);
        return imageReply(false, null, id, img.getString("ImageUrl"));
    }

    /** Hands in the uploaded letter photos; a house waiting for them goes to review. */
    private JSONObject submitAuth(Req req) {
        Store store = req.store();
        JSONObject house = ownHouse(req, req.lng(0, "HouseId"));
        JSONArray ids = req.arr("ImageIdList");
        if (ids == null || ids.isEmpty()) {
            throw Reply.fail(3060, "请上传租赁安全责任书");
        }
        for (Object id : ids) {
            JSONObject img = store.find("houseAuthImages", "ImageId", id);
            if (img == null || img.getLongValue("HouseId") != house.getLongValue("HouseId")) {
                throw Reply.fail(3040, "图片不存在");
            }
            img.put("Submitted", true);
        }
        int state = publishState(house);
        if (state == 6 || state == 3) {
            house.put("PublishState", 1);
        }
        return Reply.ok();
    }

    private JSONObject deleteAuthImage(Req req) {
        Store store = req.store();
        JSONObject house = ownHouse(req, req.lng(0, "HouseId"));
        JSONObject img = store.find("houseAuthImages", "ImageId", req.lng(0, "ImageId"));
        if (img == null || img.getLongValue("HouseId") != house.getLongValue("HouseId")) {
            throw Reply.fail(3040, "图片不存在");
        }
        store.remove("houseAuthImages", img);
        return Reply.ok();
    }

    // ---- map ----

    /** Where an address of a city lies: at a known house of that address, else at the city's position. */
    private JSONObject marker(Req req) {
        Store store = req.store();
        String q = req.str("Q");
        String cityId = req.str("CityId");
        List<JSONObject> result = new ArrayList<>();
        if (q != null) {
            for (JSONObject h : store.rows("houses")) {
                String address = h.getString("Address");
                if (address != null && (cityId == null || cityId.equals(h.getString("CityId")))
                        && (q.contains(address) || address.contains(q))) {
                    result.add(markerItem(h.getString("Address"), h.getString("CityName"),
                            h.getString("DistrictName"), h.getDoubleValue("Latitude"), h.getDoubleValue("Longitude")));
                    break;
                }
            }
            JSONObject city = cityId == null ? null : store.find("cities", "CityId", cityId);
            if (result.isEmpty() && city != null) {
                result.add(markerItem(q, city.getString("CityName"), null,
                        city.getDoubleValue("Latitude"), city.getDoubleValue("Longitude")));
            }
        }
        return Reply.ok("result", result);
    }

    private static JSONObject markerItem(String name, String city, String district, double lat, double lng) {
        JSONObject loc = new JSONObject(true);
        loc.put("lat", lat);
        loc.put("lng", lng);
        JSONObject m = new JSONObject(true);
        m.put("name", name);
        m.put("city", city);
        m.put("district", district);
        m.put("location", loc);
        return m;
    }
}
