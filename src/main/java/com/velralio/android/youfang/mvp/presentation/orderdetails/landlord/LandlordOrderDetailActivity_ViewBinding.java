/*
 * Connects LandlordOrderDetailActivity's view fields and four click handlers to a layout and
 * releases them again. The constructor finds each id under a root view and assigns the typed
 * activity field. For the clickable views it keeps each view and sets a debounced listener that
 * calls the activity method. unbind nulls the fields, removes those listeners and throws if it is
 * called twice.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.landlord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

/**
 * Binds the annotated views and clicks of LandlordOrderDetailActivity; a required view missing
 * from the layout throws while binding.
 */
public class LandlordOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is nulled by unbind. A null value means the bindings were already cleared.
   */
  private LandlordOrderDetailActivity target;

  private View view_btn_contact_customer;

  private View view_btn_reject_order;

  private View view_btn_accept_order;

  private View view_tv_lodger_phone;

  @UiThread
  public LandlordOrderDetailActivity_ViewBinding(LandlordOrderDetailActivity target) {
    // The decor view is the search root, so the layout must be set first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandlordOrderDetailActivity_ViewBinding(final LandlordOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBookingCount = Utils.findRequiredViewAsType(source, R.id.tv_booking_count, "field 'mTvBookingCount'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvApartmentName = Utils.findRequiredViewAsType(source, R.id.tv_apartment_name, "field 'mTvApartmentName'", TextView.class);
    target.mTvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'mTvContactName'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderNumber'", TextView.class);
    target.mTvPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone_text, "field 'mTvPhoneText'", TextView.class);
    // The field ll_detail_layout is filled from the ll_missing_information id. A rename on either
    // side must keep this pairing.
    target.ll_detail_layout = Utils.findRequiredViewAsType(source, R.id.ll_missing_information, "field 'll_detail_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_contact_customer, "field 'mBtnContactCustomer' and method 'contactCustomer'");
    target.mBtnContactCustomer = Utils.castView(view, R.id.btn_contact_customer, "field 'mBtnContactCustomer'", Button.class);
    view_btn_contact_customer = view;
    // Debouncing makes a fast double tap call contactCustomer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contactCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject_order, "field 'mBtnRejectOrder' and method 'rejectOrder'");
    target.mBtnRejectOrder = Utils.castView(view, R.id.btn_reject_order, "field 'mBtnRejectOrder'", Button.class);
    view_btn_reject_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rejectOrder();
      }
    });
    // The accept button calls acceptBtnClick, not the presenter's acceptOrder directly. The
    // activity's handler runs first.
    view = Utils.findRequiredView(source, R.id.btn_accept_order, "field 'mBtnAcceptOrder' and method 'acceptBtnClick'");
    target.mBtnAcceptOrder = Utils.castView(view, R.id.btn_accept_order, "field 'mBtnAcceptOrder'", Button.class);
    view_btn_accept_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptBtnClick();
      }
    });
    // The guest's phone number is a TextView with a click, and tapping it calls callCustomer.
    view = Utils.findRequiredView(source, R.id.tv_lodger_phone, "field 'mTvPhone' and method 'callCustomer'");
    target.mTvPhone = Utils.castView(view, R.id.tv_lodger_phone, "field 'mTvPhone'", TextView.class);
    view_tv_lodger_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callCustomer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally so the fields can be cleared after this.target is set to null.
    // A second call throws.
    LandlordOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBookingCount = null;
    target.mTvTime = null;
    target.mTvApartmentName = null;
    target.mTvContactName = null;
    target.mTvOrderNumber = null;
    target.mTvPhone = null;
    target.mTvPhoneText = null;
    target.mBtnRejectOrder = null;
    target.mBtnContactCustomer = null;
    target.mBtnAcceptOrder = null;
    target.ll_detail_layout = null;

    // Listeners are removed through the kept views, because the activity fields were just nulled.
    view_btn_contact_customer.setOnClickListener(null);
    view_btn_contact_customer = null;

    view_btn_reject_order.setOnClickListener(null);
    view_btn_reject_order = null;

    view_btn_accept_order.setOnClickListener(null);
    view_btn_accept_order = null;

    view_tv_lodger_phone.setOnClickListener(null);
    view_tv_lodger_phone = null;
  }
}
