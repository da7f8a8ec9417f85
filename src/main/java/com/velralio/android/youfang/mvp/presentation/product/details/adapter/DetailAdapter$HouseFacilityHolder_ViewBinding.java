/*
 * Binds the two view fields of a DetailAdapter.HouseFacilityHolder by id lookup in the given
 * source view, and clears them again on unbind. The constructor binds once, and unbind may follow
 * once: it drops the target reference, so a second call throws IllegalStateException.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

/**
 * Wires the fields of DetailAdapter.HouseFacilityHolder to the views of its row layout; a missing view throws while binding.
 */
public class DetailAdapter$HouseFacilityHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null here marks the bindings as already cleared.
   */
  private DetailAdapter.HouseFacilityHolder target;

  @UiThread
  public DetailAdapter$HouseFacilityHolder_ViewBinding(DetailAdapter.HouseFacilityHolder target, View source) {
    this.target = target;

    target.rvFacilityContainer = Utils.findRequiredViewAsType(source, R.id.rv_facility_container, "field 'rvFacilityContainer'", RecyclerView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.facility_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseFacilityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFacilityContainer = null;
    target.llRootView = null;
  }
}
