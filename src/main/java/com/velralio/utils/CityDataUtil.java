package com.velralio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The city data of the host: city ids by name (from hotel_cities_data), the data versions that
 * the version reply announces, and the railway city list.
 */
public class CityDataUtil {

	private static final String TAG = "CityDataUtil";
	private static final String PREF_NAME = "city_data";

	/** Set when the version reply announces a new price range list. */
	public static boolean updatePriceRange = false;

	private static JSONArray s_hotelCities;

	private static synchronized JSONArray getHotelCities(Context context) {
		if (s_hotelCities == null) {
			InputStream in = null;
			try {
				in = HotelCitiesStreamUtil.getHotelCitiesInputStream(context);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				s_hotelCities = JSON.parseArray(new String(out.toByteArray(), "UTF-8"));
			} catch (Exception e) {
				LogWriter.logException(TAG, "", e);
				s_hotelCities = new JSONArray();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
					}
				}
			}
		}
		return s_hotelCities;
	}

	/**
	 * The id of the hotel city with this name ("北京" or "北京市"); "" when there is none.
	 */
	public static String retriveCityIdByCityName(Context context, String cityName) {
		if (TextUtils.isEmpty(cityName)) {
			return "";
		}
		String name = cityName.trim();
		if (name.endsWith("市") && name.length() > 1) {
			name = name.substring(0, name.length() - 1);
		}
		JSONArray cities = getHotelCities(context);
		for (int i = 0; i < cities.size(); i++) {
			JSONObject city = cities.getJSONObject(i);
			if (name.equals(city.getString("cityName"))) {
				return city.getString("cityId");
			}
		}
		return "";
	}

	public static boolean isHongKongMacauTaiWanCity(String cityName) {
		return !TextUtils.isEmpty(cityName)
				&& (cityName.contains("香港") || cityName.contains("澳门") || cityName.contains("台湾")
						|| cityName.contains("台北") || cityName.contains("高雄"));
	}

	private static String saveDataVersion(Context context, JSONObject response, String dataName) {
		JSONArray versions = response == null ? null : response.getJSONArray("DataVersions");
		if (versions == null) {
			return null;
		}
		for (int i = 0; i < versions.size(); i++) {
			JSONObject item = versions.getJSONObject(i);
			if (item != null && dataName.equals(item.getString("DataName"))) {
				String version = item.getString("CurrentVersion");
				SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
				String old = sp.getString(dataName, null);
				sp.edit().putString(dataName, version).apply();
				return version != null && !version.equals(old) ? version : null;
			}
		}
		return null;
	}

	/**
	 * Keeps the announced versions of the hotel city list and of the price ranges; a changed price
	 * range version sets updatePriceRange.
	 */
	public static void saveHotelCityListNetVersion(Context context, JSONObject response) {
		saveDataVersion(context, response, "HotelCityList");
		updatePriceRange = saveDataVersion(context, response, "PriceRange") != null;
	}

	public static void saveRailWayCityNetVersion(Context context, JSONObject response) {
		saveDataVersion(context, response, "RailwayCityList");
	}

	/**
	 * Keeps the railway city list of a reply.
	 */
	public static void saveRailWayCity(Object result, Context context) {
		if (result == null) {
			return;
		}
		context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
				.putString("RailwayCity", result.toString()).apply();
	}
}
