package com.velralio.android.youfang.mvp.presentation.orderdetails.landlord;

import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailView;

public interface LandlordOrderDetailView extends OrderDetailView {

    /**
     * @param time dates with the night count in brackets, e.g. "05月01日-05月03日(共2晚)"
     */
    void renderBookingInfo(String ordernum, String apartmentname, String time, String roomnum, String customername, String phone);

    void initButtonStatus(boolean isAccept, boolean isReject);

    void refuseOrder();

    void acceptOrder();
}
