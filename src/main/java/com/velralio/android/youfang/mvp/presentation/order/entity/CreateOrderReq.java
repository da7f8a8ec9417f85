/*
 * Order creation request bound to the create-order endpoint in its constructor. It carries the
 * booking ids, stay dates, prices, guest and contact details, the nightly price list and the
 * passengers.
 */
package com.velralio.android.youfang.mvp.presentation.order.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.entity.response.ReserveDaysPriceItem;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.PassengerListItem;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class CreateOrderReq extends RequestOption {

    public CreateOrderReq() {
        setHusky(ApartmentAPI.createOrder);
    }

    public String hotelId;// 广告id
    public String roomTypeId;// 房型id
    public String ratePlanId;// 收费方式
    /**
     * Most String fields start as empty strings, so unset ones are non-null; hotelId, roomTypeId
     * and ratePlanId have no default and stay null.
     */
    public String arriveDate = "";// date
    public String leaveDate = "";// date
    public String customerName = "";// 客户姓名
    public double sumPrice;// 总价
    public String roomCharge = "";       // 入住价格
    public String serviceCharge = ""; // 服务费
    public String messageToLandlord = "";// 留言
    public String houseId = "";// 房源id
    public String userId = "";// 用户id
    public String ruleContent = "";// 规则内容
    public String outerOrigin = "";
    public String traceId = "";
    public int customerCount; //入住人数
    public int channelId;
    public boolean ruleType;
    // 即时预定
    public long totalDays;// 入住天数
    /**
     * Stays null until the caller assigns a list, as does passengerList.
     */
    public List<ReserveDaysPriceItem> reserveDaysPriceList;// 间夜价格列表
    /**
     * Defaults to one unit; the other ints and the sumPrice double default to zero.
     */
    public int buyCount = 1;
    public String customerMobile = "";// 联系人手机
    public String phoneAreaCode = "";// 手机区号
    public String checkInName = "";// 入住人姓名
    public String checkInIdCard = "";// 入住人身份证
    public List<PassengerListItem> passengerList;// 常用入住人
}
