/*
 * Binds the cancel-rules screen: the constructor sets cancelList from cancel_list and wires
 * title_back to close. unbind clears both views and the target, and a second unbind throws.
 */
package com.velralio.android.youfang.mvp.presentation.canclerules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

/**
 * Binds the annotated views and clicks of CancleRulesActivity; a required view missing from the
 * layout throws while binding.
 */
public class CancleRulesActivity_ViewBinding implements Unbinder {
  private CancleRulesActivity target;

  private View view_title_back;

  @UiThread
  public CancleRulesActivity_ViewBinding(CancleRulesActivity target) {
    // Binds against the activity's decor view, so any view in its window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleRulesActivity_ViewBinding(final CancleRulesActivity target, View source) {
    this.target = target;

    View view;
    target.cancelList = Utils.findRequiredViewAsType(source, R.id.cancel_list, "field 'cancelList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'close'");
    view_title_back = view;
    // The debouncing listener lets one click through and ignores taps that arrive before it is
    // re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the null check above.
    this.target = null;

    target.cancelList = null;

    // Removing the listener stops the view from keeping the activity reachable.
    view_title_back.setOnClickListener(null);
    view_title_back = null;
  }
}
