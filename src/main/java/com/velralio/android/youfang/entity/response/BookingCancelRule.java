/*
 * Booking and cancellation rules for a house, bound from JSON through annotated public fields.
 * Stay and advance-booking limits are strings with preset defaults, while the time windows start
 * unset. Cancellation text arrives both as titled CancelRulesForOrder entries and as plain
 * strings.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The initializers give 0 to 365 stay days and 1 to 365 advance days. fastjson sets only the keys
 * that are present, so a response omitting MaxStayDays keeps 365.
 */
public class BookingCancelRule implements Serializable {

    /**
     * 最小入住天数
     */
    @JSONField(name = "MinStayDays")
    public String MinStayDays = "0";

    /**
     * 最大入住天数
     */
    @JSONField(name = "MaxStayDays")
    public String MaxStayDays = "365";

    /**
     * 最少提前预定时间
     */
    @JSONField(name = "MinAdvanceBookingDays")
    public String MinAdvanceBookingDays = "1";

    /**
     * 最多提前预定时间
     */
    @JSONField(name = "MaxAdvanceBookingDays")
    public String MaxAdvanceBookingDays = "365";

    /**
     * 预定开始时间
     */
    @JSONField(name = "BookingStartTime")
    public String BookingStartTime;

    /**
     * 预定结束时间
     */
    @JSONField(name = "BookingEndTime")
    public String BookingEndTime;

    /**
     * 服务开始时间
     */
    @JSONField(name = "ServiceStartTime")
    public String ServiceStartTime;

    /**
     * 服务结束时间
     */
    @JSONField(name = "ServiceEndTime")
    public String ServiceEndTime;

    /**
     * 是否有取消规则
     */
    @JSONField(name = "IsCancelRule")
    public boolean IsCancelRule;

    /**
     * 预定类型
     */
    @JSONField(name = "BookingType")
    public int BookingType;

    /**
     * 取消规则
     */
    @JSONField(name = "CancelRulesForOrder")
    public List<CancelRulesForOrder> CancelRulesForOrder;

    /**
     * 取消规则.
     */
    @JSONField(name = "CancelRules")
    public List<String> CancelRules;


    /**
     * 是否有早餐
     */
    @JSONField(name = "HasBreakfast")
    public boolean HasBreakfast;
}
