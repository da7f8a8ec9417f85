/*
 * Routes taps on FeedbackActivity's back view to onClickBack and detaches the listener on unbind.
 * Binding searches from the decor view, so the layout must be set beforehand.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

/**
 * Binds FeedbackActivity's back click. The form views are looked up by the activity itself.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * The back view, remembered only so its listener can be removed on unbind.
   */
  private View view2131558406;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no common_head_back, so the feedback layout must include that
    // header.
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view2131558406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against a second unbind: target is null once the first has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131558406.setOnClickListener(null);
    view2131558406 = null;
  }
}
