/*
 * Carries the parameters of an order-list request as boxed fields that start null, plus a
 * primitive page number. Each getter and setter carries a @JSONField name equal to its field's
 * name, so fastjson reads and writes keys with that exact casing, mixed as it is.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class GetOrderListParam {

    /**
     * These stay null until set, and fastjson by default leaves null values out when writing, so
     * an unset field adds no key to the request.
     */
    public Integer UserType = null;
    public Long userid = null;
    public Integer orderStatus = null;
    public Integer TagType = null;
    /**
     * PageNo is a primitive int, so it is always written and is 0 until set, unlike PageSize,
     * which can be null.
     */
    public int PageNo;
    public Integer PageSize;

    public GetOrderListParam() {

    }

    @JSONField(name = "UserType")
    public Integer getUserType() {
        return UserType;
    }

    @JSONField(name = "UserType")
    public void setUserType(Integer userType) {
        this.UserType = userType;
    }

    @JSONField(name = "userid")
    public Long getUserid() {
        return userid;
    }

    @JSONField(name = "userid")
    public void setUserid(Long userid) {
        this.userid = userid;
    }

    @JSONField(name = "orderStatus")
    public Integer getOrderStatus() {
        return orderStatus;
    }

    @JSONField(name = "orderStatus")
    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    @JSONField(name = "TagType")
    public Integer getTagType() {
        return TagType;
    }

    @JSONField(name = "TagType")
    public void setTagType(Integer tagType) {
        TagType = tagType;
    }

    @JSONField(name = "PageNo")
    public int getPageNo() {
        return PageNo;
    }

    @JSONField(name = "PageNo")
    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    @JSONField(name = "PageSize")
    public Integer getPageSize() {
        return PageSize;
    }

    @JSONField(name = "PageSize")
    public void setPageSize(Integer pageSize) {
        PageSize = pageSize;
    }


}
