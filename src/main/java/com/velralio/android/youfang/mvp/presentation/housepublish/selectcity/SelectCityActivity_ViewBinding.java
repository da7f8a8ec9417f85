/*
 * Connects SelectCityActivity to its layout: it stores the title, the observable city list, the
 * letter side bar, the overlay letter and the floating separator in the activity. It also wires
 * the back view to onBack through a debounced listener that drops rapid repeat clicks. The back
 * view is kept so unbind can detach its listener. unbind clears every field and refuses a second
 * call.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectcity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.SideBar;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;

/**
 * Binds SelectCityActivity's views and clicks.
 */
public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  private View view_ivBack;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // Searches the window's decor view, so the layout must already be set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.olvCity = Utils.findRequiredViewAsType(source, R.id.olvCity, "field 'olvCity'", ObservableListView.class);
    target.sbLetter = Utils.findRequiredViewAsType(source, R.id.sbLetter, "field 'sbLetter'", SideBar.class);
    target.tvOverlaps = Utils.findRequiredViewAsType(source, R.id.tvOverlaps, "field 'tvOverlaps'", TextView.class);
    target.tvSeparatorFloat = Utils.findRequiredViewAsType(source, R.id.tvSeparatorFloat, "field 'tvSeparatorFloat'", TextView.class);
    // Only the back view gets a click handler. The other views are just stored as fields.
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
    SelectCityActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.olvCity = null;
    target.sbLetter = null;
    target.tvOverlaps = null;
    target.tvSeparatorFloat = null;

    // Detaching the listener drops its reference to the activity.
    view_ivBack.setOnClickListener(null);
    view_ivBack = null;
  }
}
