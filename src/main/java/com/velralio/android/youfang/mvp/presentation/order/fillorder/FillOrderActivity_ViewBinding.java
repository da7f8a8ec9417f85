/*
 * Finds the fill-order screen's views under a root view, stores them in the activity's fields, and
 * routes taps on ten of them to the activity's handler methods. unbind reverses all of this. The
 * constructor must run on the UI thread after the activity's layout is in place, because every
 * lookup is required and fails if its id is missing. The ten clickable views are also kept here,
 * so unbind can detach their listeners even though four of them have no field on the activity.
 * After unbind the binding is spent, and a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation.order.fillorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.LimitedListView;

public class FillOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives views and clicks. It is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private FillOrderActivity target;

  /**
   * Views that carry a listener are held separately from the activity's fields, so unbind can
   * still reach them after those fields are nulled.
   */
  private View phoneAreaCodeView;

  private View facilityDetailView;

  private View cancelRuleView;

  private View priceView;

  private View addTravellerView;

  private View secondAddTravellerView;

  private View productNumView;

  private View priceDetailView;

  private View goToPayView;

  private View backView;

  @UiThread
  public FillOrderActivity_ViewBinding(FillOrderActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window is
    // reachable. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillOrderActivity_ViewBinding(final FillOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the uncast lookup, so the same instance can be cast
    // into the activity field and also kept for unbind.
    View view;
    // Each required lookup throws an IllegalStateException quoting the description if the id is
    // absent. findRequiredViewAsType also fails if the view is not of the given class, so a layout
    // mismatch surfaces here rather than as a later null.
    target.llvFrequentTraveller = Utils.findRequiredViewAsType(source, R.id.llv_frequent_traveller, "field 'llvFrequentTraveller'", LimitedListView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlFillOrderRoot = Utils.findRequiredViewAsType(source, R.id.rlFillOrderRoot, "field 'rlFillOrderRoot'", RelativeLayout.class);
    // The description names both the field and the handler, so a missing view reports both uses.
    // The view is looked up once and then cast, not fetched twice.
    view = Utils.findRequiredView(source, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView' and method 'onClickPhoneAreaCode'");
    target.phoneAreaCodeTextView = Utils.castView(view, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView'", TextView.class);
    phoneAreaCodeView = view;
    // DebouncingOnClickListener ignores a tap that arrives while another debounced click is still
    // being handled, so a quick double tap calls the handler once. The listener calls the
    // constructor's target parameter directly, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneAreaCode();
      }
    });
    target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvRentalType = Utils.findRequiredViewAsType(source, R.id.tv_rental_type, "field 'tvRentalType'", TextView.class);
    target.tvRoomDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_desc, "field 'tvRoomDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_facility_detail, "field 'tvFacilityDetail' and method 'onClickFacilityDetail'");
    target.tvFacilityDetail = Utils.castView(view, R.id.tv_facility_detail, "field 'tvFacilityDetail'", TextView.class);
    facilityDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacilityDetail();
      }
    });
    target.tvTotalNights = Utils.findRequiredViewAsType(source, R.id.tv_total_nights, "field 'tvTotalNights'", TextView.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.tvCheckInDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date_desc, "field 'tvCheckInDateDesc'", TextView.class);
    target.tvCheckOutDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date_desc, "field 'tvCheckOutDateDesc'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvLeaveNum = Utils.findRequiredViewAsType(source, R.id.tv_leave_num, "field 'tvLeaveNum'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.cetContactName = Utils.findRequiredViewAsType(source, R.id.cet_contact_name, "field 'cetContactName'", ClearableEditText.class);
    target.cetContactPhone = Utils.findRequiredViewAsType(source, R.id.cet_contact_phone, "field 'cetContactPhone'", ClearableEditText.class);
    target.cetCheckinName = Utils.findRequiredViewAsType(source, R.id.cet_check_in_name, "field 'cetCheckinName'", ClearableEditText.class);
    target.cetCheckinIdcard = Utils.findRequiredViewAsType(source, R.id.cet_check_in_idcard, "field 'cetCheckinIdcard'", ClearableEditText.class);
    target.tvOrderRule = Utils.findRequiredViewAsType(source, R.id.tv_order_rule, "field 'tvOrderRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_rule, "field 'tvCancelRule' and method 'onClickCancelRule'");
    target.tvCancelRule = Utils.castView(view, R.id.tv_cancel_rule, "field 'tvCancelRule'", TextView.class);
    cancelRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelRule();
      }
    });
    target.tvElongRule = Utils.findRequiredViewAsType(source, R.id.tv_elong_rule_desc, "field 'tvElongRule'", TextView.class);
    target.tvMaxInPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_max_people_num_desc, "field 'tvMaxInPeopleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClickPriceDetail'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPriceDetail();
      }
    });
    target.tvDepositDesc = Utils.findRequiredViewAsType(source, R.id.tv_deposit_description, "field 'tvDepositDesc'", TextView.class);
    target.llFrequentTraveller = Utils.findRequiredViewAsType(source, R.id.ll_frequent_traveller, "field 'llFrequentTraveller'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_frequent_traveller, "field 'tvAddTraveller' and method 'onClickAddFreqquentTraveller'");
    // The class passed here must match the activity field's declared type. This view is a
    // LinearLayout despite its tv prefix.
    target.tvAddTraveller = Utils.castView(view, R.id.tv_add_frequent_traveller, "field 'tvAddTraveller'", LinearLayout.class);
    addTravellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddFreqquentTraveller();
      }
    });
    // A second button wired to the same add-traveller handler as the first, so both act
    // identically.
    view = Utils.findRequiredView(source, R.id.tv_second_add_frequent_traveller, "field 'tvSecondAddTraveller' and method 'onClickAddFreqquentTraveller'");
    target.tvSecondAddTraveller = Utils.castView(view, R.id.tv_second_add_frequent_traveller, "field 'tvSecondAddTraveller'", LinearLayout.class);
    secondAddTravellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddFreqquentTraveller();
      }
    });
    target.rlDiscountMoneyInfo = Utils.findRequiredViewAsType(source, R.id.rl_discount_money_info, "field 'rlDiscountMoneyInfo'", RelativeLayout.class);
    target.rlDiscountMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_discount_money_num, "field 'rlDiscountMoneyNum'", TextView.class);
    // Views bound only for a click have no activity field. This binding's own field is the only
    // reference kept, and unbind needs it.
    view = Utils.findRequiredView(source, R.id.ll_product_num, "method 'onSelectProductNum'");
    productNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectProductNum();
      }
    });
    // Tapping this row and tapping tvPrice both end in onClickPriceDetail.
    view = Utils.findRequiredView(source, R.id.ll_price_detail, "method 'onClickPriceDetail'");
    priceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPriceDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_pay, "method 'onGoToPay'");
    goToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillOrderActivity target = this.target;
    // Calling unbind twice fails loudly instead of silently nulling fields on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding spent before anything else is cleared.
    this.target = null;

    // Nulling the view fields means the activity no longer holds its views. Any activity code that
    // reads these fields afterwards gets null.
    target.llvFrequentTraveller = null;
    target.rlBottom = null;
    target.rlFillOrderRoot = null;
    target.phoneAreaCodeTextView = null;
    target.ivHouse = null;
    target.tvHouseName = null;
    target.tvRentalType = null;
    target.tvRoomDesc = null;
    target.tvFacilityDetail = null;
    target.tvTotalNights = null;
    target.tvCheckInDate = null;
    target.tvCheckOutDate = null;
    target.tvCheckInDateDesc = null;
    target.tvCheckOutDateDesc = null;
    target.tvProductNum = null;
    target.tvLeaveNum = null;
    target.ivArrow = null;
    target.cetContactName = null;
    target.cetContactPhone = null;
    target.cetCheckinName = null;
    target.cetCheckinIdcard = null;
    target.tvOrderRule = null;
    target.tvCancelRule = null;
    target.tvElongRule = null;
    target.tvMaxInPeopleNum = null;
    target.tvPrice = null;
    target.tvDepositDesc = null;
    target.llFrequentTraveller = null;
    target.tvAddTraveller = null;
    target.tvSecondAddTraveller = null;
    target.rlDiscountMoneyInfo = null;
    target.rlDiscountMoneyNum = null;

    // Detaching each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the activity does not keep it reachable.
    phoneAreaCodeView.setOnClickListener(null);
    phoneAreaCodeView = null;
    facilityDetailView.setOnClickListener(null);
    facilityDetailView = null;
    cancelRuleView.setOnClickListener(null);
    cancelRuleView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    addTravellerView.setOnClickListener(null);
    addTravellerView = null;
    secondAddTravellerView.setOnClickListener(null);
    secondAddTravellerView = null;
    productNumView.setOnClickListener(null);
    productNumView = null;
    priceDetailView.setOnClickListener(null);
    priceDetailView = null;
    goToPayView.setOnClickListener(null);
    goToPayView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
