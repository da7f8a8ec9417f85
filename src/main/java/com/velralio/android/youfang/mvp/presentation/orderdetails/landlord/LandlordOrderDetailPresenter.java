/*
 * Builds the landlord side of an order detail and sends accept or refuse. renderData packs one
 * reply into a booking summary plus two button flags. The action methods show loading and pass the
 * stored order's ids to the button interactor, and the inherited ActionCallback reports success
 * through the view's acceptOrder or refuseOrder.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.landlord;

import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.mvp.domain.interactor.orderdetails.OrderDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailPresenter;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;

import java.util.List;

/**
 * The landlord's order detail: booking data, accept and refuse. Statuses 21 (to accept) and 22
 * (waiting for the guest's payment) carry a deadline prompt.
 */
public class LandlordOrderDetailPresenter extends OrderDetailPresenter<LandlordOrderDetailView> {

    public LandlordOrderDetailPresenter(OrderDetailsInteractor detailsInteractor, OrderButtonInteractor btnInteractor) {
        super(detailsInteractor, btnInteractor);
    }

    @Override
    protected boolean isCustomer() {
        return false;
    }

    @Override
    protected boolean hasPrompt(int orderStatus) {
        // Guest-side statuses such as 1, 2, 3 and 12 give no prompt here.
        return orderStatus == 21 || orderStatus == 22;
    }

    @Override
    protected void renderData(OrderDetailsResp data) {
        // Both dates must follow "yyyy-MM-dd", the pattern given for the night count.
        int nights = DateTimeUtils.getIntervalDays(data.ArriveDate, data.LeaveDate, "yyyy-MM-dd");
        // The night count goes in brackets after the range: 2 nights adds "(共2晚)".
        String time = DateTimeUtils.changeDateFormat(data.ArriveDate) + "-" + DateTimeUtils.changeDateFormat(data.LeaveDate)
                + "(共" + nights + "晚)";
        // The room count is sent as text with the unit appended, so CustomCount 1 becomes "1间".
        getView().renderBookingInfo(data.OrderId, data.ApartmentName, time, data.CustomCount + "间",
                data.CustomName, data.LodgerMobile);
        getView().initButtonStatus(data.AcceptBttn, data.RefuseBttn);
    }

    /**
     * This reads mData without a null check, so it is valid only once the detail has loaded.
     * refuseOrder has the same rule.
     */
    public void acceptOrder() {
        getView().showLoading();
        mBtnInteractor.acceptOrder(mData.OrderId, mData.GorderId, new ActionCallback() {
            @Override
            protected void onDone() {
                getView().acceptOrder();
            }
        });
    }

    public void refuseOrder(List<Integer> reason, String remark) {
        getView().showLoading();
        // The reason ids and the remark go to the interactor as given.
        mBtnInteractor.refuseOrder(mData.OrderId, mData.GorderId, reason, remark, new ActionCallback() {
            @Override
            protected void onDone() {
                getView().refuseOrder();
            }
        });
    }
}
