/*
 * Wires the address text, map image, location description and root layout of a
 * DetailAdapter.HouseLocationHolder from the source view, and unbind clears those four fields and
 * forgets the holder. The constructor binds, one later unbind releases, and a second unbind throws
 * IllegalStateException.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

/**
 * Wires the fields of DetailAdapter.HouseLocationHolder to the views of its row layout; a missing view throws while binding.
 */
public class DetailAdapter$HouseLocationHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, non-null from construction until unbind.
   */
  private DetailAdapter.HouseLocationHolder target;

  @UiThread
  public DetailAdapter$HouseLocationHolder_ViewBinding(DetailAdapter.HouseLocationHolder target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'ivMap'", ImageView.class);
    target.tvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'tvLocationDesc'", TextView.class);
    // llRootView is the last lookup, and each lookup throws on a missing view, so a failure here
    // leaves the earlier three fields already set.
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.location_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseLocationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.ivMap = null;
    target.tvLocationDesc = null;
    target.llRootView = null;
  }
}
