/*
 * Connects CommonlyUsedCardActivity to its layout by routing clicks on the header back view to
 * onClickBack; no view fields are bound, since the activity looks its views up itself with
 * findViewById.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class CommonlyUsedCardActivity_ViewBinding implements Unbinder {
  private CommonlyUsedCardActivity target;

  private View view2131558406;

  @UiThread
  public CommonlyUsedCardActivity_ViewBinding(CommonlyUsedCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonlyUsedCardActivity_ViewBinding(final CommonlyUsedCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view2131558406 = view;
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
    CommonlyUsedCardActivity target = this.target;
    // Calling unbind a second time throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Detaching the listener releases the anonymous listener's hold on the activity.
    view2131558406.setOnClickListener(null);
    view2131558406 = null;
  }
}
