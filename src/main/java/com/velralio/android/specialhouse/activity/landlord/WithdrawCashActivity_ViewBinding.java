/*
 * Attaches a click listener to WithdrawCashActivity's header back arrow that calls onClickBack,
 * and removes it in unbind. The activity looks up its other views itself. The one-argument
 * constructor uses the window's decor view as the root, and the lookup throws if the id is
 * missing.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  private WithdrawCashActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View view2131558406;

  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashActivity_ViewBinding(final WithdrawCashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view2131558406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131558406.setOnClickListener(null);
    view2131558406 = null;
  }
}
