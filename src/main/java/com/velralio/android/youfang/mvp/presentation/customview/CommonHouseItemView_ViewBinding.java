/*
 * Binds seventeen views found under a source view into fields of a CommonHouseItemView, and clears
 * them again on unbind. Each lookup uses Utils.findRequiredViewAsType, which checks both that the
 * id exists and that the view has the expected type. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.velralio.android.youfang.mvp.presentation.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.customer.R;

/**
 * Wires the house card's fields to the views of common_house_item; a missing view throws while binding.
 */
public class CommonHouseItemView_ViewBinding implements Unbinder {
  /**
   * The card being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private CommonHouseItemView target;

  @UiThread
  public CommonHouseItemView_ViewBinding(CommonHouseItemView target) {
    // The card serves as both target and the root searched for ids, so its layout must already be
    // inflated into it.
    this(target, target);
  }

  @UiThread
  public CommonHouseItemView_ViewBinding(CommonHouseItemView target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message if R.id.tv_price is missing. The
    // first failing lookup stops binding, and later fields stay unset.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivHousePhoto = Utils.findRequiredViewAsType(source, R.id.iv_house_photo, "field 'ivHousePhoto'", ImageView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvCheckInNum = Utils.findRequiredViewAsType(source, R.id.tv_checkin_num, "field 'tvCheckInNum'", TextView.class);
    target.tvCommentScore = Utils.findRequiredViewAsType(source, R.id.tv_comment_score, "field 'tvCommentScore'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvRentalType = Utils.findRequiredViewAsType(source, R.id.tv_rental_type, "field 'tvRentalType'", TextView.class);
    // Cast to LimitedListView; a plain ListView under this id fails the type check.
    target.lvSellTags = Utils.findRequiredViewAsType(source, R.id.lv_sell_tags, "field 'lvSellTags'", LimitedListView.class);
    target.tvDiscountIcon = Utils.findRequiredViewAsType(source, R.id.tv_discount_icon, "field 'tvDiscountIcon'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvBedInfo = Utils.findRequiredViewAsType(source, R.id.tv_bed_info, "field 'tvBedInfo'", TextView.class);
    // Typed as View, so any kind of view under this id passes.
    target.viewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'viewDivider'", View.class);
    target.tvBookNumber = Utils.findRequiredViewAsType(source, R.id.tv_booking_num, "field 'tvBookNumber'", TextView.class);
    target.locationIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'locationIconImageView'", ImageView.class);
    target.llHouseInfo = Utils.findRequiredViewAsType(source, R.id.ll_house_info, "field 'llHouseInfo'", LinearLayout.class);
    target.flNoInventory = Utils.findRequiredViewAsType(source, R.id.fl_no_inventory, "field 'flNoInventory'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonHouseItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later unbind call hits the check above.
    this.target = null;

    // Nulls every bound field so the card no longer holds its views; using any of them after
    // unbind gives a NullPointerException.
    target.tvPrice = null;
    target.ivHousePhoto = null;
    target.tvHouseName = null;
    target.tvCheckInNum = null;
    target.tvCommentScore = null;
    target.tvCity = null;
    target.tvDistance = null;
    target.tvRentalType = null;
    target.lvSellTags = null;
    target.tvDiscountIcon = null;
    target.tvDiscount = null;
    target.tvBedInfo = null;
    target.viewDivider = null;
    target.tvBookNumber = null;
    target.locationIconImageView = null;
    target.llHouseInfo = null;
    target.flNoInventory = null;
  }
}
