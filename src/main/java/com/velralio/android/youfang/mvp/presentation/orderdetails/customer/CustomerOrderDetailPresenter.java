/*
 * Builds the guest side of an order detail screen from an OrderDetailsResp and runs the guest's
 * order actions. renderData turns one reply into a fixed series of view calls: house name,
 * formatted stay dates with a night count, address, visibility of the chat, phone and navigation
 * buttons, booking data and the bottom buttons. The getters read the reply kept in the inherited
 * mData and return 0 or null while it is null. Each action method shows loading and hands the
 * order's two ids to the button interactor. continuePay checks the pay state with the server again
 * before the view opens payment.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.customer;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.orderdetails.OrderDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailPresenter;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity.AddressInfo;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity.OrderBtnStatusInfo;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;

/**
 * The guest's order detail: house, dates, address, booking data and the buttons the order's state
 * allows. Statuses 1, 2, 3 and 12 carry a deadline prompt.
 */
public class CustomerOrderDetailPresenter extends OrderDetailPresenter<CustomerOrderDetailsView> {

    public CustomerOrderDetailPresenter(OrderDetailsInteractor detailsInteractor, OrderButtonInteractor btnInteractor) {
        super(detailsInteractor, btnInteractor);
    }

    @Override
    protected boolean isCustomer() {
        return true;
    }

    @Override
    protected boolean hasPrompt(int orderStatus) {
        // Every other status, including the landlord statuses 21 and 22, gives no prompt on the
        // guest side.
        return orderStatus == 1 || orderStatus == 2 || orderStatus == 3 || orderStatus == 12;
    }

    @Override
    protected void renderData(OrderDetailsResp data) {
        // The view is used without a null check, so this runs only while a view is attached.
        CustomerOrderDetailsView view = getView();
        view.renderHouseName(data.ApartmentName);
        // Both strings are parsed with the "yyyy-MM-dd" pattern given here, so the server has to
        // send dates in that form.
        int nights = DateTimeUtils.getIntervalDays(data.ArriveDate, data.LeaveDate, "yyyy-MM-dd");
        // The third argument is the night label: with nights equal to 3 it reads "共3晚".
        view.renderDate(dateSpan(data.ArriveDate), dateSpan(data.LeaveDate), "共" + nights + "晚");
        AddressInfo address = data.AddressInfo;
        // With no address, the address line is left unrendered and the navigation flag below is
        // false.
        if (address != null) {
            view.renderHouseAddress(address.ApartmentAddress, address.BaiduLat, address.BaiduLon);
        }
        // Contactlandlord chooses one channel. A value of 1 shows chat only when a landlord id is
        // present, and 2 shows the phone button only when a number is present, so at most one of
        // the two is true. Navigation needs the server's flag and an address.
        view.renderHouseInfoBtnStatus(data.Contactlandlord == 1 && data.LandloardId > 0,
                data.Contactlandlord == 2 && !TextUtils.isEmpty(data.LandlordMobile),
                data.NavigationBttn && address != null);
        view.renderBookInfo(data.OrderId, data.CustomName, data.LodgerMobile, data.PassengerList);
        // A missing button block becomes a new OrderBtnStatusInfo whose booleans all default to
        // false, so the view hides every bottom button.
        view.renderOrderBtnStatus(data.OrderBtnStatusInfo != null ? data.OrderBtnStatusInfo : new OrderBtnStatusInfo());
    }

    /**
     * "MM月dd日" with the weekday after it in a smaller size.
     */
    private SpannableString dateSpan(String date) {
        // In the "MM月dd日" form the day part is 6 characters long, so the smaller size starts at
        // index 6.
        String day = DateTimeUtils.changeDateFormat(date);
        String week = CalendarUtils.getWeek(CalendarUtils.parseCalendar(date, "yyyy-MM-dd"));
        SpannableString span = new SpannableString(day + " " + week);
        // The span covers the space and the weekday, from the end of the day text to the end of
        // the string, and draws them at 80% size.
        span.setSpan(new RelativeSizeSpan(0.8f), day.length(), span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * This getter and the ones below return defaults (0 or null) until a reply is stored in mData.
     */
    public long getApartmentId() {
        return mData != null ? mData.ApartmentId : 0;
    }

    public String getLandlordNumber() {
        return mData != null ? mData.LandlordMobile : null;
    }

    public long getLandlordId() {
        return mData != null ? mData.LandloardId : 0;
    }

    public String getLandlordName() {
        return mData != null ? mData.LandlordName : null;
    }

    public AddressInfo getAddressInfo() {
        return mData != null ? mData.AddressInfo : null;
    }

    public long getCityId() {
        return mData != null ? mData.CityId : 0;
    }

    public String getCityName() {
        return mData != null ? mData.CityName : null;
    }

    /**
     * The method reads mData without a null check, so it is valid only after the detail has
     * loaded. The same holds for confirmCheckin and CancelOrder.
     */
    public void reminderOrder() {
        getView().showLoading();
        mBtnInteractor.urgeOrder(mData.OrderId, mData.GorderId, new ActionCallback() {
            @Override
            protected void onDone() {
                getView().urgeOrderSuccess();
            }
        });
    }

    public void confirmCheckin() {
        getView().showLoading();
        mBtnInteractor.confirmCheckIn(mData.OrderId, mData.GorderId, new ActionCallback() {
            @Override
            protected void onDone() {
                getView().confirmCheckinSuccess();
            }
        });
    }

    public void CancelOrder() {
        getView().showLoading();
        mBtnInteractor.cancelOrder(mData.OrderId, mData.GorderId, new ActionCallback() {
            @Override
            protected void onDone() {
                getView().CancelOrderSuccess();
            }
        });
    }

    /**
     * Asks the server for the order again; payment starts only while it still offers the pay
     * button.
     */
    public void continuePay() {
        getView().showLoading();
        // The decision uses a fresh reply, not the cached mData, so a pay button the server has
        // since withdrawn is not honoured.
        mBtnInteractor.getPayState(mData.GorderId, new OrderListRepository.OrderDetailCallback() {
            @Override
            public void onGetOrderDetail(OrderDetailsResp response) {
                // The reply can arrive after the view has gone. Returning early keeps getView from
                // being used on a missing view.
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                // A reply with no button block counts as not payable.
                if (response.OrderBtnStatusInfo != null && response.OrderBtnStatusInfo.PayBttn) {
                    getView().toPayOrder(response);
                } else {
                    getView().toPayOrderFailed();
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                handleError(error);
            }
        });
    }
}
