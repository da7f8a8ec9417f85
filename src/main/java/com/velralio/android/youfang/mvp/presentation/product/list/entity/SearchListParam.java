/*
 * Request parameters for the house list search. The constructor sets default dates, area search
 * mode, the user's position when the location manager has one, and an empty city search. Setters
 * then change the request in place as the user filters or picks a suggestion. The annotated
 * getters send the dates as yyyy-MM-dd strings. resetFilterCondition returns to area mode but
 * leaves the city, dates and paging alone.
 */
package com.velralio.android.youfang.mvp.presentation.product.list.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.youfang.AppConstants;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.youfang.entity.FilterCondition;
import com.velralio.android.youfang.entity.SearchListAreaFilter;
import com.velralio.android.youfang.entity.SearchListCitySearch;
import com.velralio.android.youfang.entity.SearchListCommonFilter;
import com.velralio.android.youfang.entity.SearchListPoiSearch;
import com.velralio.utils.BDLocationManager;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.Calendar;

/**
 * SearchList接口请求参数
 * 这是一个共用的基本Model
 */
public class SearchListParam extends RequestOption{
	//搜索的方式，1代表区域搜索，2代表周边搜索
	public int SearchType;
	//关键字搜索所需参数
	public SearchListCitySearch CitySearch;
	//区域筛选所需参数
	public SearchListAreaFilter AreaFilter;
	//条件筛选所需参数
	public SearchListCommonFilter CommonFilter;
	//poi搜索所需参数
	public SearchListPoiSearch PoiSearch;
	//经度
	public double LongitudeOfUser;
	//纬度
	public double LatitudeOfUser;
	//入住日期
	public Calendar CheckInDate;
	//离店日期
	public Calendar CheckOutDate;
	//用户id
	public String UserId;
	//返回的图片尺寸类型，默认为0
	public int ImageSize = 0;
	//排序条件
	public int OrderBy = 1;
	//分页方式每页多少条
	public int PageSize = 15;
	//分页方式当前页的index
	public int PageIndex;

	public SearchListParam() {
		super();
		CheckInDate = CalendarUtils.getCalendarInstance();
		CheckOutDate = CalendarUtils.getCalendarInstance();
		// Before 6 a.m. the stay counts as the previous night: at 02:00 on the 10th, check-in
		// becomes the 9th and check-out stays on the 10th.
		if (CheckInDate.get(Calendar.HOUR_OF_DAY) < 6){
			CheckInDate.add(Calendar.DAY_OF_MONTH, -1);
			CheckOutDate.add(Calendar.DAY_OF_MONTH, 0);
		} else {
			// From 6 a.m. on, check-in is today and check-out is DEFAULT_STAY_DAYS later, e.g. the
			// 10th to the 12th if that constant were 2.
			CheckInDate = CalendarUtils.getCalendarInstance();
			CheckOutDate = CalendarUtils.getCalendarInstance();

			CheckOutDate.add(Calendar.DAY_OF_MONTH, AppConstants.DEFAULT_STAY_DAYS);
		}

		//第一次进入列表页是默认为区域搜索
		SearchType = 1;

		//给经度和纬度赋初始值
		LatLng latlng = BDLocationManager.getInstance().
				getLocation();
		// With no position available, both user coordinates stay at 0.0.
		if(latlng!=null){
			LongitudeOfUser = latlng.longitude;
			LatitudeOfUser = latlng.latitude;
		}

		// Created up front so setKeyWord and resetFilterCondition can write its fields without a
		// null check.
		CitySearch = new SearchListCitySearch();
	}

	@JSONField(name= "CheckInDate")
	public String getCheckInDate() {
		return CalendarUtils.formatCalendar(CheckInDate, "yyyy-MM-dd");
	}

	@JSONField(name= "CheckOutDate")
	public String getCheckOutDate() {
		return CalendarUtils.formatCalendar(CheckOutDate, "yyyy-MM-dd");
	}

	/**
	 * 条件筛选
	 * @param condition
	 */
	@JSONField(serialize  = false)
	public void setCommonFilter(FilterCondition condition){
		// A fresh object on every call, so nothing from an earlier condition carries over.
		CommonFilter = new SearchListCommonFilter();
		CommonFilter.HighestPrice = condition.getHighestPrice();
		// Any ceiling above 1000 is sent as 0: a chosen 1200 becomes 0, while exactly 1000 is
		// kept.
		if(CommonFilter.HighestPrice > 1000) {
			CommonFilter.HighestPrice = 0;
		}
		CommonFilter.LowestPrice = condition.getLowestPrice();
		CommonFilter.NumberOfPeople = condition.getNumberOfPeople();
		CommonFilter.NumberOfBeds = condition.getNumberOfBeds();
		CommonFilter.RentalType = condition.getRentalType();
		CommonFilter.Facilities = condition.getFacilitiesType();
		OrderBy = condition.getOrderBy();
	}

	@JSONField(serialize  = false)
	public void setAreaFilter(ApartmentSearchChildDataInfo info) {
		AreaFilter = new SearchListAreaFilter();
		String cityPart = info.getName();
		// Matches on the item's name text. 全城 drops the area filter, 全部 uses the parent area as
		// type 1, and any other name uses the item itself as type 2. A null name throws
		// NullPointerException.
		if (cityPart.equals("全城")) {
			AreaFilter = null;
		} else if (cityPart.equals("全部")) {
			AreaFilter.AreaType = 1;
			AreaFilter.AreaName = info.getParentName();
			AreaFilter.AreaId = info.getParentId();
		} else {
			AreaFilter.AreaType = 2;
			AreaFilter.AreaName = cityPart;
			AreaFilter.AreaId = info.getId();
		}
	}

	/**
	 * 点击搜索联想词
	 *
	 * @param searchMatchItem
	 */
	@JSONField(serialize  = false)
	public void setKeyWord(SuggestListItem searchMatchItem) {
		// The suggestion type picks what changes. Types 1 to 3 replace the area filter with that
		// type, 4 and 7 set the keyword, 5 switches to nearby search around the point, and 6
		// replaces the city. Any other type leaves the request as it was. Only type 5 changes
		// SearchType.
		switch (searchMatchItem.Type) {
		case 1:
			AreaFilter = new SearchListAreaFilter();
			AreaFilter.AreaType = 1;
			AreaFilter.AreaName = searchMatchItem.Name;
			AreaFilter.AreaId = searchMatchItem.Id;
			break;
		case 2:
			AreaFilter = new SearchListAreaFilter();
			AreaFilter.AreaType = 2;
			AreaFilter.AreaName = searchMatchItem.Name;
			AreaFilter.AreaId = searchMatchItem.Id;
			break;
		case 3:
			AreaFilter = new SearchListAreaFilter();
			AreaFilter.AreaType = 3;
			AreaFilter.AreaName = searchMatchItem.Name;
			AreaFilter.AreaId = searchMatchItem.Id;
			break;
		case 4:
			CitySearch.KeyWord = searchMatchItem.Name;
			break;
		case 5:
			SearchType = 2;
			PoiSearch = new SearchListPoiSearch();
			PoiSearch.Latitude = searchMatchItem.Lat;
			PoiSearch.Longitude = searchMatchItem.Lon;
			PoiSearch.Radius = 0;
			break;
		case 6:	//城市选中替换当前城市
			CitySearch.CityName = searchMatchItem.Name;
			CitySearch.CityID = searchMatchItem.Id;
			break;
		case 7:
			CitySearch.KeyWord = searchMatchItem.Name;
			break;
		}

	}

	@JSONField(serialize  = false)
	public void resetFilterCondition() {
		SearchType = 1; //第一次进入列表页是默认为区域搜索
		OrderBy = 1;
		// The keyword is emptied rather than set to null, and the city name and id stay, so the
		// next search keeps the chosen city.
		CitySearch.KeyWord = "";
		AreaFilter = null;
		CommonFilter = null;
		PoiSearch = null;
	}
}
