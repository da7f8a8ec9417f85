/*
 * Connects OrderListContentFragment's annotated fields to views found in the inflated layout and
 * wires the close-tips icon to onCloseTips. The constructor does all the lookups, throwing if a
 * required view is missing or of the wrong type, and unbind releases the view references and the
 * click listener once.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.ui.SuperListView;

public class OrderListContentFragment_ViewBinding implements Unbinder {
  private OrderListContentFragment target;

  /**
   * Kept so unbind can detach the click listener from this exact view.
   */
  private View ivCloseTipsView;

  @UiThread
  public OrderListContentFragment_ViewBinding(final OrderListContentFragment target, View source) {
    this.target = target;

    target.lvOrderList = Utils.findRequiredViewAsType(source, R.id.lv_order_list, "field 'lvOrderList'", SuperListView.class);
    target.llNoResultView = Utils.findRequiredViewAsType(source, R.id.ll_order_no_result, "field 'llNoResultView'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'tvTips'", TextView.class);
    // A single lookup feeds both the ivCloseTips field and the onCloseTips click handler.
    View view = Utils.findRequiredView(source, R.id.iv_close_order_tips, "field 'ivCloseTips' and method 'onCloseTips'");
    target.ivCloseTips = Utils.castView(view, R.id.iv_close_order_tips, "field 'ivCloseTips'", ImageView.class);
    ivCloseTipsView = view;
    // The debouncing listener drops rapid repeat taps before onCloseTips runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTips();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListContentFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOrderList = null;
    target.llNoResultView = null;
    target.tvTips = null;
    target.ivCloseTips = null;

    // Detaching the listener stops the view from calling back into a fragment whose bindings are
    // cleared.
    ivCloseTipsView.setOnClickListener(null);
    ivCloseTipsView = null;
  }
}
