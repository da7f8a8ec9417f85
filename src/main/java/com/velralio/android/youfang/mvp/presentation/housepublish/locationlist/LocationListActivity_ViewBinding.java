/*
 * Connects LocationListActivity to its layout: it stores the history list view in the activity and
 * wires the add-location text and back button to onClickAddNewLocation and onClickBack. The clicks
 * go through debounced listeners. The clicked views are kept so unbind can detach their listeners,
 * clear the field, and refuse a second call.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.locationlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

/**
 * Binds LocationListActivity's views and clicks.
 */
public class LocationListActivity_ViewBinding implements Unbinder {
  private LocationListActivity target;

  private View view_tv_add_new_location;

  private View view_ib_back;

  @UiThread
  public LocationListActivity_ViewBinding(LocationListActivity target) {
    // Looks up views in the window's decor view, so the layout must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationListActivity_ViewBinding(final LocationListActivity target, View source) {
    this.target = target;

    View view;
    target.lvHistoryPublish = Utils.findRequiredViewAsType(source, R.id.lv_history_publish, "field 'lvHistoryPublish'", ListView.class);
    // Kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_add_new_location, "method 'onClickAddNewLocation'");
    view_tv_add_new_location = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddNewLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClickBack'");
    view_ib_back = view;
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
    LocationListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHistoryPublish = null;

    // Detaching the listeners drops their reference to the activity.
    view_tv_add_new_location.setOnClickListener(null);
    view_tv_add_new_location = null;
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
  }
}
