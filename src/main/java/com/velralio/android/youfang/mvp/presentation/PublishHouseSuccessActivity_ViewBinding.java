/*
 * Butter Knife binding for PublishHouseSuccessActivity. It binds no fields, only two click
 * targets, and the show-house text and the header back button both call onClickBack. Unbind
 * removes both listeners and may run only once.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

/**
 * Binds PublishHouseSuccessActivity's views and clicks.
 */
public class PublishHouseSuccessActivity_ViewBinding implements Unbinder {
  private PublishHouseSuccessActivity target;

  private View view_show_house_tv;

  private View view_common_head_back;

  @UiThread
  public PublishHouseSuccessActivity_ViewBinding(PublishHouseSuccessActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishHouseSuccessActivity_ViewBinding(final PublishHouseSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Tapping the show-house text runs the same handler as the back arrow.
    view = Utils.findRequiredView(source, R.id.show_house_tv, "method 'onClickBack'");
    view_show_house_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view_common_head_back = view;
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
    PublishHouseSuccessActivity target = this.target;
    // Throws on a second call, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each kept view loses its listener, so the views no longer reference the activity.
    view_show_house_tv.setOnClickListener(null);
    view_show_house_tv = null;
    view_common_head_back.setOnClickListener(null);
    view_common_head_back = null;
  }
}
