/*
 * Binds the no-stock date row to the holder: the intro text, the modify-date text, the month
 * ViewPager with its description, and the previous and next buttons. unbind releases them all.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

/**
 * Wires the fields of DetailAdapter.HouseDateNoStockHolder to the views of its row layout; a missing view throws while binding.
 */
public class DetailAdapter$HouseDateNoStockHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseDateNoStockHolder target;

  @UiThread
  public DetailAdapter$HouseDateNoStockHolder_ViewBinding(DetailAdapter.HouseDateNoStockHolder target, View source) {
    this.target = target;

    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvModifyDate = Utils.findRequiredViewAsType(source, R.id.tv_modify_date, "field 'tvModifyDate'", TextView.class);
    // The pager must be a support-library ViewPager, because the lookup casts to that class.
    target.vpDate = Utils.findRequiredViewAsType(source, R.id.vp_date, "field 'vpDate'", ViewPager.class);
    target.tvDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_date_desc, "field 'tvDateDesc'", TextView.class);
    // The two paging buttons are cast to Button, so a layout with another view class at these ids
    // fails here.
    target.btnPre = Utils.findRequiredViewAsType(source, R.id.btn_pre, "field 'btnPre'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseDateNoStockHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call throw the already-cleared error.
    this.target = null;

    target.tvIntro = null;
    target.tvModifyDate = null;
    target.vpDate = null;
    target.tvDateDesc = null;
    target.btnPre = null;
    target.btnNext = null;
  }
}
