package com.velralio.android.youfang.mvp.presentation.orderdetails.customer;

import android.text.SpannableString;

import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailView;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity.OrderBtnStatusInfo;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.PassengerListItem;

import java.util.List;

/**
 * Lists what the guest order detail presenter asks of its screen. renderData calls the six render
 * methods in one pass per reply. The success and payment methods answer the order actions once the
 * interactor replies. renderHouseInfoBtnStatus takes visibility flags for chat, phone and
 * navigation, in that order.
 */
public interface CustomerOrderDetailsView extends OrderDetailView {

    void renderHouseName(String ApartmentName);

    void renderDate(SpannableString spaArriveDate, SpannableString spaLeaveDate, String descDate);

    void renderHouseAddress(String address, double BaiduLat, double BaiduLong);

    void renderHouseInfoBtnStatus(boolean showIm, boolean showNum, boolean showNav);

    void renderBookInfo(String orderId, String contacts, String mobile, List<PassengerListItem> peoples);

    void renderOrderBtnStatus(OrderBtnStatusInfo orderBtnStatusInfo);

    void urgeOrderSuccess();

    void confirmCheckinSuccess();

    void toPayOrder(OrderDetailsResp mData);

    void toPayOrderFailed();

    void CancelOrderSuccess();
}
