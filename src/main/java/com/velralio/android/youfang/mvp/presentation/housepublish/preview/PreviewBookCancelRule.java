/*
 * Holds a listing's booking and cancellation rules as parsed by fastjson, with each field bound to
 * the JSON key named in its annotation. PreviewResponse reaches it through its BookingCancelRule
 * field. It in turn holds a list of PreviewCancelRulesForOrder entries and a PreviewInvoiceInfo.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The day limits are kept as strings, and their initializers ("1", "365", "0", "365") stay in
 * place when the JSON lacks those keys. The booleans fall back to false in that case, and
 * BookingType falls back to 0, which matches none of the constants.
 */
public class PreviewBookCancelRule {

    /**
     * These four values match the BookingType codes documented below. Each is a distinct power of
     * two: 1, 2, 4 and 8.
     */
    public static final int BOOK_TYPE_MAX_ADVANCE_DAYS = 4;
    public static final int BOOK_TYPE_MIN_ADVANCE_DAYS = 2;
    public static final int BOOK_TYPE_NONE = 1;
    public static final int BOOK_TYPE_ONE_TIME_PERIOD = 8;

    /**
     * 最短提前预定天数
     */
    @JSONField(name = "MinAdvanceBookingDays")
    public String MinAdvanceBookingDays = "1";

    /**
     * 最长提前预定天数
     */
    @JSONField(name = "MaxAdvanceBookingDays")
    public String MaxAdvanceBookingDays = "365";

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
     * 是否含早餐
     */
    @JSONField(name = "HasBreakfast")
    public boolean HasBreakfast;

    /**
     * 预定时间开始
     */
    @JSONField(name = "BookingStartTime")
    public String BookingStartTime;

    /**
     * 预定时间结束
     */
    @JSONField(name = "BookingEndTime")
    public String BookingEndTime;

    /**
     * 服务时间开始
     */
    @JSONField(name = "ServiceStartTime")
    public String ServiceStartTime;

    /**
     * 服务时间结束
     */
    @JSONField(name = "ServiceEndTime")
    public String ServiceEndTime;


    /**
     * 预定类型：1--非限制类 ，2--2天可预定 ， 4--4天可预定  8--一次性时间段
     */
    @JSONField(name = "BookingType")
    public int BookingType;

    @JSONField(name = "CancelRulesForOrder")
    public List<PreviewCancelRulesForOrder> CancelRulesForOrder;

    @JSONField(name = "CancelRules")
    public List<String> CancelRules;

    /**
     * 扣费规则计算后的内容
     */
    @JSONField(name = "CancelRuleDesc")
    public String CancelRuleDesc;

    /**
     * 是否有取消规则
     */
    @JSONField(name = "IsCancelRule")
    public boolean IsCancelRule;

    /**
     * 发票信息
     */
    public PreviewInvoiceInfo InvoiceInfo;

}
