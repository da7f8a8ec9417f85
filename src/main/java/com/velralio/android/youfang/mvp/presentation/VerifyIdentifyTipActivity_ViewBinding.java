/*
 * Connects VerifyIdentifyTipActivity's two click handlers to their views. The constructor looks up
 * each required view under the source root, keeps a reference to it and installs a debouncing
 * listener that calls the activity method. unbind undoes this exactly once by clearing the
 * listeners and references.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;

public class VerifyIdentifyTipActivity_ViewBinding implements Unbinder {
  private VerifyIdentifyTipActivity target;

  private View view2131296517;

  private View view2131296518;

  @UiThread
  public VerifyIdentifyTipActivity_ViewBinding(VerifyIdentifyTipActivity target) {
    // Searches the whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyIdentifyTipActivity_ViewBinding(final VerifyIdentifyTipActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the text names the bound method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_to_verify, "method 'onClickGoVerify'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
  }
}
