/*
 * Deprecated event-reporting helpers whose public send methods have empty bodies, except
 * sendPageBackEvent. That method maps a CreditCardPayDefaultActivity to the page name
 * creditPayPage and passes it, with the spot back, to the empty sendPageSpotEvent. The private
 * helpers turn hotel search and order parameters, JSON objects and login state into maps or codes
 * suited to a report. Dates become yyyy-MM-dd strings, most numbers and flags are stringified, and
 * a null input yields a null map.
 */
package com.velralio.countly;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Utils;
import com.velralio.entity.hotel.HotelOrderSubmitParam;
import com.velralio.entity.hotel.HotelSearchParam;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.paymethod.creditcard.CreditCardPayDefaultActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Mvt后台接口工具类 <br>
 * !!此工具类作废
 * */
@Deprecated
public class EventReportTools {

	/**
	 * 页面打开埋点数据接口
	 * 
	 * @param page
	 * @param type
	 */
	public static final void sendPageOpenEvent(String page, String type) {
	}

	public static final void sendPageHotelOrderOpenEvent(String page,
			String from, String orderid) {
	}

	public static final void sendOffPricePageOpenEvent(String items, String zoo,
			String type) {
	}

	/**
	 * 页面特定点埋数据接口
	 * 
	 * @param page
	 *            页面的英文字母或者数字
	 * @param spot
	 *            点击标识
	 */
	public static final void sendPageSpotEvent(String page, String spot) {
	}

	/**
	 * 页面返回按钮点埋数据接口
	 * 
	 * @param activity
	 *            按下返回键的activity
	 */
	public static final void sendPageBackEvent(Activity activity) {

		// page stays null for any other activity, so nothing is reported for it.
		String page = null;

		if (activity instanceof CreditCardPayDefaultActivity) {
			page = "creditPayPage";
		}

		if (!TextUtils.isEmpty(page)) {
			EventReportTools.sendPageSpotEvent(page, "back");
		}
	}

	/**
	 * 酒店定位数据接口
	 * 
	 * @param hotelid
	 * @param hotelstar
	 * @param hotellati
	 * @param hotellongi
	 * @param frompage
	 * @param hotelname
	 * @param position
	 */
	public static final void HotelLocationEvent(String hotelid, int hotelstar,
			double hotellati, double hotellongi, String frompage,
			String hotelname, int position) {
	}

	public static final void sendLoginSuccessEvent() {
	}

	public static final void sendPageInfoEvent(String page, String info) {
	}

	public static final void sendHomeActivatorEvent() {
	}

	// 机票已完成提交动作
	public static final void sendFlightOrderFillinEvent(int arc) {
	}

	public static final void sendHomeBlockEvent(int id, String text) {
	}

	public static final void sendPageBlockEvent(int id, String text,
			String type) {
	}

	/**
	 * @param banid
	 *            广告ID
	 * @param ADsHref
	 *            链接
	 */
	public static final void sendHomeBannerEvent(String banid, String ADsHref) {
	}

	/**
	 * 酒店附近
	 * 
	 * @param params
	 *            酒店查询参数
	 */
	public static final void sendHotelSearchNearbyEvent(
			HotelSearchParam params) {
	}

	/**
	 * 酒店搜索
	 * 
	 * @param params
	 * @param type
	 *            搜索类型
	 */
	public static final void sendHotelSearchNomalEvent(
			HotelSearchParam params, String type) {
	}

	/**
	 * 将酒店查询参数转换为上报用的Map，params为null时返回null
	 */
	private static final Map<String, Object> buildHotelSearchParam(
			HotelSearchParam params, String type) {
		Map<String, Object> map;
		// A null params gives null rather than an empty map, so callers must check the result
		// before using it.
		if (params == null) {
			map = null;
		} else {
			map = new HashMap<String, Object>();
			map.put("keyword", params.IntelligentSearchText);
			// Check-in and check-out dates are rendered with Android DateFormat as a four-digit
			// year, two-digit month and two-digit day joined by hyphens.
			map.put("checkInDate", String.valueOf(DateFormat.format(
					"yyyy-MM-dd", params.CheckInDate)));
			map.put("checkOutDate", String.valueOf(DateFormat.format(
					"yyyy-MM-dd", params.CheckOutDate)));
			map.put("areaName", params.AreaName);
			map.put("city", params.CityName);
			// Prices and the apartment and positioning flags are stored as strings, while
			// coordinates, paging and filter fields are stored as their own objects.
			map.put("highestPrice", String.valueOf(params.HighestPrice));
			map.put("lowestPrice", String.valueOf(params.LowestPrice));
			map.put("hotelBrandid", params.HotelBrandID);
			map.put("isApartment", String.valueOf(params.IsApartment));
			map.put("isPositioning", String.valueOf(params.IsPositioning));
			map.put("latitude", params.Latitude);
			map.put("longitude", params.Longitude);
			map.put("memberLevel", params.MemberLevel);
			map.put("mutilpleFilter", params.MutilpleFilter);
			map.put("orderBy", params.OrderBy);
			map.put("pageIndex", params.PageIndex);
			map.put("pageSize", params.PageSize);
			map.put("radius", params.Radius);
			map.put("searchType", params.SearchType);
			// The raw star code goes through getStarCode, so the reported value is the normalised
			// code, not the text from the search parameters.
			map.put("starCode", getStarCode(params.StarCode));
			map.put("facilitiesFilter", params.FacilitiesFilter);
			map.put("themesFilter", params.ThemesFilter);
			map.put("filter", params.Filter);
			// The caller's search type is stored under keywordtype, the only entry not taken from
			// params.
			map.put("keywordtype", type);
		}
		return map;
	}

	/**
	 * 星级转换：0视为不限(-1)，小于3的统一为12
	 */
	private static final int getStarCode(String starCode) {
		// With -1 passed as the default to Utils.convertToInt, traced values are: "0" gives -1,
		// "1" or "2" gives 12, and "4" stays 4; a result of -1 is also below 3 and so becomes 12.
		int code = Utils.convertToInt(starCode, -1);
		if (code == 0) {
			code = -1;
		} else if (code < 3) {
			code = 12;
		}
		return code;
	}

	/**
	 * 酒店列表筛选项统计
	 * 
	 * @param params
	 */
	public static final void sendHotelListFilterEvent(HotelSearchParam params) {
	}

	/**
	 * 地图筛选项统计
	 * 
	 * @param params
	 */
	public static final void sendHotelMapFilterEvent(HotelSearchParam params) {
	}

	/**
	 * 酒店列表项点击
	 * 
	 * @param hotelID
	 *            酒店ID
	 * @param star
	 *            星级
	 * @param position
	 *            位置
	 */
	public static final void sendHotelListItemClickEvent(String hotelID,
			int star, int position) {
	}

	/**
	 * 酒店列表可见项统计
	 * 
	 * @param simplehotelids
	 * @param posstr
	 * @param hotelids
	 * @param version
	 */
	public static final void sendHotelListVisibleItemEvent(
			String simplehotelids, String posstr, String hotelids,
			String version) {
	}

	/**
	 * 酒店详情房型预订按钮点击
	 * 
	 * @param hotelId
	 * @param infoId
	 * @param isFull
	 */
	public static final void sendHotelDetailsRoomOrderEvent(String hotelId,
			String infoId, boolean isFull) {
	}

	/**
	 * 酒店订单填写的下一步点击事件
	 * 
	 * @param param
	 */
	public static final void sendHotelOrderNextEvent(
			HotelOrderSubmitParam param) {
	}

	/**
	 * 将酒店订单参数转换为上报用的Map，param为null时返回null
	 */
	private static final Map<String, Object> buildHotelOrderParam(
			HotelOrderSubmitParam param) {
		Map<String, Object> map;
		if (param == null) {
			map = null;
		} else {
			map = new HashMap<String, Object>();
			// The vouch type is one of three labels, checked in order: a prepaid room takes the
			// first, otherwise a positive VouchMoney takes the second, otherwise the third. For
			// example, a room that is not prepaid with VouchMoney 50.0 gets the middle label.
			map.put("vouchType", param.isPrepayRoom() ? "\u9884\u4ed8"
					: param.VouchMoney > 0.0 ? "\u62c5\u4fdd"
							: "\u975e\u62c5\u4fdd");
			map.put("payType", String.valueOf(param.PayType));
			map.put("hotelName", param.HotelName);
			map.put("hotelId", param.HotelId);
			// RoomInfo and its room group info are dereferenced directly, so param must carry a
			// populated room.
			map.put("roomName", param.RoomInfo.getRoomGroupInfo().getName());
			map.put("roomId", param.RoomInfo.RoomId);
			map.put("bedType", param.RoomInfo.getRoomBedType());
			map.put("webFree", param.RoomInfo.getRoomGroupInfo()
					.getNetworkInfo());
			map.put("breakfast", param.RoomInfo.getRoomGroupInfo()
					.getBreakfastInfo());
			map.put("roomNum", param.RoomCount);
			map.put("roomPrice", String.valueOf(param.RoomInfo.PriceInfo
					.getAveragePrice()));
			// The total comes from RoomInfo.getRoomTotalPrice with RoomCount, while roomPrice is
			// the per-room average price.
			map.put("amount", String.valueOf(param.RoomInfo
					.getRoomTotalPrice(param.RoomCount)));
			map.put("checkIn", String.valueOf(DateFormat.format("yyyy-MM-dd",
					param.ArriveDate)));
			map.put("checkOut", String.valueOf(DateFormat.format("yyyy-MM-dd",
					param.LeaveDate)));
			// Invoice fields come from CustomerInvoice only when an invoice is requested.
			// Otherwise invoiceStatus is 2 and the three text fields are empty strings, so both
			// branches put the same four keys.
			if (param.IsNeedInvoice) {
				map.put("invoiceStatus", 1);
				map.put("title", param.CustomerInvoice.InvoiceTitle);
				map.put("invoiceType", param.CustomerInvoice.Type);
				map.put("invoiceAddress", param.CustomerInvoice.Address);
			} else {
				map.put("invoiceStatus", 2);
				map.put("title", "");
				map.put("invoiceType", "");
				map.put("invoiceAddress", "");
			}
		}
		return map;
	}

	/**
	 * 订单提交成功
	 * 
	 * @param param
	 * @param orderId
	 */
	public static final void sendHotelOrderSuccessEvent(
			HotelOrderSubmitParam param, String orderId) {
	}

	/**
	 * 将JSONObject的值转为字符串后放入Map，obj为null时返回null
	 */
	private static final Map<String, String> jsonToHashMap(JSONObject obj) {
		Map<String, String> map;
		if (obj == null) {
			map = null;
		} else {
			map = new HashMap<String, String>();
			// Each value becomes text through String.valueOf, so a null value becomes the string
			// null rather than being skipped.
			Iterator<Map.Entry<String, Object>> iterator = obj.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Object> entry = iterator.next();
				map.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		return map;
	}

	// 已登录为1，未登录为2
	private static final int getUserStatus() {
		return User.getInstance().isLogin() ? 1 : 2;
	}

	// ---------------公寓-------------------//
	/**
	 * 公寓-列表项点击
	 * 
	 * @param listId
	 * @param clickPos
	 *            在列表中的点击位置
	 */
	public static final void sendApartmentListItemClickEvent(String listId,
			int clickPos) {
	}
}
