/*
 * Looks up the channel row's single text view by id and stores it in the holder, then clears it
 * again on unbind, which may run only once per binding.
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
 * Wires the fields of DetailAdapter.HouseChannelHolder to the views of its row layout; a missing view throws while binding.
 */
public class DetailAdapter$HouseChannelHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseChannelHolder target;

  @UiThread
  public DetailAdapter$HouseChannelHolder_ViewBinding(DetailAdapter.HouseChannelHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // is not a TextView.
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseChannelHolder target = this.target;
    // The target reference is the only state. Nulling it right after this check makes a second
    // unbind fail instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChannel = null;
  }
}
