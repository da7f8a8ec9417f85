/*
 * Connects CustomerOrderDetailsActivity's view fields and click handlers to a layout and later
 * releases them. The constructor finds each id under a root view and writes the typed result into
 * the activity field. For each clickable view it also keeps the view in a private field and sets a
 * debounced listener that calls the matching activity method. unbind nulls the activity fields,
 * removes the listeners through the kept views and can run only once. A second call throws.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.order.R;

/**
 * Binds the annotated views and clicks of CustomerOrderDetailsActivity; a required view missing
 * from the layout throws while binding.
 */
public class CustomerOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and nulled in unbind. A null value means the bindings are
   * already cleared.
   */
  private CustomerOrderDetailsActivity target;

  /**
   * The view_* fields keep each clickable view on their own. unbind nulls the activity's fields
   * before it removes the listeners, so those fields can't be used to reach the views.
   */
  private View view_tv_details_btn;

  private View view_tv_house_name;

  private View view_tv_phone_btn;

  private View view_tv_im_btn;

  private View view_tv_navigation_btn;

  private View view_img_map;

  private View view_btn_comment;

  private View view_btn_confirm;

  private View view_btn_pay;

  private View view_btn_again_book;

  private View view_btn_other_house;

  private View view_btn_refund;

  private View view_btn_reminder;

  private View view_btn_cancel;

  @UiThread
  public CustomerOrderDetailsActivity_ViewBinding(CustomerOrderDetailsActivity target) {
    // The decor view is the search root, so the activity's layout must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerOrderDetailsActivity_ViewBinding(final CustomerOrderDetailsActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view in turn. It is first set by
    // findRequiredView and then cast into the field.
    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description, when the
    // id is missing from the layout. It also throws when the view is not of the given class.
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_checkin_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_checkout_date, "field 'tvCheckOutDate'", TextView.class);
    target.tvDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_date_desc, "field 'tvDateDesc'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llCheckInPeople = Utils.findRequiredViewAsType(source, R.id.ll_check_in_people, "field 'llCheckInPeople'", LinearLayout.class);
    target.llCheckInPeopleInfo = Utils.findRequiredViewAsType(source, R.id.ll_check_in_people_info, "field 'llCheckInPeopleInfo'", LimitedListView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvContactPerson = Utils.findRequiredViewAsType(source, R.id.tv_contact_person, "field 'tvContactPerson'", TextView.class);
    target.tvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'tvContactMobile'", TextView.class);
    // Clickable views take two steps, a find and then a cast, because the raw view is also needed
    // for the listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_details_btn, "field 'tvDetailsBtn' and method 'toDetails'");
    target.tvDetailsBtn = Utils.castView(view, R.id.tv_details_btn, "field 'tvDetailsBtn'", RelativeLayout.class);
    view_tv_details_btn = view;
    // DebouncingOnClickListener ignores clicks until its posted re-enable runs, so a quick double
    // tap calls toDetails once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetails();
      }
    });
    // The house name is clickable and has its own handler, nameToDetails, separate from the
    // details row above.
    view = Utils.findRequiredView(source, R.id.tv_house_name, "field 'tvHouseName' and method 'nameToDetails'");
    target.tvHouseName = Utils.castView(view, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    view_tv_house_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameToDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_btn, "field 'tvPhoneBtn' and method 'toPhone'");
    target.tvPhoneBtn = Utils.castView(view, R.id.tv_phone_btn, "field 'tvPhoneBtn'", RelativeLayout.class);
    view_tv_phone_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_im_btn, "field 'tvImBtn' and method 'toIM'");
    target.tvImBtn = Utils.castView(view, R.id.tv_im_btn, "field 'tvImBtn'", RelativeLayout.class);
    view_tv_im_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toIM();
      }
    });
    // The navigation row is bound whatever its visibility. Whether it shows is decided when the
    // presenter renders the button flags.
    view = Utils.findRequiredView(source, R.id.tv_navigation_btn, "field 'tvNavigationBtn' and method 'toNav'");
    target.tvNavigationBtn = Utils.castView(view, R.id.tv_navigation_btn, "field 'tvNavigationBtn'", RelativeLayout.class);
    view_tv_navigation_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNav();
      }
    });
    // The map image is bound with a click as well and calls toMap, apart from the navigation row.
    view = Utils.findRequiredView(source, R.id.img_map, "field 'imgMap' and method 'toMap'");
    target.imgMap = Utils.castView(view, R.id.img_map, "field 'imgMap'", ImageView.class);
    view_img_map = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMap();
      }
    });
    // The eight bottom order buttons start here. Each is found, cast to Button and wired to its
    // own to… method on the activity, in the same pattern as above.
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'toComment'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", Button.class);
    view_btn_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'toConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view_btn_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toConfirm();
      }
    });
    // The pay button calls the activity's toPay. The server pay-state check lives in the
    // presenter's continuePay, not in this binding.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'toPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view_btn_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_again_book, "field 'btnAgainBook' and method 'toAgainBook'");
    target.btnAgainBook = Utils.castView(view, R.id.btn_again_book, "field 'btnAgainBook'", Button.class);
    view_btn_again_book = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAgainBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other_house, "field 'btnOtherHouse' and method 'toOtherHouse'");
    target.btnOtherHouse = Utils.castView(view, R.id.btn_other_house, "field 'btnOtherHouse'", Button.class);
    view_btn_other_house = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOtherHouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'toRefund'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    view_btn_refund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRefund();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reminder, "field 'btnReminder' and method 'toReminder'");
    target.btnReminder = Utils.castView(view, R.id.btn_reminder, "field 'btnReminder'", Button.class);
    view_btn_reminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReminder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'toCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view_btn_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCancel();
      }
    });
  }

  /**
   * This must run on the UI thread like the constructor, after which the activity's view fields
   * are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is set
    // to null.
    CustomerOrderDetailsActivity target = this.target;
    // A second unbind fails loudly here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including the ones without a click, so the activity stops
    // holding the views.
    target.tvHouseName = null;
    target.tvCheckInDate = null;
    target.tvCheckOutDate = null;
    target.tvDateDesc = null;
    target.imgMap = null;
    target.tvAddress = null;
    target.llCheckInPeople = null;
    target.llCheckInPeopleInfo = null;
    target.tvOrderNum = null;
    target.tvContactPerson = null;
    target.tvContactMobile = null;
    target.btnComment = null;
    target.btnConfirm = null;
    target.btnPay = null;
    target.btnAgainBook = null;
    target.btnOtherHouse = null;
    target.btnRefund = null;
    target.btnReminder = null;
    target.btnCancel = null;
    target.tvDetailsBtn = null;
    target.tvPhoneBtn = null;
    target.tvImBtn = null;
    target.tvNavigationBtn = null;

    // Each listener is removed from its view and the reference is dropped. Without this, the
    // listener would stay on the view and keep referring to the old activity.
    view_tv_details_btn.setOnClickListener(null);
    view_tv_details_btn = null;

    view_tv_house_name.setOnClickListener(null);
    view_tv_house_name = null;

    view_tv_phone_btn.setOnClickListener(null);
    view_tv_phone_btn = null;

    view_tv_im_btn.setOnClickListener(null);
    view_tv_im_btn = null;

    view_tv_navigation_btn.setOnClickListener(null);
    view_tv_navigation_btn = null;

    view_img_map.setOnClickListener(null);
    view_img_map = null;

    view_btn_comment.setOnClickListener(null);
    view_btn_comment = null;

    view_btn_confirm.setOnClickListener(null);
    view_btn_confirm = null;

    view_btn_pay.setOnClickListener(null);
    view_btn_pay = null;

    view_btn_again_book.setOnClickListener(null);
    view_btn_again_book = null;

    view_btn_other_house.setOnClickListener(null);
    view_btn_other_house = null;

    view_btn_refund.setOnClickListener(null);
    view_btn_refund = null;

    view_btn_reminder.setOnClickListener(null);
    view_btn_reminder = null;

    view_btn_cancel.setOnClickListener(null);
    view_btn_cancel = null;
  }
}
