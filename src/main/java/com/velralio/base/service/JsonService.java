/*
 * Thin static wrappers over Gson that turn JSON text into one object or a typed list and turn
 * objects back into JSON; each call builds its own Gson instance, so no state is kept between
 * calls.
 */
package com.velralio.base.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonService {

	public static <T> T parseObject(String json, Class<T> objectClazz) {
		Gson gson = new Gson();
		return gson.fromJson(json, objectClazz);
	}

	@SuppressWarnings("rawtypes")
	public static <T> List<T> parseArray(String json, Class<T> objectClazz) {
		Gson gson = new Gson();
		return gson.fromJson(json, TypeToken.getParameterized(List.class, objectClazz).getType());
	}

	public static String toJsonString(Object object) {
		Gson gson = new Gson();
		return gson.toJson(object);
	}
}
