/*
 * Shows one order's details to the guest who booked it, and turns button taps into navigation or
 * presenter calls. The presenter built in createPresenter loads the order and pushes it back
 * through the render callbacks: house name, dates, a static map, contact and guest rows, and which
 * action buttons are visible. Click handlers read the loaded data back from the presenter's
 * getters and start other screens by explicit component name inside IntentAction.PACKAGE_NAME.
 * After confirm or cancel succeeds, the presenter reloads the details instead of the views being
 * edited in place. renderPrompt writes its tip into mTvOrderStatusTip, a view this class inherits.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.customer;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.OrderListRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.orderdetails.OrderDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailActivity;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity.AddressInfo;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity.OrderBtnStatusInfo;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.PassengerListItem;
import com.velralio.infrastructure.utils.DensityUtil;

import java.util.List;

public class CustomerOrderDetailsActivity extends OrderDetailActivity<CustomerOrderDetailPresenter> implements CustomerOrderDetailsView {

    /**
     * Holds this class's fully qualified name; toPayOrder sends the same literal as its comeFrom
     * extra.
     */
    public static final String SELF = "com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity";

    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_checkin_date)
    TextView tvCheckInDate;
    @BindView(R.id.tv_checkout_date)
    TextView tvCheckOutDate;
    @BindView(R.id.tv_date_desc)
    TextView tvDateDesc;
    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_check_in_people)
    LinearLayout llCheckInPeople;
    @BindView(R.id.ll_check_in_people_info)
    LimitedListView llCheckInPeopleInfo;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_contact_person)
    TextView tvContactPerson;
    @BindView(R.id.tv_contact_mobile)
    TextView tvContactMobile;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_again_book)
    Button btnAgainBook;
    @BindView(R.id.btn_other_house)
    Button btnOtherHouse;
    @BindView(R.id.btn_refund)
    Button btnRefund;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_details_btn)
    RelativeLayout tvDetailsBtn;
    @BindView(R.id.tv_phone_btn)
    RelativeLayout tvPhoneBtn;
    @BindView(R.id.tv_im_btn)
    RelativeLayout tvImBtn;
    @BindView(R.id.tv_navigation_btn)
    RelativeLayout tvNavigationBtn;
    /**
     * Holds only the most recently built confirmation dialog; each dialog handler replaces it with
     * a new one.
     */
    private ConfirmDialog mPopDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is given to initLayout before initData runs.
        initLayout(com.velralio.android.specialhouse.order.R.layout.act_customer_order_details);
        initData();
    }

    @Override
    protected CustomerOrderDetailPresenter createPresenter() {
        // Both interactors get the same repository instance from
        // OrderListRepositoryImp.getInstance, so detail loading and button actions go through one
        // data source.
        OrderListStoreFactory orderListStoreFactory = new OrderListStoreFactory(getContext());
        OrderListRepository orderListRepository = OrderListRepositoryImp.getInstance(orderListStoreFactory);
        OrderDetailsInteractor orderDetailsInteractor = new OrderDetailsInteractor(orderListRepository);
        OrderButtonInteractor orderButtonInteractor = new OrderButtonInteractor(orderListRepository);
        return new CustomerOrderDetailPresenter(orderDetailsInteractor, orderButtonInteractor);
    }

    @Override
    public void renderHouseName(String ApartmentName) {
        tvHouseName.setText(ApartmentName);
    }

    @Override
    public void renderDate(SpannableString spaArriveDate, SpannableString spaLeaveDate, String descDate) {
        tvCheckInDate.setText(spaArriveDate);
        tvCheckOutDate.setText(spaLeaveDate);
        tvDateDesc.setText(descDate);
    }

    @Override
    public void renderHouseAddress(String address, double BaiduLat, double BaiduLong) {
        tvAddress.setText(address);
        // Map width is the screen width minus 40dp of margin, converted to pixels for this device.
        // At a density of 3 on a 1080px-wide screen, 40dp is 120px, giving 960, which is sent as
        // is. At a density of 4 on a 1440px-wide screen the result is 1280, which is cut to 1024
        // below.
        int screenWidth = YouFangUtils.getScreenWidth(this)- DensityUtil.dip2px(this,40);
        // A fixed 200dp, for example 600px at a density of 3.
        int height = DensityUtil.dip2px(this,200);

        // Static map image is capped at 1024px wide
        String normalUrl = "http://api.map.baidu.com/staticimage?width=" + (screenWidth > 1024 ? 1024 : screenWidth) + "&height=" + height + "&center="
                + BaiduLong + "," + BaiduLat + "&markers=" + BaiduLong + "," + BaiduLat+"&zoom=15&scale=1"
                +"&markerStyles=-1,http://cdn.example/img/icon_location_marker.png";
        // The URL gives longitude before latitude for both the centre and the marker, while this
        // method's parameters arrive as latitude then longitude.
        ImageUtils.displayImage(this, normalUrl, imgMap);
    }

    @Override
    public void renderHouseInfoBtnStatus(boolean showIm, boolean showNum, boolean showNav) {
        // Each flag shows or hides one of the three contact shortcuts on its own. A hidden
        // shortcut is GONE, so the shortcuts after it shift to fill the space.
        tvPhoneBtn.setVisibility(showNum ? View.VISIBLE : View.GONE);
        tvImBtn.setVisibility(showIm ? View.VISIBLE : View.GONE);
        tvNavigationBtn.setVisibility(showNav ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderBookInfo(String orderId, String contacts, String mobile, List<PassengerListItem> peoples) {
        tvOrderNum.setText("订单号: " + orderId);
        tvContactPerson.setText("联系人: " + contacts);
        tvContactMobile.setText("联系电话: " + mobile);
        // With a null or empty guest list, the section's visibility and any adapter set earlier
        // are left as they were. Otherwise a new adapter is built on every call.
        if (peoples != null && peoples.size() > 0) {
            llCheckInPeople.setVisibility(View.VISIBLE);
            PowerAdapter<PassengerListItem> listPowerAdapter = new PowerAdapter<PassengerListItem>(this, com.velralio.android.specialhouse.order.R.layout.item_check_in_people, peoples) {
                @Override
                protected void convert(BaseViewHolder holder, PassengerListItem input) {
                    // Each guest row shows only the name and card number of one PassengerListItem.
                    holder.setText(com.velralio.android.specialhouse.order.R.id.tv_name, input.name);
                    holder.setText(com.velralio.android.specialhouse.order.R.id.tv_card_num, input.cardNo);
                }
            };
            llCheckInPeopleInfo.setAdapter(listPowerAdapter);
        }
    }

    @Override
    public void renderOrderBtnStatus(OrderBtnStatusInfo orderBtnStatusInfo) {
        // Each button's visibility depends only on its own flag, so any mix of buttons, none
        // included, can be shown. A button is GONE rather than INVISIBLE when its flag is false.
        btnComment.setVisibility(orderBtnStatusInfo.IsComment ? View.VISIBLE : View.GONE);
        btnConfirm.setVisibility(orderBtnStatusInfo.ConfirmCheckInBttn ? View.VISIBLE : View.GONE);
        btnPay.setVisibility(orderBtnStatusInfo.PayBttn ? View.VISIBLE : View.GONE);
        btnAgainBook.setVisibility(orderBtnStatusInfo.ReBookingBttn ? View.VISIBLE : View.GONE);
        btnOtherHouse.setVisibility(orderBtnStatusInfo.OtherInfoBttn ? View.VISIBLE : View.GONE);
        btnRefund.setVisibility(orderBtnStatusInfo.IsRefund ? View.VISIBLE : View.GONE);
        btnReminder.setVisibility(orderBtnStatusInfo.UrgeBttn ? View.VISIBLE : View.GONE);
        btnCancel.setVisibility(orderBtnStatusInfo.IsCanCancel ? View.VISIBLE : View.GONE);

    }

    @Override
    public void urgeOrderSuccess() {
        showToast(getString(com.velralio.android.specialhouse.order.R.string.reminder_order));
    }

    @Override
    public void confirmCheckinSuccess() {
        // Reloads the order through the presenter, so the screen shows the order's new state after
        // check-in.
        mPresenter.refreshOrderDetailsData();
    }

    @Override
    public void toPayOrder(OrderDetailsResp mData) {

        ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity.BookingSubmitedActivity");

        Intent intent = new Intent();
        intent.setComponent(cn);
        OrderDetailsResp mOrderDetailsResp = mData;
        intent.putExtra("orderId", mOrderDetailsResp.OrderId);
        intent.putExtra("gorderId", mOrderDetailsResp.GorderId);
        // Passes the amount through Double.valueOf, so the extra is stored as a Double.
        intent.putExtra("totalPrice", Double.valueOf(mOrderDetailsResp.GorderAmount));
        intent.putExtra("hotelName", mOrderDetailsResp.ApartmentName);
        intent.putExtra("descTitle", mOrderDetailsResp.ApartmentName);
        // Goes to the payment screen as a continued payment of this existing order, with isCanback
        // false and isContinuePay and isFromOrderDetail set to true.
        intent.putExtra("isCanback", false);

        String checkinDate = mOrderDetailsResp.ArriveDate;
        String checkoutDate = mOrderDetailsResp.LeaveDate;
        // Counts the nights between the two dates, which are parsed in the yyyy-MM-dd form. For
        // example, arriving on one day and leaving two days later gives 2.
        int totalDays = DateTimeUtils.getIntervalDays(checkinDate, checkoutDate, "yyyy-MM-dd");
        // The summary line joins the arrive date, the leave date and the night count into one
        // string for the payment screen.
        String descSubhead = checkinDate + "入住  " + checkoutDate + "离店  " + "共" + totalDays + "晚";
        intent.putExtra("descSubhead",descSubhead);
        intent.putExtra("cancelRule", mOrderDetailsResp.Rule);
        intent.putExtra("ApartmentId", mOrderDetailsResp.ApartmentId);
        intent.putExtra("isContinuePay", true);
        intent.putExtra("comeFrom", "com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity");
        intent.putExtra("isFromOrderDetail", true);

        startActivity(intent);
    }

    @Override
    public void toPayOrderFailed() {
        // Shown when continuing payment is refused. Confirming reloads the order so the screen
        // catches up with it. The other button only closes the dialog.
        mPopDialog = new ConfirmDialog.Builder(getContext())
                .setMessage(getString(com.velralio.android.specialhouse.order.R.string.cannot_pay_hint))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.refreshOrderDetailsData();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        mPopDialog.show();
    }

    @Override
    public void CancelOrderSuccess() {
        mPresenter.refreshOrderDetailsData();
    }

    @OnClick(R.id.tv_details_btn)
    void toDetails() {
        // Tapping either the details shortcut or the house name opens the same house page, keyed
        // by the apartment id the presenter holds.
        toHouseDetails(mPresenter.getApartmentId());
    }

    @OnClick(R.id.tv_house_name)
    void nameToDetails() {
        toHouseDetails(mPresenter.getApartmentId());
    }

    /**
     * Opens the product detail screen and passes the id under the HouseId extra.
     */
    private void toHouseDetails(long apartmentId) {
        ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity");

        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("HouseId", apartmentId);

        startActivity(intent);
    }

    @OnClick(R.id.tv_phone_btn)
    void toPhone() {
        // TextUtils.isEmpty treats null and empty alike, so the tap does nothing when the
        // presenter has no landlord number. ACTION_DIAL only fills the dialer with the number and
        // does not start the call.
        if (!TextUtils.isEmpty(mPresenter.getLandlordNumber())) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + mPresenter.getLandlordNumber()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_im_btn)
    void toIM() {
        ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity");

        Intent intent = new Intent();
        intent.setComponent(cn);
        // Opens the chat screen with the landlord, whose id and name go in as the friend extras.
        intent.putExtra("friendId", mPresenter.getLandlordId());
        intent.putExtra("friendName", mPresenter.getLandlordName());

        startActivity(intent);

    }

    @OnClick(R.id.tv_navigation_btn)
    void toNav() {
        toMapActivity();
    }

    @OnClick(R.id.img_map)
    void toMap() {
        toMapActivity();
    }

    private void toMapActivity() {
        // Does nothing until the presenter has address data. Both the map image and the navigation
        // shortcut go through this check.
        if (mPresenter.getAddressInfo() != null) {
            AddressInfo addressInfo = mPresenter.getAddressInfo();
            ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.youfang.mvp.presentation.product.map.DetailMapActivity");

            Intent intent = new Intent();
            intent.setComponent(cn);
            // Sends the Baidu coordinates with the address and house name so the map screen can
            // place its marker.
            intent.putExtra("BaiduLatitude", addressInfo.BaiduLat);
            intent.putExtra("BaiduLongitude", addressInfo.BaiduLon);
            intent.putExtra("Address", addressInfo.ApartmentAddress);
            intent.putExtra("houseName", addressInfo.ApartmentName);

            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_comment)
    void toComment() {
        // Reads the order held by the presenter without a null check, so the result depends on the
        // order having loaded.
        OrderDetailsResp data = mPresenter.getOrderData();
        ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity.PublishEvaluationActivity");

        Intent intent = new Intent();
        intent.setComponent(cn);
        // Gives the review screen the order and house ids, the cover image, the house name and
        // both stay dates.
        intent.putExtra("orderId", data.OrderId);
        intent.putExtra("gorderId", data.GorderId);
        intent.putExtra("houseId", data.ApartmentId);
        intent.putExtra("houseCoverUrl", data.HouseImageUrl);
        intent.putExtra("apartmentName", data.ApartmentName);
        intent.putExtra("checkinDateTime", data.ArriveDate);
        intent.putExtra("checkoutDateTime", data.LeaveDate);

        startActivity(intent);
    }

    @OnClick(R.id.btn_confirm)
    void toConfirm() {
        // Check-in is confirmed only when the user presses the dialog's positive button.
        // Cancelling does nothing.
        mPopDialog = new ConfirmDialog.Builder(getContext())
                .setMessage(getString(com.velralio.android.specialhouse.order.R.string.check_in_confirm))
                .setPositiveButton("确认入住", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.confirmCheckin();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        mPopDialog.show();

    }

    @OnClick(R.id.btn_pay)
    void toPay() {
        mPresenter.continuePay();
    }

    @OnClick(R.id.btn_again_book)
    void toAgainBook() {
        // Booking again opens the same house page as the details shortcut, so the new booking
        // starts there.
        toHouseDetails(mPresenter.getApartmentId());
    }

    @OnClick(R.id.btn_other_house)
    void toOtherHouse() {

        // Opens the product list for the order's city, using the city id and name the presenter
        // holds.
        ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity");

        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("CityId", mPresenter.getCityId());
        intent.putExtra("CityName", mPresenter.getCityName());

        startActivity(intent);
    }

    @OnClick(R.id.btn_refund)
    void toRefund() {
        // The button that goes ahead with cancelling is set in the negative slot. The positive
        // slot only closes the dialog.
        mPopDialog = new ConfirmDialog.Builder(getContext())
                .setMessage(getString(com.velralio.android.specialhouse.order.R.string.refund_hint))
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.CancelOrder();
                    }
                })
                .setPositiveButton("再想想", null)
                .create();
        mPopDialog.show();
    }

    @OnClick(R.id.btn_reminder)
    void toReminder() {
        mPresenter.reminderOrder();
    }

    @OnClick(R.id.btn_cancel)
    void toCancel() {
        // Set up like the refund dialog, with a different message: the negative slot calls
        // CancelOrder and the positive slot only closes the dialog.
        mPopDialog = new ConfirmDialog.Builder(getContext())
                .setMessage(getString(com.velralio.android.specialhouse.order.R.string.cancel_order_hint))
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.CancelOrder();
                    }
                })
                .setPositiveButton("再想想", null)
                .create();
        mPopDialog.show();
    }

    @Override
    public void renderPrompt(String countTime) {
        String tip = null;
        // Picks the tip text from the loaded order's OrderStatusInfoType. Only the values 1, 2, 3
        // and 12 give a text. With any other value tip stays null.
        int status = mPresenter.getOrderData().OrderStatusInfoType;
        switch (status) {
            case 1:
                tip = "房东确认订单截止时间还有" + countTime + ",建议您尽快支付.";
                break;
            case 2:
                tip = "房东正在查看您的订单信息，请耐心等待，房东确认订单截止时间还有" + countTime;
                break;
            case 3:
                tip = "房东已确认可入住，请在" + countTime + "内支付，否则订单将自动取消.";
                break;
            case 12:
                tip = "请在" + countTime + "内支付，否则该订单将自动取消.";
                break;
        }
        SpannableString ss = new SpannableString(tip);
        // Finds where countTime first occurs in the tip, which each message above contains, so
        // that this part can be enlarged.
        int index = tip.indexOf(countTime);
        // Converts 16sp to pixels with the display metrics. At a scaled density of 2 this is 32px.
        int TimeTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        // The span runs from index to index plus the length of countTime. For a countTime of 5
        // characters starting at 10, it covers characters 10 to 14. INCLUSIVE_EXCLUSIVE means text
        // inserted at the start would take the size, but text inserted at the end would not.
        ss.setSpan(new AbsoluteSizeSpan(TimeTextSize, false), index, countTime.length() + index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvOrderStatusTip.setText(ss);
    }
}
