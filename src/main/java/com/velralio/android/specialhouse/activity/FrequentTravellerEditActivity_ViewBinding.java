/*
 * Wires the header back view to the activity's onClickBack and removes that wiring on unbind. The
 * one-argument constructor searches the window's decor view. The view is required, and clicks go
 * through a debouncing listener. The view is kept in a field so unbind can clear its listener. A
 * second unbind throws, because target is already null.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class FrequentTravellerEditActivity_ViewBinding implements Unbinder {
  private FrequentTravellerEditActivity target;

  private View view2131427573;

  @UiThread
  public FrequentTravellerEditActivity_ViewBinding(FrequentTravellerEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrequentTravellerEditActivity_ViewBinding(final FrequentTravellerEditActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view2131427573 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131427573.setOnClickListener(null);
    view2131427573 = null;
  }
}
