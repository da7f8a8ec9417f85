/*
 * Keeps a running count of detail-page views in shared preferences under one key. Recording reads
 * the stored value and writes it back plus one. Clearing writes 0L, so the next record stores 1.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import android.content.Context;

import com.velralio.android.specialhouse.utils.CustomerUtils;

/**
 * Counts the house details shown since the last booking form was opened.
 */
public class FeedBackManager {

    private static final String KEY_DETAIL_SHOW = "minsu_detail_show_count";

    public static void recordDetailShow(Context context) {
        CustomerUtils.saveToSP(context, KEY_DETAIL_SHOW, getDetailShowCount(context) + 1);
    }

    public static long getDetailShowCount(Context context) {
        return CustomerUtils.getLongFromSP(context, KEY_DETAIL_SHOW);
    }

    public static void clearDetailShowRecord(Context context) {
        CustomerUtils.saveToSP(context, KEY_DETAIL_SHOW, 0L);
    }
}
