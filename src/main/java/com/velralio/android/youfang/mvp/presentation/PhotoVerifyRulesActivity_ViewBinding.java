/*
 * Butter Knife binding for PhotoVerifyRulesActivity. It assigns the rule pager and the cursor text
 * to the activity's fields and sends debounced taps on the cancel view to onClickCancel. Unbind
 * clears all of these and may run only once.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

/**
 * Binds PhotoVerifyRulesActivity's views and clicks.
 */
public class PhotoVerifyRulesActivity_ViewBinding implements Unbinder {
  private PhotoVerifyRulesActivity target;

  private View view_tv_cancel;

  @UiThread
  public PhotoVerifyRulesActivity_ViewBinding(PhotoVerifyRulesActivity target) {
    // Looks up views in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoVerifyRulesActivity_ViewBinding(final PhotoVerifyRulesActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_photo_rule, "field 'viewPager'", ViewPager.class);
    target.tvCursor = Utils.findRequiredViewAsType(source, R.id.tv_cursor, "field 'tvCursor'", TextView.class);
    // The cancel view is required too; if it is missing from the layout, binding throws.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    view_tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoVerifyRulesActivity target = this.target;
    // A second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvCursor = null;

    // The listener is detached so the view stops referencing the activity through it.
    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
  }
}
