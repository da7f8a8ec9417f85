package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;

/**
 * Stands in for the guest side of the house service: cities, districts, search with filters
 * (city, keyword, area, dates, people, price, rental type, facilities), recommended houses, detail,
 * nightly prices, the tenant calendar and search suggestions. Houses live in table "houses";
 * a night is taken when it is in the house's ClosedDates or an active order covers it. A night's
 * price is a "prices" row {HouseId, Date, Price}, else WeekendPrice on Friday/Saturday nights,
 * else DailyPrice.
 */
public class HouseHandler implements StubHandler {

    /** Order states (OrderStatusInfoType) that no longer hold their nights: cancelled, refunding, refunded. */
    public static final List<Integer> RELEASED_STATES = Arrays.asList(4, 8, 18);

    @Override
    public void routes(Routes routes) {
        routes.add("house/getCityList", this::cityList)
                .add("house/getCityListAll", this::allCities)
                .add("house/getLocationList", this::locationList)
                .add("house/searchList", this::search)
                .add("house/searchListV", this::search)
                .add("house/suggestHouseList", this::recommended)
                .add("house/searchDetailV", this::detail)
                .add("house/getPriceDetail", this::priceDetail)
                .add("calendar/getTenantCalendar", this::tenantCalendar);
        for (String route : new String[]{"suggest/destinationSuggest", "suggest/houseSuggest",
                "suggest/houseSuggestV", "suggest/houseSuggestNew", "suggest/searchSuggest"}) {
            routes.add(route, this::suggest);
        }
    }

    // ---- shared with other handlers ----

    /** A date as the app sends it: "yyyy-MM-dd[ HH:mm:ss]" or epoch milliseconds; null when absent. */
    public static LocalDate date(Object value) {
        if (value == null || "".equals(value)) {
            return null;
        }
        String s = String.valueOf(value).trim();
        if (s.matches("-?\\d{9,}")) {
            return Instant.ofEpochMilli(Long.parseLong(s)).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
    }

    public static JSONObject house(Store store, long houseId) {
        JSONObject house = store.find("houses", "HouseId", houseId);
        if (house == null) {
            throw Reply.fail(3001, "房源不存在");
        }
        return house;
    }

    public static double nightPrice(Store store, JSONObject house, LocalDate night) {
        for (JSONObject p : store.rows("prices")) {
            if (house.getLongValue("HouseId") == p.getLongValue("HouseId") && night.toString().equals(p.getString("Date"))) {
                return p.getDoubleValue("Price");
            }
        }
        DayOfWeek day = night.getDayOfWeek();
        if ((day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY) && house.containsKey("WeekendPrice")) {
            return house.getDoubleValue("WeekendPrice");
        }
        return house.getDoubleValue("DailyPrice");
    }

    /** Sum of the nights' prices from check-in up to (not including) check-out. */
    public static double stayPrice(Store store, JSONObject house, LocalDate in, LocalDate out) {
        double sum = 0;
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
            sum += nightPrice(store, house, d);
        }
        return sum;
    }

    public static boolean nightFree(Store store, JSONObject house, LocalDate night) {
        JSONArray closed = house.getJSONArray("ClosedDates");
        if (closed != null && closed.contains(night.toString())) {
            return false;
        }
        for (JSONObject order : store.rows("orders")) {
            if (house.getLongValue("HouseId") == order.getLongValue("ApartmentId")
                    && !RELEASED_STATES.contains(order.getIntValue("OrderStatusInfoType"))
                    && !night.isBefore(date(order.get("ArriveDate")))
                    && night.isBefore(date(order.get("LeaveDate")))) {
                return false;
            }
        }
        return true;
    }

    public static boolean free(Store store, JSONObject house, LocalDate in, LocalDate out) {
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
            if (!nightFree(store, house, d)) {
                return false;
            }
        }
        return true;
    }

    // ---- cities ----

    private JSONObject cityList(Req req) {
        Store store = req.store();
        List<JSONObject> all = new ArrayList<>();
        List<JSONObject> hot = new ArrayList<>();
        for (JSONObject city : store.rows("cities")) {
            String id = city.getString("CityId");
            if (store.where("houses", h -> id.equals(h.getString("CityId")) && online(h)).isEmpty()) {
                continue;
            }
            all.add(cityItem(city));
            if (city.getBooleanValue("IsHot")) {
                hot.add(cityItem(city));
            }
        }
        return Reply.ok("AllCityList", all, "HotCityList", hot);
    }

    private JSONObject allCities(Req req) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject city : req.store().rows("cities")) {
            all.add(cityItem(city));
        }
        return Reply.ok("AllCities", all);
    }

    private static JSONObject cityItem(JSONObject city) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"CityId", "CityName", "PinYin", "JianPin", "ImgUrl"}) {
            item.put(key, city.get(key));
        }
        return item;
    }

    private JSONObject locationList(Req req) {
        JSONObject city = city(req);
        if (city == null) {
            throw Reply.fail(3002, "城市不存在");
        }
        // each area also under the app's location-item names (DataID, DataName, TypeID)
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : city.getJSONArray("Districts").toJavaList(JSONObject.class)) {
            JSONObject item = new JSONObject(true);
            item.putAll(d);
            item.put("DataID", d.get("AreaId"));
            item.put("DataName", d.get("AreaName"));
            item.put("TypeID", d.getIntValue("AreaType") == 2 ? "Commercial" : "District");
            item.put("ParentId", city.get("CityId"));
            list.add(item);
        }
        return Reply.ok("CityId", city.get("CityId"), "CityName", city.get("CityName"), "LocationList", list);
    }

    private static JSONObject city(Req req) {
        Store store = req.store();
        String id = req.str("CityId", "CityID", "CitySearch.CityID", "CitySearch.CityId");
        if (id != null) {
            return store.find("cities", "CityId", id);
        }
        String name = req.str("CityName", "CitySearch.CityName");
        if (name != null) {
            for (JSONObject c : store.rows("cities")) {
                if (name.startsWith(c.getString("CityName"))) {
                    return c;
                }
            }
        }
        return null;
    }

    // ---- search ----

    private static boolean online(JSONObject house) {
        return house.getIntValue("Status") == 1;
    }

    private JSONObject search(Req req) {
        Store store = req.store();
        JSONObject city = city(req);
        boolean cityGiven = req.get("CityId", "CityID", "CitySearch.CityID", "CitySearch.CityId",
                "CityName", "CitySearch.CityName") != null;
        String keyword = lower(req.str("KeyWord", "CitySearch.KeyWord", "Keyword"));
        String area = lower(req.str("AreaFilter.AreaName", "AreaName"));
        LocalDate in = date(req.get("CheckInDate", "ArriveDate"));
        LocalDate out = date(req.get("CheckOutDate", "LeaveDate"));
        int people = req.integer(0, "CommonFilter.NumberOfPeople", "NumberOfPeople");
        int beds = req.integer(0, "CommonFilter.NumberOfBeds", "NumberOfBeds");
        double low = req.dbl(0, "CommonFilter.LowestPrice", "LowestPrice");
        double high = req.dbl(0, "CommonFilter.HighestPrice", "HighestPrice");
        JSONArray rentalTypes = req.arr("CommonFilter.RentalType", "RentalType");
        JSONArray facilities = req.arr("CommonFilter.Facilities", "Facilities");

        List<JSONObject> found = new ArrayList<>();
        for (JSONObject h : store.rows("houses")) {
            if (!online(h)
                    || (cityGiven && (city == null || !city.getString("CityId").equals(h.getString("CityId"))))
                    || (keyword != null && !matches(h, keyword))
                    || (area != null && !area.equals(lower(h.getString("DistrictName")))
                        && !area.equals(lower(h.getString("BusinessArea"))))
                    || (people > 0 && h.getIntValue("MaxCheckInPeople") < people)
                    || (beds > 0 && h.getIntValue("BedCount") < beds)
                    || (low > 0 && h.getDoubleValue("DailyPrice") < low)
                    || (high > 0 && h.getDoubleValue("DailyPrice") > high)
                    || (rentalTypes != null && !rentalTypes.isEmpty() && !rentalTypes.contains(h.getIntValue("RentalType")))
                    || (facilities != null && !h.getJSONArray("Facilities").containsAll(facilities))
                    || (in != null && out != null && !free(store, h, in, out))) {
                continue;
            }
            found.add(h);
        }
        int orderBy = req.integer(1, "OrderBy");
        Comparator<JSONObject> order = orderBy == 2 ? Comparator.comparingDouble(h -> h.getDoubleValue("DailyPrice"))
                : orderBy == 3 ? Comparator.comparingDouble(h -> -h.getDoubleValue("DailyPrice"))
                : Comparator.comparingDouble(h -> -h.getDoubleValue("CommentScore"));
        found.sort(order);
        return page(req, found, in, out);
    }

    private JSONObject recommended(Req req) {
        JSONObject city = city(req);
        List<JSONObject> found = req.store().where("houses", h -> online(h)
                && (city == null || city.getString("CityId").equals(h.getString("CityId"))));
        found.sort(Comparator.comparingDouble(h -> -h.getDoubleValue("CommentScore")));
        return page(req, found, null, null);
    }

    /** Page of list items: PageIndex counts from 0, PageSize defaults to 15. */
    private JSONObject page(Req req, List<JSONObject> houses, LocalDate in, LocalDate out) {
        int size = Math.max(1, req.integer(15, "PageSize"));
        int index = Math.max(0, req.integer(0, "PageIndex"));
        List<JSONObject> items = new ArrayList<>();
        for (int i = index * size; i < houses.size() && i < (index + 1) * size; i++) {
            items.add(listItem(req.store(), houses.get(i), in, out));
        }
        return Reply.ok("HouseCount", houses.size(), "HouseItemList", items);
    }

    private static JSONObject listItem(Store store, JSONObject house, LocalDate in, LocalDate out) {
        JSONObject item = new JSONObject(true);
        for (String key : house.keySet()) {
            if (!Arrays.asList("Images", "Facilities", "ClosedDates", "HouseDesc").contains(key)) {
                item.put(key, house.get(key));
            }
        }
        item.put("RoomPicUrl", house.get("HousePicUrl"));
        item.put("BusinessAreaName", house.get("BusinessArea"));
        if (in != null && out != null) {
            item.put("DailyPrice", nightPrice(store, house, in));
            item.put("TotalPrice", stayPrice(store, house, in, out));
        }
        return item;
    }

    private static boolean matches(JSONObject house, String keyword) {
        for (String key : new String[]{"HouseName", "Address", "DistrictName", "BusinessArea", "HouseDesc", "CityName"}) {
            String v = lower(house.getString(key));
            if (v != null && v.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static String lower(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    // ---- detail, prices ----

    private JSONObject detail(Req req) {
        Store store = req.store();
        JSONObject house = house(store, req.lng(0, "HouseId", "houseId", "ApartmentId"));
        LocalDate in = date(req.get("CheckInDate", "ArriveDate"));
        LocalDate out = date(req.get("CheckOutDate", "LeaveDate"));
        JSONObject reply = Reply.ok();
        reply.putAll(house);
        reply.put("HouseTitle", house.get("HouseName"));
        reply.put("HouseImages", house.get("Images"));
        reply.put("DailyPriceDesc", "¥" + stripZero(house.getDoubleValue("DailyPrice")) + "/晚");

        List<JSONObject> facilities = new ArrayList<>();
        for (Object id : house.getJSONArray("Facilities")) {
            JSONObject f = store.find("facilities", "FacilityId", id);
            if (f != null) {
                facilities.add(f);
            }
        }
        JSONObject base = new JSONObject(true);
        base.put("MaxOccupancy", String.valueOf(house.get("MaxCheckInPeople")));
        base.put("RoomAndLobbyDesc", house.getIntValue("RoomCount") + "室");
        base.put("NumberOfBedDesc", house.getIntValue("BedCount") + "张床");
        base.put("BedTypeDesc", house.get("BedInfo"));
        base.put("Facilities", facilities);
        reply.put("HouseBaseInfo", base);

        JSONObject landlord = store.find("users", "Uid", house.get("LandlordId"));
        if (landlord != null) {
            JSONObject l = new JSONObject(true);
            l.put("LandlordId", String.valueOf(landlord.get("Uid")));
            l.put("LandlordName", landlord.get("NickName"));
            l.put("LandlordPicUrl", landlord.get("Avatar"));
            l.put("LandlordIntro", landlord.get("Intro"));
            reply.put("Landlord", l);
        }
        JSONObject location = new JSONObject(true);
        for (String key : new String[]{"CityName", "DistrictName", "BusinessArea", "Address", "Longitude", "Latitude"}) {
            location.put(key, house.get(key));
        }
        reply.put("LocationInfo", location);

        JSONObject user = req.user();
        reply.put("IsCollected", user != null && !store.where("collections", c ->
                c.getLongValue("Uid") == user.getLongValue("Uid")
                        && c.getLongValue("HouseId") == house.getLongValue("HouseId")).isEmpty());
        if (in != null && out != null) {
            reply.put("IsCanBooking", out.isAfter(in) && free(store, house, in, out));
            reply.put("TotelHousePrice", stayPrice(store, house, in, out));
            reply.put("Nights", ChronoUnit.DAYS.between(in, out));
        } else {
            reply.put("IsCanBooking", true);
        }
        return reply;
    }

    private static String stripZero(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private JSONObject priceDetail(Req req) {
        Store store = req.store();
        JSONObject house = house(store, req.lng(0, "HouseId", "houseId", "ApartmentId"));
        LocalDate in = date(req.required("CheckInDate", "ArriveDate"));
        LocalDate out = date(req.required("CheckOutDate", "LeaveDate"));
        if (!out.isAfter(in)) {
            throw Reply.fail(3003, "离店日期须晚于入住日期");
        }
        List<JSONObject> nights = new ArrayList<>();
        List<JSONObject> detail = new ArrayList<>();
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
            JSONObject n = new JSONObject(true);
            n.put("Date", d.toString());
            n.put("Price", nightPrice(store, house, d));
            nights.add(n);
            // booking form (PriceDetailsResp): the night as PriceDetailItem
            JSONObject item = new JSONObject(true);
            item.put("Date", d.toString());
            item.put("OriginalPrice", stripZero(nightPrice(store, house, d)));
            item.put("DiscountMoney", "");
            detail.add(item);
        }
        boolean free = free(store, house, in, out);
        return Reply.ok("HouseId", house.get("HouseId"), "PriceList", nights,
                "TotalPrice", stayPrice(store, house, in, out), "Nights", nights.size(),
                "IsCanBooking", free, "PriceDetail", detail,
                "OnlinePayAmount", stayPrice(store, house, in, out),
                "LeftHouseAmount", free ? Math.max(1, house.getIntValue("SimilarHouseNum")) : 0);
    }

    /** One row a day from StartDate (default today) for Days days (default 90). */
    private JSONObject tenantCalendar(Req req) {
        Store store = req.store();
        JSONObject house = house(store, req.lng(0, "HouseId", "houseId", "ApartmentId"));
        LocalDate start = date(req.get("StartDate", "BeginDate"));
        if (start == null) {
            start = LocalDate.now();
        }
        int days = req.integer(90, "Days");
        List<JSONObject> calendar = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            LocalDate d = start.plusDays(i);
            JSONObject day = new JSONObject(true);
            day.put("Date", d.toString());
            day.put("Price", nightPrice(store, house, d));
            day.put("Inventory", nightFree(store, house, d) ? 1 : 0);
            // the same day under the keys of the older calendar screens (CalendarInfor)
            double price = nightPrice(store, house, d);
            day.put("CalendarTime", d.toString());
            day.put("BasePrice", price == Math.floor(price) ? String.valueOf((long) price) : String.valueOf(price));
            day.put("State", nightFree(store, house, d));
            day.put("IsConfirm", confirmDay(store, house, d) ? 1 : 0);
            day.put("Remaining", day.getIntValue("Inventory"));
            calendar.add(day);
        }
        return Reply.ok("HouseId", house.get("HouseId"), "Calendar", calendar);
    }

    /** A night the landlord marked in "inventory" for confirmation, else the house's IsConfirm. */
    private static boolean confirmDay(Store store, JSONObject house, LocalDate night) {
        for (JSONObject row : store.rows("inventory")) {
            if (row.getLongValue("HouseId") == house.getLongValue("HouseId")
                    && night.toString().equals(row.getString("Date")) && row.containsKey("IsConfirm")) {
                return row.getIntValue("IsConfirm") == 1;
            }
        }
        return house.getBooleanValue("IsConfirm");
    }

    // ---- suggestions ----

    /**
     * Places and houses whose names hold the keyword, or the city's hot searches ("hotSearch")
     * when no keyword is given. Type: 1 district, 2 business area, 4 house, 5 city.
     */
    private JSONObject suggest(Req req) {
        Store store = req.store();
        JSONObject city = city(req);
        String keyword = lower(req.str("KeyWord", "Keyword", "Query", "Key", "Name", "SearchKey"));
        List<JSONObject> list = new ArrayList<>();
        if (keyword == null) {
            for (JSONObject hot : store.rows("hotSearch")) {
                if (city == null || city.getString("CityId").equals(hot.getString("CityId"))) {
                    list.add(hot);
                }
            }
            return Reply.ok("SuggestList", list);
        }
        for (JSONObject c : store.rows("cities")) {
            if (city == null && lower(c.getString("CityName")).contains(keyword)) {
                list.add(suggestion(c.getString("CityName"), c.getString("CityId"), 5, c));
            }
            if (city != null && !city.getString("CityId").equals(c.getString("CityId"))) {
                continue;
            }
            for (Object o : c.getJSONArray("Districts")) {
                JSONObject d = (JSONObject) o;
                if (lower(d.getString("AreaName")).contains(keyword)) {
                    list.add(suggestion(d.getString("AreaName"), d.getString("AreaId"), d.getIntValue("AreaType"), c));
                }
            }
        }
        for (JSONObject h : store.rows("houses")) {
            if (online(h) && (city == null || city.getString("CityId").equals(h.getString("CityId")))
                    && lower(h.getString("HouseName")).contains(keyword)) {
                JSONObject s = suggestion(h.getString("HouseName"), h.getString("HouseId"), 4, store.find("cities", "CityId", h.get("CityId")));
                s.put("Lat", h.get("Latitude"));
                s.put("Lon", h.get("Longitude"));
                list.add(s);
            }
        }
        return Reply.ok("SuggestList", list);
    }

    private static JSONObject suggestion(String name, String id, int type, JSONObject city) {
        JSONObject s = new JSONObject(true);
        s.put("Name", name);
        s.put("Id", id);
        s.put("Type", type);
        if (city != null) {
            s.put("CityId", city.get("CityId"));
            s.put("CityName", city.get("CityName"));
            s.put("Lat", city.get("Latitude"));
            s.put("Lon", city.get("Longitude"));
        }
        return s;
    }
}
