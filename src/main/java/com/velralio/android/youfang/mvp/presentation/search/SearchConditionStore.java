/*
 * Stores search keywords as JSON strings in preferences through CustomerUtils: one slot for the
 * chosen keyword and one for the list of up to 10 recent keywords. Reads do not throw on bad data:
 * empty or unparseable text gives null for the condition and an empty list for the history.
 * addHistory reads the whole list, edits it and writes it back on every call.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyword chosen on the search screen (read by the home page when it resumes) and the recent
 * keywords, newest first, kept in the preferences.
 */
public class SearchConditionStore {

    static final int MAX_HISTORY = 10;
    private static final String KEY_CONDITION = "minsu_search_condition";
    private static final String KEY_HISTORY = "minsu_search_history";

    public static SuggestListItem getSearchCondition(Context context) {
        return parse(CustomerUtils.getStringFromSP(context, KEY_CONDITION));
    }

    public static void saveSearchCondition(Context context, SuggestListItem item) {
        // A null item is saved as an empty string, which parse reads back as null.
        CustomerUtils.saveToSP(context, KEY_CONDITION, item == null ? "" : JSON.toJSONString(item));
    }

    public static List<SuggestListItem> getHistory(Context context) {
        String json = CustomerUtils.getStringFromSP(context, KEY_HISTORY);
        List<SuggestListItem> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = JSON.parseArray(json, SuggestListItem.class);
            } catch (Exception e) {
                // Unparseable JSON is treated as having no history.
                list = null;
            }
        }
        return list == null ? new ArrayList<SuggestListItem>() : list;
    }

    /**
     * The same keyword searched again moves to the front.
     */
    public static void addHistory(Context context, SuggestListItem item) {
        List<SuggestListItem> list = getHistory(context);
        // Walks backwards so removing an entry does not skip the next one. Entries with the same
        // Name are removed, but an item with a null Name matches nothing. For example, [A, B, C]
        // plus B gives [B, A, C].
        for (int i = list.size() - 1; i >= 0; i--) {
            if (item.Name != null && item.Name.equals(list.get(i).Name)) {
                list.remove(i);
            }
        }
        list.add(0, item);
        // Drops the oldest entries; a full list of 10 plus the new item becomes 11, and the last
        // entry is removed.
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        CustomerUtils.saveToSP(context, KEY_HISTORY, JSON.toJSONString(list));
    }

    public static void clearHistory(Context context) {
        // An empty string, which getHistory reads back as an empty list.
        CustomerUtils.saveToSP(context, KEY_HISTORY, "");
    }

    private static SuggestListItem parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, SuggestListItem.class);
        } catch (Exception e) {
            return null;
        }
    }
}
