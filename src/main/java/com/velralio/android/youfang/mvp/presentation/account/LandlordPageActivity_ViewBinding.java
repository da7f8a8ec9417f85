/*
 * Binds LandlordPageActivity's list and title fields to their layout views and routes clicks on
 * the back icon to its finish method. Calling unbind once releases all of these.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;

public class LandlordPageActivity_ViewBinding implements Unbinder {
  private LandlordPageActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back icon.
   */
  private View view2131427410;

  @UiThread
  public LandlordPageActivity_ViewBinding(LandlordPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandlordPageActivity_ViewBinding(final LandlordPageActivity target, View source) {
    this.target = target;

    View view;
    target.olvContent = Utils.findRequiredViewAsType(source, R.id.olv_content, "field 'olvContent'", ObservableListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView fails with a message naming the finish method if the back icon is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    view2131427410 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LandlordPageActivity target = this.target;
    // unbind may run only once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.olvContent = null;
    target.tvTitle = null;

    // Removing the listener stops the back icon from holding on to the activity through its click
    // callback.
    view2131427410.setOnClickListener(null);
    view2131427410 = null;
  }
}
