/*
 * The constructor looks up the bank list and the back button in the given root view. It stores the
 * list in the activity's field and wires the back button's click to onClickBack. unbind undoes
 * both and may be called only once.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

/**
 * Binds the bank list and the back button's click handler for IssuingBankActivity. unbind
 * releases them again.
 */
public class IssuingBankActivity_ViewBinding implements Unbinder {
  private IssuingBankActivity target;

  private View commonHeadBackView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public IssuingBankActivity_ViewBinding(IssuingBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssuingBankActivity_ViewBinding(final IssuingBankActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found; the text names the field in that error.
    target.lvBank = Utils.findRequiredViewAsType(source, R.id.lv_issuing_bank, "field 'lvBank'", ListView.class);
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    commonHeadBackView = view;
    // Butter Knife's debouncing listener ignores clicks that come too close after one another.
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
    IssuingBankActivity target = this.target;
    // target is nulled on the first call, so a second unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBank = null;

    // Removing the listener stops the view from keeping the activity reachable.
    commonHeadBackView.setOnClickListener(null);
    commonHeadBackView = null;
  }
}
