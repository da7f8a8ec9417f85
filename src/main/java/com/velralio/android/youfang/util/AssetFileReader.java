/*
 * Looks up a house type's name by reading the bundled raw JSON resource into memory, parsing it
 * and scanning its option list. The resource is read and parsed again on every call.
 */
package com.velralio.android.youfang.util;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;

import java.io.InputStream;

/**
 * Reads the data files bundled with the app.
 */
public class AssetFileReader {

    /** The name of a house type (raw housetypelist: OptionConfigList of OptionName/OptionValue); "" when unknown. */
    public static String getHouseType(Context context, int houseType) {
        try {
            InputStream in = context.getResources().openRawResource(R.raw.housetypelist);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            JSONArray types = JSONObject.parseObject(new String(buffer, "UTF-8")).getJSONArray("OptionConfigList");
            // The first option whose OptionValue matches wins. A missing list skips the loop and
            // the method returns "".
            for (int i = 0; types != null && i < types.size(); i++) {
                if (types.getJSONObject(i).getIntValue("OptionValue") == houseType) {
                    return types.getJSONObject(i).getString("OptionName");
                }
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable resource or malformed JSON, is only printed, and
            // the method falls through to "".
            e.printStackTrace();
        }
        return "";
    }
}
