/*
 * Connects a QuickFilterAdapter.Holder to its item views through ButterKnife. The constructor
 * finds the container, title and description views in source and stores them in the holder's
 * fields. unbind clears those fields and drops the holder.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

/**
 * Wires QuickFilterAdapter.Holder to the views of item_quick_fiter_list; a missing view throws while binding.
 */
public class QuickFilterAdapter$Holder_ViewBinding implements Unbinder {
  private QuickFilterAdapter.Holder target;

  @UiThread
  public QuickFilterAdapter$Holder_ViewBinding(QuickFilterAdapter.Holder target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'linearLayout'", LinearLayout.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvItem'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickFilterAdapter.Holder target = this.target;
    // The target is set to null on the first unbind, which is why a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tvItem = null;
    target.tvDesc = null;
  }
}
