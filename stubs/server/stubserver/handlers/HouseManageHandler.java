package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;

/**
 * Stands in for the landlord's house management: the landlord's house list (paged), cancelling a
 * house, the read-only preview, and the price calendar of the next 180 days (day price, open or
 * closed days with the rooms left, instant confirm). Works on the guest side's tables: a closed
 * night is in the house's ClosedDates, a day price is a "prices" row; rooms left and instant
 * confirm per day are rows of "inventory" {HouseId, Date, Remaining, IsConfirm}.
 */
public class HouseManageHandler implements StubHandler {

    static final int CALENDAR_DAYS = 180;

    @Override
    public void routes(Routes routes) {
        routes.add("houseAdmin/getHouseAdminList", this::list)
                .add("houseAdmin/cancelHouse", this::cancel)
                .add("houseAdmin/getHouseAdminPreview", this::preview)
                .add("calendar/getLandlordCalendar", this::calendar)
                .add("inventory/updateInventoryState", this::updateState)
                .add("inventory/updateInventoryConfirm", this::updateConfirm)
                .add("price/updatePrice", this::updatePrice);
    }

    // ---- house list ----

    /** The logged-in landlord's houses, newest first, without cancelled ones; PageIndex counts from 1. */
    private JSONObject list(Req req) {
        Store store = req.store();
        long uid = req.requireUser().getLongValue("Uid");
        List<JSONObject> houses = store.where("houses", h -> h.getLongValue("LandlordId") == uid
                && PublishHandler.publishState(h) != 4);
        houses.sort((a, b) -> Long.compare(b.getLongValue("HouseId"), a.getLongValue("HouseId")));
        int size = Math.max(1, req.integer(10, "PageSize"));
        int index = Math.max(1, req.integer(1, "PageIndex"));
        List<JSONObject> page = new ArrayList<>();
        for (int i = (index - 1) * size; i < houses.size() && i < index * size; i++) {
            page.add(listItem(store, houses.get(i)));
        }
        JSONObject pageInfo = new JSONObject(true);
        pageInfo.put("Count", houses.size());
        pageInfo.put("PageSize", size);
        pageInfo.put("PageNumInput", index);
        pageInfo.put("PageNumBack", index);
        pageInfo.put("PageCountMax", (houses.size() + size - 1) / size);
        return Reply.ok("HouseList", page, "PageSize", pageInfo);
    }

    private static JSONObject listItem(Store store, JSONObject house) {
        JSONObject item = new JSONObject(true);
        item.put("Id", house.get("HouseId"));
        item.put("HouseId", house.get("HouseId"));
        item.put("ApartmentTitle", house.get("HouseName"));
        item.put("RentalType", house.getIntValue("RentalType"));
        item.put("LocationInfo", location(house));
        int state = PublishHandler.publishState(house);
        item.put("PublishState", state);
        item.put("PublishStateName", PublishHandler.stateName(state));
        item.put("PublishStateMessage", house.get("PublishStateMessage"));
        List<JSONObject> images = PublishHandler.images(store, house);
        if (!images.isEmpty()) {
            item.put("CoverImg", PublishHandler.imageVo(images.get(0)));
        }
        JSONObject type = store.find("houseTypes", "Value", house.get("ApartmentResourceType"));
        if (type != null) {
            JSONObject t = new JSONObject(true);
            t.put("Value", type.get("Value"));
            t.put("Name", type.get("Name"));
            item.put("HouseType", t);
        }
        return item;
    }

    private static String location(JSONObject house) {
        StringBuilder sb = new StringBuilder();
        for (String f : new String[]{"CityName", "DistrictName", "Address"}) {
            if (house.getString(f) != null) {
                sb.append(house.getString(f));
            }
        }
        return sb.toString();
    }

    /** Cancels a house that is not shown to guests: it leaves the list and can't be booked. */
    private JSONObject cancel(Req req) {
        JSONObject house = PublishHandler.ownHouse(req, req.lng(0, "Id"));
        if (PublishHandler.publishState(house) == 2 && house.getIntValue("Status") == 1) {
            throw Reply.fail(3014, "房源正在展示中，请先设置为租客不可见");
        }
        house.put("PublishState", 4);
        house.put("Status", 0);
        return Reply.ok();
    }

    // ---- preview ----

    private JSONObject preview(Req req) {
        Store store = req.store();
        JSONObject house = PublishHandler.ownHouse(req, req.lng(0, "HouseId"));
        long houseId = house.getLongValue("HouseId");
        JSONObject landlordUser = store.find("users", "Uid", house.get("LandlordId"));
        List<JSONObject> images = new ArrayList<>();
        for (JSONObject img : PublishHandler.images(store, house)) {
            JSONObject i = new JSONObject(true);
            i.put("ImageUrl", img.get("ImageUrl"));
            i.put("ImageDesc", img.get("Description"));
            i.put("HouseId", String.valueOf(houseId));
            images.add(i);
        }
        JSONObject summary = new JSONObject(true);
        summary.put("TypeName", "全部");
        summary.put("ImageList", images);
        summary.put("ImageNum", images.size());

        JSONObject base = new JSONObject(true);
        base.put("HouseId", String.valueOf(houseId));
        base.put("RentalTypeCode", String.valueOf(house.getIntValue("RentalType")));
        base.put("RoomAndLobbyDesc", house.getIntValue("RoomCount") + "室" + house.getIntValue("LobbyNum") + "厅");
        base.put("AreaDesc", house.getDoubleValue("RoomArea") > 0 ? house.get("RoomArea") + "㎡" : "");
        base.put("NumberOfBedDesc", house.getIntValue("BedCount") + "张床");
        base.put("MaxOccupancy", "宜住" + house.getIntValue("MaxCheckInPeople") + "人");
        base.put("NumberOfRoom", house.getIntValue("SimilarHouseNum") > 0 ? house.getIntValue("SimilarHouseNum") + "套" : "");
        List<JSONObject> facilities = new ArrayList<>();
        JSONArray ids = house.getJSONArray("Facilities");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject f = store.find("facilities", "FacilityId", ids.get(i));
            if (f != null) {
                JSONObject item = new JSONObject(true);
                item.put("FacilityId", String.valueOf(f.get("FacilityId")));
                item.put("FacilityTitle", f.get("FacilityTitle"));
                item.put("FacilityTypeCode", String.valueOf(f.get("FacilityTypeCode")));
                facilities.add(item);
            }
        }
        JSONObject group = new JSONObject(true);
        group.put("Type", "0");
        group.put("TypeName", "设施");
        group.put("Facilities", facilities);
        List<JSONObject> groups = new ArrayList<>();
        groups.add(group);
        base.put("NewFacilities", groups);
        base.put("BedDataArray", house.get("BedInfo") == null ? new JSONArray() : List.of(house.get("BedInfo")));

        JSONObject location = new JSONObject(true);
        location.put("AddressDesc", location(house));
        location.put("CityDesc", house.get("CityName"));
        location.put("DistrictDesc", house.get("DistrictName"));
        location.put("BaiduLat", house.getDoubleValue("Latitude"));
        location.put("BaiduLng", house.getDoubleValue("Longitude"));

        JSONObject landlord = new JSONObject(true);
        landlord.put("LandlordId", String.valueOf(house.get("LandlordId")));
        if (landlordUser != null) {
            landlord.put("LandlordName", landlordUser.get("NickName"));
            landlord.put("LandlordPicUrl", landlordUser.get("Avatar"));
            landlord.put("LandlordIntro", landlordUser.get("Intro"));
            landlord.put("AuthenticationInfo", "Y".equals(landlordUser.getString("AuthState")) ? "已实名认证" : "未实名认证");
        }

        JSONObject extended = new JSONObject(true);
        extended.put("HouseDesc", house.get("HouseDesc"));
        extended.put("GuestDemandDesc", house.get("GuestDemandDescription"));
        extended.put("HouseArountDesc", house.get("HouseAroundDescription"));

        List<JSONObject> descriptions = new ArrayList<>();
        String[][] texts = {{"周边环境", "HouseAroundDescription"}, {"交通信息", "TrafficDescription"},
                {"室内情况", "InnerDescription"}, {"特色说明", "SpecialDescription"}, {"对租客的要求", "GuestDemandDescription"}};
        for (String[] t : texts) {
            if (house.getString(t[1]) != null) {
                JSONObject d = new JSONObject(true);
                d.put("Title", t[0]);
                d.put("Desc", house.getString(t[1]));
                descriptions.add(d);
            }
        }

        JSONObject rules = store.find("bookingNotices", "HouseId", houseId);
        JSONObject cancel = new JSONObject(true);
        if (rules != null) {
            cancel.put("MinStayDays", rules.getString("MinStayDays"));
            cancel.put("MaxStayDays", rules.getString("MaxStayDays"));
            // Times are kept in seconds of the day.
            cancel.put("ServiceStartTime", rules.getIntValue("CheckInTimeStart") / 3600 + ":00");
            cancel.put("ServiceEndTime", rules.getIntValue("CheckInTimeEnd") / 3600 + ":00");
        }
        return Reply.ok("HouseTitle", house.get("HouseName"),
                "DailyPriceDesc", "¥" + (long) house.getDoubleValue("DailyPrice"),
                "HouseImages", images, "HouseImageSummaryList", List.of(summary),
                "HouseBaseInfo", base, "LocationInfo", location, "Landlord", landlord,
                "ExtendedDescription", extended, "HouseDescriptions", descriptions,
                "BookingCancelRule", cancel, "SalesTagInfos", house.getOrDefault("SalesTagInfos", new JSONArray()), "DepositInfos", new JSONArray());
    }

    // ---- price calendar ----

    private static JSONObject inventory(Store store, long houseId, String date) {
        for (JSONObject row : store.table("inventory")) {
            if (row.getLongValue("HouseId") == houseId && date.equals(row.getString("Date"))) {
                return row;
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("HouseId", houseId);
        row.put("Date", date);
        store.insert("inventory", row);
        return row;
    }

    private static int rooms(JSONObject house) {
        return Math.max(1, house.getIntValue("SimilarHouseNum"));
    }

    private JSONObject calendar(Req req) {
        Store store = req.store();
        JSONObject house = PublishHandler.ownHouse(req, req.lng(0, "HouseId"));
        long houseId = house.getLongValue("HouseId");
        JSONArray closed = house.getJSONArray("ClosedDates");
        List<JSONObject> days = new ArrayList<>();
        LocalDate today = calendarStart();
        for (int i = 0; i < CALENDAR_DAYS; i++) {
            LocalDate day = today.plusDays(i);
            String key = day.toString();
            JSONObject inv = findDay(store, houseId, key);
            boolean booked = !HouseHandler.nightFree(store, house, day) && (closed == null || !closed.contains(key));
            JSONObject item = new JSONObject(true);
            item.put("CalendarTime", key);
            item.put("BasePrice", price(HouseHandler.nightPrice(store, house, day)));
            item.put("State", closed == null || !closed.contains(key));
            item.put("Reserve", booked);
            int remaining = inv != null && inv.containsKey("Remaining") ? inv.getIntValue("Remaining") : rooms(house);
            item.put("Remaining", booked ? Math.max(0, remaining - 1) : remaining);
            item.put("IsConfirm", inv != null && inv.containsKey("IsConfirm") ? inv.getIntValue("IsConfirm")
                    : (house.getBooleanValue("IsConfirm") ? 1 : 0));
            days.add(item);
        }
        return Reply.ok("IsConfirm", 1, "Calendar", days);
    }

    /** The first day of the calendar: until 06:00 the night that began yesterday still counts. */
    static LocalDate calendarStart() {
        return LocalDateTime.now().minusHours(6).toLocalDate();
    }

    private static JSONObject findDay(Store store, long houseId, String date) {
        for (JSONObject row : store.rows("inventory")) {
            if (row.getLongValue("HouseId") == houseId && date.equals(row.getString("Date"))) {
                return row;
            }
        }
        return null;
    }

    private static String price(double p) {
        return p == Math.floor(p) ? String.valueOf((long) p) : String.valueOf(p);
    }

    /** The dates asked for, each within the calendar's 180 days. */
    private static List<String> dates(Req req) {
        JSONArray arr = req.arr("Date");
        if (arr == null || arr.isEmpty()) {
            throw Reply.fail(1001, "请选择日期");
        }
        LocalDate today = calendarStart();
        List<String> dates = new ArrayList<>();
        for (Object o : arr) {
            LocalDate d = HouseHandler.date(o);
            if (d.isBefore(today) || !d.isBefore(today.plusDays(CALENDAR_DAYS))) {
                throw Reply.fail(3070, "日期超出可设置范围");
            }
            dates.add(d.toString());
        }
        return dates;
    }

    /** State 1 opens the days with Remaining rooms, 0 closes them. */
    private JSONObject updateState(Req req) {
        Store store = req.store();
        JSONObject house = PublishHandler.ownHouse(req, req.lng(0, "HouseId"));
        List<String> dates = dates(req);
        int state = req.integer(-1, "State");
        int remaining = req.integer(0, "Remaining");
        if (state != 0 && state != 1) {
            throw Reply.fail(1001, "缺少参数 State");
        }
        if (state == 1 && (remaining < 1 || remaining > 99)) {
            throw Reply.fail(3071, "可订房间数须在1到99之间");
        }
        JSONArray closed = house.getJSONArray("ClosedDates");
        if (closed == null) {
            closed = new JSONArray();
            house.put("ClosedDates", closed);
        }
        for (String date : dates) {
            closed.remove(date);
            if (state == 0) {
                closed.add(date);
            } else {
                inventory(store, house.getLongValue("HouseId"), date).put("Remaining", remaining);
            }
        }
        return Reply.ok();
    }

    private JSONObject updateConfirm(Req req) {
        Store store = req.store();
        JSONObject house = PublishHandler.ownHouse(req, req.lng(0, "HouseId"));
        int confirm = req.integer(0, "IsConfirm") == 1 ? 1 : 0;
        for (String date : dates(req)) {
            inventory(store, house.getLongValue("HouseId"), date).put("IsConfirm", confirm);
        }
        return Reply.ok();
    }

    /** A day price for each date: a "prices" row, which the guest side's night price reads first. */
    private JSONObject updatePrice(Req req) {
        Store store = req.store();
        JSONObject house = PublishHandler.ownHouse(req, req.lng(0, "HouseId"));
        long houseId = house.getLongValue("HouseId");
        double price = req.dbl(0, "NewDailyPrice");
        if (price <= 0 || price > 99999) {
            throw Reply.fail(3072, "价格须在1到99999元之间");
        }
        for (String date : dates(req)) {
            JSONObject row = null;
            for (JSONObject p : store.table("prices")) {
                if (p.getLongValue("HouseId") == houseId && date.equals(p.getString("Date"))) {
                    row = p;
                }
            }
            if (row == null) {
                row = new JSONObject(true);
                row.put("HouseId", houseId);
                row.put("Date", date);
                store.insert("prices", row);
            }
            row.put("Price", price);
        }
        return Reply.ok();
    }
}
