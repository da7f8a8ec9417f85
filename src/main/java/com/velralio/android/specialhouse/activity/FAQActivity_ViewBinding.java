/*
 * Routes taps on the FAQ screen's back view to FAQActivity.onClickBack through a debounced
 * listener and removes it on unbind. Binding must come after setContentView because the lookup
 * starts at the decor view.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

/**
 * Wires the back button of the FAQ list.
 */
public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  /**
   * Held only so unbind can clear its listener.
   */
  private View onClickBackView;

  @UiThread
  public FAQActivity_ViewBinding(FAQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQActivity_ViewBinding(final FAQActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    onClickBackView = view;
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
    FAQActivity target = this.target;
    // A second unbind throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    onClickBackView.setOnClickListener(null);
    onClickBackView = null;
  }
}
