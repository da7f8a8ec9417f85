/*
 * Wires the click handling for FacilitiesListActivity's back and save views, found in the
 * activity's decor view or in a given root view. Each click goes through a
 * DebouncingOnClickListener to onClickBack or onClickSave. unbind detaches both listeners and
 * drops the references; a second call throws IllegalStateException.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;

public class FacilitiesListActivity_ViewBinding implements Unbinder {
  private FacilitiesListActivity target;

  private View backView;
  private View saveView;

  @UiThread
  public FacilitiesListActivity_ViewBinding(FacilitiesListActivity target) {
    // The decor view is the search root, so this must run after setContentView, as it does in
    // FacilitiesListActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacilitiesListActivity_ViewBinding(final FacilitiesListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the description text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_save, "method 'onClickSave'");
    saveView = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
