/*
 * Connects the about screen's back view to AboutAppActivity.onClickBack and removes that link on
 * unbind. The one-argument constructor searches from the window's decor view, so the content view
 * must already be set when it runs.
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
 * Wires the back button of the about page.
 */
public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  /**
   * Held only so unbind can detach the listener from this view.
   */
  private View onClickBackView;

  @UiThread
  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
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
    AboutAppActivity target = this.target;
    // target is cleared before the views are released, so a second unbind fails here instead of
    // touching already released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    onClickBackView.setOnClickListener(null);
    onClickBackView = null;
  }
}
