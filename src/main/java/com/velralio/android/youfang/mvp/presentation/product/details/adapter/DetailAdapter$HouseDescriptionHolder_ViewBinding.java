/*
 * Binds the description row's text, its arrow image and its root layout to the holder, and sets
 * all three back to null on unbind.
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
 * Wires the fields of DetailAdapter.HouseDescriptionHolder to the views of its row layout; a missing view throws while binding.
 */
public class DetailAdapter$HouseDescriptionHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseDescriptionHolder target;

  @UiThread
  public DetailAdapter$HouseDescriptionHolder_ViewBinding(DetailAdapter.HouseDescriptionHolder target, View source) {
    this.target = target;

    // Each of the three lookups throws if its id is missing or the view class differs, naming the
    // field in the message.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.desc_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseDescriptionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a second unbind throws instead of touching the holder again.
    this.target = null;

    target.tvDesc = null;
    target.ivArrow = null;
    target.llRootView = null;
  }
}
