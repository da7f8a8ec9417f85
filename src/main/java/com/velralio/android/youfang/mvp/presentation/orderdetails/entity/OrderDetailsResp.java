/*
 * The order detail reply shared by the guest and landlord presenters. Both read its public fields
 * directly, together with the nested address, button flags and guest list.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity.AddressInfo;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity.OrderBtnStatusInfo;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsResp extends BaseResp {

    public String OrderId;
    public String GorderId;
    public long ApartmentId;
    public String ApartmentName;
    public String HouseImageUrl;
    /**
     * Presenters parse both dates with the "yyyy-MM-dd" pattern to count nights.
     */
    public String ArriveDate;
    public String LeaveDate;
    public String GorderAmount;
    public String Rule;
    public int CustomCount;
    public String CustomName;
    public String LodgerMobile;
    public long LodgerId;
    public String LodgerName;
    /**
     * The guest chat button needs this to be above 0 together with Contactlandlord equal to 1.
     */
    public long LandloardId;
    public String LandlordName;
    public String LandlordMobile;
    /**
     * 1 联系房东走聊天，2 拨打房东电话
     */
    public int Contactlandlord;
    public long CityId;
    public String CityName;

    public int OrderStatusInfoType;
    public String OrderStatusDesc;
    /**
     * 倒计时剩余秒数
     */
    public long RemainingTime;

    /**
     * AcceptBttn and RefuseBttn drive the landlord buttons. NavigationBttn shows the guest
     * navigation row only when AddressInfo is present too.
     */
    public boolean AcceptBttn;
    public boolean RefuseBttn;
    public boolean NavigationBttn;

    public AddressInfo AddressInfo;
    public OrderBtnStatusInfo OrderBtnStatusInfo;
    public List<PassengerListItem> PassengerList;
}
