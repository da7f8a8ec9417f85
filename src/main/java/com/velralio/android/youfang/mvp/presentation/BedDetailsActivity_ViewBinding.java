/*
 * Wires the three click targets of BedDetailsActivity (back, bed-type row, save) to their handler
 * methods through debouncing listeners, and releases them again in unbind.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;

public class BedDetailsActivity_ViewBinding implements Unbinder {
  private BedDetailsActivity target;

  private View commonHeadBackView;
  private View llBedTypeNameView;
  private View flSaveView;

  @UiThread
  public BedDetailsActivity_ViewBinding(BedDetailsActivity target) {
    // Uses the window's decor view as the root for looking up the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BedDetailsActivity_ViewBinding(final BedDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the string names the method for
    // that error.
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    commonHeadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bed_type_name, "method 'onClickBedType'");
    llBedTypeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBedType();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_save, "method 'onClickSave'");
    flSaveView = view;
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
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    commonHeadBackView.setOnClickListener(null);
    commonHeadBackView = null;
    llBedTypeNameView.setOnClickListener(null);
    llBedTypeNameView = null;
    flSaveView.setOnClickListener(null);
    flSaveView = null;
  }
}
