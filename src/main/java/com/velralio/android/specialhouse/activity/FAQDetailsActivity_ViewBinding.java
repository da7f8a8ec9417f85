/*
 * Binds the back arrow of FAQDetailsActivity to onClickBack through a debounced click listener. It
 * keeps the view so that unbind can detach that listener, and a second unbind throws.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class FAQDetailsActivity_ViewBinding implements Unbinder {
  private FAQDetailsActivity target;

  private View view2131558406;

  @UiThread
  public FAQDetailsActivity_ViewBinding(FAQDetailsActivity target) {
    // When no root is given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQDetailsActivity_ViewBinding(final FAQDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming onClickBack if the layout lacks common_head_back.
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
    FAQDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131558406.setOnClickListener(null);
    view2131558406 = null;
  }
}
