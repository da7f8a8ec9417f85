/*
 * Holds paging metadata returned with a house list: the maximum page count, page size, returned
 * and input page numbers, and item count.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * All fields are primitive ints, so any key the server omits reads as 0.
 */
public class HouseListPageInfo implements Serializable {

    /**
     * 页数
     */
    @JSONField(name = "PageCountMax")
    public int PageCountMax;
    /**
     * 页面尺寸
     */
    @JSONField(name = "PageSize")
    public int PageSize;

    /**
     * 页面号返回
     */
    @JSONField(name = "PageNumBack")
    public int PageNumBack;
    /**
     * 页面号输入
     */
    @JSONField(name = "PageNumInput")
    public int PageNumInput;

    /**
     * 列表数量
     */
    @JSONField(name = "Count")
    public int Count;

}
