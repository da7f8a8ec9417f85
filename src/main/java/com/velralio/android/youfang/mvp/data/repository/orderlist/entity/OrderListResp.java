package com.velralio.android.youfang.mvp.data.repository.orderlist.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.ArrayList;

/**
 * One page of orders with the total count over all pages; Tips is an optional hint shown above
 * the list.
 */
public class OrderListResp extends BaseResp {

    public int TotalNum;
    public int TotalPage;
    public ArrayList<OrderListItem> List;
    public String Tips;
}
