/*
 * Connects HousePublishAreaActivity to its layout: it stores the back image and the area list in
 * the activity and wires the back image to onBack through a debounced listener. The back view is
 * kept so unbind can detach its listener. unbind clears the fields and throws if called twice.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectarea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

/**
 * Binds HousePublishAreaActivity's views and clicks.
 */
public class HousePublishAreaActivity_ViewBinding implements Unbinder {
  private HousePublishAreaActivity target;

  private View view_ivBack;

  @UiThread
  public HousePublishAreaActivity_ViewBinding(HousePublishAreaActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousePublishAreaActivity_ViewBinding(final HousePublishAreaActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.lvArea = Utils.findRequiredViewAsType(source, R.id.lvArea, "field 'lvArea'", ListView.class);
    // The same ivBack view is bound as a field and as the click target.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    view_ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HousePublishAreaActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.lvArea = null;

    view_ivBack.setOnClickListener(null);
    view_ivBack = null;
  }
}
