/*
 * Connects the back icon and save button of a BaseEditSubPageActivity to its back() and
 * onClickSave() methods, keeping each view so unbind() can remove its listener and drop the
 * references.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.editbase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

public class BaseEditSubPageActivity_ViewBinding implements Unbinder {
  private BaseEditSubPageActivity target;

  private View view2131558662;

  private View view2131558601;

  @UiThread
  public BaseEditSubPageActivity_ViewBinding(BaseEditSubPageActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseEditSubPageActivity_ViewBinding(final BaseEditSubPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the bound method in its
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131558662 = view;
    // The debouncing listener ignores rapid repeat clicks so back() and onClickSave() do not fire
    // twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_save, "method 'onClickSave'");
    view2131558601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131558662.setOnClickListener(null);
    view2131558662 = null;
    view2131558601.setOnClickListener(null);
    view2131558601 = null;
  }
}
