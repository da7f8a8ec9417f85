package com.velralio.android.youfang.mvp.data.repository.orderlist.entity;

import java.io.Serializable;

/**
 * One row of the order list, as the server sends it. The *Bttn flags say which row actions the
 * order's state allows on the side that asked.
 */
public class OrderListItem implements Serializable {

    public String OrderId;
    public String GorderId;
    public long ApartmentId;
    public String ApartmentName;
    public String HouseImageUrl;
    public String ArriveDate;
    public String LeaveDate;
    /**
     * 订单总金额
     */
    public String GorderAmount;
    public String Rule;
    public double BaiduLat;
    public double BaiduLon;

    public long LandloardId;
    public String LandlordName;
    public String LandlordMobile;
    /**
     * 1 联系房东走聊天，2 拨打房东电话
     */
    public int Contactlandlord;
    public long LodgerId;
    public String LodgerName;

    public int OrderStatusInfoType;
    public String OrderStatusDesc;
    /**
     * 倒计时剩余秒数
     */
    public long RemainingTime;

    public boolean PayBttn;
    public boolean NavigationBttn;
    public boolean UrgeBttn;
    public boolean ConfirmCheckInBttn;
    public boolean CommentBttn;
    public boolean ReBookingBttn;
    public boolean AcceptBttn;
    public boolean RefuseBttn;
    public boolean ContactLodgerBttn;
}
