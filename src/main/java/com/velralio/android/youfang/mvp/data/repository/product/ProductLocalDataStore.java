/*
 * getBrowsedProducts reads the stored JSON array and parses it into OtherHouse objects.
 * saveBrowsedProduct reads that list, edits it and writes the whole array back. Both go through
 * CustomerUtils under one fixed preferences key.
 */
package com.velralio.android.youfang.mvp.data.repository.product;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;

import java.util.ArrayList;
import java.util.List;

/**
 * Houses browsed on this device, newest first, at most MAX_BROWSED, kept in the preferences.
 */
public class ProductLocalDataStore {

    static final int MAX_BROWSED = 10;
    private static final String KEY_BROWSED = "minsu_browsed_houses";

    private Context mContext;

    public ProductLocalDataStore(Context context) {
        mContext = context;
    }

    public List<OtherHouse> getBrowsedProducts() {
        String json = CustomerUtils.getStringFromSP(mContext, KEY_BROWSED);
        List<OtherHouse> list = null;
        // A missing or empty value and text that fails to parse all end as an empty list, so
        // callers never get null.
        if (!TextUtils.isEmpty(json)) {
            try {
                list = JSON.parseArray(json, OtherHouse.class);
            } catch (Exception e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<OtherHouse>() : list;
    }

    /**
     * A house browsed again moves to the front instead of standing twice.
     */
    public void saveBrowsedProduct(OtherHouse house) {
        List<OtherHouse> list = getBrowsedProducts();
        // Walks backward so that removing an entry does not shift the entries still to be checked.
        // Every earlier copy of the same HouseId is removed. A null house throws
        // NullPointerException here.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).HouseId == house.HouseId) {
                list.remove(i);
            }
        }
        list.add(0, house);
        // Example: with ten stored, a new HouseId added in front makes eleven, so the oldest entry
        // at the end is dropped. A revisit only moves the house, leaving ten.
        while (list.size() > MAX_BROWSED) {
            list.remove(list.size() - 1);
        }
        CustomerUtils.saveToSP(mContext, KEY_BROWSED, JSON.toJSONString(list));
    }
}
