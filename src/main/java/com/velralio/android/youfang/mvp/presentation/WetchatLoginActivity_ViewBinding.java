/*
 * Butter Knife binding for WetchatLoginActivity. It assigns the header title text to the
 * activity's titleTextView field and routes debounced taps on the header back view to onClickBack.
 * Unbind clears both and may run only once.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

/**
 * Binds WetchatLoginActivity's title and back click.
 */
public class WetchatLoginActivity_ViewBinding implements Unbinder {
  private WetchatLoginActivity target;

  /**
   * Keeps the back view so unbind can take its listener off again.
   */
  private View view2131558406;

  @UiThread
  public WetchatLoginActivity_ViewBinding(WetchatLoginActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WetchatLoginActivity_ViewBinding(final WetchatLoginActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'titleTextView'", TextView.class);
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
    WetchatLoginActivity target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;

    view2131558406.setOnClickListener(null);
    view2131558406 = null;
  }
}
