/*
 * Binds a DetailAdapter.HouseListHolder's title text, page text and nested RecyclerView from the
 * source view, and unbind releases all three along with the holder. Binding happens once in the
 * constructor, and unbind may run only once afterwards.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

/**
 * Wires the fields of DetailAdapter.HouseListHolder to the views of its row layout; a missing view throws while binding.
 */
public class DetailAdapter$HouseListHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseListHolder target;

  @UiThread
  public DetailAdapter$HouseListHolder_ViewBinding(DetailAdapter.HouseListHolder target, View source) {
    this.target = target;

    // tvTitle comes from tv_label_other_house; the id argument, not the field name, decides which
    // view gets bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_label_other_house, "field 'tvTitle'", TextView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.rvHouseContainer = Utils.findRequiredViewAsType(source, R.id.rv_house_container, "field 'rvHouseContainer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseListHolder target = this.target;
    // Turns a second unbind into a clear IllegalStateException instead of a NullPointerException
    // on the field writes below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPage = null;
    target.rvHouseContainer = null;
  }
}
