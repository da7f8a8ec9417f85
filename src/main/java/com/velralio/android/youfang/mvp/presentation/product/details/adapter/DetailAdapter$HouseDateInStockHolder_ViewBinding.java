/*
 * Binds the five text views of the in-stock date row to the holder: the check-in and check-out
 * dates, each with its description, plus the night count. unbind drops them again.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

/**
 * Wires the fields of DetailAdapter.HouseDateInStockHolder to the views of its row layout; a missing view throws while binding.
 */
public class DetailAdapter$HouseDateInStockHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseDateInStockHolder target;

  @UiThread
  public DetailAdapter$HouseDateInStockHolder_ViewBinding(DetailAdapter.HouseDateInStockHolder target, View source) {
    this.target = target;

    // Each date is shown as a pair, a date view and a description view, looked up by separate ids.
    // A missing or mistyped view aborts binding and names the field.
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckInDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date_desc, "field 'tvCheckInDateDesc'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.tvCheckOutDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date_desc, "field 'tvCheckOutDateDesc'", TextView.class);
    // The night count view comes last, so it is reached only after all four date views were found.
    target.tvTotalNights = Utils.findRequiredViewAsType(source, R.id.tv_total_nights, "field 'tvTotalNights'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseDateInStockHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding holds no holder, which is what makes a second unbind throw.
    this.target = null;

    target.tvCheckInDate = null;
    target.tvCheckInDateDesc = null;
    target.tvCheckOutDate = null;
    target.tvCheckOutDateDesc = null;
    target.tvTotalNights = null;
  }
}
