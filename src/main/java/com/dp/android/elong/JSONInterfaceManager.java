/*
 * Assembles the common JSON parameter object sent with requests. A shared static set of public
 * attributes is copied for each call, and its Header entry is loaded lazily from the LocalHeader
 * shared preferences. Each copy gets the current access token and session token. The V2, V3, Get
 * and Delete variants then add flags such as isNewJavaApi along with the API key constant. Loading
 * the Header needs an application context, and it throws NullPointerException when the stored
 * header is missing or cannot be parsed. The file also holds a typed string-to-value converter and
 * two plain definition holders.
 */
package com.dp.android.elong;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.youfang.wxapi.WXSharedPreferencesTools;
import com.velralio.base.BaseApplication;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.RequestHeaderUtil;
import com.velralio.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

public class JSONInterfaceManager {

	public static final String TAG = "JSONInterfaceManager";

    public static final int TYPE_UNDEFINED = 0;
    public static final int TYPE_STRING = 1;
    public static final int TYPE_INTEGER = 2;
    public static final int TYPE_BOOLEAN = 3;
    public static final int TYPE_DOUBLE = 4;
    public static final int TYPE_DATE = 5;

    public static final String TAG_JSONINTERFACES = "json-interfaces";
    public static final String TAG_JSONINTERFACE = "j";
    public static final String TAG_ITEM = "i";
    public static final String ATTR_ACTION = "a";
    public static final String ATTR_ID = "id";
    public static final String ATTR_TYPE = "t";
    public static final String ATTR_KEY = "k";
    public static final String ATTR_VALUE = "v";

    /**
     * Pattern used by convertObj for TYPE_DATE values; one instance is shared by all calls.
     */
    private static SimpleDateFormat s_dateFormater = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Lazily created; holds the attributes copied into every buildPublicJSON result, including the
	 * Header object set by initSpublicAttrs.
	 */
	private static JSONObject s_publicAttrs; // 公共属性

	/**
	 * Adds or replaces one public attribute; a repeated key overwrites the earlier value, and the
	 * change shows up in every later buildPublicJSON call.
	 */
	public static final void addPublicAttr(String key, Object value) {
		if(s_publicAttrs == null) {
			s_publicAttrs = new JSONObject();
		}
		s_publicAttrs.put(key, value);
	}
	/**
	 * Header is loaded only while no Header attribute exists yet; once it exists, this
	 * does nothing.
	 */
	private static void initSpublicAttrs() {
		// A Header stored as null also counts as missing, so a header that failed to load is tried
		// again on the next call.
		if(s_publicAttrs == null || s_publicAttrs.get("Header") == null) {
			 Context ctx = BaseApplication.getContext();
			 if(ctx == null) {
			 	throw new NullPointerException("JSONInterfaceManager.initSpublicAttrs context is null");
			 }
			JSONObject header = getLocalHeader(ctx); 
			addPublicAttr("Header", header);			
		}
	}  
	
	private static JSONObject getLocalHeader(Context ctx){
		// Reads the cached header JSON; when it is absent, RequestHeaderUtil is asked to build it
		// and the preference is read a second time.
		SharedPreferences preferences = ctx.getSharedPreferences("LocalHeader",Context.MODE_PRIVATE);
		String s = preferences.getString("header", null);
		if(s == null){
		    RequestHeaderUtil.initRequestHeaderParams(BaseApplication.getContext());
			s = preferences.getString("header", null);
		}
		try {
			return JSON.parseObject(s);
		} catch (JSONException e) {
			// Parse failures are rethrown as NullPointerException, the same type callers get for a
			// missing context.
			throw new NullPointerException("JSONInterfaceManager.getLocalHeader "+  e.getMessage());
		}
	}
	
	/**
	 * Unlike the private overload, this never tries to build a missing header and throws
	 * NullPointerException instead; it uses the application context directly.
	 */
	public static JSONObject getLocalHeader(){
        SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences("LocalHeader",Context.MODE_PRIVATE);
        String s = preferences.getString("header", null);
        if(s == null){
            throw new NullPointerException("JSONInterfaceManager.getLocalHeader null");
        }
        try {
            return JSON.parseObject(s);
        } catch (JSONException e) {
            throw new NullPointerException("JSONInterfaceManager.getLocalHeader "+  e.getMessage());
        }
    }

	public static final JSONObject buildPublicJSON() {
		initSpublicAttrs();

		// Copy so that per-call keys added below and by the V2/V3 builders never land in the
		// shared s_publicAttrs.
		JSONObject params = s_publicAttrs.clone();
		// The outer clone is shallow, so Header is cloned on its own; otherwise putting
		// SessionToken would edit the Header kept in s_publicAttrs for all later calls.
		params.put("Header", ((JSONObject) params.get("Header")).clone());

		try {
			// A JSONException here is only logged; the object is still returned, with AccessToken
			// left unset.
			String token=WXSharedPreferencesTools.getInstance().getToken(BaseApplication.getContext());
			params.put("AccessToken",token);
		} catch (JSONException e) {
			LogWriter.logException(TAG, "", e);
		}

		// SessionToken
		if(StringUtils.isNotEmpty(User.getInstance().getSessionToken())){
			// With a session token the copied Header carries it, otherwise an empty string, so
			// SessionToken is always present in the Header.
			JSONObject header = (JSONObject) params.get("Header");
			header.put("SessionToken",User.getInstance().getSessionToken());
			params.put("Header",header);
		}else{
			JSONObject header = (JSONObject) params.get("Header");
			header.put("SessionToken","");
			params.put("Header",header);
		}


		return params;
	}
	
	public static final JSONObject buildPublicJSONV2() {
		// Adds login state and user identity on top of buildPublicJSON; uid and CardNo both carry
		// the card number.
		JSONObject jo = buildPublicJSON();
		
		try {
			jo.put("isLogin", User.getInstance().isLogin());
			jo.put("uid", User.getInstance().getCardNo());
			jo.put("CardNo", User.getInstance().getCardNo());
			jo.put("wrapperId", "ika0000000");
			jo.put("isNewJavaApi", true);
			jo.put("Key", AppConstants.NEW_API_SECRET_KEY);
		} catch (JSONException e) {
			LogWriter.logException(TAG, "", e);
		}
		
		return jo;
	}
	
	public static final JSONObject buildPublicJSONHeader(JSONObject jsonObject) {
		// Replaces the caller's Header with a fresh copy from preferences; unlike buildPublicJSON
		// it adds no SessionToken or AccessToken, and it mutates and returns the argument itself.
		jsonObject.put("Header", getLocalHeader());
		return jsonObject;
	}
	
	public static final JSONObject buildPublicJSONExtra(JSONObject jsonObject) {
		// Same fields as buildPublicJSONV2, but written onto the caller's object with no try/catch
		// around them.
		jsonObject.put("isLogin", User.getInstance().isLogin());
		jsonObject.put("uid", User.getInstance().getCardNo());
		jsonObject.put("CardNo", User.getInstance().getCardNo());
		jsonObject.put("wrapperId", "ika0000000");
		jsonObject.put("isNewJavaApi", true);
		jsonObject.put("Key", AppConstants.NEW_API_SECRET_KEY);
		
		return jsonObject;
	}
	
	public static final JSONObject buildPublicJSONV3() {
		// Marks a non-GET new-API request; buildPublicJSONGet and buildPublicJSONDelete differ
		// only in the flag they set.
		JSONObject jo = buildPublicJSON();
		
		try {
			jo.put("isNewJavaApi", true);
			jo.put("isGetRequest", false);
			jo.put("Key", AppConstants.NEW_API_SECRET_KEY);
		} catch (JSONException e) {
			LogWriter.logException(TAG, "", e);
		}
		
		return jo;
	}

    public static final JSONObject buildPublicJSONGet() {
    	JSONObject jo = buildPublicJSON();
		
		try {
			jo.put("isNewJavaApi", true);
			jo.put("isGetRequest", true);
			jo.put("Key", AppConstants.NEW_API_SECRET_KEY);
		} catch (JSONException e) {
			LogWriter.logException(TAG, "", e);
		}
		
		return jo;
    }
    
    public static final JSONObject buildPublicJSONDelete() {
    	// Sets isDeleteRequest but leaves isGetRequest absent.
    	JSONObject jo = buildPublicJSON();
		
		try {
			jo.put("isNewJavaApi", true);
			jo.put("isDeleteRequest", true);
			jo.put("Key", AppConstants.NEW_API_SECRET_KEY);
		} catch (JSONException e) {
			LogWriter.logException(TAG, "", e);
		}
		
		return jo;
    }

    /**
     * Turns a string into the value for a TYPE_ constant. Non-empty input is parsed, so type 2
     * with "42" gives Integer 42, and a malformed number throws NumberFormatException. Null or
     * empty input gives a typed default only when nullAsDefaultValue is set: type 2 gives 0 and
     * type 5 gives an empty string. Otherwise the result is null.
     */
    private static final Object convertObj(int type, String value, boolean nullAsDefaultValue) {
        if (!TextUtils.isEmpty(value)) {
            switch (type) {
            case TYPE_UNDEFINED:
            case TYPE_STRING:
                return value;
            case TYPE_INTEGER:
                return Integer.parseInt(value);
            case TYPE_BOOLEAN:
                // Any text other than true, in any letter case, yields false rather than an error.
                return Boolean.parseBoolean(value);
            case TYPE_DOUBLE:
                return Double.parseDouble(value);
            case TYPE_DATE:
                try {
                    // The date becomes the string /Date(ms)/ with milliseconds since the epoch,
                    // read in the default time zone; a parse failure is logged and falls to break,
                    // returning null.
                    Date date = s_dateFormater.parse(value);
                    StringBuilder sb = new StringBuilder();
                    sb.append("/Date(").append(date.getTime()).append(")/");
                    return sb.toString();
                } catch (Exception ex) {
                	LogWriter.logException(TAG, "", ex);
                }
                break;
            }
        } else if(nullAsDefaultValue) {
            switch (type) {
            case TYPE_INTEGER:
                return 0;
            case TYPE_BOOLEAN:
                return false;
            case TYPE_DOUBLE:
                return 0.0;
            case TYPE_UNDEFINED:
            case TYPE_STRING:
            case TYPE_DATE:
            default:
                return "";
            }
        }
        // Reached for an unknown type, a failed date, or empty input without nullAsDefaultValue.
        return null;
    }

    /**
     * Maps each item key to its Item; addItem replaces any earlier item with the same key.
     */
    public static class JSONDef {
        public String action;
        private HashMap<String, Item> m_values = new HashMap<String, Item>();

        void addItem(String key, Item item) {
            m_values.put(key, item);
        }

        public Item getItem(String key) {
            return m_values.get(key);
        }

        public Collection<Item> getItems() {
            // Returns the map's live values view, so later addItem calls are visible through it.
            return m_values.values();
        }
    }

    /**
     * One typed entry; type holds a TYPE_ constant and defaultValue is a raw string.
     */
    public static class Item {
        public int id;
        public String key;
        public int type;
        public String defaultValue;
    }
}
