/*
 * Binds the views and click handlers of EvaluationSucceedActivity. The constructor looks up the
 * title, the go-home button and the back arrow, stores them on the activity or in fields, and
 * attaches debounced click listeners that call the activity's handlers. unbind reverses this once,
 * clearing the activity's view fields and detaching the listeners.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class EvaluationSucceedActivity_ViewBinding implements Unbinder {
  private EvaluationSucceedActivity target;

  private View view2131427469;

  private View view2131427573;

  @UiThread
  public EvaluationSucceedActivity_ViewBinding(EvaluationSucceedActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationSucceedActivity_ViewBinding(final EvaluationSucceedActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'headView'", TextView.class);
    // findRequiredView fails with an error naming the field or method if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_go_home, "field 'tvGoHome' and method 'onClickGoHome'");
    target.tvGoHome = Utils.castView(view, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
    view2131427469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoHome();
      }
    });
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
    EvaluationSucceedActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.tvGoHome = null;

    view2131427469.setOnClickListener(null);
    view2131427469 = null;
    view2131427573.setOnClickListener(null);
    view2131427573 = null;
  }
}
