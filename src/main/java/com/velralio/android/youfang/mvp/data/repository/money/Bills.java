/*
 * Plain holder for one bill row: order numbers, check-in, arrival, check-out and leave dates,
 * amount, apartment name, note and status text, all kept as strings, with no JSON annotations, so
 * binding goes by the public field names.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

public class Bills {

    /**
     * 订单号
     */
    public String OrderId;

    /**
     * 订单编号/制单号
     */
    public String GorderId;

    /**
     * 入住日期
     */
    public String CheckInDate;

    /**
     * 到店日期
     */
    public String ArriveDate;

    /**
     * 退房日期
     */
    public String CheckOutDate;

    /**
     * 离店日期
     */
    public String LeaveDate;

    /**
     * 订单金额
     */
    public String BillAmount;

    /**
     * 公寓名称
     */
    public String ApartmentName;

    /**
     * 备注
     */
    public String note;

    /**
     * 订单状态
     */
    public String OrderStatusDesc;

}
