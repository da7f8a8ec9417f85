/*
 * Shows a landlord's view of one order and lets the landlord accept it, reject it, chat with the
 * lodger or phone the lodger. createPresenter wires a presenter with a details interactor and a
 * button interactor over one order repository. The presenter pushes data back through
 * renderPrompt, renderBookingInfo and initButtonStatus, and the click handlers pass the landlord's
 * actions to it. After an accept or reject succeeds, the presenter calls acceptOrder or
 * refuseOrder here, which shows a toast and asks the presenter to reload the details so the prompt
 * and buttons are drawn again.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.landlord;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.order.R2;
import com.velralio.android.youfang.mvp.data.repository.OrderListRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.orderdetails.OrderDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailActivity;
import com.velralio.android.youfang.mvp.presentation.orderlist.OrderPopupWindowUtils;

import java.util.List;

public class LandlordOrderDetailActivity extends OrderDetailActivity<LandlordOrderDetailPresenter> implements LandlordOrderDetailView {
    @BindView(R2.id.tv_booking_count) public TextView mTvBookingCount;
    @BindView(R2.id.tv_time) public TextView mTvTime;
    @BindView(R2.id.tv_apartment_name) public TextView mTvApartmentName;
    @BindView(R2.id.tv_contact_name) public TextView mTvContactName;
    @BindView(R2.id.tv_order_code) public TextView mTvOrderNumber;
    @BindView(R2.id.tv_lodger_phone) public TextView mTvPhone;
    @BindView(R2.id.tv_phone_text) public TextView mTvPhoneText;

    @BindView(R2.id.btn_reject_order) public Button mBtnRejectOrder;
    @BindView(R2.id.btn_contact_customer) public Button mBtnContactCustomer;
    @BindView(R2.id.btn_accept_order) public Button mBtnAcceptOrder;
    @BindView(R2.id.ll_missing_information) public LinearLayout ll_detail_layout;
    /**
     * Lodger phone number kept from the last renderBookingInfo call so that callCustomer can dial
     * it later.
     */
    private String mCustormPhone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout runs before initData, so the layout is in place before any data work starts.
        initLayout(R.layout.act_landlord_order_detail);
        initData();
    }

    @Override
    protected LandlordOrderDetailPresenter createPresenter() {
        // The same repository instance backs both interactors, so detail loading and the accept or
        // reject actions go through one data source.
        OrderListStoreFactory factory = new OrderListStoreFactory(getContext());
        OrderListRepository repository = OrderListRepositoryImp.getInstance(factory);
        OrderDetailsInteractor interactor = new OrderDetailsInteractor(repository);
        OrderButtonInteractor btnInteractor = new OrderButtonInteractor(repository);
        return new LandlordOrderDetailPresenter(interactor,btnInteractor);
    }
    @OnClick(R2.id.btn_contact_customer)
    void contactCustomer() {
        // Opens the chat screen by explicit class name within IntentAction.PACKAGE_NAME. The
        // lodger's id and name come from the presenter's current order data and are passed as the
        // friendId and friendName extras.
        ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME,
                "com.velralio.android.youfang.mvp.presentation.chat.LandlordChatActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("friendId",mPresenter.getOrderData().LodgerId);
        intent.putExtra("friendName",mPresenter.getOrderData().LodgerName);
        startActivity(intent);
    }

    @OnClick(R2.id.btn_reject_order)
    void rejectOrder() {
        // The refuse-reason popup collects the chosen reason codes and a free-text remark, and
        // they reach the presenter only when the landlord confirms.
        OrderPopupWindowUtils.popupRefuseReasonDialog(this, new OrderPopupWindowUtils.OnClickRefuseListener() {
            @Override
            public void confirm(List<Integer> reason, String remark) {
                mPresenter.refuseOrder(reason,remark);
            }
        });
    }

    @OnClick(R2.id.btn_accept_order)
    void acceptBtnClick() {
        mPresenter.acceptOrder();
    }

    @OnClick(R2.id.tv_lodger_phone)
    void callCustomer() {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call. The
        // number field is shown only when renderBookingInfo got a non-empty phone.
        Intent intent = new   Intent( Intent.ACTION_DIAL , Uri.parse( "tel:" + mCustormPhone));
        startActivity(intent);
    }

    @Override
    public void renderPrompt(String time){
        String tip = null;
        // The prompt wording depends on the order's status code: 21 asks the landlord to handle
        // the order within the given time, and 22 tells the landlord how long is left before the
        // lodger's payment deadline.
        int status = mPresenter.getOrderData().OrderStatusInfoType;

        switch (status) {
            case 21:
                tip = "请您在" + time + "内处理订单，否则订单将自动取消。";
                break;
            case 22:
                tip = "请等待房客支付，支付截止时间还有" + time;
                break;
        }

        SpannableString text = new SpannableString(tip);
        // Finds where the time sits inside the prompt so that only that part is enlarged. For
        // example, if time is "12:00" and starts at index 3, the span covers 3 to 8.
        int index = tip.indexOf(time);
        // AbsoluteSizeSpan with dip set to false takes pixels, so 16sp is first converted to
        // pixels for the current display.
        int TimeTextSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,getResources().getDisplayMetrics());
        text.setSpan(new AbsoluteSizeSpan(TimeTextSize,false),index,index+time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvOrderStatusTip.setText(text);
    }
    @Override
    public void renderBookingInfo(String ordernum,String apartmentname,String time,String roomnum,String customername,String phone) {
        mTvOrderNumber.setText(ordernum);
        mOrderId = ordernum;
        mTvApartmentName.setText(apartmentname);
        SpannableString timeSpan=new SpannableString(time);
        // Colors the text from the first "(" to the end. For "10:00 (2h)" the span runs from index
        // 6 to 10.
        int index = time.indexOf("(");
        timeSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_2a2a2a)),index,
                timeSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTime.setText(timeSpan);
        mTvBookingCount.setText(roomnum);
        mTvContactName.setText(customername);
        // With no phone, both the number and its label are hidden, so no empty dial target is
        // shown.
        if(!TextUtils.isEmpty(phone)){
            mTvPhone.setText(phone);
            mTvPhone.setVisibility(View.VISIBLE);
            mTvPhoneText.setVisibility(View.VISIBLE);

        }else{
            mTvPhone.setVisibility(View.GONE);
            mTvPhoneText.setVisibility(View.GONE);

        }
        // The booking-details block is made visible only once its fields have been filled in.
        ll_detail_layout.setVisibility(View.VISIBLE);
        mCustormPhone=phone;
    }

    @Override
    public void initButtonStatus(boolean isAccept,boolean isReject) {
        // Accept and reject follow the presenter's flags, while the contact button stays visible
        // in every state.
        mBtnAcceptOrder.setVisibility(isAccept?View.VISIBLE:View.GONE);
        mBtnRejectOrder.setVisibility(isReject?View.VISIBLE:View.GONE);
        mBtnContactCustomer.setVisibility(View.VISIBLE);
    }

    @Override
    public void refuseOrder() {
        // Shows success and reloads the order so the status prompt and buttons reflect the
        // rejection.
        showToast(getString(R.string.refuse_order_success));
        mPresenter.refreshOrderDetailsData();
    }

    @Override
    public void acceptOrder() {
        // Reloading after acceptance lets the presenter recompute the prompt and which buttons are
        // shown.
        showToast(getString(R.string.accept_order_success));
        mPresenter.refreshOrderDetailsData();

    }



}
