/*
 * A list-page quick filter as fastjson reads it: the title, the intro pieces shown under it, and
 * the FilterType and Value it adds to the search.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 列表页快筛项。选中后按 FilterType/Value 加入筛选条件（与筛选面板的同类项一致）。
 */
public class QuickFilterItem implements Serializable {

    /**
     * The field name matches the JSON key "Tiltle" letter for letter.
     */
    @JSONField(name = "Tiltle")
    public String Tiltle;

    @JSONField(name = "BookingIntros")
    public List<BookingIntro> bookingIntros;

    @JSONField(name = "FilterType")
    public int FilterType;

    @JSONField(name = "Value")
    public String Value;
}
