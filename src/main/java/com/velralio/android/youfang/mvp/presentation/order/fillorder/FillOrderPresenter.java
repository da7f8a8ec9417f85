/*
 * initData renders the dates, unit count and contact info, starts the local traveller read, and
 * fires the product-details and price requests together. Their callbacks fill mProduct and
 * mPriceDetailsResp independently, so either may arrive first, and the getters return null until
 * theirs has landed. A date change fetches the price again, and a unit-count change re-renders the
 * price from the cached reply. createOrder builds the request from mReq, the cached price, the
 * selected travellers and the cancel rule. On success it opens the submitted page; server codes
 * 3006 and 4007 get their own dialogs.
 */
package com.velralio.android.youfang.mvp.presentation.order.fillorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.BookingSubmitedActivity;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.BookSubmittedParam;
import com.velralio.android.specialhouse.entity.Passenger;
import com.velralio.android.specialhouse.storage.PassengerInteractor;
import com.velralio.android.specialhouse.storage.PassengerInteractorImp;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.entity.response.ReserveDaysPriceItem;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.repository.order.entity.CreateOrderResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailItem;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.NewFacilities;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.order.FillOrderInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.ProductDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.repository.OrderRepository;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.PassengerListItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The booking form: loads the house and the price of the chosen stay, keeps the number of units
 * and the chosen travellers, and creates the order, which then goes to payment.
 */
public class FillOrderPresenter extends BasePresenter<IFillOrderView> implements PassengerInteractor.Callback {

    /**
     * The dates are booked by someone else.
     */
    private static final int ERROR_FULL_HOUSE = 3006;

    /**
     * An unpaid order for this house is already waiting: the error dialog offers the order list.
     */
    private static final int ERROR_ORDER_WAITING = 4007;

    /**
     * Used for strings, for the passenger store and to start the submitted page, and held for as
     * long as the presenter lives.
     */
    private Context mContext;
    private FillOrderInteractor mFillOrderInteractor;
    private ProductDetailsInteractor mProductDetailsInteractor;

    /**
     * The same object passed to initData; onSelectDateBack overwrites its dates in place, so the
     * caller's object changes too.
     */
    private GetProductDetailsReq mReq;
    private ProductDetailsResp mProduct;
    private PriceDetailsResp mPriceDetailsResp;
    /**
     * Starts at 1. The price reply lowers it to mLeftHouse when too high, and setCurrProductNum
     * sets it with no range check.
     */
    private int mCurrProductNum = 1;
    /**
     * Stays 0 until the first price reply arrives.
     */
    private int mLeftHouse;
    /**
     * Stays null until onPassengerDataGeted runs, and is never null after that.
     */
    private List<Passenger> mPassengerList;
    /**
     * Owned here; getSelectedPassengerList hands out this live list rather than a copy.
     */
    private ArrayList<Passenger> mSelectedPassengerList = new ArrayList<>();

    public FillOrderPresenter(Context context, FillOrderInteractor fillOrderInteractor, ProductDetailsInteractor productDetailsInteractor) {
        mContext = context;
        mFillOrderInteractor = fillOrderInteractor;
        mProductDetailsInteractor = productDetailsInteractor;
    }

    /**
     * Must be called with the view attached, since getView() is used before any isAttached check.
     */
    public void initData(GetProductDetailsReq req) {
        mReq = req;
        renderDate();
        // Shown before the price arrives, and may be lowered once the remaining units are known.
        getView().renderProductNum("" + mCurrProductNum);
        getView().renderElongRule();
        getView().renderContactInfo(nonNull(Account.getInstance().getNickName()),
                nonNull(Account.getInstance().getRealPhoneNumber()), "", Account.getInstance().getIdCardNumber());
        // The read reports back to onPassengerDataGeted on this presenter.
        new PassengerInteractorImp(mContext, this).getPassengerData();
        getView().showLoading();
        // Only this request shows loading, so the spinner hides when the product details return,
        // whatever the price request is doing.
        mProductDetailsInteractor.getProductDetails(req, new ProductRepository.DataCallback<ProductDetailsResp>() {
            @Override
            public void onDataLoaded(ProductDetailsResp data) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                mProduct = data;
                renderProduct();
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
        // Runs alongside the product request; its reply needs nothing from mProduct.
        getPriceDetail();
    }

    /**
     * Null contact fields become empty strings so the view never receives null for name or phone.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void renderDate() {
        // The dates are kept as yyyy-MM-dd strings; the night count is the day interval between
        // the two parsed calendars.
        Calendar in = CalendarUtils.parseCalendar(mReq.CheckInDate, "yyyy-MM-dd");
        Calendar out = CalendarUtils.parseCalendar(mReq.CheckOutDate, "yyyy-MM-dd");
        getView().renderDate("" + DateTimeUtils.getIntervalDays(in, out),
                DateTimeUtils.changeDateFormat(mReq.CheckInDate), CalendarUtils.getWeek(in),
                DateTimeUtils.changeDateFormat(mReq.CheckOutDate), CalendarUtils.getWeek(out));
    }

    private void renderProduct() {
        // Only the first image is used; a missing or empty list gives null.
        String image = mProduct.HouseImages != null && !mProduct.HouseImages.isEmpty() ? mProduct.HouseImages.get(0).ImageUrl : null;
        String rentalType = null;
        String roomDesc = null;
        String maxPeople = null;
        // With no HouseBaseInfo, the rental type, room description and max people all reach the
        // view as null.
        if (mProduct.HouseBaseInfo != null) {
            rentalType = rentalType(mProduct.HouseBaseInfo.RentalTypeCode);
            roomDesc = mProduct.HouseBaseInfo.RoomAndLobbyDesc;
            maxPeople = mProduct.HouseBaseInfo.MaxOccupancy;
        }
        getView().renderHouseInfo(image, mProduct.HouseTitle, rentalType, roomDesc);
        getView().renderMaxCheckInPeopleNum(rentalType, maxPeople);
        BookingCancelRule rule = mProduct.BookingCancelRule;
        // The second argument tells the view whether per-order cancel rules exist. A missing or
        // empty description falls back to the default string with false.
        if (rule != null && !TextUtils.isEmpty(rule.CancelRuleDesc)) {
            getView().renderCancelRule(rule.CancelRuleDesc, rule.CancelRulesForOrder != null && !rule.CancelRulesForOrder.isEmpty());
        } else {
            getView().renderCancelRule(mContext.getString(R.string.fill_order_cancel_rule_default), false);
        }
    }

    /**
     * Only the three codes "0", "1" and "2" map to labels; any other code, null included, gives
     * null.
     */
    private static String rentalType(String code) {
        if ("0".equals(code)) {
            return "整套出租";
        } else if ("1".equals(code)) {
            return "独立单间";
        } else if ("2".equals(code)) {
            return "床位";
        }
        return null;
    }

    private void getPriceDetail() {
        // Reads the current mReq dates, so calling it after a date change prices the new stay.
        mFillOrderInteractor.getPriceDetail(mReq.HouseId, mReq.CheckInDate, mReq.CheckOutDate, new OrderRepository.PriceDetailCallback() {
            @Override
            public void onGetPriceDetail(PriceDetailsResp response) {
                if (!isAttached()) {
                    return;
                }
                mPriceDetailsResp = response;
                mLeftHouse = response.LeftHouseAmount;
                // For example, 3 units chosen with 2 left drops the count to 2 and re-renders it.
                // When 0 are left, the count is kept as it is.
                if (mCurrProductNum > mLeftHouse && mLeftHouse > 0) {
                    mCurrProductNum = mLeftHouse;
                    getView().renderProductNum("" + mCurrProductNum);
                }
                getView().renderLeaveProductNum("" + mLeftHouse);
                renderPrice();
            }

            @Override
            public void onError(ErrorBundle error) {
                if (!isAttached()) {
                    return;
                }
                handleError(error);
            }
        });
    }

    /**
     * The online price and the discount cover all the units booked.
     */
    private void renderPrice() {
        // Before the first price reply nothing is drawn, so setCurrProductNum only stores the
        // count until then.
        if (mPriceDetailsResp == null) {
            return;
        }
        // For example, OnlinePayAmount 199.5 times 2 units gives 399.0, rounded to 2 places and
        // shown as "399".
        double total = MathUtils.roudingDouble(mPriceDetailsResp.OnlinePayAmount * mCurrProductNum, 2);
        getView().renderPriceDetail(price(total), mPriceDetailsResp.OfflineDepositDescription);
        getView().renderDiscountPriceinfo(MathUtils.roudingDouble(mPriceDetailsResp.TotalDiscountMoney * mCurrProductNum, 2));
    }

    private static String price(double value) {
        // Whole values drop the ".0": 399.0 gives "399", while 399.5 stays "399.5".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * Null until the product details have loaded.
     */
    public List<NewFacilities> getFacilities() {
        return mProduct != null && mProduct.HouseBaseInfo != null ? mProduct.HouseBaseInfo.NewFacilities : null;
    }

    /**
     * The house's booking notes as a rate plan, for the notes page.
     */
    public RatePlanItem getProductCheckinNotes() {
        // The fields are shared by reference with mProduct. If the product has not loaded, an
        // empty item comes back.
        RatePlanItem item = new RatePlanItem();
        if (mProduct != null) {
            item.HouseTitle = mProduct.HouseTitle;
            item.HouseImages = mProduct.HouseImages;
            item.HouseBaseInfo = mProduct.HouseBaseInfo;
            item.BookingCancelRule = mProduct.BookingCancelRule;
            item.DepositInfos = mProduct.DepositInfos;
            item.ExtendedDescription = mProduct.ExtendedDescription;
        }
        return item;
    }

    public BookingCancelRule getBookingCancelRule() {
        return mProduct != null ? mProduct.BookingCancelRule : null;
    }

    public PriceDetailsResp getPriceDetailsResp() {
        return mPriceDetailsResp;
    }

    public int getLeftHouse() {
        return mLeftHouse;
    }

    public int getCurrProductNum() {
        return mCurrProductNum;
    }

    /**
     * Re-renders the price at once from the cached reply; no new request is made.
     */
    public void setCurrProductNum(int num) {
        mCurrProductNum = num;
        renderPrice();
    }

    /**
     * One traveller per unit booked.
     */
    public int getMinTraveller() {
        return mCurrProductNum;
    }

    public String getOrderRule() {
        return mContext.getString(R.string.fill_order_rule);
    }

    public List<Passenger> getPassengerList() {
        return mPassengerList;
    }

    public ArrayList<Passenger> getSelectedPassengerList() {
        return mSelectedPassengerList;
    }

    /**
     * The saved travellers; null until they are read from the device.
     */
    public List<Passenger> getCommonUserInfo() {
        return mPassengerList;
    }

    @Override
    public void onPassengerDataGeted(List<Passenger> passengerList) {
        // A null result is stored as an empty list. It is stored even when detached, but only an
        // attached view is told to redraw.
        mPassengerList = passengerList != null ? passengerList : new ArrayList<Passenger>();
        if (isAttached()) {
            getView().renderFrequentTraveller();
        }
    }

    @Override
    public void onPassengerDataSaved(boolean isSuccess) {
    }

    @Override
    public void onEditSuccess(boolean isSuccess) {
    }

    @Override
    public void onDeleteSuccess(boolean isSuccess, int position) {
    }

    public void onSelectDateBack(Intent data) {
        ApartmentDatepickerParam param = (ApartmentDatepickerParam) data.getSerializableExtra("ApartmentDatepickerParam");
        // Both dates must come back; otherwise the stay, the dates shown and the price are left as
        // they were.
        if (param != null && param.checkInDate != null && param.checkOutDate != null) {
            mReq.CheckInDate = CalendarUtils.formatCalendar(param.checkInDate, "yyyy-MM-dd");
            mReq.CheckOutDate = CalendarUtils.formatCalendar(param.checkOutDate, "yyyy-MM-dd");
            renderDate();
            // The new price reply may lower the unit count if fewer units are left for the new
            // dates.
            getPriceDetail();
        }
    }

    @SuppressWarnings("unchecked")
    public void onSelectFrequentTravellerBack(Intent data) {
        // The returned list replaces the whole selection; a missing extra clears it.
        ArrayList<Passenger> selected = (ArrayList<Passenger>) data.getSerializableExtra("selectedPassengerList");
        mSelectedPassengerList.clear();
        if (selected != null) {
            mSelectedPassengerList.addAll(selected);
        }
        // The saved travellers are read again after every return from a traveller page, so the
        // frequent-traveller list is redrawn.
        new PassengerInteractorImp(mContext, this).getPassengerData();
    }

    public void onAddFrequentTravellerBack(Intent data) {
        Passenger passenger = (Passenger) data.getSerializableExtra("Passenger");
        if (passenger != null) {
            mSelectedPassengerList.add(passenger);
        }
        new PassengerInteractorImp(mContext, this).getPassengerData();
    }

    public void onEditFrequentTravellerBack(Intent data) {
        Passenger passenger = (Passenger) data.getSerializableExtra("Passenger");
        // Position defaults to -1, and any position outside the selection ignores the result. A
        // delete flag wins over a replacement.
        int position = data.getIntExtra("position", -1);
        if (position >= 0 && position < mSelectedPassengerList.size()) {
            if (data.getBooleanExtra("isDelete", false)) {
                mSelectedPassengerList.remove(position);
            } else if (passenger != null) {
                mSelectedPassengerList.set(position, passenger);
            }
        }
        new PassengerInteractorImp(mContext, this).getPassengerData();
    }

    /**
     * Uses whatever state is cached now. If the price has not arrived, sumPrice and the nightly
     * list are left unset.
     */
    public void createOrder(String contactName, String contactPhone, String checkInName, String checkInIdcard, String phoneAreaCode) {
        final CreateOrderReq req = new CreateOrderReq();
        req.houseId = String.valueOf(mReq.HouseId);
        req.arriveDate = mReq.CheckInDate;
        req.leaveDate = mReq.CheckOutDate;
        // The night count is worked out again from the date strings, matching the one shown by
        // renderDate.
        req.totalDays = DateTimeUtils.getIntervalDays(mReq.CheckInDate, mReq.CheckOutDate, "yyyy-MM-dd");
        req.customerName = contactName;
        req.customerMobile = contactPhone;
        req.phoneAreaCode = phoneAreaCode;
        req.checkInName = checkInName;
        req.checkInIdCard = checkInIdcard;
        req.buyCount = mCurrProductNum;
        req.userId = Account.getInstance().getUserId();
        req.outerOrigin = "android";
        req.passengerList = new ArrayList<>();
        for (Passenger p : mSelectedPassengerList) {
            PassengerListItem item = new PassengerListItem();
            // Only each traveller's name and id card number are sent.
            item.name = p.cName;
            item.cardNo = p.idCardNum;
            req.passengerList.add(item);
        }
        // At least 1 even with no traveller selected; with 3 selected it is 3.
        req.customerCount = Math.max(1, req.passengerList.size());
        BookingCancelRule rule = getBookingCancelRule();
        if (rule != null && rule.CancelRuleDesc != null) {
            req.ruleContent = rule.CancelRuleDesc;
        }
        if (mPriceDetailsResp != null) {
            // Same formula as renderPrice, so the sum sent matches the total shown.
            req.sumPrice = MathUtils.roudingDouble(mPriceDetailsResp.OnlinePayAmount * mCurrProductNum, 2);
            req.reserveDaysPriceList = new ArrayList<>();
            if (mPriceDetailsResp.PriceDetail != null) {
                // One entry per night with its OriginalPrice, which is not multiplied by the unit
                // count.
                for (PriceDetailItem night : mPriceDetailsResp.PriceDetail) {
                    ReserveDaysPriceItem item = new ReserveDaysPriceItem();
                    item.reserveDay = night.Date;
                    item.price = night.OriginalPrice;
                    req.reserveDaysPriceList.add(item);
                }
            }
        }
        getView().showLoading();
        // req is final so the success callback hands this very request on to the submitted page.
        mFillOrderInteractor.createOrder(req, new OrderRepository.CreateOrderCallback() {
            @Override
            public void onCreateOrder(CreateOrderResp response) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                toPay(req, response);
            }

            @Override
            public void onError(ErrorBundle error) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                Exception e = error.getException();
                // Code 3006 is checked first. Any other server error goes to the generic dialog
                // with a flag for 4007, and other exceptions go to handleError.
                if (e instanceof ServerException && ((ServerException) e).getErrorCode() == ERROR_FULL_HOUSE) {
                    getView().renderFullHouse(e.getMessage());
                } else if (e instanceof ServerException) {
                    getView().renderCreateOrderError(e.getMessage(), ((ServerException) e).getErrorCode() == ERROR_ORDER_WAITING);
                } else {
                    handleError(e);
                }
            }
        });
    }

    /**
     * The new order goes to the payment page.
     */
    private void toPay(CreateOrderReq req, CreateOrderResp response) {
        BookSubmittedParam param = new BookSubmittedParam();
        param.orderId = response.OrderId;
        param.gorderId = response.GorderId;
        // The house name is null if the product details never loaded.
        param.apartmentName = mProduct != null ? mProduct.HouseTitle : null;
        param.isConfirm = response.IsConfirm;
        param.createOrderReq = req;
        // Started from mContext, the context given to the constructor.
        Intent intent = new Intent(mContext, BookingSubmitedActivity.class);
        intent.putExtra("bookSubmitedParams", param);
        mContext.startActivity(intent);
    }
}
