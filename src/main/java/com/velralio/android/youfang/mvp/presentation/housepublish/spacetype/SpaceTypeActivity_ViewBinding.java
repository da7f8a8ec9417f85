/*
 * Connects the space-type activity's three type buttons and its back icon to their click handlers,
 * and detaches them again. The constructor looks up each view in the source and keeps it in a
 * field so that unbind can reach it later. The one-argument constructor uses the window's decor
 * view as the source. Clicks go through DebouncingOnClickListener, which throttles rapid repeated
 * clicks.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.spacetype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;

public class SpaceTypeActivity_ViewBinding implements Unbinder {
  private SpaceTypeActivity target;

  private View view2131296477;

  private View view2131296480;

  private View view2131296483;

  private View view2131296336;

  @UiThread public SpaceTypeActivity_ViewBinding(SpaceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is absent from the source. The description string names the
   * handler in that error. Binding therefore fails at once instead of leaving a button silently
   * unwired.
   */
  @UiThread public SpaceTypeActivity_ViewBinding(final SpaceTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.space_type_wholehouse, "method 'onClickWholeHouse'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickWholeHouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.space_type_oneroom, "method 'onClickOnewRoom'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickOnewRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.space_type_bedonly, "method 'onClickBedOnly'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBedOnly();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    // target doubles as the bound flag, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops these views from calling into the activity after unbinding. The
    // fields are then nulled so this object no longer holds the views.
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
