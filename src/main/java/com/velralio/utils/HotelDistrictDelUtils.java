/*
 * Removes hotel search history held in SharedPreferences, either selectively or wholesale, each
 * gated so it runs only when needed. deleteDistrictSPHistory runs the selective purge once,
 * guarded by a boolean flag in its own preferences file. delSpecifiedTypeSearchSpData drops
 * entries matching a tag type id from the home-page keyword and keyword-history stores, and
 * entries matching a region type from the city history store. handleClearAllHotelSearchSp compares
 * a stored version number with the caller's; when the stored one is lower, it clears all three
 * stores and saves the new version.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;
import java.util.Map;

public class HotelDistrictDelUtils
{
	private static final String TAG = "HotelDistrictDelUtils";

	/**
	 * 销毁酒店地区树SharedPreferences
	 */
	public static void deleteDistrictSPHistory(Context context)
	{
		// A null context does nothing and leaves the flag unset.
		if (context != null) {
			boolean flag = getDelDistrictHistoryDataFlag(context);
			// The flag is saved after the purge returns; the purge catches its own exceptions, so
			// a failed purge still marks the work as done.
			if (!flag) {
				//删除tag_typeid=4的城市（地区）历史
				delSpecifiedTypeSearchSpData(context,4,1);
				saveDistrictHistoryDataFlag(context);
			}
		}
	}

	/**
	 * 删除酒店所有搜索sp缓存中包含指定类型id的数据
	 * 		搜索的关键字HotelKeyWordHistroty
	 * 		主页面关键字恢复hotel_keyword_city，hotelsearch_general_keyword
	 * 		历史搜索城市的恢复city_history_hotel_json_search
	 */
	public static void delSpecifiedTypeSearchSpData(Context context, int filterTypeId, int filterRegionType)
	{
		try {
			//删除主页面的关键字恢复hotel_keyword_city，hotelsearch_general_keyword
			SharedPreferences sp_general_keyword = context.getSharedPreferences("hotel_search_city", Context.MODE_PRIVATE);
			String json = sp_general_keyword.getString("hotelsearch_general_keyword", null);
			if (StringUtils.isNotEmpty(json)) {
				JSONObject jsonObject = JSON.parseObject(json);
				JSONObject tagObj = jsonObject.getJSONObject("tag");
				SharedPreferences.Editor editGK = sp_general_keyword.edit();
				if (tagObj != null && filterTypeId == tagObj.getIntValue("typeId")) {
					//清空主页面关键字的缓存
					editGK.putString("hotel_keyword_city", "");
					editGK.putString("hotelsearch_general_keyword", "");
					editGK.commit();
				}
			}

			//删除搜索的关键字HotelKeyWordHistroty
			SharedPreferences sp_keyword = context.getSharedPreferences("HotelKeyWordHistroty", Context.MODE_PRIVATE);
			// Each stored value is a JSON object with a SuggestList array. Matching suggestions
			// are removed in place, and the value is rewritten as a new object holding only
			// SuggestList, so any other fields are dropped. Values without SuggestList are left as
			// they are.
			Map<String, String> kwMap = (Map<String, String>) sp_keyword.getAll();
			if (kwMap != null && !kwMap.isEmpty()) {
				SharedPreferences.Editor editKW = sp_keyword.edit();
				for (Map.Entry<String, String> entry : kwMap.entrySet()) {
					JsonParser parser = new JsonParser();  //创建JSON解析器
					JsonElement el = parser.parse(entry.getValue());  //创建JsonElement对象
					JsonObject jsonObject = el.getAsJsonObject();
					JsonArray jsonArray =  jsonObject.getAsJsonArray("SuggestList");
					if (jsonArray != null) {
						Iterator it = jsonArray.iterator();
						while (it.hasNext()) {
							JsonObject stringSuggestion = (JsonObject) it.next();
							if (stringSuggestion != null) {
								JsonObject tagObject = stringSuggestion.getAsJsonObject("tag");
								if (tagObject != null && filterTypeId == tagObject.get("typeId").getAsInt()) {
									it.remove();
								}
							}
						}
						JsonObject stringSuggestion = new JsonObject();
						stringSuggestion.add("SuggestList", jsonArray);
						editKW.putString(entry.getKey(), new Gson().toJson(stringSuggestion));
					}
				}
				// Committed once after the loop. An exception in any entry jumps to the outer
				// catch, skipping this commit and the city history step, while the earlier
				// home-page commit stays.
				editKW.commit();
			}

			//下面是历史搜索城市的恢复city_history_hotel_json_search
			SharedPreferences cityHistorySP = context.getSharedPreferences("city_history_hotel_json_search", Context.MODE_PRIVATE);
			// Stored as a JSON array of strings, each itself a JSON object. With filter 1,
			// ["{\"regionType\":1}","{\"regionType\":0}"] is saved back as ["{\"regionType\":0}"].
			String cityHistoryJson = cityHistorySP.getString("city_history_hotel_json_search", "");
			if (StringUtils.isNotEmpty(cityHistoryJson)) {
				JSONArray cityHistoryArr = JSONObject.parseArray(cityHistoryJson);
				Iterator it = cityHistoryArr.iterator();
				while (it.hasNext()) {
					Object obj = it.next();
					// Elements must be strings; an element of any other type throws and aborts the
					// step.
					JSONObject history = JSON.parseObject((String) obj);
					if (history != null && filterRegionType == history.getIntValue("regionType")) {
						it.remove();
					}
				}
				SharedPreferences.Editor editCH = cityHistorySP.edit();
				// An emptied array is stored as an empty string, which the isNotEmpty check above
				// then skips.
				if (cityHistoryArr.isEmpty()) {
					editCH.putString("city_history_hotel_json_search", "");
				} else {
					editCH.putString("city_history_hotel_json_search", cityHistoryArr.toJSONString());
				}
				editCH.commit();
			}

		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}

	}

	/**
	 * 获取地区树标记
	 */
	public static boolean getDelDistrictHistoryDataFlag(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("hotel_history_district_del_flag", Context.MODE_PRIVATE);
		// Defaults to false, so the purge runs on first use.
		return sp.getBoolean("flag", false);
	}

	/**
	 * 保存地区树标记
	 */
	public static void saveDistrictHistoryDataFlag(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("hotel_history_district_del_flag", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("flag", true);
		// apply writes asynchronously, unlike the commit calls in the purge.
		edit.apply();
	}

	//酒店删除所有搜索的缓存
	public static void handleClearAllHotelSearchSp(Context context, int versionHistory)
	{
		// The stored version defaults to 1, so versionHistory 1 never clears; passing 2 clears
		// once and stores 2, and later calls with 2 do nothing.
		int oldVersion = getOldSearchSPVersion(context);
		if (oldVersion < versionHistory) {
			clearAllSPSearchHistory(context);
			saveSearchSPVersion(context, versionHistory);
		}
	}

	/**
	 * 清除酒店搜索的所有缓存
	 */
	public static void clearAllSPSearchHistory(Context context)
	{
		try {
			//删除主页面的关键字恢复hotel_keyword_city，hotelsearch_general_keyword
			SharedPreferences sp_general_keyword = context.getSharedPreferences("hotel_search_city", Context.MODE_PRIVATE);
			// The first store is committed synchronously; the other two use apply.
			sp_general_keyword.edit().clear().commit();

			//删除搜索的关键字HotelKeyWordHistroty
			SharedPreferences sp_keyword = context.getSharedPreferences("HotelKeyWordHistroty", Context.MODE_PRIVATE);
			sp_keyword.edit().clear().apply();

			//下面是历史搜索城市的恢复city_history_hotel_json_search
			SharedPreferences cityHistorySP = context.getSharedPreferences("city_history_hotel_json_search", Context.MODE_PRIVATE);
			cityHistorySP.edit().clear().apply();
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}

	}

	/**
	 * 获取sp搜索版本号
	 */
	public static int getOldSearchSPVersion(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("hotel_search_history_clear_version", Context.MODE_PRIVATE);
		return sp.getInt("searchHistoryVersion", 1);
	}

	/**
	 * 保存sp搜索版本号
	 */
	public static void saveSearchSPVersion(Context context, int spVersion)
	{
		SharedPreferences sp = context.getSharedPreferences("hotel_search_history_clear_version", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt("searchHistoryVersion", spVersion);
		edit.apply();
	}

}
