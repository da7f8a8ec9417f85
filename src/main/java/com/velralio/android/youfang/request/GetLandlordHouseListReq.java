/*
 * Pages through one landlord's published houses. The id, page index and page size are primitives,
 * so each defaults to 0.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 房东发布的房产列表
 *
 *
 */
public class GetLandlordHouseListReq extends RequestOption {
    private static final long serialVersionUID = -1677965199443610633L;

    public long LandlordId;//房东ID
    public int PageIndex;//页号(从0开始)
    public int PageSize;//每页记录数
}
