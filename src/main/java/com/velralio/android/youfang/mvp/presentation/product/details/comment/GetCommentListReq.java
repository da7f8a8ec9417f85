/*
 * Paged comment list request for one house and tag type, bound to the comment list endpoint when
 * constructed.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.comment;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

/**
 * 获取评价列表
 *
 *
 */
public class GetCommentListReq extends RequestOption {
    private static final long serialVersionUID = 1L;
    public long HouseId;//房源ID
    public int TagType;//标签类型
    public int PageSize;//每页数量
    public int PageNumber;//页号(从0开始)

    public GetCommentListReq() {
        setHusky(ApartmentAPI.getCommentList);
    }

    /**
     * Only calls the parent, so the headers are the same as RequestOption sets.
     */
    @Override
    public void setHttpHeader(Map<String, String> map) {
        super.setHttpHeader(map);
    }
}
