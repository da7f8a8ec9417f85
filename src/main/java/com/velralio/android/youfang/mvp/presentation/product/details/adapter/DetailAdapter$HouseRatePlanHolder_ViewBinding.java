/*
 * Fills the eleven rate-plan row fields of a DetailAdapter.HouseRatePlanHolder (titles, prices,
 * cover, rule, type, info, book button and root layout) from the source view, and unbind nulls the
 * same eleven. Binding runs once at construction; unbind releases the holder and throws if called
 * again.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

/**
 * Wires the fields of DetailAdapter.HouseRatePlanHolder to the views of its row layout; a missing view throws while binding.
 */
public class DetailAdapter$HouseRatePlanHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseRatePlanHolder target;

  @UiThread
  public DetailAdapter$HouseRatePlanHolder_ViewBinding(DetailAdapter.HouseRatePlanHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_rp_title, "field 'tvTitle'", TextView.class);
    // Field and id names differ here (tvConfirm, tv_rp_isconfirm), so renaming a layout id means
    // editing the id argument, not the field.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_rp_isconfirm, "field 'tvConfirm'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_rp_price, "field 'tvPrice'", TextView.class);
    target.tvPriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_rp_price_discount, "field 'tvPriceDiscount'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCoverInfo = Utils.findRequiredViewAsType(source, R.id.tv_cover_info, "field 'tvCoverInfo'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rp_rule, "field 'tvRule'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_rp_type, "field 'tvType'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_rp_info, "field 'tvInfo'", TextView.class);
    // btnBook is checked against Button; apart from ivCover and llRootView, the other fields are
    // TextViews. A view type changed in the layout must be matched in the class argument here.
    target.btnBook = Utils.findRequiredViewAsType(source, R.id.btn_book, "field 'btnBook'", Button.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.rp_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the null check and the field clearing use the same holder even
    // after this.target is reset.
    DetailAdapter.HouseRatePlanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvPrice = null;
    target.tvPriceDiscount = null;
    target.ivCover = null;
    target.tvCoverInfo = null;
    target.tvRule = null;
    target.tvType = null;
    target.tvInfo = null;
    target.btnBook = null;
    target.llRootView = null;
  }
}
