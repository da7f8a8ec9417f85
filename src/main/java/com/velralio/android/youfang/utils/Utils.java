package com.velralio.android.youfang.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

/**
 * Small helpers of the old publish screens.
 */
public class Utils {

    /** Null, or text that is empty once trimmed. */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().trim().length() == 0;
    }

    /**
     * The id of a city known by name: taken from that city's cached area list (which the server
     * sends with the city's id); null when the city's areas were never loaded.
     */
    public static String getCityId(Context context, String cityName) {
        String areaJson = AreaCache.getAreaJson(cityName);
        if (isEmpty(areaJson)) {
            return null;
        }
        try {
            return JSONObject.parseObject(areaJson).getString("CityId");
        } catch (Exception e) {
            return null;
        }
    }

    /** Focuses the field and opens the soft keyboard for it after the delay (ms). */
    public static void showKeyboardDelayed(final Context context, final EditText editText, int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, delay);
    }
}
